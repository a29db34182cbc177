/*
 * Exposes the Fragment tied to the implementing object through one getter.
 */
package community.ui;

import androidx.fragment.app.Fragment;

public interface AssociatedFragmentProvider {
    Fragment getAssociatedFragment();
}
