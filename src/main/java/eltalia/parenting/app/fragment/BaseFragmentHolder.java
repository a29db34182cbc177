/*
 * Declares an abstract class with no fields or methods.
 */
package eltalia.parenting.app.fragment;

public abstract class BaseFragmentHolder {
}
