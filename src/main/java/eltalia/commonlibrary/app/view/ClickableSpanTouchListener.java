/*
 * Turns a touch on a TextView into a character offset and fires the first ClickableSpan found at
 * that offset, so links in styled text respond without a movement method. A down event on a span
 * is consumed so the matching up event arrives, and the click runs only on the up event.
 */
package eltalia.commonlibrary.app.view;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View widget, MotionEvent event) {

        int action = event.getAction();
        TextView textView = (TextView) widget;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Event coordinates are relative to the view; subtracting padding and adding scroll gives
        // coordinates in the text layout, which getLineForVertical and getOffsetForHorizontal
        // expect.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        CharSequence text = textView.getText();
        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

                Layout layout = textView.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);


                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {

                    // ACTION_DOWN returns true without clicking so the view keeps receiving the
                    // gesture and the later ACTION_UP can fire onClick.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(textView);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
