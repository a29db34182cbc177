/*
 * Custom view that draws one straight gray line, two pixels wide, between two other views. It uses
 * their getX, getY, width and height directly as canvas coordinates. The item id chooses which
 * edges of the source and target the line joins. For the side ids, the line variant then chooses
 * which side of the target it ends on. An id found in none of the four lists draws nothing.
 */
package eltalia.parenting.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.resources2.ColorResources;

import java.util.Arrays;
import java.util.List;

public class DrawLine extends View {

    Paint linePaint = new Paint();
    /**
     * Ids are matched with List.contains, which uses exact String equality, so "04" or " 4" falls
     * through to no line.
     */
    List startBottomIds = Arrays.asList(new String[]{"4", "1"});
    List startTopIds = Arrays.asList(new String[]{"2", "3"});
    List rightSideIds = Arrays.asList(new String[]{"5", "7", "10"});
    List leftSideIds = Arrays.asList(new String[]{"6", "8", "9"});
    View fromView;
    View toView;
    private String itemId;
    /**
     * Only the value 1 is tested, and any other value takes the else branches.
     */
    private int lineVariant;

    public DrawLine(Context context, View fromView, View toView, String itemId, int lineVariant) {
        super(context);
        linePaint.setColor(getResources().getColor(ColorResources.gray800));
        linePaint.setStrokeWidth(2);
        this.fromView = fromView;
        this.toView = toView;
        this.itemId = itemId;
        this.lineVariant = lineVariant;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Runs on every draw and asks the parent to stop intercepting touch events.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (startBottomIds.contains(itemId)) {
            // Joins the bottom centre of the source to the top centre of the target. For example,
            // a source at x=100, y=200, 40 wide and 50 high starts the line at (120, 250).
            canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY() + fromView.getHeight(), toView.getX() + toView.getWidth() / 2.0F, toView.getY(), linePaint);
        } else if (startTopIds.contains(itemId)) {
            // Ends above the target's bottom edge by width/5, computed in integer math, so a
            // 42-pixel-wide target ends 8 pixels up.
            canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY(), toView.getX() + toView.getWidth() / 2.0F, toView.getY() + toView.getHeight() - toView.getWidth() / 5, linePaint);
        } else if (rightSideIds.contains(itemId)) {
            if (lineVariant == 1) {
                if (itemId.equalsIgnoreCase("7")) {
                    // Id "7" ends at the target's horizontal centre and height/1.2 down, about 83%
                    // of its height. Both variants use this same endpoint.
                    canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY(), toView.getX() + toView.getWidth() - (toView.getWidth() / 2.0F), toView.getY() + toView.getHeight() / 1.2F, linePaint);
                } else {
                    // Variant 1 ends at the target's right edge, halfway down; the other variant
                    // ends at the left edge.
                    canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY(), toView.getX() + toView.getWidth(), toView.getY() + toView.getHeight() / 2.0F, linePaint);
                }

            } else {
                if (itemId.equalsIgnoreCase("7")) {
                    canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY(), toView.getX() + toView.getWidth() - (toView.getWidth() / 2.0F), toView.getY() + toView.getHeight() / 1.2F, linePaint);
                } else {
                    canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY(), toView.getX(), toView.getY() + toView.getHeight() / 2.0F, linePaint);
                }
            }
        } else if (leftSideIds.contains(itemId)) {
            if (lineVariant == 1) {
                if (itemId.equalsIgnoreCase("8")) {
                    // width/7 is integer division, so a 70-pixel-wide target puts the end 10
                    // pixels inside its right edge, a third of the way down.
                    canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY() + fromView.getHeight(), toView.getX() + toView.getWidth() - (toView.getWidth() / 7), toView.getY() + toView.getHeight() / 3.0F, linePaint);
                } else {
                    canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY() + fromView.getHeight(), toView.getX() + toView.getWidth(), toView.getY() + toView.getHeight() / 3.0F, linePaint);
                }
            } else {
                if (itemId.equalsIgnoreCase("8")) {
                    // Mirrors the variant-1 case, here 10 pixels in from the left edge for a
                    // 70-pixel-wide target.
                    canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY() + fromView.getHeight(), toView.getX() + toView.getWidth() / 7, toView.getY() + toView.getHeight() / 3.0F, linePaint);
                } else {
                    canvas.drawLine(fromView.getX() + fromView.getWidth() / 2.0F, fromView.getY() + fromView.getHeight(), toView.getX(), toView.getY() + toView.getHeight() / 3.0F, linePaint);
                }
            }
        }
    }
}
