/*
 * Posts {ProductID} with no extra headers each time fetchAnswers is called. The whole JSON reply
 * is wrapped in an AnswerResponse for the callback.
 */
package requests;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import models.AnswerResponse;

/**
 * Requests a product's customer questions and answers: POST {ProductID}.
 */
public class QnaApi implements RequestCallback {

    public interface QnaCallback {
        void onSuccess(AnswerResponse answerModels);

        void onError(String errorMessage);
    }

    private final QnaCallback callback;

    public QnaApi(QnaCallback callback) {
        this.callback = callback;
    }

    public void fetchAnswers(String productId) {
        JSONObject body = new JSONObject();
        try {
            body.put("ProductID", productId);
        } catch (Exception e) {
            // A failure while building the body is only printed, and the request is still sent
            // with whatever the body holds.
            e.printStackTrace();
        }
        // Method 1 is Volley's Request.Method.POST.
        RequestHandler2.getInstance().sendJsonRequest(1, ShoppingUrls.getInstance().getProductQnaUrl(), body, this, null, null, "QnaApi");
    }

    @Override
    public void onRequestSuccess(Object object) {
        callback.onSuccess(new AnswerResponse((JSONObject) object));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only the message is passed on; the error code is dropped.
        callback.onError(errorMessage);
    }
}
