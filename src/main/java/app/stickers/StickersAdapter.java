/*
 * Shows each Sticker's image, loaded as an SVG from its trimmed URL, in a RecyclerView row. A tap
 * on a row's image goes to the hosting Context, cast to StickerClickListener, with that sticker's
 * trimmed URL and id. The adapter keeps the caller's list object itself rather than a copy.
 */
package app.stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.SvgImageLoader;

import java.util.ArrayList;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class StickersAdapter extends RecyclerView.Adapter {


    private Context context;
    private ArrayList stickers;
    private StickerClickListener clickListener;


    protected static class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public StickerViewHolder(View view) {

            super(view);

            imageView = (ImageView) view.findViewById(ViewIds.ivSticker);


        }


    }


    public StickersAdapter(Context context, ArrayList stickers) {

        this.context = context;
        this.stickers = stickers;

        // If the context does not implement StickerClickListener, the cast exception is printed
        // and clickListener stays null, so taps are not delivered to any listener.
        try {
            clickListener = (StickerClickListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only StickerViewHolder instances.
        bindSticker((StickerViewHolder) holder, position);

    }

    public void bindSticker(StickerViewHolder holder, final int position) {

        final String imageUrl = ((Sticker) stickers.get(position)).getStickerUrl();

        SvgImageLoader.loadSvgInto(context, imageUrl.trim(), holder.imageView, "");

        // The click handler reads the list again at the position captured during binding, then
        // passes the trimmed URL and the id.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickListener.onStickerClick(((Sticker) stickers.get(position)).getStickerUrl().trim(), ((Sticker) stickers.get(position)).getId());

            }
        });

    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.stickers_row, parent, false);

        // create ViewHolder
        StickerViewHolder viewHolder = new StickerViewHolder(itemLayoutView);
        return viewHolder;
    }


    public interface StickerClickListener {

        public void onStickerClick(String url, String id);

    }
}
