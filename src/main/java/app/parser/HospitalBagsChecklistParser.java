/*
 * Parses a checklist JSON into a CartSectionModel holding one CartGroupModel per section and one
 * ChecklistItem per entry. Parsing runs inside the constructor, so the callback fires before the
 * constructor returns, and constructing the object is the whole call.
 */
package app.parser;

import app.model4.ChecklistItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model4.CartGroupModel;
import app.model4.CartSectionModel;

public class HospitalBagsChecklistParser {

    HospitalBagsCallback callback;
    JSONObject json;
    String tag = "HospitalBagsChecklistParser";
    CartSectionModel checklist = new CartSectionModel();

    public HospitalBagsChecklistParser(JSONObject json, HospitalBagsCallback callback) {
        this.json = json;
        this.callback = callback;
        parseChecklist();
    }

    public interface HospitalBagsCallback {
        void onSuccess(CartSectionModel checklist);

        void onError(String error, int errorCode);
    }

    private void parseChecklist() {
        try {
            // The checklist data is stored in the cart model's setters: the title image goes into
            // section code, the main title into name, the main description into value and the sub
            // description into type. Readers must use this mapping.
            checklist.setSectionCode(json.optString("title_img_url"));
            checklist.setSectionName(json.optString("main_title"));
            checklist.setSectionValue(json.optString("main_desc"));
            checklist.setSectionType(json.optString("sub_desc"));

            ArrayList<CartGroupModel> sectionList = new ArrayList<>();

            JSONArray sectionArray = json.optJSONArray("sections");

            // A missing "sections" or "sec_data" array, or a non-object entry, gives null and
            // throws inside the loop; the catch turns this into onError.
            for (int i = 0; i < sectionArray.length(); i++) {
                JSONObject sectionObj = sectionArray.optJSONObject(i);

                CartGroupModel group = new CartGroupModel();
                // The same kind of mapping applies to each group: the section name goes into group
                // code, the image into group name and the background into group value.
                group.setGroupCode(sectionObj.optString("sec_nm"));
                group.setGroupName(sectionObj.optString("sec_img_url"));
                group.setGroupValue(sectionObj.optString("sec_background_url"));

                ArrayList<ChecklistItem> checkList = new ArrayList<>();
                JSONArray checkArray = sectionObj.optJSONArray("sec_data");

                for (int j = 0; j < checkArray.length(); j++) {
                    JSONObject checkObj = checkArray.optJSONObject(j);
                    ChecklistItem item = new ChecklistItem();
                    item.setItemName(checkObj.optString("item_nm"));
                    item.setLinkText(checkObj.optString("link_text"));
                    item.setItemUrl(checkObj.optString("item_url"));
                    checkList.add(item);
                }

                group.setGroupItems(checkList);
                sectionList.add(group);
            }

            checklist.setSectionItems(sectionList);
            callback.onSuccess(checklist);
        } catch (Exception e) {
            // The message is only the class name, with code 1002 for every failure.
            callback.onError(tag, 1002);
        }
    }
}
