/*
 * Merges cart data held on the device into the signed-in user's account, then reloads the server
 * cart. onHandleIntent runs on the service's worker thread and chains three requests:
 * MergeCartHelper merges the cookies, its result triggers GenerateCartRequestHelper, and a
 * non-empty cookie string from that triggers GetCartRequestHelper. The final cart callback saves
 * the cookies, stores the server cart count, and broadcasts both the new count and a merge-done
 * action. The callbacks share the service's fields.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import api.request.GenerateCartRequestHelper;
import api.request.GetCartRequestHelper;
import api.request.MergeCartHelper;

import app.config4.UserProfileManager;
import app.model4.GenCartModel;
import app.model4.ShoppingCartMaster;
import app.task.RecordCountTask;

import storage.CartCookieDbHelper;
import storage.CartDao;

import broadcast.BroadcastSender;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
Used to add cookies that are stored in db at this moment to user account
 */
public class MergeCartService extends IntentService {

    private GenerateCartRequestHelper.GenerateCartCallback cartListener;
    private GetCartRequestHelper.CartCallback responseListener;

    /**
     * Recreated in onHandleIntent, so each handled intent uses its own instance regardless of the
     * one onStart builds.
     */
    private CartDao cartHelper;

    private List cartItems = new ArrayList();

    private Context context;

    private String cartCookie, gcCookie;

    private UserProfileManager prefs;

    public MergeCartService() {
        super("MergeCartService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        context = this;
        cartHelper = new CartDao();
        prefs = UserProfileManager.getInstance(getApplicationContext());

        try {
            // With a CART_COOKIE extra the cookies come from the sender; otherwise they are built
            // from the non-login cart items stored locally.
            if (intent != null && intent.hasExtra("CART_COOKIE")) {
                // Only the part before the first dollar sign is kept; for example, "abc$def"
                // becomes "abc".
                cartCookie = intent.getStringExtra("CART_COOKIE").split("\\$")[0];
                gcCookie = null;

                if (intent.hasExtra("GC_COOKIE")) {
                    // Every asterisk and dollar sign is stripped, so "*x$y*" becomes "xy"; without
                    // this extra, gcCookie stays null.
                    gcCookie = intent.getStringExtra("GC_COOKIE").replaceAll("\\*", "");
                    gcCookie = gcCookie.replaceAll("\\$", "");
                }
            } else {
                cartItems = cartHelper.getAllNonLoginCartItems();
                cartCookie = AppUtils.buildPaymentSummary(cartItems);
                gcCookie = AppUtils.buildPaymentParams(cartItems);
            }
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }

        // If cartCookie is still null here, for example after an exception above, the merge is
        // sent with an empty string instead.
        if (cartCookie == null) {
            cartCookie = "";
        }

        // Assigned before the merge request starts because the merge callback reads this field to
        // generate the cart.
        cartListener = new GenerateCartRequestHelper.GenerateCartCallback() {
            @Override
            public void onSuccess(GenCartModel genCartModel) {
                // An empty cookie string ends the chain: no cart is fetched and nothing is
                // broadcast.
                if (!genCartModel.getCookieString().equals("")) {
                    final String cookieString = genCartModel.getCookieString();
                    responseListener = new GetCartRequestHelper.CartCallback() {
                        @Override
                        public void onCartItems(final ShoppingCartMaster cartModel, boolean shouldClearCookie) {

                            // The generated cookie is saved first, then the count is stored, and
                            // only then are the count broadcast and the merge-done broadcast sent.
                            cartHelper.saveCookies("DELETE CART Cart Act onGetCartSuccess service", cookieString);
                            PrefsStore pStore = new PrefsStore(getApplicationContext());
                            pStore.setCartProductCount(cartModel.getServerCartCount() + "");

                            Intent in = new Intent("fc.admin.fcexpressadmin.cartIntent");
                            in.putExtra("count", "" + cartModel.getServerCartCount());
                            BroadcastSender.getInstance(MergeCartService.this).sendBroadcast(in);

                            Intent mergeDoneIntent = new Intent("fc.admin.fcexpressadmin.merge_done");
                            BroadcastSender.getInstance(MergeCartService.this).sendBroadcast(mergeDoneIntent);
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject, String cookieString, String gcString, String qwikCookie) {
                            // The JSON, the two cookie strings and a "fromServerResponse" marker
                            // are passed in this order to RecordCountTask, which runs on the
                            // background executor; its count callback does nothing here.
                            ArrayList params = new ArrayList();
                            params.add(jsonObject.toString());
                            params.add(cookieString);
                            params.add(gcString);
                            params.add("fromServerResponse");

                            RecordCountTask recCoutTask = new RecordCountTask(new RecordCountTask.CountCallback() {
                                @Override
                                public void onCount(int cartCount) {

                                }
                            }, params);
                            BackgroundExecutor.getInstance().execute(recCoutTask);
                        }

                        @Override
                        public void onError(String error, int errorCode) {

                        }


                    };
                    GetCartRequestHelper helper = new GetCartRequestHelper(context, responseListener, genCartModel.getGcDataModels(), false);
                    helper.requestCart(prefs.getPincode(), genCartModel.getCookieString(), UserProfileManager.getInstance(context).getAuth(), genCartModel.getCartId());

                    // The generated cookie is also stored through CartCookieDbHelper right after
                    // the cart request is sent, without waiting for its response.
                    new CartCookieDbHelper(context).storeCookie(genCartModel.getCookieString());
                }
            }
            @Override
            public void onError(String error, int errorCode){

            }
        };

        MergeCartHelper.MergeCartListener mergeCartListener = new MergeCartHelper.MergeCartListener() {
            @Override
            public void onMergeResult(boolean mergeSuccessful) {
                try {
                    GenerateCartRequestHelper helper = new GenerateCartRequestHelper(context, cartListener);
                    // The stored "cartcookie" string is passed as the second argument of the
                    // generate request.
                    String nanotime = eltalia.commonlibrary.app.utils.AppUtils.getStoredString(context, "cartcookie");
                    helper.generateCart(prefs.getMail(), nanotime, prefs.getAuth());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, int errorCode) {

            }
        };

        MergeCartHelper helper = new MergeCartHelper(context, mergeCartListener);
        helper.mergeCart(prefs.getMail(), prefs.getUserId(), cartCookie, gcCookie, prefs.getAuth());
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        cartHelper = new CartDao();
    }
}
