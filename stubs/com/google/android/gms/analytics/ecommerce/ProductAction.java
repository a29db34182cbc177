// Stand-in for Google Analytics v4's ProductAction: what was done with the hit's products, and the transaction it belongs to.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_PURCHASE = "purchase";
    private final Map<String, String> params = new HashMap<>();

    public ProductAction(String action) {
        params.put("&pa", action);
    }

    private ProductAction put(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ProductAction setProductActionList(String list) {
        return put("&pal", list);
    }

    public ProductAction setTransactionId(String id) {
        return put("&ti", id);
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        return put("&ta", affiliation);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("&tr", revenue);
    }

    public ProductAction setTransactionTax(double tax) {
        return put("&tt", tax);
    }

    public ProductAction setTransactionShipping(double shipping) {
        return put("&ts", shipping);
    }

    public ProductAction setTransactionCouponCode(String code) {
        return put("&tcc", code);
    }

    public Map<String, String> toParams() {
        return new HashMap<>(params);
    }
}
