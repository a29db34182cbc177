/*
 * Adds a product to the cart, and the route depends on whether the user is logged in. For
 * logged-in users, addToCart splits four ways: combos, gift cards, assemblies and normal products.
 * Each sends a ManipulateCartHelper request, and a successful result chains a ProductCartHelper
 * call. Combos also keep local rows in CartCookieDbHelper and CartDao. For guests, items are
 * written only to the local CartDao, and the cart count is then recounted and broadcast. Both
 * public entry points end by sending an analytics product impression. Every helper, toast and
 * dialog uses the Activity held by the instance as its Context.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;

import app.model4.ListingProductModel;
import app.model4.ManipulateCartModel;
import app.model4.ShoppingCartMaster;

import api.request.GetCartRequestHelper;
import api.request.ManipulateCartHelper;
import api.request.ProductCartHelper;

import app.task.RecordCountTask;

import storage.CartCookieDbHelper;
import storage.CartDao;
import storage.RestrictedProductStore;

import shopping.AddToCartModel;
import shopping.CartDataDb;
import shopping.CartDataDb;

import broadcast.BroadcastSender;

import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.analytics.ecommerce.Product;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the Activity passed in at construction. Every database helper, toast, dialog and broadcast
 * below uses it as the Context, so an instance is tied to that Activity.
 */
public class AddToCartUtils {

    private Activity activity;

    public AddToCartUtils(Activity activity) {
        this.activity = activity;
    }

