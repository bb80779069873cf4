/*
 * Provides startup helpers for an activity. The constructor decodes eight Base64 string resources
 * and keeps two of them in static keys. checkInternetConnection shows a dialog that finishes the
 * activity when offline. logLongMessage splits text into Log lines of at most 2048 characters, and
 * buildInfoParams collects app, device and time-zone details into a map of one-element lists.
 */
package app.rto.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import jalraTro.vehicleinfo.rtoexam.R;

public class StartupHelper {
    public Context context;
    public Activity activity;
    /**
     * These keys are static, so the values decoded by the most recently constructed helper are
     * visible everywhere. They stay null until a helper is constructed.
     */
    public static String keyOne;
    public static String keyTwo;


    public StartupHelper(Context context, Activity activity) {
        this.context=context;
        this.activity=activity;
        // every value is decoded, only the second and sixth are kept
        decodeBase64(context.getString(R.string.test1));
        keyOne=decodeBase64(context.getString(R.string.test2));
        decodeBase64(context.getString(R.string.test3));
        decodeBase64(context.getString(R.string.test4));
        decodeBase64(context.getString(R.string.test5));
        keyTwo=decodeBase64(context.getString(R.string.test6));
        decodeBase64(context.getString(R.string.test7));
        decodeBase64(context.getString(R.string.test8));

    }

    public void checkInternetConnection(){
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no network. isConnectedOrConnecting also counts a connection
        // still being set up as online.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        if(!isConnected){
            // An AlertDialog needs a context that can show windows, so context should be an
            // Activity here.
            AlertDialog.Builder builder=new AlertDialog.Builder(context);
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please check your mobile internet connection and then try again.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Pressing OK finishes the activity passed in, so the screen closes instead of
                    // running without a network.
                    activity.finish();
                }
            });
            // The method returns right after showing the dialog, so the caller keeps running even
            // when offline.
            builder.show();
        }
    }

    /**
     * Decodes with Base64.DEFAULT and builds the text with the platform default charset. Malformed
     * input makes Base64.decode throw IllegalArgumentException, which would also fail the
     * constructor.
     */
    public static String decodeBase64(final String s) {
        return new String(
                Base64.decode(s, Base64.DEFAULT)
        );
    }

    public void logLongMessage(final String s) {
        final int segment_size = 2048;
        for (int i = 0; i < s.length(); i += segment_size) {
            // For a 5000-character message the chunks span 0 to 2048, 2048 to 4096 and 4096 to
            // 5000, and Math.min keeps the last end within range. An empty string logs nothing.
            int end = Math.min(s.length(), i + segment_size);
            String substring = s.substring(i, end);
            Log.i("JRAM", substring);
        }
    }


    /**
     * Each key maps to a one-element list. The values are read from the app, the device and the
     * clock, except for the fixed ui, ph and em entries.
     */
    public HashMap<String, List<String>> buildInfoParams() {
        HashMap<String, List<String>> params = new HashMap<>();

        // This pattern gives fourteen digits in local time, from the four-digit year down to the
        // second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getDefault());

        String date = sdf.format(new Date());
        params.put("ti", Collections.singletonList(date));

        String pkg = context.getPackageName();
        params.put("pkg", Collections.singletonList(pkg));

        String vc;
        try {
            vc = Integer.toString(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // FF marks a failed lookup of this app's own package. The same fallback is used for vn
            // below.
            vc = "FF";
        }
        params.put("vc", Collections.singletonList(vc));

        String did = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        params.put("did", Collections.singletonList(did));
        // ui, ph and em are constants rather than values read from the device.
        params.put("ui", Collections.singletonList("y"));

        String vn;
        try {
            vn = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            vn = "FF";
        }
        params.put("vn", Collections.singletonList(vn));

        // kv, pm and mf come from Build: the OS release string, the model and the manufacturer.
        String kv = Build.VERSION.RELEASE;
        params.put("kv", Collections.singletonList(kv));

        String pm = Build.MODEL;
        params.put("pm", Collections.singletonList(pm));

        String mf = Build.MANUFACTURER;
        params.put("mf", Collections.singletonList(mf));

        // The time-zone id matches the zone that the ti timestamp above was formatted in.
        String tz = TimeZone.getDefault().getID();
        params.put("tz", Collections.singletonList(tz));

        params.put("ph", Collections.singletonList("0"));
        params.put("em", Collections.singletonList("-"));

        return params;
    }


}
