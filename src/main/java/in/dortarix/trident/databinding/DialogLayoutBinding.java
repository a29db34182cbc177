/*
 * Groups a dialog's views: a coordinator root, a title, positive and negative buttons, their
 * container and footer text. Every field is final, set once by the constructor from views the
 * caller already has, since nothing here inflates a layout. getRoot returns the coordinator root.
 */
package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogLayoutBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;

    public final TextView titleText;
    public final Button positiveButton;
    public final Button negativeButton;
    public final LinearLayout buttonContainer;
    public final TextView footerText;

    /**
     * Arguments are stored exactly as given; a null argument simply leaves that field null.
     */
    public DialogLayoutBinding(
            CoordinatorLayout rootLayout,
            TextView titleText,
            Button positiveButton,
            Button negativeButton,
            LinearLayout buttonContainer,
            TextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonContainer = buttonContainer;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
