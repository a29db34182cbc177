/*
 * Declares an empty abstract base type with no members or behavior.
 */
package fc.admin.fcexpressadmin.activity;

public abstract class ActivityBase2 {
}
