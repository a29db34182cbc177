/*
 * Draws a circular progress ring made of a full background circle, a progress arc whose sweep
 * animates toward the new value, optional dots, and centred text produced by a
 * ProgressTextAdapter. init reads XML attributes into four Paints and the start angle. onMeasure
 * picks a square size, and onSizeChanged fits arcBounds inside the view before onDraw uses it.
 * setProgress works out the target sweep from progress and maxProgress, updates the text at once,
 * and runs a ValueAnimator that moves sweepAngle and redraws on each frame. Setters that change
 * stroke widths or text go through refreshLayout so that bounds, layout and drawing stay in step.
 */
package eltalia.parenting.app.view;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import app.resources2.StyleableIds;

public class CustomDorraRoProgressView extends View {
    private Paint backgroundPaint;
    private Paint dotPaint;
    private Paint progressPaint;
    private Paint textPaint;

    private RectF arcBounds;

    /**
     * Angles follow Canvas.drawArc: degrees measured clockwise from the 3 o'clock position, so 270
     * starts the arc at the top.
     */
    private int startAngle = 270;
    /**
     * Sweep currently drawn, in whole degrees; negative values run counter-clockwise. Only the
     * animator's update and cancel listeners change it.
     */
    private int sweepAngle = 0;
    /**
     * 1 makes the arc grow counter-clockwise (negative sweep); every other value makes it grow
     * clockwise.
     */
    private int direction = 1;
    /**
     * Baseline origin passed to drawText, set by updateTextBounds.
     */
    private float textX, textY;
    /**
     * Distance from the centre to the middle of the stroke, which is where the dots are placed.
     */
    private float radius;
    private double progress = 0.0;
    private double maxProgress = 100.0;
    /**
     * Cached adapter output for the current progress; onMeasure measures it and onDraw draws it,
     * so it must be set before either runs.
     */
    private String progressText;
    private ValueAnimator animator;
    private ProgressTextAdapter textAdapter;
    private boolean shouldDrawDot = true;

    public CustomDorraRoProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomDorraRoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomDorraRoProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The int cast truncates, e.g. 15 dp at density 2.5 gives 37 px rather than 37.5.
     */
    private int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * Insets the arc by half the widest stroke so the stroke is not clipped at the view edge; the
     * dot stroke counts only while dots are drawn. Example: a 300×300 view with a 40 px stroke
     * gives arcBounds 20..280 and radius 130. The text position is refreshed afterwards because it
     * is centred on arcBounds.
     */
    private void updateBounds(int width, int height) {
        float strokeWidth;
        radius = (float)width / 2;
        strokeWidth = shouldDrawDot ? Math.max(dotPaint.getStrokeWidth(), progressPaint.getStrokeWidth()) : progressPaint.getStrokeWidth();
        strokeWidth /= 2;

        arcBounds.left = strokeWidth;
        arcBounds.top = strokeWidth;
        arcBounds.right = width - strokeWidth;
        arcBounds.bottom = height - strokeWidth;

        radius = arcBounds.width() / 2;
        updateTextBounds();
    }

    /**
     * 当前文本的位置,上下左右，宽度，高度
     */
    private Rect updateTextBounds() {
        // x moves back by half the text width; y adds half the text height because drawText takes
        // the baseline, not the top. The measured rectangle is returned for callers that
        // invalidate with it.
        Rect bounds = new Rect();
        textPaint.getTextBounds(progressText, 0, progressText.length(), bounds);

        textX = arcBounds.centerX() - bounds.width() / 2f;
        textY = arcBounds.centerY() + bounds.height() / 2f;

        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the background circle is painted first, so the arc, the dots and the text
        // land on top of it.
        drawBackgroundArc(canvas);
        drawProgressArc(canvas);

        if (shouldDrawDot) {
            drawDot(canvas);
        }

        drawText(canvas);
    }

