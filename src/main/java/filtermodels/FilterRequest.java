/*
 * buildRequest writes the paging part, then adds each non-empty model field as an encoded
 * key=value pair, then the TypeN values under the names typeJson lists for the model's
 * sub-category. offset and defaultPageSize are static, so changing them changes every request,
 * while pageNumber belongs to a single instance. typeJson maps a sub-category id to an array of
 * entries with an id and a name, where id n picks getTypeN.
 */
package filtermodels;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import eltalia.commonlibrary.network.model.PageTypeModel2;

/**
 * Builds the query of a filtered listing page from a PageTypeModel2: paging, source, boutique,
 * sort and every filter the model holds. TypeN filters are sent under the name typeJson gives them
 * for the model's sub-category.
 */
public class FilterRequest {

    /** Products already shown, shared by every request. */
    public static int offset = 0;
    /** Page size of the requests made with none (0). */
    public static int defaultPageSize = 20;
    /** Page to load, counted from 0. */
    public int pageNumber = 0;
    private final int pageSize;
    private final int sourceId;
    private final JSONObject typeJson;

    public FilterRequest(int pageSize, int sourceId, JSONObject typeJson) {
        this.pageSize = pageSize;
        this.sourceId = sourceId;
        this.typeJson = typeJson;
    }

    public String buildRequest(PageTypeModel2 model) {
        // PageNo counts from 1, so pageNumber 0 sends PageNo=1; a pageSize of 0 or less falls back
        // to defaultPageSize. E.g. new FilterRequest(0, 3, null) with the default statics starts
        // "PageNo=1&PageSize=20&offset=0&source=3".
        StringBuilder query = new StringBuilder("PageNo=" + (pageNumber + 1)  + "&PageSize=" + (pageSize > 0 ? pageSize : defaultPageSize) + "&offset=" + offset + "&source=" + sourceId);
        append(query, "moid", model.getMoid());
        append(query, "boutiquetype", model.getBoutiquetype());
        append(query, "SortExpression", model.getSorting());
        append(query, "SubCatId", model.getSubCatId());
        append(query, "CatId", model.getCatid());
        append(query, "BrandId", model.getBrandId());
        append(query, "MasterBrandId", model.getMasterBrandID());
        append(query, "Price", model.getPrice());
        append(query, "discount", model.getDiscount());
        append(query, "Rating", model.getRating());
        append(query, "Age", model.getAge());
        append(query, "Gender", model.getGender());
        append(query, "Color", model.getColor());
        append(query, "Material", model.getMaterial());
        append(query, "Premium", model.getPremium());
        append(query, "Skills", model.getSkills());
        append(query, "supersaver", model.getCombo());
        append(query, "deliverytype", model.getDeliveryTime());
        String[] types = {model.getType1(), model.getType2(), model.getType3(), model.getType4(), model.getType5(),
                model.getType6(), model.getType7(), model.getType8(), model.getType9(), model.getType10(),
                model.getType11(), model.getType12(), model.getType13(), model.getType14(), model.getType15()};
        // No type names are added when typeJson or the sub-category id is null, or when the
        // sub-category has no array.
        JSONArray names = typeJson == null || model.getSubCatId() == null ? null : typeJson.optJSONArray(model.getSubCatId());
        for (int i = 0; names != null && i < names.length(); i++) {
            JSONObject type = names.optJSONObject(i);
            int id = type == null ? 0 : type.optInt("id");
            // Entries that aren't objects or whose id is outside 1 to 15 are skipped; e.g. an
            // entry with id 2 and name "Size" sends getType2() as Size.
            if (id >= 1 && id <= types.length) {
                append(query, type.optString("name"), types[id - 1]);
            }
        }
        return query.toString();
    }

    private static void append(StringBuilder query, String key, String value) {
        // Null or empty values and empty keys are left out, so a type entry with no name adds
        // nothing.
        if (value != null && value.length() > 0 && key.length() > 0) {
            // Commas stay unencoded, so a list such as "2,5" keeps its separators while spaces and
            // other reserved characters are percent-encoded.
            query.append('&').append(key).append('=').append(Uri.encode(value, ","));
        }
    }
}
