// Stand-in for the Facebook Audience Network class com.facebook.ads.AdError (not served here).
// The app reads nothing from it.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
