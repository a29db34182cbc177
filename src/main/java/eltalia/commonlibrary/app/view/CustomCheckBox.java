/*
 * Wraps one inflated RobotoTextView whose left compound drawable shows a check or uncheck mark. A
 * click on that text view flips the checked field, swaps the drawable and notifies the listener.
 * The listener receives the view given to setOnCheckListener and the new state. Each constructor
 * fills text and textColor before calling initViews, which reads them.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.resources.AttrIds;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.LayoutIds;

import eltalia.commonlibrary.app.utils.RobotoTextView;

public class CustomCheckBox extends LinearLayout implements View.OnClickListener {

    /**
     * Starts false, but no mark is drawn until setChecked or setUnChecked is first called.
     */
    private boolean checked = false;
    private RobotoTextView textView;
    private OnCheckBoxChangeListener checkListener = null;
    private int textColor;
    private String text;
    private Context context;
    private Integer fontName;
    /**
     * Passed to the listener as the "from" view instead of this checkbox.
     */
    private View checkView;

    public CustomCheckBox(Context context) {
        super(context);
        this.context = context;
        textColor = getContext().getResources().getColor(ColorRes.gray800);
        initViews();
    }

    private void initViews() {

        // Inflated with no parent, so the layout takes default LinearLayout params when it is
        // added.
        textView = (RobotoTextView) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.checkbox_with_text, null);
        // text and textColor come from attributes only in the two-argument constructor. Otherwise
        // text stays null and textColor is gray800 (one-argument constructor) or 0.
        textView.setText(text);

        textView.setTextColor(textColor);

        // Only the text view has this listener, so taps elsewhere in the layout do nothing.
        textView.setOnClickListener(this);

        addView(textView);
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        // The text view inflated from checkbox_with_text must carry the id tvCheckBox, or taps
        // never toggle.
        if (v.getId() == IdRes.tvCheckBox) {
            if (checked) {
                setUnChecked();
            } else {
                setChecked();
            }

            // Called after the flip, so checked is the new state.
            if (checkListener != null) {
                checkListener.onCheckChanged(checkView, checked);
            }

        }
    }

    public void setChecked() {

        Drawable chkMarkDrawable = getResources().getDrawable(DrawableIds.ic_chkmark);
        // setCompoundDrawables uses the drawable's bounds as given, so a fixed 35 by 37 px box is
        // set first.
        chkMarkDrawable.setBounds(0, 0, 35, 37);

        textView.setCompoundDrawables(chkMarkDrawable, null, null, null);

        checked = true;

    }

    /**
     * The view v is reported back as "from" in onCheckChanged.
     */
    public void setOnCheckListener(View v, OnCheckBoxChangeListener listener) {
        checkView = v;
        checkListener = listener;
    }

    /**
     * Set Text over the Checkbox
     *
     * @param text text to show
     */
    public void setText(String text) {
        textView.setText(text);
    }

    public void setUnChecked() {

        Drawable uncheckMarkDrawable = getResources().getDrawable(DrawableIds.ic_unchkmark);
        uncheckMarkDrawable.setBounds(0, 0, 35, 37);

        textView.setCompoundDrawables(uncheckMarkDrawable, null, null, null);

        checked = false;

    }


    public void setText(SpannableString text) {

        textView.setText(text);
    }

    public interface OnCheckBoxChangeListener {
        void onCheckChanged(View from, boolean isChecked);
    }

    /**
     * Attributes are read before initViews, because initViews applies text and textColor.
     */
    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Used as the fallback when custom_text_color is absent.
        textColor = getContext().getResources().getColor(ColorRes.gray800);

        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                AttrIds.CustomCheckBox);
        text = ta.getString(AttrIds.CustomCheckBox_text);
        fontName = ta.getInteger(AttrIds.CustomCheckBox_custom_font_name, 2);

        textColor = ta.getColor(AttrIds.CustomCheckBox_custom_text_color,
                textColor);

        // The typed array must be recycled after the reads and before the array is reused.
        ta.recycle();
        initViews();
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;
        initViews();
    }

}
