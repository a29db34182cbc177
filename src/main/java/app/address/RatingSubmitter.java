/*
 * Posts a user's rating and feedback to the reviews URL and turns the reply into success or
 * failure calls on a RatingListener. submitRating builds the body; RequestHandler2 calls back into
 * onRequestSuccess or onRequestErrorCode, and the remaining callbacks do nothing.
 */
package app.address;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;

public class RatingSubmitter implements RequestCallback, RequestHandler2.AsyncPost.Listener {

    /**
     * Read once when the class is first loaded, so later URL changes are not picked up.
     */
    private static final String saveRatingUrl = ShoppingUrls.getInstance().getReviewsUrl();

    private RequestHandler2 requester;
    private RatingListener listener;
    private Context context;

    private String feedbackKey = "feedback";
    private String didKey = "did";
    private String ratingKey = "rating";
    private String ftkKey = "ftk";
    private String versionKey = "version";

    public interface RatingListener {
        void onSuccess();
        void onFailure(String message, int code);
    }

    public RatingSubmitter(Context context, RatingListener listener) {
        this.listener = listener;
        this.context = context;
        this.requester = RequestHandler2.getInstance();
    }

    /**
     * The auth token is read at send time; a failed put is only logged, and the request still goes
     * out with a fixed version value.
     */
    public void submitRating(int rating, String feedback, String did) {

        JSONObject objInput = new JSONObject();

        try {
            objInput.put(didKey, did);
            objInput.put(ratingKey, rating);
            objInput.put(ftkKey, UserProfileManager.getInstance().getAuth());
            objInput.put(feedbackKey, feedback);
            objInput.put(versionKey, "196");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.sendJsonRequest(
                1,
                saveRatingUrl,
                objInput,
                this,
                null,
                null,
                "SaveRatingRequest"
        );
    }

    @Override
    public void onSuccess2(String result) {
    }

    public void onRatingSaved(JSONObject response) {
        listener.onSuccess();
    }

    @Override
    public void onRequestErrorCode(String message, int code) {
        listener.onFailure(message, code);
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onRequestSuccess(Object resultObj) {
        // The reply is cast to JSONObject and its content is not inspected: any successful reply
        // counts as a saved rating.
        JSONObject response = (JSONObject) resultObj;
        onRatingSaved(response);
    }
}
