/*
 * Draws one colour swatch: it inflates the btn_color layout and keeps its outer border, inner
 * border, colour button and cross image. setData paints the button from the item's hex code. It
 * then picks the border and inner fill from the selected and unavailable state and from whether
 * the colour is dark, and shows the cross for unavailable items. Clicks reach an
 * OnColorClickListener only after setOnClickButtonColorListener is called, and setSelectedColor
 * repaints the selected look.
 */
package fc.admin.fcexpressadmin.view;

import colors.ColorItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.R;

import yc.ExceptionUtils;

public class ButtonColorSquare extends LinearLayout implements View.OnClickListener {
 
	private Context context;
	private Button colorButton;
	private LinearLayout rootLayout, borderLayout, innerBorderLayout;
	private OnColorClickListener listener;
	private ImageView crossImage;
	private String selectedColorHex = "";
	private int strokeWidth = 3;
	public boolean selected = false;
 
	public ButtonColorSquare(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
 
	public ButtonColorSquare(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
 
	private void initViews() {
		LayoutParams lp = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 15 px right margin spaces swatches that sit side by side.
		lp.setMargins(0, 0, 15, 0);
		setLayoutParams(lp);
 
		LayoutInflater inflater = LayoutInflater.from(context);
		rootLayout = (LinearLayout) inflater.inflate(R.layout.btn_color, null);
		borderLayout = (LinearLayout) rootLayout.findViewById(R.ViewIds.colorBorder);
		innerBorderLayout = (LinearLayout) rootLayout.findViewById(R.ViewIds.llBtnBorder);
		colorButton = (Button) rootLayout.findViewById(R.ViewIds.btnColor);
		crossImage = (ImageView) rootLayout.findViewById(R.ViewIds.crossIv);
		addView(rootLayout);
 
	}
 
	@Override
	public void onClick(View v) {
		// The root layout and the colour button both send their clicks here, and the switch
		// forwards a listed id to the listener.
		switch (v.getId()) {
		case R.ViewIds.btnColor:
		case R.ViewIds.colorBorder:
		case R.layout.btn_color:
			if (listener != null)
				listener.onColorClick(v);
			break;
 
		default:
			break;
		}
	}
 
	public void setBorder(int borderWidth) {
		GradientDrawable sd = (GradientDrawable) borderLayout.getBackground();
		sd.setStroke(strokeWidth, Color.parseColor("#" + borderWidth));
	}
 
	public void setButtonColor(String hexCode) {
		// Here the caller must include the leading "#", unlike setData, which adds it;
		// Color.parseColor throws IllegalArgumentException on a malformed code.
		colorButton.setBackgroundColor(Color.parseColor(hexCode));
	}
 
	public void setData(ColorItem item, int position, boolean isColorPage) {
		// The code is stored without "#", and every parse below prefixes it.
		selectedColorHex = item.getColorCode();
		try {
 
			// With a null or empty code, the button background is left as it was. A later parse of
			// the dark-colour check then throws, and the outer catch skips the rest, including the
			// cross update.
			if (selectedColorHex != null && !selectedColorHex.equals("")) {
				try {
					GradientDrawable sd = (GradientDrawable) colorButton.getBackground();
 
					sd.setColor(Color.parseColor("#" + selectedColorHex));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
 
			// This makes the button non-clickable, so calling setData after
			// setOnClickButtonColorListener leaves the button unable to take clicks until the
			// listener is set again.
			colorButton.setClickable(false);
			// The position is stored as the tag, so it travels with the view passed to
			// onColorClick.
			colorButton.setTag(position);
			// Outside the colour page, a selected item that is unavailable is drawn as unselected.
			// Only this branch sets the public selected flag, and setData never sets it back to
			// false.
			if (!isColorPage ) {
 
				if (item.isSelected() && !item.isUnavailable()) {
 
					if (ExceptionUtils
							.isDarkColor(Color.parseColor("#" + selectedColorHex))) {
						GradientDrawable sd = (GradientDrawable) borderLayout.getBackground();
						sd.setStroke(strokeWidth, Color.parseColor("#" + selectedColorHex));
						sd = (GradientDrawable) innerBorderLayout.getBackground();
						sd.setColor(Color.WHITE);
					} else {
                        GradientDrawable sdb = (GradientDrawable) borderLayout.getBackground();
                        sdb.setStroke(strokeWidth, context.getResources().getColor(R.color.gray500));
                        GradientDrawable sdc = (GradientDrawable) innerBorderLayout.getBackground();

                        sdc.setColor(context.getResources().getColor(R.color.white));
                    }
					selected = true;
				} else {
					GradientDrawable sd = (GradientDrawable) borderLayout.getBackground();
					sd.setStroke(strokeWidth, context.getResources().getColor(R.color.white));
					sd = (GradientDrawable)  innerBorderLayout.getBackground();
                    sd.setColor(context.getResources().getColor(R.color.gray300));
				}
 
			} else {
				// On the colour page, selection is drawn whatever the availability, and the
				// selected flag is not touched.
				if (item.isSelected()) {
					if (ExceptionUtils
							.isDarkColor(Color.parseColor("#" + selectedColorHex))) {
						GradientDrawable sd = (GradientDrawable) borderLayout.getBackground();
						sd.setStroke(strokeWidth, Color.parseColor("#" + selectedColorHex));
						sd = (GradientDrawable) innerBorderLayout.getBackground();
						sd.setColor(Color.WHITE);
					} else {
						GradientDrawable sd = (GradientDrawable) borderLayout.getBackground();
						sd.setStroke(strokeWidth, context.getResources().getColor(R.color.gray500));
						sd = (GradientDrawable) innerBorderLayout.getBackground();
						sd.setColor(Color.WHITE);
					}
				} else {
					// An unselected swatch gets a white border and a gray300 inner fill.
					GradientDrawable sd = (GradientDrawable) borderLayout.getBackground();
					sd.setStroke(strokeWidth, context.getResources().getColor(R.color.white));
					sd = (GradientDrawable) innerBorderLayout.getBackground();
					sd.setColor(context.getResources().getColor(R.color.gray300));
				}
			}

				// The cross follows availability in both modes.
				if (item.isUnavailable()) {
					crossImage.setVisibility(View.VISIBLE);
				} else {
					crossImage.setVisibility(View.GONE);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	public void setOnClickButtonColorListener(OnColorClickListener listener) {
		// Clickability is turned back on here to undo setData's setClickable(false).
		colorButton.setClickable(true);
		rootLayout.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		this.listener = listener;
	}
 
	public void setSelectedColor() {
		try {
 
			// Unlike setData, a dark colour fills the inner border with the swatch colour itself
			// instead of white.
			if (ExceptionUtils.isDarkColor(Color.parseColor("#" + selectedColorHex))) {
				GradientDrawable sd = (GradientDrawable) borderLayout.getBackground();
				sd.setStroke(strokeWidth, Color.parseColor("#" + selectedColorHex));
				sd = (GradientDrawable) innerBorderLayout.getBackground();
				sd.setColor(Color.parseColor("#" + selectedColorHex));
			} else {
                GradientDrawable sd = (GradientDrawable) borderLayout.getBackground();
                sd.setStroke(strokeWidth, context.getResources().getColor(R.color.gray500));
                sd = (GradientDrawable) innerBorderLayout.getBackground();
                sd.setColor(context.getResources().getColor(R.color.white));
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	public interface OnColorClickListener {
		public void onColorClick(View v);
	}
 
}
