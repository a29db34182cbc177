/*
 * Callback for reporting that a delivery item, a child within a group, or a group's size has
 * changed.
 */
package app.adapters;

import app.model4.ProductDeliveryModel;

public interface ItemActionListener {

    public void onItemChanged(ProductDeliveryModel item, int position);

    public void onChildChanged(ProductDeliveryModel item, int childPosition, int groupPosition);

    public void onGroupChanged(int groupPosition, int size);
}
