/*
 * A TextView with the three standard constructors, each passing straight to TextView, plus an
 * onSizeChanged override that first lets TextView record the new size and then reads the current
 * line count.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import listeners.OnLengthChangedListener;

public class ShowHideTextView extends TextView {
    public ShowHideTextView(Context context) {
        super(context);
    }

    public ShowHideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowHideTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int lineCount = getLineCount();
        throw null;
    }

    public void setOnLengthChangedListener(final OnLengthChangedListener onLengthChangedListener) {

    }
}
