/*
 * Holds the multi-select challenge's views: the wrapper the option check boxes go into, and the
 * submit button. bind finds both once by id from a LinearLayout root, and getRoot returns that
 * root.
 */
package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import in.dortarix.trident.R;

/** The views of fragment_multi_select_challenge: the options' check box wrapper and the submit button. */
public final class FragmentMultiSelectChallengeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout checkboxWrapper;
    public final Button submitButton;

    private FragmentMultiSelectChallengeBinding(LinearLayout rootView, LinearLayout checkboxWrapper, Button submitButton) {
        this.rootView = rootView;
        this.checkboxWrapper = checkboxWrapper;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException when the layout's root is not a LinearLayout. A missing
     * id leaves that field null.
     */
    public static FragmentMultiSelectChallengeBinding bind(View rootView) {
        return new FragmentMultiSelectChallengeBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.checkbox_wrapper), rootView.findViewById(R.id.submit_button));
    }
}
