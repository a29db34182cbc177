/*
 * Declares an abstract class with no members, so it adds no behavior.
 */
package fc.admin.fcexpressadmin.utils;

public abstract class UtilsBase {
}
