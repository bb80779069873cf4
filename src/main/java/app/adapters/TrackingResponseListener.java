package app.adapters;

import c.c.b.p;

public class TrackingResponseListener implements p.b {
    public TrackingResponseListener(AdsAdapter holder) {
    }

    @Override
    public void a(Object response) {
        // A response that is not a String throws ClassCastException here.
        String s = (String) response;
    }
}
