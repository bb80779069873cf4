/*
 * Shows a language picker for the exam section and, on screens that are wide enough, loads one
 * native ad into a frame. onCreate binds the views, measures the display, and may start an
 * AdLoader. When that loader delivers an ad, the callback fills an inflated ad view through
 * populateAdView and swaps it into the frame. Each language row starts SelectRtoExamOptionActivity
 * with a "lang" extra. The ad held in nativeAd is destroyed when a newer ad replaces it and again
 * in onDestroy.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.listeners.RtoExamAdListener;

import jalraTro.vehicleinfo.rtoexam.R;

public class RTOExamActivity extends AppCompatActivity {
    public LinearLayout englishLayout, hindiLayout, marathiLayout, gujaratiLayout;

    public ImageView leftArrow, moreAppView, blastView;

    public FrameLayout adFrame;
    public UnifiedNativeAd nativeAd;
    /**
     * Threshold in pixels for the display width taken from Display.getSize. A 720-pixel-wide
     * screen skips the ad, while a 1080-pixel-wide one loads it.
     */
    public int minWidth = 1080;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_exam);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        englishLayout = findViewById(R.id.ll_Lang_english);
        hindiLayout = findViewById(R.id.ll_Lang_hindi);
        marathiLayout = findViewById(R.id.ll_Lang_marathi);
        gujaratiLayout = findViewById(R.id.ll_Lang_gujarati);
        leftArrow = findViewById(R.id.img_left_arrow);
        adFrame = findViewById(R.id.frame);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // size.x is the display width in pixels, and the threshold check below compares it with
        // minWidth.
        int width = size.x;

        // The native ad is only loaded on wide enough screens
        if (width >= minWidth) {

            AdLoader.Builder builder = new AdLoader.Builder(this, this.getResources().getString(R.string.rto_exam_native_ad));
            builder.forUnifiedNativeAd(unifiedNativeAd-> {
                // The previous ad is released before the field is overwritten, so only the ad
                // currently on screen stays alive.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                // The ad view is inflated with no parent because it is added to adFrame only after
                // populateAdView has filled it.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.smlla_nativeall, null);
                populateAdView(unifiedNativeAd, unifiedNativeAdView);
                // Clearing the frame first makes sure a newly delivered ad replaces the old one
                // rather than stacking beside it.
                adFrame.removeAllViews();
                adFrame.addView(unifiedNativeAdView);

            });

            AdLoader adLoader = builder.withAdListener(new RtoExamAdListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        leftArrow.setOnClickListener((e) -> {
         onBackPressed();
        });

        moreAppView = findViewById(R.id.iv_more_app);
        blastView = findViewById(R.id.iv_blast);

        // One Intent is shared by all four language rows. Each click overwrites the "lang" extra
        // before the activity starts, so the value from an earlier click never carries over.
        Intent intent = new Intent(RTOExamActivity.this, SelectRtoExamOptionActivity.class);

        englishLayout.setOnClickListener((e) -> {
            intent.putExtra("lang", "english");
            startActivity(intent);
        });

        hindiLayout.setOnClickListener((e) -> {
            intent.putExtra("lang", "hindi");
            startActivity(intent);
        });


        marathiLayout.setOnClickListener((e) -> {
            intent.putExtra("lang", "marathi");
            startActivity(intent);
        });


        gujaratiLayout.setOnClickListener((e) -> {
            intent.putExtra("lang", "gujarati");
            startActivity(intent);
        });

    }

    /**
     * The asset views are registered first because the getters below read them back. A missing
     * body or call-to-action becomes INVISIBLE and keeps its space, while a missing icon becomes
     * GONE and collapses.
     */
    public final void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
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
        // setNativeAd is called last, once every asset view has been bound to the ad.
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onDestroy() {
        // The ad may still be null here, for example on a narrow screen where no ad was loaded or
        // when no ad arrived.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
    }
}
