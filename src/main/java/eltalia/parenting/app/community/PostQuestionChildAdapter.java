package eltalia.parenting.app.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

/**
 * Shows the user's children as cards with a radio icon for selection state. Each name view carries
 * its position as a tag for the click listener supplied in setChildren.
 */
public class PostQuestionChildAdapter extends RecyclerView.Adapter {

    /**
     * Log tag
     */
    private final String adapterTag = "CommunityPostQuestionChildAdapter";

    /**
     * Array list to store the children details
     */
    private ArrayList children;

    /**
     * Context - Activity context
     */
    private Context context;

    /**
     * Click listener for this view
     */
    private View.OnClickListener clickListener;

    /**
     * View holder for post question child item layout
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, ageView;
        CardView rootCard;

        /**
         * Constructor for view holder
         *
         * @param itemView
         *      View to be inflated with the ids
         */
        public ChildViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(ViewIds.tvChildName);
            ageView = itemView.findViewById(ViewIds.tvChildAge);
            rootCard = itemView.findViewById(ViewIds.llRoot);
        }
    }

    /**
     * Constructor for the adapter where the activity context needs to be passed for resource access
     *
     * @param context
     *      Activity context
     */
    public PostQuestionChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setChildren.
        if (children != null) {
            return children.size();
        }
        return 0;
    }

    /**
     * Bind child details to each rows depending on the values inside that array list
     *
     * @param childView
     *      View holder to inflate and update the views
     * @param position
     *      Position of the item to be updated
     */
    public void bindChildView(ChildViewHolder childView, int position) {

        // The last card gets no right margin and the others get 5 dp. Margins are set on every
        // bind because recycled holders would otherwise keep an earlier position's margin.
        if (position == (children.size() - 1)) {
            // rootCard must sit inside a LinearLayout, or this cast throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.rootCard.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            childView.rootCard.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.rootCard.getLayoutParams();
            params.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(context, 5)), 0);
            childView.rootCard.setLayoutParams(params);
        }

        ChildDetailsModel2 childDetails = (ChildDetailsModel2) children.get(position);

        childView.nameView.setTag(position);
        childView.ageView.setTag(position);
        // Only the name view gets the listener; the age view carries the tag but is not clickable
        // here.
        childView.nameView.setOnClickListener(clickListener);

        // Expected children show "Expecting" with a blank age and ignore the name. A null or empty
        // age shows the name alone.
        if (childDetails.isExpected()) {
            childView.nameView.setText("Expecting");
            childView.ageView.setText("");
        } else {
            if ((childDetails.getChildAge() != null) && (childDetails.getChildAge().length() > 0)) {
                childView.nameView.setText(childDetails.getChildName());
                childView.ageView.setText(childDetails.getChildAge());
            } else {
                childView.nameView.setText(childDetails.getChildName());
                childView.ageView.setText("");
            }
        }

        Drawable imgSelect;
        // setCompoundDrawables draws with the bounds as given, so both icons are bounded to a 15
        // dp square first.
        if (childDetails.isSelected()) {
            imgSelect = AppUtils.getDrawableSafe(context,DrawableIds.ic_radio_selected_fc);
            imgSelect.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15), (int) AppUtils.dpToPxByDensity(context, 15));
            childView.nameView.setCompoundDrawables(imgSelect, null, null, null);
        } else {
            imgSelect = AppUtils.getDrawableSafe(context,DrawableIds.radio_btn_unselected);
            imgSelect.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15), (int) AppUtils.dpToPxByDensity(context, 15));
            childView.nameView.setCompoundDrawables(imgSelect, null, null, null);
        }
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the item root's layout width and height attributes are not
        // applied.
        View listItemView = inflater.inflate(LayoutIds.item_post_question_child, null);
        ChildViewHolder viewHolder = new ChildViewHolder(listItemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChildView((ChildViewHolder) holder, position);
    }

    /**
     * Set children data to this adapter
     *
     * @param children
     *      Array list of children to be set in the view
     */
    public void setChildren(ArrayList children, View.OnClickListener clickListener) {
        // Keeps the caller's list by reference, so later changes to it show after the next notify.
        // A null list shows no rows.
        this.children = children;
        this.clickListener = clickListener;
        notifyDataSetChanged();
    }
}
