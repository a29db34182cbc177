/*
 * Reads a newborn checklist response into a NewBornModel made of sections, each with a list of
 * checklist items, and delivers it together with the raw JSON through NewBornChecklistListener.
 * Parsing runs inside the constructor, so the callback fires before the constructor returns and
 * the listener must be ready by then. Any exception, including one from a null json or a missing
 * check_list or sec_data array, is reported as onError(tag, 1002).
 */
package app.parser;

import app.model4.ChecklistItem;
import app.model4.ContainerModel;
import app.model4.NewBornModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewBornChecklistParser {
    String tag = "NewBornChecklistParser";
    JSONObject json;
    NewBornChecklistListener listener;

    public NewBornChecklistParser(JSONObject json, NewBornChecklistListener listener) {
        this.json = json;
        this.listener = listener;
        parse();
    }

    private void parse() {
        try {
            NewBornModel newBornModel = new NewBornModel();
            newBornModel.setImageUrl(json.optString("image_url"));
            newBornModel.setMainContainerName(json.optString("main_containtname"));
            newBornModel.setSubContainerName(json.optString("sub_containtname"));
            ArrayList<ContainerModel> containerModelArrayList = new ArrayList<>();
            JSONArray checkListJsonArray = json.optJSONArray("check_list");
            // optJSONArray returns null when check_list is absent; length() then throws
            // NullPointerException, which the catch turns into onError.
            for (int i = 0; i < checkListJsonArray.length(); i++) {
                ContainerModel containerModel = new ContainerModel();
                JSONObject checkListJsonObject = checkListJsonArray.optJSONObject(i);
                containerModel.setTitle(checkListJsonObject.optString("sec_nm"));
                // The section image URL is stored through setMainContainerName and the section
                // description through setSubContainerName of the ContainerModel.
                containerModel.setMainContainerName(checkListJsonObject.optString("sec_image_url"));
                containerModel.setSubContainerName(checkListJsonObject.optString("sec_desc"));

                ArrayList<ChecklistItem> checkListItems = new ArrayList<>();
                JSONArray secDataArray = checkListJsonObject.optJSONArray("sec_data");
                // A section without sec_data fails the same way, so one incomplete section aborts
                // the whole checklist.
                for (int j = 0; j < secDataArray.length(); j++) {
                    ChecklistItem item = new ChecklistItem();
                    JSONObject secDataJsonObject = secDataArray.optJSONObject(j);
                    item.setItemName(secDataJsonObject.optString("item_nm"));
                    item.setItemUrl(secDataJsonObject.optString("item_url"));
                    item.setLinkText(secDataJsonObject.optString("link_text"));
                    checkListItems.add(item);
                }
                containerModel.setItems(checkListItems);
                containerModelArrayList.add(containerModel);
            }
            newBornModel.setCheckList(containerModelArrayList);
            // onSuccess is called inside the try, so an exception thrown by the listener itself
            // also triggers onError.
            listener.onSuccess(newBornModel, json);
        } catch (Exception e) {
            listener.onError(tag, 1002);
        }

    }

    public interface NewBornChecklistListener {
        void onSuccess(NewBornModel newBornModel, JSONObject jsonObject);

        void onError(String tag, int errorcode);
    }
}
