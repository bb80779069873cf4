/*
 * Ad listener for RTOExamActivity that overrides only the failure callback, with an empty body, so
 * a failed load changes nothing.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import jalraTro.vehicleinfo.rtoexam.activity.RTOExamActivity;

public class RtoExamAdListener extends AdListener {
    public final RTOExamActivity activity;


    public RtoExamAdListener(RTOExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
