/*
 * Loads a news feed on a background task, turns the JSON "data" array into DetailRecord objects
 * and shows them as a one-column list. FetchNewsTask fills newsItems off the main thread. In
 * onPostExecute it builds NewsAdapter over that same list and publishes the list to
 * AppSessionTracker.sharedNewsItems. Tapping a row starts RtoNewsShowActivity with the row index,
 * and that screen looks the record up in the shared list, so both must see the same order and
 * contents.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.net.URL;
import java.util.ArrayList;

import app.listeners.RtoNewsImageListener;
import app.model.DetailRecord;

import org.json.JSONArray;
import org.json.JSONObject;

import app.rto.core.AppData;
import app.rto.core.Utils;
import app.rto.core.session.AppSessionTracker;

import jalraTro.vehicleinfo.rtoexam.R;

public class RtoNewsActivity extends AppCompatActivity {

    public RecyclerView newsRecyclerView;
    /**
     * Created in the constructor, so it is never null; the adapter and
     * AppSessionTracker.sharedNewsItems are given this same list reference.
     */
    public ArrayList<DetailRecord> newsItems;
    public NewsAdapter newsAdapter;

    public RtoNewsActivity() {
        newsItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_news);

        // screen full
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView backImage = findViewById(R.id.img_left_arrow);
        backImage.setOnClickListener(view -> onBackPressed());

        newsRecyclerView = findViewById(R.id.rtonewsview);
        // The task is started once per onCreate, and the list and adapter are attached only when
        // it completes, so the RecyclerView stays empty until then.
        new FetchNewsTask().execute();
    }


    public class FetchNewsTask extends AsyncTask<Void, Void, Void> {

        public String jsonResponse;

        private FetchNewsTask() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Spaces in the configured feed address are replaced by %20 before the URL is
                // built; other characters are passed as they are.
                URL url = new URL(AppData.newsFeedUrl.replaceAll(" ", "%20"));
                jsonResponse = Utils.readUrl(url);
                // An empty response skips parsing and leaves newsItems empty, so the adapter later
                // shows zero rows.
                if (!jsonResponse.equalsIgnoreCase("")) {
                    JSONArray data = new JSONObject(jsonResponse).getJSONArray("data");
                    // Records are collected here and appended only after every item has parsed. If
                    // any item lacks one of the four keys, getString throws and the catch below
                    // logs it, so none of this response's items are added.
                    ArrayList<DetailRecord> records = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        DetailRecord detailRecord = new DetailRecord();
                        detailRecord.headline = item.getString("HEADLINE");
                        detailRecord.imageUrl = item.getString("image");
                        detailRecord.description1 = item.getString("description1");
                        detailRecord.description2 = item.getString("description2");
                        records.add(detailRecord);
                    }
                    // This runs on the worker thread; the list is handed to the adapter only in
                    // onPostExecute, after doInBackground has returned.
                    newsItems.addAll(records);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A span count of 1 lays the grid out as a single column.
            newsRecyclerView.setLayoutManager(new GridLayoutManager(RtoNewsActivity.this, 1));
            newsAdapter = new NewsAdapter(RtoNewsActivity.this, newsItems);
            // Publishing the list here makes it available to RtoNewsShowActivity, which indexes it
            // with the position sent from a tapped row.
            AppSessionTracker.sharedNewsItems = newsItems;
            newsRecyclerView.setAdapter(newsAdapter);
        }
    }

    public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

        public Context context;
        public ArrayList<DetailRecord> items;


        public NewsAdapter(Context context, ArrayList<DetailRecord> items) {
            this.context = context;
            this.items = items;
        }


        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newsitems, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(NewsViewHolder newsViewHolder, int position) {
            // Bound holders are marked not recyclable, so each row keeps its own views while its
            // image request is pending.
            newsViewHolder.setIsRecyclable(false);
            DetailRecord detailRecord = items.get(position);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(detailRecord.imageUrl);
            drawableRequestBuilder.listener(new RtoNewsImageListener(this, newsViewHolder));
            drawableRequestBuilder.into(newsViewHolder.thumbImage);
            newsViewHolder.titleView.setText(detailRecord.headline);
            newsViewHolder.descriptionView.setText(detailRecord.description1);
            newsViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(RtoNewsActivity.this, RtoNewsShowActivity.class);
                // The "abc" extra carries the adapter position; for example, tapping the third row
                // sends 2, which RtoNewsShowActivity uses as an index into the shared list.
                intent.putExtra("abc", position);
                startActivity(intent);
            });
        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        public class NewsViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public TextView titleView;
            public TextView descriptionView;
            public LinearLayout tabLayout;

            public NewsViewHolder(View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.thumb_image);
                titleView = itemView.findViewById(R.id.text_name);
                descriptionView = itemView.findViewById(R.id.description);
                tabLayout = itemView.findViewById(R.id.tabLayout);
            }
        }
    }
}
