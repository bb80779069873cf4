/*
 * Shows one of seven bundled HTML pages in a WebView, chosen by the "number" extra, under a title
 * taken from the "name" extra. An adaptive banner ad sits in adsframe. The AdView is created in
 * code and sized to the screen width, and its pause, resume and destroy calls follow the
 * activity's lifecycle.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jalraTro.vehicleinfo.rtoexam.R;

public class DLinfoActivity extends AppCompatActivity {

    /**
     * Page number from the Intent; the values 1 to 7 select dl1.html to dl7.html.
     */
    public int selectednumber;
    public AdView adView;
    public FrameLayout adsFrame;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlinfo);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView backImage = findViewById(R.id.back);
        adsFrame = findViewById(R.id.adsframe);
        // Built in code rather than from the layout, so its ad unit id and size have to be set
        // here before loadAd.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.dlinfo_banner_ad_unit_id));
        adsFrame.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills displayMetrics with the display's width in pixels and its density.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;
        // Adaptive banners take a width in dp: 1080 pixels at density 2.75 gives 392.7, which the
        // cast cuts to 392.
        int adWidth = (int) (adWidthPixels / density);
        // The ads SDK picks the banner height for that width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        backImage.setOnClickListener(v -> onBackPressed());
        // A missing extra defaults to 0, which matches none of the pages below and leaves the
        // WebView empty.
        selectednumber = getIntent().getIntExtra("number", 0);
        String name = getIntent().getStringExtra("name");
        final TextView textView = findViewById(R.id.texts);
        textView.setText(name);
        WebView webView = findViewById(R.id.web_view);
        // These are independent ifs rather than else-ifs, but at most one matches because
        // selectednumber does not change between them.
        if (selectednumber == 1) {
            webView.loadUrl("file:///android_asset/dl1.html");
        }
        if (selectednumber == 2) {
            webView.loadUrl("file:///android_asset/dl2.html");
        }
        if (selectednumber == 3) {
            webView.loadUrl("file:///android_asset/dl3.html");
        }
        if (selectednumber == 4) {
            webView.loadUrl("file:///android_asset/dl4.html");
        }
        if (selectednumber == 5) {
            webView.loadUrl("file:///android_asset/dl5.html");
        }
        if (selectednumber == 6) {
            webView.loadUrl("file:///android_asset/dl6.html");
        }
        if (selectednumber == 7) {
            webView.loadUrl("file:///android_asset/dl7.html");
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, while the activity still exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The ad is paused before the activity pauses and resumed only after super.onResume,
            // so the two calls mirror each other.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Adds nothing to the default stop handling.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
