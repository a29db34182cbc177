/*
 * Declares an empty abstract class with no fields or methods.
 */
package fc.admin.fcexpressadmin.view;

public abstract class AbstractListingView {
}
