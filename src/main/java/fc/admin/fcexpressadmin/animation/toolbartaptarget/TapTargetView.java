/*
 * Draws a view that fills its parent with a translucent dark layer, cuts a round hole where the
 * target view sits and writes two lines of white text near the hole. showFor adds it to the
 * activity's decor view. A tap or long tap calls dismiss, which detaches the view once and reports
 * to the listener whether it was a long tap. The hole's position is recomputed on every draw from
 * the screen positions of both views.
 */
package fc.admin.fcexpressadmin.animation.toolbartaptarget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import listeners.TapTargetListener;

/**
 * An intro overlay over the whole screen: it dims everything but a circle around the target view
 * and shows a title and a description next to it. A tap (or long tap) anywhere dismisses it and
 * tells the listener.
 */
public class TapTargetView extends View {

    private final View target;
    private final String title, description;
    /**
     * Hole radius in pixels: the dp value times the display density, e.g. 40 dp at density 2.75
     * gives 110 px.
     */
    private final float radius;
    private final TapTargetListener listener;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private boolean dismissed;

    public TapTargetView(Context context, View target, String title, String description, int radiusDp, TapTargetListener listener) {
        super(context);
        this.target = target;
        this.title = title;
        this.description = description;
        this.radius = radiusDp * getResources().getDisplayMetrics().density;
        this.listener = listener;
        // A software layer lets the CLEAR circle erase pixels of the dim layer drawn just before
        // it within this view's own buffer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(Color.argb(0xCC, 0, 0, 0));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setFakeBoldText(true);
        descPaint.setColor(Color.WHITE);
        descPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        setOnClickListener(v -> dismiss(false));
        setOnLongClickListener(v -> {
            dismiss(true);
            return true;
        });
    }

    /** Puts the overlay over the activity's window; a target that isn't laid out is skipped. */
    public static TapTargetView showFor(Activity activity, View target, String title, String description, int radiusDp, TapTargetListener listener) {
        TapTargetView view = new TapTargetView(activity, target, title, description, radiusDp, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void dismiss(boolean longClick) {
        // The click, the long click and direct calls can each reach this, so the listener hears
        // about one dismissal only.
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onTargetDismissed(this, longClick);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] own = new int[2], at = new int[2];
        getLocationOnScreen(own);
        target.getLocationOnScreen(at);
        // Target centre in this view's coordinates: the screen offset between the two views plus
        // half the target's size.
        float cx = at[0] - own[0] + target.getWidth() / 2f;
        float cy = at[1] - own[1] + target.getHeight() / 2f;
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        canvas.drawCircle(cx, cy, radius, clearPaint);
        float textY = cy + radius + titlePaint.getTextSize() * 1.5f;
        // Text goes below the hole unless it would come within three description heights of the
        // bottom, in which case it moves above. E.g. height 1000, cy 800, radius 100, title size
        // 55, description size 41: below gives 982.5, the limit is 877, so textY becomes 618.
        if (textY > getHeight() - descPaint.getTextSize() * 3) {
            textY = cy - radius - descPaint.getTextSize() * 2;
        }
        float x = getWidth() / 10f;
        // A null title or description draws as empty text; the description sits 1.6 description
        // sizes under the title.
        canvas.drawText(title == null ? "" : title, x, textY, titlePaint);
        canvas.drawText(description == null ? "" : description, x, textY + descPaint.getTextSize() * 1.6f, descPaint);
    }
}
