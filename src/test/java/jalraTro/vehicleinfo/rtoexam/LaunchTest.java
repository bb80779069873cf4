/*
 * Checks the launch path with Robolectric: the splash screen is created and the main looper is
 * drained so its posted work runs, and the screen it starts must be the main menu. That intent is
 * then used to build the menu, whose start, rate and free cards must all be visible.
 */
package jalraTro.vehicleinfo.rtoexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalraTro.vehicleinfo.rtoexam.activity.MainMenuActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SpleshScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesMainMenuWithItsThreeCards() {
        SpleshScreenActivity splash = Robolectric.buildActivity(SpleshScreenActivity.class).setup().get();
        // Drains the main looper so the splash screen's queued callbacks run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash screen opens the next screen once the app-open ad fails", next);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        for (int id : new int[]{R.id.splash_start, R.id.splash_rate, R.id.splash_free}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
    }
}
