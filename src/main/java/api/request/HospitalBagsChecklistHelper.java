/*
 * Fetches the hospital-bag checklist and delivers it as a single CartSectionModel to a
 * ChecklistListener. requestChecklist sends a request with no payload to the URL captured at
 * construction, and the shared RequestHandler2 calls back into this object. Success goes through
 * HospitalBagsChecklistParser, whose errors are funnelled into onRequestErrorCode, so transport
 * and parse failures reach the listener the same way.
 */
package api.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.model4.CartSectionModel;
import app.parser.HospitalBagsChecklistParser;

public class HospitalBagsChecklistHelper implements RequestCallback {
    private ChecklistListener listener;
    private String url;

    public HospitalBagsChecklistHelper(ChecklistListener listener) {
        // The URL is read once per instance, so a configuration change after construction only
        // affects helpers created later.
        this.url = ShoppingUrls.getInstance().getHospitalBagsChecklistUrl();
        this.listener = listener;
    }

    public interface ChecklistListener {
        void onChecklistLoaded(CartSectionModel cartSectionModel);

        void onError(String errorMsg, int errorCode);
    }

    public void requestChecklist() {
        RequestHandler2.getInstance().sendJsonRequest(
                0,
                url,
                null,
                this,
                null,
                null,
                "HospitalBagsChecklistRequestHelper"
        );
    }

    public void parseResponse(JSONObject jResponse) {
        // The response goes to the parser without a null check, so how a null reply is handled
        // depends on HospitalBagsChecklistParser.
        new HospitalBagsChecklistParser(jResponse, new HospitalBagsChecklistParser.HospitalBagsCallback() {
            @Override
            public void onError(String errorMsg, int errorCode) {
                onRequestErrorCode(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(CartSectionModel cartSectionModelList) {
                listener.onChecklistLoaded(cartSectionModelList);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String error, int code) {
        listener.onError(error, code);
    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        parseResponse((JSONObject) objResponse);
    }
}
