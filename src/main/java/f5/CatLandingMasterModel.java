package f5;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of a category landing's template master: the templates of the answer's "templatemaster" list. */
public class CatLandingMasterModel {

    private final ArrayList<JSONObject> templates = new ArrayList<>();

    public CatLandingMasterModel(JSONObject json) {
        JSONArray list = json.optJSONArray("templatemaster");
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optJSONObject(i) != null) templates.add(list.optJSONObject(i));
        }
    }

    public ArrayList<JSONObject> getTemplates() {
        return templates;
    }
}
