/*
 * Fetches the newborn checklist and delivers it as a NewBornModel to a NewBornListener.
 * requestChecklist sends a request with no payload to the URL captured in the constructor. The
 * shared RequestHandler2 calls back into onRequestSuccess, and NewBornChecklistParser turns the
 * reply into the model. Parser errors are routed through onRequestErrorCode, so the listener sees
 * one error channel.
 */
package api.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.model4.NewBornModel;
import app.parser.NewBornChecklistParser;

public class NewBornChecklistHelper implements RequestCallback {
    private NewBornListener listener;
    private String url;

    public NewBornChecklistHelper(NewBornListener listener) {
        this.url = ShoppingUrls.getInstance().getNewbornChecklistUrl();
        this.listener = listener;
    }

    public interface NewBornListener {
        void onChecklistLoaded(NewBornModel newBornModel);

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
                "NewBornChecklistRequestHelper"
        );
    }

    public void parseResponse(JSONObject jResponse) {
        // No null check comes before the parser, so how a null reply is handled is up to
        // NewBornChecklistParser.
        new NewBornChecklistParser(jResponse, new NewBornChecklistParser.NewBornChecklistListener() {
            @Override
            public void onError(String errorMsg, int errorCode) {
                onRequestErrorCode(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(NewBornModel newBornModel, JSONObject jobject) {
                listener.onChecklistLoaded(newBornModel);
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
