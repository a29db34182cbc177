/*
 * Turns the "expertData" object of a response into one ExpertModel and hands it to an
 * ExpertInfoCallback, or reports error code 20 when the response or that object is missing. Text
 * fields are trimmed and default to empty strings. The hospital list is attached only when its
 * array is present, while the social-icon list is always attached, empty if absent. The caller
 * gets the result only through the callback, and `parse` returns nothing.
 */
package app.community.expert;

import eltalia.parenting.network.model.ExpertModel;
import eltalia.parenting.network.model.HospitalModel;
import eltalia.parenting.network.model.SocialIconModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpertInfoParser {
    private final String TAG = "GetExpertInfoParser";

    public void parse(JSONObject response, ExpertInfoCallback callback) {
        if (response == null) {
            // A null response and a missing "expertData" object both give code 20 with the same
            // message, so the caller cannot tell them apart.
            callback.onError(20, "GetExpertInfoParser Response is null");
            return;
        }

        JSONObject expertDataJsonObject = response.optJSONObject("expertData");

        if (expertDataJsonObject != null) {
            ExpertModel expertfetchModel = new ExpertModel();

            expertfetchModel.setExperience(expertDataJsonObject.optString("experience", "").trim());
            expertfetchModel.setEducationalDetail(expertDataJsonObject.optString("education_qualification", "").trim());
            expertfetchModel.setAboutDetail(expertDataJsonObject.optString("about_dr", "").trim());
            expertfetchModel.setAssociateDetails(expertDataJsonObject.optString("associate_details", "").trim());

            // The profile picture is set only when the trimmed value is non-empty, so the model
            // keeps its own default otherwise; the stored value is read again untrimmed.
            String profile_pic = expertDataJsonObject.optString("profile_pic", "").trim();
            if (!profile_pic.equalsIgnoreCase("")) {
                expertfetchModel.setProfilePic(expertDataJsonObject.optString("profile_pic", ""));
            }

            // The hospital list is set only when "associated_hospital" is an array; otherwise the
            // model's setter is never called.
            JSONArray associatedHospitalJsonArray = expertDataJsonObject.optJSONArray("associated_hospital");
            if (associatedHospitalJsonArray != null) {
                ArrayList<HospitalModel> associatedHospitalList = new ArrayList<>();
                for (int i = 0; i < associatedHospitalJsonArray.length(); i++) {
                    HospitalModel model = new HospitalModel();
                    JSONObject associatedHospitalJsonobject = associatedHospitalJsonArray.optJSONObject(i);

                    model.setName(associatedHospitalJsonobject.optString("hospital_name", ""));
                    model.setImgUrl(associatedHospitalJsonobject.optString("hospital_image_url", ""));
                    model.setBackground_img_url(associatedHospitalJsonobject.optString("hospital_bkimage", "").trim());

                    associatedHospitalList.add(model);
                }
                expertfetchModel.setAssociatedHospital(associatedHospitalList);
            }

            // The social list is built even when "social" is missing or not an array, so the model
            // always gets a list, possibly empty.
            JSONArray socialJsonArray = expertDataJsonObject.optJSONArray("social");
            ArrayList<SocialIconModel> socialArrayList = new ArrayList<>();

            if (socialJsonArray != null) {
                for (int i = 0; i < socialJsonArray.length(); i++) {
                    JSONObject socialJsonObject = socialJsonArray.optJSONObject(i);
                    SocialIconModel socialIconModel = new SocialIconModel();
                    socialIconModel.setImageIconUrl(socialJsonObject.optString("imageIconUrl"));
                    socialIconModel.setRedirectionUrl(socialJsonObject.optString("redirectionUrl"));
                    socialArrayList.add(socialIconModel);
                }
            }
            expertfetchModel.setSocialIconArrayList(socialArrayList);

            callback.onExpertLoaded(expertfetchModel);
        } else {
            callback.onError(20, "GetExpertInfoParser Response is null");
        }
    }

    /**
     * Each successful `parse` calls exactly one of these two methods, synchronously, before
     * returning.
     */
    public interface ExpertInfoCallback {
        void onExpertLoaded(ExpertModel model);
        void onError(int errorCode, String msg);
    }
}
