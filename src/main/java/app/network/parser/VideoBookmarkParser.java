/*
 * Builds the list of bookmarked community videos from a response and delivers it through Listener.
 * A null response is the only case sent to onError. Any non-null input ends in
 * onVideoBookmarksParsed, with an empty list when "msg" is not "1" or when parsing throws.
 */
package app.network.parser;

import eltalia.parenting.network.model.CommunityVideoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoBookmarkParser {

    private final String tag = "VideoBookmarkParser";

    public void parse(JSONObject jsonObject, Listener listener) {

        try {

            if (jsonObject != null) {

                ArrayList<CommunityVideoModel> arrayList = new ArrayList<>();
                // The value is trimmed and compared ignoring case, so " 1 " matches, while a
                // missing "msg" becomes an empty string and does not.
                String strMsg = jsonObject.optString("msg", "").trim();
                if (strMsg.equalsIgnoreCase("1")) {
                    // optJSONArray returns null when "result" is absent, so the length call throws
                    // and a missing "result" ends in the empty-list path below.
                    JSONArray jsonArrayCategory = jsonObject.optJSONArray("result");
                    JSONObject objChildVideo = null;
                    CommunityVideoModel lObjCommunityVideoModel;
                    for (int i = 0; i < jsonArrayCategory.length(); i++) {
                        objChildVideo = jsonArrayCategory.getJSONObject(i);

                        lObjCommunityVideoModel = new CommunityVideoModel();

                        lObjCommunityVideoModel.setVideoKeyword(objChildVideo.optString("keyword", ""));
                        lObjCommunityVideoModel.setVideoTitle(objChildVideo.optString("title", ""));
                        lObjCommunityVideoModel.setVideoUniqueId(objChildVideo.optString("id", ""));
                        lObjCommunityVideoModel.setVideoUrl(objChildVideo.optString("url", ""));
                        // Missing counts default to 0, missing text fields to empty strings and
                        // isLike to false, so sparse entries are still added.
                        lObjCommunityVideoModel.setVideoLikeCount(objChildVideo.optInt("likeCount", 0));
                        lObjCommunityVideoModel.setVideoViewCount(objChildVideo.optInt("viewCount", 0));
                        lObjCommunityVideoModel.setVideoBookmarkCount(objChildVideo.optInt("bookmarkCount", 0));
                        lObjCommunityVideoModel.setCreatedDate(objChildVideo.optString("createdDate", ""));
                        lObjCommunityVideoModel.setUpdateDate(objChildVideo.optString("updatedDate", ""));
                        lObjCommunityVideoModel.setUploadedBy(objChildVideo.optString("uploadedBy", ""));
                        lObjCommunityVideoModel.setLiked(objChildVideo.optBoolean("isLike", false));
                        arrayList.add(lObjCommunityVideoModel);
                    }

                    listener.onVideoBookmarksParsed(arrayList);
                } else {
                    listener.onVideoBookmarksParsed(arrayList);
                }

            } else {
                listener.onError(20, "VideoBookmarkParser Response is null");
            }

        } catch (Exception e) {
            // Exceptions are printed, and the listener receives an empty list, as for a "msg"
            // other than "1".
            e.printStackTrace();
            listener.onVideoBookmarksParsed(new ArrayList<CommunityVideoModel>());
        }
    }

    public interface Listener {
        void onVideoBookmarksParsed(ArrayList<CommunityVideoModel> arrayList);

        void onError(int errorCode, String errorMessage);
    }
}
