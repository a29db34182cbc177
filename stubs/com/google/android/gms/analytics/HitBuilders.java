// Stand-in for Google Analytics v4's HitBuilders: build a hit's parameters (Measurement Protocol keys) into a map.
package com.google.android.gms.analytics;

import android.net.Uri;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    @SuppressWarnings("unchecked")
    public static class HitBuilder<T extends HitBuilder<T>> {
        final Map<String, String> params = new HashMap<>();
        private int products;
        private int promotions;

        T put(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return put("&cd" + index, dimension);
        }

        public T addProduct(Product product) {
            params.putAll(product.toParams("&pr" + ++products));
            return (T) this;
        }

        /**
         * A second call here merges its keys into those of the first action, so a key that the new
         * action leaves unset, such as &ti, keeps its old value. The Google Analytics library
         * instead keeps one product action per hit, and a later call replaces the earlier one
         * whole.
         */
        public T setProductAction(ProductAction action) {
            params.putAll(action.toParams());
            return (T) this;
        }

        public T addPromotion(Promotion promotion) {
            params.putAll(promotion.toParams("&promo" + ++promotions));
            return (T) this;
        }

        public T setPromotionAction(String action) {
            return put("&promoa", action);
        }

        /** Takes the utm_* and gclid parameters of a URL or query string as the hit's campaign. */
        public T setCampaignParamsFromUrl(String url) {
            if (url == null) {
                return (T) this;
            }
            Uri uri = Uri.parse(url.startsWith("?") ? "http://campaign/" + url : url);
            String[][] keys = {{"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"},
                    {"utm_term", "&ck"}, {"utm_content", "&cc"}, {"gclid", "&gclid"}};
            for (String[] key : keys) {
                put(key[1], uri.getQueryParameter(key[0]));
            }
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return put("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return put("&el", label);
        }

        public EventBuilder setValue(long value) {
            return put("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            put("&t", "screenview");
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            put("&t", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return put("&exd", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return put("&exf", fatal ? "1" : "0");
        }
    }
}
