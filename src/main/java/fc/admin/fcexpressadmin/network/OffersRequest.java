package fc.admin.fcexpressadmin.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;

import app.AppManager;
import app.config4.ShoppingUrls;
import callbacks.OfferResponseListener;
import models.Offer;
import models.OfferGroup;

/**
 * Asks for the offer zone of one page id (cpid) and hands its offers ("offers") and then its heading ("groups")
 * to the listener; a failed request goes to its onError. Building it sends the request.
 */
public class OffersRequest {

    public OffersRequest(Context context, String pageId, final OfferResponseListener listener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ShoppingUrls.getInstance().getOfferZoneUrl(Uri.encode(pageId)), null,
                response -> {
                    listener.onOffersReceived(read(response.optJSONArray("offers"), Offer[].class));
                    listener.onOfferGroupsReceived(read(response.optJSONArray("groups"), OfferGroup[].class));
                }, listener::onError);
        request.setShouldCache(false);
        AppManager.getInstance().addToRequestQueue(request, "OffersRequest");
    }

    private static <T> ArrayList<T> read(JSONArray array, Class<T[]> type) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(new Gson().fromJson(array.toString(), type)));
    }
}
