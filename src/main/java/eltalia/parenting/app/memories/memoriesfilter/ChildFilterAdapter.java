/*
 * RecyclerView adapter that lists the given children plus one trailing "show all" row, and marks
 * the row at selectedPosition with a visible tick and a gray background. Rows bind through
 * bindChildViewHolder, which takes each child's name and avatar from its data. A missing name
 * falls back to a default label, and a missing photo falls back to a gender icon or a default
 * icon. Selection changes go through setSelectedPosition, which redraws every row. Taps are
 * reported by ChildFilterViewHolder, which calls the hosting context as a ChildClickListener.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.util.ArrayList;

/**
 * Adapter to render the list of child
 */
@SuppressWarnings("unused")
public class ChildFilterAdapter extends RecyclerView.Adapter {

    private final String tag = "VaccinationChildListRecyclerAdapter";
    /**
     * Index of the highlighted row: 0 is the first child and childList.size() is the "show all"
     * row. The field is public, but assigning it directly skips the redraw that
     * setSelectedPosition triggers.
     */
    public int selectedPosition = 0;
    private Context context;
    private ChildClickListener listener;
    private ArrayList childList;

    public ChildFilterAdapter(Context context, ChildClickListener listener, ArrayList childList) {
        this.context = context;
        this.listener = listener;
        this.childList = childList;
    }

    @Override
    public int getItemCount() {

        // One extra row for "show all": with 3 children the count is 4, and position 3 is that
        // row. childList must be non-null here.
        return childList.size() + 1;

    }

    public ArrayList getChildList() {
        return childList;
    }

    public void bindChildViewHolder(ChildFilterViewHolder holder, int position) {
        if (childList != null) {

            // The position one past the last child is the "show all" entry, shown with the default
            // profile image.
            if (position == childList.size()) {
                holder.childName.setText(context.getResources().getString(StringIds.show_all));

                holder.childProfileImage.setImageResource(DrawableIds.community_profile_default_user);

            } else {

                ChildDetailsModel2 childDetails = (ChildDetailsModel2) childList.get(position);
                // A null or empty name falls back to a generic child label.
                if (childDetails.getChildName() != null && childDetails.getChildName().length() > 0) {

                    holder.childName.setText(((ChildDetailsModel2) childList.get(position)).getChildName());
                } else {
                    holder.childName.setText(context.getString(StringIds.youChild));

                }

                // A non-blank photo URL is loaded with the default image as placeholder. Otherwise
                // the icon is chosen by gender, trimmed and compared case-insensitively against
                // the localized boy and girl strings, so getGender must be non-null on this path.
                if (childDetails.getChildPhoto() != null && childDetails.getChildPhoto().trim().length() > 0) {
                    ImageLoader.loadImage(context, childDetails.getChildPhoto(), holder.childProfileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, tag);
                } else {
                    if (childDetails.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                        holder.childProfileImage.setImageResource(DrawableIds.ic_boy_community);
                    } else if (childDetails.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                        holder.childProfileImage.setImageResource(DrawableIds.ic_girl_community);
                    } else holder.childProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                }

            }
            // Both branches set the background and the tick state because holders are recycled;
            // without the else branch, a reused row could keep another row's highlight.
            if (selectedPosition == position) {
                holder.rightTick.setVisibility(View.VISIBLE);
                holder.rightTick.setTextColor(ContextCompat.getColor(context, ColorResources.green600));
                holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
            } else {
                holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
                holder.rightTick.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ChildFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever the viewType.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_vaccination_child_list, parent, false);
        ChildFilterViewHolder holder = new ChildFilterViewHolder(itemView, context);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindChildViewHolder((ChildFilterViewHolder) holder, position);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // notifyDataSetChanged rebinds all rows, so the old selection loses its tick and the new
        // one gains it.
        notifyDataSetChanged();
    }
    public interface ChildClickListener {
        void onChildClick(int position);
    }
}
