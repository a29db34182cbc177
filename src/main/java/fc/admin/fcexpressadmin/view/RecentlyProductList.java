/*
 * Loads a product strip for either the recently viewed list or the shortlist and shows it as a
 * single child view. fetchProducts sends a ProductRequest: a logged-in user sends an empty id
 * string with the user id and token, while a guest sends the ids kept on the device by
 * RecentlyViewedStore or ClubMemberChecker. When the callback returns products, the old children
 * are replaced by a CustomRecentlyViewHome, and for a logged-in user the matching local store is
 * cleared or rewritten. loadProducts sets the list type that the ternaries and the callback read,
 * so it should run before fetchProducts is called on its own.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import broadcast.LocalBroadcastHelper;

import yc.UserSession;

import fc.admin.fcexpressadmin.CustomRecentlyViewHome;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.ClubMemberChecker;
import fc.admin.fcexpressadmin.utils.RecentlyViewedStore;

import eltalia.commonlibrary.network.model.Product;

import helpers.CartCountTracker;
import helpers.RecentlyViewedListType;

import java.util.ArrayList;

import listeners.LoadListener;

import app.debug.AppLogger;

import requests.ProductRequest;

public class RecentlyProductList extends LinearLayout {

  private Context context;
  private CustomRecentlyViewHome homeView;
  private ListType listType = null;

  public RecentlyProductList(Context context) {
    super(context);
    this.context = context;
  }

  public void loadProducts(String excludeProductId, ListType listType) {
    this.listType = listType;
    fetchProducts(excludeProductId);
  }

  public void fetchProducts(String excludeProductId) {

    RecentlyViewedStore recentlyViewedStore = new RecentlyViewedStore(context);
    ClubMemberChecker clubMemberChecker = new ClubMemberChecker(context);
    // While listType is still null, both ternaries fall to the shortlist branch, which means
    // ClubMemberChecker ids and SHORT_LIST.
    String ids = UserSession.getInstance(context).isLoggedIn() ? "" : listType == ListType.RecentlyViewList ? recentlyViewedStore.getProductIds() : clubMemberChecker.getProductIds();
    RecentlyViewedListType recentlyViewedListType = listType == ListType.RecentlyViewList ? RecentlyViewedListType.RECENTYL_VIEWED_LIST : RecentlyViewedListType.SHORT_LIST;
    ProductRequest productRequest = new ProductRequest(new ProductRequest.ResponseCallback() {
      @Override
      public void onSuccess(ArrayList products) {
        // A null or empty result leaves the current children, both stores and the shortlist count
        // untouched.
        if (products != null && products.size() > 0) {
          if (listType == ListType.RecentlyViewList) {
            AppLogger.getInstance().e("RecentlyProductList", "RecentlyVIewd");
            homeView = new CustomRecentlyViewHome(context, products, true);
          } else {
            AppLogger.getInstance().e("RecentlyProductList", "Shortlist");
            homeView = new CustomRecentlyViewHome(context, products, false);
          }
          // Clearing first keeps repeated fetches from stacking one home view per call.
          RecentlyProductList.this.removeAllViews();
          RecentlyProductList.this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
          addView(homeView);
          if (UserSession.getInstance(context).isLoggedIn()) {
            if (listType == ListType.RecentlyViewList) {
              recentlyViewedStore.clear();
            } else {
              clubMemberChecker.clear();
              // Walks from the last product to the first, so the last returned id is added first;
              // for example, ids A, B, C are added as C, B, A.
              for (int i = products.size() - 1; i >= 0; i--) {
                clubMemberChecker.addProductId(((Product) products.get(i)).getProductId());
              }
            }
          }

          if (listType == ListType.ShortList) {
            CartCountTracker cartCountTracker = new CartCountTracker(context);
            // The count is stored as text, so three products give "3".
            cartCountTracker.setCount("" + products.size());
            Intent intent = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
            LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
          }
        }
      }

      @Override
      public void onError(String errorMessage, int responseCode) {
        // Errors are only logged, and the view keeps whatever it showed before.
        AppLogger.getInstance().e("HomeActivity", "Response is null");
      }
    });

    productRequest.setExcludeProductId(excludeProductId);
    productRequest.sendRequest(UserSession.getInstance(context).isLoggedIn(), recentlyViewedListType,  UserSession.getInstance(context).getUserId(), ids,  UserSession.getInstance(context).getAuthToken());

  }

  public void setViewCallback(ViewCallback viewCallback) {
  }

  public void setOnViewLoadSuccessListner(LoadListener loadListener) {
  }

  public enum ListType {ShortList, RecentlyViewList}

  public interface ViewCallback {
  }
}
