package recommendation;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.callback2.RequestCallback;
import app.config4.AppConfig;
import app.logging2.RequestHandler2;
import app.model4.ListingProductModel;
import cartmodels.CartItem2;
import fbt.FbtAdapter;
import fbt.FbtListener;
import models.ProductItem;

/**
 * Loads the products frequently bought together with a product (GET on the frequently-bought-together address with the
 * product and its category) and shows up to maxItems of them, two to a row, in the container; the product itself (the
 * listing product or cart item it came from) is left out. While disabled, an answer is not shown.
 */
public class RecommendationController implements RequestCallback {

    public interface RecommendationListener {
        void onRecommendationsLoaded();
    }

    private final ViewGroup container;
    private final FbtListener fbtListener;
    private final int maxItems;
    private boolean enabled;
    private ListingProductModel listingProduct;
    private CartItem2 cartItem;
    private View anchorView;
    private RecommendationListener listener;
    private String productId = "";

    public RecommendationController(ViewGroup container, FbtListener fbtListener, int maxItems) {
        this.container = container;
        this.fbtListener = fbtListener;
        this.maxItems = maxItems;
    }

    /** Asks for the recommendations of the product in its category (extra: a sub-category, "" for none). */
    public void init(String productId, String category, String extra) {
        this.productId = productId == null ? "" : productId;
        String url = Uri.parse(AppConfig.getInstance().getFrequentlyBoughtTogetherUrl()).buildUpon()
                .appendQueryParameter("pid", this.productId).appendQueryParameter("catid", category == null ? "" : category)
                .appendQueryParameter("scatid", extra).build().toString();
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, this, null, null, "RecommendationController");
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListingProduct(ListingProductModel listingProduct) {
        this.listingProduct = listingProduct;
    }

    public void setCartItem(CartItem2 cartItem) {
        this.cartItem = cartItem;
    }

    /** The top of the screen's tile, shown once the products are. */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setListener(RecommendationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (!enabled) {
            return;
        }
        List<ProductItem> products = new ArrayList<>();
        JSONArray list = ((JSONObject) object).optJSONArray("products");
        for (int i = 0; list != null && i < list.length() && products.size() < maxItems; i++) {
            ProductItem item = new ProductItem(list.optJSONObject(i));
            if (!isShownProduct(item.getProductId())) {
                products.add(item);
            }
        }
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 2));
        recyclerView.setAdapter(new FbtAdapter(container.getContext(), products, fbtListener));
        container.removeAllViews();
        container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
        }
        if (listener != null && !products.isEmpty()) {
            listener.onRecommendationsLoaded();
        }
    }

    private boolean isShownProduct(String id) {
        return id.equals(productId) || (listingProduct != null && id.equals(listingProduct.getProductId()))
                || (cartItem != null && id.equals(cartItem.getProductId()));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        container.removeAllViews();
    }
}
