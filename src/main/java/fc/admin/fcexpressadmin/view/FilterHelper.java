/*
 * Offers five sort choices in a single-choice dialog. LABELS, SORTS and ORDERS are parallel
 * arrays, so one index gives the shown label, the sort key and its direction. A pick closes the
 * dialog and passes those three strings to FilterCallback.
 */
package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.app.AlertDialog;

import fc.admin.fcexpressadmin.utils.DialogSource;
import x9.FilterCallback;

/** The sort choices of a listing; the one picked goes to the callback with its order and label. */
public class FilterHelper {

    private static final String[] LABELS = {"Popularity", "New Arrivals", "Price: Low to High", "Price: High to Low", "Discount"};
    /**
     * Both price choices share the key "price" and differ only in ORDERS, so the three arrays must
     * keep the same length and order.
     */
    private static final String[] SORTS = {"popularity", "NewArrivals", "price", "price", "discount"};
    private static final String[] ORDERS = {"desc", "desc", "asc", "desc", "desc"};

    private Activity activity;
    private FilterCallback callback;
    private AlertDialog dialog;

    public FilterHelper(Activity activity, DialogSource source, FilterCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Shows the choices with the current sort and order checked. */
    public void showSortOptions(String title, String subtitle, String extra, int screenType, String sort, String sortOrder) {
        int checked = -1;
        for (int i = 0; i < SORTS.length; i++) {
            // The first index whose key matches ignoring case, and whose order matches unless none
            // is given; e.g. "price" with an empty order checks Low to High, with "desc" High to
            // Low. With no match, -1 leaves nothing checked.
            if (SORTS[i].equalsIgnoreCase(sort) && (sortOrder == null || sortOrder.length() == 0 || ORDERS[i].equalsIgnoreCase(sortOrder))) {
                checked = i;
                break;
            }
        }
        dialog = new AlertDialog.Builder(activity).setTitle("Sort By").setSingleChoiceItems(LABELS, checked, (d, which) -> {
            d.dismiss();
            callback.onSortSelected(SORTS[which], ORDERS[which], LABELS[which]);
        }).create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public void release() {
        // After this, showSortOptions would hand a null activity to the dialog builder.
        dismiss();
        dialog = null;
        activity = null;
        callback = null;
    }
}
