/*
 * Fetches the in-house ad feed with a Volley GET to AppData.inHouseAdsUrl and caches the raw
 * response text in a static field shared across the process. hasInHouseAd reports whether any
 * fetch has succeeded, and openInterstitial launches InterstitialAdHouse.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.rto.core.AppData;

import jalraTro.vehicleinfo.rtoexam.activity.InterstitialAdHouse;

public class InHouseAdLoader {
    /**
     * This field is static, so one successful fetch from any instance is visible to every caller.
     * A later success overwrites it.
     */
    public static String inHouseAdResponse = null;
    public Context context;

    public InHouseAdLoader(Context context) {
        this.context = context;
    }

    public static boolean hasInHouseAd() {
        return inHouseAdResponse != null;
    }

    @SuppressLint("WrongConstant")
    public static void openInterstitial(Context context) {
        Intent intent = new Intent(context, InterstitialAdHouse.class);

        // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void fetchInHouseAd() {
        // Errors go to the no-op listener and leave inHouseAdResponse unchanged. If no fetch has ever
        // succeeded, hasInHouseAd stays false.
        Volley.newRequestQueue(context).add(new StringRequest(
                Request.Method.GET,
                AppData.inHouseAdsUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        InHouseAdLoader.inHouseAdResponse = (String) response;
                    }
                },
                NoOpErrorListener.INSTANCE
        ));
    }
}
