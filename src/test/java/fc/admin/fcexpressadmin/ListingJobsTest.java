/*
 * Robolectric tests that open the listing, search, filter and boutique screens against a local
 * server and check what those screens show and send back. The server is started once for the
 * class, and AppBootstrap.init runs again before each test. Each screen is opened by handing an
 * intent with its extras to Start.open. The helpers click a view, then run settle, which advances
 * the main looper and waits on the network. Assertions read the visible text through Start.texts,
 * or find a view by its leading text with withText. A filter flow follows one path: tapping the
 * filter bar yields the activity started for a result, that intent is opened as the filter screen,
 * a pick is applied, and the result is handed back to the listing with receiveResult before the
 * count is read again.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.shop.category.BoutiqueSection;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import fc.admin.fcexpressadmin.activity.FilterSearchActivity;
import fc.admin.fcexpressadmin.activity.ProductMainActivity;
import fc.admin.fcexpressadmin.activity.SearchListingActivity;
import fc.admin.fcexpressadmin.boutique.BoutiqueActivity;
import fc.admin.fcexpressadmin.boutique.BoutiqueFilterActivity;
import fc.admin.fcexpressadmin.boutique.BoutiqueListingActivity;
import filters.FilterGroup;
import server.LocalServer;
import tracking.EventTracker;

/** Product listing, search, filters and boutiques against the local server's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListingJobsTest {

    /**
     * Runs once per class, so every test shares one server on the default port and whatever state
     * that server holds.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * Runs before every test, not once per class, so each screen starts from a freshly initialised
     * app.
     */
    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    @Test
    public void categoryListingShowsItsProductsAndCount() throws Exception {
        // The test expects category "2" to be titled Toys and to hold three products; count reads
        // the text of tvListingCount.
        Activity listing = listing(ProductMainActivity.class, "cat_Id", "2");
        assertEquals("Toys", ((BaseActivity) listing).tvTitle.getText().toString());
        assertEquals("3 Products", count(listing));
        String shown = text(listing.findViewById(R.id.rvListing));
        assertTrue(shown, shown.contains("Playbox Plush Elephant Blue") && shown.contains("Playbox Plush Elephant Pink")
                && shown.contains("Playbox Animal Jigsaw Puzzle 24 pcs"));
        // The absence of a Diapers product shows that the listing keeps to the one category rather
        // than the whole catalogue.
        assertFalse(shown, shown.contains("Diapers"));
    }

    @Test
    public void anOfflineListingOffersRetryThatLoadsIt() throws Exception {
        // The current network info is saved here so it can be restored later; setting it to null
        // makes getActiveNetworkInfo report no connection.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Activity listing = listing(ProductMainActivity.class, "cat_Id", "2");
        String shown = text(listing.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Internet connection not available") && !shown.contains("Playbox"));

        // The saved info is restored before Retry is tapped, so the reload finds a connection;
        // otherwise the offline message would stay.
        shadowOf(network).setActiveNetworkInfo(online);
        // withText finds the first visible TextView whose text starts with "Retry", and tap clicks
        // it and lets the reload settle.
        tap(listing, withText(listing.getWindow().getDecorView(), "Retry"));
        shown = text(listing.getWindow().getDecorView());
        assertFalse(shown, shown.contains("Internet connection not available"));
        assertEquals("3 Products", count(listing));
    }

    @Test
    public void searchListsTheMatchingProductsUnderTheTerm() throws Exception {
        Activity search = listing(SearchListingActivity.class, "search_term", "romper");
        // For a search, the title shows the search term itself rather than a category name.
        assertEquals("romper", ((BaseActivity) search).tvTitle.getText().toString());
        assertEquals("2 Products", count(search));
        String shown = text(search.findViewById(R.id.rvListing));
        assertTrue(shown, shown.contains("Cotton Kids Half Sleeve Romper Blue") && shown.contains("Cotton Kids Frill Romper Pink"));
        assertFalse(shown, shown.contains("T-Shirt"));
    }

    @Test
    public void aBrandPickedInTheFiltersReloadsTheListing() throws Exception {
        Activity listing = listing(ProductMainActivity.class, "cat_Id", "1");
        assertEquals("4 Products", count(listing));
        // tap returns the activity the listing started for a result; the test expects the filter
        // bar to use request code 1990.
        ShadowActivity.IntentForResult asked = tap(listing, listing.findViewById(R.id.llFilterBar));
        assertEquals(1990, asked.requestCode);
        // Robolectric records the started intent but does not open the screen, so the test opens
        // the filter screen itself from that intent.
        FilterSearchActivity filters = (FilterSearchActivity) Start.open(asked.intent);
        showGroup(filters, "Brands");
        tap(filters, withText(filters.findViewById(R.id.rvFilter), "Tiny Steps"));
        tap(filters, filters.findViewById(R.id.ripApply));

        assertTrue(filters.isFinishing());
        // Apply finishes the filter screen with result code 1991 and puts the picked brand's id,
        // "102", under STR_BRANDS in the APPLY_FILTER_DATA bundle.
        assertEquals(1991, shadowOf(filters).getResultCode());
        Intent result = shadowOf(filters).getResultIntent();
        assertEquals("102", result.getBundleExtra("APPLY_FILTER_DATA").getString("STR_BRANDS"));
        // The result is handed back to the listing by hand, since Robolectric does not route it;
        // settle then gives the reload time, and the count drops from 4 to 2.
        shadowOf(listing).receiveResult(asked.intent, 1991, result);
        settle();
        assertEquals("2 Products", count(listing));
        String shown = text(listing.findViewById(R.id.rvListing));
        assertTrue(shown, shown.contains("Tiny Steps Baby Wipes 80 pcs") && shown.contains("Tiny Steps Aloe Baby Wipes Pack of 3"));
        assertFalse(shown, shown.contains("Softy"));
    }

    @Test
    public void aRatingPickedInTheFiltersComesBackApplied() throws Exception {
        Activity listing = listing(ProductMainActivity.class, "cat_Id", "1");
        FilterSearchActivity filters = (FilterSearchActivity) Start.open(tap(listing, listing.findViewById(R.id.llFilterBar)).intent);
        showGroup(filters, "Rating");
        // The "4 and above" choice comes back as "4" under STR_RATING.
        tap(filters, withText(filters.findViewById(R.id.rvFilter), "4 and above"));
        tap(filters, filters.findViewById(R.id.ripApply));

        assertEquals(1991, shadowOf(filters).getResultCode());
        assertEquals("4", shadowOf(filters).getResultIntent().getBundleExtra("APPLY_FILTER_DATA").getString("STR_RATING"));
    }

    @Test
    public void cancelledFiltersLeaveTheListing() throws Exception {
        Activity listing = listing(ProductMainActivity.class, "cat_Id", "1");
        ShadowActivity.IntentForResult asked = tap(listing, listing.findViewById(R.id.llFilterBar));
        FilterSearchActivity filters = (FilterSearchActivity) Start.open(asked.intent);
        showGroup(filters, "Brands");
        tap(filters, withText(filters.findViewById(R.id.rvFilter), "Softy"));
        // Cancel finishes with code 1992 and no result intent, so the Softy pick is dropped and
        // the listing keeps its 4 products.
        tap(filters, filters.findViewById(R.id.ripCancel));
        assertTrue(filters.isFinishing());
        assertEquals(1992, shadowOf(filters).getResultCode());
        assertNull(shadowOf(filters).getResultIntent());
        shadowOf(listing).receiveResult(asked.intent, 1992, null);
        settle();
        assertEquals("4 Products", count(listing));
    }

    @Test
    public void boutiquesShowTheirTabsAndTodaysLiveBoutiques() throws Exception {
        // The boutique screen is opened with the today's-boutique section and a "home" ref_Tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoutiqueActivity.class)
                .putExtra("event_type", BoutiqueSection.TODAYS_BOUTIQUE).putExtra("ref_Tag", "home");
        Activity boutiques = Start.open(intent);
        String tabs = text(boutiques.findViewById(R.id.tabs));
        for (String tab : new String[]{"New Today", "Best Sellers", "Last Day", "Premium Brands", "Upcoming"}) {
            assertTrue(tabs, tabs.contains(tab));
        }
        // New today: the live boutique that started within a day; not the older one, nor the one still to come
        String today = text(boutiques.findViewById(R.id.view_pager));
        assertTrue(today, today.contains("Diaper Days") && today.contains("Coupon: DIAPER10"));
        assertFalse(today, today.contains("Cuddly Toys Week") || today.contains("Romper Carnival"));

        // The click goes to the parent of the "Diaper Days" text rather than to the text itself;
        // the offer it opens must carry moid 501.
        ShadowActivity.IntentForResult opened = tap(boutiques, (View) withText(boutiques.findViewById(R.id.view_pager), "Diaper Days").getParent());
        assertEquals(BoutiqueListingActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("501", ((PageTypeModel2) opened.intent.getSerializableExtra("page_type_model")).getMoid());
    }

    @Test
    public void boutiqueListingShowsTheBoutiquesProducts() throws Exception {
        Activity listing = boutiqueListing("502");
        String shown = text(listing.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Cuddly Toys Week (2 Products)"));
        assertTrue(shown, shown.contains("Playbox Plush Elephant Blue") && shown.contains("Playbox Plush Elephant Pink"));
        assertFalse(shown, shown.contains("Jigsaw"));
        // the boutique ends 100 hours after the server started: counted down from the server's time
        TextView left = listing.findViewById(R.id.tvRemainingTimmerText);
        // 100 hours is 4 days and 4 hours, so "Ends in 4d 0" checks the day count and the first
        // hour digit. The prefix still holds despite the time the test itself takes.
        assertTrue(left.getText().toString(), left.isShown() && left.getText().toString().startsWith("Ends in 4d 0"));
    }

    @Test
    public void aBoutiqueFilterPickComesBackApplied() throws Exception {
        Activity listing = boutiqueListing("502");
        // On a boutique listing, the filter screen is reached through llVisualFilter, not
        // llFilterBar.
        ShadowActivity.IntentForResult asked = tap(listing, listing.findViewById(R.id.llVisualFilter));
        BoutiqueFilterActivity filters = (BoutiqueFilterActivity) Start.open(asked.intent);
        showGroup(filters, "Colors");
        tap(filters, withText(filters.findViewById(R.id.rvFilter), "Pink"));
        tap(filters, filters.findViewById(R.id.ripApply));

        assertTrue(filters.isFinishing());
        assertEquals(1991, shadowOf(filters).getResultCode());
        Intent result = shadowOf(filters).getResultIntent();
        // A boutique filter's pick comes back as a serialized PageTypeModel2 under PAGETYPEMODEL,
        // not as strings; the test expects Pink to be color "3".
        PageTypeModel2 picked = (PageTypeModel2) result.getBundleExtra("APPLY_FILTER_DATA").getSerializable("PAGETYPEMODEL");
        assertEquals("3", picked.getColor());
        shadowOf(listing).receiveResult(asked.intent, 1991, result);
        settle();
        String shown = text(listing.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Playbox Plush Elephant Pink"));
        assertFalse(shown, shown.contains("Playbox Plush Elephant Blue"));
    }

    @Test
    public void aBoutiqueListingSortedPriceLowToHighHasThatSortChecked() throws Exception {
        PageTypeModel2 model = new PageTypeModel2();
        model.setMoid("502");
        model.setPageTypeValue("boutique");
        model.setBoutiquetype("newtoday");
        model.setSort("pricelowtohigh"); // the sort keyword of a page type link
        Activity listing = Start.open(new Intent(RuntimeEnvironment.getApplication(), BoutiqueListingActivity.class).putExtra("page_type_model", model));
        tap(listing, listing.findViewById(R.id.llSort));
        // Tapping sort shows an AlertDialog, and the item checked in its list must be the label
        // that matches the model's sort keyword.
        ListView choices = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Price: Low to High", choices.getItemAtPosition(choices.getCheckedItemPosition()));
    }

    private static Activity listing(Class<? extends Activity> screen, String key, String value) throws Exception {
        // Each listing gets KEY_SCREENTYPE 1505 plus one extra that picks what it lists: a
        // category id or a search term.
        return Start.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value).putExtra("KEY_SCREENTYPE", 1505));
    }

    /** A boutique's listing as the boutique screen opens it. */
    private static Activity boutiqueListing(String moid) throws Exception {
        PageTypeModel2 model = new PageTypeModel2();
        model.setMoid(moid);
        model.setPageTypeValue("boutique");
        model.setBoutiquetype("newtoday");
        return Start.open(new Intent(RuntimeEnvironment.getApplication(), BoutiqueListingActivity.class).putExtra("page_type_model", model));
    }

    /** Opens the filter group of that type in the filter screen's title list. */
    private static void showGroup(Activity filters, String type) {
        ListView titles = filters.findViewById(R.id.lvFilterTitle);
        // The index of a group in EventTracker's filterGroups is used as its position in the title
        // list, so the two must be in the same order. The type is matched without regard to case.
        for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {
            if (((FilterGroup) EventTracker.getInstance().filterGroups.get(i)).getType().equalsIgnoreCase(type)) {
                // The click is made by position with no view, and settle lets the chosen group's
                // options show before the caller looks for them.
                titles.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no filter group " + type);
    }

    /** Taps the view, lets what it started run, and gives the screen it started for a result (or null). */
    private static ShadowActivity.IntentForResult tap(Activity screen, View view) {
        assertNotNull("nothing to tap", view);
        // A null view fails here with a clear message instead of a NullPointerException.
        view.performClick();
        settle();
        // This returns null when the click started nothing for a result. Each call consumes one
        // started entry, so a later tap sees only the screens started after it.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Runs the main looper a few seconds ahead, with time for the local server's answers. */
    private static void settle() {
        // Five rounds of one second each move the looper 5 s ahead, and the network wait after
        // each round lets answers that came in between get their callbacks run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }

    /** The listing's product count as the screen shows it. */
    private static String count(Activity listing) {
        return ((TextView) listing.findViewById(R.id.tvListingCount)).getText().toString();
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        // Start.texts gathers the text under the view into out, which is returned as one string.
        Start.texts(view, out);
        return out.toString();
    }

    /** The first shown text view under root whose text starts with prefix. */
    private static TextView withText(View root, String prefix) {
        // Only visible views count, so a hidden view with the same text is skipped. The search is
        // depth-first in child order and returns the first match, or null, which tap reports as
        // "nothing to tap".
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(prefix)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
