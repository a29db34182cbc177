// Stand-in for Google Analytics v4's Product: a product's fields for an ecommerce hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> fields = new HashMap<>();

    private Product put(String key, Object value) {
        if (value != null) {
            fields.put(key, String.valueOf(value));
        }
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("nm", name);
    }

    public Product setCategory(String category) {
        return put("ca", category);
    }

    public Product setBrand(String brand) {
        return put("br", brand);
    }

    public Product setVariant(String variant) {
        return put("va", variant);
    }

    public Product setPrice(double price) {
        return put("pr", price);
    }

    public Product setQuantity(int quantity) {
        return put("qt", quantity);
    }

    public Product setPosition(int position) {
        return put("ps", position);
    }

    public Product setCustomDimension(int index, String value) {
        return put("cd" + index, value);
    }

    /** The fields under a hit's product prefix, e.g. &pr1id. */
    public Map<String, String> toParams(String prefix) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            params.put(prefix + field.getKey(), field.getValue());
        }
        return params;
    }
}
