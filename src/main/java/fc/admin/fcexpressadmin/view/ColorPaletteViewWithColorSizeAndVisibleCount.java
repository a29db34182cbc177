/*
 * Renders a row of tappable color squares in a horizontal scroller and reports taps through
 * OnColorSelectListener. setColors checks each hex code, builds ColorItem entries that mark the
 * one equal to the selected code, clears the old views and calls renderSizes, which adds one
 * ButtonColorSquare per entry. The selectedIndex read from XML attributes caps how many squares
 * appear, and when countVisible is also set a "+N" label stands in for the rest. Square taps go
 * through onColorClicked, which skips the item already selected.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import colors.ColorItem;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.debug.AppLogger;

import resources.Styleable;

public class ColorPaletteViewWithColorSizeAndVisibleCount extends LinearLayout {

    private Context context;
    /**
     * ColorItem entries rebuilt on each setColors call; squares are created in this list's order,
     * so list indexes match the on-screen order.
     */
    private ArrayList colors;
    /**
     * Holds the caller's list of raw codes as passed, including codes that failed to parse.
     */
    private ArrayList colorCodes;
    private HorizontalScrollView scrollView;
    /**
     * Caps how many squares renderSizes draws; -1, the default and the value left by the
     * one-argument constructor, draws every color.
     */
    private int selectedIndex = -1;
    private boolean countVisible = false;
    private OnColorSelectListener colorSelectListener;
    private LinearLayout sizeLayout;

    private boolean expanded = true;
    private boolean allAvailable = true;

    public ColorPaletteViewWithColorSizeAndVisibleCount(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Inflates the scroller layout and keeps its scroll view and the inner row that receives
     * squares; each constructor calls it after setting context, which it reads.
     */
    private void init() {
        colors = new ArrayList();
        colorCodes = new ArrayList();

        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout rl = (LinearLayout) inflate.inflate(R.layout.lay_horizontalscrollview, null);

        scrollView = (HorizontalScrollView) rl.findViewById(R.ViewIds.horizontalScrollView);
        sizeLayout = (LinearLayout) rl.findViewById(R.ViewIds.sizeLayout);

        addView(rl);
    }

    public ColorPaletteViewWithColorSizeAndVisibleCount(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Styleable index 0 supplies the visible cap and index 1 the count flag; recycle runs in
        // finally so the TypedArray is released even if reading throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.ColorPaletteViewWithColorSizeAndVisibleCount);

        try {
            selectedIndex = a.getInteger(0, -1);
            countVisible = a.getBoolean(1, false);
            AppLogger.getInstance().e("ColorPaletteView", "size : " + selectedIndex + "   countVisible : " + countVisible);
        } finally {
            a.recycle();
        }

        init();
    }

    public ColorPaletteViewWithColorSizeAndVisibleCount(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.ColorPaletteViewWithColorSizeAndVisibleCount);

        try {
            selectedIndex = a.getInteger(0, -1);
            countVisible = a.getBoolean(1, false);
            AppLogger.getInstance().e("ColorPaletteView", "size : " + selectedIndex + "   countVisible : " + countVisible);
        } finally {
            a.recycle();
        }

        init();
    }

    private void renderSizes() {

        // allAvailable ends true only if every item is selected or the list is empty; each square
        // receives it through setData.
        allAvailable = true;
        for (int i = 0; i < colors.size(); i++) {
            if (!((ColorItem) colors.get(i)).isSelected()) {
                allAvailable = false;
            }
        }

        for (int i = 0; i < colors.size(); i++) {
            // A final copy so each click listener captures its own index rather than the loop
            // variable.
            final int position = i;

            if (selectedIndex == -1) {
                ButtonColorSquare  popupText = new ButtonColorSquare(context);
                popupText.setData((ColorItem) colors.get(i), i, allAvailable);

                popupText.setOnClickButtonColorListener(new ButtonColorSquare.OnColorClickListener() {
                    @Override
                    public void onColorClick(View view) {
                        onColorClicked(position);
                    }
                });
                sizeLayout.addView(popupText);
                invalidate();
            } else {
                // With a cap, squares are drawn only for indexes below it. Example: 8 colors and a
                // cap of 5 draw squares 0 to 4, then at index 5 add "+3" if countVisible and
                // return, so indexes 5 to 7 get no square.
                if (i < selectedIndex) {
                    ButtonColorSquare popupText = new ButtonColorSquare(context);
                    popupText.setData((ColorItem) colors.get(i), i, allAvailable);

                    popupText.setOnClickButtonColorListener(new ButtonColorSquare.OnColorClickListener() {
                        @Override
                        public void onColorClick(View view) {
                        onColorClicked(position);
                        }
                    });

                    sizeLayout.addView(popupText);
                    invalidate();
                }

                if (i == selectedIndex) {


                    if (countVisible) {

                        RobotoTextView plusText = new RobotoTextView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        params.gravity = Gravity.CENTER;
                        plusText.setLayoutParams(params);
                        plusText.setText("+" + (colors.size() - selectedIndex));
                        plusText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The label reports the color at the cap index, the first one not
                                // drawn, without the already-selected check that onColorClicked
                                // applies.
                                if (colorSelectListener != null)
                                    colorSelectListener.onColorSelected(((ColorItem) colors.get(position)).getColorCode());
                            }
                        });
                        sizeLayout.addView(plusText);
                        invalidate();
                    }
                    return;

                }
            }
        }
    }

    public void setColors(ArrayList colors, String  selectedColor, HashMap btnEnabled) {
        scrollView.scrollTo(0, 0);
        scrollView.setSmoothScrollingEnabled(true);

        // Old squares must go first because renderSizes only appends.
        sizeLayout.removeAllViewsInLayout();

        if (this.colors.size() > 0)
            this.colors.clear();

        this.colorCodes = colors;
        for (int i = 0; i < colors.size(); i++) {
            // Codes that do not parse as a color are skipped.
            try {
                // The parsed value is discarded and only the exception matters; a skipped code
                // shifts later entries down, so this.colors indexes can differ from those of the
                // caller's list.
                Color.parseColor("#" + ((String) colors.get(i)));

                ColorItem colorData = new ColorItem();
                colorData.setDisabled(false);
                // Exact string comparison, so selectedColor must match a list entry's case and
                // form, without the prefixed "#".
                if(((String) colors.get(i)).equals(selectedColor)){
                    colorData.setColorCode((String) colors.get(i));
                    colorData.setSelected(true);
                }else{
                    colorData.setColorCode((String) colors.get(i));
                    colorData.setSelected(false);
                }


                this.colors.add(colorData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        renderSizes();
        onSizesRendered();
    }

    private void onSizesRendered() {

    }

    /**
     * position indexes this.colors; a tap on the entry marked selected sends nothing, and nothing
     * is sent while no listener is set.
     */
    public void onColorClicked(int position) {
        if (!((ColorItem)colors.get(position)).isSelected()) {
            if (colorSelectListener != null)
                colorSelectListener.onColorSelected(((ColorItem) colors.get(position)).getColorCode());
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setOnColorSelectListener(OnColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    public interface OnColorSelectListener {
        void onColorSelected(String size);
    }

    /**
     * Scrolls the row child at position to the middle. The 100 ms delay lets the row lay out so
     * getX and getWidth are set. Example: a child at x 300, 80 wide, in a 400-wide scroller gives
     * 300 + 40 - 200 = 140. Child indexes match color indexes only below the cap, and a missing
     * child is ignored. Handler() binds to the calling thread's looper, so call this from the UI
     * thread.
     */
    public void setSelectedSizeToCenter(final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View v = sizeLayout.getChildAt(position);
                if (v != null) {
                    int x = (int) v.getX();
                    x += v.getWidth()/2;
                    x -= scrollView.getWidth()/2;

                    scrollView.smoothScrollTo(x, 0);


                }
            }
        }, 100);
    }
}
