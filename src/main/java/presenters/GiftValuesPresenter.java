package presenters;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import fc.admin.fcexpressadmin.view.GiftCertificateView;

/**
 * Loads the gift values a certificate can be bought for and hands them to the form, each a JSON object with its id
 * and amount; none (or a failed request) is an amount error.
 */
public class GiftValuesPresenter implements RequestCallback {

    private final GiftCertificateView view;

    public GiftValuesPresenter(Context context, GiftCertificateView view) {
        this.view = view;
    }

    public void fetchGiftValues() {
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.GET, ShoppingUrls.getInstance().getGiftValuesUrl(), null, this,
                ApiHeaders.getAuthHeaders(), null, "GiftValuesPresenter");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONArray values = ((JSONObject) object).optJSONArray("giftValues");
        ArrayList<JSONObject> items = new ArrayList<>();
        for (int i = 0; values != null && i < values.length(); i++) {
            items.add(values.optJSONObject(i));
        }
        if (items.isEmpty()) {
            view.onAmountError();
        } else {
            view.showGiftValues(items);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        view.onAmountError();
    }
}
