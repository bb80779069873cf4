/*
 * Shows a list of ads as clickable images in a RecyclerView. Each row loads the image URL in its
 * TextTriple's first value through Glide, and AdImageListener hides the row's spinner when the
 * load ends. A click queues a Volley POST through TrackClickRequest with the ad id from second,
 * then opens the third value as a link in a new task.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.TextTriple;
import app.rto.core.AppData;

import jalraTro.vehicleinfo.rtoexam.R;

public class AdsAdapter extends RecyclerView.Adapter {
    public ArrayList<TextTriple> ads = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Overwritten on every bind, so it holds whichever row was bound last.
     */
    public TextTriple items;
    public Context context;

    public AdsAdapter(Context context, ArrayList<TextTriple> ads) {
        inflater = LayoutInflater.from(context);
        this.ads = ads;
        this.context = context;
    }

    @Override
    public AdsAdapter.AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdsAdapter.AdViewHolder listHolder;
        // Both branches inflate the same ads_itms layout, so every view type gets an identical
        // holder.
        if (viewType == 0) {
            View mainGroup = inflater.inflate(R.layout.ads_itms,
                    parent, false);
            listHolder = new AdsAdapter.AdViewHolder(mainGroup);
            return listHolder;
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ads_itms, parent, false);
            listHolder = new AdsAdapter.AdViewHolder(v);
            return listHolder;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {
        AdViewHolder myViewHolder = (AdViewHolder) holder;

        items = ads.get(listPosition);


        com.bumptech.glide.RequestBuilder<Drawable> imageRequest = Glide.with(context)
                .load(items.first);
        imageRequest.listener(new AdImageListener(this, myViewHolder));
        imageRequest.into(myViewHolder.adImage);


        // The position is captured at bind time, and the click handler reads ads at that index
        // later.
        holder.itemView.setOnClickListener(view -> onAdItemClick(listPosition, view));
        //Handle Item Listener

    }

    public void onAdItemClick(int p, View vi) {
        String ur = ads.get(p).third;
        String adsId = ads.get(p).second;
        // The tracking request is queued first and runs asynchronously; its failure is only logged
        // and does not stop the link from opening.
        Volley.newRequestQueue(context).add(new TrackClickRequest(this, Request.Method.POST, AppData.addClickUrl, new TrackingResponseListener(this),
                error -> {
                    new StringBuilder("Error While getting Interstitial Response: ").append(error.toString());
                    Log.d("zxcc", error.getMessage() + "");
                }, adsId, "1"));
        // A null link, or no activity able to open it, lands in the empty catch, so the click then
        // only sends the tracking request.
        try {
            Uri web = Uri.parse(ur);
            Intent t = new Intent(Intent.ACTION_VIEW, web);
            // NEW_TASK is set because context can be any Context, and starting an activity from a
            // non-activity context requires this flag.
            t.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(t);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (null != ads ? ads.size() : 0);
    }


    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView adImage;
        public ProgressBar progressBar;

        public AdViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            adImage = itemView.findViewById(R.id.single_item);


        }
    }

}
