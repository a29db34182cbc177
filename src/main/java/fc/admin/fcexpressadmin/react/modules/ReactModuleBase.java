/*
 * Empty abstract base type with no members or behavior of its own.
 */
package fc.admin.fcexpressadmin.react.modules;

public abstract class ReactModuleBase {
}
