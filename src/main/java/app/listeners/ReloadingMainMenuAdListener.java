/*
 * An interstitial listener for MainMenuActivity. Each time an ad is closed, it builds a new
 * AdRequest and loads it into activity.interstitialAd, so the next ad is being fetched. Load
 * failures and the other events are ignored, so a failed load is not retried.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import jalraTro.vehicleinfo.rtoexam.activity.MainMenuActivity;

public class ReloadingMainMenuAdListener extends AdListener {
    public final MainMenuActivity activity;

    public ReloadingMainMenuAdListener(final MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        AdRequest adRequest = new AdRequest.Builder().build();

        activity.interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
