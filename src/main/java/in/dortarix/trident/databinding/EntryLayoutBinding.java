package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is exposed as a field.
 */
public final class EntryLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Only rootLayout is stored. The other four arguments are not kept in any field.
     */
    public EntryLayoutBinding(
            ConstraintLayout rootLayout,
            EditText inputField,
            Button primaryButton,
            Button secondaryButton,
            LinearLayout containerLayout
    ) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
