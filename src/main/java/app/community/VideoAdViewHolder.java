package app.community;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ads.CustomTemplateAdFetcher;
import app.resources2.ViewIds;

/**
 * A list row that shows a custom-format ad of the community feeds. The row's adapter hears when the
 * ad could not be had (its fallback) and when the ad was tapped.
 */
public class VideoAdViewHolder extends RecyclerView.ViewHolder {

    public interface AdActionListener {
        void onAdFallback(int position);

        /** The tapped ad's text for the tapped asset, the asset, the ad unit and the ad's format. */
        default void onAdClick(String actionUrl, String assetName, String adUnitId, String format, int position) {
        }
    }

    public final View adLayout;
    /** The card around the ad, where the row's layout has one (null otherwise). */
    public final CardView articleCard;
    /** The request that fills this row again when its ad failed before. */
    public CustomTemplateAdFetcher adModel;
    private final Context context;
    private final AdActionListener listener;

    public VideoAdViewHolder(View itemView, Context context, AdActionListener listener) {
        super(itemView);
        this.adLayout = itemView;
        this.articleCard = itemView.findViewById(ViewIds.cardView);
        this.context = context;
        this.listener = listener;
    }

    /** Shows the row for this ad and counts its impression; a tap on the row reports the ad. */
    public void bindAd(NativeCustomFormatAd ad, int position) {
        adLayout.setVisibility(View.VISIBLE);
        ad.recordImpression();
        adLayout.setOnClickListener(v -> handleAdClick(ad, "url", "", position));
    }

    public void handleAdClick(NativeCustomFormatAd ad, String assetName, String adUnitId, int position) {
        CharSequence value = ad.getText(assetName);
        listener.onAdClick(value == null ? "" : value.toString(), assetName, adUnitId, "", position);
    }

    /** No ad for this row: it folds away and the adapter decides what to show instead. */
    public void fallback(int position) {
        adLayout.setVisibility(View.GONE);
        listener.onAdFallback(position);
    }

    public void release() {
        adLayout.setOnClickListener(null);
    }
}
