/*
 * Rounded-rectangle shape for ShaderImageBase. setSize insets borderRect by the border width.
 * computeLayout sets imageRect and imageRadius in bitmap coordinates. drawShape paints the border
 * first, then the image through the base matrix.
 */
package eltalia.parenting.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.resources2.StyleableIds;

public class RoundedShaderImage extends ShaderImageBase {
	private final RectF borderRect = new RectF();
	private final RectF imageRect = new RectF();
	private int imageRadius;
	private int radius;

	public RoundedShaderImage() {
		this.radius = 0;
	}

	// implement base

	public void computeLayout(int imageWidth, int imageHeight, float viewSide,
			float viewSide2, float scale, float scalePaddingWidth,
			float scalePaddingHeight) {
		// Negative crop padding shrinks the rectangle to the visible part: a 400 by 400 bitmap
		// with height padding -100 gives (0, 100, 400, 300).
		imageRect.set(0.f - scalePaddingWidth, 0.f - scalePaddingHeight,
				imageWidth + scalePaddingWidth, imageHeight + scalePaddingHeight);
		// Divides by scale because the matrix scales back up; radius 20 at scale 0.5 gives 40
		// bitmap pixels, which appear as 20 on screen.
		imageRadius = Math.round((float) this.radius / scale);
	}

	public void drawShape(Canvas canvas, Paint paintFill, Paint paintBorder) {
		canvas.drawRoundRect(this.borderRect, this.radius, this.radius,
				paintBorder);
		canvas.save();
		canvas.concat(matrix);
		canvas.drawRoundRect(this.imageRect, this.imageRadius, this.imageRadius,
				paintFill);
		canvas.restore();
	}

	public void loadAttributes(Context context, AttributeSet attrSet,
			int defStyle) {
		super.loadAttributes(context, attrSet, defStyle);
		// A doubled stroke centered on borderRect, which sits borderWidth inside the edge, reaches
		// out to the view edge; its inner half lies under the image drawn afterwards.
		this.borderPaint.setStrokeWidth((float) (this.borderWidth * 2));
		if (attrSet != null) {
			TypedArray attributes = context.obtainStyledAttributes(attrSet,
					StyleableIds.ShaderImageView, defStyle, 0);
			this.radius = attributes.getDimensionPixelSize(
					StyleableIds.ShaderImageView_siRadius, this.radius);
			attributes.recycle();
		}
	}

	public void resetShape() {
		this.imageRect.set(0.f, 0.f, 0.f, 0.f);
		this.imageRadius = 0;
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		this.borderRect.set((float) this.borderWidth,
				(float) this.borderWidth, (float) (this.viewWidth - this.borderWidth),
				(float) (this.viewHeight - this.borderWidth));
	}

	public final int getRadius() {
		return this.radius;
	}

	public final void setRadius(int radius) {
		this.radius = radius;
	}
}