    /**
     * 测量进度条的宽度和高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width, height;

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        Rect textBounds = new Rect();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);

        // Dots widen the ring only while they are drawn and only if their stroke is wider than the
        // progress stroke; the value is truncated to whole pixels.
        float strokeWidth = (int)(shouldDrawDot ? Math.max(dotPaint.getStrokeWidth(), progressPaint.getStrokeWidth())
                : progressPaint.getStrokeWidth());
        // The preferred side is 120 dp plus the stroke plus the larger of the horizontal and
        // vertical padding sums. The text allowance then adds 10% of that plus the text's larger
        // dimension. Example at 1 px per dp, a 15 px stroke, no padding and 40×20 px text: 120+15
        // = 135, plus (int)(13.5+40) = 53, giving 188.
        int defaultWidth = (int)(dpToPx(120) + strokeWidth + Math.max(paddingLeft + paddingRight, paddingTop + paddingBottom));

        int textSpace = (int)(defaultWidth * 0.10f + Math.max(textBounds.width(), textBounds.height()));

        defaultWidth += textSpace;

        // AT_MOST caps the preferred size at the offered size, UNSPECIFIED uses the preferred
        // size, and EXACTLY keeps the offered size.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(defaultWidth, width);
        } else if (widthMode != MeasureSpec.EXACTLY) {
            width = defaultWidth;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(defaultWidth, height);
        } else if (heightMode != MeasureSpec.EXACTLY) {
            height = defaultWidth;
        }

        // Padding is removed and the smaller side is used for both dimensions, so the measured
        // view is always square.
        width -= paddingLeft + paddingRight;
        height -= paddingTop + paddingBottom;

        int measureDimension = Math.min(width, height);
        setMeasuredDimension(measureDimension, measureDimension);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Bounds depend on the real size, so they are rebuilt whenever the view is resized.
        updateBounds(width, height);
    }

    /**
     * 画点
     */
    private void drawDot(Canvas canvas) {
        // Adding 180° and then subtracting the cosine and sine cancel out, so this dot sits at
        // startAngle + sweepAngle, the current end of the arc. Example: a start of 270 with a
        // sweep of -90 gives theta = 360°, which puts the dot at the left edge, centreX - radius.
        double theta = Math.toRadians(startAngle + sweepAngle + 180);

        float calculatedX = arcBounds.centerX() - radius * (float)Math.cos(theta);
        float calculatedY = arcBounds.centerY() - radius * (float)Math.sin(theta);

        canvas.drawPoint(calculatedX, calculatedY, dotPaint);

        // At 90° the formula gives centreX and centreY - radius, so the second dot always sits at
        // the top of the circle, whatever the start angle.
        theta = Math.toRadians(90);
        calculatedX = arcBounds.centerX() - radius * (float)Math.cos(theta);
        calculatedY = arcBounds.centerY() - radius * (float)Math.sin(theta);

        canvas.drawPoint(calculatedX, calculatedY, dotPaint);
    }

    /**
     * 画进度条
     */
    private void drawProgressArc(Canvas canvas) {
        // useCenter false draws only the ring segment, not a pie wedge; a negative sweep runs
        // counter-clockwise.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
    }

    /**
     * 半径背景圆弧
     */
    private void drawBackgroundArc(Canvas canvas) {
        canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
    }

    private void drawText(Canvas canvas) {
        canvas.drawText(progressText, textX, textY, textPaint);
    }

    /**
     * When an attribute is unset, or attrs is null, the text and dot colours fall back to the
     * progress colour and the dot width falls back to the progress stroke width.
     */
    private void init(Context context, AttributeSet attrs) {
        int defaultProgressColorValue = Color.parseColor("#FC88AF");
        int defaultBackgroundValue = Color.parseColor("#E0E0E0");
        // Defaults are converted to pixels here, because the Paint stroke widths and text size are
        // set in pixels.
        int defaultProgressStrokeWidth = dpToPx(15);
        int defaultTextSize = spToPx(0);
        int defaultDotWidth;
        int defaultDotColor;
        int defaultTextColor;
        shouldDrawDot = true;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CircularProgressIndicator);
            defaultProgressColorValue = typedArray.getColor(StyleableIds.CircularProgressIndicator_progressColor, defaultProgressColorValue);
            defaultBackgroundValue = typedArray.getColor(StyleableIds.CircularProgressIndicator_progressBackgroundColor, defaultBackgroundValue);
            defaultProgressStrokeWidth = typedArray.getDimensionPixelSize(StyleableIds.CircularProgressIndicator_progressStrokeWidth, defaultProgressStrokeWidth);
            defaultTextColor = typedArray.getColor(StyleableIds.CircularProgressIndicator_textColor, defaultProgressColorValue);
            defaultTextSize = typedArray.getDimensionPixelSize(StyleableIds.CircularProgressIndicator_textSize, defaultTextSize);
            shouldDrawDot = typedArray.getBoolean(StyleableIds.CircularProgressIndicator_drawDot, shouldDrawDot);
            defaultDotColor = typedArray.getColor(StyleableIds.CircularProgressIndicator_dotColor, defaultProgressColorValue);
            defaultDotWidth = typedArray.getDimensionPixelSize(StyleableIds.CircularProgressIndicator_dotWidth, defaultProgressStrokeWidth);
            startAngle = typedArray.getInt(StyleableIds.CircularProgressIndicator_startAngle, 270);

