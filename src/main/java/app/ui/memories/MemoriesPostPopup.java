/*
 * Shows a small popup menu with edit-privacy and delete rows beside an anchor view. Each row logs
 * a trace, forwards the click to the caller's listener with the tapped row as the view, and then
 * dismisses the popup. The window is kept in a static field, which the row handlers read when they
 * dismiss it and which showPopup also returns.
 */
package app.ui.memories;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.debug.AppLogger;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public abstract class MemoriesPostPopup {
    /**
     * Only one popup is tracked at a time. Each showPopup call replaces it, so the rows of an
     * earlier popup would dismiss the newest one.
     */
    public static PopupWindow popupWindow = null;

    public static PopupWindow showPopup(Context context, View v,
                                 View.OnClickListener onClickListener) {
        try {
            popupWindow = null;
            final LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(LayoutIds.layout_memories_post_popup, null);

            LinearLayout mainLayout = (LinearLayout) popupView.findViewById(ViewIds.llPopupMainLayout);

            LinearLayout editPrivacy = (LinearLayout) popupView.findViewById(ViewIds.llEditPrivacyOfPost);
            LinearLayout deletePost = (LinearLayout) popupView.findViewById(ViewIds.llDeletePost);

            editPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.getInstance().logTrace("MemoriesPostDialog", "Edit Privacy");
                    // The caller tells the two actions apart by the view passed in, which is the
                    // clicked row.
                    onClickListener.onClick(v);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            deletePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.getInstance().logTrace("MemoriesPostDialog", "Delete Post");
                    onClickListener.onClick(v);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

            int w = View.MeasureSpec.UNSPECIFIED;
            int h = View.MeasureSpec.UNSPECIFIED;

            popupView.measure(w, h);
            // The final true makes the popup focusable.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            Drawable bd = context.getResources().getDrawable(DrawableIds.rect_menu_memories_popup_dialog);
            popupWindow.setBackgroundDrawable(bd);

            final int[] liPosition = new int[2];

            // A null anchor returns null after the window has already been built and stored, so
            // popupWindow then holds a popup that was never shown.
            if (v == null) {
                return null;
            }
            try {
                v.getLocationOnScreen(liPosition);
            } catch (NullPointerException ex) {
                return null;
            }
            Rect anchorRect = new Rect();
            anchorRect.left = liPosition[0];
            anchorRect.top = liPosition[1];
            anchorRect.right = anchorRect.left + v.getWidth();
            anchorRect.bottom = anchorRect.top + v.getHeight();
            int xOffset = 10;
            xOffset = (int) (xOffset * context.getResources().getDisplayMetrics().density);
            // The offsets are in dp and scaled by screen density. At density 2, xOffset is 20 px
            // and finalXOff is 320 px, so an anchor 300 px wide places the popup 20 px left of its
            // left edge.
            int finalXOff = (int) (160 * context.getResources().getDisplayMetrics().density);

            // The vertical offset first moves up one anchor height from the anchor's bottom, which
            // is level with its top, then adds the window's stored height and the 10 dp gap.
            popupWindow.showAsDropDown(v, anchorRect.width() - finalXOff, -v.getHeight() + (popupWindow.getHeight() + xOffset));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null if an exception struck before the window was created, because the field was
        // cleared at the start.
        return popupWindow;
    }
}
