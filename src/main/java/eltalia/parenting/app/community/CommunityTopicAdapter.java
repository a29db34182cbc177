/*
 * Shows a list of topic choices, each a text with a selected or unselected radio icon taken from
 * TopicQuestionModel.isSelected. getItemCount reads topics, and bindTopic sets each row's spacing
 * and width from its position and the list length, then sets the text, icon and tag. The Context
 * given to the constructor is used for dp conversions and drawables during binding.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.TopicQuestionModel;

import java.util.ArrayList;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class CommunityTopicAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each item is cast to TopicQuestionModel when bound; while this is null the adapter reports
     * zero rows.
     */
    private ArrayList topics;
    private final String logTag = "CommunityTopicListAdapter";
    private View.OnClickListener clickListener;

    public CommunityTopicAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        if (topics != null)
            return topics.size();
        else
            return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((CommunityTopicViewHolder) holder, position);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class CommunityTopicViewHolder extends RecyclerView.ViewHolder {

        TextView topicText;
        LinearLayout rootLayout;

        public CommunityTopicViewHolder(View itemView) {
            super(itemView);
            topicText = (TextView) itemView.findViewById(ViewIds.tvTopic);
            rootLayout = (LinearLayout) itemView.findViewById(ViewIds.llRoot);
        }

    }

    public void bindTopic(CommunityTopicViewHolder viewHolder, int position) {

        // The last item gets no right margin and every other item a 5dp right margin, so gaps
        // appear only between items; e.g. at density 2.0 the gap is Math.round(10.0) = 10px. Both
        // branches set margins because recycled holders keep old values.
        if (position == topics.size() - 1) {
            // Precondition: rootLayout's params must be LinearLayout.LayoutParams, or this cast
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.rootLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            viewHolder.rootLayout.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.rootLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(context, 5f)), 0);
            viewHolder.rootLayout.setLayoutParams(layoutParams);
        }

        // A single topic passes 1.0f to LayoutUtils.setFullWidth and any longer list passes 2.27f,
        // so the factor switches as soon as a second topic is present.
        if (topics.size() == 1) {
            LayoutUtils.setFullWidth(context, viewHolder.rootLayout, 1.0f);
        } else {
            LayoutUtils.setFullWidth(context, viewHolder.rootLayout, 2.27f);
        }


        TopicQuestionModel topicQuestionModel = (TopicQuestionModel) topics.get(position);
        // The tag carries the adapter position for whatever listener clickListener holds, so one
        // shared listener can tell rows apart.
        viewHolder.topicText.setTag(position);
        viewHolder.topicText.setOnClickListener(clickListener);
        viewHolder.topicText.setText(topicQuestionModel.getTopic());

        if (topicQuestionModel.isSelected()) {
            Drawable img = AppUtils.getDrawableSafe(context, DrawableIds.radio_btn_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first;
            // the int cast truncates 15dp, e.g. 41.25px at density 2.75 becomes 41.
            img.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15f), (int) AppUtils.dpToPxByDensity(context, 15f));
            viewHolder.topicText.setCompoundDrawables(img, null, null, null);
        } else {
            Drawable img = AppUtils.getDrawableSafe(context, DrawableIds.radio_btn_unselected);
            img.setBounds(0, 0, (int) AppUtils.dpToPxByDensity(context, 15f), (int) AppUtils.dpToPxByDensity(context, 15f));
            viewHolder.topicText.setCompoundDrawables(img, null, null, null);
        }
    }

    @Override
    public CommunityTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the item root's layout_ attributes from XML are not applied.
        View v = inflater.inflate(LayoutIds.item_topic_question, null);
        CommunityTopicViewHolder cvh = new CommunityTopicViewHolder(v);
        return cvh;
    }


}
