// Stand-in for the Facebook Audience Network interface com.facebook.ads.Ad (not served here).
package com.facebook.ads;

public interface Ad {
}
