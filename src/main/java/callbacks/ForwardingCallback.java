/*
 * Adapts a DataCallback to SubCategoryRequestHelper's callback. start() creates a helper bound to
 * this adapter and asks it to fetch sub-categories; the map and list it returns go straight
 * through to onDataLoaded. The helper's error text is dropped, because DataCallback.onError takes
 * no argument.
 */
package callbacks;

import app.blog.request.SubCategoryRequestHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ForwardingCallback implements SubCategoryRequestHelper.SubCategoryCallback {
    private DataCallback callback;

    public ForwardingCallback(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubCategoriesLoaded(LinkedHashMap subCategories, ArrayList parentIds) {
        callback.onDataLoaded(subCategories, parentIds); // forward the ok callback
    }

    @Override
    public void onError(String error) {
        callback.onError(); // forward the error callback
    }

    public void start() {
        // ForwardingCallback.this is the same object as this here; the helper reports back to this
        // adapter, not to the wrapped callback.
        SubCategoryRequestHelper helper = new SubCategoryRequestHelper(ForwardingCallback.this);
        helper.fetchSubCategories();
    }
}
