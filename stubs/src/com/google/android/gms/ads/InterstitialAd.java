// Stand-in for the Google Mobile Ads SDK 19.x class com.google.android.gms.ads.InterstitialAd (not served here).
// No ad ever fills: loadAd reports a no-fill later on the main thread and isLoaded() stays false.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The listener current when the failure is delivered gets it, so one set right after loadAd hears it. */
    public void loadAd(final AdRequest request) {
        // Unchecked here; the SDK throws IllegalStateException if no ad unit id was set before
        // loadAd.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so nothing shows. */
    public void show() {
    }
}
