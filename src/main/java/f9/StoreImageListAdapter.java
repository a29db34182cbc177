package f9;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import fc.admin.fcexpressadmin.R;

/** A horizontal strip of a store's photos, one image address each. */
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
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(320, 240);
        params.setMargins(8, 8, 8, 8);
        image.setLayoutParams(params);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setContentDescription(imagesText);
        ImageLoader.loadImage(context, images.get(position).trim(), holder.image, R.drawable.place_holder, TrackingScreen.OTHER, "StoreImageListAdapter");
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
