/*
 * Drives the main menu, the exit screen and the in-house interstitial against the ad server in
 * `stubs.server`, checking which screens start and what `AdServer` records. Each test starts from
 * a cleared in-house ad list and an empty click log, both static. Started screens are read from
 * the application's queue, so each `nextStarted()` call consumes one entry. Background fetches are
 * awaited with `waitFor`, which idles the main looper between polls.
 */
package jalraTro.vehicleinfo.rtoexam;

import static jalraTro.vehicleinfo.rtoexam.StatusStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.listeners.InHouseAdLoader;
import app.rto.core.AppData;
import jalraTro.vehicleinfo.rtoexam.activity.InterstitialAdHouse;
import jalraTro.vehicleinfo.rtoexam.activity.MainMenuActivity;
import jalraTro.vehicleinfo.rtoexam.activity.MyAdActivity;
import jalraTro.vehicleinfo.rtoexam.activity.RecentSearchActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SettingsActivity;
import stubs.server.AdServer;
import stubs.server.StandIns;

/** Main menu, the exit screen and the in-house ads, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndAdsTest {
    /**
     * Common prefix of the store links; each ad's link is this plus a short app name, e.g. ad 12
     * gives `STORE + "parkingmeter"`.
     */
    private static final String STORE = "https://play.example/store/apps/details?id=com.example.";
    private Application app;

    @Before
    public void pointAtAdServer() {
        StandIns.pointAppAtThem();
        // Static and shared with the app, so without this reset a list fetched in one test would
        // change which screens the next test sees.
        InHouseAdLoader.inHouseAdResponse = null;
        AdServer.clearClicks();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the next queued started intent, failing if there is none; an intent without a
     * component, such as a store `ACTION_VIEW`, is rendered as "action data" so it can be compared
     * with one string.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void mainMenuCardsOpenTheirScreensWithTheAdFallbackOrder() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        menu.settingsCard.performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted());

        // No interstitial is loaded and no in-house list is held: Start fetches the list only.
        menu.startCard.performClick();
        assertEquals(SearchMainActivity.class.getName(), nextStarted());
        // The Start click began the in-house list fetch, and nothing else must be started once it
        // finishes.
        waitFor(() -> InHouseAdLoader.hasInHouseAd());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // With the list held, the in-house interstitial follows the next screen (latest first).
        menu.recentCard.performClick();
        assertEquals(InterstitialAdHouse.class.getName(), nextStarted());
        assertEquals(RecentSearchActivity.class.getName(), nextStarted());

        // Leaving the menu goes to the exit screen and finishes the menu.
        menu.onBackPressed();
        assertEquals(MyAdActivity.class.getName(), nextStarted());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void exitScreenShowsAdTilesAndATapPostsTheClickAndOpensTheStore() {
        // `visible()` attaches the window so the RecyclerView is laid out and builds view holders,
        // which the lookups by adapter position below need.
        MyAdActivity exit = Robolectric.buildActivity(MyAdActivity.class).setup().visible().get();
        waitFor(() -> exit.recyclerView.getAdapter() != null);
        // this app's own ad (installed) and the one without a tile image are left out
        assertEquals(3, exit.adsAdapter.getItemCount());
        // Ads are kept in server order as pairs whose `second` is the ad id.
        assertEquals(Arrays.asList("11", "12", "13"), Arrays.asList(exit.ads.get(0).second, exit.ads.get(1).second, exit.ads.get(2).second));

        // Position 1 holds ad 12, so its tap must open the store link ending in "parkingmeter".
        waitFor(() -> exit.recyclerView.findViewHolderForAdapterPosition(1) != null);
        // the tile's image comes from the server and its listener hides the spinner
        View spinner = exit.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.progressBar);
        waitFor(() -> spinner.getVisibility() == View.GONE);
        exit.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Intent.ACTION_VIEW + " " + STORE + "parkingmeter", nextStarted());
        // The click is posted in the background, so its arrival is polled for rather than asserted
        // at once.
        waitFor(() -> AdServer.clicks().size() == 1);
        Map<String, String> click = AdServer.clicks().get(0);
        assertEquals("12", click.get("ads_id"));
        assertEquals("1", click.get("type"));
        // The exit screen's tap sends type "1" and ad_type "3", plus this app's package name.
        assertEquals("3", click.get("ad_type"));
        assertEquals(app.getPackageName(), click.get("app_package_name"));
    }

    @Test
    public void exitDialogLeavesTheAppOrReturnsToTheMenu() {
        MyAdActivity leaving = Robolectric.buildActivity(MyAdActivity.class).setup().get();
        leaving.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(leaving.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        MyAdActivity staying = Robolectric.buildActivity(MyAdActivity.class).setup().get();
        staying.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainMenuActivity.class.getName(), nextStarted());
        assertTrue(staying.isFinishing());
    }

    @Test
    public void inHouseInterstitialShowsARandomAdPostsTheViewAndTheClick() {
        // Fetches the in-house list and waits until it is held, because the interstitial picks
        // from that list when it is created.
        new InHouseAdLoader(app).fetchInHouseAd();
        waitFor(() -> InHouseAdLoader.hasInHouseAd());
        InterstitialAdHouse ad = Robolectric.buildActivity(InterstitialAdHouse.class).setup().get();
        // Creating the interstitial posts a view for the chosen ad, with type "2".
        waitFor(() -> AdServer.clicks().size() == 1);
        Map<String, String> view = AdServer.clicks().get(0);
        assertEquals("2", view.get("type"));
        // only ads with a full-size image whose app is not installed take part
        List<String> names = Arrays.asList("fuelbook", "parkingmeter", null, null, "roadquiz");
        // Ad ids start at 11, so the id minus 11 indexes the names; ids 13 and 14 map to null and
        // would fail the check below. For example, id 15 gives index 4, "roadquiz".
        String name = names.get(Integer.parseInt(view.get("ads_id")) - 11);
        assertNotNull(name);
        assertEquals(STORE + name, ad.adTargetUrl);
        // The image view's scale type becomes FIT_XY once the server's image is in place.
        waitFor(() -> ad.adImageView.getScaleType() == ImageView.ScaleType.FIT_XY);

        ad.adImageView.performClick();
        // The tap opens the store, finishes the ad screen and posts a second record with type "1"
        // for the same ad id.
        assertEquals(Intent.ACTION_VIEW + " " + STORE + name, nextStarted());
        assertTrue(ad.isFinishing());
        waitFor(() -> AdServer.clicks().size() == 2);
        assertEquals("1", AdServer.clicks().get(1).get("type"));
        assertEquals(view.get("ads_id"), AdServer.clicks().get(1).get("ads_id"));
    }

    @Test
    public void inHouseInterstitialButtonsAndNoList() {
        InterstitialAdHouse noList = Robolectric.buildActivity(InterstitialAdHouse.class).setup().get();
        // With no list held, the interstitial closes itself.
        waitFor(noList::isFinishing);

        // A one-entry list makes the random choice certain; its image address is
        // `AppData.inHouseAdsUrl`, which the ad server answers.
        InHouseAdLoader.inHouseAdResponse = "{\"data\":[{\"id\":7,\"package_name\":\"com.example.x\",\"ad_image\":\"" + AppData.inHouseAdsUrl + "\",\"url\":\"https://x.example/\"}]}";
        InterstitialAdHouse ad = Robolectric.buildActivity(InterstitialAdHouse.class).setup().get();
        // Waits for the view post so the button taps happen after the ad has been shown.
        waitFor(() -> AdServer.clicks().size() == 1);
        ad.privacyButton.performClick();
        assertTrue(nextStarted().startsWith(Intent.ACTION_VIEW + " https://adserver.example/application/privacy_policy.html"));
        // The privacy page opens without closing the ad; only the close button finishes it.
        assertFalse(ad.isFinishing());
        ad.closeButton.performClick();
        assertTrue(ad.isFinishing());
    }
}
