/*
 * Ad listener bound to an RtoNewsShowActivity; ad load failures are ignored, and the activity
 * field is stored but never read here.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import jalraTro.vehicleinfo.rtoexam.activity.RtoNewsShowActivity;

public class RtoNewsShowAdListener extends AdListener {
    public final RtoNewsShowActivity activity;

    public RtoNewsShowAdListener(RtoNewsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
