/*
 * Holds one static, shared map from user attribute names to short payload keys, including a
 * location entry whose key is not prefixed like the others.
 */
package app.core.userdata;

import java.util.Map;

import app.util.model.Pairs;

public abstract class UserAttributeKeys {
    // Attribute names mapped to their short payload keys
    private static final Map attributeKeys = kotlin.collections.MapsKt.mapOf(
            Pairs.pair("USER_ATTRIBUTE_UNIQUE_ID", "uid"),
            Pairs.pair("USER_ATTRIBUTE_USER_EMAIL", "u_em"),
            Pairs.pair("USER_ATTRIBUTE_USER_GENDER", "u_gd"),
            Pairs.pair("USER_ATTRIBUTE_USER_NAME", "u_n"),
            Pairs.pair("USER_ATTRIBUTE_USER_FIRST_NAME", "u_fn"),
            Pairs.pair("USER_ATTRIBUTE_USER_LAST_NAME", "u_ln"),
            Pairs.pair("USER_ATTRIBUTE_USER_MOBILE", "u_mb"),
            Pairs.pair("USER_ATTRIBUTE_USER_BDAY", "u_bd"),
            Pairs.pair("last_known_location", "geo")
    );

    /**
     * Returns the same map instance on every call; mapOf keeps the listed order, so iteration runs
     * from uid to geo.
     */
    public static final Map getAttributeKeys() {
        return attributeKeys;
    }
}
