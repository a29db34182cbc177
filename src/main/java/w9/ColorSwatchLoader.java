/*
 * Builds a search-filter URL for page 1 of up to 20 products in the given swatch group and sends
 * it with this object as the callback. The parsed list goes to SwatchCallback, or the error
 * message and code if the request fails. The product id is kept only to pass to YmlLoader.products
 * along with the response.
 */
package w9;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.AppConfig;
import app.logging2.RequestHandler2;

/** Loads the other colours of a product: the products of its swatch group. */
public class ColorSwatchLoader implements RequestCallback {

    public interface SwatchCallback {
        void onSuccess(ArrayList ymlList);

        void onFailure(String message, int requestType);
    }

    private final String productId;
    private final String groupId;
    private final SwatchCallback callback;

    public ColorSwatchLoader(Context context, String productId, String groupId, SwatchCallback callback) {
        this.productId = productId;
        this.groupId = groupId;
        this.callback = callback;
    }

    public void execute() {
        // Uri.encode escapes the group id, so characters such as & or spaces cannot break the
        // query. The base URL must end where a parameter can follow.
        String url = AppConfig.getInstance().getSearchFilterUrl() + "PageNo=1&PageSize=20&swatchgroupid=" + Uri.encode(groupId);
        // Method 0 is Volley's GET, sent with no body.
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, this, null, null, "ColorSwatchLoader");
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess(YmlLoader.products((JSONObject) object, productId));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The error code arrives as the callback's requestType argument.
        callback.onFailure(errorMessage, errorCode);
    }
}
