package listing;

import android.net.Uri;

import fc.admin.fcexpressadmin.BaseActivity;
import responses.ProductListingResponse;

/**
 * The listing engine of the search results screen: the product listing of the search text the
 * screen was opened with ("search_term", else the page model's search text).
 */
public class SearchListingPresenter extends ProductListingPresenter {

    /** The search results screen: the same callbacks as a product listing's. */
    public interface SearchLayoutCallback extends LayoutCallback {
    }

    public SearchListingPresenter(BaseActivity activity) {
        super(activity);
    }

    /** The search results are titled with the search text. */
    @Override
    protected String listingTitle(ProductListingResponse response) {
        String term = pageTypeModel.getSearchtext();
        return term == null || term.length() == 0 ? super.listingTitle(response) : term;
    }

    @Override
    protected String buildQuery() {
        String term = activity.getIntent().getStringExtra("search_term");
        if (term == null || term.length() == 0) {
            term = pageTypeModel.getSearchtext();
        }
        pageTypeModel.setSearchtext(term);
        String query = super.buildQuery();
        return term == null || term.length() == 0 ? query : query + "&q=" + Uri.encode(term);
    }
}
