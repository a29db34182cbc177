package eltalia.commonlibrary.app.utils;

import android.content.Context;

/** The cart's count as the app keeps it ("cartCount" of the app's preferences). */
public class CartPreferences {

    private final Context context;

    public CartPreferences(Context context) {
        this.context = context;
    }

    public void setCartCount(String count) {
        AppUtils.saveStringPref(context, "cartCount", count);
    }
}
