package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;

public class ReloadingAdListener extends AdListener {

    public final SearchMainActivity activity;

    public ReloadingAdListener(SearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Requests a new ad into the same interstitial after one closes. A failed load is never retried
        // here, so nothing reloads until an ad has shown.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }
}
