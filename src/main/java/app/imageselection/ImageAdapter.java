/*
 * Shows gallery thumbnails in a RecyclerView and marks selected ones with their selection number.
 * images holds ImageModel objects, and selectionStates holds one Boolean per image at the same
 * index. Both lists are read at bind time, so edits to them appear once an item is rebound.
 */
package app.imageselection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.LayoutUtils;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList images;
    ArrayList selectionStates;

    public ImageAdapter(Context context, ArrayList images, ArrayList selectionStates) {
        this.context = context;
        this.images = images;
        this.selectionStates = selectionStates;
    }


    @Override
    public int getItemCount() {
        // The count comes from images alone, so selectionStates must be at least as long to avoid
        // an out-of-range read in bindItem.
        return images.size();
    }

    public void bindItem(ViewHolder holder,int position){
        ImageModel item = (ImageModel) images.get(position);

        // Sizes the thumbnail by the given ratios before the image load, which then requests the
        // thumbnail's current width and height.
        LayoutUtils.setWidthAndHeightByRatio(context,holder.thumbnail,2.4f,0.95f);
        ImageLoader
                .withContext(context)
                .load("file://" + item.getPath())
                .override( holder.thumbnail.getWidth(),  holder.thumbnail.getHeight())
                .into(holder.thumbnail);
        // Both branches set the background and the text, so a recycled holder never keeps the
        // previous item's number. A selected item with count 2 shows "2" on the selected circle.
        if((Boolean)selectionStates.get(position)==true) {
            holder.countText.setBackgroundResource(DrawableIds.circle_background_selected);
            holder.countText.setText(""+item.getSelectedCount());
        } else {
            holder.countText.setBackgroundResource(DrawableIds.circle_background);
            holder.countText.setText("");
        }




    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.multiple_image_selection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder,position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView countText;
        ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            countText = (TextView) itemView.findViewById(ViewIds.txt_image_cnt);
            thumbnail = (ImageView) itemView.findViewById(ViewIds.image_thumb);
        }
    }

}
