/*
 * Declares an empty abstract class with no fields or methods.
 */
package fc.admin.fcexpressadmin.utils;

public abstract class AppUtils2 {
}
