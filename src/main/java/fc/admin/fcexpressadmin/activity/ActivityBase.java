/*
 * Declares an empty abstract class that has no fields or methods.
 */
package fc.admin.fcexpressadmin.activity;

public abstract class ActivityBase {
}
