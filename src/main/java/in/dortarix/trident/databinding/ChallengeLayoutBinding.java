package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated challenge layout. Every field is final, so each binding is fixed
 * once the constructor finishes.
 */
public final class ChallengeLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout infoLayout;
    public final ImageView arrowImage;
    public final TextView errorText;
    public final FragmentContainerView fragmentContainer;
    public final TextView progressText;
    public final TextView labelText;
    public final TextView helpText;
    public final TextView detailText;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout progressLayout;
    public final ConstraintLayout headerLayout;
    public final View dividerView;
    public final ImageView closeImage;
    public final TextView titleText;
    public final TextView amountText;
    public final ConstraintLayout buttonLayout;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout leftLayout;
    public final ImageView iconImage;
    public final ImageView logoImage;
    public final ConstraintLayout rightLayout;
    public final ConstraintLayout contentFrame;
    public final ImageView statusImage;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout secondaryLayout;
    public final TextView footerText;
    public final ProgressBar progressBar;
    public final ImageView checkImage;
    /**
     * This is a separate view from rootLayout, and getRoot never returns it.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final Switch enabledSwitch;
    public final TextView hintText;
    public final FragmentContainerView secondaryFragment;
    public final ConstraintLayout cardLayout;
    public final TextView captionText;
    public final ConstraintLayout footerLayout;
    public final ImageView badgeImage;
    public final TextView subtitleText;
    public final TextView messageText;
    public final ConstraintLayout overlayLayout;
    public final ConstraintLayout containerLayout;

    /**
     * Arguments are positional and many share a type, such as ConstraintLayout, TextView or
     * ImageView. Swapping two of the same type still compiles but binds the wrong view, so the
     * caller's argument order must match this list exactly.
     */
    public ChallengeLayoutBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout actionLayout,
            ConstraintLayout infoLayout,
            ImageView arrowImage,
            TextView errorText,
            FragmentContainerView fragmentContainer,
            TextView progressText,
            TextView labelText,
            TextView helpText,
            TextView detailText,
            ConstraintLayout bodyLayout,
            ConstraintLayout progressLayout,
            ConstraintLayout headerLayout,
            View dividerView,
            ImageView closeImage,
            TextView titleText,
            TextView amountText,
            ConstraintLayout buttonLayout,
            ConstraintLayout topLayout,
            ConstraintLayout leftLayout,
            ImageView iconImage,
            ImageView logoImage,
            ConstraintLayout rightLayout,
            ConstraintLayout contentFrame,
            ImageView statusImage,
            ConstraintLayout bottomLayout,
            ConstraintLayout secondaryLayout,
            TextView footerText,
            ProgressBar progressBar,
            ImageView checkImage,
            CoordinatorLayout coordinatorLayout,
            Switch enabledSwitch,
            TextView hintText,
            FragmentContainerView secondaryFragment,
            ConstraintLayout cardLayout,
            TextView captionText,
            ConstraintLayout footerLayout,
            ImageView badgeImage,
            TextView subtitleText,
            TextView messageText,
            ConstraintLayout overlayLayout,
            ConstraintLayout containerLayout
    ) {
        // Arguments are assigned with no null checks, so a null view is stored as is and surfaces
        // only when the field is used.
        this.rootLayout = rootLayout;
        this.actionLayout = actionLayout;
        this.infoLayout = infoLayout;
        this.arrowImage = arrowImage;
        this.errorText = errorText;
        this.fragmentContainer = fragmentContainer;
        this.progressText = progressText;
        this.labelText = labelText;
        this.helpText = helpText;
        this.detailText = detailText;
        this.bodyLayout = bodyLayout;
        this.progressLayout = progressLayout;
        this.headerLayout = headerLayout;
        this.dividerView = dividerView;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.amountText = amountText;
        this.buttonLayout = buttonLayout;
        this.topLayout = topLayout;
        this.leftLayout = leftLayout;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.rightLayout = rightLayout;
        this.contentFrame = contentFrame;
        this.statusImage = statusImage;
        this.bottomLayout = bottomLayout;
        this.secondaryLayout = secondaryLayout;
        this.footerText = footerText;
        this.progressBar = progressBar;
        this.checkImage = checkImage;
        this.coordinatorLayout = coordinatorLayout;
        this.enabledSwitch = enabledSwitch;
        this.hintText = hintText;
        this.secondaryFragment = secondaryFragment;
        this.cardLayout = cardLayout;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.overlayLayout = overlayLayout;
        this.containerLayout = containerLayout;
    }

    /**
     * Returns the first constructor argument. Code that needs the CoordinatorLayout must use its
     * own field.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
