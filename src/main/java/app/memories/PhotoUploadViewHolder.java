/*
 * Holds the image and upload-success views of one photo-upload row, looked up once by id so
 * binding code can set them directly.
 */
package app.memories;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public class PhotoUploadViewHolder extends RecyclerView.ViewHolder {

    public ImageView postImage;
    public LinearLayout uploadSuccessLayout;

    public PhotoUploadViewHolder(View itemView) {
        super(itemView);

        postImage = itemView.findViewById(ViewIds.ivPostImage);
        uploadSuccessLayout = itemView.findViewById(ViewIds.llUploadPhotoSuccess);
    }
}
