// Stand-in for the Google Mobile Ads SDK 19.x class com.google.android.gms.ads.MobileAds (not served here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start here; the listener hears completion later on the main thread. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // This status carries no adapter states, unlike the SDK's, whose
                    // getAdapterStatusMap lists them.
                    listener.onInitializationComplete(new InitializationStatus() {
                    });
                }
            }
        });
    }
}
