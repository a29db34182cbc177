/*
 * Shows a dialog for editing one comment, starting from the text given at construction. onCreate
 * inflates the layout, fills the input and routes both buttons to onClick, which picks save or
 * cancel by view id. Save passes the text to the SaveCommentListener set through setAdapter, and
 * cancel passes it to the CancelCommentListener set through setListener. The views exist only
 * after onCreate has run.
 */
package breastfeeding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class CommentDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private SaveCommentListener adapter;
    private CancelCommentListener listener;
    private TextView saveButton;
    private TextView cancelButton;
    private EditText commentInput;
    private String comment;
    private final String logTag = "CommentDialog";

    public CommentDialog(Context context, String comment) {
        super(context);
        this.comment = comment;
        this.context = context;
    }

    /**
     * Both the callback and dismiss sit inside the null check, so with no cancel listener a tap on
     * cancel leaves the dialog open.
     */
    private void cancelEdit() {
        if (listener != null) {
            // The current text, including unsaved edits, is handed to the cancel listener.
            listener.onCancel(commentInput.getText().toString());
            dismiss();
        }
    }

    public void setListener(CancelCommentListener listener) {
        this.listener = listener;
    }

    public void setAdapter(SaveCommentListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tvSave) {
            saveComment();
        } else if (id == ViewIds.tvCancel) {
            cancelEdit();
        }
    }

    /**
     * With no save listener, tapping save does nothing. Input that trims to empty shows the
     * enter-comment toast and keeps the dialog open.
     */
    private void saveComment() {
        if (adapter != null) {
            if (commentInput.getText().toString().trim().length() > 0) {
                // The listener receives the untrimmed text, so "  hi " arrives with its spaces.
                adapter.onSave(commentInput.getText().toString());
                Toast.makeText(getContext(), context.getResources().getString(StringIds.comm_bf_comment_saved), Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                Toast.makeText(getContext(), context.getResources().getString(StringIds.comm_bf_enter_comment), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this call must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_breastfeeding_comment);

        saveButton = (TextView) findViewById(ViewIds.tvSave);
        cancelButton = (TextView) findViewById(ViewIds.tvCancel);
        commentInput = (EditText) findViewById(ViewIds.etComment);
        commentInput.setText(comment);

        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    public interface SaveCommentListener {
        void onSave(String comment);
    }

    public interface CancelCommentListener {
        void onCancel(String comment);
    }
}
