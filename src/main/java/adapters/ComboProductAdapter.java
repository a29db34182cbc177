/*
 * Shows each ComboProduct in the list with its name, formatted price and a check box that mirrors
 * its selected flag. Toggling a box writes the flag back into the product and passes the whole
 * list to the hosting activity, which is cast to ComboProductAdapterListener. updateData swaps in
 * a new list and combo and redraws.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import fc.admin.fcexpressadmin.utils.AppUtils;
import models.ComboModel;
import models.ComboProduct;

/**
 * The products of one combo offer, each with its price and a box that keeps it in or out of what is
 * added to the cart; the screen hears each change.
 */
public class ComboProductAdapter extends BaseAdapter {

    public interface ComboProductAdapterListener {
        void onProductsChanged(ArrayList data);
    }

    private final Activity activity;
    private ArrayList data;
    private ComboModel combo;

    public ComboProductAdapter(Activity activity, ArrayList data, ComboModel combo) {
        this.activity = activity;
        this.data = data;
        this.combo = combo;
    }

    public void updateData(ArrayList data, ComboModel combo) {
        this.data = data;
        this.combo = combo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The product's own id serves as the row id, so ids follow the product rather than its
        // position.
        return ((ComboProduct) data.get(position)).getProductId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(fc.admin.fcexpressadmin.R.layout.item_combo_product, parent, false);
        ComboProduct product = (ComboProduct) data.get(position);
        ((TextView) row.findViewById(fc.admin.fcexpressadmin.R.id.tvComboProductName)).setText(product.getProductName());
        ((TextView) row.findViewById(fc.admin.fcexpressadmin.R.id.tvComboProductPrice)).setText(AppUtils.formatPrice(product.getPrice()));
        CheckBox selected = row.findViewById(fc.admin.fcexpressadmin.R.id.cbComboProduct);
        // The old listener is removed before setChecked, so binding a recycled row doesn't fire it
        // and flip the previous product's flag.
        selected.setOnCheckedChangeListener(null);
        selected.setChecked(product.isSelected());
        // The activity cast runs at the first toggle and throws ClassCastException if the activity
        // doesn't implement ComboProductAdapterListener.
        selected.setOnCheckedChangeListener((box, checked) -> {
            product.setSelected(checked);
            ((ComboProductAdapterListener) activity).onProductsChanged(data);
        });
        return row;
    }
}
