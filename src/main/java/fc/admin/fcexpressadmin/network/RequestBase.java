/*
 * Declares an empty abstract base type with no fields or methods.
 */
package fc.admin.fcexpressadmin.network;

public abstract class RequestBase {

}
