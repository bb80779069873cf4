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

import jalraTro.vehicleinfo.rtoexam.activity.MainMenuActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SpleshScreenActivity;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StandIns.pointAppAtThem();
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
