/*
 * Gives typed access to the views of the activity_challenge layout. inflate builds that layout
 * with no parent and passes its root to bind. bind casts the root to ConstraintLayout and fills a
 * few of the final fields by id through the long positional constructor. It then sets the public
 * mutable fields one lookup at a time. The final fields are fixed once the constructor returns,
 * while the mutable ones are assigned only inside bind, after construction. getRoot returns the
 * root that bind received, which callers must attach or set as content themselves.
 */
package in.dortarix.trident.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import in.dortarix.trident.R;

public final class ChallengeLayoutBinding implements ViewBinding {
    /**
     * Holds the view bind was given, cast to ConstraintLayout, and getRoot returns it.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout infoLayout;
    public final ImageView arrowImage;
    public final TextView errorText;
    /**
     * bind fills this from the fragment_container view.
     */
    public final FragmentContainerView fragmentContainer;
    public final TextView progressText;
    public final TextView labelText;
    public final TextView helpText;
    public final TextView detailText;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout progressLayout;
    public final ConstraintLayout headerLayout;
    /**
     * bind fills this from the divider view, typed as plain View so any view class fits.
     */
    public final View dividerView;
    /**
     * bind fills this from ps_image, not from an id matching the field name.
     */
    public final ImageView closeImage;
    /**
     * bind fills this from toolbar_title.
     */
    public final TextView titleText;
    public final TextView amountText;
    public final ConstraintLayout buttonLayout;
    public final ConstraintLayout topLayout;
    /**
     * bind fills this from dortarix_loader_layout, which must therefore be a ConstraintLayout or
     * bind throws ClassCastException.
     */
    public final ConstraintLayout leftLayout;
    public final ImageView iconImage;
    public final ImageView logoImage;
    public final ConstraintLayout rightLayout;
    public final ConstraintLayout contentFrame;
    public final ImageView statusImage;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout secondaryLayout;
    public final TextView footerText;
    /**
     * bind fills this from progress_bar.
     */
    public final ProgressBar progressBar;
    /**
     * bind fills this from issuer_image, whatever the field name suggests.
     */
    public final ImageView checkImage;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * bind fills this from switch_view, which must be an android.widget.Switch for the assignment
     * to succeed.
     */
    public final Switch enabledSwitch;
    public final TextView hintText;
    /**
     * bind fills this from secondary_fragment.
     */
    public final FragmentContainerView secondaryFragment;
    public final ConstraintLayout cardLayout;
    public final TextView captionText;
    public final ConstraintLayout footerLayout;
    public final ImageView badgeImage;
    public final TextView subtitleText;
    public final TextView messageText;
    /**
     * bind fills this from overlay_layout; besides the root and leftLayout, it is the only final
     * ConstraintLayout field bind fills.
     */
    public final ConstraintLayout overlayLayout;
    public final ConstraintLayout containerLayout;

    /**
     * Stores each argument in the same-named field with no checks. Many neighboring parameters
     * share a type, so arguments shifted by one position still compile and bind the wrong view.
     * bind relies on this exact order, with its fragment_container argument sixth and
     * overlay_layout forty-first.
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
     * Returns rootLayout, the top of the inflated tree; every looked-up field was found by
     * searching from it.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    // The views of activity_challenge that ChallengeActivity and its updaters use beside the fields above.
    public LinearLayout headerZone;
    /**
     * This field and those below it are not constructor parameters, so they stay null unless bind
     * sets them after construction.
     */
    public LinearLayout cancel;
    public ImageView cancelIcon;
    public TextView cancelText;
    public LinearLayout brandingZone;
    public LinearLayout challengeInfoZone;
    public TextView challengeHeaderText;
    public LinearLayout challengeTextWrapper;
    public ImageView indicatorIcon;
    public TextView challengeInfoText;
    public TextView challengeAddInfo;
    public LinearLayout challengeLabelZone;
    public TextView challengeInfoLabel;
    public LinearLayout challengeActionZone;
    public LinearLayout nativeChallengeWrapper;
    /**
     * Typed as plain View, so any view class under text_challenge_anchor is accepted without a
     * cast failure.
     */
    public View textChallengeAnchor;
    public LinearLayout webChallengeWrapper;
    public LinearLayout whitelistInfoZone;
    public TextView whitelistInfoText;
    public LinearLayout whyInfoZone;
    public LinearLayout whyInfoWrapper;
    public TextView whyInfoLabel;
    public ImageView whyInfoIcon;
    public TextView whyInfoText;
    public LinearLayout expandInfoZone;
    public LinearLayout expandInfoWrapper;
    public TextView expandInfoLabel;
    public ImageView expandInfoIcon;
    public TextView expandInfoText;
    public LinearLayout dortarixZone;
    public ImageView loaderImageView;
    public TextView processingText;

