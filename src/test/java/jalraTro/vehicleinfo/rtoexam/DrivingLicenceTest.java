/*
 * Drives the two licence lookup screens, SearchMainActivity and DrivingLicencesActivity, which
 * share DlLookupActivity's fields. lookUp types a number, picks a birth date through the screen's
 * DatePickerDialog and taps search. It returns the started intent, or null when the lookup ends
 * without one. The tests then check the table DLResultActivity builds, the extras it receives, the
 * rows BackendServer records, and the "Data Not Found" dialog and field errors for bad input.
 */
package jalraTro.vehicleinfo.rtoexam;

import static jalraTro.vehicleinfo.rtoexam.StatusStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import jalraTro.vehicleinfo.rtoexam.activity.DLResultActivity;
import jalraTro.vehicleinfo.rtoexam.activity.DlLookupActivity;
import jalraTro.vehicleinfo.rtoexam.activity.DrivingLicencesActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;
import stubs.server.BackendServer;

/** Driving-licence lookups (search screen and DrivingLicencesActivity) against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DrivingLicenceTest {

    @Before
    public void pointAtStandIns() {
        StatusStandIns.pointSettings();
    }

    private static <T extends DlLookupActivity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Called only after the activity is built. The second test calls it again after building
        // its second screen, so it has to follow each screen's creation.
        StatusStandIns.pointKeys();
        return activity;
    }

    /** Types the number, picks the date of birth in the screen's date picker, taps search. */
    private static Intent lookUp(DlLookupActivity screen, String dlNumber, int year, int month, int day) {
        ((EditText) screen.findViewById(R.id.reg1)).setText(dlNumber);
        // Tapping the date field opens the picker, which is then the latest dialog.
        screen.dobEditText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 appears as 5 in the date field, as the first
        // test checks.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the picker's button posted to the main looper, so the date is in the field
        // before search reads it.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_search).performClick();
        // Stops waiting on either outcome: an activity was started, meaning a licence was found,
        // or the progress dialog closed without one.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || !screen.dlProgressDialog.isShowing());
        // getNextStartedActivity also takes the intent off the queue, so a later lookUp on the
        // same screen sees only its own start. It returns null when nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The cells' texts of DLResultActivity's table, row by row. */
    private static List<String> tableRows(DLResultActivity result) {
        List<String> rows = new ArrayList<>();
        collectRows(result.findViewById(R.id.tableView), rows);
        return rows;
    }

    /**
     * A row is a horizontal LinearLayout whose first child is a TextView. Any other view group is
     * searched depth first, so rows come back in screen order.
     */
    private static void collectRows(android.view.View view, List<String> rows) {
        if (view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL
                && ((LinearLayout) view).getChildCount() > 0 && ((LinearLayout) view).getChildAt(0) instanceof TextView) {
            LinearLayout row = (LinearLayout) view;
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < row.getChildCount(); i++) {
                // Joins the cells with " | ", so cells "a" and "b" give "a | b".
                text.append(i == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
            }
            rows.add(text.toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectRows(((android.view.ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    @Test
    public void searchScreenLookupShowsTheLicenceAndPostsItToTheBackend() {
        SearchMainActivity search = start(SearchMainActivity.class);

        Intent intent = lookUp(search, "MH1220110012345", 1990, 4, 12);

        assertEquals("12-5-1990", search.dobEditText.getText().toString());
        assertEquals(DLResultActivity.class.getName(), intent.getComponent().getClassName());
        // A found licence is posted once, with the number as dl_num, the holder's name as dl_nam
        // and the app's package as pkg.
        List<Map<String, String>> posted = BackendServer.dlDetails();
        assertEquals(1, posted.size());
        assertEquals("MH1220110012345", posted.get(0).get("dl_num"));
        assertEquals("RAHUL S PATIL", posted.get(0).get("dl_nam"));
        assertEquals(search.getPackageName(), posted.get(0).get("pkg"));

        DLResultActivity result = Robolectric.buildActivity(DLResultActivity.class, intent).setup().get();
        List<String> rows = tableRows(result);
        // Fifteen rows: the number and the birth date first, then the looked-up fields. Rows 9 and
        // 10 are not checked.
        assertEquals(15, rows.size());
        assertEquals("DL Number | MH1220110012345", rows.get(0));
        assertEquals("Date of Birth | 12-5-1990", rows.get(1));
        assertEquals("Current Status | ACTIVE", rows.get(2));
        assertEquals("Name | RAHUL S PATIL", rows.get(3));
        assertEquals("Date Of Issue | 14-Jun-2011", rows.get(4));
        assertEquals("Last Transaction At | PUNE RTO, MAHARASHTRA", rows.get(5));
        assertEquals("Non-Transport Fr | 14-Jun-2011", rows.get(6));
        assertEquals("Non-Transport To | 11-May-2030", rows.get(7));
        assertEquals("Transport From | NA", rows.get(8));
        assertEquals("Hill Valid Till | NA", rows.get(11));
        assertEquals("COV Category | NT", rows.get(12));
        assertEquals("Class Of Vehicle | LMV", rows.get(13));
        assertEquals("COV Issue Date | 14-Jun-2011", rows.get(14));
    }

    @Test
    public void drivingLicenceScreenLookupOpensTheResult() {
        SearchMainActivity search = start(SearchMainActivity.class);
        // The licence row on the search screen opens DrivingLicencesActivity, which then runs its
        // own lookup.
        search.drivingLicenceLayout.performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(DrivingLicencesActivity.class.getName(), open.getComponent().getClassName());
        DrivingLicencesActivity screen = Robolectric.buildActivity(DrivingLicencesActivity.class, open).setup().get();
        StatusStandIns.pointKeys();

        Intent intent = lookUp(screen, "GJ0520180098765", 1998, 10, 3);

        assertEquals(DLResultActivity.class.getName(), intent.getComponent().getClassName());
        // The result screen gets each field as an extra keyed by the same label its table shows.
        assertEquals("PRIYA N DESAI", intent.getStringExtra("Name"));
        assertEquals("MCWG", intent.getStringExtra("Class Of Vehicle"));
        assertEquals("02-Nov-2038", intent.getStringExtra("Non-Transport To"));
        assertEquals("GJ0520180098765", BackendServer.dlDetails().get(0).get("dl_num"));
    }

    @Test
    public void unknownLicenceOrWrongBirthDateSaysDataNotFound() {
        // Both screens take the same paths, so each case runs once on an instance of each screen.
        for (DlLookupActivity screen : new DlLookupActivity[]{start(SearchMainActivity.class), start(DrivingLicencesActivity.class)}) {
            // First an unknown number with the known birth date, then the known number with the
            // birth year one off. Both end with no started activity and a "Data Not Found" dialog.
            assertNull(lookUp(screen, "MH1220110099999", 1990, 4, 12));
            assertEquals("Data Not Found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // Closed before the second lookup on the same screen.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();

            assertNull(lookUp(screen, "MH1220110012345", 1991, 4, 12));
            AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Data Not Found", shadowOf(notFound).getTitle().toString());
            notFound.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Failed lookups post nothing to the backend.
        assertEquals(0, BackendServer.dlDetails().size());
    }

    @Test
    public void missingNumberThenMissingBirthDateShowErrorsOnTheFields() {
        for (DlLookupActivity screen : new DlLookupActivity[]{start(SearchMainActivity.class), start(DrivingLicencesActivity.class)}) {
            EditText number = screen.findViewById(R.id.reg1);
            // The number is checked first; while it is empty, the birth date gets no error.
            screen.findViewById(R.id.btn_search).performClick();
            assertEquals("Please enter DL number", number.getError().toString());
            assertNull(screen.dobEditText.getError());

            number.setText("MH1220110012345");
            screen.findViewById(R.id.btn_search).performClick();
            // With a number but no date, the date field gets its error and no lookup starts.
            assertEquals("Please your Date of Birth", screen.dobEditText.getError().toString());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
