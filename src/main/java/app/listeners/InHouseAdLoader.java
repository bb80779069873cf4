package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import c.c.b.p;
import c.c.b.v.i_2;

import e.x.b;

import jalraTro.vehicleinfo.rtoexam.activity.InterstitialAdHouse;

public class InHouseAdLoader {
    /**
     * Static and shared by all instances. It is null until a fetch succeeds, and each later
     * success overwrites it.
     */
    public static String inHouseAdUrl = null;
    public Context context;

    public InHouseAdLoader(Context context) {
        this.context = context;
    }

    public static boolean hasInHouseAd() {
        return inHouseAdUrl != null;
    }

    @SuppressLint("WrongConstant")
    public static void openInterstitial(Context context) {
        Intent intent = new Intent(context, InterstitialAdHouse.class);

        // Needed because the context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void fetchInHouseAd() {
        // Errors go to the no-op listener and leave inHouseAdUrl unchanged. If no fetch has ever
        // succeeded, hasInHouseAd stays false.
        b.E(context).a(new i_2(
                0,
                "https://ads.example/in-house-ads",
                new p.b() {
                    @Override
                    public void a(Object response) {
                        // The response is stored as a String with no parsing.
                        InHouseAdLoader.inHouseAdUrl = (String) response;
                    }
                },
                NoOpErrorListener.INSTANCE
        ));
    }
}
