package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import adapters.OfferAdapter;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import fc.admin.fcexpressadmin.activity.OfferZoneActivity;
import server.LocalServer;

/**
 * The native offer zone, opened as IntentUtilsCommon.openOfferZoneActivity starts it (nothing in the app calls that):
 * the page id's seeded rows in page order, and a banner tapped opens the offer it links to, with its seeded products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfferZoneJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before this screen
    }

    @Test
    public void theOfferZoneShowsItsSeededRowsAndABannerOpensItsOffer() throws Exception {
        Activity zone = Start.open(new Intent(RuntimeEnvironment.getApplication(), OfferZoneActivity.class)
                .putExtra("key_pageid", "7001").putExtra("ref_Tag", "home"));
        Start.write("offer-zone", zone);
        assertEquals("Mega Offer Zone", ((BaseActivity) zone).toolbarTitle.getText().toString());

        // rotating banners, the sections' tabs, each section (its four-row banners under one card), the free-height
        // banner, the untitled banner; a countdown for an offer that counts down
        RecyclerView rows = zone.findViewById(R.id.layoutMain);
        List<Integer> types = new ArrayList<>();
        for (OfferAdapter.Item item : ((OfferAdapter) rows.getAdapter()).getItems()) types.add(rows.getAdapter().getItemViewType(types.size()));
        assertEquals(List.of(0, 2, 1, 6, 6, 4, 3, 6), types);
        View deal = row(rows, "Flat 30% off on baby care");
        assertEquals("Deals of the day", ((TextView) deal.findViewById(R.id.tvStripTitle)).getText().toString());
        assertTrue(((TextView) deal.findViewById(R.id.tvCouponCode)).getText().toString().contains("CARE30"));
        assertTrue(((TextView) deal.findViewById(R.id.tvTimeLeft)).getText().toString().startsWith("04h 59m"));
        assertEquals(View.GONE, row(rows, "Puzzles from Rs. 359").findViewById(R.id.tvStripTitle).getVisibility());

        deal.findViewById(R.id.ivBanner).performClick();
        Start.waitForNetwork();
        Intent offer = shadowOf(zone).getNextStartedActivity();
        assertNotNull(offer);
        assertEquals("521", ((PageTypeModel2) offer.getSerializableExtra("page_type_model")).getMoid());
        String page = Start.pageText(ShopJobsTest.shown(Start.open(offer))); // the offer's seeded products
        assertTrue(page, page.contains("2 Products") && page.contains("Tiny Steps Baby Wipes 80 pcs") && page.contains("Tiny Steps Aloe Baby Wipes Pack of 3"));
    }

    @Test
    public void aLogoutAfterTheOfferZoneFailedToLoadLeavesItOnItsRetryScreen() throws Exception {
        Activity zone = Start.open(new Intent(RuntimeEnvironment.getApplication(), OfferZoneActivity.class)
                .putExtra("key_pageid", "7999").putExtra("ref_Tag", "home")); // no such page: no rows are built
        zone.sendBroadcast(new Intent("action.LOGOUT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(zone.isFinishing());
    }

    /** The shown row whose heading reads this text. */
    private static View row(RecyclerView rows, String heading) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView header = rows.getChildAt(i).findViewById(R.id.text_top_header);
            if (header != null && header.getText().toString().equals(heading)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + heading);
    }
}
