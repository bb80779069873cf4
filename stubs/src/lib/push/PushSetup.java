// Stand-in for the push SDK's entry point lib.push.PushSetup (not served here). It sends nothing;
// no notification ever arrives, so no handler is ever called.
package lib.push;

import android.content.Context;

public final class PushSetup {

    public enum DisplayOption { InAppAlert, Notification }

    public interface NotificationOpenedHandler {
    }

    public interface NotificationReceivedHandler {
    }

    public static final class Builder {
        public Context context;
        public DisplayOption displayOption = DisplayOption.InAppAlert;
        /** True only when the display option was chosen explicitly, so a newer builder keeps it. */
        public boolean displayOptionSet;
        public boolean optionEnabled;
        public NotificationOpenedHandler openedHandler;
        public NotificationReceivedHandler receivedHandler;

        Builder(Context context) {
            this.context = context;
        }
    }

    /** The builder last set up; before any set up, a default one with no display option chosen. */
    public static Builder currentBuilder = new Builder(null);

    private PushSetup() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static void init(Context context, String googleProjectNumber, String appId,
                            NotificationOpenedHandler openedHandler, NotificationReceivedHandler receivedHandler) {
    }
}
