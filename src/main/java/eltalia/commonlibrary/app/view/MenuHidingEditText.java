/*
 * EditText whose text-selection and insertion action modes can hide clipboard actions. One
 * callback instance serves both modes and reads copyPasteEnabled each time a mode is created or an
 * item is clicked, so a change to the flag applies to the next action mode. While the flag is
 * false, cut, copy, paste, select-all and, from API 26, autofill are removed from the menu, and
 * copy or paste clicks are consumed.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MenuHidingEditText extends AppCompatEditText {
    Context context;

    public MenuHidingEditText(Context context) {
        super(context);
        this.context = context;
        installCallbacks();
    }



    /**
     * Starts false, and field initializers run before any constructor body, so the menu is
     * restricted from the first action mode.
     */
    private boolean copyPasteEnabled=false;



    private BlockedActionModeCallback callback = null;

    private class BlockedActionModeCallback implements ActionMode.Callback {

        public String tag = "BlockedActionModeCallback";

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            switch (item.getItemId()) {
                case android.R.id.selectAll:
                    break;

                case android.R.id.cut:
                    break;

                case android.R.id.copy:
                    if (!isCopyPasteEnabled(MenuHidingEditText.this)) {
                        return true;
                    }
                    break;

                case android.R.id.paste:
                    if (!isCopyPasteEnabled(MenuHidingEditText.this)) {
                        return true;
                    }
                    break;
            }

            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (!isCopyPasteEnabled(MenuHidingEditText.this)) {

                menu.removeItem(android.R.id.cut);
                menu.removeItem(android.R.id.copy);
                menu.removeItem(android.R.id.paste);
                menu.removeItem(android.R.id.selectAll);

                // android.R.id.autofill exists only from API 26.
                if (Build.VERSION.SDK_INT >= 26) {
                    menu.removeItem(android.R.id.autofill);
                }
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }
    }

    /**
     * Reuses the existing callback when there is one, so repeated calls only register the same
     * instance on both modes again.
     */
    private void installCallbacks() {

        if (this.callback == null) {
            this.callback = new BlockedActionModeCallback();
        }

        super.setCustomSelectionActionModeCallback(this.callback);
        super.setCustomInsertionActionModeCallback(this.callback);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setCopyPasteEnable(boolean value) {
        this.copyPasteEnabled = value;
        invalidate();

        installCallbacks();
    }

    static boolean isCopyPasteEnabled(MenuHidingEditText view) {
        return view.copyPasteEnabled;
    }


    public MenuHidingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        installCallbacks();
    }

    public MenuHidingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        installCallbacks();
    }
}
