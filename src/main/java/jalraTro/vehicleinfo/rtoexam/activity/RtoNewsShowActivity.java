/*
 * Shows one news record in full: its image, headline and both descriptions, together with a native
 * ad in adFrame. The record comes from AppSessionTracker.sharedNewsItems at the index in the "abc"
 * extra, so this screen depends on the news list screen having filled that list in the same
 * process. The ad loader callback keeps only the newest ad in nativeAd, fills a new ad view
 * through populateAdView and swaps it into adFrame. onDestroy releases the last ad held.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.listeners.RtoNewsShowAdListener;
import app.model.DetailRecord;

import app.rto.core.session.AppSessionTracker;

import jalraTro.vehicleinfo.rtoexam.R;

public class RtoNewsShowActivity extends AppCompatActivity {

    public TextView headlineView;
    public TextView descriptionView;
    public TextView description2View;
    public ImageView vehicleImage;
    public ArrayList<DetailRecord> newsItems;
    public UnifiedNativeAd nativeAd;
    public FrameLayout adFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_news_show);

        // screen full
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        headlineView = findViewById(R.id.headline);
        descriptionView = findViewById(R.id.vehicaldescription);
        description2View = findViewById(R.id.vehicaldescription2);
        adFrame = findViewById(R.id.frame);
        vehicleImage = findViewById(R.id.vehicalimage);

        ImageView backImage = findViewById(R.id.img_left_arrow);
        backImage.setOnClickListener(view -> onBackPressed());

        // A screen recreated in a new process finds no list, since only the news list fills it.
        // It then closes, back to that list, before it asks for an ad it would not show.
        if (AppSessionTracker.sharedNewsItems == null) {
            finish();
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.rto_news_native_ad));
        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            // A later ad replaces an earlier one, so the old ad is destroyed first; onDestroy
            // releases only the ad still held in nativeAd.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = unifiedNativeAd;
            // The ad view is inflated without a parent, then added after adFrame is cleared, so
            // the frame holds one ad at a time.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.unifiednativead2, null);
            populateAdView(unifiedNativeAd, adView);
            adFrame.removeAllViews();
            adFrame.addView(adView);
        });
        builder.withAdListener(new RtoNewsShowAdListener(this)).build().loadAd(new AdRequest.Builder().build());



        newsItems = AppSessionTracker.sharedNewsItems;
        // Without the extra the index falls back to 1, which is the second record; an index at or
        // past the list size makes get throw.
        int position = getIntent().getIntExtra("abc", 1);
        DetailRecord detailRecord = newsItems.get(position);

        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(detailRecord.imageUrl);
        // Both callbacks return false, so Glide carries on with its own handling: on success the
        // image is set on vehicleImage, and on failure Glide's normal error path runs.
        drawableRequestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        drawableRequestBuilder.into(vehicleImage);

        headlineView.setText(detailRecord.headline);
        descriptionView.setText(detailRecord.description1);
        description2View.setText(detailRecord.description2);
    }

    public final void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        // Each asset view is registered on the ad view here, and setNativeAd at the end binds the
        // ad to these registered views.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // A missing body or call to action hides its view but keeps its space (INVISIBLE), while a
        // missing icon uses GONE and frees its space.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }


        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onDestroy() {
        // Releases the ad still held; ads that were replaced were already destroyed in the load
        // callback.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
