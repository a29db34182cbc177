/*
 * Feeds a RecyclerView with baby-growth article rows mixed with poll rows. getItemViewType picks a
 * type per item, onCreateViewHolder turns types 0 to 9 into poll holders through PollViewHelper
 * and every other type into an ArticleViewHolder, and onBindViewHolder dispatches on the holder's
 * class. Article rows show a month header, like and view counts, an image and, at one fixed
 * position, a banner ad. Clicks on an article row go to BabyGrowthArticleListener. Poll rows
 * toggle their expanded state through onPositionChanged, and callers share the articles list
 * through getArticles and setArticles.
 */
package eltalia.parenting.app.dorraRoAndDevelopment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.analytics2.AnalyticsEvents2;
import app.dfp.banner.DfpBannerView;
import app.poll.presenter.PollView;
import app.poll.presenter.PositionListener;
import app.polls.PollViewHelper;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.utils.Padding;

import polls.model.PollData;

import java.util.ArrayList;
import java.util.Random;

public class BabyGrowthArticleAdapter extends RecyclerView.Adapter implements PositionListener {
    private final String logTag = "AdapterDorraRoArticleList";
    private Context context;
    private ArrayList<BabyGrowthSummaryModel.BabyGrowthArticleModel> articles;
    private BabyGrowthArticleListener listener;
    int[] placeholderColors;
    Random r;
    /**
     * Kept outside the 0 to 9 poll range, so onCreateViewHolder gives flagged items the article
     * layout rather than a poll holder.
     */
    private static int adViewType = 10001;
    /**
     * Chosen once in the constructor from 0 to 14, so every row of one adapter uses the same
     * placeholder colour.
     */
    int colorIndex;
    /**
     * Type for plain articles; like adViewType, it falls through to the article layout in
     * onCreateViewHolder.
     */
    private int defaultViewType = 100;
    /**
     * Read only when poll holders are created, so setCallback must run before those rows are first
     * created for them to receive it.
     */
    PollView callback;
    /**
     * Category string handed to every poll holder in onCreateViewHolder.
     */
    private String adCategory = "Baby Growth And Development|Landing|Community";
    /**
     * Ad unit path handed to the DfpBannerView built for the sixth row.
     */
    public String adUnitPath = "/106924862/App_Baby_Growth_Development";

    public void setCallback(PollView callback) {
        this.callback = callback;
    }

    /**
     * adFlag is checked before flagged, so an item with both set becomes a poll row, and its type
     * comes from the item's adData through PollViewHelper. With a null list every position gets
     * defaultViewType.
     */
    @Override
    public int getItemViewType(int position) {
        if (articles != null && articles.get(position).isAdFlag()) {
            return PollViewHelper.getPollViewType(articles.get(position).getAdData());
        } else if (articles != null && articles.get(position).isFlagged()) {
            return adViewType;
        } else {
            return defaultViewType;
        }
    }

    /**
     * Toggles the expanded description of the poll at position and redraws only that row.
     * Positions at or past the end of the list, and items without adData, are ignored. For
     * example, a collapsed poll at position 2 becomes expanded, and notifyItemChanged(2) rebinds
     * it.
     */
    @Override
    public void onPositionChanged(int position) {

        if (articles != null && articles.size() > position &&
                articles.get(position).getAdData() != null) {
            articles.get(position).getAdData()
                .setIsPollDescriptionExpanded(!articles.get(position).getAdData()
                    .getIsPollDescriptionExpanded());
            notifyItemChanged(position);
        }
    }


    public interface BabyGrowthArticleListener {
        void onLikeClicked(int position);

        void onShareClicked(int position);

        void onArticleClicked(int position);
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list appear
     * after a notify call. placeholderColors needs at least 15 entries, because colorIndex can
     * reach 14.
     */
    public BabyGrowthArticleAdapter(Context context, ArrayList<BabyGrowthSummaryModel.BabyGrowthArticleModel> babyGrowthArticleModels, BabyGrowthArticleListener listener) {
        r = new Random();
        colorIndex = r.nextInt(15);
        this.context = context;
        this.listener = listener;
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        articles = babyGrowthArticleModels;
    }


