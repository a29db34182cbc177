/*
 * Holds the views of the cancel sheet, found once by id in bind from an already inflated root that
 * must be a LinearLayout. Callers read the public fields to set texts, styles and click handlers,
 * and getRoot hands back that same root so the sheet can use it as its content view.
 */
package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.dortarix.trident.R;

/** The views of fragment_cancel_bottom_sheet_dialog, the sheet that asks whether to leave the challenge. */
public final class FragmentCancelBottomSheetDialogBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which ViewBinding requires. It is the exact
     * view passed to bind.
     */
    private final LinearLayout rootView;
    public final TextView headerText;
    public final TextView contentText;
    public final LinearLayout exitButtonWrapper;
    public final Button exitButton;
    public final Button continueButton;

    private FragmentCancelBottomSheetDialogBinding(LinearLayout rootView, TextView headerText, TextView contentText,
            LinearLayout exitButtonWrapper, Button exitButton, Button continueButton) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.contentText = contentText;
        this.exitButtonWrapper = exitButtonWrapper;
        this.exitButton = exitButton;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException when the layout's root is not a LinearLayout.
     * findViewById returns null for an id the layout lacks, and that null is what the matching
     * field then holds.
     */
    public static FragmentCancelBottomSheetDialogBinding bind(View rootView) {
        return new FragmentCancelBottomSheetDialogBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.header_text), rootView.findViewById(R.id.content_text),
                rootView.findViewById(R.id.exit_button_wrapper), rootView.findViewById(R.id.exit_button),
                rootView.findViewById(R.id.continue_button));
    }
}
