/*
 * Declares an empty abstract base type with no members.
 */
package fc.admin.fcexpressadmin;

public abstract class BaseDialogHolder {
 }
