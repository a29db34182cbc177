/*
 * Looks up, once per row, the post image and the upload-success layout of an image row, so an
 * adapter can set them directly when binding.
 */
package app.memories.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public class PostImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView postImage;
    public LinearLayout uploadSuccessLayout;

    public PostImageViewHolder(View v) {
        super(v);
        postImage = (ImageView) v.findViewById(ViewIds.ivPostImage);
        uploadSuccessLayout = (LinearLayout) v.findViewById(ViewIds.llUploadPhotoSuccess);
    }
}
