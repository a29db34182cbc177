/*
 * Declares an abstract class whose body has no fields or methods.
 */
package fc.admin.fcexpressadmin.activity;

public abstract class PlaceholderActivityType15 {
}
