/*
 * Robolectric tests that tap through the app's information and navigation screens and check which
 * screen each tap opens. Tile grids are laid out at a fixed large size so every row is bound. Each
 * tap pops the next started intent from the shadow activity, and the target screen is then built
 * from that intent. Tests that need network data point the app at StandIns first and wait for the
 * adapter or image to arrive. The news detail screen reads the feed from
 * AppSessionTracker.sharedNewsItems, which the list screen's fetch fills. The detail screen
 * therefore finishes at once if that field is null.
 */
package jalraTro.vehicleinfo.rtoexam;

import static jalraTro.vehicleinfo.rtoexam.StatusStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.rto.core.AppData;
import app.rto.core.session.AppSessionTracker;
import jalraTro.vehicleinfo.rtoexam.activity.AusteliyasActivity;
import jalraTro.vehicleinfo.rtoexam.activity.DLinfoActivity;
import jalraTro.vehicleinfo.rtoexam.activity.FeedbackActivity;
import jalraTro.vehicleinfo.rtoexam.activity.InformationDlActivity;
import jalraTro.vehicleinfo.rtoexam.activity.InformationRCActivity;
import jalraTro.vehicleinfo.rtoexam.activity.OtherCountryActivity;
import jalraTro.vehicleinfo.rtoexam.activity.PrivacyPolicyActivity;
import jalraTro.vehicleinfo.rtoexam.activity.RCinfoActivity;
import jalraTro.vehicleinfo.rtoexam.activity.RTOExamActivity;
import jalraTro.vehicleinfo.rtoexam.activity.RtoInformationActivity;
import jalraTro.vehicleinfo.rtoexam.activity.RtoNewsActivity;
import jalraTro.vehicleinfo.rtoexam.activity.RtoNewsShowActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SearchMainActivity;
import jalraTro.vehicleinfo.rtoexam.activity.SupervehicalActivity;
import jalraTro.vehicleinfo.rtoexam.activity.UpcomingVehicalActivity;
import stubs.server.StandIns;

