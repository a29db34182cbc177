/*
 * Shows the user's children, leaving out those marked as expected, as a list with a single
 * selected row. The selected row gets a green tick and a gray background. A tap moves the
 * selection, rebinds the old and new rows, and reports the chosen child to the listener, or to the
 * context when no listener was given. updateSelection sets the selection from outside without
 * reporting anything.
 */
package eltalia.parenting.app.dietPlan.dietPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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

public class DietPlanChildListAdapter extends RecyclerView.Adapter<DietPlanChildListAdapter.ChildViewHolder> {

    private final String tag = "DietPlanChildListRecyclerAdapter";
    private ArrayList<ChildDetailsModel2> children;
    private OnChildSelectedListener listener;
    private Context context;
    /**
     * The first row starts out selected. updateSelection or a click is the only way to change it.
     */
    private int selectedPosition = 0;

    public interface OnChildSelectedListener {
        void onChildSelected(ChildDetailsModel2 child);
    }

    /**
     * The adapter keeps its own filtered list. Positions therefore count only the children that
     * are not expected: an input of [expected, A, B] gives position 0 = A and position 1 = B. The
     * children argument must not be null, because size() is called on it.
     */
    public DietPlanChildListAdapter(Context context, OnChildSelectedListener listener, ArrayList<ChildDetailsModel2> children) {
        this.context = context;
        this.listener = listener;

        this.children = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            if (!children.get(i).isExpected()) {

                this.children.add(new ChildDetailsModel2(children.get(i)));
            }
        }
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params apply, but it is not
        // attached; RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_diet_plan_child_list, parent, false);
        ChildViewHolder holder = new ChildViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        bindChildView(holder, position);
    }

    public void bindChildView(final ChildViewHolder childViewHolder, final int position) {

        ChildDetailsModel2 obj = children.get(position);

        // A null or empty name falls back to the generic StringIds.youChilds text.
        if (obj.getChildName() != null && obj.getChildName().length() > 0) {
            childViewHolder.nameView.setText(children.get(position).getChildName());
        } else {
            childViewHolder.nameView.setText(context.getString(StringIds.youChilds));
        }

        // A photo URL that is blank after trimming falls through to a gender icon. getGender must
        // then be non-null, because trim() is called on it.
        if (obj.getChildPhoto() != null && obj.getChildPhoto().trim().length() > 0) {

            ImageLoader.loadImage(context, obj.getChildPhoto(), childViewHolder.photoView, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, tag);

        } else {
            // The gender is trimmed and compared case-insensitively with the localized boy and
            // girl strings. Any other value gets the default user image.
            if (obj.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                childViewHolder.photoView.setImageResource(DrawableIds.ic_boy_community);
            } else if (obj.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {


                childViewHolder.photoView.setImageResource(DrawableIds.ic_girl_community);
            } else {


                childViewHolder.photoView.setImageResource(DrawableIds.community_profile_default_user);
            }
        }

        // Both branches set the background and tick visibility, so a recycled holder never keeps
        // the look of its previous row.
        if (selectedPosition == position) {
            childViewHolder.tickIcon.setVisibility(View.VISIBLE);
            childViewHolder.tickIcon.setTextColor(ContextCompat.getColor(context, ColorResources.green600));
            childViewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
        } else {
            childViewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            childViewHolder.tickIcon.setVisibility(View.GONE);
        }
        childViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is notified before selectedPosition changes so that both the old and
                // new rows rebind. The click is delivered to the listener, or to the context when
                // no listener was given, which must then implement OnChildSelectedListener.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                if (listener != null) {
                    listener.onChildSelected(children.get(position));
                } else {
                    ((DietPlanChildListAdapter.OnChildSelectedListener) context).onChildSelected(children.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    /**
     * Holds the four views of one row, found once by id and cast to their widget types.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {

        CircleImageView photoView;
        RobotoTextView nameView;
        IconFontFace tickIcon;
        RelativeLayout itemLayout;

        public ChildViewHolder(View itemView) {
            super(itemView);

            itemLayout = (RelativeLayout) itemView.findViewById(ViewIds.llItemParentFilter);
            nameView = (RobotoTextView) itemView.findViewById(ViewIds.tvChildName);
            tickIcon = (IconFontFace) itemView.findViewById(ViewIds.ivRightTick);
            photoView = (CircleImageView) itemView.findViewById(ViewIds.ivChildProfileImage);

            // The tick glyph never changes, so it is set once here. Only its visibility and colour
            // change per bind.
            tickIcon.setText("<");
        }
    }

    /**
     * @param position Mark this position of dropdown as selected
     */
    public void updateSelection(int position) {
        // All rows are rebound so the tick moves. The listener is not called, and the position is
        // not checked against the list size.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
