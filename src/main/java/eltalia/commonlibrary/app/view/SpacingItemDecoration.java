/*
 * Item decoration that adds spacing around RecyclerView items and paints some item backgrounds
 * white. In the default mode each item gets half the spacing on every side, so neighbors end up
 * one full spacing apart. In header mode the first item gets no inset and each later item gets a
 * full spacing on its left only.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private boolean includeEdges = false;
    private boolean headerMode = false;
    private boolean skipLastItem = false;

    public SpacingItemDecoration(Context context, int spacing, int spanCount) {

        // A result of 1 px is raised to 2 so that spacing / 2 is 1 rather than 0 under integer
        // division.
        int value = (int) AppUtils.dpToPx(spacing, context);
        if (value == 1) {
            value =2;
        }

        this.spacing = value;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (!headerMode)
        {

            // Example: spacing 8 px gives 4 on each side, 8 between two neighbors and 4 at the
            // list edges.
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.bottom = spacing / 2;
            outRect.top = spacing / 2;

            if (skipLastItem) {

                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                // The last adapter position and any view of type 4 get no spacing at all.
                if (position == parent.getAdapter().getItemCount() - 1|| parent.getAdapter().getItemViewType(position) ==  4) {

                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                    outRect.top = 0;

                } else {

                    // Only view types 1 and 5 get a white background here.
                    if( parent.getAdapter().getItemViewType(position) !=  4)
                    if (parent.getAdapter().getItemViewType(position) == 1 || parent.getAdapter().getItemViewType(position) == 5)
                        view.setBackgroundColor(Color.WHITE);

                }

            } else {

                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                if( parent.getAdapter().getItemViewType(position) !=  4)
                if (parent.getAdapter().getItemViewType(position) == 1 || parent.getAdapter().getItemViewType(position) == 5)
                    view.setBackgroundColor(Color.WHITE);

            }

        } else {

            view.setBackgroundColor(Color.WHITE);
            // Uses the child's adapter position from the RecyclerView rather than from the layout
            // params; position 0 gets no inset.
            int position = parent.getChildAdapterPosition(view);
            {

                if (position == 0){

                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                    outRect.top = 0;

                } else {

                    outRect.left = spacing;
                    outRect.right = 0;
                    outRect.bottom = 0;
                    outRect.top = 0;
                }
            }
        }

    }

}
