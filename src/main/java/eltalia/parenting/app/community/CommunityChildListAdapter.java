/*
 * Shows a single-choice list of children plus one entry for the user, recognised by the name
 * "Myself". Each bind fills in the name, the age (children only), a placeholder picked by gender,
 * and the photo. It also installs a click handler that flips the item's selected flag, clears
 * every other item through selectAndDeselect, and rebinds the whole list. Selection lives in the
 * ChildDetailsModel2 objects of the list passed to the constructor, so whoever holds that list can
 * read the user's choice from it.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class CommunityChildListAdapter extends RecyclerView.Adapter {

    public Context context;
    private String logTag = "CommunityChildListAdapter";
    /**
     * Stored by reference, not copied; each element is cast to ChildDetailsModel2, and the adapter
     * writes selection flags straight into those objects.
     */
    private ArrayList children;
    /**
     * Compared case-insensitively with each entry's name, so "myself" or "MYSELF" also count as
     * the user's own entry.
     */
    public final String selfName = "Myself";
    /**
     * Overwritten on every bind, so it only ever refers to the photo view of the most recently
     * bound row.
     */
    private WeakReference photoRef;

    /**
     * Finds the row's views once per inflated community_child_list_item layout, so binds reuse
     * them without new lookups.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIcon;
        LinearLayout itemLayout;
        RobotoTextView nameView;
        RobotoTextView ageView;
        CircleImageView photoView;

        public ChildViewHolder(final View view) {
            super(view);
            selectIcon = (ImageView) view.findViewById(ViewIds.rbSelectChild);
            itemLayout = (LinearLayout) view.findViewById(ViewIds.llChildListitem);
            nameView = (RobotoTextView) view.findViewById(ViewIds.tvChildName);
            ageView = (RobotoTextView) view.findViewById(ViewIds.tvChildAge);
            photoView = (CircleImageView) view.findViewById(ViewIds.ivParentProfileImg);
        }
    }

    CommunityChildListAdapter(Context context, ArrayList children) {
        this.context = context;
        this.children = children;

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ChildViewHolder viewHolder = (ChildViewHolder) holder;
        final ChildDetailsModel2 child = (ChildDetailsModel2) children.get(position);

        viewHolder.nameView.setText(child.getChildName());
        // Child entries show the age and a child placeholder; the gender is compared against
        // localised string resources rather than fixed text.
        if (!child.getChildName().equalsIgnoreCase(selfName)) {
            viewHolder.ageView.setVisibility(View.VISIBLE);
            viewHolder.ageView.setText(child.getChildAge());
            // Kept when the gender matches neither "boy" nor "girl", for example an empty gender
            // string.
            int default_profile = DrawableIds.community_profile_default_user;
            if (child.getGender().equalsIgnoreCase(context.getString(StringIds.boy)))
                default_profile = DrawableIds.ic_boy_community;
            else if (child.getGender().equalsIgnoreCase(context.getString(StringIds.girl)))
                default_profile = DrawableIds.ic_girl_community;


            // The holder still references the view strongly, so dereferencing right away yields
            // the holder's own photo view, and that view is what the loader fills.
            photoRef = new WeakReference(viewHolder.photoView);
            ImageView mImageView = (ImageView) photoRef.get();
            mImageView = (ImageView) new WeakReference(mImageView).get();
            ImageLoader.loadBitmap(child.getChildPhoto(), mImageView, default_profile, "");

        } else {
            // The user's own entry hides the age and picks the adult placeholder by male or female
            // gender instead.
            viewHolder.ageView.setVisibility(View.GONE);
            int default_profile = DrawableIds.community_profile_default_user;
            if (child.getGender().equalsIgnoreCase(context.getString(StringIds.male)))
                default_profile = DrawableIds.ic_comm_father_large_new;
            else if (child.getGender().equalsIgnoreCase(context.getString(StringIds.female)))
                default_profile = DrawableIds.ic_comm_mother_large_new;


            photoRef = new WeakReference(viewHolder.photoView);
            ImageLoader.loadBitmap(child.getChildPhoto(), (ImageView) photoRef.get(), default_profile, "");

            // When the user's entry is the only item, every bind marks it selected. A click that
            // deselects it triggers notifyDataSetChanged, and the rebind selects it again, so the
            // lone entry always stays selected.
            if (children.size() == 1) {
                child.setSelected(true);
                viewHolder.selectIcon.setImageResource(DrawableIds.radio_btn_selected);
            }
        }

        // A new listener replaces the old one on each bind; it captures this bind's child and
        // position, so a recycled row always acts on its current item.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child.isSelected()) {
                    viewHolder.selectIcon.setImageResource(DrawableIds.radio_btn_unselected);
                    child.setSelected(false);
                } else {
                    viewHolder.selectIcon.setImageResource(DrawableIds.radio_btn_selected);
                    child.setSelected(true);
                }
                // Clears all other items so at most one stays selected; clicking the selected item
                // leaves none selected.
                selectAndDeselect(position);
                // A full rebind is needed because other rows' icons may have changed and must be
                // redrawn from their models.
                CommunityChildListAdapter.this.notifyDataSetChanged();
            }
        });

        // Resets the icon from model state on every bind, because a recycled holder still shows
        // the previous item's icon.
        if (!child.isSelected())
            viewHolder.selectIcon.setImageResource(DrawableIds.radio_btn_unselected);
        else
            viewHolder.selectIcon.setImageResource(DrawableIds.radio_btn_selected);

    }

    /**
     * Clears the flag on every index except selectedPosition; the selected item's own flag is left
     * as the click handler set it.
     */
    private void selectAndDeselect(int selectedPosition) {
        for (int i = 0; i < children.size(); i++) {
            if (selectedPosition != i) {
                ((ChildDetailsModel2) children.get(i)).setSelected(false);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // There is only one row type, so the view type argument is ignored and every row inflates
        // the same layout.
        LayoutInflater inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View layout = inflater.inflate(LayoutIds.community_child_list_item, viewGroup, false);

        ChildViewHolder childViewHolder = new ChildViewHolder(layout);
        return childViewHolder;
    }


    @Override
    public int getItemCount() {

        return children.size();
    }
}
