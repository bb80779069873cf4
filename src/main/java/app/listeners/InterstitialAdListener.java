/*
 * Relays the events of SelectRtoExamOptionActivity's interstitial back to that activity. It holds
 * the activity and reads its interstitialAd field only when a callback fires, so that field must
 * be set before the first ad closes. Error codes are ignored.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import jalraTro.vehicleinfo.rtoexam.activity.SelectRtoExamOptionActivity;

public class InterstitialAdListener extends AdListener {
    public final SelectRtoExamOptionActivity activity;

    public InterstitialAdListener(final SelectRtoExamOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Loads a new ad into the same interstitial after each close, so one is ready for the next
        // show. Failed loads are not retried.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
