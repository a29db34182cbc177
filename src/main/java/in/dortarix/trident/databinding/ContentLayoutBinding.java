/*
 * Groups a constraint-layout root with a linear content area and one action button, and getRoot
 * returns that root. Nothing here inflates or looks views up, so callers construct it from views
 * they already hold.
 */
package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final LinearLayout contentLayout;
    public final Button actionButton;

    public ContentLayoutBinding(
            ConstraintLayout rootLayout,
            LinearLayout contentLayout,
            Button actionButton
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
