/*
 * Public abstract subclass that lets code outside this package extend the package-private
 * DefaultFragment.
 */
package ui.base;

public abstract class BaseFragment extends DefaultFragment{
}
