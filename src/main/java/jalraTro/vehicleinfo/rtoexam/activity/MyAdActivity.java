/*
 * onCreate starts two independent loads. One is a Volley GET of AppData.inHouseAdsUrl, whose reply
 * AdResponseListener turns into the ads list and the grid. The other is a native ad request
 * handled by UnifiedAdLoadListener, which is given this activity. populateNativeAdView binds an
 * ad's assets to its views and swaps that view into nativeAdContainer. onDestroy destroys whatever
 * ad nativeAd holds. Back opens a dialog whose two buttons go to DialogDismissListener and
 * DismissToMenuListener.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.adapters.AdsAdapter;
import app.listeners.AdResponseListener;
import app.listeners.DialogDismissListener;
import app.listeners.DismissToMenuListener;
import app.listeners.MyAdListener;
import app.listeners.NoOpErrorListener;
import app.listeners.UnifiedAdLoadListener;
import app.model.TextTriple;
import app.rto.core.AppData;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Exit screen, opened by Back on the main menu. It shows a grid of in-house ads and a native ad;
 * Back asks whether to leave the app or return to the main menu.
 */
public class MyAdActivity extends Activity {
    public ArrayList<TextTriple> ads = new ArrayList<>();
    public RecyclerView recyclerView;
    public AdsAdapter adsAdapter;
    public FrameLayout nativeAdContainer;
    public UnifiedNativeAd nativeAd;
    public boolean nativeAdLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ad);
        this.recyclerView = findViewById(R.id.ads_grid);
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        // AdResponseListener fills ads and sets up the grid; an error leaves the grid empty.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, AppData.inHouseAdsUrl, new AdResponseListener(this), NoOpErrorListener.INSTANCE));
        // Reads the exit screen's native ad unit id from string resources.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.exit_native_ad));
        builder.forUnifiedNativeAd(new UnifiedAdLoadListener(this));
        // MyAdListener receives the ad's lifecycle callbacks. The request goes out at once with a
        // default AdRequest.
        builder.withAdListener(new MyAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the native ad's views like the main menu does and shows it in place of the previous
     * one.
     */
    public final void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        // Each asset view is registered on the UnifiedNativeAdView before its content is set, and
        // the ad is attached only at the end.
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((TextView) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // A native ad's icon is optional: without one the icon view is hidden; otherwise it shows
        // the icon's drawable.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }
        // Attached after every view is filled, so the ad library works with the final views.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Clearing first leaves exactly one ad in the container when a later ad replaces an
        // earlier one.
        this.nativeAdContainer.removeAllViews();
        this.nativeAdContainer.addView(unifiedNativeAdView);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back never finishes this screen directly; only
        // the dialog's buttons act. The view is inflated with a null parent because the dialog
        // supplies one.
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // Both listeners get this activity and the dialog, so each can dismiss the dialog before
        // acting.
        view.findViewById(R.id.exit_yes).setOnClickListener(new DialogDismissListener(this, dialog));
        view.findViewById(R.id.exit_no).setOnClickListener(new DismissToMenuListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Null when no native ad has been stored. Otherwise the ad is destroyed before the
        // activity goes.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }
}
