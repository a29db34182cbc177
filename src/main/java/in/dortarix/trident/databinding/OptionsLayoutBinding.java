/*
 * Groups a constraint-layout root, a radio group of options and a confirm button. The caller
 * supplies all three views and getRoot returns the root.
 */
package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OptionsLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final RadioGroup optionsGroup;
    public final Button confirmButton;

    public OptionsLayoutBinding(
            ConstraintLayout rootLayout,
            RadioGroup optionsGroup,
            Button confirmButton
    ) {
        this.rootLayout = rootLayout;
        this.optionsGroup = optionsGroup;
        this.confirmButton = confirmButton;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
