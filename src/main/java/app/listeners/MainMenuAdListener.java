/*
 * A Google Mobile Ads listener for MainMenuActivity that overrides only onAdFailedToLoad, with an
 * empty body, so load failures are ignored.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import jalraTro.vehicleinfo.rtoexam.activity.MainMenuActivity;

public class MainMenuAdListener extends AdListener {

    public final MainMenuActivity activity;

    public MainMenuAdListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
