/*
 * Shows a list of ModelBabyTeethArticles items in a RecyclerView, where flags on each item choose
 * the row kind: ad banner, poll, activity strip, show-more footer, or article card.
 * getItemViewType maps an item to a type number and onCreateViewHolder maps that number to a
 * holder, so the two must stay in agreement. Poll rows are created and bound through
 * PollViewHelper. Ad rows load a native ad and remove themselves if it fails. Strip rows host a
 * StripFragment that is added when the row attaches and removed when it detaches. User actions go
 * out through ArticleActionListener, and the host Activity must be an AppCompatActivity for the
 * fragment work.
 */
package app.articles;

import app.ads.CustomTemplateAdFetcher;
import app.address.ImageLoader;
import app.memories.AdViewHolder;
import app.poll.presenter.PollView;
import app.poll.presenter.PositionListener;
import app.polls.PollViewHelper;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.allator.AllatorBannerAd;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.utils.Padding;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethArticles;
import model.ShareModel;
import polls.model.PollData;

import android.app.Activity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesAdapter extends RecyclerView.Adapter implements PositionListener {
    /**
     * Passed to every poll holder this adapter creates.
     */
    private String screenName = "Baby Allator Tool|Articles|Community";
    private final String logTag = "AdapterArticles";
    /**
     * Raw list whose elements are all cast to ModelBabyTeethArticles. It is the caller's own list
     * object, so removeAdAt changes the list the caller holds too.
     */
    private ArrayList articles;
    private Activity context;
    ArticleActionListener listener;
    /**
     * 10001, like 101, 102 and 11111, lies outside 0 to 9, the range that onCreateViewHolder
     * treats as poll types.
     */
    private static int activityStripViewType = 10001;

    public interface ArticleActionListener {
        void onShowMoreClicked(int articleId);

        void onItemClicked(int adapterPosition);

        void onItemSelected(int adapterPosition);

        void onLikeClicked(int adapterPosition);
    }

    // Poll Variable
    private PollView pollListener;


    /**
     * Any type that matches no other branch of onCreateViewHolder also gets the footer holder, not
     * only 101.
     */
    private int footerViewType = 101, articleViewType = 102;
    Random random;
    /**
     * Placeholder color index, drawn again on each article bind.
     */
    int colorIndex;
    int[] placeHolderColors;

    public ArticlesAdapter(Activity contest, ArticleActionListener listener) {
        this.context = contest;
        this.listener = listener;
        random = new Random();
        // The array must hold at least 15 colors, because onBindViewHolder picks an index from 0
        // to 14.
        placeHolderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    @Override
    public int getItemCount() {
        // The list stays null until setArticles is called, and the adapter then shows no rows.
        if (articles == null) {
            return 0;
        } else {
            return articles.size();
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout clickableView;
        TextView headingView;
        ImageView dietImage;
        RelativeLayout dietImageContainer;
        CardView cardView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            clickableView = itemView.findViewById(ViewIds.llClickableView);
            headingView = itemView.findViewById(ViewIds.tvHeading);
            dietImage = itemView.findViewById(ViewIds.ivDietImage);
            dietImageContainer = itemView.findViewById(ViewIds.rlDietImage);
            cardView = itemView.findViewById(ViewIds.cardView);

            // Both callbacks get the same adapter position, with the click reported before the
            // selection.
            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(getAdapterPosition());
                    listener.onItemSelected(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {

            // Handles the read-more toggle, share and like actions of an article row by the id of
            // the clicked view.
            int id = view.getId();
            if (id == ViewIds.tvCommentReadMoreOrLess) {

                ModelBabyTeethArticles item = (ModelBabyTeethArticles) articles.get(getAdapterPosition());
                // Flips the item's expanded flag and rebinds only that row so the text redraws.
                item.setTextExpanded(!item.isTextExpanded());
                notifyItemChanged(getAdapterPosition());

            } else if (id == ViewIds.llShareAction) {

                String articleUrl = ((ModelBabyTeethArticles) articles.get(getAdapterPosition())).getArticleUrl();
                // The share model carries the article URL, and the article id goes in both as the
                // JSON param "articleId" and as the content id.
                ShareModel model = new ShareModel(21, articleUrl, null);

                JSONObject obj = new JSONObject();
                try {
                    obj.put("articleId", ((ModelBabyTeethArticles) articles.get(getAdapterPosition())).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                model.setParamFromJson(obj);
                model.setArticleUrl(articleUrl);
                model.setContentId(((ModelBabyTeethArticles) articles.get(getAdapterPosition())).getId());
                IntentUtils.openShare(context, model);

            } else if (id == ViewIds.ivLike) {

                ModelBabyTeethArticles article = (ModelBabyTeethArticles) articles.get(getAdapterPosition());
                // A like is reported only for items not yet liked, so tapping an already liked
                // item sends nothing.
                if (!article.isIslike())
                    listener.onLikeClicked(getAdapterPosition());

            }

        }


    }

    public class ShowMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView showMoreView;

        public ShowMoreViewHolder(View itemView) {
            super(itemView);
            showMoreView = itemView.findViewById(ViewIds.tvShowMoreArticle);
            showMoreView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == ViewIds.tvShowMoreArticle) {
                // The adapter position, not an article id, is what onShowMoreClicked receives.
                listener.onShowMoreClicked(getAdapterPosition());
            }
        }
    }


    /**
     * The flags are checked in a fixed order, so an item flagged both as banner and as poll shows
     * as a banner. Poll items take whatever type PollViewHelper derives from the poll model.
     */
    @Override
    public int getItemViewType(int position) {
        // 11111 is the ad banner view type
        if (articles != null && ((ModelBabyTeethArticles) (articles.get(position))).isShowDfpBanner())
            return 11111;
        else if (articles != null && ((ModelBabyTeethArticles) (articles.get(position))).isPolls())
            return PollViewHelper.getPollViewType(((ModelBabyTeethArticles) (articles.get(position))).getModelPolls());
        else if (articles != null && ((ModelBabyTeethArticles) (articles.get(position))).isActivityStrip())
            return activityStripViewType;
        else if (((ModelBabyTeethArticles) (articles.get(position))).isViewFooterLayout())
            return footerViewType;
        else
            return articleViewType;

    }

    // Toggles the poll description at the given position
    @Override
    public void onPositionChanged(int position) {
        // Items without a poll model are left unchanged; otherwise the flag flips and only that
        // row is rebound.
        if (articles != null && articles.size() >= position && articles.size() >= position) {
            if (((ModelBabyTeethArticles) (articles.get(position))).getModelPolls() != null) {
                ((ModelBabyTeethArticles) (articles.get(position))).getModelPolls().setIsPollDescriptionExpanded(!((ModelBabyTeethArticles) (articles.get(position))).getModelPolls().getIsPollDescriptionExpanded());
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Poll rows are recognized either by the item flag or by the holder class, and all of them
        // are bound by PollViewHelper with the item's poll model.
        if (((ModelBabyTeethArticles) (articles.get(position))).isPolls() ||
                holder instanceof PollViewHelper.ThankYouViewHolder ||
                holder instanceof PollViewHelper.SingleChoiceViewHolder ||
                holder instanceof PollViewHelper.TextInputViewHolder ||
                holder instanceof PollViewHelper.RatingViewHolder ||
                holder instanceof PollViewHelper.ImageViewHolder ||
                holder instanceof PollViewHelper.BarChartViewHolder ||
                holder instanceof PollViewHelper.ColumnChartViewHolder ||
                holder instanceof PollViewHelper.PieChartViewHolder ||
                holder instanceof PollViewHelper.RatingResultViewHolder ||
                holder instanceof PollViewHelper.ImageResultViewHolder) {
            PollViewHelper.bindPollViewHolder(context, position, holder, ((ModelBabyTeethArticles) (articles.get(position))).getModelPolls());
        } else {

            if (holder instanceof ArticleViewHolder) {
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                ModelBabyTeethArticles artcileItem = (ModelBabyTeethArticles) articles.get(position);

                // Sizes the image container from the 1.8 factor and the image's width to height
                // ratio; an image of 600 by 400 gives 1.5. A zero height gives an infinite ratio
                // in float division.
                LayoutUtils.setWidthAndHeightByRatio(context, articleViewHolder.dietImageContainer, 1.8f, (float) artcileItem.getImgWidth() / (float) artcileItem.getImgHeight());
                // The placeholder color is random per bind, so a recycled row may show a different
                // color each time.
                colorIndex = random.nextInt(15);
                ImageLoader.loadBitmapDrawable(artcileItem.getImgUrl(), articleViewHolder.dietImage, new ColorDrawable(placeHolderColors[colorIndex]), logTag);

                // Titles are parsed as HTML, so tags in them are rendered rather than shown as
                // text.
                articleViewHolder.headingView.setText(Html.fromHtml(artcileItem.getTitle()));
            } else if (holder instanceof GamificationStripViewHolder) {
            } else if (holder instanceof AdViewHolder) {
                // A new ad request is made on every bind of an ad row.
                loadNativeAd((AdViewHolder) holder, position);
            } else {
                // Footer rows need no data; this cast fails only if a holder of some other class
                // reaches this branch.
                ShowMoreViewHolder showMoreViewHolder = (ShowMoreViewHolder) holder;
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == articleViewType) {
            // Inflated without a parent, so the root layout params from the XML are not applied.
            view = inflater.inflate(LayoutIds.item_related_acticle, null);
            holder = new ArticleViewHolder(view);
        } else if (viewType == activityStripViewType) {
            view = inflater.inflate(LayoutIds.fpl_activity_strip_holder, null);
            holder = new GamificationStripViewHolder(view, parent.getContext());
        } else if (viewType == 0 || viewType == 1 || viewType == 2 || viewType == 3 || viewType == 4
                || viewType == 5 || viewType == 6 || viewType == 7 || viewType == 8 || viewType == 9) {
            // Poll rows get 6 on the left and right and 0 on the top and bottom.
            Padding padding = new Padding();
            padding.setLeft(6);
            padding.setBottom(0);
            padding.setTop(0);
            padding.setRight(6);
            // pollListener is handed over here, so setPollListener must run before any poll row is
            // created.
            holder = PollViewHelper.createViewHolder(pollListener, this, context, null, parent, viewType, true, padding, screenName);
        } else if (viewType == 11111) {

            // Banner rows use their own layout.
            View adView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dfp_ad_banner_community, null);
            holder = new AdViewHolder(adView, null);
        } else {
            view = inflater.inflate(LayoutIds.article_footer_lay, null);
            // The view had no parent when inflated, so its width is set here to fill the list and
            // its height to wrap its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            holder = new ShowMoreViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof GamificationStripViewHolder) {
            // The strip view's id becomes the fragment container, so the strip view in the layout
            // needs an id.
            showActivityStrip(GamificationStripViewHolder.getStripView((GamificationStripViewHolder) holder).getId());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof GamificationStripViewHolder) {
            // Finds the strip fragment by the same fixed tag used when it was added. It is removed
            // with state loss allowed, so this still runs after the Activity has saved its state;
            // a context that is not an AppCompatActivity throws here.
            Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager()
                    .findFragmentByTag("ActivityStripFragment");
            if (fragment != null) {
                FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public static class GamificationStripViewHolder extends RecyclerView.ViewHolder {

        private final View stripView;

        GamificationStripViewHolder(View itemView, Context context) {
            super(itemView);
            stripView = itemView.findViewById(ViewIds.gamificationStrip);
        }

        static View getStripView(GamificationStripViewHolder viewHolder) {
            return viewHolder.stripView;
        }
    }

    public ArrayList getArticleList() {
        return articles;
    }

    public void removeAdAt(int position) {

        // The banner check stops a stale position from removing a row that is not an ad. A full
        // refresh follows because every row after it shifts.
        if (articles != null && articles.size() > 0 && ((ModelBabyTeethArticles) (articles.get(position))).isShowDfpBanner()) {
            articles.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setArticles(ArrayList articles) {
        this.articles = articles;
        // The adapter keeps this list object itself and redraws all rows.
        notifyDataSetChanged();
    }

    private void loadNativeAd(AdViewHolder holder, final int position) {
        try {
            // The banner is tied to the row's container, and later renders the fetched ad there.
            AllatorBannerAd allatorBannerAd = new AllatorBannerAd(holder.adContainer, context.getString(StringIds.native_rotating_id), "communityteetharticle", context);
            String rotatingId = context.getString(StringIds.native_rotating_id);
            CustomTemplateAdFetcher customTemplateAdFetcher = new CustomTemplateAdFetcher(context.getString(StringIds.baby_allator_ad_unit_id), rotatingId, "communityteetharticle", 0);
            customTemplateAdFetcher.requestAdOnExecutor(context, new CustomTemplateAdFetcher.AdCallback() {
                @Override
                public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {

                    try {
                        // Reads the ad's "json" text asset and passes it to the banner for
                        // rendering; any failure is printed and the row stays.
                        allatorBannerAd.showNativeAd(holder.adContainer, nativeCustomFormatAd.getText("json").toString(), nativeCustomFormatAd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdFailed(LoadAdError adError) {

                    try {
                        // The container is hidden first, and then the row is removed if the item
                        // at the bound position is still a banner. Exceptions from either step,
                        // such as a position no longer in range, are dropped.
                        holder.adContainer.setVisibility(View.GONE);
                        removeAdAt(position);
                    } catch (Exception e) {
                        ;
                    }
                }

                @Override
                public void onCustomClick3(NativeCustomFormatAd nativeCustomFormatAd, String s, String passId, int textId) {

                }

            });
        } catch (Error e) {
            ;
        }
    }

    private void showActivityStrip(int containerId) {
        Fragment fragment;
        try {
            // The context cast is inside the try, so a context that is not an AppCompatActivity
            // only prints the exception here.
            FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            // Each attach adds a new StripFragment under the tag that onViewDetachedFromWindow
            // looks up to remove it.
            fragment = StripFragment.newInstance("Baby allator tool", "23");

            fragmentTransaction.add(containerId, fragment, "ActivityStripFragment");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Initialize Poll interface
    public void setPollListener(PollView pollListener) {
        this.pollListener = pollListener;
    }

}
