/*
 * Pairs a constraint-layout root with a single submit button supplied by the caller; getRoot
 * returns the root.
 */
package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SubmitLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final Button submitButton;

    public SubmitLayoutBinding(
            ConstraintLayout rootLayout,
            Button submitButton
    ) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
