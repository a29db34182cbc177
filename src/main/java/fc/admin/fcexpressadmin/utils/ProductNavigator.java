/*
 * Turns a listing's ProductOpenParams into a ProductDetailIntentModel, carrying the product id,
 * page source and clear-top flag, and hands it to BootHelper to open the product page.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.view.View;

import a9.ProductOpenParams;
import eltalia.commonlibrary.app.utils.BootHelper;
import model.ProductDetailIntentModel;

/** Opens a product's page from what a listing knows of it. */
public class ProductNavigator {

    public static void open(Activity activity, View sharedView, ProductOpenParams params, boolean clearTop, String from) {
        ProductDetailIntentModel model = new ProductDetailIntentModel(activity, false, params.getProductId(), "", null, from);
        model.setPageSource(params.getSource());
        model.setClearTop(clearTop);
        BootHelper.openProductDetails(model);
    }
}
