// Stand-in for the Facebook Audience Network class com.facebook.ads.AudienceNetworkAds (not served here).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    /** Nothing to start: the stand-in serves no ads, and this form takes no listener. */
    public static void initialize(Context context) {
    }
}
