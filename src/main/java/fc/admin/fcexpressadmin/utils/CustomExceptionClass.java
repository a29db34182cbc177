/*
 * A checked exception with only the implicit no-argument constructor, so it carries no message or
 * cause.
 */
package fc.admin.fcexpressadmin.utils;

public class CustomExceptionClass extends Exception {
}