    /**
     * Expects articles to be non-null here, unlike getItemViewType, which checks for null.
     */
    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Poll holders are recognised by class rather than by view type and are bound from the item's
     * adData. Every other holder is cast to ArticleViewHolder, which onCreateViewHolder produces
     * for all types outside 0 to 9.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PollViewHelper.ThankYouViewHolder || holder instanceof PollViewHelper.SingleChoiceViewHolder || holder instanceof PollViewHelper.TextInputViewHolder || holder instanceof PollViewHelper.RatingViewHolder || holder instanceof PollViewHelper.ImageViewHolder || holder instanceof PollViewHelper.BarChartViewHolder || holder instanceof PollViewHelper.ColumnChartViewHolder || holder instanceof PollViewHelper.PieChartViewHolder || holder instanceof PollViewHelper.RatingResultViewHolder || holder instanceof PollViewHelper.ImageResultViewHolder) {
            PollData pollData = articles.get(position).getAdData();
            PollViewHelper.bindPollViewHolder(context, position, holder, pollData);
        } else {
            BabyGrowthSummaryModel.BabyGrowthArticleModel article = articles.get(position);
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;

            // A non-empty monthKey shows the header, e.g. "3" becomes "MONTH 3". Both branches set
            // visibility because holders are recycled between rows.
            if (!"".equals(article.getMonthKey())) {
                articleViewHolder.monthContainer.setVisibility(View.VISIBLE);
                articleViewHolder.monthView.setText("MONTH " + article.getMonthKey());
            } else {
                articleViewHolder.monthContainer.setVisibility(View.GONE);
            }

            articleViewHolder.readMoreView.setText(Html.fromHtml(context.getResources().getString(StringIds.comm_bf_read_more_html)));
            articleViewHolder.titleView.setText(article.getArticleTitle());
            articleViewHolder.textView.setText(article.getArticleText());
            // A count of zero or less hides the label, 1 uses the singular string and larger
            // counts use the plural, e.g. 4 gives "4 " followed by the plural text.
            int likeCount = article.getLikeCount();
            if (likeCount <= 0) {
                articleViewHolder.likeCountView.setVisibility(View.GONE);
            } else if (likeCount == 1) {
                articleViewHolder.likeCountView.setVisibility(View.VISIBLE);
                articleViewHolder.likeCountView.setText(likeCount + " " + context.getResources().getString(StringIds.comm_bf_like));
            } else {
                articleViewHolder.likeCountView.setVisibility(View.VISIBLE);
                articleViewHolder.likeCountView.setText(likeCount + " " + context.getResources().getString(StringIds.comm_bf_likes));
            }
            // A liked article tints the like label pink; otherwise it is gray400, which clears a
            // tint left by a recycled row.
            if (article.isLiked()) {
                articleViewHolder.likeTextView.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                articleViewHolder.likeTextView.setTextColor(ContextCompat.getColor(context, ColorResources.gray400));
            }

            // Same singular and plural rule as the like count, using the view strings; the viewed
            // flag below sets the colour the same way.
            int viewCount = article.getViewCount();
            if (viewCount <= 0) {
                articleViewHolder.viewCountView.setVisibility(View.GONE);
            } else if (viewCount == 1) {
                articleViewHolder.viewCountView.setVisibility(View.VISIBLE);
                articleViewHolder.viewCountView.setText(viewCount + " " + context.getResources().getString(StringIds.comm_baby_growth_view));
            } else {
                articleViewHolder.viewCountView.setVisibility(View.VISIBLE);
                articleViewHolder.viewCountView.setText(viewCount + " " + context.getResources().getString(StringIds.comm_baby_growth_views));
            }
            if (article.isViewed()) {
                articleViewHolder.viewedTextView.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                articleViewHolder.viewedTextView.setTextColor(ContextCompat.getColor(context, ColorResources.gray400));
            }

            // Casting before dividing keeps the fraction, e.g. a 600 by 400 image gives 1.5
            // instead of the integer result 1. That aspect value goes to LayoutUtils together with
            // 1.0f.
            LayoutUtils.setWidthAndHeightByRatio(context, articleViewHolder.imageView, 1.0f, (float) article.getImgWidth() / (float) article.getImgHeight());
            // Every row of this adapter gets the same placeholder colour, picked once in the
            // constructor.
            ImageLoader.loadBitmapDrawable(article.getArticleImage(), articleViewHolder.imageView, new ColorDrawable(placeholderColors[colorIndex]), logTag);
            //Ad code start here
            if (position == 5) {
                // Only adapter position 5, the sixth row, shows the banner container, and a new
                // DfpBannerView is built and asked to load on each bind of that row.
                articleViewHolder.adContainer.setVisibility(View.VISIBLE);
                // Any Error thrown while building or loading the banner is caught, so binding
                // finishes and the container stays visible.
                try {
                    DfpBannerView dfpBannerView = new DfpBannerView(articleViewHolder.adContainer, context.getResources().getString(StringIds.native_rotating_id), "communitybabygrowthdevelopmentlanding", context, adUnitPath);
                    dfpBannerView.loadAds();
                } catch (Error e) {

                }

            } else {
                // Hidden on every other row, so a recycled holder that once showed the ad does not
                // keep it.
                articleViewHolder.adContainer.setVisibility(View.GONE);
            }
            //Ad code ends here
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // view types 0 to 9 are the poll view types
        if (viewType == 0 || viewType == 1 || viewType == 2 || viewType == 3 || viewType == 4 || viewType == 5 || viewType == 6 || viewType == 7 || viewType == 8 || viewType == 9) {
            // Poll holders get 1 unit of right and bottom padding and none at top or left. They
            // also receive this adapter as their PositionListener and the callback set through
            // setCallback.
            Padding padding = new Padding();
            padding.setRight(1);
            padding.setTop(0);
            padding.setLeft(0);
            padding.setBottom(1);
            viewHolder = PollViewHelper.createViewHolder(callback, this, context, null, parent, viewType, true, padding, adCategory);
        } else {
            // Every other type, including adViewType and defaultViewType, inflates the article
            // layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_baby_growth_article, parent, false);
            viewHolder = new ArticleViewHolder(view);
        }
        return viewHolder;

    }

