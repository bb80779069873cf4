/*
 * The start: runs the app in its host, Robolectric, from the launcher activity until the main
 * menu shows, with every server URL pointed at the in-process stand-ins of stubs/src/stubs/server,
 * and prints what the main menu shows. Run it with
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.rto.core.AppData;
import jalraTro.vehicleinfo.rtoexam.activity.MainMenuActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SpleshScreenActivity;
import stubs.server.AdServer;
import stubs.server.BackendServer;
import stubs.server.NewsServer;
import stubs.server.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Points each server setting at its stand-in on this machine. */
    public static void pointAtStandIns() {
        String status = StatusServer.start(), backend = BackendServer.start(), ads = AdServer.start();
        AppData.rcStatusUrl = status + StatusServer.VEHICLE_PAGE;
        AppData.dlStatusUrl = status + StatusServer.LICENCE_PAGE;
        AppData.statusPostUrl = status + StatusServer.FORM;
        AppData.fuelPriceUrl = backend + BackendServer.FUEL_PRICES;
        AppData.newsFeedUrl = NewsServer.start() + NewsServer.FEED_PATH;
        AppData.inHouseAdsUrl = ads + "/in-house-ads";
        AppData.addClickUrl = ads + "/add-click";
        AppData.interstitialClickUrl = ads + "/add-click";
    }

    @Test
    public void start() {
        pointAtStandIns();
        SpleshScreenActivity splash = Robolectric.buildActivity(SpleshScreenActivity.class).setup().get();
        System.out.println("started " + splash.getLocalClassName());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opened " + next.getComponent().getShortClassName());
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("main menu shows:");
        print(menu.getWindow().getDecorView(), "  ");
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
