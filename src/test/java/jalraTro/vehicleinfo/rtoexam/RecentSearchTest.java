/*
 * Tests the recent-search list, which `RecentSearchActivity` fills from `HistoryStore`. One test
 * saves a vehicle through a real lookup and reopens it from the list on the "res" path. The other
 * saves three vehicles through `OwnerInfoTest.openMain`, deletes one through the context menu and
 * clears the rest. Both confirm deletions through the latest dialog's positive button, using
 * `confirm`.
 */
package jalraTro.vehicleinfo.rtoexam;

import static jalraTro.vehicleinfo.rtoexam.StatusStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.rto.core.database.HistoryStore;
import jalraTro.vehicleinfo.rtoexam.activity.OwnersInfoActivity;
import jalraTro.vehicleinfo.rtoexam.activity.RecentSearchActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;

/** RecentSearchActivity: the vehicles saved by lookups, opening one, deleting one, clearing all. */
@RunWith(RobolectricTestRunner.class)
public class RecentSearchTest {

    @Before
    public void reset() {
        // The lookups below open the owner screen, so the static rating counter is set to a known
        // count first.
        OwnersInfoActivity.rateTrigger = 0;
    }

    /**
     * Presses the positive button of the latest dialog, which must be showing, then idles the
     * looper so the deletion and the list refresh have run.
     */
    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the row view fresh from the adapter and joins its number, name and model with spaces.
     */
    private static String row(RecentSearchActivity recent, int position) {
        View v = recent.listView.getAdapter().getView(position, null, recent.listView);
        return ((TextView) v.findViewById(R.id.tv_rg_number)).getText() + " " + ((TextView) v.findViewById(R.id.tv_name)).getText()
                + " " + ((TextView) v.findViewById(R.id.tv_model)).getText();
    }

    @Test
    public void vehicleSavedByALookupOpensFromTheList() {
        // Points the app at the status and backend servers before the search screen is created.
        StatusStandIns.pointSettings();
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        search.vehicleNumberEditText.setText("MH12AB1234");
        search.searchButton.performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        // Building the owner screen from the lookup's intent is what saves the vehicle to history.
        Robolectric.buildActivity(OwnersInfoActivity.class, shadowOf(search).getNextStartedActivity()).setup();

        RecentSearchActivity recent = Robolectric.buildActivity(RecentSearchActivity.class).setup().get();
        assertEquals(1, recent.listView.getAdapter().getCount());
        // The row holds the server's data rather than the values from `OwnerInfoTest.vehicle`, for
        // example the longer make and model text.
        assertEquals("MH12AB1234 RAHUL S PATIL MARUTI SUZUKI INDIA LTD / SWIFT DZIRE VDI", row(recent, 0));
        // The empty-list animation is hidden while there are rows.
        assertEquals(View.GONE, recent.animationView.getVisibility());

        recent.listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(recent).getNextStartedActivity();
        // Opening a row uses the "res" path, which fills the owner screen from the saved row.
        assertEquals("res", intent.getStringExtra("aaa"));
        OwnersInfoActivity owner = Robolectric.buildActivity(OwnersInfoActivity.class, intent).setup().get();
        assertEquals("MH12AB1234", owner.registrationName.getText().toString());
        assertEquals("RAHUL S PATIL", owner.ownerName.getText().toString());
        assertEquals("MOTOR CAR(LMV)", owner.vehicleClass.getText().toString());
        assertEquals("15-Mar-2016", owner.registrationDate.getText().toString());
        assertEquals("20-Feb-2026", owner.insuredUpto.getText().toString());
        assertEquals("14-Mar-2031", owner.fitnessUpto.getText().toString());
        assertEquals("D13A1234567", owner.engineNumber.getText().toString());
        assertFalse(owner.vehicleAge.getText().toString().isEmpty());
        // The loading dialog must already be closed once the saved details are on screen.
        assertFalse(owner.progressDialog.isShowing());
    }

    @Test
    public void longPressDeletesOneAndClearRemovesAllAfterConfirming() {
        OwnerInfoTest.openMain(OwnerInfoTest.vehicle("MH12AB1234"));
        OwnerInfoTest.openMain(OwnerInfoTest.vehicle("GJ05CD0042"));
        OwnerInfoTest.openMain(OwnerInfoTest.vehicle("HR26BW0018"));
        RecentSearchActivity recent = Robolectric.buildActivity(RecentSearchActivity.class).setup().get();
        // History is newest first: HR26BW0018, GJ05CD0042, MH12AB1234.
        assertEquals(3, recent.listView.getAdapter().getCount());
        assertTrue(row(recent, 1).startsWith("GJ05CD0042 "));

        // Stands in for the item a long press on row 1 would pass to `onContextItemSelected`, with
        // the row position carried in its menu info.
        RoboMenuItem delete = new RoboMenuItem() {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, 0);
            }
        };
        delete.setTitle("Delete");
        recent.onContextItemSelected(delete);
        confirm();
        assertEquals(2, recent.listView.getAdapter().getCount());
        // Deleting GJ05CD0042 leaves HR26BW0018 then MH12AB1234, and the store holds 2 rows too.
        assertTrue(row(recent, 0).startsWith("HR26BW0018 "));
        assertTrue(row(recent, 1).startsWith("MH12AB1234 "));
        assertEquals(2, new HistoryStore(RuntimeEnvironment.getApplication()).getHistory().size());

        recent.clearAllButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, new HistoryStore(RuntimeEnvironment.getApplication()).getHistory().size());

        recent.clearAllButton.performClick();
        confirm();
        assertEquals(0, new HistoryStore(RuntimeEnvironment.getApplication()).getHistory().size());
        // With no rows left, the list is hidden, the animation is shown and Clear All is disabled.
        assertEquals(View.GONE, recent.listView.getVisibility());
        assertEquals(View.VISIBLE, recent.animationView.getVisibility());
        assertFalse(recent.clearAllButton.isEnabled());
    }
}
