/*
 * Adapts a list of TrackingShipment objects to a two-level expandable list. Each group row shows
 * the shipment's carrier and AWB, with the status of its last event below. Each child row shows
 * one event's status above its date and location. Groups and children are looked up by position,
 * straight from the shipments list and each shipment's status list, and rows use the platform's
 * two-line layouts.
 */
package trackadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import models.TrackingShipment;

/** A return's shipments, each with its latest event, opening on all its tracking events (status, date and place). */
public class TrackShipmentAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Kept as passed in, not copied; group and child positions index directly into this list and
     * into each shipment's status list.
     */
    private final ArrayList<TrackingShipment> shipments;

    public TrackShipmentAdapter(Context context, ArrayList<TrackingShipment> shipments) {
        this.context = context;
        this.shipments = shipments;
    }

    @Override
    public int getGroupCount() {
        return shipments.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return shipments.get(groupPosition).getStatusList().size();
    }

    @Override
    public TrackingShipment getGroup(int groupPosition) {
        return shipments.get(groupPosition);
    }

    @Override
    public TrackingShipment.ShipmentStatus getChild(int groupPosition, int childPosition) {
        return shipments.get(groupPosition).getStatusList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so they change whenever the list changes; hasStableIds reports
        // false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, and inflates the two-line expandable item
        // layout only for a new row.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        TrackingShipment shipment = getGroup(groupPosition);
        // The last entry of the status list is shown as the latest event; with no events the
        // second line is left blank, so index -1 is never read.
        ArrayList<TrackingShipment.ShipmentStatus> events = shipment.getStatusList();
        ((TextView) row.findViewById(android.R.id.text1)).setText(shipment.getCarrier() + " " + shipment.getAwb());
        ((TextView) row.findViewById(android.R.id.text2)).setText(events.isEmpty() ? "" : events.get(events.size() - 1).getStatus());
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        TrackingShipment.ShipmentStatus event = getChild(groupPosition, childPosition);
        ((TextView) row.findViewById(android.R.id.text1)).setText(event.getStatus());
        ((TextView) row.findViewById(android.R.id.text2)).setText(event.getDate() + ", " + event.getLocation());
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Event rows are display-only and cannot be selected.
        return false;
    }
}
