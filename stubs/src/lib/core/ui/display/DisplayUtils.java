// Stand-in for the outside display helper lib.core.ui.display.DisplayUtils (not served here).
package lib.core.ui.display;

import android.util.DisplayMetrics;
import android.view.Display;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The display's current metrics. */
    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
