package yc;

import java.util.HashMap;

/**
 * The delivery location the user picked, under the names the pages use for it (pincode, locality,
 * emirates); null while no pincode is set.
 */
public final class LocationCache {

    public static HashMap<String, String> getAddressHeader() {
        UserSession session = UserSession.getInstance();
        if (session.getPincode().isEmpty()) {
            return null;
        }
        HashMap<String, String> header = new HashMap<>();
        header.put("pincode", session.getPincode());
        header.put("locality", session.getLocality());
        header.put("emirates", session.getEmirates());
        return header;
    }
}
