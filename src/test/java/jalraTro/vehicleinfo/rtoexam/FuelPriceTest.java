/*
 * Robolectric tests for the fuel-price card on the search screen and the city picker it opens.
 * Each test builds SearchMainActivity and waits until its fetch has filled fuelPrices. It taps the
 * add-city layout and takes the intent that was started for a result, then builds
 * ListofcityActivity from that intent. Robolectric does not carry the picker's result back on its
 * own, so each test hands it to the search screen with receiveResult. The chosen city outlives the
 * activity, so a search screen built later starts on it.
 */
package jalraTro.vehicleinfo.rtoexam;

import static jalraTro.vehicleinfo.rtoexam.StatusStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.FuelPrice;
import app.rto.core.AppData;
import jalraTro.vehicleinfo.rtoexam.activity.ListofcityActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;

/** Fuel prices on the search screen and the city picker, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FuelPriceTest {

    @Before
    public void pointAtStandIns() {
        // Runs before every test so the app's backend URLs are set before any activity is built
        // and starts its fetch; a test may still override one afterwards, as the last test does.
        StatusStandIns.pointSettings();
    }

    private static SearchMainActivity searchScreenWithPrices() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        // The price text is filled in only after the fetch returns, so assertions made before
        // fuelPrices is non-null would race the load.
        waitFor(() -> search.fuelPrices != null);
        return search;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps "add city" and opens the picker with what it was given. */
    private static ListofcityActivity openPicker(SearchMainActivity search) {
        search.addCityLayout.performClick();
        // getNextStartedActivityForResult is non-null only if the picker was started for a result;
        // a plain start would leave it null and fail here.
        Intent intent = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(ListofcityActivity.class.getName(), intent.getComponent().getClassName());
        // Building the picker from the captured intent gives it exactly the extras the search
        // screen sent.
        return Robolectric.buildActivity(ListofcityActivity.class, intent).setup().get();
    }

    @Test
    public void pickedCityShowsItsPricesAndIsKeptForNextTime() {
        SearchMainActivity search = searchScreenWithPrices();
        assertEquals("SURAT, Gujarat", text(search, R.id.txt_cityname));
        assertEquals("₹ 94.44", text(search, R.id.txt_petrol_price));
        assertEquals("₹ 90.12", text(search, R.id.txt_diesel_price));

        ListofcityActivity picker = openPicker(search);
        List<FuelPrice> cities = picker.cities;
        assertEquals(9, picker.cityListView.getAdapter().getCount());
        // Finds PUNE by name rather than by a fixed position, so the test does not depend on the
        // order of the nine rows.
        int pune = 0;
        while (!cities.get(pune).cityName.equals("PUNE")) pune++;
        shadowOf(picker.cityListView).performItemClick(pune);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The request intent names the picker class, so the search screen's result handling
        // applies the city carried in the picker's result intent.
        shadowOf(search).receiveResult(new Intent(search, ListofcityActivity.class), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("PUNE, Maharashtra", text(search, R.id.txt_cityname));
        assertEquals("₹ 104.05", text(search, R.id.txt_petrol_price));
        assertEquals("₹ 90.57", text(search, R.id.txt_diesel_price));

        // A brand-new search screen opening on PUNE shows the choice was stored outside the first
        // instance.
        SearchMainActivity later = searchScreenWithPrices();
        assertEquals("PUNE, Maharashtra", text(later, R.id.txt_cityname));
        assertEquals("₹ 104.05", text(later, R.id.txt_petrol_price));
    }

    @Test
    public void typedTextFiltersThePickerAndATapReturnsThatRow() {
        SearchMainActivity search = searchScreenWithPrices();
        ListofcityActivity picker = openPicker(search);

        // Matching ignores case: "kott" leaves only KOTTAYAM, clearing the query restores all 9
        // rows, and "KO" leaves 3.
        picker.searchView.setQuery("kott", false);
        assertEquals(1, picker.cityListView.getAdapter().getCount());
        assertEquals("KOTTAYAM", ((FuelPrice) picker.cityListView.getAdapter().getItem(0)).cityName);
        picker.searchView.setQuery("", false);
        assertEquals(9, picker.cityListView.getAdapter().getCount());
        picker.searchView.setQuery("KO", false);
        assertEquals(3, picker.cityListView.getAdapter().getCount());
        // Position 2 counts within the filtered list; the result is KOZHIKODE, so the tap maps to
        // the filtered row, not to the row at index 2 of the full list.
        shadowOf(picker.cityListView).performItemClick(2);

        shadowOf(search).receiveResult(new Intent(search, ListofcityActivity.class), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("KOZHIKODE, Kerala", text(search, R.id.txt_cityname));
        assertEquals("₹ 106.05", text(search, R.id.txt_petrol_price));
    }

    @Test
    public void backLeavesThePickerWithNoResult() {
        SearchMainActivity search = searchScreenWithPrices();
        ListofcityActivity picker = openPicker(search);

        picker.onBackPressed();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
        // A cancelled result with no intent must leave the card on the city it already showed.
        shadowOf(search).receiveResult(new Intent(search, ListofcityActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals("SURAT, Gujarat", text(search, R.id.txt_cityname));
    }

    @Test
    public void beforePricesArriveAddCityAsksToTryAgain() {
        // Points the fetch at a path with no prices, so fuelPrices stays null; there is no waitFor
        // here because nothing will ever arrive.
        AppData.fuelPriceUrl = StatusStandIns.backend + "/no-prices-here";
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();

        assertEquals("Add Your City", text(search, R.id.txt_cityname));
        assertEquals("00.00", text(search, R.id.txt_petrol_price));
        search.addCityLayout.performClick();

        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast());
        // Without prices the tap only shows the toast and starts no picker.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
