/*
 * A checked exception with only the implicit constructor and a fixed serialization version id.
 */
package fc.admin.fcexpressadmin.utils;

public class FcJsonParserException extends Exception {
    private static final long serialVersionUID = 4664456874499611218L;
}
