/*
 * Declares three constants, TYPE, COLOR and BRAND, with no further members.
 */
package fc.admin.fcexpressadmin.PDPRevamp;

public enum PDUIHelper$RecommendationType {
        TYPE, COLOR, BRAND
    }
