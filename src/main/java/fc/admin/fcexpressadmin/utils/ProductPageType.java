/*
 * Tells the add-to-cart dialog which kind of page opened it.
 */
package fc.admin.fcexpressadmin.utils;

public enum ProductPageType {
    LISTING, PRODUCT_DETAIL, RE_ORDER, GIFT_CERTIFICATE, SHORT_LIST, NOTIFYME
}
