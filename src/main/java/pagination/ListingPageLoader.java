package pagination;

import org.json.JSONObject;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import filtermodels.FilterRequest;

/**
 * The query of one page of a product listing, as FilterRequest builds it, with the page counted by pageIndex.
 */
public class ListingPageLoader extends FilterRequest {

    /** How listings are paged, shared by every loader. */
    public static int pageMode = 0;
    /** Page to load, counted from 0. */
    public int pageIndex = 0;

    public ListingPageLoader(int pageSize, int sourceId, JSONObject typeJson) {
        super(pageSize, sourceId, typeJson);
    }

    public String buildRequestParams(PageTypeModel2 model) {
        pageNumber = pageIndex;
        return buildRequest(model);
    }
}
