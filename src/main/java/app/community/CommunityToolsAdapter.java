/*
 * Lists parenting tool sections, each a title over a nested three-column grid of its menu entries.
 * Every bind builds a new CommunityToolMenuAdapter with this adapter as its click listener, so
 * taps from all nested grids pass through onMenuClick. There, clicks that come less than a second
 * after the last accepted one are dropped, and the rest reach the OnToolsSelectedListener.
 */
package app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.ParentingToolsModel;

import java.util.ArrayList;

public class CommunityToolsAdapter extends RecyclerView.Adapter<CommunityToolsAdapter.ToolsViewHolder> implements CommunityToolMenuAdapter.OnMenuClickListener {

    private Context context;
    private ArrayList<ParentingToolsModel> tools;
    private OnToolsSelectedListener listener;
    private final String tag = "CommunityToolsAdapter";
    /**
     * Time of the last forwarded click, shared by every nested grid; because it starts at zero,
     * the first click always gets through.
     */
    private long lastClickTime = 0;

    public interface OnToolsSelectedListener {
        void onToolsSelected(PageTypeModel2 pageTypeModel, String eventName);
    }

    public CommunityToolsAdapter(Context context, OnToolsSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ToolsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ToolsViewHolder(inflater.inflate(LayoutIds.item_parenting_tools, parent, false));
    }

    @Override
    public int getItemCount() {
        return tools != null ? tools.size() : 0;
    }

    @Override
    public void onBindViewHolder(ToolsViewHolder holder, int position) {
        bindTools(holder, position);
    }

    public void setTools(ArrayList<ParentingToolsModel> tools) {
        this.tools = tools;
        notifyDataSetChanged();
    }

    @Override
    public void onMenuClick(PageTypeModel2 pageTypeModel , String eventName) {
        // Ignore a repeated click within one second
        long clickTime = System.currentTimeMillis();
        // E.g. clicks at T, T+500 and T+700 ms: the first is forwarded, the second and third
        // dropped.
        if (clickTime - lastClickTime < 1000) {
            return;
        }

        // Updated only for accepted clicks, so the one-second window runs from the last forwarded
        // click, not from the last dropped one.
        lastClickTime = clickTime;
        listener.onToolsSelected(pageTypeModel , eventName);
    }

    public void bindTools(ToolsViewHolder holder, int position) {
        ParentingToolsModel tool = tools.get(position);
        holder.title.setText(tool.getTitle());
        // A new child adapter and layout manager are made on every bind, so a recycled row drops
        // the grid of the section it showed before.
        CommunityToolMenuAdapter adapter = new CommunityToolMenuAdapter(this.context, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 3, GridLayoutManager.VERTICAL, false);
        holder.toolsList.setLayoutManager(layoutManager);
        // With nested scrolling off, the inner grid scrolls with the outer list instead of on its
        // own.
        holder.toolsList.setNestedScrollingEnabled(false);
        holder.toolsList.setAdapter(adapter);
        // setMenus runs after setAdapter and calls notifyDataSetChanged on the child adapter,
        // which then draws this section's entries.
        adapter.setMenus(tool.getParentingToolsMenuModels());
    }

    public class ToolsViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private RecyclerView toolsList;
        private LinearLayout container;

        public ToolsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds.tvParentTitle);
            toolsList = (RecyclerView) itemView.findViewById(ViewIds.rvToolsMenu);
            container = (LinearLayout) itemView.findViewById(ViewIds.llParent);
        }
    }
}
