/*
 * Stacks an optional header or divider above a single list item inside one row. setContent swaps
 * the children in and out, onMeasure adds up their heights at the parent's exact width, and
 * onLayout puts the header or divider at the top with the item below it. dispatchDraw paints the
 * divider only when no header fills that slot, and itemOffset records where the item starts after
 * each layout.
 */
package fc.admin.fcexpressadmin.SectionsStickyHeaderList.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Internal wrapper view for a list item an optional header view. <br/>
 * <br/>
 * Takes will take a list item and optional header view as children and will make sure that the
 * header view stays on top of the list item when scrolling.
 */
public class WrapperView extends ViewGroup {

	View header;
	View item;
	Drawable divider;
	int dividerHeight;
	/**
	 * Top edge of the item inside this view, set on every layout: the header's measured height,
	 * else dividerHeight, else 0.
	 */
	int itemOffset;

	WrapperView(Context context) {
		super(context);
	}

	public boolean hasHeader() {
		return header != null;
	}

	void setContent(View item, View header, Drawable divider, int dividerHeight) {
		if(item == null) {
			throw new NullPointerException("List view item must not be null.");
		}

		// A View can have only one parent, so a new item is first detached from any other
		// ViewGroup and then added here; passing the same item again leaves the children
		// untouched.
		if(this.item != item) {
			removeView(this.item);

			this.item = item;
			ViewParent parent = item.getParent();
			if(parent != null && parent != this && parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(item);
			}

			addView(item);
		}

		if(this.header != header) {
			if(this.header != null) {
				removeView(this.header);
			}

			this.header = header;
			if(header != null) {
				addView(header);
			}
		}

		if(this.divider != divider) {
			this.divider = divider;
			this.dividerHeight = dividerHeight;
			invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The divider uses the same top slot as the header, so it is not drawn when a header
		// exists or when the item is gone and there is no row to separate.
		if(header == null && divider != null && item.getVisibility() != GONE) {
			divider.draw(canvas);
		}
	}

	public View getHeader() {
		return header;
	}

	public View getItem() {
		return item;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = getWidth();
		int h = getHeight();
		if(header != null) {
			int headerHeight = header.getMeasuredHeight();
			header.layout(0, 0, w, headerHeight);
			itemOffset = headerHeight;
			item.layout(0, headerHeight, w, h);
		} else if(divider != null) {
			divider.setBounds(0, 0, w, dividerHeight);
			itemOffset = dividerHeight;
			item.layout(0, dividerHeight, w, h);
		} else {
			itemOffset = 0;
			item.layout(0, 0, w, h);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);

		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

		int height = 0;
		// Heights add up from top to bottom, so a 40 px header plus an item with layout height 100
		// gives 140; the divider height counts only when there is no header and the item is
		// visible.
		if(header != null) {
			final LayoutParams lp = header.getLayoutParams();
			if(lp != null && lp.height > 0) {
				header.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
			} else {
				header.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}

			height += header.getMeasuredHeight();
		} else {
			if(divider != null && item.getVisibility() != GONE) {
				height += dividerHeight;
			}
		}

		final LayoutParams lp = item.getLayoutParams();
		// A gone item is still measured, at zero height, and adds nothing to the row height.
		if(item.getVisibility() == GONE) {
			item.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
		} else if(lp != null && lp.height >= 0) {
			item.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
			height += item.getMeasuredHeight();
		} else {
			item.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}

		setMeasuredDimension(width, height);
	}

}
