/*
 * Declares an empty abstract type with no fields or methods.
 */
package fc.admin.fcexpressadmin.account;

public abstract class AccountBase {
}
