/*
 * Tests the owner details screen on its "main" path, the vehicle age wording and the rating
 * prompt. The Joda clock is fixed to 15 June 2024, so the ages below are exact. `vehicle` and
 * `openMain` build a record and open the screen with it, and the other test classes reuse them.
 * `ratingDialog`, `rate` and `find` find and answer the dialog that holds a RatingBar.
 * `OwnersInfoActivity.rateTrigger` is static, so each test sets it to a known count first.
 */
package jalraTro.vehicleinfo.rtoexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.rto.core.database.HistoryStore;
import jalraTro.vehicleinfo.rtoexam.activity.FeedbackActivity;
import jalraTro.vehicleinfo.rtoexam.activity.OwnersInfoActivity;
import jalraTro.vehicleinfo.rtoexam.models.VehicleTable;

/** OwnersInfoActivity's "main" path, the vehicle age wording and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class OwnerInfoTest {

    @Before
    public void fixToday() {
        // Fixes "today" at one hour past the start of 15 June 2024 in the default zone, so
        // registration 11-Apr-2023 gives 1 year (11-Apr-2024), 2 months (11-Jun-2024) and 4 days
        // (15-Jun-2024).
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2024, 6, 15).toDateTimeAtStartOfDay().getMillis() + 3600_000L);
        OwnersInfoActivity.rateTrigger = 0;
    }

    @After
    public void freeToday() {
        // Restores the system clock so the fixed date does not carry into other tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Only the registration number varies, so records saved under different numbers differ only in
     * that field.
     */
    static VehicleTable vehicle(String number) {
        // In the constructor's order: number, chassis, engine, fitness, fuel, insurance, model,
        // owner, registration date, authority, class, state.
        return new VehicleTable(number, "MA3FJEB1S00C12345", "D13A1234567", "14-Mar-2031", "DIESEL", "20-Feb-2026",
                "MARUTI / SWIFT", "RAHUL S PATIL", "11-Apr-2023", "PUNE RTO, MAHARASHTRA", "MOTOR CAR(LMV)", "MAHARASHTRA");
    }

    /**
     * Passes a one-item list under "reg" and "aaa" = "main"; that is the path that saves the
     * vehicle to history.
     */
    static OwnersInfoActivity openMain(VehicleTable v) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("reg", new ArrayList<>(Arrays.asList(v)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnersInfoActivity.class).putExtras(bundle).putExtra("aaa", "main");
        return Robolectric.buildActivity(OwnersInfoActivity.class, intent).setup().get();
    }

    @Test
    public void mainShowsDetailsAndAgeSavesOneRowPerVehicleAndShares() {
        OwnersInfoActivity a = openMain(vehicle("MH12AB1234"));
        assertEquals("RAHUL S PATIL", a.ownerName.getText().toString());
        assertEquals("MA3FJEB1S00C12345", a.chassisNumber.getText().toString());
        assertEquals("D13A1234567", a.engineNumber.getText().toString());
        assertEquals("MARUTI / SWIFT", a.makeModel.getText().toString());
        assertEquals("20-Feb-2026", a.insuredUpto.getText().toString());
        assertEquals("14-Mar-2031", a.fitnessUpto.getText().toString());
        assertEquals("PUNE RTO, MAHARASHTRA", a.registrationAuthority.getText().toString());
        assertEquals("1 year, 2 months and 4 days", a.vehicleAge.getText().toString());
        assertEquals("Registration No", a.detailItems.get(0).key);

        // Opens MH12AB1234 twice more and GJ05CD0042 once, four opens in all, yet history holds
        // two rows: one per number, newest first.
        openMain(vehicle("MH12AB1234"));
        openMain(vehicle("GJ05CD0042"));
        HistoryStore store = new HistoryStore(RuntimeEnvironment.getApplication());
        assertEquals(2, store.getHistory().size());
        assertEquals("GJ05CD0042", store.getHistory().get(0).registrationNumber);
        assertEquals("20-Feb-2026", store.getHistory().get(1).insuredUpto);

        // Sharing wraps a plain-text intent in a chooser; the text lists the details, includes the
        // computed age and ends with the app's store link.
        a.shareButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Vehicle Number : MH12AB1234\n Owner Name : RAHUL S PATIL"));
        assertTrue(text, text.contains("Vehicle Age : 1 year, 2 months and 4 days"));
        assertTrue(text, text.endsWith("details?id=" + a.getPackageName()));
    }

    @Test
    public void vehicleAgeWording() {
        // Built without a lifecycle, since `formatAge` only parses the date and compares it with
        // the fixed clock.
        OwnersInfoActivity a = new OwnersInfoActivity();
        // Zero parts gives "Just born!". Units are singular at 1, a lone last pair is joined with
        // "and", and three parts use a comma then "and". "8 years, 1 month" shows a comma with no
        // "and" when days are zero. Unparseable text comes back unchanged.
        assertEquals("Just born!", a.formatAge("15-Jun-2024"));
        assertEquals("1 day", a.formatAge("14-Jun-2024"));
        assertEquals("1 month", a.formatAge("15-May-2024"));
        assertEquals("3 months and 5 days", a.formatAge("10-Mar-2024"));
        assertEquals("1 year", a.formatAge("15-Jun-2023"));
        assertEquals("1 year and 1 day", a.formatAge("14-Jun-2023"));
        assertEquals("2 years and 3 days", a.formatAge("12-Jun-2022"));
        assertEquals("3 years", a.formatAge("15-Jun-2021"));
        assertEquals("8 years, 1 month", a.formatAge("15-May-2016"));
        assertEquals("not a date", a.formatAge("not a date"));
    }

    /** The rating dialog stand-in shown last, or null when none is. */
    static AlertDialog ratingDialog() {
        // Keeps the last match, so when several rating dialogs were shown the latest one still
        // showing is returned.
        AlertDialog found = null;
        for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && find(d.getWindow().getDecorView()) != null) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    static void rate(int stars) {
        AlertDialog dialog = ratingDialog();
        assertNotNull("no rating dialog", dialog);
        // Sets the stars and presses the positive button, then idles the looper so the screen it
        // opens is queued before the caller reads it.
        find(dialog.getWindow().getDecorView()).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree that returns the first RatingBar found, or null when
     * there is none.
     */
    static RatingBar find(View v) {
        if (v instanceof RatingBar) return (RatingBar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RatingBar r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void secondLookupPromptsRatingHighOpensStoreOnceLowOpensFeedback() {
        // With the counter at 1, opening the screen shows no prompt.
        OwnersInfoActivity.rateTrigger = 1;
        openMain(vehicle("MH12AB1234"));
        assertNull(ratingDialog());

        OwnersInfoActivity.rateTrigger = 2;
        OwnersInfoActivity a = openMain(vehicle("MH12AB1234"));
        // At 2 the prompt appears and the counter is reset to 0.
        assertEquals(0, OwnersInfoActivity.rateTrigger);
        // A 2-star rating opens feedback; 5 stars opens the store's market link.
        rate(2);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        OwnersInfoActivity.rateTrigger = 2;
        a = openMain(vehicle("MH12AB1234"));
        rate(5);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());

        OwnersInfoActivity.rateTrigger = 2;
        openMain(vehicle("MH12AB1234"));
        // A high rating is remembered, so even with the counter at 2 no new prompt appears.
        assertNull("no new prompt after a high rating", ratingDialog());
    }
}
