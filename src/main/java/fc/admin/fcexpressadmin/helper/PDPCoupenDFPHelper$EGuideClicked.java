/*
 * Declares a single enum constant, OFFERS, with no fields or methods.
 */
package fc.admin.fcexpressadmin.helper;

public enum PDPCoupenDFPHelper$EGuideClicked {
    OFFERS
}
