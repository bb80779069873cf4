/*
 * Receives the reply to an ad-click tracking request and discards it; the adapter argument is not
 * kept.
 */
package app.adapters;

import com.android.volley.Response;

public class TrackingResponseListener implements Response.Listener {
    public TrackingResponseListener(AdsAdapter holder) {
    }

    @Override
    public void onResponse(Object response) {
        String s = (String) response;
    }
}
