/*
 * A Volley string request that reports one ad click to the tracking URL as form parameters.
 */
package app.adapters;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class TrackClickRequest extends com.android.volley.toolbox.StringRequest {
    public final AdsAdapter owner;

    public final String adsId, adType;

    public TrackClickRequest(AdsAdapter owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String adsId, String adType) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.adsId = adsId;
        this.adType = adType;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_id", adsId);
        params.put("type", adType);
        params.put("app_package_name", owner.context.getPackageName());
        params.put("ad_type", "3");
        return params;
    }
}
