/*
 * Shows bookmarked articles in a RecyclerView and reports taps back through ArticleActionListener
 * by position. updateList replaces the list and loads the placeholder color array. bindArticle
 * then fills each row with the HTML title, the description, abbreviated counts, a like-state color
 * and an image sized by its width-to-height ratio. updateList must run before the first bind,
 * because placeholderColors is filled only there and every bind indexes it. Taps on the row's four
 * action layouts go through the holder's onClick, while the read-more text gets its own listener
 * on each bind.
 */
package app.quiz.bookmark;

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
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.my_bookmark.MyBookmarkArticleModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public class BookmarkArticleAdapter extends RecyclerView.Adapter {

    private final String TAG = "MyBookmarkArticleRecyclerAdapter";
    /**
     * After the constructor or updateList this holds the caller's list itself, not a copy, so
     * removeItem changes the caller's list in place.
     */
    private ArrayList<MyBookmarkArticleModel> bookmarkList = new ArrayList<>();
    private ArticleActionListener listener;
    private int selectedPosition = -1;
    private int pendingPosition = 0;
    int[] placeholderColors;
    Random random = new Random();
   /**
    * Picked once per adapter in the range 0 to 14, so every row gets the same placeholder color,
    * and the place_holder_colors array needs at least 15 entries.
    */
   int colorIndex = random.nextInt(15);
    Context context;


    public BookmarkArticleAdapter(ArrayList<MyBookmarkArticleModel> list, Context context, ArticleActionListener onItemClickListener) {
        this.bookmarkList = list;
        this.context = context;
        this.listener = onItemClickListener;
        pendingPosition = 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (bookmarkList == null)
            return 0;
        return bookmarkList.size();
    }

    public ArrayList getBookmarkList() {
        return this.bookmarkList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindArticle((ArticleViewHolder) holder, position);
    }


    public void bindArticle(final ArticleViewHolder holder, final int position) {
        final MyBookmarkArticleModel model = bookmarkList.get(position);

        // The read-more text is set only when the description is non-empty; otherwise the view
        // keeps whatever text it already had.
        if (model.getPlainDescription() != null && model.getPlainDescription().length() > 0) {
            holder.readMoreView.setText(
                    Html.fromHtml(context.getResources().getString(StringIds.comm_bf_read_more_html))
            );
        }

        holder.readMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, not getAdapterPosition. removeItem's
                // full refresh rebinds the rows, which refreshes this value after a removal.
                listener.onArticleClick(position);
            }
        });

        holder.titleView.setText(
                Html.fromHtml(model.getTitle())
        );

        holder.descriptionView.setText(model.getPlainDescription());

        holder.viewCountView.setText(AppUtils.formatCountAbbreviated(model.getViewCount()));

        // For both the like and the bookmark counts, a value of zero or less hides the view, and
        // any positive value is shown in abbreviated form.
        int likeCount = model.getLikeCount();
        if (likeCount <= 0) {
            holder.likeCountView.setVisibility(View.GONE);
        } else if (likeCount == 1) {
            holder.likeCountView.setVisibility(View.VISIBLE);
            holder.likeCountView.setText(AppUtils.formatCountAbbreviated(likeCount));
        }else{
            holder.likeCountView.setVisibility(View.VISIBLE);
            holder.likeCountView.setText(AppUtils.formatCountAbbreviated(likeCount));
        }

        int bookmarkCount = model.getBookmarkCount();
        if (bookmarkCount <= 0) {
            holder.bookmarkCountView.setVisibility(View.GONE);
        } else if (likeCount == 1) {
            holder.bookmarkCountView.setVisibility(View.VISIBLE);
            holder.bookmarkCountView.setText(AppUtils.formatCountAbbreviated(bookmarkCount));
        }else{
            holder.bookmarkCountView.setVisibility(View.VISIBLE);
            holder.bookmarkCountView.setText(AppUtils.formatCountAbbreviated(bookmarkCount));
        }
        LayoutUtils.setWidthAndHeightByRatio(context, holder.articleImage,
                1f, (float) model.getImgWidth() / model.getImgHeight());
        if (model.isLiked()) {
            holder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        } else {
            holder.likeIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray400));
        }
        // The ratio is computed in float, so an 800 by 400 image gives 2.0. A height of 0 gives
        // Infinity or NaN instead of throwing.
        int imgwidth = model.getImgWidth();
        int imgHight = model.getImgHeight();
        float ratio;
        ratio = (float)imgwidth/(float)imgHight;
        LayoutUtils.setWidthAndHeightByRatio(context, new WeakReference<>(holder.articleImage).get(), 1f, ratio);
        ImageLoader.loadBitmapDrawable(model.getArticleImage(), holder.articleImage, new ColorDrawable(placeholderColors[colorIndex]), TAG);

        ImageLoader.loadBitmapDrawable(model.getArticleImage(), new WeakReference<>(holder.articleImage).get(), new ColorDrawable(placeholderColors[colorIndex]), TAG);
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so that the layout params from the XML apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_bookmark_articles, parent, false);
        return new ArticleViewHolder(v, context);
    }

    /**
     * Looks up the row's views once and sends taps on the article, share, like and bookmark
     * layouts to a single onClick that dispatches by view id.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView articleImage;
        TextView descriptionView;
        TextView readMoreView;
        TextView likeCountView;
        TextView bookmarkCountView;
        TextView viewCountView;
        TextView likeIcon;
        TextView viewIcon;
        ImageView bookmarkIcon;
        LinearLayout articleLayout;
        LinearLayout shareLayout;
        LinearLayout likeLayout;
        LinearLayout bookmarkLayout;

        public ArticleViewHolder(View itemView, Context context) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(ViewIds.tvBookmark_ArticleTitle);
            articleImage = (ImageView) itemView.findViewById(ViewIds.ivBookmark_ArticleImage);
            descriptionView = (TextView) itemView.findViewById(ViewIds.tvBookmark_ArticleText);
            readMoreView = (TextView) itemView.findViewById(ViewIds.tvBookmark_ReadMore);
            bookmarkCountView = (TextView) itemView.findViewById(ViewIds.tvbookmarkCount);
            viewCountView = (TextView) itemView.findViewById(ViewIds.tvBookmark_ViewCount);
            likeCountView = (TextView) itemView.findViewById(ViewIds.tvBookmark_likeCountTxt);
            likeIcon = (TextView) itemView.findViewById(ViewIds.tvBookmark_LikeIcon);
            viewIcon = (TextView) itemView.findViewById(ViewIds.tvBookmark_ViewIcon);
            bookmarkIcon = (ImageView) itemView.findViewById(ViewIds.ivBookmark_bookmarkIcon);
            articleLayout = (LinearLayout) itemView.findViewById(ViewIds.llBookmark_article);
            shareLayout = (LinearLayout) itemView.findViewById(ViewIds.llBookmark_ShareAction);
            likeLayout = (LinearLayout) itemView.findViewById(ViewIds.llBookmark_likeAction);
            bookmarkLayout = (LinearLayout) itemView.findViewById(ViewIds.llBookmark_BookmarkAction);


            articleLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            likeLayout.setOnClickListener(this);
            bookmarkLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == ViewIds.llBookmark_likeAction) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed, and the listener receives that value unchanged.
                listener.onLikeClick(getAdapterPosition());
            } else if (view.getId() == ViewIds.llBookmark_ShareAction) {
                listener.onShareClick(getAdapterPosition());
            } else if (view.getId() == ViewIds.llBookmark_article || view.getId() == ViewIds.tvReadMore) {
                listener.onArticleClick(getAdapterPosition());
            } else if (view.getId() == ViewIds.llBookmark_BookmarkAction) {
                listener.onBookmarkClick(getAdapterPosition());
            }
        }
    }

    public interface ArticleActionListener {
        public void onBookmarkClick(int position);

        public void onArticleClick(int position);

        public void onShareClick(int position);

        public void onLikeClick(int position);
    }

    public void removeItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException. notifyDataSetChanged rebinds
        // every row, which also refreshes the positions captured by the read-more listeners.
        bookmarkList.remove(position);
        notifyDataSetChanged();
    }
    public void updateList(ArrayList<MyBookmarkArticleModel> updatedList) {
        this.bookmarkList = updatedList;
        // The colors are loaded here, so this call also makes the adapter ready to bind rows.
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        notifyDataSetChanged();
    }
}
