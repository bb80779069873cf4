/*
 * Ad listener tied to a SearchMainActivity; its failure callback is empty, so a failed ad load
 * leaves the screen as it was.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;

public class SearchMainAdListener extends AdListener {
    public final SearchMainActivity activity;

    public SearchMainAdListener(SearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
