package helpers;

import android.content.Intent;

import java.util.ArrayList;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import model.ProductDetailIntentModel;
import events.AnalyticsEvent;
import fc.admin.fcexpressadmin.activity.ZoomViewNewActivity;
import models.ImageItem;

/**
 * Opens the screens a product page's sections lead to.
 */
public class HomeNavigator {

    /** The product page of the event's product, as openProductDetail. */
    public static void navigate(AnalyticsEvent event) {
        openProductDetail(event);
    }

    /** Opens the product page of the event's product (a variant opens on its parent's page with the variant chosen). */
    public static void openProductDetail(AnalyticsEvent event) {
        String pageId = event.isVariant() ? event.getParentProductId() : event.getProductId();
        ProductDetailIntentModel model = new ProductDetailIntentModel(event.getContext(), false, pageId, event.getProductId(), new PageTypeModel2(), event.getSource());
        // where a listing showed it
        model.setPageInfo(event.getPageNumber(), event.getPageType(), event.getPosition(), event.getViewType(), event.getSort());
        model.setPageSource(event.getPageSource());
        model.setFromListing(event.isFromListing());
        BootHelper.openProductDetails(model);
    }

    /** Shows the picture at the event's address (its product id) full screen, in the zoom pager. */
    public static void showImagePreview(AnalyticsEvent event) {
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(new ImageItem(event.getProductId(), false, ""));
        event.getContext().startActivity(new Intent(event.getContext(), ZoomViewNewActivity.class).putParcelableArrayListExtra("images", images));
    }
}
