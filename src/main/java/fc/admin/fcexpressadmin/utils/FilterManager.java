package fc.admin.fcexpressadmin.utils;

import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import filtermodels.FilterRequest;
import responses.FilterResponse;
import filters.FilterGroup;
import filters.FilterOption;
import tracking.EventTracker;

/**
 * Moves filter selections between the shared filter groups (EventTracker) and a PageTypeModel2,
 * and builds the groups from a listing's filter response. Each group type is held in one model
 * field, as comma separated option ids.
 */
public class FilterManager {

    public interface LoadCallback {
        void onLoaded();
    }

    /** The model field (getX/setX) of a group type, or null for a type the model doesn't hold. */
    private static String fieldOf(String type) {
        String key = type.replace(" ", "").toLowerCase();
        if (key.matches("type([1-9]|1[0-5])")) {
            return "Type" + key.substring(4);
        }
        switch (key) {
            case "subcategory": return "SubCatId";
            case "categories": return "Catid";
            case "deliverytype": return "DeliveryTime";
            case "brands": return "BrandId";
            case "discounts": return "Discount";
            case "prices": return "Price";
            case "age": return "Age";
            case "ratings": return "Rating";
            case "shopfor": return "Gender";
            case "supersaver": return "Combo";
            case "colors": return "Color";
            case "skills": return "Skills";
            case "materials": return "Material";
            case "premium": return "Premium";
            case "availability": return "OutOfStock";
            default: return null;
        }
    }

    private static String read(PageTypeModel2 model, String field) {
        try {
            Object value = PageTypeModel2.class.getMethod("get" + field).invoke(model);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static void write(PageTypeModel2 model, String field, String value) {
        try {
            PageTypeModel2.class.getMethod("set" + field, String.class).invoke(model, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Promotion rows a listing puts between its products; none here. */
    public int getBannerCount() {
        return 0;
    }

    /** A new selection shows the listing from its first product again. */
    public static void resetSelection() {
        FilterRequest.offset = 0;
    }

    /** Writes the ids of the selected, enabled options of each group into the model's field. */
    public PageTypeModel2 updatePageTypeModel(PageTypeModel2 model) {
        for (Object entry : EventTracker.getInstance().filterGroups) {
            FilterGroup group = (FilterGroup) entry;
            String field = fieldOf(group.getType());
            if (field == null) {
                continue;
            }
            ArrayList<String> ids = new ArrayList<>();
            for (Object item : group.getOptions()) {
                FilterOption option = (FilterOption) item;
                if (option.isSelected() && option.isEnabled()) {
                    ids.add(option.getId());
                }
            }
            write(model, field, TextUtils.join(",", ids));
        }
        return model;
    }

    /**
     * Builds the filter groups of a response into EventTracker, then calls back. keepDisabled keeps
     * options no product carries (count 0) as disabled ones instead of leaving them out. With a
     * master brand the Brands group is left out. typeJson holds {"id": n, "name"} entries that
     * name the TypeN groups of subCatId.
     */
    public void parseFilters(FilterResponse response, boolean keepDisabled, String masterBrandId, String subCatId, JSONArray typeJson, LoadCallback callback) {
        JSONArray groups = response.getGroups();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject json = groups.optJSONObject(i);
            if (json == null) {
                continue;
            }
            String type = json.optString("type");
            if (type.equalsIgnoreCase("Brands") && masterBrandId != null && masterBrandId.length() > 0) {
                continue;
            }
            String name = json.optString("name", type);
            for (int j = 0; typeJson != null && j < typeJson.length(); j++) {
                JSONObject typeName = typeJson.optJSONObject(j);
                if (typeName != null && type.equalsIgnoreCase("Type" + typeName.optInt("id"))) {
                    name = typeName.optString("name", name);
                }
            }
            FilterGroup group = new FilterGroup(json.optString("groupId", type), type, name);
            JSONArray options = json.optJSONArray("options");
            for (int k = 0; options != null && k < options.length(); k++) {
                JSONObject item = options.optJSONObject(k);
                if (item == null) {
                    continue;
                }
                FilterOption option = new FilterOption(type, item.optString("id"), item.optString("name"), item.optInt("count"));
                option.setEnabled(option.getCount() > 0);
                if (option.isEnabled() || keepDisabled) {
                    group.getOptions().add(option);
                }
            }
            if (group.getOptions().size() > 0) {
                EventTracker.getInstance().filterGroups.add(group);
            }
        }
        callback.onLoaded();
    }

    /**
     * Marks the options whose ids the model holds as selected; the others are unselected unless
     * keepSelection. Each label given shows the names of the selected options of its group: age,
     * shop-for and sub-category.
     */
    public void applyPageTypeModel(PageTypeModel2 model, TextView ageLabel, TextView genderLabel, TextView categoryLabel, boolean keepSelection) {
        for (Object entry : EventTracker.getInstance().filterGroups) {
            FilterGroup group = (FilterGroup) entry;
            String field = fieldOf(group.getType());
            if (field == null) {
                continue;
            }
            List<String> ids = Arrays.asList(StringUtils.splitCsv(read(model, field).toLowerCase()));
            ArrayList<String> names = new ArrayList<>();
            for (Object item : group.getOptions()) {
                FilterOption option = (FilterOption) item;
                option.setSelected(ids.contains(option.getId().toLowerCase()) || (keepSelection && option.isSelected()));
                if (option.isSelected()) {
                    names.add(option.getName());
                }
            }
            TextView label = field.equals("Age") ? ageLabel : field.equals("Gender") ? genderLabel : field.equals("SubCatId") ? categoryLabel : null;
            if (label != null) {
                label.setText(TextUtils.join(", ", names));
            }
        }
    }
}
