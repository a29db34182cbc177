/*
 * Draws separators between RecyclerView items using the theme's list divider drawable.
 * getItemOffsets reserves room after every item except the adapter's last: below it in orientation
 * 1, to its right in orientation 0. onDrawOver then paints the drawable after the children, so the
 * lines sit on top of them.
 */
package app.ui.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {


    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private int orientation;
    private int position;


    /**
     * Reads the divider from the theme and releases the TypedArray with recycle, as its API
     * requires. Only then does it validate the orientation.
     */
    public DividerItemDecoration( Context context, int orientation )
    {
        final TypedArray styledAttributes = context.obtainStyledAttributes( ATTRS );
        divider = styledAttributes.getDrawable( 0 );
        styledAttributes.recycle();
        setOrientation( orientation );
    }


    // 0 = horizontal, 1 = vertical
    public void setOrientation( int orientation )
    {
        if( orientation != 0 && orientation != 1 )
        {
            throw new IllegalArgumentException( "invalid orientation" );
        }
        this.orientation = orientation;
    }

    @Override
    public void onDrawOver( Canvas c, RecyclerView parent, RecyclerView.State state )
    {
        if( orientation == 1 )
        {
            drawHorizontal( c, parent );
        } else
        {
            drawVertical( c, parent );
        }

    }

    public void drawVertical( Canvas canvas, RecyclerView parent )
    {
        // Here left and right hold the padded vertical span, and top and bottom hold x
        // coordinates. This matches the order of the setBounds arguments.
        final int left = parent.getPaddingTop();
        final int right = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Stops one short of the child count, so no line follows the last visible child.
        for (int i = 0; i < childCount-1; i++)
        {
            final View child = parent.getChildAt( i );
            final RecyclerView.LayoutParams parameters = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with right edge 200, right margin 8 and divider width 2 gets a line
            // from x 208 to 210.
            final int top = child.getRight() + parameters.rightMargin;
            final int bottom = top + divider.getIntrinsicWidth();
            divider.setBounds( top, left, bottom, right );
            divider.draw( canvas );
        }
    }

    public void drawHorizontal( Canvas canvas, RecyclerView parent )
    {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt( i );
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 100, bottom margin 4 and divider height 1 gets a line
            // filling y 104 to 105 across the padded width. Every visible child gets one,
            // including the last.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds( left, top, right, bottom );
            divider.draw( canvas );
        }
    }

    /**
     * getAdapter must be non-null here. Example: with 3 items in orientation 1, positions 0 and 1
     * get a bottom inset equal to the divider height, and position 2 gets an empty rect.
     */
    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state )
    {
        position = parent.getChildAdapterPosition(view);

        if (orientation == 1)
        {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            if(position == parent.getAdapter().getItemCount()-1){
                outRect.setEmpty();
            }
        } else
        {
            outRect.set( 0, 0, divider.getIntrinsicWidth(), 0 );
            if(position == parent.getAdapter().getItemCount()-1){
                outRect.setEmpty();
            }
        }
    }

    /**
     * Replaces the themed drawable. Null is rejected, so later size and draw calls always have a
     * drawable to use.
     */
    public void setDivider( Drawable divider )
    {
        if( divider == null )
        {
            throw new IllegalArgumentException( "Drawable cannot be null." );
        }
        this.divider = divider;
    }
}
