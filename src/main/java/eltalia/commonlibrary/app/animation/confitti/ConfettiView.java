/*
 * Draws a supplied list of confetti particles over its parent and, when touch is enabled, lets one
 * particle at a time follow a finger. Calling stop sets the finished flag and asks the parent to
 * lay out again. The parent's next layout callback, registered when the view is attached, then
 * removes the view. While finished, nothing is drawn. If no particles were set before attaching,
 * the view stops at once and is removed on that next parent layout.
 */
package eltalia.commonlibrary.app.animation.confitti;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

import app.resources.DimenRes;

import particle.ConfettiParticle;

public class ConfettiView extends View implements View.OnLayoutChangeListener {
    /**
     * Particles are drawn and hit-tested in list order, so on a touch down an earlier particle
     * wins over a later one.
     */
    private List<ConfettiParticle> pieces;
    /**
     * Once true, onDraw draws nothing and the next parent layout change removes the view.
     */
    private boolean finished;//stopped animation
    private boolean touchEnabled;
    /**
     * The particle that claimed the current gesture's down event; it is null between gestures.
     */
    private ConfettiParticle touchedPiece;

    public ConfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a view that fills its parent, with the elevation from the confetti dimension resource
     * so it is drawn above siblings with lower elevation.
     */
    public static ConfettiView create(Context context) {
        ConfettiView confettiView = new ConfettiView(context, null);
        int match_parent = ViewGroup.LayoutParams.MATCH_PARENT;
        confettiView.setLayoutParams(new ViewGroup.LayoutParams(match_parent, match_parent));
        confettiView.setElevation(context.getResources().getDimensionPixelOffset(DimenRes.confetti_default_elevation));
        return confettiView;
    }

    public void setPieces(List<ConfettiParticle> pieces) {
        this.pieces = pieces;
    }

    public void start() {
        finished = false;
    }

    /**
     * Only the first call asks the parent for a layout; removal itself happens in onLayoutChange.
     */
    public void stop() {
        if (finished) {
            return;
        }
        finished = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestLayout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        // Removing before adding keeps one registration even if the view is attached again to the
        // same parent.
        parent.removeOnLayoutChangeListener(this);
        parent.addOnLayoutChangeListener(this);
        // With no particles there is nothing to draw, so the view is marked finished straight
        // away.
        if (pieces == null) {
            stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeOnLayoutChangeListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (finished) {
            return;
        }
        canvas.save();

        for (ConfettiParticle piece : pieces) {
            piece.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (finished) {
            ViewParent parent = getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                // removeViewInLayout is used because this runs inside the parent's layout pass,
                // and it does not request another layout.
                viewGroup.removeViewInLayout(this);
                viewGroup.removeOnLayoutChangeListener(this);
                viewGroup.invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The first particle whose onTouchDown accepts the event owns the rest of the
                    // gesture; if none does, the event goes to the base View.
                    for (ConfettiParticle confettiParticle : pieces) {
                        if (confettiParticle.onTouchDown(event)) {
                            touchedPiece = confettiParticle;
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchedPiece != null) {
                        touchedPiece.onTouchMove(event);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // A cancelled gesture is handled like a lift, so the grabbed particle is always
                // released and cleared.
                case MotionEvent.ACTION_CANCEL:
                    if (touchedPiece != null) {
                        touchedPiece.onTouchUp(event);
                        touchedPiece = null;
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Lets the pieces respond to touch events directly.
     *
     * @param touchEnabled Whether or not to enable.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }
}
