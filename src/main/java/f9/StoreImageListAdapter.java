/*
 * Shows each name in images as one fixed-size, cropped thumbnail, loaded from the configured store
 * image base URL plus the trimmed name. A tap starts the store photo activity by class name,
 * passing the unsplit imagesText and the tapped position. The position points at the same photo
 * there only if images holds the names in imagesText's order.
 */
package f9;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.AppConfig;
import fc.admin.fcexpressadmin.R;

/** A horizontal strip of a store's photos, one image name each (read against the store image base URL). */
public class StoreImageListAdapter extends RecyclerView.Adapter<StoreImageListAdapter.Holder> {

    private final Context context;
    private final ArrayList<String> images;
    private final String imagesText;

    public StoreImageListAdapter(Context context, ArrayList<String> images, String imagesText) {
        this.context = context;
        this.images = images;
        this.imagesText = imagesText;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Raw pixel size of 320 by 240, with an 8 px margin on every side.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(320, 240);
        params.setMargins(8, 8, 8, 8);
        image.setLayoutParams(params);
        return new Holder(image);
    }

    /** A photo opens the store's photo pager (all of imagesText, the names as the store lists them) at that photo. */
    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Names are trimmed, so " b.jpg" left by a comma split still loads "b.jpg". The
        // place_holder drawable is passed to the loader as the placeholder.
        ImageLoader.loadImage(context, AppConfig.getInstance().getStoreImageBaseUrl() + images.get(position).trim(), holder.image,
                R.drawable.place_holder, TrackingScreen.OTHER, "StoreImageListAdapter");
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is named by a string, so renaming that class breaks this tap at run
                // time, not at compile time.
                Intent pager = new Intent().setComponent(new ComponentName(context, "fc.admin.fcexpressadmin.activity.StoreLocaterImage"));
                pager.putExtra("StoreImage", imagesText);
                // The position captured at bind time goes to the activity as sel_pos.
                pager.putExtra("sel_pos", position);
                context.startActivity(pager);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
