/*
 * Holds the single-select challenge's radio group and submit button. It can inflate its own layout
 * or bind one that already exists. Both paths end in bind, which finds the two views by id from a
 * LinearLayout root.
 */
package in.dortarix.trident.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import in.dortarix.trident.R;

/** The views of fragment_single_select_challenge: the options' radio group and the submit button. */
public final class FragmentSingleSelectChallengeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioGroup singleSelection;
    public final Button submitButton;

    private FragmentSingleSelectChallengeBinding(LinearLayout rootView, RadioGroup singleSelection, Button submitButton) {
        this.rootView = rootView;
        this.singleSelection = singleSelection;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the view by hand. This way the returned root is the
     * layout's own LinearLayout, not parent, which is what inflate returns when it attaches. When
     * attachToParent is true, parent must not be null, or addView throws NullPointerException.
     */
    public static FragmentSingleSelectChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_single_select_challenge, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentSingleSelectChallengeBinding bind(View rootView) {
        return new FragmentSingleSelectChallengeBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.single_selection), rootView.findViewById(R.id.submit_button));
    }
}