/** Information pages, news, other countries and the plain navigation screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /** Lays the list out tall enough for every row to be bound. */
    private static RecyclerView laidOut(RecyclerView list) {
        // An EXACTLY spec of 1080 by 20000 pixels makes the RecyclerView bind every row, so
        // findViewHolderForAdapterPosition returns a holder for each position; at a normal height,
        // off-screen positions would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String asset(Activity activity, String name) throws Exception {
        try (InputStream in = activity.getAssets().open(name)) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty asset would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static String loadedUrl(Activity activity) {
        // Returns the URL most recently passed to loadUrl on the screen's web_view, as recorded by
        // its shadow.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Taps every tile of a grid and opens the page screen with the intent it started. */
    private static void eachTileOpensItsPage(Activity grid, RecyclerView list, String[] names, Class<? extends Activity> pageScreen, String prefix) throws Exception {
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // Lays the list out again on every pass so the holder for position i is bound before
            // it is looked up.
            laidOut(list);
            View tile = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.celebName)).getText().toString());
            tile.performClick();
            Intent intent = shadowOf(grid).getNextStartedActivity();
            assertEquals(pageScreen.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("number", 0));
            Activity page = Robolectric.buildActivity(pageScreen, intent).setup().get();
            assertEquals(names[i], ((TextView) page.findViewById(R.id.texts)).getText().toString());
            String file = prefix + (i + 1) + ".html";
            assertEquals("file:///android_asset/" + file, loadedUrl(page));
            // The file name is the failure message, so a missing or heading-less page names
            // itself; open() throws if the asset is absent.
            assertTrue(file, asset(page, file).contains("<h1>"));
        }
    }

    @Test
    public void searchScreenItemsOpenTheseScreens() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        View[] items = {search.dlInformationLayout, search.rcInformationLayout, search.homeLayout, search.countryLayout,
                search.superVehicleLayout, search.historyLayout, search.moreAppLayout, search.backArrowLayout, search.rtoExamLayout};
        Class<?>[] screens = {InformationDlActivity.class, InformationRCActivity.class, RtoNewsActivity.class, OtherCountryActivity.class,
                SupervehicalActivity.class, UpcomingVehicalActivity.class, RtoInformationActivity.class, PrivacyPolicyActivity.class, RTOExamActivity.class};
        for (int i = 0; i < items.length; i++) {
            // getNextStartedActivity pops one intent per call, so this loop empties the queue;
            // otherwise the next assertion would read an intent left by an earlier tap.
            while (shadowOf(search).getNextStartedActivity() != null) {
                // drop what earlier taps started (the in-house ad fallback)
            }
            items[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void nearRtoOpensMapsOnlyWhenTheMapsAppCanTakeIt() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        while (shadowOf(search).getNextStartedActivity() != null) {
        }
        search.nearRtoLayout.performClick();
        // With no activity registered that can take the maps intent, the tap starts nothing.
        assertNull(shadowOf(search).getNextStartedActivity());

        Intent maps = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=near me rto office")).setPackage("com.google.android.apps.maps");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.google.android.apps.maps";
        info.activityInfo.name = "Maps";
        // The intent registered here must match the one the screen builds in action, data and
        // package; otherwise the screen still finds no handler and starts nothing.
        shadowOf(search.getPackageManager()).addResolveInfoForIntent(maps, info);
        search.nearRtoLayout.performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals("geo:0,0?q=near me rto office", started.getDataString());
        assertEquals("com.google.android.apps.maps", started.getPackage());
    }

    @Test
    public void dlInformationTilesOpenTheirSevenPages() throws Exception {
        InformationDlActivity grid = Robolectric.buildActivity(InformationDlActivity.class).setup().get();
        eachTileOpensItsPage(grid, grid.recyclerView, AppData.serviceNames, DLinfoActivity.class, "dl");
    }

    @Test
    public void rcInformationTilesOpenTheirFourteenPages() throws Exception {
        InformationRCActivity grid = Robolectric.buildActivity(InformationRCActivity.class).setup().get();
        eachTileOpensItsPage(grid, grid.recyclerView, AppData.registrationNames, RCinfoActivity.class, "rc");
    }

    @Test
    public void newsListShowsTheFeedAndOpensTheTappedItem() {
        // Points the app's URLs at StandIns before the activity is built, because creation starts
        // the feed fetch.
        StandIns.pointAppAtThem();
        RtoNewsActivity news = Robolectric.buildActivity(RtoNewsActivity.class).setup().get();
        // The adapter is set only once the feed has arrived, so a null adapter means the data is
        // still loading.
        waitFor(() -> news.newsRecyclerView.getAdapter() != null);
        RecyclerView list = laidOut(news.newsRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        RtoNewsActivity.NewsAdapter.NewsViewHolder row = (RtoNewsActivity.NewsAdapter.NewsViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Digital documents are valid on the road", row.titleView.getText().toString());
        // the image comes from the stand-in and its listener hides the row's loading layout
        waitFor(() -> row.tabLayout.getVisibility() == View.GONE && row.thumbImage.getDrawable() != null);

        row.itemView.performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        // The "abc" extra carries the tapped adapter position, here 1.
        assertEquals(1, intent.getIntExtra("abc", -1));
        RtoNewsShowActivity show = Robolectric.buildActivity(RtoNewsShowActivity.class, intent).setup().get();
        assertEquals("Digital documents are valid on the road", show.headlineView.getText().toString());
        assertTrue(show.descriptionView.getText().toString().contains("DigiLocker"));
        assertTrue(show.description2View.getText().toString().contains("traffic officer"));
    }

    @Test
    public void newsItemRecreatedAfterTheProcessDiedClosesToTheList() {
        AppSessionTracker.sharedNewsItems = null; // a new process has not fetched the feed
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RtoNewsShowActivity.class).putExtra("abc", 1);
        // With no shared feed, the detail screen finishes during setup instead of trying to read
        // item 1.
        assertTrue(Robolectric.buildActivity(RtoNewsShowActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void australiaRowsOpenTheirDialogsAndLinksOpenTheirPages() {
        OtherCountryActivity countries = Robolectric.buildActivity(OtherCountryActivity.class).setup().get();
        countries.findViewById(R.id.country_australia).performClick();
        Intent intent = shadowOf(countries).getNextStartedActivity();
        assertEquals(AusteliyasActivity.class.getName(), intent.getComponent().getClassName());
        AusteliyasActivity australia = Robolectric.buildActivity(AusteliyasActivity.class, intent).setup().get();

        int[] rows = {R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_fore, R.id.ll_five, R.id.ll_six};
        // rows and hosts are paired by index: option_one in the dialog of rows[i] must open a page
        // on hosts[i].
        String[] hosts = {"online.transport.wa.gov.au", "www.vicroads.vic.gov.au", "www.service.transport.qld.gov.au",
                "rego.act.gov.au", "my.service.nsw.gov.au", "nt.gov.au"};
        for (int i = 0; i < rows.length; i++) {
            australia.findViewById(rows[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.option_one).performClick();
            Intent view = shadowOf(australia).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(hosts[i], view.getData().getHost());
            // Following a link also dismisses the dialog, so the next row's tap starts from no
            // open dialog.
            assertFalse(dialog.isShowing());
        }
        // the first row's dialog has three links
        australia.findViewById(R.id.ll_one).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Australia", ((TextView) dialog.findViewById(R.id.headertv)).getText().toString());
        dialog.findViewById(R.id.option_three).performClick();
        // The first row's third link opens a different page, checked by its path rather than its
        // host.
        assertEquals("/webExternal/driver/", shadowOf(australia).getNextStartedActivity().getData().getPath());
        assertFalse(dialog.isShowing());
    }

    private static void vehicleListShowsItsRows(Activity screen, RecyclerView list, int count, String firstName) {
        // Lays the list out before counting so row 0 is bound and can be read.
        laidOut(list);
        assertEquals(count, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(firstName, ((TextView) row.findViewById(R.id.vehicle_name)).getText().toString());
        // Glide loads the bundled picture; the image listener hides the row's progress bar
        waitFor(() -> row.findViewById(R.id.vehicle_progress).getVisibility() == View.GONE);
    }

    @Test
    public void superAndUpcomingVehicleListsShowTheirData() {
        SupervehicalActivity supers = Robolectric.buildActivity(SupervehicalActivity.class).setup().get();
        // The super-vehicle list has 6 rows and the upcoming list has 5, each checked by the name
        // on its first row.
        vehicleListShowsItsRows(supers, supers.recyclerView, 6, "Bugatti Chiron");
        UpcomingVehicalActivity upcoming = Robolectric.buildActivity(UpcomingVehicalActivity.class).setup().get();
        vehicleListShowsItsRows(upcoming, upcoming.recyclerView, 5, "Tata Sierra EV");
    }

    @Test
    public void rtoInformationPrivacyPolicyAndFeedbackShowWhatTheyAre() throws Exception {
        RtoInformationActivity info = Robolectric.buildActivity(RtoInformationActivity.class).setup().get();
        assertEquals("file:///android_asset/rto_information.html", loadedUrl(info));
        assertTrue(asset(info, "rto_information.html").contains("Regional Transport Office"));

        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("Privacy policy", ((TextView) privacy.findViewById(R.id.texts)).getText().toString());
        assertEquals("file:///android_asset/privacy_policy.html", loadedUrl(privacy));

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Sending with empty text sets an error on the field and leaves the screen open.
        feedback.findViewById(R.id.feedback_send).performClick();
        assertNotNull(((EditText) feedback.findViewById(R.id.feedback_text)).getError());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("More states please");
        feedback.findViewById(R.id.feedback_send).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        // The started intent is a chooser, and the ACTION_SEND intent with the typed text is
        // wrapped inside it under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("More states please", send.getStringExtra(Intent.EXTRA_TEXT));
        // After a valid send the screen finishes.
        assertTrue(feedback.isFinishing());
    }
}
