/*
 * Shows a single tooltip bubble just above an anchor view, at most once per installation, through
 * one shared PopupWindow. A persistent "HAS_SHOWN_LISTING_TOOL_TIP" preference flag blocks every
 * later show once the bubble has appeared. showWhenToolbarLaidOut defers to the toolbar's message
 * queue so the menu item view exists before it is looked up. show positions the bubble from
 * measured sizes, dismisses it on tap or after two seconds, and marks it shown.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.config4.ServiceFactory;

/**
 * Shows a one-time tooltip bubble above a view, such as a toolbar menu item.
 */
public class TooltipManager {

    /**
     * Created on the first show and reused afterward; only its content view is replaced.
     */
    private PopupWindow popupWindow;

    private static TooltipManager instance;

    private TooltipManager() {}

    public static synchronized TooltipManager getInstance() {
        if (instance == null) {
            instance = new TooltipManager();
        }
        return instance;
    }

    public void showWhenToolbarLaidOut(
            @NonNull final Context context,
            @NonNull final Toolbar toolbar,
            final int menuItemId) {
        // Posting to the toolbar runs after its pending layout, when menu item views can be found
        // by id.
        toolbar.post(() -> showAtToolbarItem(toolbar, menuItemId, context));
    }

    private void showAtToolbarItem(@NonNull final Toolbar toolbar, final int menuItemId, @NonNull final Context context) {
        final View anchor = toolbar.findViewById(menuItemId);
        // An id with no laid-out view, such as an item in the overflow menu, shows nothing and
        // does not mark the tooltip shown.
        if (anchor == null) {
            return;
        }
        show(context, anchor);
    }

    private boolean hasShownListingTooltip() {
            return ServiceFactory.getLocalPreferences().getBoolean("CustomTooltip", "HAS_SHOWN_LISTING_TOOL_TIP", false);
    }

    private void markTooltipShown() {
        ServiceFactory.getLocalPreferences().putBoolean("CustomTooltip", "HAS_SHOWN_LISTING_TOOL_TIP", true);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show(@NonNull final Context context, @NonNull final View anchor) {
        // Any guard failing returns before markTooltipShown, so a blocked attempt does not use up
        // the single showing.
        if (anchor == null || hasShownListingTooltip() || !(context instanceof Activity)
                || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }
        // Closes a bubble still on screen before its content is replaced.
        dismiss();
        final View contentView = LayoutInflater.from(context).inflate(2131558693, null); //R.layout.fc_listing_product_comp_pack_tooltip_bubble
       ((RobotoTextView)contentView.findViewById(2131365204)).setText(context.getResources().getString(2131953573)); //R.id.txt_listing_product_tooltip_message

        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow.setContentView(contentView);
        }

        // Measured unconstrained so the bubble's natural size can be used for centering before it
        // is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int popupWidth = contentView.getMeasuredWidth();
        final int popupHeight = contentView.getMeasuredHeight();

        // Centers the bubble over the anchor: anchor width 100 and bubble width 60 give an x
        // offset of 20. A bubble wider than the anchor gets a negative offset.
        final int anchorCenterX = (anchor.getWidth() - popupWidth) / 2;
        final int xOff = anchorCenterX;
        // Lifts the bubble from below the anchor to just above it: anchor height 48 and bubble
        // height 40 give -89, one pixel of gap.
        final int yOff = -anchor.getHeight() - popupHeight - 1;
        popupWindow.showAsDropDown(anchor, xOff, yOff , Gravity.BOTTOM);

        contentView.setOnClickListener(this::onTooltipTapped);
        // The delayed dismiss acts on whatever bubble is showing after two seconds, not on this
        // particular one.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 2000);
        // Written after the popup is shown, so the flag is stored only once the bubble has
        // actually appeared.
        markTooltipShown();
    }

    private void onTooltipTapped(@NonNull final View anchor) {
        dismiss();
    }
}
