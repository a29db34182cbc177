/*
 * Lists children as one plain TextView row each, coloured by that child's selected flag. The
 * adapter never changes the selection itself. A tap reports the row's position to
 * ChildTagListener. The colour is set only during binding, so the caller must update the model and
 * notify the adapter before the row redraws.
 */
package uploadadapters;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resources2.ColorResources;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

/**
 * The children a memory can be tagged with, one name each; a tagged child shows pink. Taps go to
 * the listener, which changes the selection and redraws the row.
 */
public class ChildTagAdapter extends RecyclerView.Adapter<ChildTagAdapter.Holder> {
    private final ChildTagListener listener;
    /**
     * Raw list of ChildDetailsModel2. Each bind casts its element, so an element of any other type
     * throws ClassCastException.
     */
    private ArrayList children = new ArrayList();

    public ChildTagAdapter(ChildTagListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list rather than a copy. A null list is allowed and shows no rows.
     */
    public void setChildren(ArrayList children) {
        this.children = children;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        // These padding values are in pixels, not dp.
        name.setPadding(24, 16, 24, 16);
        return new Holder(name);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ChildDetailsModel2 child = (ChildDetailsModel2) children.get(position);
        holder.name.setText(child.getChildName());
        // Both branches set a colour, so a recycled holder does not keep the previous row's pink.
        holder.name.setTextColor(child.isSelected() ? ContextCompat.getColor(holder.name.getContext(), ColorResources.comm_pink) : Color.DKGRAY);
        // The position is read at tap time rather than captured at bind time, so it follows rows
        // that have moved since.
        holder.name.setOnClickListener(v -> listener.onChildClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return children == null ? 0 : children.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
