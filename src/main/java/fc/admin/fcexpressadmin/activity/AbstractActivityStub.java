/*
 * Empty abstract base class with no fields or methods; subclasses inherit nothing from it.
 */
package fc.admin.fcexpressadmin.activity;

public abstract class AbstractActivityStub {
}
