/*
 * Abstract FrameLayout base for item views typed by T. It provides the three standard view
 * constructors and a setModel hook that does nothing here unless a subclass overrides it to bind
 * an ItemModel.
 */
package github.chenupt.multiplemodel;

import ak.ItemModel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseItemView<T> extends FrameLayout {

    public BaseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItemView(Context context) {
        super(context);
    }

    public void setModel(ItemModel model) {}
}
