/*
 * Posted to the UI thread for hypersdk page messages. It branches on the event name, ignoring
 * case, and does nothing for events other than initiate and process.
 */
package fc.admin.fcexpressadmin.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ShoppingUrls;

import eltalia.commonlibrary.network.model.PageTypeModel2;

class HyperSdkTask implements Runnable {
    final PaymentResultCallback callback;
    final PageTypeModel2 response;

    HyperSdkTask(PaymentResultCallback callback, PageTypeModel2 response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.getEvent().equalsIgnoreCase("initiate")) {
            // For initiate, the payload gets merchant and client ids from ShoppingUrls, a fixed
            // prod environment and betaAssets false. A JSONException stops the edits, but the
            // action is still sent to processDortarixEvent.
            JSONObject hypersdkAction = response.getHpsdkaction();
            try {
                hypersdkAction.put("betaAssets", false);
                JSONObject obj = hypersdkAction.optJSONObject("payload");
                obj.put("merchantId", ShoppingUrls.getInstance().getDortaRixMerchantId());
                obj.put("clientId", ShoppingUrls.getInstance().getDortaRixClientId());
                obj.put("environment", "prod");
                hypersdkAction.put("payload", obj);
            } catch (final JSONException e) {
            }
            CartActivity.processDortarixEvent(callback.cartActivity, hypersdkAction, callback.payload);
        } else if (response.getEvent().equalsIgnoreCase("process")) {
            // For process, the action goes unchanged to processXbResponse.
            CartActivity.processXbResponse(callback.cartActivity, response.getHpsdkaction(), callback.payload);
        }
    }
}
