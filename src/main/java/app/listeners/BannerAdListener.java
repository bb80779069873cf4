/*
 * Listens to a com.facebook.ads banner on the main menu. When it loads, it places that banner in
 * the container. When it fails, it replaces the container's content with a Google Mobile Ads
 * banner using the main-menu ad unit and hands that banner to MainMenuActivity.loadAdaptiveBanner.
 * Clicks and impressions are ignored.
 */
package app.listeners;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import jalraTro.vehicleinfo.rtoexam.R;
import jalraTro.vehicleinfo.rtoexam.activity.MainMenuActivity;

public class BannerAdListener implements AdListener {
    public final MainMenuActivity menuActivity;
    public final Activity activity;
    public final FrameLayout adContainer;
    public final AdView adView;

    public BannerAdListener(MainMenuActivity menuActivity, Activity activity, FrameLayout adContainer, AdView adView) {
        this.menuActivity = menuActivity;
        this.activity = activity;
        this.adContainer = adContainer;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The fallback view is created from activity, while its unit id string comes from
        // menuActivity's resources.
        com.google.android.gms.ads.AdView mainMenuBanner = new com.google.android.gms.ads.AdView(activity);

        mainMenuBanner.setAdUnitId(menuActivity.getString(R.string.mainmenu_banner_ad_unit_id));
        // Clearing first leaves the fallback as the container's only child.
        adContainer.removeAllViews();
        adContainer.addView(mainMenuBanner);

        MainMenuActivity.loadAdaptiveBanner(activity, mainMenuBanner);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            adContainer.removeAllViews();
            adContainer.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
