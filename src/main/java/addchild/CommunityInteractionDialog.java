/*
 * Asks a yes/no question with the given message and reports the answer to a ChoiceListener. Each
 * button calls the listener, sends an analytics event naming the answer, then dismisses.
 * Cancelling reports onNo without an analytics event. Since dismiss does not fire the cancel
 * listener, each path reports once.
 */
package addchild;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;

import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StyleRes;

public class CommunityInteractionDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;

    private LinearLayout yesButton, noButton;
    private TextView dialogText;

    private String message;
    private ChoiceListener listener;


    public CommunityInteractionDialog(Activity activity, String message, ChoiceListener listener) {
        super(activity, StyleRes.shareDialogTheme);
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }

    public interface ChoiceListener {
        void onYes();

        void onNo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.btn_no) {
            listener.onNo();
            AnalyticsUtils.sendEvent("FPL|my_profile_interactions_community", "No", "", "", "");
            dismiss();
        } else if (v.getId() == IdRes.btn_yes) {
            listener.onYes();
            AnalyticsUtils.sendEvent("FPL|my_profile_interactions_community", "yes", "", "", "");
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.custom_child_edit_dialog);

        yesButton = (LinearLayout) findViewById(IdRes.btn_yes);
        noButton = (LinearLayout) findViewById(IdRes.btn_no);
        dialogText = (TextView) findViewById(IdRes.tv_dialogText);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        dialogText.setText(message);

        // Treats a cancel as No, so the caller still gets an answer when no button was pressed.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onNo();
            }
        });
    }
}
