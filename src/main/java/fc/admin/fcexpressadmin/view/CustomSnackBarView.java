package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar at the bottom of a list with a message and, for the UNDO type, an action. It hides itself
 * when its time is up and tells the listener whether the action was pressed (onUndo) or the time
 * ran out (onTimeout).
 */
public class CustomSnackBarView extends LinearLayout {

    public enum SnackBarType {PLAIN, UNDO}

    public interface ActionButtonListener {
        void onUndo();

        void onTimeout();
    }

    private final TextView messageText;
    private final TextView actionText;
    private SnackBarType type = SnackBarType.PLAIN;
    private ActionButtonListener listener;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
            if (listener != null) {
                listener.onTimeout();
            }
        }
    };

    public CustomSnackBarView(Context context) {
        this(context, null);
    }

    public CustomSnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.DKGRAY);
        setPadding(32, 24, 32, 24);
        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        addView(messageText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actionText = new TextView(context);
        actionText.setTextColor(Color.YELLOW);
        actionText.setOnClickListener(v -> {
            removeCallbacks(timeout);
            setVisibility(GONE);
            if (listener != null) {
                listener.onUndo();
            }
        });
        addView(actionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setType(SnackBarType type) {
        this.type = type;
    }

    public void setOnActionButtonClickListener(ActionButtonListener listener) {
        this.listener = listener;
    }

    /** The action shows only for the UNDO type and a non-empty action text. */
    public void showSnackBar(String message, String action) {
        messageText.setText(message);
        actionText.setText(action);
        actionText.setVisibility(type == SnackBarType.UNDO && action != null && !action.isEmpty() ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    /** Keeps the bar up for the given milliseconds, counted from now. */
    public void showForDuration(int millis) {
        removeCallbacks(timeout);
        setVisibility(VISIBLE);
        postDelayed(timeout, millis);
    }
}
