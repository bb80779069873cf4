/*
 * Reads one string from the private MY_PREFS SharedPreferences file and returns defaultValue when
 * the key is absent.
 */
package app.rto.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public static SharedPreferences prefs = null;

    public static String readPref(Context context, String key, String defaultValue) {
        prefs = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        String prefStr = prefs.getString(key, defaultValue);
        // The static field is cleared after each read, so it holds a value only during a call.
        prefs = null;

        return prefStr;
    }
}