    public void addToCart(final AddToCartModel model) {
        // Declared final so the anonymous listener in the normal-product branch can read it after
        // the asynchronous response arrives. The offer type is matched case-insensitively against
        // "combooffer".
        final boolean isCombo;
        if (model.getProductOfferType().equalsIgnoreCase("combooffer")) {
            isCombo = true;
        } else {
            isCombo = false;
        }

        // This local cart table is used both by the logged-in combo path, which mirrors
        // quantities, and by the guest path, where it is the whole cart.
        final CartDao cartDao = new CartDao();

        if (UserProfileManager.getInstance(activity).isLoggedIn()) {
            if (model.getProductOfferType().equalsIgnoreCase("combooffer")) {
                // For a combo whose info id is in the restricted combo list, the combo is added
                // only if no "CC" cookie row exists for it yet. Every other combo is added.
                // Example: a restricted combo that already has a cookie row gives false, and the
                // toast at the else branch is shown instead.
                boolean needToAddUp = (AppUtils.getRestrictedComboIds(activity).contains(model.getProductInfoId())) ?
                        !new CartCookieDbHelper(activity).isCookieItemPresent("", model.getProductInfoId(), "CC") : true;

                if (needToAddUp) {
                    CartCookieDbHelper cookieHelper = new CartCookieDbHelper(activity);
                    // For a restricted combo this is false by the time it is reached. It can be
                    // true only for an unrestricted combo that is already stored, and then the
                    // stored quantity is increased.
                    boolean couponsFound = cookieHelper.isCookieItemPresent("", model.getProductInfoId(), "CC");
                    int cartQuantity = 1;
                    // A fresh transaction id is made first. It is replaced by the stored product
                    // list when a cookie row already exists, so repeat adds of the same combo
                    // share one group id.
                    String productlist = AppUtils.generateTransactionId("CC");

                    if (couponsFound) {
                        // If the stored quantity fails to parse or the row read fails,
                        // cartQuantity stays 1 and productlist keeps the fresh id. The exception
                        // is reported to analytics, and the requests still go out.
                        try {
                            CartDataDb itemToUpdate = cookieHelper.getCookieItem("", model.getProductInfoId(), "CC");
                            cartQuantity = Integer.parseInt(itemToUpdate.getProductQuantity());
                            // Example: a stored quantity of "2" becomes 3. That value is written
                            // back to the cookie row and sent as the quantity of every request
                            // below.
                            cartQuantity = cartQuantity + 1;
                            itemToUpdate.setProductQuantity(cartQuantity + "");
                            cookieHelper.updateCookieItem(itemToUpdate);
                            productlist = itemToUpdate.getProductList();
                        } catch (Exception ex) {
                            AnalyticsUtils.trackException(ex);
                            ex.printStackTrace();
                        }
                    } else {
                        CartDataDb cookieItem = new CartDataDb();
                        cookieItem.setProductId(String.valueOf(model.getProductId()));
                        cookieItem.setProductInfoId(model.getProductInfoId());
                        cookieItem.setOfferType("CC");
                        cookieItem.setProductQuantity(model.getProductQuantity());
                        cookieItem.setProductList(productlist);
                        cookieHelper.insertCookieItem(cookieItem);
                        // The model quantity must be an integer string. This parse is outside any
                        // try, so a bad value throws out of addToCart.
                        cartQuantity = Integer.parseInt(model.getProductQuantity());
                    }

                    // One server add request is sent per product id in the combo's product array.
                    // All of them share the same quantity and the action string. Example:
                    // productlist "T1" and info id "55" give the action "CC-T1-55".
                    for (int j = 0; j < model.getProductArray().length; j++) {
                        // Copied into a final local so that each listener keeps its own product id
                        // after the loop moves on.
                        final String content = model.getProductArray()[j];
                        String cartAction = "CC-" + productlist + "-" + model.getProductInfoId();
                        ManipulateCartHelper.CartListener cartListener = new ManipulateCartHelper.CartListener() {
                            @Override
                            public void onCartLoaded(ManipulateCartModel cmodel) {
                                // The product is sent on through ProductCartHelper with type
                                // "combo" only when the cart manipulation reports success. Both
                                // chained listeners leave their results unused.
                                if (cmodel.isSuccess()) {
                                    new ProductCartHelper(activity, new ProductCartHelper.ProductCartListener() {
                                        @Override
                                        public void onError(String message, int statusCode) {

                                        }

                                        @Override
                                        public void onResult(JSONObject object) {

                                        }
                                    }).addProductToCart(UserProfileManager.getInstance(activity).getMail(), content, model.getProductDiscountPercent() + "", "combo", UserProfileManager.getInstance(activity).getAuth());
                                }
                            }

                            @Override
                            public void onError(String errorMessage, int errorCode) {

                            }
                        };

                        new ManipulateCartHelper(activity, cartListener).sendCartRequest(UserProfileManager.getInstance(activity).getMail(), content + "", "add", cartQuantity, cartAction, productlist, "", UserProfileManager.getInstance(activity).getAuth());
                    }
                    // Runs as soon as the requests are queued, without waiting for their
                    // responses.
                    AppUtils.addToCart(activity, cartDao, model.getProductInfoId());

                    if (model.shouldShowDialog()) {
                        trackListingAddToCart(model);
                    }
                    // The CartDao mirror counts adds separately from cartQuantity. A new row
                    // starts at "1", and an existing row gets its stored quantity plus one.
                    // Example: stored "2" becomes "3".
                    CartDataDb itemToInsert = new CartDataDb(model.getProductInfoId(), "CC", "1", model.getProductInfoId(), model.getProductList());
                    if (cartDao.getProductIds().contains(model.getProductInfoId())) {
                        itemToInsert.setProductQuantity(String.valueOf(Integer.parseInt(cartDao.getProductQuantity(model.getProductInfoId())) + 1));
                        cartDao.updateCartItemByProductId(itemToInsert);
                    } else {
                        cartDao.insertCartItem(itemToInsert);
                    }
                } else {
                    // Reached when a restricted combo is already in the cookie table.
                    Toast.makeText(activity, 2131954473, Toast.LENGTH_LONG).show();
                }
            } else if (model.isGCP()) {//Gift Card product
                // Final so the anonymous listener and the URL building below can read these
                // values.
                final String uniqueId, message, fromName, toName, groupAction, completeGcData, emailAddress;
                uniqueId = model.getUniqueIdGCP();
                message = model.getGcMessage();
                fromName = model.getGcFromName();
                toName = model.getGcRecipientName();
                emailAddress = model.getGcRecipientEmailAddress();
                groupAction = uniqueId;
                // Builds the string "<uniqueId>=<from>|<to>|<message>| <email>", with a space
                // after the last pipe. Example: the values G1, A, B, Hi and E give "G1=A|B|Hi| E".
                // The cookie URL below reuses this layout without the id prefix.
                completeGcData = uniqueId + "=" + fromName + "|" + toName + "|" + message + "| " + emailAddress;

                ManipulateCartHelper.CartListener cartListener = new ManipulateCartHelper.CartListener() {
                    @Override
                    public void onCartLoaded(ManipulateCartModel cmodel) {
                        if (cmodel.isSuccess()) {
                            new ProductCartHelper(activity, new ProductCartHelper.ProductCartListener() {
                                @Override
                                public void onError(String message, int statusCode) {

                                }

                                @Override
                                public void onResult(JSONObject object) {

                                }
                            }).addProductToCart(UserProfileManager.getInstance(activity).getMail(), model.getProductId(), model.getProductDiscountPercent() + "", "product", UserProfileManager.getInstance(activity).getAuth());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {

                    }
                };

                // Sends quantity 1 with action "NO". The unique id goes in the slot where the
                // combo path sends productlist, and the gift card string goes in the slot that the
                // combo path leaves empty.
                new ManipulateCartHelper(activity, cartListener).sendCartRequest(UserProfileManager.getInstance(activity).getMail(), model.getProductId(), "add", 1, "NO", groupAction, completeGcData, UserProfileManager.getInstance(activity).getAuth());

                //Create cookie to be used globally
                WebView webView = new WebView(activity);
                // Uri.Builder percent-encodes the Guid and GCDATA query values, so pipes, spaces
                // and other characters in the gift card fields are escaped in the URL.
                String url = Uri.parse(ShoppingUrls.getInstance().getCookieMakerUrl()).buildUpon().appendQueryParameter("Guid", uniqueId)
                        .appendQueryParameter("GCDATA", fromName + "|" + toName + "|" + message + "| " + emailAddress).build().toString();
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(url);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        CookieManager.getInstance().getCookie(url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }
                });
            } else if (model.isAssembly()) {
                String uniqueId = model.getAssemblyUniqueId();
                // Example: unique id U1, name N and mapped id 9 give "U1=N|0|9". The guest
                // assembly paths add a trailing "#" to this string.
                final String assemblyString = uniqueId + "=" + model.getProductName() + "|0|" + model.getAssemblyMappedProductId();

                ManipulateCartHelper.CartListener cartListener = new ManipulateCartHelper.CartListener() {
                    @Override
                    public void onCartLoaded(ManipulateCartModel cmodel) {
                        if (cmodel.isSuccess()) {
                            new ProductCartHelper(activity, new ProductCartHelper.ProductCartListener() {
                                @Override
                                public void onError(String message, int statusCode) {

                                }

                                @Override
                                public void onResult(JSONObject object) {

                                }
                            }).addProductToCart(UserProfileManager.getInstance(activity).getMail(), model.getProductId(), model.getProductDiscountPercent() + "", "product", UserProfileManager.getInstance(activity).getAuth());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {

                    }
                };

                // The assembly is sent under the fixed product id "7777700", which both assembly
                // paths use. The model quantity is parsed as an int here, so a non-numeric
                // quantity throws before the request is sent.
                new ManipulateCartHelper(activity, cartListener).sendCartRequest(UserProfileManager.getInstance(activity).getMail(), "7777700", "add", Integer.parseInt(model.getProductQuantity()), "NO", uniqueId, assemblyString, UserProfileManager.getInstance(activity).getAuth());
            } else {
                //Normal Product or offer
                model.getAssemblyModel();

                // The product id and the transaction id are the same value, so the cookie lookups
                // below use it both as the product id and as the info id.
                final String productId1 = String.valueOf(model.getProductId());
                final String transId = productId1;

                //Give and listener to get callback on cart fetched and populated
                ManipulateCartHelper.CartListener cartListener = new ManipulateCartHelper.CartListener() {
                    @Override
                    public void onCartLoaded(ManipulateCartModel cmodel) {
                        // The local cart update and the dialog run whenever the response arrives,
                        // even when it reports failure. Only the ProductCartHelper call depends on
                        // success.
                        if (!isCombo) {
                            AppUtils.addToCart(activity, cartDao, productId1);
                            if (model.shouldShowDialog()) {
                                trackListingAddToCart(model);
                            }
                        }

                        if (cmodel.isSuccess()) {
                            new ProductCartHelper(activity, new ProductCartHelper.ProductCartListener() {
                                @Override
                                public void onError(String message, int statusCode) {

                                }

                                @Override
                                public void onResult(JSONObject object) {

                                }
                            }).addProductToCart(UserProfileManager.getInstance(activity).getMail(), productId1, model.getProductDiscountPercent() + "", "product", UserProfileManager.getInstance(activity).getAuth());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {

                    }
                };

                ManipulateCartHelper cartHelper = new ManipulateCartHelper(activity, cartListener);

                //Update cart
                CartCookieDbHelper cookieHelper = new CartCookieDbHelper(activity);

                // The purchase cap is checked only when a cookie row already exists for this
                // product and the product is restricted. Example: with a cap of 2 and a stored
                // quantity of 2, the toast is shown. With a stored quantity of 1, exactly 1 more
                // is requested, whatever the model quantity.
                if (cookieHelper.isCookieItemPresent(productId1, transId, "NO")) {

                    RestrictedProductStore store = new RestrictedProductStore(activity);
                    if (store.isRestricted(productId1)) {
                        int cachedQuantity = store.getCachedValue(productId1);
                        if (Integer.parseInt(cookieHelper.getCookieItem(productId1, transId, "NO").getProductQuantity()) >= cachedQuantity) {
                            String toastMsg = "Only " + cachedQuantity + " quantity of this product can be purchased.";
                            // Switches the message to the plural wording for caps above one.
                            if (cachedQuantity > 1) {
                                toastMsg = "Only " + cachedQuantity + " quantities of this product can be purchased.";
                            }
                            Toast.makeText(activity, toastMsg, Toast.LENGTH_LONG).show();
                        } else {
                            cartHelper.sendCartRequest(UserProfileManager.getInstance(activity).getMail(), productId1 + "", "add", 1, "NO", "", "", UserProfileManager.getInstance(activity).getAuth());
                        }
                    } else {
                        // For an unrestricted product, or one not yet in the cookie table, the
                        // full model quantity is requested.
                        cartHelper.sendCartRequest(UserProfileManager.getInstance(activity).getMail(), productId1 + "", "add", Integer.parseInt(model.getProductQuantity()), "NO", "", "", UserProfileManager.getInstance(activity).getAuth());
                    }
                } else {
                    cartHelper.sendCartRequest(UserProfileManager.getInstance(activity).getMail(), productId1 + "", "add", Integer.parseInt(model.getProductQuantity()), "NO", "", "", UserProfileManager.getInstance(activity).getAuth());
                }
            }
        } else {
            //A listed combo that is already in the cart is not added again
            boolean isAddedToComboCart = !(AppUtils.getRestrictedComboIds(activity).contains(model.getProductInfoId())) || !cartDao.getProductIds().contains(model.getProductInfoId());
            // Example: a restricted combo id that is already in CartDao evaluates to !true ||
            // !true, which is false, so the toast is shown. A non-restricted id is always added.
            if (isAddedToComboCart) {
                if (model.isAssembly()) {

                    String uniqueIdAssembly = model.getAssemblyUniqueId();
                    String assemblyProductID = "7777700";
                    String assemblyString = uniqueIdAssembly + "=" + model.getProductName() + "|0|" + model.getAssemblyMappedProductId() + "#";
                    // Guest assemblies are stored locally under the fixed id and offer type "AP".
                    // The mapped product id is the key used to merge with an existing row, and the
                    // unique id is kept as the notes. The quantity is trimmed before parsing.
                    addItemToDbCart(assemblyProductID, Integer.parseInt(model.getProductQuantity().trim()), assemblyProductID, assemblyString, model.getAssemblyMappedProductId(), uniqueIdAssembly, cartDao);

                } else {
                    //Normal Product or offer
                    model.getAssemblyModel();
                    addProductToCart(model, cartDao);
                }
            } else {
                Toast.makeText(activity, 2131954473, Toast.LENGTH_LONG).show();
            }
        }
        // Sent on every path, including those that only show a refusal toast.
        sendProductImpression(model, "Add_To_Cart", true);
    }

    /**
     * The logged-in branch only passes the product id, not the info id, to AppUtils.addToCart and
     * sends no server request. The guest branch mirrors addToCart. The cart screen opens only for
     * gift-wrapped items, and cartCount is passed as 0.
     */
    public void addToCartAndTrack(final AddToCartModel model) {

        model.getProductOfferType().equalsIgnoreCase("combooffer");

        CartDao cartDao = new CartDao();
        int cartCount = 0;

        if (UserProfileManager.getInstance(activity).isLoggedIn()) {
            try {
                AppUtils.addToCart(activity, cartDao, model.getProductId());

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            //A listed combo that is already in the cart is not added again
            boolean isAddedToComboCart = (AppUtils.getRestrictedComboIds(activity).contains(model.getProductInfoId())) ?
                    !cartDao.getProductIds().contains(model.getProductInfoId()) : true;

            if (isAddedToComboCart) {
                if (model.isAssembly()) {

                    String uniqueIdAssembly = model.getAssemblyUniqueId();
                    String assemblyProductID = "7777700";
                    String assemblyString = uniqueIdAssembly + "=" + model.getProductName() + "|0|" + model.getAssemblyMappedProductId() + "#";
                    addItemToDbCart(assemblyProductID, Integer.parseInt(model.getProductQuantity().trim()), assemblyProductID, assemblyString, model.getAssemblyMappedProductId(), uniqueIdAssembly, cartDao);

                } else {
                    //Normal Product or offer
                    model.getAssemblyModel();
                    addProductToCart(model, cartDao);
                }

            } else {
                Toast.makeText(activity, 2131954473, Toast.LENGTH_LONG).show();
            }
        }


        sendProductImpression(model, "Add_To_Cart", true);

        if (model.isGiftWrapped()) {
            BootHelper.openCartActivity(activity, 0, model.getProductType(), model.getAssemblyServiceModel(), cartCount, model.getCartSource());

        }

    }

    /****************************************
     ANALYTICAL METHOD IMPLEMENTATION
     ****************************************/
    private void sendProductImpression(AddToCartModel model, String EventName, boolean IsProductDetail) {
        if (model == null) {
            return;
        }

        Product product = new Product();
        product.setId(model.getProductId());
        product.setName(model.getProductName());
        product.setCategory(model.getProductCategoryId());
        product.setBrand(model.getBrandId());
        product.setVariant(model.getProductGroupId());

        // Custom dimension 1 is set only when a user id exists. Dimension 2 carries the discount
        // price as a string, and dimension 3 carries a fixed package name.
        if (UserProfileManager.getInstance(activity).getUserId() != null) {
            product.setCustomDimension(1, UserProfileManager.getInstance(activity).getUserId());
        }

        // Custom Dimension "Discount price"
        product.setCustomDimension(2, model.getProductDiscountPrice() + "");
        product.setCustomDimension(3, "fc.admin.fcexpressadmin");

        // The product is logged with the "Product Impression" action, the model's page type, and
        // the caller's event name and product-detail flag.
        AnalyticsUtils.trackProduct(product, "Product Impression", model.getGaPageType(), EventName, IsProductDetail);
    }


    /**
     * The count travels as a string extra named "count" on the cart intent action, sent through
     * the BroadcastSender singleton.
     */
    public void broadcastCartCount(String cartCount) {
        Intent cartIntent = new Intent("fc.admin.fcexpressadmin.cartIntent");
        cartIntent.putExtra("count", cartCount + "");
        BroadcastSender.getInstance(activity).send(cartIntent);
    }

    /**
     * Merges assembly rows stored under offer type "AP". The first row whose product list contains
     * oid, checked as a substring, gets the two quantities added together and keeps its own list
     * and notes. Example: stored "2" plus quant 3 gives "5". With no match, a new row holding the
     * given list, quantity and notes is inserted.
     */
    private void addItemToDbCart(String productId, int quant, String productidInfo, String product_list, String oid, String notes, CartDao cartDao) {
        final CartDataDb item = new CartDataDb();
        item.setProductId(productId);
        item.setOfferType("AP");
        item.setProductInfoId(productidInfo);
        List<CartDataDb> items = cartDao.getCartItemsByOfferType("AP");
        // When no "AP" rows exist, the else branch inserts the same kind of new row as the
        // no-match case.
        if (items.size() > 0) {

            boolean isItemInList = false;
            for (int counter = 0; counter < items.size(); counter++) {
                CartDataDb fetchedItem = items.get(counter);

                //If the oid or the preference already matched
                String fetchedProdList = fetchedItem.getProductList();
                if (fetchedProdList.contains(oid)) {
                    item.setProductQuantity(String.valueOf(Integer.parseInt(fetchedItem.getProductQuantity()) + quant));
                    item.setProductList(fetchedItem.getProductList());
                    item.setNotes(fetchedItem.getNotes());
                    isItemInList = true;
                    cartDao.updateAssemblyQuantity(item);
                    break;
                }
            }


            //No matching assembly found, insert a new item
            if (!isItemInList) {
                item.setProductList(product_list);
                item.setProductQuantity(quant + "");
                item.setNotes(notes);
                cartDao.insertCartItem(item);
            }

        } else {
            //No assembly items yet
            item.setProductList(product_list);
            item.setProductQuantity(quant + "");
            item.setNotes(notes);
            cartDao.insertCartItem(item);
        }
    }

    /**
     * Guest add. A combo is stored with offer type "CC", its info id as the product id and a fresh
     * transaction id in the notes. Anything else is stored as "NO" under its product id. After the
     * local write, the count is refreshed and the product is sent to the server with empty mail
     * and auth strings.
     */
    private void addProductToCart(AddToCartModel cartItem, CartDao cartDao) {

        CartDataDb itemToInsert = new CartDataDb();
        if (cartItem.getProductOfferType().equalsIgnoreCase("combooffer")) {
            itemToInsert.setOfferType("CC");
            itemToInsert.setProductId(cartItem.getProductInfoId());
            String transId = AppUtils.generateTransactionId("CC");
            itemToInsert.setNotes(transId);
        } else {
            itemToInsert.setOfferType("NO");
            itemToInsert.setProductId(cartItem.getProductId());
        }
        itemToInsert.setProductQuantity(cartItem.getProductQuantity());
        itemToInsert.setProductInfoId(cartItem.getProductInfoId());
        itemToInsert.setProductList(cartItem.getProductList());

        List<String> productIds = cartDao.getProductIds();
        RestrictedProductStore store = new RestrictedProductStore(activity);
        // The cap lookup and the stored-quantity check use the model's product id, even for
        // combos, whose row is stored under the info id.
        if (store.isRestricted(cartItem.getProductId())) {
            int cachedQuantity = store.getCachedValue(cartItem.getProductId());
            // At or above the cap, the item is neither inserted nor updated, and no dialog is
            // shown. The count refresh and the server call after this block still run.
            if (Integer.parseInt(cartDao.getProductQuantity(cartItem.getProductId())) >= cachedQuantity) {

                String toastMsg = " Only " + cachedQuantity + " quantity of this product can be purchased.";
                if (cachedQuantity > 1) {
                    toastMsg = " Only " + cachedQuantity + " quantities of this product can be purchased.";
                }
                Toast.makeText(activity, toastMsg, Toast.LENGTH_LONG).show();

            } else {
                if (productIds.contains(itemToInsert.getProductId())) {
                    // An existing row grows by one and not by the model quantity. Example: stored
                    // "1" becomes "2". A new row takes the model quantity.
                    itemToInsert.setProductQuantity(String.valueOf(Integer.parseInt(cartDao.getProductQuantity(itemToInsert.getProductId())) + 1));
                    cartDao.updateCartItemByProductId(itemToInsert);
                } else {
                    cartDao.insertCartItem(itemToInsert);
                }

                if (cartItem.shouldShowDialog()) {
                    trackListingAddToCart(cartItem);
                }
            }
        } else {
            if (productIds.contains(itemToInsert.getProductId())) {
                itemToInsert.setProductQuantity(String.valueOf(Integer.parseInt(cartDao.getProductQuantity(itemToInsert.getProductId())) + 1));
                cartDao.updateCartItemByProductId(itemToInsert);
            } else {
                cartDao.insertCartItem(itemToInsert);
            }

            if (cartItem.shouldShowDialog()) {
                trackListingAddToCart(cartItem);
            }
        }

        //Update cart count and update it using broadcast
        refreshCartCount(cartItem.getProductInfoId(), cartDao);

        new GetCartRequestHelper.CartCallback() {
            @Override
            public void onError(String errMsg, int errCode) {

            }

            @Override
            public void onSuccess(JSONObject resObj, String azCall, String qrystr, String guid) {

            }

            @Override
            public void onCartItems(ShoppingCartMaster cartMaster, boolean isFromDb) {
                PrefsStore dataPrefs = new PrefsStore(activity);
                dataPrefs.setCartProductCount(cartMaster.getServerCartCount() + "");
                broadcastCartCount(cartMaster.getServerCartCount() + "");
            }
        };

        //Add the product to cart
        String productType = (cartItem.getProductOfferType().equalsIgnoreCase("combooffer")) ? "combo" : "product";
        // Sends type "combo" or "product" to match the local offer type. Both listener results are
        // unused.
        new ProductCartHelper(activity, new ProductCartHelper.ProductCartListener() {
            @Override
            public void onError(String message, int statusCode) {

            }

            @Override
            public void onResult(JSONObject response) {

            }
        }).addProductToCart("", cartItem.getProductId(), cartItem.getProductDiscountPercent() + "", productType, "");
    }

    /**
     * Copies the model's display, price and category fields into a ListingProductModel. Despite
     * the name, this opens the listing product dialog. The callers invoke it only when
     * shouldShowDialog is true.
     */
    public void trackListingAddToCart(AddToCartModel model) {
        ListingProductModel modelToUse = new ListingProductModel();
        modelToUse.setProductId(model.getProductId());
        modelToUse.setProductName(model.getProductName());
        modelToUse.setCombo(model.getProductOfferType().equalsIgnoreCase("combooffer") ? true : false);
        modelToUse.setProductDesc(model.getProductDescription());
        modelToUse.setDiscPrice(model.getProductDiscountPrice() + "");
        modelToUse.setDiscount(model.getProductDiscountPercent() + "");
        modelToUse.setMrp(model.getProductMrp() + "");
        modelToUse.setOfferType(model.getProductOfferType());
        modelToUse.setProductInfoId(model.getProductInfoId());
        modelToUse.setProductCatId(model.getProductCategoryId());
        modelToUse.setSubCatId(model.getProductSubCategoryId());
        modelToUse.setBrandId(model.getBrandId());
        modelToUse.setAgeF(model.getAgeFrom());
        modelToUse.setAgeT(model.getAgeTo());

        DialogUtils.showListingProductDialog(activity, modelToUse, ProductPageType.LISTING);
    }

    /**
     * RecordCountTask takes its arguments as a list by position: an empty string, a payment
     * summary of every guest cart item, "0", "fromDbResponse", then the info id. Keep that order.
     * The task runs on BackgroundExecutor. The count it reports is stored in PrefsStore and then
     * broadcast.
     */
    private void refreshCartCount(final String productIdInfo, CartDao cartDao) {

        ArrayList<String> cartParams = new ArrayList<>();
        cartParams.add("");
        cartParams.add(AppUtils.buildPaymentSummary(cartDao.getAllNonLoginCartItems()));
        cartParams.add("0");
        cartParams.add("fromDbResponse");
        cartParams.add(productIdInfo);

        BackgroundExecutor.getInstance().execute(new RecordCountTask(new RecordCountTask.CountCallback() {
            @Override
            public void onCount(int cartCount) {
                PrefsStore dataPrefs = new PrefsStore(activity);
                dataPrefs.setCartProductCount(cartCount + "");
                broadcastCartCount(cartCount + "");
            }
        }, cartParams));
    }

}
