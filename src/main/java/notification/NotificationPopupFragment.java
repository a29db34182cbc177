/*
 * Bottom-sheet dialog that asks the user to enable notifications, offering "allow" and "remind
 * later" buttons. Opening the sheet and pressing either button each log an analytics event, and
 * any exception from logging is swallowed so the dialog keeps working. Allow dismisses the sheet
 * and hands control to the host activity, which must be a BaseCommunityActivity or the cast
 * throws. Remind later dismisses the sheet and records a new show time, which restarts
 * DisabledNotificationUtils' waiting interval.
 */
package notification;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import eltalia.parenting.app.community.BaseCommunityActivity;

import java.util.Objects;

import app.analytics2.AnalyticsEvents2;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleRes;

public class NotificationPopupFragment extends BottomSheetDialogFragment {

    /**
     * The fragment framework recreates fragments through this no-argument constructor, so it must
     * stay public.
     */
    public NotificationPopupFragment() {
    }

    public static NotificationPopupFragment newInstance() {
        NotificationPopupFragment fragment = new NotificationPopupFragment();
        return fragment;
    }

    @Override
    public int getTheme() {
        // Supplies the theme the dialog is built with.
        return StyleRes.NoBackgroundDialogTheme;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet cannot be dismissed with back or an outside tap, only through one of the two
        // buttons.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // By onCreateView the dialog already exists. The no-title feature has to be requested
        // before the dialog's content is set.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window).requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets the rounded-corner background set on the inflated view show as
        // the visible shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(LayoutIds.disabled_notifications_pop_up, container, false);
        view.setBackgroundResource(DrawableIds.disabled_round_corner);
        try {
            AnalyticsEvents2.logNotifPermissionAction(requireActivity().getApplicationContext(), "parenting popup open", "parenting popup", requireActivity().getResources().getString(StringIds.enable_notification_for_expert_advice_baby_care_tips_and_essential_parenting_updates), "", "parenting");
        } catch (Exception e) {
        }
        // Method references bind each button to its handler; the views are looked up by id in the
        // inflated layout.
        view.findViewById(IdRes.btnAllowNotification).setOnClickListener(this::allowNotifications);
        view.findViewById(IdRes.btnRemindLater).setOnClickListener(this::remindLater);
        return view;
    }

    private void allowNotifications(View view) {
        try {
            AnalyticsEvents2.logNotifPermissionAction(requireActivity().getApplicationContext(), "allow notifications click", "parenting popup", requireActivity().getResources().getString(StringIds.enable_notification_for_expert_advice_baby_care_tips_and_essential_parenting_updates), "", "parenting");
        } catch (Exception e) {
        }
        // The sheet is dismissed first, and then the activity is told to act on the notification
        // setting.
        dismiss();
        ((BaseCommunityActivity) requireActivity()).onDisableNotification();
    }

    private void remindLater(View view) {
        try {
            AnalyticsEvents2.logNotifPermissionAction(requireActivity().getApplicationContext(), "remind me later click", "parenting popup", requireActivity().getResources().getString(StringIds.enable_notification_for_expert_advice_baby_care_tips_and_essential_parenting_updates), "", "parenting");
        } catch (Exception e) {
        }
        dismiss();
        // Sets the shown flag and refreshes the last-shown time, so the next prompt waits a full
        // interval from this press.
        DisabledNotificationUtils.markDialogShown();
    }
}
