/*
 * Parses one shipment JSON object into its AWB number, carrier and ShipmentStatus events, all read
 * once in the constructor. Events keep the StatusList array's order; nothing here sorts them.
 */
package models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A return's shipment: its AWB number, carrier and tracking events, oldest first. */
public class TrackingShipment {

    /** One tracking event: what happened, when and where. */
    public static class ShipmentStatus {
        private final String status, date, location;

        /**
         * Package-private, so events are built only within the models package; each missing key
         * reads as an empty string.
         */
        ShipmentStatus(JSONObject event) {
            status = event.optString("Status");
            date = event.optString("Date");
            location = event.optString("Location");
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        public String getLocation() {
            return location;
        }
    }

    private final String awb, carrier;
    private final ArrayList<ShipmentStatus> statusList = new ArrayList<>();

    /** {AWB, Carrier, StatusList: [{Status, Date, Location}]} */
    public TrackingShipment(JSONObject shipment) {
        awb = shipment.optString("AWB");
        carrier = shipment.optString("Carrier");
        JSONArray events = shipment.optJSONArray("StatusList");
        // A missing StatusList leaves the list empty, and entries that are not JSON objects are
        // skipped.
        for (int i = 0; events != null && i < events.length(); i++) {
            if (events.optJSONObject(i) != null) statusList.add(new ShipmentStatus(events.optJSONObject(i)));
        }
    }

    public String getAwb() {
        return awb;
    }

    public String getCarrier() {
        return carrier;
    }

    public ArrayList<ShipmentStatus> getStatusList() {
        // Returns the list itself, so a caller that changes it changes this shipment's events.
        return statusList;
    }
}
