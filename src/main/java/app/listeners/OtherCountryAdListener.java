/*
 * Ad listener holding an OtherCountryActivity; its only override ignores load failures, so other
 * ad events keep AdListener's defaults.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import jalraTro.vehicleinfo.rtoexam.activity.OtherCountryActivity;

public class OtherCountryAdListener extends AdListener {
    public final OtherCountryActivity activity;

    public OtherCountryAdListener(OtherCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
