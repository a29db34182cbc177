/*
 * Draws a flat grey divider beneath filter-list rows. getItemOffsets reserves space under a row
 * and onDraw paints a rectangle into that space. Both decide through the shared hasDivider, so a
 * row that gets the gap also gets the line, and a row without the gap gets no line.
 */
package decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin grey line under each row of a filter list, heightDp high and inset insetDp on the left;
 * with skipLast the last row has none.
 */
public class FilterDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int inset;
    private final boolean skipLast;

    public FilterDividerDecoration(Context context, int heightDp, int insetDp, boolean skipLast) {
        float density = context.getResources().getDisplayMetrics().density;
        // The pixel height is never below 1, so a small or zero heightDp still shows a line; for
        // example 0.5dp at density 1.5 gives 0.75, which rounds to 1.
        this.height = Math.max(1, Math.round(heightDp * density));
        this.inset = Math.round(insetDp * density);
        this.skipLast = skipLast;
        paint.setColor(Color.parseColor("#E0E0E0"));
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // Without an adapter the count is 0, so count - 1 is -1, which no position equals, and
        // skipLast then removes nothing.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A child that has no adapter position gets neither space nor line. With 5 items and
        // skipLast set, only position 4 is skipped.
        return position != RecyclerView.NO_POSITION && !(skipLast && position == count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The rectangle starts at the child's bottom and is height tall, filling the
                // offset reserved above; horizontally it runs from the left padding plus inset to
                // the right padding edge.
                canvas.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
