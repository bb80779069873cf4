/*
 * A Google Mobile Ads listener for SelectRtoExamOptionActivity. Only onAdFailedToLoad is
 * overridden, and its body is empty, so failed loads are silently ignored.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import jalraTro.vehicleinfo.rtoexam.activity.SelectRtoExamOptionActivity;

public class SelectOptionAdListener extends AdListener {

    public final SelectRtoExamOptionActivity activity;

    public SelectOptionAdListener(final SelectRtoExamOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