    /**
     * A null parent with attachToRoot false returns the layout's own root, unattached. The root's
     * XML layout_ attributes are not applied, since there is no parent to build params from, so
     * whoever uses getRoot must attach it.
     */
    public static ChallengeLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_challenge, null, false));
    }

    /** Binds activity_challenge; the fields above that it has no view for stay null. */
    public static ChallengeLayoutBinding bind(View root) {
        // The root cast throws ClassCastException unless activity_challenge's top view is a
        // ConstraintLayout. Arguments are positional: the ten id lookups land in parameter
        // positions 6, 14, 15, 16, 20, 29, 30, 32, 34 and 41, and every other slot after the root
        // is null.
        ChallengeLayoutBinding binding = new ChallengeLayoutBinding((ConstraintLayout) root, null, null, null, null,
                root.findViewById(R.id.fragment_container), null, null, null, null, null, null, null,
                root.findViewById(R.id.divider), root.findViewById(R.id.ps_image), root.findViewById(R.id.toolbar_title),
                null, null, null, root.findViewById(R.id.dortarix_loader_layout), null, null, null, null, null, null, null,
                null, root.findViewById(R.id.progress_bar), root.findViewById(R.id.issuer_image), null,
                root.findViewById(R.id.switch_view), null, root.findViewById(R.id.secondary_fragment), null, null, null,
                null, null, null, root.findViewById(R.id.overlay_layout), null);
        // Each lookup returns null when the layout lacks that id, and throws ClassCastException at
        // the assignment if the found view is not the field's type. These ids and classes must
        // therefore stay in step with activity_challenge.
        binding.headerZone = root.findViewById(R.id.header_zone);
        binding.cancel = root.findViewById(R.id.cancel);
        binding.cancelIcon = root.findViewById(R.id.cancel_icon);
        binding.cancelText = root.findViewById(R.id.cancel_text);
        binding.brandingZone = root.findViewById(R.id.branding_zone);
        binding.challengeInfoZone = root.findViewById(R.id.challenge_info_zone);
        binding.challengeHeaderText = root.findViewById(R.id.challenge_header_text);
        binding.challengeTextWrapper = root.findViewById(R.id.challenge_text_wrapper);
        binding.indicatorIcon = root.findViewById(R.id.indicator_icon);
        binding.challengeInfoText = root.findViewById(R.id.challenge_info_text);
        binding.challengeAddInfo = root.findViewById(R.id.challenge_add_info);
        binding.challengeLabelZone = root.findViewById(R.id.challenge_label_zone);
        binding.challengeInfoLabel = root.findViewById(R.id.challenge_info_label);
        binding.challengeActionZone = root.findViewById(R.id.challenge_action_zone);
        binding.nativeChallengeWrapper = root.findViewById(R.id.native_challenge_wrapper);
        binding.textChallengeAnchor = root.findViewById(R.id.text_challenge_anchor);
        binding.webChallengeWrapper = root.findViewById(R.id.web_challenge_wrapper);
        binding.whitelistInfoZone = root.findViewById(R.id.whitelist_info_zone);
        binding.whitelistInfoText = root.findViewById(R.id.whitelist_info_text);
        binding.whyInfoZone = root.findViewById(R.id.why_info_zone);
        binding.whyInfoWrapper = root.findViewById(R.id.why_info_wrapper);
        binding.whyInfoLabel = root.findViewById(R.id.why_info_label);
        binding.whyInfoIcon = root.findViewById(R.id.why_info_icon);
        binding.whyInfoText = root.findViewById(R.id.why_info_text);
        binding.expandInfoZone = root.findViewById(R.id.expand_info_zone);
        binding.expandInfoWrapper = root.findViewById(R.id.expand_info_wrapper);
        binding.expandInfoLabel = root.findViewById(R.id.expand_info_label);
        binding.expandInfoIcon = root.findViewById(R.id.expand_info_icon);
        binding.expandInfoText = root.findViewById(R.id.expand_info_text);
        binding.dortarixZone = root.findViewById(R.id.dortarix_zone);
        binding.loaderImageView = root.findViewById(R.id.loader_image_view);
        binding.processingText = root.findViewById(R.id.processing_text);
        return binding;
    }
}
