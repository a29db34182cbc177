/*
 * Shows a preview of the user's submitted stories: up to three story cards, then one trailing
 * "view all" card. getItemCount and getItemViewType decide which slot is which, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in margins, a ratio-sized image, the
 * title and an abbreviated view count. Taps on either kind of card are passed to RedirectionUtils
 * as deep links.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.network.model.profile.SubmmitedStoriesListModel;

import java.util.List;
import java.util.Random;

public class MyStoriesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = "MyStoriesRecyclerAdapter";
    private Context context;
    private List<SubmmitedStoriesListModel> stories;
    private String text = "";
    private int myStoriesViewType = 0;
    private int colorIndex;
    int lastPosition = 0;
    Random random;
    int placeholderColors[];

    public MyStoriesRecyclerAdapter(Context context, List stories) {
        this.context = context;
        this.stories = stories;
        random = new Random();
        // Loaded once here; onBindViewHolder indexes it with a random number from 0 to 14, so the
        // color array resource needs at least 15 entries.
        placeholderColors = this.context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    // At most three stories, followed by one "view all" item.
    @Override
    public int getItemCount() {
        // With 5 stories this returns 4 (slots 0 to 2 are stories, slot 3 is view all). An empty
        // list returns 1, so only the view all card shows, and a null list shows nothing.
        if (stories != null) {
            return stories.size() >= 3 ? 3 + 1 : stories.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every slot before the last maps straight to stories.get(position), which holds because
        // getItemCount never goes past stories.size() + 1.
        if (position < getItemCount() - 1) {
            return myStoriesViewType; //it's a story item
        } else {
            return 1; //it's view all
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding is chosen by holder class, which matches the choice made in
        // onCreateViewHolder.
        if (holder instanceof ViewAllViewHolder) {
            ViewAllViewHolder viewAllViewHolder = (ViewAllViewHolder) holder;
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // Layout params are replaced on each bind: the view all card gets a 2dp top and 16dp
            // bottom margin, and story cards only a 2dp top margin.
            layoutParams.setMargins(Math.round(AppUtils.dpToPx(0, context)), Math.round(AppUtils.dpToPx(2, context)), Math.round(AppUtils.dpToPx(0, context)), Math.round(AppUtils.dpToPx(16, context)));
            viewAllViewHolder.actionLayout.setLayoutParams(layoutParams);

        } else if (holder instanceof MyStoryViewHolder) {
            MyStoryViewHolder storyViewHolder = (MyStoryViewHolder) holder;
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Math.round(AppUtils.dpToPx(0, context)), Math.round(AppUtils.dpToPx(2, context)), Math.round(AppUtils.dpToPx(0, context)), Math.round(AppUtils.dpToPx(0, context)));
            storyViewHolder.container.setLayoutParams(layoutParams);

            // A new random placeholder color is picked on every bind, so the same story can show a
            // different placeholder after it scrolls back into view.
            colorIndex = random.nextInt(15);

            // The image view is sized from a 2.8 to 1.6 ratio before loading, so the placeholder
            // and the bitmap fill a box of fixed shape.
            LayoutUtils.setWidthAndHeightByRatio(context, storyViewHolder.articleImage, 2.8f, 1.6f);
            if (stories.get(position).getArticleImage() != null) {
                ImageLoader.loadBitmapDrawable(stories.get(position).getArticleImage(), storyViewHolder.articleImage, new ColorDrawable(placeholderColors[colorIndex]), "MyStoriesRecyclerAdapter");//NON-NLS
            }
            storyViewHolder.viewCountView.setText(AppUtils.formatCountAbbreviated(stories.get(position).getViewCount().intValue()));
            storyViewHolder.titleView.setText(stories.get(position).getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v1;
        View v2;

        // myStoriesViewType is 0 and view all is 1, so any type other than 0 gets the view all
        // layout.
        if (viewType == myStoriesViewType) {
            //Inflate your layout and pass it to view holder
            v1 = inflater.inflate(LayoutIds.my_stories_item, null);
            viewHolder = new MyStoryViewHolder(v1);
        } else {
            v2 = inflater.inflate(LayoutIds.view_all_item, null);
            viewHolder = new ViewAllViewHolder(v2);
        }
        return viewHolder;
    }

    public class MyStoryViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private ImageView articleImage;
        private TextView titleView, viewCountView;
        private View separatorView;
        private boolean isActive = true;


        public MyStoryViewHolder(View view) {
            super(view);
            container = view.findViewById(ViewIds.llContainer);
            articleImage = view.findViewById(ViewIds.ivArticle);
            titleView = view.findViewById(ViewIds.tvTitle);
            viewCountView = view.findViewById(ViewIds.tvViewCount);
            separatorView = view.findViewById(ViewIds.vSeperater);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Story slots start at 0 and match list indices, so the adapter position picks
                    // the same story that was bound.
                    RedirectionUtils.getInstance(context, tag, null).handleDeepLink(stories.get(getAdapterPosition()).getArticleUrl());
                }
            });
        }
    }

    public class ViewAllViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout actionLayout;
        private TextView viewAllText;


        public ViewAllViewHolder(View view) {
            super(view);
            actionLayout = (LinearLayout) view.findViewById(ViewIds.llCommunityBottomAction);
            viewAllText = (TextView) view.findViewById(ViewIds.tvViewAll);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view all card always opens the same fixed contributions listing,
                    // whatever stories are shown.
                    RedirectionUtils.getInstance(context, tag, null).handleDeepLink("https://parenting.example/articles/category/contributions/");
                }
            });
        }
    }
}
