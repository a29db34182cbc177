/*
 * Builds an upcoming boutique's notice in code as a vertical list of text views inside a Dialog:
 * the item's title in bold, its start time, then two tappable lines. Each tap only calls the
 * matching listener method. The dialog doesn't close itself on either tap, so the listener must
 * dismiss it.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import offers.OfferItem;

/**
 * Tells that an upcoming boutique hasn't started yet: its title and start, with a way to the
 * boutiques running now or to close.
 */
public class BoutiqueDialog extends Dialog {

    public interface BoutiqueDialogListener {
        void onViewCurrentEvents();

        void onClose();

        void onCancel();
    }

    public BoutiqueDialog(Activity activity, OfferItem item, final BoutiqueDialogListener listener) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(48, 48, 48, 48);
        TextView title = new TextView(activity);
        title.setText(item.getTitle());
        title.setTypeface(null, Typeface.BOLD);
        content.addView(title);
        TextView start = new TextView(activity);
        start.setText("Starts " + item.getStartTime());
        content.addView(start);
        TextView current = new TextView(activity);
        current.setText("View Current Events");
        current.setPadding(0, 32, 0, 16);
        current.setOnClickListener(v -> listener.onViewCurrentEvents());
        content.addView(current);
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setOnClickListener(v -> listener.onClose());
        content.addView(close);
        setContentView(content);
        // A back press or an outside touch cancels the dialog, which closes it. It then reports
        // onCancel, so the listener can tell this apart from a tap on Close.
        setOnCancelListener(dialog -> listener.onCancel());
    }
}
