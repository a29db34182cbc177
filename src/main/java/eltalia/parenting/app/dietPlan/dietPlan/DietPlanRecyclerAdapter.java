/*
 * Binds a list of DietPlanArticleModel items as one of three row kinds: poll cards built by
 * PollViewHelper, an activity-strip row that hosts a StripFragment, and article cards.
 * getItemViewType picks the kind for each item, and onCreateViewHolder maps poll types 0–9, the
 * strip type and the article default to holders. Taps on article rows go to ArticleListener, and
 * like and share taps also send analytics. getItemCount rebuilds positionMap on every call, and
 * getMappedPosition reads it. Poll holders receive the presenter and this adapter as
 * PositionListener at creation, so setPresenter has to be called before poll rows are created.
 */
package eltalia.parenting.app.dietPlan.dietPlan;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.config4.UserProfileManager;
import app.poll.presenter.PollView;
import app.poll.presenter.PositionListener;
import app.polls.PollViewHelper;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.utils.Padding;
import eltalia.parenting.network.model.DietPlan.DietPlanArticleModel;

import java.util.ArrayList;
import java.util.Random;

import model.ShareModel;

import org.json.JSONException;
import org.json.JSONObject;

import polls.model.PollData;

import app.address.ImageLoader;

public class DietPlanRecyclerAdapter extends RecyclerView.Adapter implements PositionListener {

    /**
     * This value lies outside the poll view types 0–9 handled in onCreateViewHolder and differs
     * from the article type 33333.
     */
    private static int activityStripViewType = 10001;
    private final String tag = "DietPlanRecyclerAdapter";
    ArticleListener listener;
    private Activity activity;
    /**
     * A raw list; every element is cast to DietPlanArticleModel wherever it is read.
     */
    private ArrayList articles;
    /**
     * This is the same object as this adapter. It is handed to PollViewHelper as the
     * PositionListener for poll rows.
     */
    private DietPlanRecyclerAdapter self;
    private String source;
    /**
     * Set by updateArticles and written into the share parameters as stageId.
     */
    private int stageId;
    PollView presenter;
    String pageType;
    private String analyticsSource;
    Random random;

    /**
     * positionMap has one entry per article and is filled by getItemCount. mappedCount counts the
     * poll items met during that pass.
     */
    int[] positionMap;
    int mappedCount;
    int[] placeholderColors;
    int placeholderColorIndex;

