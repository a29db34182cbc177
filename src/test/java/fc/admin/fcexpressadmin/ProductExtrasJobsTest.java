/*
 * Drives the premium store, its brand listing, frequently bought together, the zoom pager and the
 * you-may-like cards under Robolectric with native graphics, against a local server started once
 * per class. Before each test the UserProfileManager and UserSession singletons are cleared by
 * reflection and AppBootstrap.init runs again. Screens are opened with Start.open and read with
 * ShopSectionsJobsTest.shown, and the next screen is taken from the shadow's started-activity
 * queue. Each test also passes its screen to Start.write under a name. Where a screen loads from
 * the server, a test polls Start.waitForNetwork up to twenty times until what it waits for
 * appears.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import fc.admin.fcexpressadmin.activity.FBTOnCartsActivity;
import fc.admin.fcexpressadmin.activity.ZoomViewNewActivity;
import fc.admin.fcexpressadmin.fragment.YMLFBTFragment;
import fc.admin.fcexpressadmin.premiumbrands.BrandListingActivity;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import app.model4.ListingProductModel;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.app.utils.AppUtils;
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
            // The field is found by its name, so a rename in either class breaks this setup.
            Field instance = session.getDeclaredField("instance");
            instance.setAccessible(true);
            // The static field ignores the receiver, so both arguments are null; the next
            // getInstance builds a fresh singleton.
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

        // a category's brand opens that brand's products of the category, with its filters
        android.view.View header = (android.view.View) LegacyScreensJobsTest.withText(store.getWindow().getDecorView(), "Footwear & Others").getParent();
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The brand grid is looked up inside the header's own parent, so it must be the grid of
        // this category and not of another.
        GridView brands = ((android.view.View) header.getParent()).findViewById(R.ViewIds.GridView_toolbar);
        // getView with no recycled view builds the first cell straight from the adapter, so the
        // click works even if the grid has not laid out its children.
        brands.getAdapter().getView(0, null, brands).performClick(); // Playbox
        PageTypeModel2 category = (PageTypeModel2) shadowOf(store).getNextStartedActivity().getSerializableExtra("page_type_model");
        // The brand, subcategory and sale fields are joined into one string so that a failure
        // shows all three.
        assertEquals("103|32|1", category.getBrandId() + "|" + category.getSubCatId() + "|" + category.getSale());

        GridView topBrands = store.findViewById(R.id.premiumGridView);
        // The child index, position and id are all 2; this matches only while the grid shows its
        // items from the first one with nothing scrolled off.
        topBrands.performItemClick(topBrands.getChildAt(2), 2, 2); // Playbox
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(BoutiqueListingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", ((PageTypeModel2) next.getSerializableExtra("page_type_model")).getBrandId());
        // The intent taken from the queue is opened, so the listing gets exactly what the store
        // started it with.
        Activity listing = Start.open(next);
        Start.write("premium-brand-products", listing);
        shown = ShopSectionsJobsTest.shown(listing);
        // The brand's own product must be listed and a product of another brand must not.
        assertTrue(shown, shown.contains("Playbox Plush Elephant Blue") && !shown.contains("Softy Taped Diapers"));
    }

    @Test
    public void theZoomPagerOpensAtTheChosenPictureAndAThumbnailTurnsToItsPicture() throws Exception {
        ArrayList<ImageItem> images = new ArrayList<>();
        // Three images on the local server; pos 1 asks the pager to open at the second one.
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

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so all
        // three thumbnails must be on screen for this click to work.
        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aPremiumListingShowsItsBrandOptionsAndListsTheProductsItsFilterScreenHandsBack() throws Exception {
        PageTypeModel2 model = new PageTypeModel2();
        // The page model is built by hand for one premium brand, as the store would hand it over.
        model.setBrandId("104");
        model.setSort("Popularity");
        model.setPageTypeForPremium("SINGLE_BRAND_MODEL");
        model.setPageTypeValue("premium");
        Activity listing = Start.open(new Intent(RuntimeEnvironment.getApplication(), BrandListingActivity.class).putExtra("page_type_model", model));
        // The share label appears only with the brand options.
        assertTrue(ShopSectionsJobsTest.shown(listing), ShopSectionsJobsTest.shown(listing).contains(listing.getString(R.string.share))); // the brand options

        // the filter screen hands the listing its page model back
        Bundle filters = new Bundle();
        // The filter bundle carries the model under PAGETYPEMODEL and is wrapped in the result
        // intent under APPLY_FILTER_DATA.
        filters.putSerializable("PAGETYPEMODEL", model);
        // onActivityResult is protected, so it is fetched from Activity and made accessible;
        // invoke still runs the listing's own override.
        java.lang.reflect.Method result = android.app.Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // Request code 1 and result code 1991 go in with the filter intent.
        result.invoke(listing, 1, 1991, new Intent().putExtra("APPLY_FILTER_DATA", filters));
        // Stops early once a heading with "Products)" is shown, after at most twenty waits.
        for (int i = 0; i < 20 && !ShopSectionsJobsTest.shown(listing).contains("Products)"); i++) Start.waitForNetwork();
        Start.write("premium-brand-listing", listing);
        String shown = ShopSectionsJobsTest.shown(listing);
        // the filter's URL part is left empty (applyFilterUrl), so the whole catalogue is listed
        assertTrue(shown, shown.contains("Premium Baby and Kids Products (10 Products)") && shown.contains("Softy Taped Diapers Small 72 pcs")
                && shown.contains("Filters") && shown.contains("Sort: Popularity"));
    }

    @Test
    public void frequentlyBoughtTogetherListsWhatWasOrderedWithTheProductAndAddsOneToTheCart() throws Exception {
        // Signs a user in first, so that the add goes to that user's server cart.
        ShopSectionsJobsTest.signIn("asha.rao@example.test", "Asha#2024");
        ListingProductModel added = new ListingProductModel();
        added.setProductId("1003");
        added.setProductCatId("1");
        added.setSubCatId("12");
        // The cast picks the Serializable overload of putExtra for the product model.
        Activity fbt = Start.open(new Intent(RuntimeEnvironment.getApplication(), FBTOnCartsActivity.class).putExtra("key_listing_product_detail", (java.io.Serializable) added));
        Start.write("frequently-bought-together", fbt);
        String shown = ShopSectionsJobsTest.shown(fbt);
        // The page must list products bought together with 1003 and leave out 1003 itself, the
        // wipes.
        assertTrue(shown, shown.contains("Frequently bought together") && shown.indexOf("Softy Taped Diapers Small 72 pcs") >= 0
                && shown.contains("Cotton Kids Printed T-Shirt Yellow") && !shown.contains("Tiny Steps Baby Wipes 80 pcs"));

        // The product list is the first child of fbtLayout.
        RecyclerView products = (RecyclerView) ((android.view.ViewGroup) fbt.findViewById(R.id.fbtLayout)).getChildAt(0);
        PrefsStore prefs = new PrefsStore(fbt);
        int before = Integer.parseInt(prefs.getCartProductCount());
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvFbtAddToCart).performClick(); // Softy Taped Diapers Small
        // Polls until the count changes, giving up after twenty waits; the assertion below then
        // needs exactly one more.
        for (int i = 0; i < 20 && Integer.parseInt(prefs.getCartProductCount()) == before; i++) Start.waitForNetwork();
        Start.write("frequently-bought-together-added", fbt);
        assertEquals(before + 1, Integer.parseInt(prefs.getCartProductCount()));
        // the added-to-cart dialog shows the product's selling price, worked out from its MRP and discount
        android.view.View dialog = ((androidx.appcompat.app.AppCompatActivity) fbt).getSupportFragmentManager().findFragmentByTag("AppCompatDialogFragment").getView();
        // With an MRP of 1438 and 50% off, 1438 × 0.5 = 719.
        assertEquals("₹ 719", ((android.widget.TextView) dialog.findViewById(R.id.regular_price)).getText().toString());
        // the cart the server now holds for the user
        assertTrue(AppUtils.getStoredString(fbt, "cartcookie"), AppUtils.getStoredString(fbt, "cartcookie").contains("1001^1*"));
    }

    @Test
    public void youMayLikeCardsShowTheirProductsAndOneOpensItsPage() throws Exception {
        // A plain Activity, created, started and resumed by setup, hosts the cards on their own.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<models.ProductItem> items = new ArrayList<>();
        // org.json accepts single quotes and unquoted keys, so the JSON can be written inline.
        items.add(new models.ProductItem(new JSONObject("{productId:'1005',title:'Playbox Plush Elephant Blue',description:'Playbox Plush Elephant Blue',mrp:958,price:958,discount:50,comboFlag:''}")));
        items.add(new models.ProductItem(new JSONObject("{productId:'1008',title:'Cotton Kids Half Sleeve Romper Blue',description:'Cotton Kids Half Sleeve Romper Blue',mrp:718,price:718,discount:50,comboFlag:''}")));
        // The cards are a view here: the host shows them as its content, and the list is their
        // first child.
        YMLFBTFragment cards = new YMLFBTFragment(host, items, null, new ViewPager(host), 1);
        host.setContentView(cards);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ShopSectionsJobsTest.shown(host);
        // The shown prices follow from MRP and discount, not from the price field: 958 × 0.5 = 479
        // and 718 × 0.5 = 359.
        assertTrue(shown, shown.contains("Playbox Plush Elephant Blue") && shown.contains("₹ 479") && shown.contains("₹ 359"));

        RecyclerView list = (RecyclerView) cards.getChildAt(0);
        // Clicks the second card, product 1008.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // String.valueOf turns a missing intent into "null" in the message, and the null check
        // keeps the extras call from failing first.
        assertTrue(String.valueOf(next), next != null && String.valueOf(next.getExtras()).contains("1008"));
    }
}
