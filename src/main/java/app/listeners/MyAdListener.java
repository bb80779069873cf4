/*
 * Ad listener for MyAdActivity; a failed ad load is ignored, and the stored activity is not used
 * here.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import jalraTro.vehicleinfo.rtoexam.activity.MyAdActivity;

public class MyAdListener extends AdListener {
    public final MyAdActivity activity;


    public MyAdListener(MyAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

}
