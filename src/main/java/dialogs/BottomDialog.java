package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/** A dialog without a title that shows the given view at the bottom of the screen; back closes it. */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setDialogView(View view) {
        setContentView(view);
    }

    /** Whether a touch outside the dialog closes it. */
    public void setCancelableOnTouch(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }
}
