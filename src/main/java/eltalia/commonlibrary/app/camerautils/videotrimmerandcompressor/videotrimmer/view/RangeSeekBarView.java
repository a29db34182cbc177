/*
 * Keeps both thumb positions in one two-entry array that onDraw reads and onTouchEvent writes.
 * Each thumb acts as a bound for the other, so the left value never exceeds the right. Screen x
 * and thumb value convert both ways through the same inset of one thumb radius at each end. A drag
 * is a down that picks a thumb, moves that update it and notify listeners, and an up or cancel
 * that ends it. draggedThumb carries the choice between those events.
 */
package eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.videotrim.RangeSeekListener;
import eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmerui.VideoTrimmerActivity;

/**
 * A bar with two thumbs (0 left, 1 right) whose positions, from 0 to 1 of the bar, mark the start
 * and end of the part of the video to keep. Listeners hear when a drag starts, moves and stops.
 */
public class RangeSeekBarView extends View {
    private final List<RangeSeekListener> listeners = new ArrayList<>();
    private final float[] thumbs = {0f, 1f};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * -1 while no drag is in progress. Move and up events are ignored in that state.
     */
    private int draggedThumb = -1;
    private VideoTrimmerActivity videoTrimmerActivity;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp converted to pixels. It sets both the thumb size and the inset at each end of the
        // bar.
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.LTGRAY);
        rangePaint.setColor(Color.rgb(255, 112, 67));
        thumbPaint.setColor(Color.WHITE);
        // Three radii tall, so a full thumb fits with room above and below.
        setMinimumHeight((int) (thumbRadius * 3));
    }

    /** The screen that hosts the bar; while it is finishing the thumbs no longer move. */
    public void setVideoTrimmerActivity(VideoTrimmerActivity videoTrimmerActivity) {
        this.videoTrimmerActivity = videoTrimmerActivity;
    }

    public void addOnRangeSeekBarListener(RangeSeekListener listener) {
        listeners.add(listener);
        // A new listener hears both current values at once, before any drag happens.
        for (int i = 0; i < thumbs.length; i++) {
            listener.onRangeChanged(this, i, thumbs[i]);
        }
    }

    public float getThumbValue(int index) {
        return thumbs[index];
    }

    private float toX(float value) {
        // Example: width 220 with radius 10 puts value 0.5 at 10 + 0.5 × 200 = 110, and value 0 at
        // 10.
        return thumbRadius + value * (getWidth() - 2 * thumbRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float half = thumbRadius / 3f;
        canvas.drawRect(thumbRadius, cy - half, getWidth() - thumbRadius, cy + half, barPaint);
        canvas.drawRect(toX(thumbs[0]), cy - half, toX(thumbs[1]), cy + half, rangePaint);
        for (float value : thumbs) {
            canvas.drawCircle(toX(value), cy, thumbRadius, rangePaint);
            canvas.drawCircle(toX(value), cy, thumbRadius / 2f, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar no wider than two radii would make the divisor below zero or negative.
        if (!isEnabled() || getWidth() <= 2 * thumbRadius
                || (videoTrimmerActivity != null && videoTrimmerActivity.isFinishing())) {
            return false;
        }
        // The inverse of toX, clamped to the bar. A touch left of the bar gives 0 and one right of
        // it gives 1.
        float value = Math.max(0f, Math.min(1f, (event.getX() - thumbRadius) / (getWidth() - 2 * thumbRadius)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb, with ties going to the left. When both thumbs sit
                // together, a touch left of them, or both sitting at 1 where the right thumb
                // cannot move, takes the left thumb so the two can separate.
                draggedThumb = thumbs[0] == thumbs[1]
                        ? (value < thumbs[0] || thumbs[0] >= 1f ? 0 : 1)
                        : Math.abs(value - thumbs[0]) <= Math.abs(value - thumbs[1]) ? 0 : 1;
                for (RangeSeekListener listener : listeners) {
                    listener.onStartTrim(this, draggedThumb, thumbs[draggedThumb]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedThumb >= 0) {
                    // the thumbs never pass each other
                    thumbs[draggedThumb] = draggedThumb == 0 ? Math.min(value, thumbs[1]) : Math.max(value, thumbs[0]);
                    invalidate();
                    for (RangeSeekListener listener : listeners) {
                        listener.onMoveTrim(this, draggedThumb, thumbs[draggedThumb]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedThumb >= 0) {
                    for (RangeSeekListener listener : listeners) {
                        listener.onStopTrim(this, draggedThumb, thumbs[draggedThumb]);
                    }
                    // Clearing the choice makes later move events ignored until the next down.
                    draggedThumb = -1;
                }
                return true;
        }
        // Other actions fall back to View's handling.
        return super.onTouchEvent(event);
    }
}
