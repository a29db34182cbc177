package ic;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacingDp between the cells of a grid of spanCount columns (a list with 1); with
 * includeEdge the outer edges get the gap too, with includeTop the first row.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;
    private final boolean includeEdge;
    private final boolean includeTop;

    public SpacingDecoration(Context context, int spacingDp, int spanCount, boolean includeEdge, boolean includeTop) {
        this.spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        if (position < spanCount && includeTop) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
