/*
 * Shows trending stories as a RecyclerView list, each with a thumbnail, title, author, date and
 * abbreviated view count, and opens the story's link through deep-link handling when a row is
 * tapped. setStories supplies the data: the first non-empty batch becomes the backing list and
 * later batches are appended to it. Rows are resized from screen ratios on every bind.
 */
package app.community.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.network.model.microblogs.TrendingStoriesModel;

import java.util.List;

public class TrendingStoriesAdapter extends RecyclerView.Adapter {

    private Context context;
    private final String TAG = "TrendingStoriesAdapter";
    /**
     * Null until the first non-empty setStories call; entries are cast to TrendingStoriesModel on
     * every read.
     */
    private List stories;

    public TrendingStoriesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return stories != null && stories.size() > 0 ? stories.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TrendingStoriesViewHolder itemViewHolder = (TrendingStoriesViewHolder) holder;

        // Both views are resized on every bind, using ratio values passed to LayoutUtils.
        LayoutUtils.setWidthAndHeightByRatio(context, itemViewHolder.container, 2.4f, 0.69f);
        LayoutUtils.setWidthAndHeightByRatio(context, itemViewHolder.thumbnail, 1.92f, 2f);

        // With no image URL, the placeholder is set directly instead of calling the loader.
        if (((TrendingStoriesModel) stories.get(position)).getArticleImage() != null) {
            ImageLoader.loadImage(context, ((TrendingStoriesModel) stories
                            .get(position)).getArticleImage(), itemViewHolder.thumbnail,
                    app.resources2.DrawableIds.place_holder, TrackingScreen.OTHER, TAG);
        } else {
            itemViewHolder.thumbnail.setImageResource(app.resources2.DrawableIds.place_holder);
        }
        itemViewHolder.authorText.setText(((TrendingStoriesModel) stories.get(position)).getFirstName() + " " +
                ((TrendingStoriesModel) stories.get(position)).getLastName());
        itemViewHolder.titleText.setText(((TrendingStoriesModel) stories.get(position)).getTitle());
        itemViewHolder.dateText.setText(((TrendingStoriesModel) stories.get(position)).getPostDate());
        // getViewNumber() is unboxed via intValue(), so a null count throws here; the number is
        // then formatted in short form by AppUtils.
        itemViewHolder.viewCountText.setText(AppUtils.
                formatCountAbbreviated(((TrendingStoriesModel) stories.get(position)).getViewNumber().intValue()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(app.resources2.LayoutIds.trending_stories_item, viewGroup, false);
        return new TrendingStoriesViewHolder(itemView);
    }

    /**
     * Null or empty input is ignored; the first non-empty list is kept by reference, and later
     * batches are appended to that same object.
     */
    public void setStories(List stories) {

        if (stories != null && stories.size() > 0) {
            if (this.stories == null) {
                this.stories = stories;
                notifyDataSetChanged();
            } else if (this.stories != null && this.stories.size() == 0) {
                this.stories = stories;
                notifyDataSetChanged();
            } else if (this.stories != null && this.stories.size() > 0) {
                this.stories.addAll(stories);
                notifyDataSetChanged();
            }
        }
    }

    class TrendingStoriesViewHolder extends RecyclerView.ViewHolder {

        TextView titleText, authorText, dateText, viewCountText;
        ImageView thumbnail;
        LinearLayout container;

        public TrendingStoriesViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(ViewIds.ivTredingStory);
            titleText = (TextView) itemView.findViewById(ViewIds.tvStoryTitle);
            authorText = (TextView) itemView.findViewById(ViewIds.tvAuthorName);
            dateText = (TextView) itemView.findViewById(ViewIds.tvDate);
            viewCountText = (TextView) itemView.findViewById(ViewIds.tvViewCount);
            container = (LinearLayout) itemView.findViewById(ViewIds.llTendingStory);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the row is not currently bound to an adapter position, so
                    // the click is ignored instead of indexing the list with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The story's article URL is handed to the shared redirection helper, which
                    // decides where the link leads.
                    RedirectionUtils.getInstance(context, TAG, null)
                            .handleDeepLink(((TrendingStoriesModel) stories
                                    .get(position)).getArticlUrl());

                }
            });
        }
    }
}
