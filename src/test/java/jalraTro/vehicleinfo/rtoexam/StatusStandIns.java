/*
 * Shared helpers for the Robolectric tests: they start the status and backend servers and store
 * their base addresses in two static fields. `pointSettings` must run before a screen is created;
 * `pointKeys` runs after, since it needs those addresses. `waitFor` polls a condition while
 * draining the main looper, so background replies and their callbacks complete.
 */
package jalraTro.vehicleinfo.rtoexam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.rto.core.StartupHelper;
import stubs.server.BackendServer;
import stubs.server.StandIns;
import stubs.server.StatusServer;

/** Points the app's settings at the status and backend stand-ins, and waits for background work. */
final class StatusStandIns {
    /**
     * Base addresses returned by the server starts; `pointKeys` and `VehicleLookupTest` build
     * their addresses from them.
     */
    static String status;
    static String backend;

    /** Before a screen starts: the status pages, the fuel prices (and the ads the navigation fetches). */
    static void pointSettings() {
        StandIns.pointAppAtThem();
        status = StatusServer.start();
        backend = BackendServer.start();
        // Clears the backend's stored `DL_DETAILS` data so earlier tests do not affect it.
        BackendServer.clearDlDetails();
    }

    /** After the screen's onCreate (StartupHelper sets them from the resources). */
    static void pointKeys() {
        StartupHelper.keyOne = backend + BackendServer.DL_DETAILS;
        StartupHelper.keyTwo = status + StatusServer.FORM;
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 200 polls 50 ms apart, about 10 seconds. Each poll drains the main looper so
        // callbacks posted by background work run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more drain and check after the loop; fails with "timed out" if the condition still
        // does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
