/*
 * Row holder for an ad slot. It exposes the container found under ViewIds.adView and an unset
 * AdManagerAdRequest.Builder field.
 */
package app.memories;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup adContainer;
    public AdManagerAdRequest.Builder adRequestBuilder;

    public AdViewHolder(View view, MemoryActionListener listener2) {
        super(view);
        // The cast expects the adView element to be a RelativeLayout; any other type throws
        // ClassCastException.
        adContainer = (RelativeLayout) view.findViewById(ViewIds.adView);
    }
}
