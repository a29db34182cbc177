package listeners;

import fc.admin.fcexpressadmin.animation.toolbartaptarget.TapTargetView;

/** Told when the user dismisses an intro tap target (AppUtils.showTapTarget). */
public interface TapTargetListener {

    void onTargetDismissed(TapTargetView tapTargetView, boolean longClick);
}
