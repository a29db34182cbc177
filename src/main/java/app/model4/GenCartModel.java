/*
 * Bundles one generated-cart result: a cookie string, a raw list of data models, a boolean flag
 * and a cart id. All four are set once in the constructor and read through getters. The list is
 * kept by reference, and toString prints only the cookie and the list.
 */
package app.model4;

import java.util.ArrayList;

public class GenCartModel {


    private String cookieString;
    private ArrayList gcDataModels;
    private String cartId;

    /**
     * The argument order is cookie, list, flag, cart id. The list reference is stored without
     * copying.
     */
    public GenCartModel(String CookieString, ArrayList tmpResponseObj, boolean b, String cartId) {
        cookieString = CookieString;
        gcDataModels = tmpResponseObj;
        cartFlag = b;
        this.cartId = cartId;
    }
    public String getCartId() {return cartId;}

    public String getCookieString() {
        return cookieString;
    }

    public ArrayList getGcDataModels() {
        return gcDataModels;
    }

    private boolean cartFlag;

    @Override
    public String toString() {
        return "GenCartModel [cookieString=" + cookieString + ", gcDataModels=" + gcDataModels + "]";
    }
}