            // A start angle outside 0..360 is replaced by 270, the top.
            if (startAngle < 0 || startAngle > 360) {
                startAngle = 270;
            }

            direction = typedArray.getInt(StyleableIds.CircularProgressIndicator_direction, 1);
            String formatter = typedArray.getString(StyleableIds.CircularProgressIndicator_formattingPattern);

            // A formattingPattern attribute selects PatternFormatter; without it
            // WholeNumberFormatter is used.
            if (formatter != null) {
                textAdapter = new PatternFormatter(formatter);
            } else {
                textAdapter = new WholeNumberFormatter();
            }

            // The text can be formatted before the paints exist because it needs only textAdapter
            // and progress; typedArray is recycled after the last read.
            updateProgressText();
            typedArray.recycle();
        } else {
            defaultTextColor = defaultProgressColorValue;
            defaultDotWidth = defaultProgressStrokeWidth;
            defaultDotColor = defaultProgressColorValue;
            textAdapter = new WholeNumberFormatter();
            updateProgressText();
        }

        progressPaint = new Paint();
        progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        progressPaint.setStrokeWidth(defaultProgressStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(defaultProgressColorValue);
        progressPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(defaultProgressStrokeWidth);
        backgroundPaint.setColor(defaultBackgroundValue);
        backgroundPaint.setAntiAlias(true);

        dotPaint = new Paint();
        // A round cap with FILL_AND_STROKE makes drawPoint render a filled circle whose diameter
        // is the dot stroke width.
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStrokeWidth(defaultDotWidth);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setColor(defaultDotColor);
        dotPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(defaultTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(defaultTextSize);

        // Created last and empty until onSizeChanged fills it; updateBounds changes this same
        // object in place rather than replacing it.
        arcBounds = new RectF();
    }

    /**
     * Recomputes bounds for the current size at once, requests a new measure because the preferred
     * size depends on strokes and text, and redraws.
     */
    private void refreshLayout() {
        updateBounds(getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    /**
     * Runs on every progress or adapter change, so the drawn text and the measured text match.
     */
    private void updateProgressText() {
        progressText = textAdapter.format(progress);
    }

    public int getDirection() {
        return direction;
    }

    public int getDotColor() {
        return dotPaint.getColor();
    }

    public float getDotWidth() {
        return dotPaint.getStrokeWidth();
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public double getProgress() {
        return progress;
    }

    public int getProgressBackgroundColor() {
        return backgroundPaint.getColor();
    }

    public int getProgressColor() {
        return progressPaint.getColor();
    }

    public float getProgressStrokeWidth() {
        return progressPaint.getStrokeWidth();
    }

    /**
     * Never null: init and setProgressTextAdapter always assign a formatter.
     */
    @NonNull
    public ProgressTextAdapter getProgressTextAdapter() {
        return textAdapter;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling stops frame updates once the view is detached; the cancel listener then sets
        // the final sweep and clears the field.
        if (animator != null)
            animator.cancel();
    }

    /**
     * 设置当前的进度
     */
    public void setCurrentProgress(double progress) {
        // Progress above the maximum raises the maximum instead, so the ring shows full. Example:
        // with maxProgress 100, setting 150 makes maxProgress 150 and the sweep a full 360°.
        if (progress > maxProgress) {
            maxProgress = progress;
        }
        setProgress(progress, maxProgress);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setDotColor(int dotColor) {
        dotPaint.setColor(dotColor);
        invalidate();
    }

    public void setDotWidthDp(int dotWidth) {
        setDotWidthPx(dpToPx(dotWidth));
    }

    public void setDotWidthPx(int dotWidth) {
        // Dot width affects the insets and the measured size, so refreshLayout runs rather than
        // only a redraw.
        dotPaint.setStrokeWidth(dotWidth);
        refreshLayout();
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        // Lowering the maximum below the current progress pulls the progress down to it through
        // setCurrentProgress, which animates the arc.
        if (maxProgress < progress) setCurrentProgress(maxProgress);
        invalidate();
    }

    public void setProgress(double progress, double maxProgress) {
        double toSweepAngle;

        // The sweep is the fraction of the maximum mapped to 360°, negated for direction 1.
        // Example: progress 25 of 100 gives -90° with direction 1 and 90° otherwise.
        if (direction == 1) {
            // CCW
            toSweepAngle = -((progress / maxProgress) * 360);
        } else {
            // CW
            toSweepAngle = (progress / maxProgress) * 360;
        }

        // The start value is read here, before any running animation is cancelled below, so the
        // new run starts from the angle last drawn.
        PropertyValuesHolder angle = PropertyValuesHolder.ofInt("angle", sweepAngle, (int)toSweepAngle);
        double fromProgress = this.progress;
        this.maxProgress = maxProgress;
        // Stored progress is clamped to the maximum; the text changes immediately while the arc
        // catches up during the animation.
        this.progress = Math.min(progress, maxProgress);
        updateProgressText();
        updateTextBounds();

        // Only one animation runs at a time; cancelling the previous run fires its cancel
        // listener.
        if (animator != null)
            animator.cancel();

        animator = ValueAnimator.ofObject(new TypeEvaluator<Double>() {
            public Double interpolate(float fraction, Double startValue, Double endValue) {
                return startValue + (endValue - startValue) * fraction;
            }

            @Override
            public Double evaluate(float fraction, Double startValue, Double endValue) {
                return interpolate(fraction, startValue, endValue);
            }
        }, fromProgress, this.progress);
        // The arc moves over one second, easing in and out; setValues installs the "angle" holder
        // that the update listener reads.
        animator.setDuration(1000);
        animator.setValues(angle);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies the animated angle into sweepAngle and redraws.
                sweepAngle = (int)animation.getAnimatedValue("angle");
                invalidate();
            }
        });
        animator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel, the arc snaps to this run's target and the field is cleared. A normal
                // end leaves the field set, with sweepAngle already at the target from the final
                // frame.
                sweepAngle = (int)toSweepAngle;
                animator = null;
            }
        });
        animator.start();
    }

    public void setProgressBackgroundColor(int backgroundColor) {
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setProgressStrokeWidthDp(int strokeWidth) {
        setProgressStrokeWidthPx(dpToPx(strokeWidth));
    }

    public void setProgressStrokeWidthPx(int strokeWidth) {
        // The background ring always uses the same stroke width as the progress arc.
        progressPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeWidth(strokeWidth);
        refreshLayout();
    }

    public void setProgressTextAdapter(ProgressTextAdapter adapter) {
        // Null restores the whole-number formatter. refreshLayout follows because new text can
        // change both the measured size and the text position.
        if (adapter != null) {
            textAdapter = adapter;
        } else {
            textAdapter = new WholeNumberFormatter();
        }
        updateProgressText();
        refreshLayout();
    }

    public void setShouldDrawDot(boolean shouldDrawDot) {
        this.shouldDrawDot = shouldDrawDot;

        // The flag changes the insets and measured size only when the dot stroke is wider than the
        // progress stroke; otherwise a redraw is enough.
        if (dotPaint.getStrokeWidth() > progressPaint.getStrokeWidth()) {
            requestLayout();
        } else {
            invalidate();
        }
    }

    public void setStartAngle(int startAngle) {
        // No range check is made here, unlike when the angle is read from XML.
        this.startAngle = startAngle;
        invalidate();
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
        Rect bounds = new Rect();
        // Only the rectangle returned by getTextBounds is invalidated, not the whole view.
        textPaint.getTextBounds(progressText, 0, progressText.length(), bounds);
        invalidate(bounds);
    }

    public void setTextSizePx(int textSize) {
        float progressWidth;
        float originalTextSize = getTextSize();
        // Ratio of text width to text size for the current string, used to predict the width at a
        // new size.
        float percentText = textPaint.measureText(progressText) / originalTextSize;
        progressWidth = shouldDrawDot ? Math.max(dotPaint.getStrokeWidth(), progressPaint.getStrokeWidth())
                : progressPaint.getStrokeWidth();
        // The room for text is the inner diameter: arcBounds width minus the widest stroke.
        progressWidth = arcBounds.width() - progressWidth;

        // A size that would make the text at least as wide as the inner diameter is shrunk to fit.
        // Example: text 60 px wide at size 30 gives a ratio of 2; with an arcBounds width of 260
        // and a 40 px stroke the room is 220, so a requested 150 becomes 110.
        if (textSize * percentText >= progressWidth) {
            textSize = (int)(progressWidth / percentText);
        }
        textPaint.setTextSize(textSize);
        // The text is re-centred and its measured rectangle is invalidated.
        invalidate(updateTextBounds());
    }

    public void setTextSizeSp(int textSize) {
        setTextSizePx(spToPx(textSize));
    }

    /**
     * Turns the progress value into the centre text; called on every progress change and whenever
     * the adapter is replaced.
     */
    public interface ProgressTextAdapter {
        String format(double progress);
    }
}
