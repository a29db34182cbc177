/*
 * Package-private FragmentRoot subclass whose only added member is a public no-argument
 * constructor.
 */
package ui.base;

class DefaultFragment extends FragmentRoot {
    public DefaultFragment() {
    }
}
