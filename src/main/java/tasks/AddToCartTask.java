package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.config4.UserProfileManager;
import cartmodels.CartItem2;
import cartstorage.CartCountDb;
import fc.admin.fcexpressadmin.utils.AddToCartUtils;
import models.CartProductModel;
import shopping.AddToCartModel;
import storage.CartDao;

/**
 * Puts a product page's item into the cart through AddToCartUtils: a combo (all its products under
 * the combo's id, offer type "combooffer") or one product, in the quantity given. The callback hears
 * whether the cart the app keeps (a guest's cart, or a signed-in user's cart lines) now holds more
 * of it than before.
 */
public class AddToCartTask {

    public interface AddToCartCallback {
        void onAddToCartResult(boolean isAddSuccess);
    }

    /** A combo (isCombo) or a product, in this quantity. */
    public AddToCartTask(boolean isCombo, Activity activity, CartItem2 item, int quantity, AddToCartCallback callback) {
        AddToCartModel model = new AddToCartModel();
        model.setProductId(item.getProductId());
        model.setProductInfoId(item.getProductId());
        model.setProductName(item.getProductName());
        model.setProductDiscountPercent(item.getDiscount());
        model.setProductQuantity(String.valueOf(quantity));
        model.setCartSource(item.getSourcePage());
        model.setShouldShowDialog(false);
        if (isCombo && item.getComboProducts() != null) {
            model.setProductOfferType("combooffer");
            String[] products = new String[item.getComboProducts().size()];
            for (int i = 0; i < products.length; i++) products[i] = item.getComboProducts().get(i).getProductId();
            model.setProductArray(products);
            model.setProductList(String.join(",", products));
        } else {
            model.setProductOfferType("");
        }
        String offerType = isCombo ? "CC" : "NO";
        int before = quantityInCart(activity, item.getProductId(), offerType);
        new AddToCartUtils(activity).addToCart(model);
        int after = quantityInCart(activity, item.getProductId(), offerType);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAddToCartResult(after > before));
    }

    /** One product (never a combo), in this quantity. */
    public AddToCartTask(Activity activity, CartItem2 item, int quantity, AddToCartCallback callback, boolean isCombo) {
        this(isCombo, activity, item, quantity, callback);
    }

    private static int quantityInCart(Activity activity, String id, String offerType) {
        try {
            if (UserProfileManager.getInstance(activity).isLoggedIn()) {
                return new CartCountDb(activity).isInCart(offerType.equals("CC") ? "" : id, id, offerType)
                        ? Integer.parseInt(new CartCountDb(activity).getCartItem(offerType.equals("CC") ? "" : id, id, offerType).getQuantity()) : 0;
            }
            return Integer.parseInt(new CartDao().getProductQuantity(id));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
