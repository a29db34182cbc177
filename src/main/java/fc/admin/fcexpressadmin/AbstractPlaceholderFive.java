/*
 * Declares an empty abstract class with no fields or methods.
 */
package fc.admin.fcexpressadmin;

public abstract class AbstractPlaceholderFive {
}
