/*
 * Shows sticker images in a RecyclerView and reports a picked sticker to the host. Each row loads
 * its thumbnail through a storage helper. A tap reloads the same URL as a PictureDrawable into the
 * row's second image view, and the host's onStikerClicked is called with the URI, id, title and
 * drawable only after Glide has decoded it. The host is the Context passed in, which is expected
 * to implement IUcropStikerAdapter. A tap also sends a tracking event.
 */
package com.yalantis.ucrop.stikers;

import com.bumptech.glide.request.target.Target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.model.StikersModel;
import com.yalantis.ucrop.network.SvgSoftwareLayerSetter;
import com.yalantis.ucrop.util.InternalImageStorageUtils;
import com.yalantis.ucrop.util.TrackingUtilsCommunity;

import java.util.ArrayList;

public class UcropStikersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "UcropStikersAdapter";
    private static final int MORE_THEMES_CAT = 4;
    private Context mContext;
    /**
     * Holds the caller's list reference itself, both from the constructor and from
     * updateStickerList, so changes the caller makes to that list show up here.
     */
    private ArrayList<StikersModel> stilersModelArrayList = new ArrayList<>();
    private IUcropStikerAdapter iUcropStikerAdapter;
    private int dfpType = 0;
    Uri uri;
    private String screenNameForGA = "";

    public UcropStikersAdapter(Context context, ArrayList<StikersModel> arrayList) {

        this.mContext = context;
        this.stilersModelArrayList = arrayList;
        // If the Context does not implement the callback interface, the cast throws
        // ClassCastException, the stack trace is printed and the field stays null.
        try {
            this.iUcropStikerAdapter = (IUcropStikerAdapter) context;
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Decodes the SVG at 100x100 with disk caching off. onResourceReady is the only place the host
     * is notified, so a load that fails never reaches onStikerClicked.
     */
    private void loadsvg(final int posname, final Uri uri,final String id,final String path, ImageView imageView) {

        Glide.with(mContext)
                .as(PictureDrawable.class)
                .override(100, 100)
                .listener(new SvgSoftwareLayerSetter<Uri>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                     return super.onLoadFailed(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(PictureDrawable resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        iUcropStikerAdapter.onStikerClicked(uri,id,path,resource);

                        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    }
                })
                .load(uri)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)

                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return stilersModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Swaps in the new list and redraws every row, since no per-item change is computed.
     */
    public void updateStickerList(ArrayList<StikersModel> weeklyStikers){

        this.stilersModelArrayList = weeklyStikers;
        notifyDataSetChanged();

    }

    /**
     * The click listener reads the model again at the captured position when tapped, so the URI,
     * id and title come from the list as it is at tap time.
     */
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final String imageUrl = stilersModelArrayList.get(position).getImageUrl();

       InternalImageStorageUtils.makeImageRequestWithGlideSVG(mContext,imageUrl.trim().toString(),holder.image,"");
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uri= Uri.parse(stilersModelArrayList.get(position).getImageUrl().trim().toString());
                loadsvg(position,uri,stilersModelArrayList.get(position).getId(),stilersModelArrayList.get(position).getTitle(),holder.ivimage);
                // Tracking errors are caught and printed, so they cannot interrupt the selection
                // that has already started above.
                try {

                    TrackingUtilsCommunity.sendEventWhenActionMemoryUpload("Select Sticker", "", "");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

    }


    public interface IUcropStikerAdapter {

        void onStikerClicked(Uri stikerUri,String id,String path,Drawable drawable);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ucrop_stikers_layout, parent, false);


        return new ViewHolder(view);

    }

    /**
     * image shows the thumbnail and takes taps. ivimage receives the decoded drawable that is
     * handed to the host.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image,ivimage;
        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.ivStikers);
            ivimage = (ImageView) v.findViewById(R.id.ivimage);

        }

    }
}
