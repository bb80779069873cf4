/*
 * Reloads OwnersInfoActivity's interstitial each time it closes and ignores load failures. It
 * reads the activity's mInterstitialAd field only when a callback fires, so that field must be
 * assigned before the ad first closes.
 */
package app.rto.core.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import jalraTro.vehicleinfo.rtoexam.activity.OwnersInfoActivity;

public class OwnersInfoAdListener extends AdListener {
    public final OwnersInfoActivity activity;

    public OwnersInfoAdListener(final OwnersInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Loads a new ad into the same interstitial after each close, so one is ready for the next
        // show. Failed loads are not retried.
        activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
