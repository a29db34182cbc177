/*
 * Declares an empty abstract base type holding no state or behaviour.
 */
package fc.admin.fcexpressadmin.activity;

public abstract class AbstractStateHolder {
}
