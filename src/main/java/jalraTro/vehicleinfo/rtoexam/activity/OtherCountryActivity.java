/*
 * onCreate makes the back arrow and the Australia row click targets. It also builds a banner
 * AdView in code, adds it to adsframe and loads it at once; onDestroy destroys that banner.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.listeners.OtherCountryAdListener;

import jalraTro.vehicleinfo.rtoexam.R;

/**
 * Lists the countries the app has registration links for, which is Australia: its row opens
 * AusteliyasActivity. A banner ad sits below; OtherCountryAdListener ignores its failures.
 */
public class OtherCountryActivity extends AppCompatActivity {
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_country);
        ImageView back = findViewById(R.id.img_left_arrow);
        back.setOnClickListener(v -> onBackPressed());
        TextView australia = findViewById(R.id.country_australia);
        australia.setOnClickListener(v -> startActivity(new Intent(this, AusteliyasActivity.class)));
        FrameLayout adsFrame = findViewById(R.id.adsframe);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.other_country_banner_ad_unit_id));
        // Adaptive banners take a width in dp: pixels divided by density, truncated. For example,
        // 1080 px at density 2.625 gives 411 dp.
        int widthDp = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
        // The ad library chooses a banner height that suits this width in the current orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp));
        adView.setAdListener(new OtherCountryAdListener(this));
        // The banner is placed in the frame before loadAd, so it already has a parent when an ad
        // arrives.
        adsFrame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        // Destroys the banner with the screen, so it stops loading and refreshing.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