    /**
     * Looks up its row views once and sends clicks on the like button, the share button, the
     * article body and the read-more link to the adapter's listener.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView titleView, textView, likeTextView, shareView, likeCountView, readMoreView;
        LinearLayout articleLayout;
        RippleView likeRipple, shareRipple;
        TextView monthView, viewCountView, viewedTextView;
        public ViewGroup adContainer;
        RelativeLayout monthContainer;

        public ArticleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(ViewIds.tvArticleTitle);
            imageView = (ImageView) view.findViewById(ViewIds.ivArticleImage);
            textView = (TextView) view.findViewById(ViewIds.tvArticleText);
            likeRipple = (RippleView) view.findViewById(ViewIds.rippleTextLike);
            articleLayout = (LinearLayout) view.findViewById(ViewIds.llarticle);
            readMoreView = (TextView) view.findViewById(ViewIds.tvReadMore);
            likeTextView = (TextView) view.findViewById(ViewIds.tvTextLike);
            shareRipple = (RippleView) view.findViewById(ViewIds.rippleShare);
            shareView = (TextView) view.findViewById(ViewIds.tvShare);
            likeCountView = (TextView) view.findViewById(ViewIds.tvLikeCount);

            likeRipple.setOnClickListener(this);
            shareRipple.setOnClickListener(this);
            articleLayout.setOnClickListener(this);
            readMoreView.setOnClickListener(this);

            monthContainer = (RelativeLayout) view.findViewById(ViewIds.rlMonthContainer);
            monthView = (TextView) view.findViewById(ViewIds.tvMonth);
            viewedTextView = (TextView) view.findViewById(ViewIds.tvTextView);
            viewCountView = (TextView) view.findViewById(ViewIds.tvViewCount);


            adContainer = (ViewGroup) view.findViewById(ViewIds.adView);

        }

        /**
         * Dispatches by view id and reads getAdapterPosition at click time. The article body and
         * the read-more link both log an analytics event with the article title and then call
         * onArticleClicked.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.rippleTextLike) {
                listener.onLikeClicked(getAdapterPosition());
            } else if (id == ViewIds.rippleShare) {
                listener.onShareClicked(getAdapterPosition());
            } else if (id == ViewIds.llarticle || id == ViewIds.tvReadMore) {
                AnalyticsEvents2.sendBgdActionEvent(context, "read more", articles.get(getAdapterPosition()).getArticleTitle(), "onArticleItemClick");
                listener.onArticleClicked(getAdapterPosition());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Returns the same list object the adapter renders, not a copy.
     */
    public ArrayList<BabyGrowthSummaryModel.BabyGrowthArticleModel> getArticles() {
        return articles;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setArticles(ArrayList<BabyGrowthSummaryModel.BabyGrowthArticleModel> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }
}
