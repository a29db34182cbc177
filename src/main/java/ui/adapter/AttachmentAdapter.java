/*
 * Shows one row per attachment, with either a PDF icon or an image thumbnail loaded from the
 * item's uploaded URL, plus a cancel icon. onBindViewHolder hands each row to bindAttachment. That
 * method sizes the views, calls getFileExtension to turn the item's content Uri into an extension
 * through its MIME type, and wires the cancel click. The attachment list is held by reference and
 * read on every bind and click. Both binds and cancel taps are reported to the AttachmentListener.
 */
package ui.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import attachment.AttachmentItem;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;

import java.util.ArrayList;

public class AttachmentAdapter extends RecyclerView.Adapter {
    /**
     * Elements are cast to AttachmentItem. The caller's list is kept as given, so changes the
     * caller makes show after the next notify.
     */
    private ArrayList attachments;
    private Context context;
    private AttachmentListener listener;

    public AttachmentAdapter(ArrayList attachments, Context context, AttachmentListener listener) {
        this.attachments = attachments;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.row_show_selected_files_list, parent, false);
        return new AttachmentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
        bindAttachment(viewHolder, position);
    }

    /**
     * Asks the ContentResolver for the Uri's MIME type and maps it to an extension, for example
     * image/png to png. A null Uri gives null, and a type with no known extension can also give
     * null.
     */
    public String getFileExtension(Uri uri) {
        String extension = null;
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        ContentResolver cr = context.getContentResolver();
        if (uri != null) {
            extension = mime.getExtensionFromMimeType(cr.getType(uri));
        }
        return extension;
    }

    /**
     * Hands back the same list the adapter displays, not a copy.
     */
    public ArrayList getAttachmentList() {
        if (attachments != null) {
            return attachments;
        }
        return null;
    }

    public void bindAttachment(AttachmentViewHolder holder, final int position) {

        // Sizes are set again on every bind because holders are reused across rows.
        LayoutUtils.setWidthAndHeightByRatio(context, holder.parentLayout, 3.9f, 1.0f);
        LayoutUtils.setWidthAndHeightByRatio(context, holder.thumbnail, 4.5f, 1.0f);
        holder.thumbnail.setPadding((int)AppUtils.pxToDp(0.0f,context), (int)AppUtils.pxToDp(0.0f,context), (int)AppUtils.pxToDp(0.0f,context), (int)AppUtils.pxToDp(0.0f,context));
        LayoutUtils.setWidthAndHeightByRatio(context, holder.fileIcon, 4.5f, 1.0f);
        holder.fileIcon.setPadding((int)AppUtils.pxToDp(0.0f,context), (int)AppUtils.pxToDp(0.0f,context), (int)AppUtils.pxToDp(0.0f,context), (int)AppUtils.pxToDp(0.0f,context));

        Uri uri = ((AttachmentItem) attachments.get(position)).getUri();

        if (uri != null) {
            String fileType = getFileExtension(uri);
            // Only an extension equal to pdf, in any letter case, picks the icon. For example,
            // application/pdf maps to pdf and shows the icon, while image/jpeg maps to jpg and
            // shows the thumbnail.
            if (fileType != null && fileType.equalsIgnoreCase("pdf")) {
                holder.thumbnail.setVisibility(View.GONE);
                holder.fileIcon.setVisibility(View.VISIBLE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.fileIcon.setVisibility(View.GONE);

                String imageUrl = ((AttachmentItem) attachments.get(position)).getUploadedUrl();
                // A null or empty URL clears the thumbnail.
                if (imageUrl != null && !imageUrl.equals("")) {
                    ImageLoader.withContext(context)
                            .load(imageUrl)
                            .override(holder.thumbnail.getWidth(), holder.thumbnail.getHeight())
                            .into(holder.thumbnail);
                } else {
                    holder.thumbnail.setImageDrawable(null);
                }
            }
        }

        holder.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and its type are read again at click time, using the position captured
                // when the row was bound. A null Uri is reported as not a PDF.
                Uri uri = ((AttachmentItem) attachments.get(position)).getUri();
                if (uri != null) {
                    String fileType = getFileExtension(uri);
                    if (fileType != null && fileType.equalsIgnoreCase("pdf")) {
                        listener.onAttachmentToggled(position, true);
                    } else {
                        listener.onAttachmentToggled(position, false);
                    }
                } else {
                    listener.onAttachmentToggled(position, false);
                }

                // Rebinds every row after the listener runs, so each click handler picks up its
                // row's current position.
                notifyDataSetChanged();
            }
        });
        // Called on every bind, so the listener receives the whole list once per row shown, not
        // only when the list changes.
        listener.onAttachmentsChanged(attachments);

    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private IconFontFace cancelIcon;
        private RelativeLayout parentLayout;
        private IconFontFace fileIcon;

        public AttachmentViewHolder(View view) {
            super(view);

            thumbnail = (ImageView) view.findViewById(ViewIds.ivNewDiscussionAttachment);
            cancelIcon = (IconFontFace) view.findViewById(ViewIds.tvCancelDiscussionAttachment);
            parentLayout = (RelativeLayout) view.findViewById(ViewIds.rlParent);
            fileIcon = (IconFontFace) view.findViewById(ViewIds.ifNewDiscussionAttachment);
        }
    }

    /**
     * isPdf tells whether the tapped row's Uri resolved to a pdf extension.
     */
    public interface AttachmentListener {
        void onAttachmentToggled(int position, boolean isPdf);

        void onAttachmentsChanged(ArrayList attachments);
    }
}
