/*
 * Loads the sticker catalogue. makeRequest resolves the URL and obtains an access token. It then
 * POSTs an empty JSON object with auth headers through RequestHandler, with this object as
 * listener. Successful responses go through StikersParser to the IStikersListner. Errors 426 and
 * 115 restart the whole token-and-request sequence, up to two times, before the failure is
 * reported.
 */
package com.yalantis.ucrop.helper;

import com.yalantis.ucrop.community.CommunityAuthTokenRequestHelper;
import com.yalantis.ucrop.model.StikersModel;
import com.yalantis.ucrop.network.listeners.IFcRequestListener;
import com.yalantis.ucrop.network.network.RequestHandler;
import com.yalantis.ucrop.network.parser.StikersParser;
import com.yalantis.ucrop.network.sharedpref.CommunityHeaderSharedPref;
import com.yalantis.ucrop.util.BaseUrlCommunity;
import com.yalantis.ucrop.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class UcropStikersHelper implements IFcRequestListener<JSONObject> {
    private final String TAG = "UcropStikersHelper";
    private IStikersListner iStikersListner;
    private String url;
    ArrayList<StikersModel> stilersfinalModelArrayList = new ArrayList<>();
    /**
     * Counts the token-related retries made for the current load. It is reset to 0 on success and
     * when a failure is finally reported, so the next load starts fresh.
     */
    private int retryForAccessToken=0;

    public UcropStikersHelper(IStikersListner stikersListner) {
        iStikersListner = stikersListner;
    }

    /**
     * The body is an empty object; only the URL and headers carry information. The headers are
     * read after the token callback, so they reflect what is stored at send time.
     */
    private void makeRequestAfterTokenValidation() {
        JSONObject params = new JSONObject();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("access-token", CommunityHeaderSharedPref.getInstance().getAccessToken());
        headers.put("uid", CommunityHeaderSharedPref.getInstance().getUid());
        headers.put("ftk", Constants.getKeyJaddu());
        // method 1: POST
        RequestHandler.getInstance().makeJsonRequest(1, this.url, params,
                this, headers, null, TAG);
    }

    @Override
    public void onRequestSuccess(JSONObject response) {
        // A success ends the retry sequence, so a later 426 starts with its full two retries.
        retryForAccessToken = 0;
        parseData(response);
    }

    private void parseData(final JSONObject response) {
        StikersParser.ParseStikersData(response, new StikersParser.IStikersParser() {
            @Override
            public void onParseingSucsess(ArrayList<StikersModel> photoFrameModelArrayList) {
                iStikersListner.OnStikerSuccess(photoFrameModelArrayList,response);
            }

            @Override
            public void onParsingError(String message) {
                // Parse failures use code 1001 and go straight to the listener, bypassing the
                // retry check in onRequestErrorCode.
                iStikersListner.OnStikerFail(1001, message);
            }
        });


    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        int tokenAccessfail = 426;
        int dbAuthTokenNotSet = 115;
        // Trace for repeated 426: the counter goes 0→1 and retries, then 1→2 and retries, and on
        // the third 426 the check 2<2 fails, so the error is reported. That is three attempts in
        // all. Any other code, including 1010 from a token failure, is reported at once.
        if (retryForAccessToken <2 &&(errorCode == tokenAccessfail || errorCode == dbAuthTokenNotSet)) {
            retryForAccessToken = retryForAccessToken + 1;
            // Retrying through makeRequest, rather than re-sending, forces a new token request
            // before the next POST.
            makeRequest();
            return;
        }
        retryForAccessToken = 0;
        iStikersListner.OnStikerFail(errorCode, message);

    }

    public void makeRequest() {
        // The URL is set before the token request, because makeRequestAfterTokenValidation reads
        // this field.
        this.url = BaseUrlCommunity.getInstance().getStikersDataUrl();
        CommunityHeaderSharedPref.getInstance().makeRequestForAccessToken(new CommunityAuthTokenRequestHelper.ICommunityAuthTokenRequestHelper() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int i, String s) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);


            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String s, String s1) {
                makeRequestAfterTokenValidation();

            }
        });


    }

    public interface IStikersListner{
        public void OnStikerFail(int code, String msg);
        public void OnStikerSuccess(ArrayList<StikersModel> stikersModels, JSONObject response);
    }
}
