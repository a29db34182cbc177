package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.config4.UserProfileManager;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import fc.admin.fcexpressadmin.activity.ZoomViewNewActivity;
import fc.admin.fcexpressadmin.boutique.BoutiqueListingActivity;
import fc.admin.fcexpressadmin.premiumbrands.PremiumActivity;
import model.ShareModel;
import models.ImageItem;
import server.LocalServer;
import yc.UserSession;

/** The premium store, its brand listing, frequently bought together, product information and the zoom pager, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductExtrasJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        for (Class<?> session : new Class<?>[]{UserProfileManager.class, UserSession.class}) {
            Field instance = session.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
    }

    @Test
    public void thePremiumStoreShowsItsBrandsAndBestSellersAndATopBrandListsThatBrandsProducts() throws Exception {
        Activity store = Start.open(new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class));
        Start.write("premium-store", store);
        String shown = ShopSectionsJobsTest.shown(store);
        assertTrue(shown, shown.contains("Premium Store") && shown.contains("Playbox") && shown.contains("Baby Clothes")
                && shown.contains("Footwear & Others"));
        assertTrue(shown, shown.indexOf("Cotton Kids Frill Romper Pink") < shown.indexOf("Tiny Steps Baby Wipes 80 pcs")); // best rated first

        GridView topBrands = store.findViewById(R.id.premiumGridView);
        topBrands.performItemClick(topBrands.getChildAt(2), 2, 2); // Playbox
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(BoutiqueListingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", ((PageTypeModel2) next.getSerializableExtra("page_type_model")).getBrandId());
        Activity listing = Start.open(next);
        Start.write("premium-brand-products", listing);
        shown = ShopSectionsJobsTest.shown(listing);
        assertTrue(shown, shown.contains("Playbox Plush Elephant Blue") && !shown.contains("Softy Taped Diapers"));
    }

    @Test
    public void theZoomPagerOpensAtTheChosenPictureAndAThumbnailTurnsToItsPicture() throws Exception {
        ArrayList<ImageItem> images = new ArrayList<>();
        for (String id : new String[]{"1005", "1006", "1007"}) images.add(new ImageItem("http://127.0.0.1:8089/img/p" + id + ".jpg", false, ""));
        Activity zoom = Start.open(new Intent(RuntimeEnvironment.getApplication(), ZoomViewNewActivity.class)
                .putParcelableArrayListExtra("images", images).putExtra("pos", 1)
                .putExtra("share_model", new ShareModel(1, "http://127.0.0.1:8089/product/1006", "http://127.0.0.1:8089/img/p1006.jpg")));
        Start.write("zoom-view", zoom);
        ViewPager pager = zoom.findViewById(R.id.ivProduct);
        RecyclerView thumbnails = zoom.findViewById(R.id.rvBottomView);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, thumbnails.getAdapter().getItemCount());

        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }
}
