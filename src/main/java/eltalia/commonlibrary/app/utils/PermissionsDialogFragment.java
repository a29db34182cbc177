/*
 * Shows a custom permission prompt built from a parcelable model. newInstance stores the model in
 * the fragment arguments, onCreate reads it back, and onCreateDialog inflates the layout and fills
 * it through initializeDialog. The model therefore survives fragment recreation, but the listener
 * is held only in a field, so a recreated fragment has none until setListener is called again.
 * Clicks on the ask-again text and on the close view both go to onClick, which dismisses the
 * dialog and then tells the listener which one was tapped.
 */
package eltalia.commonlibrary.app.utils;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.resources.IdRes;
import app.resources.LayoutIds;
import model.PermissionsDialogModel2;

public class PermissionsDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Shown in place of iconView when the model has no drawable or setting the drawable fails.
     */
    private TextView fallbackImageView;
    private ImageView iconView;
    private RobotoTextView titleView;
    private RobotoTextView descriptionView;
    private RobotoTextView askAgainView;
    private TextView closeIcon;

    private PermissionsDialogModel2 model;
    private PermissionsDialogListener listener;


    /**
     * The argument key must match the one read in onCreate; a null model is allowed and leaves the
     * layout's default texts.
     */
    public static PermissionsDialogFragment newInstance(PermissionsDialogModel2 model) {
        PermissionsDialogFragment dialog = new PermissionsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("permissions_dialog_model", model);
        dialog.setArguments(args);
        return dialog;
    }

    private void initializeDialog(View dialogView) {
        askAgainView = (RobotoTextView) dialogView.findViewById(IdRes.tvAskMeAgain);
        closeIcon = (TextView) dialogView.findViewById(IdRes.ivCloseDialog);
        fallbackImageView = dialogView.findViewById(IdRes.img);
        iconView = dialogView.findViewById(IdRes.ivIcon);
        titleView = dialogView.findViewById(IdRes.tvDialogTitle);
        descriptionView = dialogView.findViewById(IdRes.tvDialogDescription);

        if (model != null) {
            String title = model.getTitle();
            String description = model.getDescription();
            String action = model.getAction();
            Drawable image = model.getImageDrawable();

            // Exactly one of iconView and fallbackImageView ends up visible; an exception while
            // setting the drawable switches back to the fallback.
            if (image != null) {
                iconView.setVisibility(View.VISIBLE);
                fallbackImageView.setVisibility(View.GONE);
                try {
                    iconView.setImageDrawable(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    iconView.setVisibility(View.GONE);
                    fallbackImageView.setVisibility(View.VISIBLE);
                }
            } else {
                iconView.setVisibility(View.GONE);
                fallbackImageView.setVisibility(View.VISIBLE);
            }

            // A blank title or description leaves the text from the layout in place; the action is
            // also skipped when null.
            if (title.trim().length() > 0) {
                titleView.setText(title);
            }
            if (description.trim().length() > 0) {
                descriptionView.setText(description);
            }
            if (action != null && action.trim().length() > 0) {
                askAgainView.setText(action);
            }

        }

        // Runs even without a model, so the ask-again label is always underlined across its full
        // length, whether the text came from the model or from the layout.
        String text = askAgainView.getText().toString();
        SpannableString spanString = new SpannableString(text);
        UnderlineSpan span = new UnderlineSpan();
        spanString.setSpan(span, 0, text.length(), 0);
        askAgainView.setText(spanString);

        askAgainView.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }


    public void setListener(PermissionsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // Dismisses before notifying, so a listener that opens another dialog or requests
        // permissions does so after this one is gone.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }

        // Dispatches by view id; with a null listener the tap only closes the dialog.
        int id = v.getId();
        if (id == IdRes.tvAskMeAgain) {
            if (listener != null) {
                listener.onPermissionsAskAgainClick();
            }
        } else if (id == IdRes.ivCloseDialog) {
            if (listener != null) {
                listener.onPermissionsCloseIconClick();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the model stored by newInstance; onCreate runs before onCreateDialog, so
        // initializeDialog sees it.
        model = getArguments() != null ? getArguments().getParcelable("permissions_dialog_model") : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because AlertDialog.Builder attaches the view itself through
        // setView.
        View dialogView = inflater.inflate(LayoutIds.permissions_custom_dialog, null);
        initializeDialog(dialogView);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface PermissionsDialogListener {
        void onPermissionsAskAgainClick();

        void onPermissionsCloseIconClick();
    }
}