    public DietPlanRecyclerAdapter(Activity activity, ArrayList articles, String source, String pageType, String analyticsSource, ArticleListener listener) {

        this.activity = activity;
        this.articles = articles;
        this.source = source;
        this.listener = listener;
        this.self = this;
        this.pageType = pageType;
        this.analyticsSource = analyticsSource;
        random = new Random();
        // Each article bind picks one of the first 15 colours at random, so this array must hold
        // at least 15 entries.
        placeholderColors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    /**
     * A tap on the card or on Read More fires onArticleClicked and then onArticleChanged with the
     * same position. A tap on like fires onLikeToggled, and only for items not yet liked.
     */
    public interface ArticleListener {


        void onArticleClicked(int pos);

        void onArticleChanged(int position);

        void onLikeToggled(int position);
    }

    public void setPresenter(PollView presenter) {
        this.presenter = presenter;
    }

    /**
     * The argument is a container view id, not an adapter position. A page type of
     * communitydietplan (any case) picks one strip configuration; any other page type picks the
     * other. The "ActivityStripFragment" tag is what onViewDetachedFromWindow uses to find the
     * fragment and remove it.
     */
    private void showActivityStrip(int position) {
        AppCompatActivity aBase = (AppCompatActivity) activity;
        if (pageType.equalsIgnoreCase("communitydietplan")) {
            FragmentManager manager = aBase.getSupportFragmentManager();
            StripFragment stripFragment = StripFragment.newInstance("Diet Plan 6 month +", "27");
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(position, stripFragment, "ActivityStripFragment");
            transaction.commit();
        } else {
            FragmentManager manager = aBase.getSupportFragmentManager();
            StripFragment stripFragment = StripFragment.newInstance("Diet Plan Expecting Moms", "12");
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(position, stripFragment, "ActivityStripFragment");
            transaction.commit();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The poll check comes first, so an item flagged as both poll and strip is shown as a
        // poll. 33333 matches no case in onCreateViewHolder and ends up as an article row.
        if (articles != null && ((DietPlanArticleModel) articles.get(position)).isPolls()) {
            return PollViewHelper.getPollViewType(((DietPlanArticleModel) articles.get(position)).getModelPolls());
        } else if (articles != null && ((DietPlanArticleModel) articles.get(position)).isActivityStrip()) {
            return activityStripViewType;
        } else {
            return 33333;
        }
    }

    @Override
    public int getItemCount() {
        // Non-poll items map to themselves. A poll at i maps to the first later non-poll index j
        // plus the number of polls mapped before it. For [P, A, B]: i=0 finds j=1 and maps to
        // 1+0=1, then A→1 and B→2, giving [1, 1, 2]. A poll with no non-poll item after it keeps
        // the default 0.
        mappedCount = 0;
        positionMap = new int[articles.size()];
        if (articles != null && articles.size() > 0) {
            for (int i = 0; i < articles.size(); i++) {
                if (((DietPlanArticleModel) articles.get(i)).isPolls()) {
                    for (int j = i; j < articles.size(); j++) {
                        if (!((DietPlanArticleModel) articles.get(j)).isPolls()) {
                            positionMap[i] = j + mappedCount;
                            mappedCount++;
                            break;
                        }
                    }
                } else {
                    positionMap[i] = i;
                }
            }
        }
        return articles.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            DietPlanArticleModel articleModel = (DietPlanArticleModel) articles.get(position);

            articleViewHolder.commentView.setText(articleModel.getText());
            articleViewHolder.headingView.setText(articleModel.getTitle());
            // A count of 0 hides the label. A count of 1 shows the plain number with the singular
            // word. Larger counts are abbreviated and use the plural.
            if (articleModel.getLikeCount() > 0) {
                articleViewHolder.likeCountView.setVisibility(View.VISIBLE);
                if (articleModel.getLikeCount() > 1) {
                    articleViewHolder.likeCountView.setText(AppUtils.formatCountAbbreviated(articleModel.getLikeCount()) + " " + activity.getResources().getString(StringIds.comm_diet_plan_likes));
                } else {
                    articleViewHolder.likeCountView.setText(articleModel.getLikeCount() + " " + activity.getResources().getString(StringIds.comm_diet_plan_like));

                }
            } else {
                articleViewHolder.likeCountView.setVisibility(View.GONE);
            }

            // View counts of 1 or less, including 0, use the plain number with the singular word.
            // Only counts above 1 are abbreviated and use the plural.
            if (articleModel.getViewCount() > 1) {

                articleViewHolder.viewCountView.setText(AppUtils.formatCountAbbreviated(articleModel.getViewCount()) + " " + activity.getResources().getString(StringIds.comm_diet_plan_views));
            } else {
                articleViewHolder.viewCountView.setText(articleModel.getViewCount() + " " + activity.getResources().getString(StringIds.comm_diet_plan_view));

            }


            // The container is sized from the image's width-to-height ratio before the image
            // loads; for example, an 800x400 image gives 2.0.
            LayoutUtils.setWidthAndHeightByRatio(activity, articleViewHolder.dietImageContainer, 1, (float) articleModel.getImgWidth() / (float) articleModel.getImgHeight());
            // The placeholder colour is drawn again on every bind, so the same row can show a
            // different colour each time it binds.
            placeholderColorIndex = random.nextInt(15);
            ImageLoader.loadBitmapDrawable(articleModel.getDietPlanImageUrl(), articleViewHolder.dietImageView, new ColorDrawable(placeholderColors[placeholderColorIndex]), tag);

            articleViewHolder.readMoreView.setText(Html.fromHtml("<u>Read More</u>"));


            // The like icon is pink when the item is liked and gray400 otherwise. Both branches
            // set a colour, so recycled rows are reset.
            if (articleModel.isLiked()) {
                articleViewHolder.likeIconView.setTextColor(AppUtils.getColorSafe(activity, ColorResources.comm_pink));
            } else {
                articleViewHolder.likeIconView.setTextColor(AppUtils.getColorSafe(activity, ColorResources.gray400));
            }

        } else if (holder instanceof PollViewHelper.ThankYouViewHolder
                || holder instanceof PollViewHelper.SingleChoiceViewHolder
                || holder instanceof PollViewHelper.TextInputViewHolder
                || holder instanceof PollViewHelper.RatingViewHolder
                || holder instanceof PollViewHelper.ImageViewHolder
                || holder instanceof PollViewHelper.BarChartViewHolder
                || holder instanceof PollViewHelper.ColumnChartViewHolder
                || holder instanceof PollViewHelper.PieChartViewHolder
                || holder instanceof PollViewHelper.RatingResultViewHolder
                || holder instanceof PollViewHelper.ImageResultViewHolder) {
            // PollViewHelper binds every poll holder type from the item's PollData.
            PollData modelPoll = null;
            modelPoll = ((DietPlanArticleModel) articles.get(position)).getModelPolls();
            PollViewHelper.bindPollViewHolder(activity, position, holder, modelPoll);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // View types 0–9 are the poll types. All of them share one Padding with right 6, top 3,
        // left 0 and bottom 6.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                Padding padding = new Padding();
                padding.setRight(6);
                padding.setTop(3);
                padding.setLeft(0);
                padding.setBottom(6);
                holder = PollViewHelper.createViewHolder(presenter, self, activity, null, parent, viewType, true, padding, analyticsSource);
                break;
            default:
                if (viewType == activityStripViewType) {
                    // The layout is inflated with no parent, so the layout attributes on its root
                    // are not applied.
                    View stripView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fpl_activity_strip_holder, null, false);
                    holder = new ActivityStripViewHolder(stripView, parent.getContext());
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_diet_plan_detail, null, false);
                    holder = new ArticleViewHolder(view);
                }
                break;
        }


