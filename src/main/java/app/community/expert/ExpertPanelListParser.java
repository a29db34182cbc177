/*
 * Flattens an expert-panel response into one list for a sectioned display. When "msg" is "1", an
 * optional header item comes first, followed by one ExpertPanelModel per expert. The experts are
 * grouped by each array-valued key of "expertData", and the first expert of each group is flagged
 * to show its section title. The list goes to `onSuccess`, and failures go to `onError` with code
 * 1001 for a bad "msg" or 20 for a null response.
 */
package app.community.expert;

import eltalia.parenting.network.model.ExpertPanelModel;
import eltalia.parenting.network.model.SocialIconModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpertPanelListParser {

    private final String TAG = "GetExpertPanelListlParser";

    public void parseExpertPanelList(JSONObject response, ExpertPanelParseCallback callback) {

        if (response != null) {
            // The list is raw and holds only ExpertPanelModel items, both header and expert rows,
            // in display order.
            ArrayList dataList = new ArrayList<>();
            String msgres = response.optString("msg", "").trim();

            // "msg" is trimmed and compared case-insensitively, so " 1 " also counts as success.
            if (msgres.equalsIgnoreCase("1")) {

                // A header item is added only when "expPageTitle" is non-empty. For example, a
                // title "Experts" gives a first element with firstItem true, headerTitle "Experts"
                // and headerText from "expPageDes".
                if (!response.optString("expPageTitle", "").equals("")) {
                    ExpertPanelModel listmodel = new ExpertPanelModel();
                    listmodel.setFirstItem(true);
                    listmodel.setHeaderTitle(response.optString("expPageTitle", ""));
                    listmodel.setHeaderText(response.optString("expPageDes", ""));
                    dataList.add(listmodel);

                }
                JSONObject expertDataJsonObject = response.optJSONObject("expertData");

                if (expertDataJsonObject != null) {

                    // Groups are appended in whatever order this iterator yields the keys, and
                    // rows within a group keep their array order.
                    Iterator<String> itr = expertDataJsonObject.keys();

                    while (itr.hasNext()) {

                        String key = itr.next();

                        JSONArray expDataJsonArray = expertDataJsonObject.optJSONArray(key);
                        // Keys whose value is not an array add no rows and are skipped silently.
                        if (expDataJsonArray != null) {
                            int n = expDataJsonArray.length();
                            for (int i = 0; i < n; i++) {
                                JSONObject listObjectData = expDataJsonArray.optJSONObject(i);

                                ExpertPanelModel listmodel = new ExpertPanelModel();

                                // Only index 0 of each group shows its title. A group of three
                                // experts gives titleShow values true, false, false, while every
                                // row still stores its own "occupation" as sectionTitle.
                                if (i == 0) {
                                    listmodel.setTitleShow(true);
                                } else {
                                    listmodel.setTitleShow(false);
                                }
                                listmodel.setSectionTitle(listObjectData.optString("occupation", ""));
                                listmodel.setUserId(listObjectData.optString("user_id", ""));
                                listmodel.setName(listObjectData.optString("name", ""));
                                listmodel.setExperience(listObjectData.optString("experience", ""));
                                listmodel.setSpecialization(listObjectData.optString("education_qualification", ""));
                                listmodel.setAvialableOn("" + listObjectData.optString("available_on", ""));
                                listmodel.setExpertAvailable(listObjectData.optBoolean("is_specialist_available", false));
                                listmodel.setHospitalName(listObjectData.optString("hospital_name", ""));
                                listmodel.setHospitalPic(listObjectData.optString("hospital_image_url", ""));
                                listmodel.setProfilePic(listObjectData.optString("profile_pic", ""));

                                // Gender is normalised case-insensitively. "MALE" becomes "Male",
                                // "female" becomes "Female", and any other value, including a
                                // missing one, becomes "".
                                if (listObjectData.optString("gender", "").equalsIgnoreCase("male")) {
                                    listmodel.setGender("Male");
                                } else if (listObjectData.optString("gender", "").equalsIgnoreCase("female")) {
                                    listmodel.setGender("Female");
                                } else {
                                    listmodel.setGender("");
                                }

                                JSONArray socialJsonArray = listObjectData.optJSONArray("social");
                                // Every row gets a social list, which is empty when "social" is
                                // missing.
                                ArrayList<SocialIconModel> socialArrayList = new ArrayList<>();

                                if (socialJsonArray != null) {
                                    for (int socialcount = 0; socialcount < socialJsonArray.length(); socialcount++) {
                                        JSONObject socialJsonObject = socialJsonArray.optJSONObject(socialcount);
                                        SocialIconModel socialIconModel = new SocialIconModel();
                                        socialIconModel.setImageIconUrl(socialJsonObject.optString("imageIconUrl"));
                                        socialIconModel.setRedirectionUrl(socialJsonObject.optString("redirectionUrl"));
                                        socialArrayList.add(socialIconModel);
                                    }
                                }
                                listmodel.setSocialIconArrayList(socialArrayList);

                                dataList.add(listmodel);
                            }
                        }
                    }

                }
                // Success is reported even without "expertData", so the list may be empty or hold
                // only the header.
                callback.onSuccess(dataList);
            } else {
                callback.onError(1001, TAG + " Response Fail");
            }
        } else {
            callback.onError(20, TAG + " Response is null");
        }
    }

    public interface ExpertPanelParseCallback {
        void onSuccess(ArrayList dataList);
        void onError(int errorCode, String msg);
    }
}
