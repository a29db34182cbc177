// Stand-in for the sticker module's StickerView: a layout that draws its stickers over its children. A
// touch picks the top sticker under the finger and drags it (kept inside the view when constrained); the
// current sticker gets a border and the icons at its corners, whose events run when they are touched.
package com.example.stikerlib.StikerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private Sticker handlingSticker;
    private StickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked, constrained, moved;
    private float downX, downY, downDistance, downRotation;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** A locked view draws its stickers but takes no touches and shows no border or icons. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    /** Position 1 centres the sticker; it is scaled to half the view's smaller side and becomes current. */
    public StickerView addSticker(@NonNull final Sticker sticker, final int position) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(() -> addSticker(sticker, position));
            return this;
        }
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(1, Math.max(sticker.getWidth(), sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerAdded(sticker);
        invalidate();
        return this;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public boolean remove(Sticker sticker) {
        if (sticker == null || !stickers.remove(sticker)) return false;
        if (handlingSticker == sticker) handlingSticker = null;
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerDeleted(sticker);
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(handlingSticker);
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    /** Scales and turns the current sticker about its centre as the finger moves away from it and around it. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) return;
        float[] c = handlingSticker.getMappedCenter();
        float distance = (float) Math.hypot(event.getX() - c[0], event.getY() - c[1]);
        float rotation = (float) Math.toDegrees(Math.atan2(event.getY() - c[1], event.getX() - c[0]));
        handlingSticker.getMatrix().set(downMatrix);
        if (downDistance > 0) handlingSticker.getMatrix().postScale(distance / downDistance, distance / downDistance, c[0], c[1]);
        handlingSticker.getMatrix().postRotate(rotation - downRotation, c[0], c[1]);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            float[] p = handlingSticker.getMappedCorners();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            for (StickerIcon icon : icons) {
                int i = Math.max(0, Math.min(3, icon.getPosition())) * 2;
                icon.getMatrix().setTranslate(p[i] - icon.getWidth() / 2f, p[i + 1] - icon.getHeight() / 2f);
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN && (findIcon(ev) != null || findSticker(ev) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                currentIcon = findIcon(event);
                if (currentIcon == null) handlingSticker = findSticker(event);
                if (handlingSticker == null) return false;
                downMatrix.set(handlingSticker.getMatrix());
                float[] c = handlingSticker.getMappedCenter();
                downDistance = (float) Math.hypot(downX - c[0], downY - c[1]);
                downRotation = (float) Math.toDegrees(Math.atan2(downY - c[1], downX - c[0]));
                if (currentIcon != null && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onActionDown(this, event);
                } else if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(handlingSticker);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > 8;
                if (currentIcon != null && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (handlingSticker != null) {
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) keepInside(handlingSticker);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                    if (handlingSticker != null && onStickerOperationListener != null && moved) {
                        onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                    }
                } else if (handlingSticker != null && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(handlingSticker);
                    }
                }
                currentIcon = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Moves the sticker back so that its centre stays within the view. */
    private void keepInside(Sticker sticker) {
        float[] c = sticker.getMappedCenter();
        float dx = c[0] < 0 ? -c[0] : c[0] > getWidth() ? getWidth() - c[0] : 0;
        float dy = c[1] < 0 ? -c[1] : c[1] > getHeight() ? getHeight() - c[1] : 0;
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private StickerIcon findIcon(MotionEvent event) {
        if (handlingSticker == null) return null;
        for (StickerIcon icon : icons) {
            if (icon.contains(event.getX(), event.getY())) return icon;
        }
        return null;
    }

    private Sticker findSticker(MotionEvent event) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(event.getX(), event.getY())) return stickers.get(i);
        }
        return null;
    }
}
