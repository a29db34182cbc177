package fc.admin.fcexpressadmin.utils;

import java.util.ArrayList;

/** Text helpers of the listing screens. */
public class StringUtils {

    /** The non-empty, trimmed parts of a comma separated text; null gives none. */
    public static String[] splitCsv(String text) {
        ArrayList<String> parts = new ArrayList<>();
        if (text != null) {
            for (String part : text.split(",")) {
                if (part.trim().length() > 0) {
                    parts.add(part.trim());
                }
            }
        }
        return parts.toArray(new String[0]);
    }

    /** Products a row holds in the single view. */
    public static int getSingleColumnCount() {
        return 1;
    }

    /** Products a row holds in the tile view. */
    public static int getTileColumnCount() {
        return 2;
    }

    /** The name of a sub-category, as the sub-category filter names it; the id when none does. */
    public static String formatSubCategory(String subCategoryId) {
        for (Object group : tracking.EventTracker.getInstance().filterGroups) {
            if (((filters.FilterGroup) group).getType().equalsIgnoreCase("Subcategory")) {
                for (Object option : ((filters.FilterGroup) group).getOptions()) {
                    if (((filters.FilterOption) option).getId().equals(subCategoryId)) {
                        return ((filters.FilterOption) option).getName();
                    }
                }
            }
        }
        return subCategoryId;
    }

    /** The filter names in the order a sub-category shows them (the names of its type filters). */
    public static String[] getFilterOrder(String subCategoryId) {
        org.json.JSONArray types = tracking.EventTracker.filterTypeJson.optJSONArray(subCategoryId);
        String[] names = new String[types == null ? 0 : types.length()];
        for (int i = 0; i < names.length; i++) {
            org.json.JSONObject type = types.optJSONObject(i);
            names[i] = type == null ? "" : type.optString("name");
        }
        return names;
    }
}
