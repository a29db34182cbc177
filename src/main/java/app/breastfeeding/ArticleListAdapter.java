/*
 * Feeds a RecyclerView with breastfeeding articles, poll rows mixed in among them, and one
 * trailing footer. The list arrives through setArticles, and each row's type comes from its model.
 * Ordinary articles get articleViewType, and poll rows get whatever number PollViewHelper assigns.
 * The extra position past the end gets unknownViewType, which onCreateViewHolder turns into the
 * footer. PollViewHelper creates and binds poll rows and receives this adapter as its
 * PositionListener, so a tap can toggle a poll's description. Article and footer holders pass
 * their taps to the ArticleListener given to the constructor.
 */
package app.breastfeeding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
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
import eltalia.parenting.network.model.BreastFeeding.BreastFeedingArticleModel;
import polls.model.PollData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public class ArticleListAdapter extends RecyclerView.Adapter implements PositionListener {
    private final String logTag = "AdapterArticleList";
    private ArrayList articles = new ArrayList();
    private Context context;
    Random random = new Random();
    int[] placeholderColors;
    /**
     * Drawn once per adapter from 0 to 14, so every article row in this adapter uses the same
     * placeholder color. placeholderColors must hold more entries than the drawn index, or binding
     * an article throws.
     */
    int colorIndex = random.nextInt(15);

    /**
     * Both codes lie outside 0 through 9, the range onCreateViewHolder treats as poll types, so
     * they never reach the poll branch there.
     */
    private int unknownViewType = 101;
    private int articleViewType = 102;

    private PollView pollsListener;
    /**
     * Handed to every poll view holder when it is created.
     */
    private String sectionTags = "Breast Feeding|Info|Community";

    public ArrayList getArticles() {
        return articles;
    }

    /**
     * The adapter keeps the caller's list object itself, so later insertions the caller makes into
     * that list appear after the next notify call. notifyDataSetChanged redraws every row.
     */
    public void setArticles(ArrayList articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    private ArticleListener listener;

    public ArticleListAdapter(Context context, ArticleListener listener) {
        this.context = context;
        this.listener = listener;
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list holds, because the last position is the footer. A
        // null or empty list gives zero rows, so no footer is shown either.
        if (articles != null && articles.size() > 0) {
            return articles.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A position inside the list maps to the article type, or, for a poll row, to the type
        // PollViewHelper derives from its PollData. The extra footer position, for example
        // position 5 of a 5-item list, falls through to unknownViewType.
        if (articles.size() > position && !((BreastFeedingArticleModel) articles.get(position)).isPolls()) {
            return articleViewType;
        } else if (articles.size() > position && ((BreastFeedingArticleModel) articles.get(position)).isPolls()) {
            return PollViewHelper.getPollViewType(((BreastFeedingArticleModel) articles.get(position)).getModelPolls());
        }
        return unknownViewType;
    }

    @Override
    public void onPositionChanged(int position) {
        // Toggles the expanded state of a poll row's description and redraws only that row. Rows
        // without PollData are left unchanged.
        if (articles != null && articles.size() >= position && articles.size() >= position && ((BreastFeedingArticleModel) articles.get(position)).getModelPolls() != null) {
            ((BreastFeedingArticleModel) articles.get(position)).getModelPolls().setIsPollDescriptionExpanded(!((BreastFeedingArticleModel) articles.get(position)).getModelPolls().getIsPollDescriptionExpanded());
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (articles != null && articles.size() > position && holder.getItemViewType() == this.articleViewType) {
            ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
            // The read-more label comes from an HTML string resource, so its markup is rendered
            // rather than shown as text.
            articleHolder.readMoreView.setText(Html.fromHtml(context.getResources().getString(StringIds.comm_bf_read_more_html)));

            BreastFeedingArticleModel model = (BreastFeedingArticleModel) articles.get(position);

            articleHolder.titleView.setText(model.getArticleTitle());
            articleHolder.textView.setText(model.getArticleText());
            // A count of zero or less hides the label. A count of 1 uses the singular string and
            // anything higher uses the plural, so 3 becomes "3 " followed by the plural text.
            int count = model.getLikeCount();
            if (count <= 0) {
                articleHolder.likeCountView.setVisibility(View.GONE);
            } else if (count == 1) {
                articleHolder.likeCountView.setVisibility(View.VISIBLE);
                articleHolder.likeCountView.setText(count + " " + context.getResources().getString(StringIds.comm_bf_like));
            } else {
                articleHolder.likeCountView.setVisibility(View.VISIBLE);
                articleHolder.likeCountView.setText(count + " " + context.getResources().getString(StringIds.comm_bf_likes));
            }

            // A liked article shows its like label in pink; otherwise it is gray.
            if (model.getLiked()) {
                articleHolder.likeTextView.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                articleHolder.likeTextView.setTextColor(ContextCompat.getColor(context, ColorResources.gray400));
            }

            // The image view is sized from the image's width-to-height ratio before the bitmap
            // loads, so the placeholder already has the final shape. For example, 800 by 400 gives
            // a ratio of 2.0.
            LayoutUtils.setWidthAndHeightByRatio(context, articleHolder.imageView, 1, (float) model.getImgWidth() / (float) model.getImgHeight());

            if (model.getLiked()) {
                articleHolder.likeTextView.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                articleHolder.likeTextView.setTextColor(ContextCompat.getColor(context, ColorResources.gray400));
            }

            LayoutUtils.setWidthAndHeightByRatio(context, new WeakReference<View>(articleHolder.imageView).get(), 1, (float) model.getImgWidth() / (float) model.getImgHeight());

            // The ColorDrawable fills the view until the bitmap at getArticleImage is loaded, and
            // logTag goes to the loader.
            ImageLoader.loadBitmapDrawable(model.getArticleImage(), articleHolder.imageView, new ColorDrawable(placeholderColors[colorIndex]), logTag);
            ImageLoader.loadBitmapDrawable(model.getArticleImage(), new WeakReference<ImageView>(articleHolder.imageView).get(), new ColorDrawable(placeholderColors[colorIndex]), logTag);
        } else if (articles != null && articles.size() > position && holder instanceof PollViewHelper.ThankYouViewHolder || holder instanceof PollViewHelper.SingleChoiceViewHolder || holder instanceof PollViewHelper.TextInputViewHolder || holder instanceof PollViewHelper.RatingViewHolder || holder instanceof PollViewHelper.ImageViewHolder || holder instanceof PollViewHelper.BarChartViewHolder || holder instanceof PollViewHelper.ColumnChartViewHolder || holder instanceof PollViewHelper.PieChartViewHolder || holder instanceof PollViewHelper.RatingResultViewHolder || holder instanceof PollViewHelper.ImageResultViewHolder) {
            // A poll row carries its PollData inside the article model, and PollViewHelper binds
            // it together with the row position.
            PollData model = ((BreastFeedingArticleModel) articles.get(position)).getModelPolls();

            PollViewHelper.bindPollViewHolder(context, position, holder, model);
        } else if (articles != null && holder.getItemViewType() == this.unknownViewType) {

            // The footer needs no per-row data; its tap handler is set when the holder is built.
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == this.articleViewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_breast_feeding_article, parent, false);

            viewHolder = new ArticleViewHolder(itemView);
        } else if (viewType == 0 || viewType == 1 || viewType == 2 || viewType == 3 || viewType == 4 || viewType == 5 || viewType == 6 || viewType == 7 || viewType == 8 || viewType == 9) {
            // Poll view types
            Padding padding = new Padding();
            // Every poll holder this adapter creates gets this same padding.
            padding.setRight(1);
            padding.setTop(4);
            padding.setLeft(0);
            padding.setBottom(1);

            // Poll holders are built with the polls listener, this adapter as position listener,
            // the padding and sectionTags. If setPollsListener has not been called yet, the
            // listener passed in is null.
            viewHolder = PollViewHelper.createViewHolder(pollsListener, this, context, null, parent, viewType, true, padding, sectionTags);
        } else {
            // Any other code, including unknownViewType, gets the footer layout.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.article_footer_lay, parent, false);
            // After inflation, the layout params are replaced with full-width, wrap-content ones.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * The polls listener is only read inside onCreateViewHolder, so it must be set before poll
     * holders are created.
     */
    public void setPollsListener(PollView pollsListener) {
        this.pollsListener = pollsListener;
    }

    /**
     * The host implements this to react to taps on article rows and on the footer. Positions are
     * adapter positions, which count the poll rows as well.
     */
    public interface ArticleListener {
        void onArticleClicked(int position);

        void onLikeClicked(int position);

        void onShareClicked(int position);

        void onShowMoreClicked();
    }

    /**
     * Finds the row's views once and routes taps on the like ripple, the share ripple, the article
     * body and the read-more text to the listener.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView, textView, readMoreView, likeTextView, likeCountView, shareView;
        ImageView imageView;
        LinearLayout layout;
        RippleView likeRipple, shareRipple;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ViewIds.tvArticleTitle);
            imageView = itemView.findViewById(ViewIds.ivArticleImage);
            textView = itemView.findViewById(ViewIds.tvArticleText);
            likeRipple = itemView.findViewById(ViewIds.rippleTextLike);
            layout = itemView.findViewById(ViewIds.llarticle);
            readMoreView = itemView.findViewById(ViewIds.tvReadMore);
            likeTextView = itemView.findViewById(ViewIds.tvTextLike);
            shareRipple = itemView.findViewById(ViewIds.rippleShare);
            shareView = itemView.findViewById(ViewIds.tvShare);
            likeCountView = itemView.findViewById(ViewIds.tvLikeCount);

            likeRipple.setOnClickListener(this);
            shareRipple.setOnClickListener(this);
            layout.setOnClickListener(this);
            readMoreView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so rows inserted above since binding are counted.
            // Both the body and read-more open the article.
            if (view.getId() == ViewIds.rippleTextLike) {
                listener.onLikeClicked(getAdapterPosition());
            } else if (view.getId() == ViewIds.rippleShare) {
                listener.onShareClicked(getAdapterPosition());
            } else if (view.getId() == ViewIds.llarticle || view.getId() == ViewIds.tvReadMore) {
                listener.onArticleClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Only the show-more text reacts to taps, and it calls onShowMoreClicked without a position
     * because the footer belongs to no article.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView showMoreView;

        public FooterViewHolder(View itemView) {
            super(itemView);

            showMoreView = itemView.findViewById(ViewIds.tvShowMoreArticle);
            showMoreView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == ViewIds.tvShowMoreArticle) {
                listener.onShowMoreClicked();
            }
        }
    }
}
