/*
 * Draws one fixed-color oval filling the rectangle from (10, 10) to (310, 60), which is 300 by 50
 * pixels. The constructor sets the bounds once, and onDraw only paints the oval.
 */
package eltalia.parenting.app.utils.GraphUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

public class CustomDrawableView extends View {
    private ShapeDrawable ovalDrawable = new ShapeDrawable(new OvalShape());
    public CustomDrawableView(Context context) {
        super(context);
        ovalDrawable.getPaint().setColor(0xff74AC23);
        ovalDrawable.setBounds(10, 10, 310, 60); // left, top, right, bottom

    }

    @Override
    protected void onDraw(Canvas canvas) {
        ovalDrawable.draw(canvas);
    }
}
