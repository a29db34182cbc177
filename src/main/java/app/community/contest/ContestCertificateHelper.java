/*
 * Loads certificate details for a contest and hands a single ContestCertificateModel to a
 * CertificateListener. fetchCertificate records the ids and requests a community access token.
 * Once the token arrives, postCertificateRequest sends a JSON body holding the contest id through
 * RequestHandler2, with this object as callback. The reply returns through onRequestSuccess to
 * parseCertificate. Errors from the token step (1010), from body building (1003) and from the
 * request handler all reach the listener's onError.
 */
package app.community.contest;

import eltalia.parenting.network.model.memories.ContestCertificateModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ContestCertificateHelper implements RequestCallback
{
    /**
     * Passed to the token manager and request handler, and prefixed to this helper's own error
     * messages.
     */
    private final String tag = "CommunityContestCertificateHelper";
    private String authToken;
    private CertificateListener listener;
    private ContestCertificateModel certificate;
    private String contestId;
    private String memoryId;

    public ContestCertificateHelper(CertificateListener listener)
    {
        this.listener = listener;
    }

    private void postCertificateRequest(String memoryId, String contestId)
    {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("contestId", contestId);

        } catch (JSONException e) {
            e.printStackTrace();
            jSONObject = null;
        }

        // The authToken field holds the certificate-details URL here and is used as the request
        // address.
        authToken = CommunityUrls.getInstance().getContestCertificateDetailsUrl();
        if (jSONObject != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, authToken, jSONObject, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void parseCertificate(JSONObject response)
    {
        String msg = "";
        if (response != null) {
            try {
                certificate = new ContestCertificateModel();
                msg = response.optString("msg", "");
                // Only msg "1" is success; any other value, including the empty default, goes to
                // the listener as 1001 with that msg.
                if(msg.equals("1"))
                {
                    JSONArray array = response.optJSONArray("result");
                    // An absent or empty result array still calls onCertificateLoaded, with a
                    // fresh model whose fields were never set.
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // Every element writes into the same model, so the last entry wins.
                            // For example, entries with contestName "A" then "B" leave "B".
                            JSONObject obj = array.optJSONObject(i);
                            certificate.setContestName(obj.optString("contestName"));
                            certificate.setUserId(obj.optString("userId"));
                            certificate.setUserName(obj.optString("userName"));
                            // An element without an html object makes optJSONObject return null
                            // and this line throw; the catch then reports 1001 with msg "1".
                            certificate.setHtml(obj.optJSONObject("html").optString("content"));
                            certificate.setIsWinner(obj.optString("isWinner"));
                            certificate.setReportLink(obj.optString("reportLink"));
                        }
                    }
                    listener.onCertificateLoaded(certificate);
                } else {
                    listener.onError(1001, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(1001,msg);
            }
        } else {
            // A null response reports 1001 with the still-empty msg.
            listener.onError(1001, msg);
        }
    }

    // Obtains a community auth token first, then posts the certificate request with the stored ids.
    public void fetchCertificate(final String memoryId, final String contestId)
    {
        // The ids are stored on the instance; the token callback posts the ids passed to this
        // call, so a second call does not change the ids that the first request sends.
        this.memoryId = memoryId;
        this.contestId = contestId;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2()
        {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String uid)
            {
                postCertificateRequest(memoryId, contestId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message)
            {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    public void handleResponse(JSONObject object)
    {
        parseCertificate(object);

    }

    public interface CertificateListener
    {
        public void onCertificateLoaded(ContestCertificateModel object);

        public void onError(int errorCode, String errorMsg);
    }

    @Override
    public void onRequestErrorCode(String msg, int errorCode)
    {
        listener.onError(errorCode, msg);
    }

    @Override
    public void onRequestSuccess(Object object)
    {
        // Expects the request handler to deliver a JSONObject on success.
        handleResponse((JSONObject) object);
    }
}
