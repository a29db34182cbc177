/*
 * Shows a glyph check mark (a TextView) beside a RobotoTextView label, both taken from an inflated
 * container. setUI derives the glyph and both colours from the enabled and checked fields.
 * Disabled takes priority over checked. A tap on the container flips checked, refreshes the
 * display and notifies the listener. setEnable detaches the tap listener. Each constructor fills
 * the colour fields before initViews uses them.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.AttrIds;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;

import eltalia.commonlibrary.app.utils.RobotoTextView;

public class CustomCheckBoxView extends LinearLayout implements
        View.OnClickListener {

    LinearLayout container;
    TextView checkMark;
    RobotoTextView label;

    String text;
    String checkBoxValue;
    Context context;
    /**
     * These fields are public, so setting them directly changes nothing on screen until setUI
     * runs.
     */
    public Boolean checked = false;
    public Boolean enabled = true;

    /**
     * The check mark uses the checked, unchecked and disabled colours, and the label uses the
     * matching text colours.
     */
    private int checkedColor;
    private int checkedTextColor;
    private int disabledColor;
    private int disabledTextColor;

    private int textColor;

    private int uncheckedColor;
    /**
     * A value of 1 selects Roboto-Medium, and any other value selects Roboto-Regular.
     */
    private int fontFace;
    /**
     * Always applied as pixels (COMPLEX_UNIT_PX).
     */
    private float textSize;

    private OnCheckBoxViewChangeListener checkListener = null;

    public CustomCheckBoxView(Context context) {
        super(context);
        this.context = context;
        Resources res = context.getResources();
        uncheckedColor = res.getColor(ColorRes.gray300);
        // All three mark colours are gray300 here, so only the glyph marks the state change.
        checkedColor = res.getColor(ColorRes.gray300);
        disabledColor = res.getColor(ColorRes.gray300);
        textColor = res.getColor(ColorRes.gray500);
        checkedTextColor = res.getColor(ColorRes.gray800);
        disabledTextColor = res.getColor(ColorRes.gray200);
        // 14 here means 14 px, not 14 sp.
        textSize = 14;
        initViews();
    }

    public CustomCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        Resources res = context.getResources();
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                AttrIds.CustomCheckBoxView);
        text = ta
                .getString(AttrIds.CustomCheckBoxView_cb_text);
        checkBoxValue = ta
                .getString(AttrIds.CustomCheckBoxView_cb);
        uncheckedColor = ta
                .getColor(AttrIds.CustomCheckBoxView_cb_color,
                        getContext().getResources().getColor(ColorRes.gray300));
        checkedColor = ta
                .getColor(AttrIds.CustomCheckBoxView_cb_checked_color,
                        getContext().getResources().getColor(ColorRes.gray300));
        disabledColor = ta
                .getColor(AttrIds.CustomCheckBoxView_cb_disabled_color,
                        getContext().getResources().getColor(ColorRes.gray300));
        textColor = ta
                .getColor(AttrIds.CustomCheckBoxView_cb_text_color,
                        getContext().getResources().getColor(ColorRes.gray500));
        checkedTextColor = ta
                .getColor(AttrIds.CustomCheckBoxView_cb_checked_text_color,
                        getContext().getResources().getColor(ColorRes.gray800));
        disabledTextColor = ta
                .getColor(AttrIds.CustomCheckBoxView_cb_disabled_text_color,
                        getContext().getResources().getColor(ColorRes.gray200));

        // The default of 2 is not 1, so the label uses Roboto-Regular unless the attribute says 1.
        fontFace = ta.getInt(AttrIds.CustomCheckBoxView_cb_text_fontface, 2);

        // A dimension such as 16sp is converted to pixels for the screen density; the fallback 14
        // is already raw pixels.
        textSize = ta.getDimensionPixelSize(AttrIds.CustomCheckBoxView_cb_text_size, 14);

        ta.recycle();
        initViews();

    }

    /**
     * The one- and three-argument constructors read no attributes. The one-argument constructor
     * sets the default colours and size; with the three-argument one they stay 0. Text
     * stays null, and fontFace 0 picks the regular font.
     */
    private void initViews() {
        container = (LinearLayout) ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.custom_checkbox_layout, null);
        // Both ids must exist in custom_checkbox_layout, or findViewById returns null and the next
        // calls fail.
        checkMark = (TextView) container.findViewById(IdRes.customCheckBox);
        label = (RobotoTextView) container.findViewById(IdRes.cbText);

        // Starts as the empty-box glyph; setUI below may replace it.
        checkMark.setText(getContext().getString(StringIds.comm_empty_cb));

        label.setText(text);
        label.setTextColor(textColor);

        checkMark.setTextColor(uncheckedColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        if (fontFace == 1) {
            // Loads the font file from the app's assets folder.
            Typeface createFromAsset = Typeface.createFromAsset(context
                            .getAssets(),
                    "fonts/Roboto-Medium.ttf");
            label.setTypeface(createFromAsset);
        } else {
            Typeface createFromAsset = Typeface.createFromAsset(context
                            .getAssets(),
                    "fonts/Roboto-Regular.ttf");
            label.setTypeface(createFromAsset);
        }

        // onClick acts only on the id llChkBox, so the container's root must carry that id for
        // taps to toggle.
        container.setOnClickListener(this);
        // Runs before addView, so the first draw already reflects checked and enabled.
        setUI();
        addView(container);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.llChkBox) {
            setCheck(!checked);
            setUI();
            if (checkListener != null) {
                // v is the container view, and checked already holds the new state.
                checkListener.onCheckChanged(v, checked);
            }

        }
    }

    /**
     * Setting the state in code refreshes the display but never calls the listener; only taps do.
     */
    public void setCheck(boolean isChecked) {
        checked = isChecked;
        setUI();
    }

    /**
     * Disabling keeps the checked value, so enabling again brings the tick back.
     */
    public void setEnable(boolean enable) {
        enabled = enable;
        setUI();
        if (enabled)
            container.setOnClickListener(this);
        else
            container.setOnClickListener(null);
    }

    public void setOnCheckListener(OnCheckBoxViewChangeListener listener) {
        checkListener = listener;
    }

    public void setText(String value) {
        label.setText(value);
    }


    public void setUI() {
        // Tested first, so a disabled box shows the empty glyph even when checked is true.
        if (!enabled) {
            checkMark.setText(getContext().getString(StringIds.comm_empty_cb));
            label.setTextColor(disabledTextColor);
            checkMark.setTextColor(disabledColor);
        } else if (checked) {
            checkMark.setText(getContext().getString(StringIds.comm_tick_cb));
            label.setTextColor(checkedTextColor);
            checkMark.setTextColor(checkedColor);
        } else {
            checkMark.setText(getContext().getString(StringIds.comm_empty_cb));
            label.setTextColor(textColor);
            checkMark.setTextColor(uncheckedColor);
        }

    }

    /**
     * Uses the same choice as initViews: 1 selects Medium, anything else Regular.
     */
    public void settypeFace(int fontFaceType)
    {
        if (fontFaceType == 1) {
            Typeface createFromAsset = Typeface.createFromAsset(context
                            .getAssets(),
                    "fonts/Roboto-Medium.ttf");
            label.setTypeface(createFromAsset);
        } else {
            Typeface createFromAsset = Typeface.createFromAsset(context
                            .getAssets(),
                    "fonts/Roboto-Regular.ttf");
            label.setTypeface(createFromAsset);
        }
    }


    public void setText(SpannableString text) {
        label.setText(text);
    }


    public interface OnCheckBoxViewChangeListener {
        void onCheckChanged(View from, boolean isChecked);
    }

    public CustomCheckBoxView(Context context, AttributeSet attrs,
                              int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;
        initViews();
    }
}
