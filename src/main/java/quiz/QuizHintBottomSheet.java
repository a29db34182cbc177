/*
 * Bottom sheet dialog fragment that shows a hint string passed in its arguments under "HINT". All
 * view work happens in setupDialog, which runs several steps in order. It inflates the layout,
 * fills the hint text and sets the peek height to half the screen height. It then dismisses the
 * sheet when it is hidden or half-expanded, or when the cancel icon is tapped. The navigation and
 * click listener methods take no action.
 */
package quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.Random;

public class QuizHintBottomSheet extends BottomSheetDialogFragment implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private ImageView hintImage;
    private RobotoTextView hintText;
    private RelativeLayout parentLayout;
    private LinearLayout llContainer;
    /**
     * Context of the inflated content view.
     */
    private Context hintContext;
    private String hintString = "";
    private IconFontFace cancelIcon;
    private Random random;
    private int[] placeholderColors;

    /**
     * Hint style, used both by the framework and by onCreateDialog.
     */
    @Override
    public int getTheme() {
        return StyleIds.AppBottomSheetDialogThemeHint;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with getTheme so the hint style applies to this dialog.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        return dialog;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent; setContentView below attaches it.
        View contentView = View.inflate(getContext(), LayoutIds.fragment_hint, null);
        hintContext = contentView.getContext();

        dialog.setContentView(contentView);

        hintImage = contentView.findViewById(ViewIds.ivHint);

        hintText = contentView.findViewById(ViewIds.tvHint);
        parentLayout = contentView.findViewById(ViewIds.lrParent);
        llContainer = contentView.findViewById(ViewIds.ll);
        cancelIcon = contentView.findViewById(ViewIds.ivCancel);
        // getArguments must be non-null, so the fragment has to be created with an arguments
        // bundle. A null or empty hint shows empty text.
        String content = getArguments().getString("HINT");
        hintString = content;
        if (hintString != null && !hintString.isEmpty()) {
            hintText.setText(hintString);
        } else {
            hintText.setText("");
        }

        random = new Random();
        placeholderColors = getResources().getIntArray(ArrayIds.place_holder_colors);

        // peek at half of the screen height
        int peekHeight = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels * 0.5);
        // layout_behavior
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        // A null behavior skips both the peek height and the state callback.
        if (behavior != null) {
            ((BottomSheetBehavior) behavior).setPeekHeight(peekHeight);
        }
        if (behavior != null) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Half-expanded also dismisses, so dragging the sheet to that state closes it
                    // just as hiding does; other states are ignored.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismiss();
                            break;
                        case BottomSheetBehavior.STATE_HALF_EXPANDED:
                            dismiss();
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }

            }


            );
        }

        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Returns false, so no menu item is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
