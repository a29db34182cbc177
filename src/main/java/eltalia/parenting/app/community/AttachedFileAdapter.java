/*
 * Shows a RecyclerView list of attached files, each row holding a file name, a label and either a
 * progress bar or a delete control, and reports row taps back through AttachedFileListener.
 * setAttachedFiles swaps the backing list and redraws. onCreateViewHolder inflates a row and
 * caches the Context that bindAttachedFile later needs for string lookups, and onBindViewHolder
 * hands each row to bindAttachedFile. Click positions are read from the holder at tap time, so the
 * listener gets the row's position as the adapter currently sees it.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.parenting.app.utils.RoundCornerProgressBar;

import java.util.ArrayList;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class AttachedFileAdapter extends RecyclerView.Adapter {
    private final String logTag = "AttachedFileRecyclerAdapter";
    private Context context;
    private AttachedFileListener listener;
    /**
     * Raw list whose items are cast to CommunityAttachment when bound; any other element type
     * fails there with ClassCastException.
     */
    private ArrayList attachedFiles = new ArrayList();

    /**
     * Stores the caller's list object itself, so later changes to that list only show after
     * another notify; null is accepted and gives zero rows.
     */
    public void setAttachedFiles(ArrayList attachedFiles) {
        this.attachedFiles = attachedFiles;
        notifyDataSetChanged();
    }

    public AttachedFileAdapter(AttachedFileListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (attachedFiles != null)
            return attachedFiles.size();
        else
            return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAttachedFile((AttachedFileViewHolder) holder, position);
    }

    /**
     * Non-static inner class so that onClick can read the adapter's listener field.
     */
    public class AttachedFileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RoundCornerProgressBar progressBar;
        private RelativeLayout containerLayout;
        private TextView fileNameView, deleteView, crossView, thumbnailView;

        public AttachedFileViewHolder(View itemView) {
            super(itemView);
            fileNameView = (TextView) itemView.findViewById(ViewIds.tvAttachedFile);
            deleteView = (TextView) itemView.findViewById(ViewIds.ivDeleteFile);
            crossView =(TextView) itemView.findViewById(ViewIds.ivCross);
            thumbnailView = (TextView) itemView.findViewById(ViewIds.ivAttachedFile);
            containerLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlMainContainer);
            // Only the delete and cross views get this holder as their click listener; taps on
            // other parts of the row are not reported.
            deleteView.setOnClickListener(this);
            crossView.setOnClickListener(this);
            progressBar = (RoundCornerProgressBar) itemView.findViewById(ViewIds.progressBarItemAttchFile);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is changing,
            // and that value is passed to the listener as is.
            if (v.getId() == ViewIds.ivDeleteFile) {
                if (listener != null)
                    listener.onDeleteFile(getAdapterPosition());
            } else if (v.getId() == ViewIds.ivCross) {
                if (listener != null)
                    listener.onRemoveFile(getAdapterPosition());
            }
        }
    }

    public void bindAttachedFile(AttachedFileViewHolder viewHolder, int position) {
        // A selected attachment keeps its bound row but hides the whole container, so none of its
        // contents are shown.
        if(((CommunityAttachment)attachedFiles.get(position)).isSelected())
        {
            viewHolder.containerLayout.setVisibility(View.GONE);
        }
        else {

            // Set back to visible because a recycled holder may still carry GONE from a selected
            // item bound to it earlier.
            viewHolder.containerLayout.setVisibility(View.VISIBLE);

            viewHolder.fileNameView.setText(((CommunityAttachment) attachedFiles.get(position)).getTitle());

            // getSize is used directly as the progress value; for example, a size of 40 draws the
            // bar at 40 and keeps delete hidden, while exactly 100 is the only value that switches
            // the row to its finished state.
            viewHolder.progressBar.setProgress(((CommunityAttachment) attachedFiles.get(position)).getSize());
            viewHolder.progressBar.invalidate();

            if (((CommunityAttachment) attachedFiles.get(position)).getSize() == 100) {
                viewHolder.crossView.setVisibility(View.GONE);
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the bar's space in the layout, unlike GONE, so the row does not
                // shift when an upload finishes.
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.crossView.setVisibility(View.GONE);
                viewHolder.deleteView.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
            }


            // The comparison ignores case, so ".JPG" also picks the picture label; getCaption must
            // not return null here.
            if (((CommunityAttachment) attachedFiles.get(position)).getCaption().equalsIgnoreCase(".jpg")) {
                viewHolder.thumbnailView.setText(context.getResources().getString(StringIds.comm_picture));
            } else {
                viewHolder.thumbnailView.setText(context.getResources().getString(StringIds.comm_terms_of_use));
            }
        }

    }


    @Override
    public AttachedFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Cached for bindAttachedFile; RecyclerView creates a holder before binding it, so context
        // is set before the first bind.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent means the root's layout_ attributes from the item XML are not
        // applied.
        View v = inflater.inflate(LayoutIds.item_attached_file, null);
        AttachedFileViewHolder cvh = new AttachedFileViewHolder(v);
        return cvh;
    }

    /**
     * Both callbacks receive the tapped row's adapter position: onDeleteFile comes from the delete
     * view and onRemoveFile from the cross view.
     */
    public interface AttachedFileListener {
        void onDeleteFile(int position);

        void onRemoveFile(int position);
    }

}
