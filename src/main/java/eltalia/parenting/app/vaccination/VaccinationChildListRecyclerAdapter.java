/*
 * Shows a selectable list of children, built from a filtered copy of the caller's records that
 * skips every record whose isExpected() is true. Each row shows the child's name, a photo or a
 * gender-based icon, and a highlight with a tick when its position equals selectedPosition.
 * Tapping a row moves the highlight by rebinding the old and new rows, then hands the chosen
 * record to the ChildSelectListener. setSelectedPosition lets callers move the highlight without
 * triggering the listener.
 */
package eltalia.parenting.app.vaccination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.util.ArrayList;

public class VaccinationChildListRecyclerAdapter extends RecyclerView.Adapter<VaccinationChildListRecyclerAdapter.ChildViewHolder> {

    private final String TAG = "VaccinationChildListRecyclerAdapter";
    /**
     * Index into children of the highlighted row; it starts at 0, so the first kept child is
     * highlighted until a tap or setSelectedPosition changes it.
     */
    private int selectedPosition = 0;

    private Context context;
    private ChildSelectListener listener;
    /**
     * Holds copies made with ChildDetailsModel2's copy constructor, in the caller's order but
     * without expected children.
     */
    private ArrayList children;


    public VaccinationChildListRecyclerAdapter(Context context, ChildSelectListener listener, ArrayList<ChildDetailsModel2> children) {
        this.context = context;
        this.listener = listener;
        this.children = new ArrayList();
        // Filtering shifts positions: given [A, expected B, C], the adapter holds A at 0 and C at
        // 1, so positions here do not match the caller's list.
        for (int i = 0; i < children.size(); i++) {
            if (!children.get(i).isExpected()) {
                this.children.add(new ChildDetailsModel2(children.get(i)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, final int position) {
        bindChild(holder, position);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes a caller makes to it show up
     * in the rows after the next rebind.
     */
    public ArrayList getChildList() {
        return children;
    }

    public void bindChild(ChildViewHolder holder, final int position) {

        ChildDetailsModel2 item = (ChildDetailsModel2) children.get(position);

        // A null or empty name falls back to a generic string resource, so the row never shows a
        // blank name.
        if (item.getChildName() != null && item.getChildName().length() > 0)
            holder.nameText.setText(((ChildDetailsModel2) children.get(position)).getChildName());
        else
            holder.nameText.setText(context.getString(StringIds.youChilds));

        // A whitespace-only photo value counts as no photo and falls through to the gender icon.
        if (item.getChildPhoto() != null && item.getChildPhoto().trim().length() > 0) {

            ImageLoader.loadImage(context, item.getChildPhoto(), holder.profileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, TAG);
        } else {

            // Gender is trimmed and compared case-insensitively with the localized boy and girl
            // strings; any other value gets the default avatar.
            if (item.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                holder.profileImage.setImageResource(DrawableIds.ic_boy_community);
            } else if (item.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                holder.profileImage.setImageResource(DrawableIds.ic_girl_community);
            } else {
                holder.profileImage.setImageResource(DrawableIds.community_profile_default_user);
            }
        }

        // Both branches set the background and tick visibility because row views are recycled; a
        // reused view would otherwise keep the previous row's highlight.
        if (selectedPosition == position) {
            holder.tickIcon.setVisibility(View.VISIBLE);
            holder.tickIcon.setTextColor(ContextCompat.getColor(context, ColorResources.green600));
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));

        } else {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            holder.tickIcon.setVisibility(View.GONE);
        }

        // The click handler captures the position from this bind, so the callback reports the
        // record at that index.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifying before reassigning redraws the old row without its highlight, and the
                // second notify redraws the new one with it; with selection 0 and a tap on row 2,
                // only rows 0 and 2 are rebound.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                // The listener given to the constructor receives the selection callback
                listener.onChildSelected((ChildDetailsModel2) children.get(position));
            }
        });
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent gives the row its layout params, while attachToRoot is
        // false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_vaccination_child_list, parent, false);
        return new ChildViewHolder(view);
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout parentLayout;
        private RobotoTextView nameText;
        private CircleImageView profileImage;
        private IconFontFace tickIcon;

        public ChildViewHolder(View itemView) {
            super(itemView);

            parentLayout = (RelativeLayout) itemView.findViewById(ViewIds.llItemParentFilter);
            nameText = (RobotoTextView) itemView.findViewById(ViewIds.tvChildName);
            tickIcon = (IconFontFace) itemView.findViewById(ViewIds.ivRightTick);
            profileImage = (CircleImageView) itemView.findViewById(ViewIds.ivChildProfileImage);
            // The tick glyph text is set once per holder; bindChild only changes its visibility
            // and color.
            tickIcon.setText("<");
        }
    }

    /**
     * Rebinds every row rather than just the old and new ones, and does not call the listener.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface ChildSelectListener {
        void onChildSelected(ChildDetailsModel2 mChildSelected);
    }
}
