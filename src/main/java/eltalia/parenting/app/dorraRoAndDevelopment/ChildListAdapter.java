/*
 * Shows the children that are not expected as a single-choice RecyclerView list. The constructor
 * filters and rebuilds the entries, and bindChild fills each row's name, photo and tick. A row
 * click moves selectedPosition, rebinds the old and new rows and reports the child to
 * ChildSelectListener. selectedPosition is the only selection state and starts at 0, so the first
 * listed child appears selected before any click. setSelectedPosition changes the selection
 * without calling the listener.
 */
package eltalia.parenting.app.dorraRoAndDevelopment;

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

public class ChildListAdapter extends RecyclerView.Adapter {
    private final String tag = "AdapterDorraRoChildList";
    private ChildSelectListener childSelectListener;

    public interface ChildSelectListener {
        void onChildSelected(ChildDetailsModel2 child);
    }

    private Context context;
    private ArrayList<ChildDetailsModel2> children;
    /**
     * Index into the filtered children list, not into the list passed to the constructor.
     */
    private int selectedPosition = 0;

    /**
     * Skips children whose isExpected is true and adds a new ChildDetailsModel2 built from each
     * remaining one. For input [expected, A, B], positions 0 and 1 hold A and B.
     */
    public ChildListAdapter(Context context, ChildSelectListener childSelectListener, ArrayList<ChildDetailsModel2> childArrayList) {
        this.context = context;
        this.childSelectListener = childSelectListener;
        children = new ArrayList<>();
        for (int i = 0; i < childArrayList.size(); i++) {
            if (!childArrayList.get(i).isExpected()) {
                children.add(new ChildDetailsModel2(childArrayList.get(i)));
            }
        }
    }


    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChildViewHolder myholder = (ChildViewHolder) holder;
        bindChild(myholder, position);

    }

    public void bindChild(ChildViewHolder myholder, final int position) {

        ChildDetailsModel2 child = children.get(position);
        // A null or empty name falls back to the generic youChilds text.
        if (child.getChildName() != null && child.getChildName().length() > 0) {
            myholder.nameView.setText(children.get(position).getChildName());
        } else {
            myholder.nameView.setText(context.getString(StringIds.youChilds));
        }

        // A non-blank photo URL is loaded with the default avatar as fallback. Otherwise the
        // trimmed gender is compared case-insensitively with the boy and girl strings, so gender
        // must be non-null when no photo is set.
        if (child.getChildPhoto() != null && child.getChildPhoto().trim().length() > 0) {
            ImageLoader.loadImage(context, child.getChildPhoto(), myholder.photoView, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, tag);
        } else if (child.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
            myholder.photoView.setImageResource(DrawableIds.ic_boy_community);
        } else if (child.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
            myholder.photoView.setImageResource(DrawableIds.ic_girl_community);
        } else {
            myholder.photoView.setImageResource(DrawableIds.community_profile_default_user);
        }

        // Both branches set background and tick visibility, because holders are reused for other
        // positions.
        if (selectedPosition == position) {
            myholder.tickIcon.setVisibility(View.VISIBLE);
            myholder.tickIcon.setTextColor(ContextCompat.getColor(context, ColorResources.green600));
            myholder.container.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
        } else {
            myholder.container.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            myholder.tickIcon.setVisibility(View.GONE);
        }

        // Notifies the previously selected row first so its tick clears, then the new one. It then
        // reports the child at the position captured when this row was bound.
        myholder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                // the selection is reported to the listener given to the constructor
                childSelectListener.onChildSelected(children.get(position));
            }
        });
    }


    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_diet_plan_child_list, parent, false);
        return new ChildViewHolder(view);

    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        private RobotoTextView nameView;
        private IconFontFace tickIcon;
        private CircleImageView photoView;
        private RelativeLayout container;

        public ChildViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(ViewIds.llItemParentFilter);
            nameView = (RobotoTextView) view.findViewById(ViewIds.tvChildName);
            tickIcon = (IconFontFace) view.findViewById(ViewIds.ivRightTick);
            photoView = (CircleImageView)view.findViewById(ViewIds.ivChildProfileImage);
            // The tick glyph is set once here; bindChild changes only its visibility and colour.
            tickIcon.setText("<");

        }
    }

    /**
     * Moves the tick without notifying childSelectListener and redraws every row; the index refers
     * to the filtered list.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
