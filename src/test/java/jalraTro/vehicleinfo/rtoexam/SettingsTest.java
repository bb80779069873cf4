/*
 * Tests the clear-history, rate and share rows of the settings screen, and the search screen's
 * rate item. Dialog text is read from the latest dialog's message view, and the rating dialog is
 * answered with `OwnerInfoTest.rate`. The rating tests use the same three steps: low stars open
 * feedback, high stars open the store, and a third tap only shows a toast.
 */
package jalraTro.vehicleinfo.rtoexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.rto.core.database.HistoryStore;
import jalraTro.vehicleinfo.rtoexam.activity.FeedbackActivity;
import jalraTro.vehicleinfo.rtoexam.activity.OwnersInfoActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SettingsActivity;

/** SettingsActivity's clear-history, rate and share rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads the text of the standard message view of the latest dialog.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void clearHistorySaysNoneWhenEmptyElseConfirmsAndClears() {
        // Sets the static rating counter to a known count before the lookup below opens the owner
        // screen.
        OwnersInfoActivity.rateTrigger = 0;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.clearHistoryLayout.performClick();
        // With nothing saved, clearing only reports that there is no history; the positive button
        // dismisses the message.
        assertEquals("Sorry! No history found.", message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Saves one vehicle so the second tap asks for confirmation and then empties the store.
        OwnerInfoTest.openMain(OwnerInfoTest.vehicle("MH12AB1234"));
        settings.clearHistoryLayout.performClick();
        assertEquals("Are you sure want to clear history?", message());
        RecentSearchTest.confirm();
        assertEquals("All Record Deleted Successfully.. ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new HistoryStore(RuntimeEnvironment.getApplication()).getHistory().size());
    }

    @Test
    public void rateRowLowRatingOpensFeedbackHighOpensStoreThenStopsAsking() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.rateLayout.performClick();
        // Three stars opens feedback, four opens the store, so the split lies between 3 and 4.
        OwnerInfoTest.rate(3);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.rateLayout.performClick();
        OwnerInfoTest.rate(4);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());

        // After a high rating the row shows a toast instead of a dialog.
        settings.rateLayout.performClick();
        assertNull(OwnerInfoTest.ratingDialog());
        assertEquals("You have already rate this application", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchScreenRateItemLowRatingOpensFeedbackHighOpensStoreThenStopsAsking() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        search.rateLayout.performClick();
        OwnerInfoTest.rate(2);
        assertEquals(FeedbackActivity.class.getName(), lastStarted(search).getComponent().getClassName());

        search.rateLayout.performClick();
        OwnerInfoTest.rate(5);
        assertEquals("market://details?id=" + search.getPackageName(), lastStarted(search).getDataString());

        search.rateLayout.performClick();
        assertNull(OwnerInfoTest.ratingDialog());
        assertEquals("You have already rate this application", ShadowToast.getTextOfLatestToast());
    }

    /** The last screen started (the search screen also starts the in-house ad fallback). */
    private static Intent lastStarted(android.app.Activity activity) {
        Intent last = null;
        // Drains the queue, keeping the final intent it returns.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    @Test
    public void shareRowSharesTheStoreLink() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.shareLayout.performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Sharing sends plain text that ends with this package's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + settings.getPackageName()));
    }
}
