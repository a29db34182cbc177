/*
 * Builds a horizontally scrolling strip from the lay_horizontalscrollview layout. It keeps the
 * scroll view and the inner sizeLayout whose children it scrolls between. setSelectedSizeToCenter
 * scrolls so the child at a given index sits in the middle of the visible area. The item lists and
 * the expanded and scrollable flags are stored but not read in this class.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.R;

import java.util.ArrayList;

public class ColorPaletteView extends LinearLayout {
	private HorizontalScrollView scrollView;
	private LinearLayout sizeLayout;
	private ArrayList items;
	private ArrayList selectedItems;
	private boolean expanded = true;
	private boolean scrollable = true;
	private Context context;

	public ColorPaletteView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public ColorPaletteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public ColorPaletteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		items = new ArrayList();
		selectedItems = new ArrayList();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout llcolorpallete = (LinearLayout) inflater.inflate(
				R.layout.lay_horizontalscrollview, null);

		scrollView = (HorizontalScrollView) llcolorpallete
				.findViewById(R.ViewIds.horizontalScrollView);
		sizeLayout = (LinearLayout) llcolorpallete
				.findViewById(R.ViewIds.sizeLayout);

		addView(llcolorpallete);
	}

	public void setExpanded(boolean expand) {
		this.expanded = expand;
	}

	/**
	 * The 100 ms delay lets the children be laid out so that getX and getWidth return real values.
	 * The Handler runs on the thread that made this call.
	 */
	public void setSelectedSizeToCenter(final int selectedSize) {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				View currentView = sizeLayout.getChildAt(selectedSize);

				// An index with no child gives null, so nothing scrolls.
				if (currentView != null) {

					// Center the selected child within the visible scroll area
					int scrollAmount =
							(int) currentView.getX() + (currentView.getWidth() / 2) - (scrollView.getWidth() / 2);
					// For example, a child at x = 600 with width 100 in a 400-wide scroll view
					// gives 600 + 50 - 200 = 450. A negative result for a child near the start is
					// clamped to zero by the scroll view.
					scrollView.smoothScrollTo(scrollAmount, 0);
				}

			}
		}, 100);
	}

	public void setOnColorSelectListener(OnColorSelectListener listener) {
	}

	public interface OnColorSelectListener {
	}

}
