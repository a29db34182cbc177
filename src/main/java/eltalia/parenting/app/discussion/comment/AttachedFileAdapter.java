/*
 * Lists the files attached to a comment, each row showing the name, a type label and upload
 * progress. setAttachedFiles swaps in the whole list and redraws every row. Items marked removed
 * keep their row but are hidden, so row positions still index the same list. Taps on a row's
 * delete or cross view report its adapter position to OnAttachedFileActionListener, which is left
 * to change the list.
 */
package eltalia.parenting.app.discussion.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.parenting.app.utils.RoundCornerProgressBar;

import java.util.ArrayList;

import attachment.AttachmentItem;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class AttachedFileAdapter extends RecyclerView.Adapter {
    private final String logTag = "AttachedFileRecyclerAdapter";
    /**
     * Raw list of AttachmentItem, cast at bind time. It starts empty, so the count is 0 until
     * setAttachedFiles is called.
     */
    private ArrayList attachedFiles = new ArrayList();
    private OnAttachedFileActionListener listener;
    private Context context;

    public AttachedFileAdapter(OnAttachedFileActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list passed to setAttachedFiles counts as empty rather than failing.
        if (this.attachedFiles != null) {
            return this.attachedFiles.size();
        }
        return 0;
    }

    @Override
    public AttachedFileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Captured here for the string lookups in bindAttachedFile. A holder is always created
        // before it is bound.
        context = viewGroup.getContext();
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout params of the row's root are not applied.
        View view = inflater.inflate(LayoutIds.item_attached_file, null);
        AttachedFileViewHolder attachedFileViewHolder = new AttachedFileViewHolder(view);
        return attachedFileViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AttachedFileViewHolder attachedFileViewHolder = (AttachedFileViewHolder) viewHolder;
        bindAttachedFile(attachedFileViewHolder, position);
    }

    public void bindAttachedFile(AttachedFileViewHolder attachedFileViewHolder, int itemPosition) {
        // A removed item collapses to GONE but keeps its slot, so later positions do not shift.
        if (((AttachmentItem) attachedFiles.get(itemPosition)).isRemoved()) {
            attachedFileViewHolder.container.setVisibility(View.GONE);
        } else {
            attachedFileViewHolder.container.setVisibility(View.VISIBLE);
            attachedFileViewHolder.fileNameView.setText(((AttachmentItem) attachedFiles.get(itemPosition)).getFileName());
            attachedFileViewHolder.progressBar.setProgress(((AttachmentItem) attachedFiles.get(itemPosition)).getProgress());
            attachedFileViewHolder.progressBar.invalidate();

            // Exactly 100 means finished: the delete button shows and the bar turns INVISIBLE,
            // keeping its space. Any lower value, for example 40, shows the bar and hides both
            // buttons.
            if (((AttachmentItem) attachedFiles.get(itemPosition)).getProgress() == 100) {
                attachedFileViewHolder.crossButton.setVisibility(View.GONE);
                attachedFileViewHolder.deleteButton.setVisibility(View.VISIBLE);
                attachedFileViewHolder.progressBar.setVisibility(View.INVISIBLE);
            } else {
                attachedFileViewHolder.crossButton.setVisibility(View.GONE);
                attachedFileViewHolder.deleteButton.setVisibility(View.GONE);
                attachedFileViewHolder.progressBar.setVisibility(View.VISIBLE);
            }

            // Compares with a leading dot, ignoring case, so ".JPG" matches but "jpg" does not.
            // Every other extension gets the second label.
            if (((AttachmentItem) attachedFiles.get(itemPosition)).getExtension().equalsIgnoreCase(".jpg")) {
                attachedFileViewHolder.fileTypeView.setText(context.getResources().getString(StringIds.comm_picture));
            } else {
                attachedFileViewHolder.fileTypeView.setText(context.getResources().getString(StringIds.comm_terms_of_use));
            }
        }
    }

    /**
     * Not static, so onClick can reach the adapter's listener field.
     */
    public class AttachedFileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView fileNameView;
        private TextView fileTypeView;
        private TextView crossButton;
        private TextView deleteButton;
        private RelativeLayout container;
        private RoundCornerProgressBar progressBar;

        public AttachedFileViewHolder(View itemView) {
            super(itemView);
            fileNameView = (TextView) itemView.findViewById(ViewIds.tvAttachedFile);
            deleteButton = (TextView) itemView.findViewById(ViewIds.ivDeleteFile);
            crossButton = (TextView) itemView.findViewById(ViewIds.ivCross);
            fileTypeView = (TextView) itemView.findViewById(ViewIds.ivAttachedFile);
            container = (RelativeLayout) itemView.findViewById(ViewIds.rlMainContainer);
            deleteButton.setOnClickListener(this);
            crossButton.setOnClickListener(this);
            progressBar = (RoundCornerProgressBar) itemView.findViewById(ViewIds.progressBarItemAttchFile);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == ViewIds.ivDeleteFile){
                if(listener != null){
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the data
                    // change is still waiting for layout, and that value is passed on as is.
                    listener.onDeleteClick(getAdapterPosition());
                }
            }else if(id == ViewIds.ivCross){
                if(listener != null){
                    listener.onCrossClick(getAdapterPosition());
                }
            }
        }
    }

    public void setAttachedFiles(ArrayList attachedFiles) {
        // The caller's list is kept by reference, so later edits to it appear only after the next
        // notify call.
        this.attachedFiles = attachedFiles;
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive adapter positions, which match indexes in the attached list because
     * removed items are hidden, not dropped.
     */
    public interface OnAttachedFileActionListener {
        void onDeleteClick(int position);
        void onCrossClick(int position);
    }
}
