/*
 * Tests the search screen's vehicle lookup against the status server. Setup starts the servers,
 * creates the screen and then points `StartupHelper`'s keys at the servers, overriding what
 * onCreate set. `lookUp` types a plate, presses search and waits until a screen starts or the
 * progress dialog closes, so it covers both success and failure. It returns the started intent, or
 * null on failure.
 */
package jalraTro.vehicleinfo.rtoexam;

import static jalraTro.vehicleinfo.rtoexam.StatusStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.rto.core.AppData;
import jalraTro.vehicleinfo.rtoexam.activity.OwnersInfoActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;
import jalraTro.vehicleinfo.rtoexam.models.VehicleTable;

/** The search screen's vehicle lookup against the status stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLookupTest {
    private SearchMainActivity search;

    @Before
    public void startSearchScreen() {
        StatusStandIns.pointSettings();
        search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        // Runs after setup() because onCreate sets these keys itself.
        StatusStandIns.pointKeys();
    }

    private Intent lookUp(String plate) {
        search.vehicleNumberEditText.setText(plate);
        search.searchButton.performClick();
        // The peek leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null || !search.vehicleProgressDialog.isShowing());
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void plateLookupOpensOwnerDetails() {
        Intent intent = lookUp("MH12AB1234");

        assertEquals(OwnersInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("main", intent.getStringExtra("aaa"));
        // A successful lookup passes a one-vehicle list under "reg" with the "main" path.
        ArrayList<VehicleTable> reg = intent.getExtras().getParcelableArrayList("reg");
        assertEquals(1, reg.size());
        VehicleTable v = reg.get(0);
        assertEquals("MH12AB1234", v.registrationNumber);
        assertEquals("RAHUL S PATIL", v.ownerName);
        assertEquals("PUNE RTO, MAHARASHTRA", v.registeringAuthority);
        assertEquals("MARUTI SUZUKI INDIA LTD / SWIFT DZIRE VDI", v.makeModel);
        assertEquals("15-Mar-2016", v.registrationDate);
        assertEquals("DIESEL", v.fuelType);

        OwnersInfoActivity owner = Robolectric.buildActivity(OwnersInfoActivity.class, intent).setup().get();
        assertEquals("RAHUL S PATIL", owner.ownerName.getText().toString());
        assertEquals("PUNE RTO, MAHARASHTRA", owner.registrationAuthority.getText().toString());
    }

    /** "GJ05CD42" splits into "GJ05CD" and "42", padded to "0042": the plate GJ05CD0042. */
    @Test
    public void plateIsSplitAtItsLastDigitsAndPadded() {
        Intent intent = lookUp("GJ05CD42");

        assertEquals("GJ05CD", search.vehiclePrefix);
        assertEquals("0042", search.vehicleNumberDigits);
        VehicleTable v = intent.<VehicleTable>getParcelableArrayListExtra("reg").get(0);
        assertEquals("GJ05CD0042", v.registrationNumber);
        assertEquals("PRIYA N DESAI", v.ownerName);
    }

    @Test
    public void emptyFieldShowsAnErrorOnIt() {
        // An empty field is flagged on the field and no lookup starts.
        search.searchButton.performClick();

        assertEquals("please enter vehical number", search.vehicleNumberEditText.getError().toString());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void plateWithoutItsNumberIsInvalid() {
        // Letters with no digits are rejected with a toast before any request.
        search.vehicleNumberEditText.setText("MHAB");
        search.searchButton.performClick();

        assertEquals("please enter valid numberplate", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void unknownNumberIsReported() {
        // An unknown number starts nothing and shows a toast.
        assertNull(lookUp("MH12ZZ9999"));
        assertEquals("Not registerd number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPortalRequestClosesTheDialogAndSaysSo() {
        AppData.statusPostUrl = StatusStandIns.status + "/rcdlstatus/gone"; // the portal answers 404
        // A failed request closes the progress dialog, which ends the wait, and shows a retry
        // toast.
        assertNull(lookUp("MH12AB1234"));
        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast());
    }
}
