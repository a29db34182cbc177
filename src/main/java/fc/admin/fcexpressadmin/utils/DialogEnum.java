/*
 * Six plain constants, LISTING through NOTIFYME, with no fields or methods.
 */
package fc.admin.fcexpressadmin.utils;

public enum DialogEnum {
    LISTING,
    PRODUCT_DETAIL,
    RE_ORDER,
    GIFT_CERTIFICATE,
    SHORT_LIST,
    NOTIFYME;
}
