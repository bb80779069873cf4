/*
 * Checks that tapping a card in CelebrityActivity's grid opens OwnersInfoActivity for the "trend"
 * lookup, and that the owner screen fills its details from the status lookup. Each test builds the
 * grid and forces a layout so the recycler has row views to click. It then takes the started
 * intent, builds the owner screen from it and waits until that screen's progress dialog has
 * closed.
 */
package jalraTro.vehicleinfo.rtoexam;

import static jalraTro.vehicleinfo.rtoexam.StatusStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalraTro.vehicleinfo.rtoexam.activity.CelebrityActivity;
import jalraTro.vehicleinfo.rtoexam.activity.OwnersInfoActivity;

/** CelebrityActivity's grid and OwnersInfoActivity's "trend" lookup against the status stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CelebrityTest {

    @Before
    public void pointAtStatusServer() {
        // rateTrigger is static and survives from one test to the next, so it is reset before each
        // one.
        OwnersInfoActivity.rateTrigger = 0;
        StatusStandIns.pointSettings();
    }

    private static OwnersInfoActivity openTrend(int card) {
        CelebrityActivity grid = Robolectric.buildActivity(CelebrityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at a fixed size makes the recycler create and bind view
        // holders, which the clicks below need.
        grid.personRecycler.measure(0, 0);
        grid.personRecycler.layout(0, 0, 1080, 4000);
        // The grid holds 11 cards; the tests use the first two.
        assertEquals(11, grid.personRecycler.getAdapter().getItemCount());
        grid.personRecycler.scrollToPosition(card);
        // A second layout after scrollToPosition binds the card's holder; without it,
        // findViewHolderForAdapterPosition can return null.
        grid.personRecycler.layout(0, 0, 1080, 4000);
        grid.personRecycler.findViewHolderForAdapterPosition(card).itemView.performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        // A card opens the owner screen with "trend" under the "aaa" extra.
        assertEquals("trend", intent.getStringExtra("aaa"));
        OwnersInfoActivity owner = Robolectric.buildActivity(OwnersInfoActivity.class, intent).setup().get();
        // Polls until the progress dialog is gone, which marks the end of the lookup, so the
        // asserts see the filled fields.
        waitFor(() -> !owner.progressDialog.isShowing());
        return owner;
    }

    @Test
    public void tappingACardLooksThePlateUpAndFillsTheDetails() {
        OwnersInfoActivity owner = openTrend(0);
        assertEquals("MH01CP8619", owner.registrationName.getText().toString());
        assertEquals("SAMPLE OWNER ONE", owner.ownerName.getText().toString());
        assertEquals("WDD2221821A123456", owner.chassisNumber.getText().toString());
        assertEquals("27693032123456", owner.engineNumber.getText().toString());
        assertEquals("SAMPLE MOTORS / SAMPLE SEDAN", owner.makeModel.getText().toString());
        assertEquals("MOTOR CAR(LMV)", owner.vehicleClass.getText().toString());
        assertEquals("21-Jun-2018", owner.registrationDate.getText().toString());
        assertEquals("19-Jun-2026", owner.insuredUpto.getText().toString());
        assertEquals("20-Jun-2033", owner.fitnessUpto.getText().toString());
        assertEquals("MUMBAI (CENTRAL) RTO, MAHARASHTRA", owner.registrationAuthority.getText().toString());
        // Compared against formatAge itself rather than a fixed text, because the age depends on
        // today's date.
        assertEquals(owner.formatAge("21-Jun-2018"), owner.vehicleAge.getText().toString());
        assertTrue(owner.vehicleAge.getText().toString().contains("year"));

        owner.shareButton.performClick();
        // The share button starts a chooser, and the chooser's wrapped intent under EXTRA_INTENT
        // carries the text.
        Intent share = shadowOf(owner).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Vehicle Number : MH01CP8619\n Owner Name : SAMPLE OWNER ONE"));
    }

    @Test
    public void aPlateTheServerDoesNotKnowLeavesTheDetailsEmpty() {
        // Card 1's plate is not found by the lookup, so the fields stay as empty strings.
        OwnersInfoActivity owner = openTrend(1);
        assertEquals("", owner.ownerName.getText().toString());
        assertEquals("", owner.registrationName.getText().toString());
    }
}
