/*
 * Empty abstract class; it adds nothing to what Object provides.
 */
package eltalia.commonlibrary.app.view;

public abstract class ViewSupportBase {
}
