package app.community;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.memories.MemoryUploadCallback;
import eltalia.parenting.network.model.CommunityKeywordModel;

import java.util.ArrayList;

/**
 * Row of the memories feed with the memory tiles: a horizontal single-choice keyword list whose
 * choice is reported as the new filter through onUploadStatus. The row's layout is the list itself.
 */
public class MemoryTileHolder extends RecyclerView.ViewHolder implements CommunityKeywordAdapter.OnKeywordSelectedListener {

    private final RecyclerView tileList;
    private final CommunityKeywordAdapter tileAdapter;
    private MemoryUploadCallback listener;

    public MemoryTileHolder(View itemView, Context context, MemoryUploadCallback listener) {
        super(itemView);
        this.listener = listener;
        tileList = (RecyclerView) itemView;
        tileList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tileAdapter = new CommunityKeywordAdapter(context, this);
        tileList.setAdapter(tileAdapter);
    }

    /**
     * Shows the tiles with the one titled searchQuery checked (the first when none matches).
     */
    public void bindKeywords(ArrayList<CommunityKeywordModel> keywords, String searchQuery) {
        tileAdapter.selectedIndex = 0;
        for (int i = 0; keywords != null && i < keywords.size(); i++) {
            if (keywords.get(i).getKeywordTitle() != null && keywords.get(i).getKeywordTitle().equals(searchQuery)) {
                tileAdapter.selectedIndex = i;
            }
        }
        tileAdapter.setKeywords(keywords);
    }

    @Override
    public void onKeywordSelected(String title, int position) {
        if (listener != null) {
            listener.onUploadStatus(title, position);
        }
    }

    public void release() {
        listener = null;
        tileList.setAdapter(null);
    }
}
