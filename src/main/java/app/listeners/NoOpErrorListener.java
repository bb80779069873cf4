/*
 * A shared Volley error listener that ignores every error. The private constructor limits it to
 * the single INSTANCE.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    private NoOpErrorListener() {}

    @Override
    public final void onErrorResponse(VolleyError error) {}
}
