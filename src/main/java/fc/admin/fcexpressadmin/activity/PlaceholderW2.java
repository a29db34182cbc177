/*
 * Declares an abstract class with no fields, constructors or methods.
 */
package fc.admin.fcexpressadmin.activity;

public abstract class PlaceholderW2 {
}
