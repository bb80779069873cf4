package app.adapters;

import c.c.b.p;

import java.util.HashMap;
import java.util.Map;

/**
 * Form parameters for a click-tracking POST.
 */
public class TrackClickRequest extends c.c.b.v.i_2 {
    public final AdsAdapter owner;

    public final String adsId, adType;

    public TrackClickRequest(AdsAdapter holder, int method, String url, p.b listener, p.a errorListener, String adsId, String adType) {
        super(method, url, listener, errorListener);
        this.owner = holder;
        this.adsId = adsId;
        this.adType = adType;
    }

    @Override
    public Map<String, String> q() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_id", adsId);
        params.put("type", adType);
        // Package name is read from the owning adapter's context.
        params.put("app_package_name", owner.context.getPackageName());
        // ad_type is always "3". type comes from the caller, and AdsAdapter passes "1".
        params.put("ad_type", "3");
        return params;
    }
}
