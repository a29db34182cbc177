/*
 * Gives RecyclerView rows a swipe-to-reveal delete button instead of swipe-to-dismiss. While no
 * button is shown, onChildDraw installs a touch listener on the RecyclerView that turns the offset
 * at release into a visible state. Each later touch stage replaces that listener: a touch-down
 * arms a release listener, and the release slides the row back, fires the listener if the finger
 * lifted inside the button, and resets state. convertToAbsoluteDirection returns no direction once
 * the gesture has ended, so ItemTouchHelper never completes the swipe.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.TypefaceCache2;

import app.resources2.StringIds;

public class SwipeActionCallback extends ItemTouchHelper.Callback {
    private SwipeActionListener listener;
    private Activity activity;

    private boolean gestureEnded = false; //Set on MotionEvent.ACTION_UP or ACTION_CANCEL

    /**
     * Shared by the draw and touch code; anything other than GONE pins the row open and makes
     * drawing clamp its offset.
     */
    private SwipeState swipeState = SwipeState.GONE;
    /**
     * Bounds of the drawn delete button, recomputed on each draw and non-null only in
     * RIGHT_VISIBLE, so a release outside a shown button never triggers a callback.
     */
    private RectF buttonRect = null;
    /**
     * Last row passed to onChildDraw; drawCurrentDeleteButton paints over it and the release
     * handler clears it.
     */
    private RecyclerView.ViewHolder currentViewHolder = null;


    private float buttonWidth = 0;

    public SwipeActionCallback(Activity activity, SwipeActionListener listener) {
        this.listener = listener;
        this.activity = activity;
        // Button width is the screen width divided by 3.07; a 1080-pixel-wide screen gives about
        // 351.8 pixels.
        this.buttonWidth = activity.getResources().getDisplayMetrics().widthPixels / 3.07f;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Paints the button for the last row seen by onChildDraw; nothing is drawn before the first
     * swipe or after a release resets the row.
     */
    public void drawCurrentDeleteButton(Canvas canvas) {
        if (currentViewHolder != null) {
            drawDeleteButton(canvas, currentViewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (swipeState != SwipeState.GONE) {
                // Clamping keeps a revealed row open by at least the button width: with
                // RIGHT_VISIBLE, a width of 351.8 and dX of -20, the row is drawn at -351.8.
                if (swipeState == SwipeState.LEFT_VISIBLE) dX = Math.max(dX, buttonWidth);
                if (swipeState == SwipeState.RIGHT_VISIBLE) dX = Math.min(dX, -buttonWidth);
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                listener.onSwipeHeld();
            } else {
                // Re-installed on each frame while no button shows, so the listener holds the
                // latest dX for its threshold check.
                attachSwipeTrackingListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        if (swipeState == SwipeState.GONE) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        currentViewHolder = viewHolder;
    }

    @Override
    public int convertToAbsoluteDirection(int id, int layoutDirection) {
        // Once the gesture has ended, keep the item from being swiped away
        if (gestureEnded) {
            // Stays true while a button is shown so the row keeps getting no direction; drops to
            // false once state returns to GONE.
            gestureEnded = swipeState != SwipeState.GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(id, layoutDirection);
    }

    private void drawDeleteButton(Canvas canvas, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        Paint p = new Paint();
        // The button covers the rightmost buttonWidth pixels of the row over its full height.
        RectF deleteButton = new RectF(itemView.getRight() - buttonWidth, itemView.getTop(), itemView.getRight(), itemView.getBottom());

        p.setColor(Color.RED);
        canvas.drawRoundRect(deleteButton, 2, 2, p);

        drawButtonText(activity.getResources().getString(StringIds.delete), canvas, deleteButton);
        buttonRect = null;
        if (swipeState == SwipeState.RIGHT_VISIBLE) buttonRect = deleteButton;
    }

    private void drawButtonText(String buttonText, Canvas canvas, RectF button) {
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(30);

        Paint textPaint2 = new Paint();
        textPaint2.setColor(Color.WHITE);
        textPaint2.setAntiAlias(true);
        textPaint2.setTextSize(40);
        textPaint2.setTypeface(TypefaceCache2.getInstance3().getCommunityIconFont(activity));
        float textWidth = textPaint.measureText(buttonText);
        float textWidth2 = textPaint2.measureText(activity.getResources().getString(StringIds.comm_delete_new));
        // The icon glyph from the icon font is centered on the button; the label is centered
        // horizontally with its baseline 35 pixels (15 + 20) below the center.
        canvas.drawText(activity.getResources().getString(StringIds.comm_delete_new), button.centerX() - (textWidth2 / 2), button.centerY(), textPaint2);
        canvas.drawText(buttonText, button.centerX() - (textWidth / 2), button.centerY() + 15 + (float) 20, textPaint);
    }

    private void setChildrenClickable(RecyclerView recyclerView, boolean state) {
        // Applies only to currently attached children; disabling them stops a tap meant for the
        // button from also clicking the row.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            view.setClickable(state);
        }
    }

    private void attachSwipeTrackingListener(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // dX and the other values are those captured from the draw frame that attached
                // this listener.
                gestureEnded = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
                if (gestureEnded) {
                    // Offsets within 50 pixels either way leave state GONE, so a short swipe
                    // springs back; with dX of -120 the right button is revealed.
                    if (dX < -50) swipeState = SwipeState.RIGHT_VISIBLE;
                    else if (dX > 50) swipeState = SwipeState.LEFT_VISIBLE;

                    if (swipeState != SwipeState.GONE) {
                        attachTouchDownListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                        setChildrenClickable(recyclerView, false);
                    }
                }
                // Returning false lets the RecyclerView and ItemTouchHelper keep receiving the
                // events.
                return false;
            }
        });
    }

    private void attachTouchDownListener(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Any touch after the button is revealed starts the closing step, whether or
                    // not it lands on the button.
                    attachReleaseListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                return false;
            }
        });
    }

    private void attachReleaseListener(Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Redraws the row at offset 0 to slide it back before state is reset.
                    SwipeActionCallback.super.onChildDraw(canvas, recyclerView, viewHolder, 0, dY, actionState, isCurrentlyActive);
                    // Replaces the release listener with one that ignores touches, ending the
                    // chain until the next swipe installs a tracker.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                    setChildrenClickable(recyclerView, true);
                    gestureEnded = false;
                    // Uses the release point, so a touch that started elsewhere but lifts inside
                    // the button still counts; the callback receives the adapter position at
                    // release.
                    if (listener != null && buttonRect != null && buttonRect.contains(event.getX(), event.getY())) {
                        if (swipeState == SwipeState.LEFT_VISIBLE)
                            listener.onLeftSwiped(viewHolder.getAdapterPosition());
                        else if (swipeState == SwipeState.RIGHT_VISIBLE)
                            listener.onRightSwiped(viewHolder.getAdapterPosition());
                    }
                    // State and holder are cleared after clearView so the next swipe starts from
                    // GONE.
                    clearView(recyclerView, currentViewHolder);
                    swipeState = SwipeState.GONE;
                    currentViewHolder = null;
                }
                return false;
            }
        });
    }

    @Override
    public int getMovementFlags(RecyclerView p0, RecyclerView.ViewHolder p1) {
        // Swipe to the left only, no dragging
        return ItemTouchHelper.Callback.makeMovementFlags(0, 4);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
}
