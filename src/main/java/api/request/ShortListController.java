/*
 * Adds a product to a product list for a customer by first asking ShortListMergeHelper to merge
 * it. Only when the merge reports success does it send a log request through ShortListLogRequest
 * and report true to the ShortListCallback. The list type from setListType drives both the merge
 * helper and which log call is made. The details from setRequestDetails are sent only with the
 * recently viewed log. Both setters should run before addItem, because the log is built from the
 * fields when the merge result arrives.
 */
package api.request;

import eltalia.commonlibrary.app.utils.ProductListType;

public class ShortListController {
    private ShortListCallback callback;
    private String logTag = "ShortListAddAndLogReqHelper";
    private ProductListType listType = ProductListType.SHORT_LIST;
    private boolean enabled = true;
    private boolean loggingEnabled = false;

    /**
     * used as comma separated for bulk, single for add
     */
    public String productId = "";
    public String viewId = "";
    public String token = "";

    private double discount = 0;
    private String searchTerm = "";
    private String position = "";
    private String viewDeviceType = "";
    private String productType = "";
    private int stock = 1;

    public ShortListController(ShortListCallback callback) {
        this.callback = callback;
    }

    /**
     * request details for recently view list only
     */
    public void setRequestDetails(double _discount, String _searchTerm, String _position,
                                  String _viewDeviceType, String _productType, int _stock) {
        discount = _discount;
        searchTerm = _searchTerm;
        position = _position;
        viewDeviceType = _viewDeviceType;
        productType = _productType;
        stock = _stock;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public void addItem(String productId,
                        String viewId,
                        String customerToken,
                        boolean removeOldItem) {

        this.productId = productId;
        this.viewId = viewId;
        this.token = customerToken;

        // Without removeOldItem only the first id of a comma list is kept, so "12,34,56" becomes
        // "12". With removeOldItem the whole comma list goes to the merge unchanged.
        if (!removeOldItem) {
            if (productId.contains(",")) {
                this.productId = this.productId.split(",")[0];
            }
        }
        // Captured after trimming, so the callback logs the same id that was sent to the merge.
        final String mergedProductId = this.productId;
        ShortListMergeHelper mergeHelper = new ShortListMergeHelper(new ShortListMergeHelper.ShortListMergeListener() {
            @Override
            public void onMergeResult(boolean isMerged) {
                if (isMerged) {
                    // Restores this call's values before logging. The fields are shared, and
                    // another addItem call may have overwritten them while this merge was pending;
                    // sendShortListRequest reads them.
                    ShortListController.this.productId = mergedProductId;
                    ShortListController.this.viewId = viewId;
                    ShortListController.this.token = customerToken;
                    // The log is only started here, and the callback reports true without waiting
                    // for the log result.
                    sendShortListRequest();
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onError(String error, int code) {

            }
        });
        mergeHelper.setListType(listType);
        // The logging flag is read per call, so setLoggingEnabled only affects later addItem
        // calls, where it selects the merge helper's alternate URL.
        mergeHelper.setUseAltUrl(loggingEnabled);
        mergeHelper.mergeShortList(viewId, this.productId, customerToken);
    }

    private void sendShortListRequest()
    {
        ShortListLogRequest logRequest = new ShortListLogRequest(new ShortListLogRequest.ShortListLogListener() {
            @Override
            public void onResult(boolean isSuccess) {

            }

            @Override
            public void onError(String error, int code) {

            }
        });
        logRequest.setListType(listType);
        // The recently viewed list sends the stored request details. Every other list type sends
        // an add entry with status "Add" and an empty count.
        if (listType == ProductListType.RECENTYL_VIEWED_LIST)
            logRequest.postViewedRequest(productId, viewId, discount, searchTerm, position, viewDeviceType, productType, stock, token);
        else
            logRequest.postAddRequest(viewId, productId,
                    "", "Add", token);
    }

    public void setListType(ProductListType listType) {
        this.listType = listType;
    }

    public interface ShortListCallback {
        void onResult(boolean isSuccess);
    }
}
