/*
 * Binds each image item's URL into a row inflated from zoom_thumbnail_item, and paints the row at
 * selectedPosition in a highlight colour while the others stay transparent. The owner sets
 * selectedPosition and rebinds the rows. A tap is passed back by casting the adapter's context to
 * OnThumbnailClickListener, so that context must implement it.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import fc.admin.fcexpressadmin.R;
import models.ImageItem;

/** The full-screen gallery's strip of thumbnails, the shown one framed; a tap tells the screen (OnThumbnailClickListener). */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

    public interface OnThumbnailClickListener {
        void onThumbnailClicked(int position);
    }

    private final Context context;
    /**
     * Raw list; each element is cast to ImageItem when it is bound.
     */
    private final List images;
    /** The picture the pager shows. */
    public int selectedPosition;

    public ThumbnailAdapter(Context context, List images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailHolder(LayoutInflater.from(context).inflate(R.layout.zoom_thumbnail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        ImageLoader.loadImage(context, ((ImageItem) images.get(position)).getUrl(), holder.image, R.drawable.place_holder_selector, TrackingScreen.PRODUCT_DETAIL_ZOOM, "ThumbnailAdapter");
        // Only the row equal to selectedPosition is highlighted, and a change to the field shows
        // only once the rows are bound again.
        holder.itemView.setBackgroundColor(position == selectedPosition ? Color.rgb(233, 30, 99) : Color.TRANSPARENT);
        // The position is read when the tap happens rather than when the row is bound, so it
        // follows rows that have moved since.
        holder.itemView.setOnClickListener(v -> ((OnThumbnailClickListener) context).onThumbnailClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ThumbnailHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivZoomThumbnail);
        }
    }
}
