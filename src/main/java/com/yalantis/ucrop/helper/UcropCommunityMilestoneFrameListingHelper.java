/*
 * Fetches one page of milestone frame listings for a child and category, in two asynchronous
 * steps. makeRequest first asks CommunityHeaderSharedPref for an access token. On success,
 * makeRequestAfterTokenValidation POSTs a JSON body through RequestHandler, with this object as
 * the response listener. onRequestSuccess hands the JSON to MilestoneLandingParser, and every
 * outcome reaches the ICommunityMilestoneFrameListingListner given to the constructor. Failures
 * arrive as codes: 1010 when no token is obtained, 1003 when the body cannot be built, 1001 when
 * parsing fails, or the code passed to onRequestErrorCode by the network layer.
 */
package com.yalantis.ucrop.helper;

import com.yalantis.ucrop.community.CommunityAuthTokenRequestHelper;
import com.yalantis.ucrop.model.MilestoneLandingModel;
import com.yalantis.ucrop.network.listeners.IFcRequestListener;
import com.yalantis.ucrop.network.network.RequestHandler;
import com.yalantis.ucrop.network.parser.MilestoneLandingParser;
import com.yalantis.ucrop.network.sharedpref.CommunityHeaderSharedPref;
import com.yalantis.ucrop.util.BaseUrlCommunity;
import com.yalantis.ucrop.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UcropCommunityMilestoneFrameListingHelper implements IFcRequestListener<JSONObject> {
    private final String TAG = "UcropCommunityMilestoneFrameListingHelper";
    int pagesize;
    int pageno;
    int listSize;
    private ICommunityMilestoneFrameListingListner iCommunityMilestoneFrameListingListner;
    private String url;
    private MilestoneLandingModel modelMilestoneFrameListing;
    private ArrayList<MilestoneLandingModel> modelMilestoneFrameListingArrayList;
    private String catId;
    private String childId;

    public UcropCommunityMilestoneFrameListingHelper(ICommunityMilestoneFrameListingListner milestoneFrameListingListner) {
        iCommunityMilestoneFrameListingListner = milestoneFrameListingListner;
    }

    /**
     * Runs only from the token success callback, so the header values below are read when the
     * request is sent, not when makeRequest was called.
     */
    private void makeRequestAfterTokenValidation(String childId, int pagesize, int pageno, String catId) {
        JSONObject params = new JSONObject();
        try {
            params.put("categoryId", catId);
            params.put("pageSize", pagesize);
            params.put("pageNo", pageno);
            params.put("childId", childId);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }

        // The URL is looked up again on every request and kept in the field that the POST call
        // reads.
        url = BaseUrlCommunity.getInstance().getMilestoneFrameListingDataUrl();

        if (params != null) {
            // The three headers identify the caller: the access token and uid as currently stored
            // in CommunityHeaderSharedPref, plus the ftk key from Constants.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("access-token", CommunityHeaderSharedPref.getInstance().getAccessToken());
            headers.put("uid", CommunityHeaderSharedPref.getInstance().getUid());
            headers.put("ftk", Constants.getKeyJaddu());

            // method 1: POST
            RequestHandler.getInstance().makeJsonRequest(1, this.url, params,
                    this, headers, null, TAG);
        } else {
            // Local failures reuse the network error path, so the listener sees one kind of
            // failure callback for every cause.
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
        }
    }

    /**
     * Unlike the sticker helper, there is no retry here; every error code goes straight to the
     * listener, with the arguments swapped into (code, message) order.
     */
    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        iCommunityMilestoneFrameListingListner.OnCommunityMilestoneFrameListingFail(errorCode, message);
    }

    @Override
    public void onRequestSuccess(JSONObject response) {
        parseData(response);
    }

    /**
     * The raw response is passed to the success callback along with the parsed list, so callers
     * can still read fields the parser does not map.
     */
    private void parseData(final JSONObject response) {
        MilestoneLandingParser.parseMilestoneLandingData(response, new MilestoneLandingParser.IMilestoneLandingParser() {
            @Override
            public void onParsingSuccess(ArrayList<MilestoneLandingModel> modelMilestoneLandingArrayList) {
                iCommunityMilestoneFrameListingListner.OnCommunityMilestoneFrameListingSuccess(modelMilestoneLandingArrayList, response);
            }

            @Override
            public void onParsingError(String message) {
                // Parse failures are reported with the fixed code 1001.
                iCommunityMilestoneFrameListingListner.OnCommunityMilestoneFrameListingFail(1001, message);
            }
        });
    }

    /**
     * Stores the arguments before the async token request. The callback passes childId, catId,
     * pagesize and pageno as captured here, so each call sends its own page values.
     */
    public void makeRequest(final String childId, final int pagesize, final int pageno, final String catId) {
        this.childId = childId;
        this.pagesize = pagesize;
        this.pageno = pageno;
        this.catId = catId;
        this.listSize = pagesize;
        // A token failure does not forward the token helper's own code; it is always reported as
        // 1010 with a fixed message.
        CommunityHeaderSharedPref.getInstance().makeRequestForAccessToken(new CommunityAuthTokenRequestHelper.ICommunityAuthTokenRequestHelper() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int i, String message) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String uid) {

                // Reads the captured method arguments, not the fields, so a later makeRequest call
                // that overwrites the fields does not change this pending request.
                makeRequestAfterTokenValidation(childId, pagesize,
                        pageno, catId);

            }
        });


    }

    /**
     * Callback contract for the owner of this helper. Exactly one of the two methods is called for
     * each request that completes.
     */
    public interface ICommunityMilestoneFrameListingListner {
        public void OnCommunityMilestoneFrameListingFail(int errorCode, String message);

        public void OnCommunityMilestoneFrameListingSuccess(ArrayList<MilestoneLandingModel> modelMilestoneLandingArrayList, JSONObject response);
    }
}
