package app.period;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves a note for a date. saveNote stores both values and obtains an access token, then posts
 * them with session headers. The save counts as successful only when the reply's msg field equals
 * "1", ignoring case. Every other outcome goes through onRequestErrorCode, which calls saveNote
 * again on code 115 at most twice before reporting to the listener.
 */
public class PeriodNoteSaveHelper implements RequestCallback {

    public interface Listener {
        void onSaved();

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Used as the token tag, the request tag and the prefix of built error messages.
     */
    private final String tag = "PeriodAndOvulationSaveNoteRequestHelper";
    /**
     * Counts 115 restarts. It resets when an error or a save is reported to the listener.
     */
    private int retryCount = 0;
    private Listener listener;
    /**
     * Fixed when the helper is constructed.
     */
    private String endpoint = CommunityUrls.getInstance().getSaveNoteUrl();
    /**
     * Stored so a 115 restart can resend the same note and date.
     */
    private String note;
    private String noteDate;

    public PeriodNoteSaveHelper(Listener listener) {
        this.listener = listener;
    }


    private void postRequest(String note, String noteDate) {

        JSONObject params = new JSONObject();

        try {
            params.put("note", note);
            params.put("noteDate", noteDate);

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure sends the flow to error 1003.
            params = null;
        }

        if (params != null) {
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, endpoint, params, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * The fields are set before the token request so any restart repeats this exact note.
     */
    public void saveNote(String note, String noteDate) {
        this.note = note;
        this.noteDate = noteDate;

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int statusCode, String message) {
                // The listener gets code 1010; the token failure's details are not passed on.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                postRequest(note, noteDate);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        handleResponse((JSONObject) response);
    }

    /**
     * A reply with msg "0", or with no msg at all, falls to the else branch as well as a null
     * reply.
     */
    public void handleResponse(JSONObject response) {

        // optString returns the fallback "" when msg is absent, so a missing field fails the check
        // instead of throwing.
        if (response != null && response.optString("msg", "").equalsIgnoreCase("1")) {
            retryCount = 0;
            listener.onSaved();
        } else {
            // The same "Response is null" text and code 20 are used for a non-null reply with the
            // wrong msg; code 20 is never retried.
            onRequestErrorCode(tag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // Error code 115 restarts the whole request, at most twice in a row
        int MAX_RETRY = 2;
        if (errorCode == 115 && retryCount < MAX_RETRY) {
            retryCount++;
            // Resends from the stored fields; a third consecutive 115, with the counter already at
            // 2, resets it and reports instead.
            saveNote(note, noteDate);
        } else {
            retryCount = 0;
            listener.onError(errorCode, error);
        }
    }
}
