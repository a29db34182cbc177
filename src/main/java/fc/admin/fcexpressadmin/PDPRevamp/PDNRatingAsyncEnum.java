/*
 * Declares two constants, FRESH and UPDATE, and no other members.
 */
package fc.admin.fcexpressadmin.PDPRevamp;

public enum PDNRatingAsyncEnum
{
    FRESH, UPDATE
}
