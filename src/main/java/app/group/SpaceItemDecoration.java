/*
 * Adds a fixed right-hand gap to each RecyclerView item except the one at adapter position 0.
 */
package app.group;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position returns -1, which is not 0, so it also gets the gap.
        // With spacing 16, item 0 gets no right offset and items 1 onward get 16.
        int position = parent.getChildAdapterPosition(view);
        if (position != 0) { // For all items except the first one
            outRect.right = spacing;
        }
    }
}
