/*
 * Two static helpers that share no state.
 */
package app.rto.core;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Small helpers the screens share: the screen's width in pixels, and a URL's body.
 */
public class Utils {

    /**
     * Reads the system-wide display metrics rather than an activity's, so no Context is needed.
     */
    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The body of the URL as a String (UTF-8); "" when it is empty.
     */
    public static String readUrl(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8192-byte chunks until read returns -1, so a body of any length
            // is read whole. The try-with-resources closes the stream even when a read throws.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decodes the collected bytes once at the end, so a multibyte character split across
            // two chunks still decodes correctly.
            return out.toString("UTF-8");
        }
    }
}
