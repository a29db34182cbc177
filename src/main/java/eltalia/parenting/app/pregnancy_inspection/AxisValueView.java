/*
 * A relative layout that inflates a fixed layout into itself and exposes setters that restyle its
 * parts: a value label, a week label, two dotted guide lines and the layout that holds the value.
 * Every constructor calls initViews, so the child references are set before any setter runs. Each
 * setter forwards to one cached child.
 */
package eltalia.parenting.app.pregnancy_inspection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eltalia.parenting.app.view.DottedLine;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;

public class AxisValueView extends RelativeLayout {
    View rootView;
    TextView valueText;
    TextView weekText;
    DottedLine guideLine, guideLineTop;
    LinearLayout axisValueLayout;

    public AxisValueView(Context context) {
        super(context);
        initViews(context);
    }


    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById lookups below find them here.
        rootView = inflate(context, LayoutIds.view_axis_value, this);
        valueText = findViewById(ViewIds.tvValue);
        weekText = findViewById(ViewIds.tvWeek);
        guideLine = findViewById(ViewIds.viewGuideLine);
        guideLineTop = findViewById(ViewIds.viewGuideLineTop);
        axisValueLayout = findViewById(ViewIds.llAxisValue);
    }

    /**
     * Converts the label's CharSequence to a String, whether the text came from setText or from
     * the layout.
     */
    public String getText() {
        return valueText.getText().toString();
    }

    public void setAxisValueColor(int color) {
        valueText.setTextColor(color);
    }

    public void setBackgroundColorToTextView(int color) {
        valueText.setBackgroundColor(color);
    }

    public void setBackgroundToAxisLayout(Drawable drawable) {
        axisValueLayout.setBackground(drawable);
    }

    public void setBackgroundToTextView(Drawable drawable) {
        valueText.setBackground(drawable);
    }

    public void setGuideLineColor(int color) {
        guideLine.setLineColor(color);
    }

    public void setText(String value) {
        valueText.setText(value);
    }

    public void setTopGuideLineColor(int color) {
        guideLineTop.setLineColor(color);
    }

    /**
     * Accepts any colour int, whatever the parameter name suggests.
     */
    public void setTvWeekColor(int pink) {
        weekText.setTextColor(pink);
    }

    public void setTvWeekText(String s) {
        weekText.setText(s);
    }

    /**
     * Used when the view is declared in an XML layout; it builds the same children as the
     * one-argument constructor.
     */
    public AxisValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AxisValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
