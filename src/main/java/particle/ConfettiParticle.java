package particle;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

/**
 * One piece of confetti. From its start time (plus any start delay) it moves at a constant
 * velocity (px per ms) and turns from its initial angle at angleSpeed (degrees per ms), changing by
 * spin (degrees per ms per ms). It is drawn at size times the scale, which goes from start to end
 * scale over its lifetime; with an interpolator it fades out over the lifetime. It dies when its
 * lifetime (if above 0) has passed or it leaves the bounds, unless a finger holds it.
 */
public abstract class ConfettiParticle {
    private long startTime, startDelay, lastTime;
    private float x, y, velocityX, velocityY, initialAngle, angleSpeed, spin, lifetime, size;
    private Float startScale, endScale, startAlpha;
    private Interpolator interpolator;
    private Rect bounds;
    private float currentX, currentY, currentAngle, currentScale;
    private int currentAlpha;
    private boolean visible, touched;
    private float touchOffsetX, touchOffsetY;

    protected abstract int getWidth();

    protected abstract int getHeight();

    protected abstract void drawParticle(Canvas canvas, float x, float y, float angle, float scale, int alpha);

    public void reset() {
        startTime = startDelay = lastTime = 0L;
        x = y = velocityX = velocityY = initialAngle = angleSpeed = spin = lifetime = size = 0f;
        startScale = endScale = startAlpha = null;
        interpolator = null;
        bounds = null;
        visible = touched = false;
    }

    /** Moves the piece to its place at the given time; false once it is dead. */
    public boolean update(long timeNow) {
        lastTime = timeNow;
        if (touched) {
            return true;
        }
        long t = timeNow - startTime - Math.max(startDelay, 0L);
        visible = t >= 0;
        if (!visible) {
            return true;
        }
        float progress = lifetime > 0 ? Math.min(1f, t / lifetime) : 0f;
        currentX = x + velocityX * t;
        currentY = y + velocityY * t;
        currentAngle = initialAngle + angleSpeed * t + spin * t * t / 2f;
        float from = startScale == null ? 1f : startScale;
        float to = endScale == null ? from : endScale;
        currentScale = size * (from + (to - from) * progress);
        float alpha = startAlpha == null ? 1f : startAlpha;
        if (interpolator != null && lifetime > 0) {
            alpha *= 1f - interpolator.getInterpolation(progress);
        }
        currentAlpha = (int) (255 * Math.max(0f, Math.min(1f, alpha)));
        if (lifetime > 0 && t >= lifetime) {
            return false;
        }
        return bounds == null || !(currentX > bounds.right || currentX + getWidth() * currentScale < bounds.left
                || currentY > bounds.bottom || currentY + getHeight() * currentScale < bounds.top);
    }

    public void draw(Canvas canvas) {
        if (visible || touched) {
            drawParticle(canvas, currentX, currentY, currentAngle, currentScale, currentAlpha);
        }
    }

    public boolean onTouchDown(MotionEvent event) {
        float ex = event.getX(), ey = event.getY();
        if (visible && ex >= currentX && ex <= currentX + getWidth() * currentScale
                && ey >= currentY && ey <= currentY + getHeight() * currentScale) {
            touched = true;
            touchOffsetX = ex - currentX;
            touchOffsetY = ey - currentY;
            return true;
        }
        return false;
    }

    public void onTouchMove(MotionEvent event) {
        currentX = event.getX() - touchOffsetX;
        currentY = event.getY() - touchOffsetY;
    }

    /** Lets go: the piece moves on from where it was dropped, as if it had started there now. */
    public void onTouchUp(MotionEvent event) {
        touched = false;
        x = currentX;
        y = currentY;
        initialAngle = currentAngle;
        startTime = lastTime - Math.max(startDelay, 0L);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setInitialAngle(float initialAngle) {
        this.initialAngle = initialAngle;
    }

    public void setAngleSpeed(float angleSpeed) {
        this.angleSpeed = angleSpeed;
    }

    public void setStartScale(Float startScale) {
        this.startScale = startScale;
    }

    public void setEndScale(Float endScale) {
        this.endScale = endScale;
    }

    public void setLifetime(float lifetime) {
        this.lifetime = lifetime;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setSpin(float spin) {
        this.spin = spin;
    }

    public void setStartAlpha(Float startAlpha) {
        this.startAlpha = startAlpha;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