        return holder;
    }

    /**
     * Each time a strip row attaches, a new StripFragment is added into the row's strip container.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //Activity Strip
        if (holder instanceof ActivityStripViewHolder) {
            showActivityStrip(((ActivityStripViewHolder) holder).stripView.getId());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //Activity Strip
        if (holder instanceof ActivityStripViewHolder) {
            // Only the fragment that findFragmentByTag returns for the shared tag is removed.
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            Fragment aBase = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("ActivityStripFragment");
            if (aBase != null) {
                FragmentTransaction transaction = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                transaction.remove(aBase);
                transaction.commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void onPositionChanged(int position) {
        // Poll views call this through PositionListener. It flips the poll's description-expanded
        // flag and rebinds that row.
        if (articles != null && (articles.size() >= position) && ((DietPlanArticleModel) articles.get(position)).getModelPolls() != null) {
            ((DietPlanArticleModel) articles.get(position)).getModelPolls().setIsPollDescriptionExpanded(!((DietPlanArticleModel) articles.get(position)).getModelPolls().getIsPollDescriptionExpanded());
            notifyItemChanged(position);
        }
    }

    /**
     * Views of one article card. It handles taps on Read More, like and share itself, and sets a
     * separate listener for taps on the card body.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout clickableView;
        TextView headingView;
        TextView commentView;
        TextView readMoreView;
        TextView viewCountView;
        TextView likeCountView;
        TextView likeIconView;
        LinearLayout shareView;
        ImageView dietImageView;
        RelativeLayout dietImageContainer;
        CardView cardView;

        public ArticleViewHolder(final View itemView) {
            super(itemView);
            clickableView = (LinearLayout) itemView.findViewById(ViewIds.llClickableView);
            headingView = (TextView) itemView.findViewById(ViewIds.tvHeading);
            commentView = (TextView) itemView.findViewById(ViewIds.tvComment);
            readMoreView = (TextView) itemView.findViewById(ViewIds.tvCommentReadMoreOrLess);
            viewCountView = (TextView) itemView.findViewById(ViewIds.tvViewCount);
            likeCountView = (TextView) itemView.findViewById(ViewIds.tvLikeCount);
            likeIconView = (TextView) itemView.findViewById(ViewIds.ivLike);

            shareView = (LinearLayout) itemView.findViewById(ViewIds.llShareAction);
            dietImageView = (ImageView) itemView.findViewById(ViewIds.ivDietImage);
            dietImageContainer = (RelativeLayout) itemView.findViewById(ViewIds.rlDietImage);
            cardView = (CardView) itemView.findViewById(ViewIds.cardView);
            // Taps on the card body report the adapter position to both callbacks. This path
            // assumes listener is not null.
            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onArticleClicked(getAdapterPosition());
                    listener.onArticleChanged(getAdapterPosition());
                }
            });
            readMoreView.setOnClickListener(this);
            likeIconView.setOnClickListener(this);
            shareView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            // Read More acts only for a valid position with a listener set. It flips the model's
            // textExpanded flag, sends analytics with failures caught, and then notifies the
            // listener. notifyItemChanged runs even when the guard fails.
            if (viewId == ViewIds.tvCommentReadMoreOrLess) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null) {
                    DietPlanArticleModel obj = (DietPlanArticleModel) (articles.get(pos));
                    obj.setTextExpanded(!obj.isTextExpanded()); //Changing expand state of the view.

                    try {
                        AnalyticsEvents2.sendDpHomepageAction(activity, "read more click", obj.getTitle(), "", obj.getStageName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.onArticleClicked(pos);
                    listener.onArticleChanged(pos);


                }
                notifyItemChanged(getAdapterPosition());

            } else if (viewId == ViewIds.llShareAction) {


                // A communitydietplan page builds ShareModel type 15 and uses the stage name as
                // the stage id. Any other page builds type 18, adds moduleType momdietplan, and
                // keeps only the digits of the stage name, so "Week 12" becomes "12". The stageId
                // in the parameters is the one last given to updateArticles.
                String strArticleUrl = "";

                ShareModel shareModel = null;
                JSONObject jsonShare = null;

                if (pageType.equalsIgnoreCase("communitydietplan")) {
                    //For community diet plan
                    strArticleUrl = ((DietPlanArticleModel) articles.get(getAdapterPosition())).getDietPlanUrl();

                    shareModel = new ShareModel(15, strArticleUrl, null);

                    jsonShare = new JSONObject();
                    try {
                        jsonShare.put("stageId", stageId);
                        jsonShare.put("articleId", ((DietPlanArticleModel) articles.get(getAdapterPosition())).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    shareModel.setStageId((((DietPlanArticleModel) articles.get(getAdapterPosition())).getStageName()) + "");
                } else {
                    //For Pregnancy Diet Plan
                    strArticleUrl = ((DietPlanArticleModel) articles.get(getAdapterPosition())).getDietPlanUrl();

                    shareModel = new ShareModel(18, strArticleUrl, null);


                    jsonShare = new JSONObject();
                    try {
                        jsonShare.put("stageId", stageId);
                        jsonShare.put("articleId", ((DietPlanArticleModel) articles.get(getAdapterPosition())).getId());
                        jsonShare.put("moduleType", "momdietplan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String weekCount = ((DietPlanArticleModel) articles.get(getAdapterPosition())).getStageName();
                    shareModel.setStageId((weekCount.replaceAll("[^\\d]", "")) + "");
                }


                // Both branches then attach the JSON parameters, the article URL and the article
                // id before the share is opened.
                shareModel.setParamFromJson(jsonShare);
                shareModel.setArticleUrl(strArticleUrl);
                shareModel.setContentId(((DietPlanArticleModel) articles.get(getAdapterPosition())).getId());

                IntentUtils.openShare(activity, shareModel);

                // Share analytics are sent only when the host is a DietPlanActivity. A non-empty
                // childId is parsed to an int to look up the child's name. A parse failure falls
                // into the catch, so the share itself has already happened.
                try {
                    if (activity instanceof DietPlanActivity) {
                        boolean isELCEvent = pageType.equalsIgnoreCase("communitydietplan") ? true : false;

                        DietPlanArticleModel objShareEventModel = (DietPlanArticleModel) articles.get(getAdapterPosition());
                        if (((DietPlanActivity) activity).childId != null && ((DietPlanActivity) activity).childId.length() > 0) {
                            AnalyticsEvents2.sendDietPlanArticleShare(activity, objShareEventModel.getId(), 0, "", "", 0,
                                    ((DietPlanActivity) activity).childId, ((DietPlanActivity) activity).getChildNameById(Integer.parseInt(((DietPlanActivity) activity).childId)), isELCEvent);
                        } else {
                            AnalyticsEvents2.sendDietPlanArticleShare(activity, objShareEventModel.getId(), 0, "", "", 0, "", "", isELCEvent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (viewId == ViewIds.ivLike) {

                // Already-liked items ignore the tap, so this handler never unlikes. For an
                // unliked item, analytics are sent only when the network is up and the profile is
                // complete. onLikeToggled is called either way.
                if (!((DietPlanArticleModel) articles.get(getAdapterPosition())).isLiked()) {

                    if (AppUtils.isNetworkConnected(activity)) {
                        if (UserProfileManager.getInstance(activity).isProfileComplete()) {

                            boolean isELCEvent = pageType.equalsIgnoreCase("communitydietplan") ? true : false;
                            //Analytics :
                            try {
                                // The DietPlanActivity cast sits inside the try, so another host
                                // activity only skips the analytics.
                                if (((DietPlanActivity) activity).childId != null && ((DietPlanActivity) activity).childId.length() > 0) {
                                    AnalyticsEvents2.sendDietPlanArticleLikeEvent(activity,
                                            ((DietPlanArticleModel) articles.get(getAdapterPosition())).getId(), 0, "", "", 0, ((DietPlanActivity) activity).childId, ((DietPlanActivity) activity).getChildNameById(Integer.parseInt(((DietPlanActivity) activity).childId)), isELCEvent);
                                } else {
                                    AnalyticsEvents2.sendPregnantMothersDietArticleLike(activity,
                                            ((DietPlanArticleModel) articles.get(getAdapterPosition())).getId(),
                                            ((DietPlanArticleModel) articles.get(getAdapterPosition())).getTitle(),
                                            ((DietPlanArticleModel) articles.get(getAdapterPosition())).getLikeCount() + "",
                                            ((DietPlanArticleModel) articles.get(getAdapterPosition())).getViewCount() + "",
                                            ((DietPlanArticleModel) articles.get(getAdapterPosition())).getStageName(),
                                            isELCEvent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    listener.onLikeToggled(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Keeps the strip container view. Its id is the container id that showActivityStrip adds the
     * fragment into.
     */
    public static class ActivityStripViewHolder extends RecyclerView.ViewHolder {
        private final View stripView;

        ActivityStripViewHolder(View view, Context context) {
            super(view);

            stripView = view.findViewById(ViewIds.gamificationStrip);
        }
    }

    /**
     * Returns the entry built by the last getItemCount call. Until that call has filled a
     * non-empty map, the position is returned unchanged. The index is not bounds-checked.
     */
    public int getMappedPosition(int position) {
        if (positionMap != null && positionMap.length > 0) {
            return positionMap[position];
        }
        return position;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Replaces the list and the stage id used in share parameters. The full rebind makes
     * RecyclerView call getItemCount again, which rebuilds positionMap.
     */
    public void updateArticles(ArrayList articles, int stageId) {
        this.articles = articles;
        this.stageId = stageId;
        notifyDataSetChanged();
    }
}
