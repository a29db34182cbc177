/*
 * Shows due-date article cards, each with a title and an image sized by that image's own aspect
 * ratio. A tap on a card logs a tracking event. If the article has a non-blank URL, the tap then
 * hands that URL to the deep-link handler. The result adapter creates one of these for each result
 * row, shown in a horizontal list, and passes in the row's position. That position goes into the
 * tracking label as the level number, next to the card's own article number.
 */
package duedate;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.analytics2.EventTracker;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.network.model.dueDate.DueDateArticleModel;

import java.util.ArrayList;

public class DueDateArticleAdapter extends RecyclerView.Adapter {

    private final String tag = "AdapterDueDateArticle";
    private final Activity activity;
    private ArrayList articles;
    /**
     * Position of the owning result row, fixed at construction; the bind-time position parameter
     * in onBindViewHolder shadows it, and only onClick reads this field.
     */
    private int position;
    private String trackingSource = "due_date|results|community";

    public DueDateArticleAdapter(Activity activity, ArrayList articles, int position) {

        this.activity = activity;
        this.articles = articles;
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DueDateArticleModel item = (DueDateArticleModel) articles.get(position);
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;

        articleViewHolder.titleView.setText(item.getArticleTitle());

        // Width and height are cast to float before dividing so the ratio keeps its fraction, e.g.
        // 800 by 600 gives 1.333 instead of 1; a zero height yields a float Infinity rather than
        // an exception.
        LayoutUtils.setWidthAndHeightByRatio(activity, articleViewHolder.imageView, 4f, (float) item.getImgWidth() / (float) item.getImgHeight());

        ImageLoader.loadBitmap(item.getArticleImage(), articleViewHolder.imageView, DrawableIds.place_holder, tag);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_due_date_article, parent, false);
        return new ArticleViewHolder(v);
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView titleView;
        LinearLayout container;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ViewIds.tvArticleTitle);
            imageView = itemView.findViewById(ViewIds.ivArticle);
            container = itemView.findViewById(ViewIds.llArticleContainer);
            // Only the container forwards clicks, which is why onClick checks for its id.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int articleNumber;

            if (v.getId() == ViewIds.llArticleContainer) {

                // article numbers in the tracking label start at 1
                articleNumber = this.getAdapterPosition() + 1;
                // For the owning row at position 2 and the third card (adapter position 2), the
                // label is "level no-2|article no-3".
                EventTracker.trackDueDateTracker("Article clicks", "level no-" + position + "|article no-" + articleNumber, trackingSource);

                // The URL is trimmed and compared with an empty string, so a URL made only of
                // spaces is skipped and nothing is opened; the item is looked up again by the
                // holder's current adapter position.
                if (!((DueDateArticleModel) articles.get(this.getAdapterPosition())).getArticleUrl().trim().equalsIgnoreCase(""))
                    RedirectionUtils.getInstance(activity, tag, new RedirectionUtils.RedirectionListener() {
                        // All three load callbacks are empty, so a redirect shows no loading or
                        // error feedback here.
                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadFinish() {

                        }

                        @Override
                        public void onLoadError() {

                        }
                    }).handleDeepLink(((DueDateArticleModel) articles.get(this.getAdapterPosition())).getArticleUrl());
            }

        }
    }
}
