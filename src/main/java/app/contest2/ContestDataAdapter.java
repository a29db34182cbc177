/*
 * Feeds a RecyclerView with a list of ModelMemoryContest items. Flags on each item turn it into a
 * banner, activity strip, video ad, sort spinner, empty-state message, poll card or ordinary
 * contest card. getItemViewType turns those flags into an integer type, onCreateViewHolder builds
 * the holder for that type, and onBindViewHolder picks its branch by the holder's class, so the
 * three must stay in step. setContests replaces the whole list, and currentContest is overwritten
 * on every bind. Contest-card taps and the sort dialog report to OnContestActionListener and ad
 * clicks to OnStripActionListener, and the adapter passes itself to video ad and poll holders as
 * their listener.
 */
package app.contest2;

import app.community.VideoAdViewHolder;
import app.community.contest.Banner;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.ads.CustomTemplateAdFetcher;
import app.analytics2.EventTracker;
import app.commonresources.CommonStringIds;
import app.config4.QueryScreen;
import app.config4.UserProfileManager;
import app.poll.presenter.PollView;
import app.poll.presenter.PositionListener;
import app.polls.PollViewHelper;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import polls.model.PollData;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.community.CommunityMyQnAParentModel;
import eltalia.parenting.app.utils.Padding;
import eltalia.parenting.app.view.CommunityHomePageBannerView;
import eltalia.parenting.network.model.memory_contest.ModelMemoryContest;

import java.util.ArrayList;
import java.util.Random;

public class ContestDataAdapter extends RecyclerView.Adapter implements VideoAdViewHolder.AdActionListener, PositionListener {
    /**
     * Static, so every adapter instance shares it. It must differ from the other type codes and
     * from the poll types 0 to 9, or onCreateViewHolder builds the wrong holder for the item.
     */
    private static int activityStripViewType = 10001; // view type of the activity strip
    public final String logTag = "ContestDataAdapter";
    public RecyclerView recyclerView;
    /**
     * Raw list: every read casts an element to ModelMemoryContest, so any other element type
     * throws ClassCastException during type lookup or binding.
     */
    public ArrayList contests;
    public OnContestActionListener listener;
    public Context context;
    /**
     * Taken from the UserProfileManager singleton for the context given to the constructor.
     */
    public UserProfileManager dataManager;
    public QueryScreen adLoader;
    /**
     * Replaced at the start of each onBindViewHolder call, so it only describes the item being
     * bound during that call and not any particular row afterwards.
     */
    public ModelMemoryContest currentContest;
    public CommunityMyQnAParentModel communityModel;
    public OnStripActionListener stripListener;
    Random random;
    /**
     * Index into placeHolderColors, drawn again for each contest card that is bound.
     */
    int colorIndex;
    int[] placeHolderColors;
    /**
     * These three type codes are public and mutable; changing one here also changes what
     * getItemViewType returns and what onCreateViewHolder matches, so they must stay distinct from
     * each other and from the fixed codes.
     */
    public int spinnerViewType = 111;
    public int contestViewType = 112;
    public int noDataViewType = 333;
    /**
     * Stays null until setPollListener is called. Each poll holder receives the value current when
     * that holder is created, so call setPollListener before the first poll row is laid out.
     */
    PollView pollListener;
    /**
     * Pipe-separated screen label. It is passed to every poll holder and attached to every
     * sort-dialog tracking event.
     */
    private String screenName = "Contests and Winners|Contests|Community";

    /**
     * Stores the two listeners and the ad loader, and reads the placeholder color array once, so
     * the context must have its resources available here.
     */
    public ContestDataAdapter(OnContestActionListener listener, Context context, QueryScreen adLoader, OnStripActionListener stripListener) {

        this.listener = listener;
        this.context = context;
        this.adLoader = adLoader;
        dataManager = UserProfileManager.getInstance(context);
        this.stripListener = stripListener;
        random = new Random();
        // The contest card picks an index from 0 to 14, so this array needs at least 15 entries.
        placeHolderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);

    }

    /**
     * Removes the entry at the given position from communityModel's list and redraws everything.
     * It only acts when communityModel is set and its list is non-empty, and the position must be
     * a valid index in that list. The contests list is not touched.
     */
    @Override
    public void onAdFallback(int position) {
        if (communityModel != null) {
            if (communityModel.getMyQnAModels().size() > 0) {
                communityModel.getMyQnAModels().remove(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns 0 for both a null list and an empty one, so onBindViewHolder and getItemViewType are
     * never asked for a position while contests is null.
     */
    @Override
    public int getItemCount() {
        if (contests != null && contests.size() > 0) {
            return contests.size();
        } else {
            return 0;
        }
    }

    /**
     * The first matching flag wins. An item flagged both as a video and as a poll, for example,
     * gets the video type. Reordering these checks changes which holder such items receive.
     */
    @Override
    public int getItemViewType(int position) {

        if (contests != null && ((ModelMemoryContest) contests.get(position)).isDfpPageType()) {
            return 11111;
        } else if (contests != null && ((ModelMemoryContest) contests.get(position)).isActivityStrip()) {
            return activityStripViewType;
        } else if (contests != null && ((ModelMemoryContest) contests.get(position)).isVideo()) {
            return 66666;
        } else if (contests != null && ((ModelMemoryContest) contests.get(position)).isSpinnerView()) {
            return spinnerViewType;
        } else if (contests != null && ((ModelMemoryContest) contests.get(position)).isNoData()) {
            return noDataViewType;
        } else if (contests != null && ((ModelMemoryContest) contests.get(position)).isPolls()) {
            // The poll helper's type is used directly. onCreateViewHolder only builds poll holders
            // for types 0 to 9, so any other value falls through to a contest card.
            return PollViewHelper.getPollViewType(((ModelMemoryContest) contests.get(position)).getModelPolls());
        } else {
            // Any item with none of the flags becomes an ordinary contest card, and binding it
            // needs a non-empty banner list.
            return 33333;
        }


    }

    /**
     * Passes the ad click and all its arguments unchanged to the strip listener, so stripListener
     * must be non-null once video ads are shown.
     */
    @Override
    public void onAdClick(String landingPageURL, String refId, String act_type, String act_val, int pos) {
        stripListener.onStripItemClicked(landingPageURL, refId, act_type, act_val, pos);
    }

    /**
     * Flips the poll description's expanded flag for the item at this position and rebinds only
     * that row. Items without poll data are left alone.
     */
    @Override
    public void onPositionChanged(int position) {
        if (contests != null && contests.size() >= position && contests.size() >= position && ((ModelMemoryContest) contests.get(position)).getModelPolls() != null) {
            ((ModelMemoryContest) contests.get(position)).getModelPolls().setIsPollDescriptionExpanded(!((ModelMemoryContest) contests.get(position)).getModelPolls().getIsPollDescriptionExpanded());
            notifyItemChanged(position);
        }
    }

    /**
     * Callbacks for contest-card taps and the sort dialog. Each callback receives the adapter
     * position of the row that was tapped.
     */
    public interface OnContestActionListener {
        void onContestClicked(int position);

        void onShareClicked(int position);

        void onBottomActionClicked(int position);

        void onLeaderboardClicked(int position);

        /**
         * true when the user picked past contests, false when the user picked active ones.
         */
        void onSortChanged(boolean isPast);
    }

    public interface OnStripActionListener {
        void onStripItemClicked(String landingPageURL, String refId, String act_type, String act_val, int position);
    }

    /**
     * Returns the adapter's own list reference. Changes made through it reach the adapter only
     * after the caller sends a notify call.
     */
    public ArrayList getContests() {
        return contests;
    }

    /**
     * Keeps the RecyclerView this adapter is attached to in the public recyclerView field.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Safe to index because getItemCount reports 0 whenever contests is null. currentContest
        // is set first because the branches below read it instead of the local variable.
        final ModelMemoryContest contest = (ModelMemoryContest) contests.get(position);
        currentContest = contest;

        // Dispatch is by holder class, so each holder created in onCreateViewHolder must reach
        // exactly one branch here. Any holder not matched earlier is cast to ContestViewHolder.
        if (holder instanceof BannerViewHolder) {

            ((BannerViewHolder) holder).bannerView.bindBanner(null, 750, 650, 0, "Top Banners");


        } else if (holder instanceof ActivityStripViewHolder) {


        } else if (holder instanceof VideoAdViewHolder) {
            VideoAdViewHolder videoAdViewHolder = (VideoAdViewHolder) holder;
            // A loaded ad response is shown full width with wrap-content height. It is re-applied
            // on every bind because a recycled holder may have been collapsed to zero size.
            if (contest.getAdResppnse() != null) {

                videoAdViewHolder.adLayout.setVisibility(View.VISIBLE);
                videoAdViewHolder.adLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                videoAdViewHolder.bindAd(currentContest.getAdResppnse(), position);


            } else {
                // on error code 2 or 3 the ad is requested again through a custom template
                if (currentContest.getAdErrorCode() == 2 ||
                        currentContest.getAdErrorCode() == 3) {

                    // The view is collapsed to 0 by 0 so the row takes no space while the
                    // replacement ad loads into this same holder.
                    videoAdViewHolder.adLayout.setVisibility(View.GONE);
                    videoAdViewHolder.adLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));

                    // The fallback request reuses the item's ad unit id and the current position.
                    // The fetcher is given the holder so it can fill it when the ad arrives.
                    CustomTemplateAdFetcher customTemplateAdFetcher = new CustomTemplateAdFetcher(currentContest.getDfpAdUnitId(), context.getString(CommonStringIds.native_artical_id), "communityparentingqueries", position);
                    customTemplateAdFetcher.requestAd(context, videoAdViewHolder);

                } else {
                    // Any other error code hides the row with zero size and makes no further
                    // request.
                    videoAdViewHolder.adLayout.setVisibility(View.GONE);
                    videoAdViewHolder.adLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }

            }

        } else if (holder instanceof SpinnerViewHolder) {
            SpinnerViewHolder spinnerViewHolder = (SpinnerViewHolder) holder;
            // Spinner type 1 shows the active-contest label. Every other value, 0 included, shows
            // the past-contest label.
            if (contest.getSpinnerType() == 1) {
                spinnerViewHolder.selectedText.setText(context.getString(StringIds.comm_contest_active_contest));
            } else {
                spinnerViewHolder.selectedText.setText(context.getString(StringIds.comm_contest_past_contest));
            }

        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // contest and currentContest are the same object here, so the past-contest message
            // depends only on that item's isPast flag.
            if (contest.isNoData() && currentContest.isPast()) {
                emptyViewHolder.noResultsText.setText(context.getString(StringIds.noPastContestMsg));
            } else {
                emptyViewHolder.noResultsText.setText(context.getString(StringIds.comm_contest_no_contest_msg));
            }

        } else if (holder instanceof PollViewHelper.ThankYouViewHolder ||
                holder instanceof PollViewHelper.SingleChoiceViewHolder ||
                holder instanceof PollViewHelper.TextInputViewHolder ||
                holder instanceof PollViewHelper.RatingViewHolder ||
                holder instanceof PollViewHelper.ImageViewHolder ||
                holder instanceof PollViewHelper.BarChartViewHolder ||
                holder instanceof PollViewHelper.ColumnChartViewHolder ||
                holder instanceof PollViewHelper.PieChartViewHolder ||
                holder instanceof PollViewHelper.RatingResultViewHolder ||
                holder instanceof PollViewHelper.ImageResultViewHolder) {

            // Every poll holder class goes through one shared binder, which receives the item's
            // poll data and position.
            PollData model = contest.getModelPolls();
            PollViewHelper.bindPollViewHolder(context, position, holder, model);

        } else {
            final ContestViewHolder contestViewHolder = (ContestViewHolder) holder;
            // The aspect ratio comes from the first banner, with a float cast so an integer
            // division does not truncate it. For example, 1200 by 800 gives 1.5 rather than 1. The
            // banner list must be non-empty and its height non-zero.
            LayoutUtils.setWidthAndHeightByRatio(contestViewHolder.contestImage.getContext(),
                    contestViewHolder.contestImage, 1.048f,
                    (float) currentContest.getBanner().get(0).getWidth() / currentContest.getBanner().get(0).getHeight());
            // nextInt(15) returns 0 to 14, giving a new random placeholder color each time the
            // card is bound.
            colorIndex = random.nextInt(15);
            ImageLoader.loadImageWithColorPlaceholder(contestViewHolder.contestImage.getContext(),
                    currentContest.getBanner().get(0).getImageUrl(),
                    contestViewHolder.contestImage,
                    new ColorDrawable(placeHolderColors[colorIndex]), TrackingScreen.OTHER, "ContestDataAdapter");
            contestViewHolder.titleText.setText(currentContest.getTitle());
            contestViewHolder.descriptionText.setText(currentContest.getDescription());
            // The clamp and the read-more link are reset first, so a recycled holder does not keep
            // the two-line limit of its previous item before the new text is measured.
            contestViewHolder.descriptionText.setMaxLines(Integer.MAX_VALUE);
            contestViewHolder.readMoreText.setVisibility(View.GONE);

            // the line count is only known after layout, so check it a little later
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // After the 50 ms delay, a description longer than two lines is cut to two and
                    // an underlined read-more link is shown. Otherwise the link stays hidden. The
                    // runnable uses the holder captured at bind time, so it checks whatever text
                    // that holder shows when it runs.
                    if (contestViewHolder.descriptionText.getLineCount() > 2) {
                        contestViewHolder.descriptionText.setMaxLines(2);
                        contestViewHolder.readMoreText.setVisibility(View.VISIBLE);
                        contestViewHolder.readMoreText.setText(Html.fromHtml("<u>" + context.getString(StringIds.readmore) + "</u>"));
                    } else {
                        if (contestViewHolder.descriptionText.getLineCount() <= 2) {
                            contestViewHolder.readMoreText.setVisibility(View.GONE);
                        }
                    }
                }
            }, 50);


            // Start and end dates are each formatted and joined with a spaced dash.
            contestViewHolder.periodText.setText(AppUtils.formatIsoDateTime(currentContest.getStartDate()) +
                    " - " + AppUtils.formatIsoDateTime(currentContest.getEndDate()));

            contestViewHolder.resultDateText.setText(AppUtils.formatIsoDateTime(currentContest.getResultDate()));

            // Only an isActive value of exactly 1 counts as in progress. null, 0 or any other
            // value falls to the closed styling.
            if (currentContest != null && currentContest.getIsActive() != null && currentContest.getIsActive() == 1) {
                contestViewHolder.statusText.setTextColor(context.getColor(ColorResources.green500));
                contestViewHolder.dotView.setVisibility(View.VISIBLE);
                contestViewHolder.statusText.setText(context.getString(StringIds.comm_contest_In_progess));
                //FOMO_textView text
                contestViewHolder.fomoText.setVisibility(View.VISIBLE);
                contestViewHolder.fomoText.setText(currentContest.getShowMsg());


            } else {
                contestViewHolder.statusText.setTextColor(context.getColor(ColorResources.red300));
                contestViewHolder.dotView.setVisibility(View.GONE);
                contestViewHolder.statusText.setText(context.getString(StringIds.comm_contest_txt_closed));
                contestViewHolder.fomoText.setVisibility(View.GONE);
                // The message is still set while hidden, so the view always holds the current
                // item's text.
                contestViewHolder.fomoText.setText(currentContest.getShowMsg());
            }

            // bottom action layout
            if (currentContest.getIsActive() == null || currentContest.getIsActive() == 0) {
                // A null or 0 isActive means the button offers winners and the edit icon is
                // hidden. Any other non-null value, not just 1, takes the participation path.
                contestViewHolder.actionButton.setText(context.getString(StringIds.comm_contest_view_winners));
                contestViewHolder.editIcon.setVisibility(View.GONE);
            } else {
                contestViewHolder.editIcon.setVisibility(View.VISIBLE);
                // getType must be non-null for active items. The comparison ignores case, and only
                // this type gets the upload icon and upload wording.
                if (currentContest.getType().equalsIgnoreCase("communitypostmemory")) {
                    contestViewHolder.editIcon.setText(Html.fromHtml(context.getResources().getString(StringIds.comm_upload)));
                    // The video flag only chooses between the two upload labels.
                    if (currentContest.isContestVideo()) {
                        contestViewHolder.actionButton.setText(context.getString(StringIds.upload_video));
                    } else {
                        contestViewHolder.actionButton.setText(context.getString(StringIds.upload_photo));
                    }
                } else {
                    // All other contest types get the pencil icon and the participate label.
                    contestViewHolder.editIcon.setText(Html.fromHtml(context.getResources().getString(StringIds.comm_edit_pencil)));
                    contestViewHolder.actionButton.setText(context.getString(StringIds.participate_now));
                }

            }
            // leaderboard or view entries
            if (currentContest.getIsWinnerbased() == 1) { // leaderboard
                // Passes a string resource id, so TextView resolves the text from resources. Only
                // a value of 1 selects the leaderboard label.
                contestViewHolder.leaderboardActionText.setText(StringIds.comm_contest_leaderboard_view_leaderboard);
            } else {
                contestViewHolder.leaderboardActionText.setText(StringIds.comm_contest_leaderboard_viewentries);
            }
        }
    }

    /**
     * Builds the holder for a type returned by getItemViewType. Each type code matched here must
     * equal the value produced there.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // One params object per call. Each branch below either adjusts its margins and assigns it
        // to the view, or leaves it unused.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        RecyclerView.ViewHolder mViewHolder = null;


        if (viewType == 11111) {

            CommunityHomePageBannerView communityHomePageBannerView = new CommunityHomePageBannerView(context);

            // The banner view is reloaded before being wrapped, so the holder starts with
            // populated child views.
            communityHomePageBannerView.reloadViews();

            mViewHolder = new BannerViewHolder(communityHomePageBannerView);
        } else if (viewType == activityStripViewType) {

            // Inflated without a parent and without the shared params, so the strip row keeps the
            // inflater's default layout params.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    LayoutIds.fpl_activity_strip_holder,
                    null);
            mViewHolder = new ActivityStripViewHolder(view, viewGroup.getContext());
        } else if (viewType == 66666) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    LayoutIds.custom_dfp_video,
                    null);
            view.setLayoutParams(params);
            // The adapter passes itself as the ad action listener, so ad clicks and fallbacks come
            // back to onAdClick and onAdFallback.
            mViewHolder = new VideoAdViewHolder(view, context, this);

        } else if (viewType == spinnerViewType) {

            View view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    LayoutIds.item_contest_spinner_layout,
                    null);
            // Converts 10 dp to pixels for this density and uses it as the left and right margin
            // of the spinner row.
            params.setMargins((int) AppUtils.dpToPxByDensity(viewGroup.getContext(), 10), 0, (int) AppUtils.dpToPxByDensity(viewGroup.getContext(), 10), 0);
            view.setLayoutParams(params);
            mViewHolder = new SpinnerViewHolder(view, viewGroup.getContext());

        } else if (viewType == noDataViewType) {
            View view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    LayoutIds.contest_empty_view,
                    null);
            // The empty-state row uses the same 10 dp side margins as the spinner row.
            params.setMargins((int) AppUtils.dpToPxByDensity(viewGroup.getContext(), 10), 0, (int) AppUtils.dpToPxByDensity(viewGroup.getContext(), 10), 0);
            view.setLayoutParams(params);
            mViewHolder = new EmptyViewHolder(view, viewGroup.getContext());
        } else if (viewType == 0 ||
                viewType == 1 ||
                viewType == 2 ||
                viewType == 3 ||
                viewType == 4 ||
                viewType == 5 ||
                viewType == 6 ||
                viewType == 7 ||
                viewType == 8 ||
                viewType == 9) {

            // Right and bottom padding of 8, with none on the left or top, is passed to every poll
            // card created by this adapter.
            Padding padding = new Padding();
            padding.setRight(8);
            padding.setTop(0);
            padding.setLeft(0);
            padding.setBottom(8);

            // The poll holder receives the PollView set so far, this adapter as its position
            // listener, and screenName for tracking.
            mViewHolder = PollViewHelper.createViewHolder(pollListener, this, context, null, viewGroup, viewType, true, padding, screenName);

        } else {
            View view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    LayoutIds.item_contest_layout,
                    null);
            // Contest cards use a narrower 6 dp side margin than the spinner and empty rows.
            params.setMargins((int) AppUtils.dpToPxByDensity(viewGroup.getContext(), 6), 0, (int) AppUtils.dpToPxByDensity(viewGroup.getContext(), 6), 0);
            view.setLayoutParams(params);
            mViewHolder = new ContestViewHolder(view, viewGroup.getContext());
        }

        // Never null, because the final else always creates a contest holder.
        return mViewHolder;

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof ActivityStripViewHolder) {


        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Replaces the whole list reference and redraws every row. Passing null or an empty list shows
     * nothing.
     */
    public void setContests(ArrayList contests) {
        this.contests = contests;
        notifyDataSetChanged();
    }

    /**
     * Affects only poll holders created after this call.
     */
    public void setPollListener(PollView view) {
        pollListener = view;
    }

    /**
     * Static holder for the activity strip row. It looks up the strip view once when created, and
     * onBindViewHolder sets nothing on it.
     */
    public static class ActivityStripViewHolder extends RecyclerView.ViewHolder {
        private final View stripView;

        ActivityStripViewHolder(View itemView, Context mContext) {

            super(itemView);

            stripView = itemView.findViewById(ViewIds.gamificationStrip);

        }
    }


    /**
     * Wraps a CommunityHomePageBannerView directly, with the view itself as the row.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public CommunityHomePageBannerView bannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);

            // The cast requires the item view to be a CommunityHomePageBannerView, as
            // onCreateViewHolder supplies.
            bannerView = (CommunityHomePageBannerView) itemView;
        }
    }

    /**
     * Shows the current sort choice. A tap opens a dialog that switches the list between active
     * and past contests.
     */
    public class SpinnerViewHolder extends RecyclerView.ViewHolder {
        private final TextView selectedText;
        private RelativeLayout spinnerLayout;

        public SpinnerViewHolder(View view, Context itemContext) {
            super(view);
            spinnerLayout = view.findViewById(ViewIds.llSpinner);
            selectedText = view.findViewById(ViewIds.tvSelected);

            // The dialog is built on each tap, so its radio state is always read from the item at
            // the holder's current position.
            spinnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog = new Dialog(context);
                    // Transparent window background with no title, so only the custom layout is
                    // visible.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(LayoutIds.layout_contest_spinner);

                    final TextView pastText = dialog.findViewById(ViewIds.tvPast);
                    final TextView activeText = dialog.findViewById(ViewIds.tvActive);
                    final IconFontFace pastIcon = dialog.findViewById(ViewIds.tvPastIcon);
                    final IconFontFace activeIcon = dialog.findViewById(ViewIds.tvActiveIcon);
                    RelativeLayout pastLayout = dialog.findViewById(ViewIds.rlPastContest);
                    RelativeLayout activeLayout = dialog.findViewById(ViewIds.rlActiveContest);

                    // The item's spinner type sets the initial radio state: 1 marks active as
                    // selected, any other value marks past. The open event is tracked the same way
                    // in both cases.
                    if (((ModelMemoryContest) contests.get(getAdapterPosition())).getSpinnerType() == 1) {
                        activeIcon.setText(context.getResources().getString(StringIds.comm_radio_button_selected));
                        activeText.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
                        activeIcon.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
                        pastIcon.setText(context.getResources().getString(StringIds.comm_radio_button_unselected));
                        pastText.setTextColor(context.getResources().getColor(ColorResources.gray700));
                        pastIcon.setTextColor(context.getResources().getColor(ColorResources.gray500));
                        EventTracker.trackContestPage("Sort By", "Open", screenName);

                    } else {
                        pastIcon.setText(context.getResources().getString(StringIds.comm_radio_button_selected));
                        pastText.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
                        pastIcon.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
                        activeIcon.setText(context.getResources().getString(StringIds.comm_radio_button_unselected));
                        activeText.setTextColor(context.getResources().getColor(ColorResources.gray700));
                        activeIcon.setTextColor(context.getResources().getColor(ColorResources.gray500));
                        EventTracker.trackContestPage("Sort By", "Open", screenName);

                    }


                    // Choosing active updates the radio styling, stores spinner type 1 on the
                    // item, then reports the change.
                    activeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activeIcon.setText(context.getResources().getString(StringIds.comm_radio_button_selected));
                            activeText.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
                            activeIcon.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
                            pastIcon.setText(context.getResources().getString(StringIds.comm_radio_button_unselected));
                            pastText.setTextColor(context.getResources().getColor(ColorResources.gray500));
                            pastIcon.setTextColor(context.getResources().getColor(ColorResources.gray500));
                            ((ModelMemoryContest) contests.get(getAdapterPosition())).setSpinnerType(1);


                            // The 200 ms delay leaves the new selection visible briefly before the
                            // dialog closes and the listener reloads the list.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    // false here means the active sort was chosen.
                                    listener.onSortChanged(false);
                                }
                            }, 200);

                            EventTracker.trackContestPage("Sort By", "Apply|Active Contest", screenName);

                        }
                    });

                    // Mirror of the active handler: stores spinner type 0 and reports isPast as
                    // true.
                    pastLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pastIcon.setText(context.getResources().getString(StringIds.comm_radio_button_selected));
                            pastText.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
                            pastIcon.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
                            activeIcon.setText(context.getResources().getString(StringIds.comm_radio_button_unselected));
                            activeText.setTextColor(context.getResources().getColor(ColorResources.gray500));
                            activeIcon.setTextColor(context.getResources().getColor(ColorResources.gray500));
                            ((ModelMemoryContest) contests.get(getAdapterPosition())).setSpinnerType(0);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    // true here means the past sort was chosen.
                                    listener.onSortChanged(true);
                                }
                            }, 200);

                            EventTracker.trackContestPage("Sort By", "Apply|Past Contest", screenName);

                        }
                    });

                    // Nothing is shown until every view and click handler above is set up.
                    dialog.show();
                }
            });
        }
    }

    /**
     * Holds the empty-state message, which onBindViewHolder fills based on the item's past flag.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final TextView noResultsText;

        public EmptyViewHolder(View view, Context context) {
            super(view);
            noResultsText = view.findViewById(ViewIds.tvNoResults);
        }
    }

    /**
     * Holder for an ordinary contest card. The holder itself is the click listener for its five
     * tappable areas.
     */
    public class ContestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleText, periodText, resultDateText, statusText, knowMoreText,
                actionButton, editIcon, leaderboardActionText, fomoText, readMoreText;
        private TextView descriptionText;
        private View dotView;
        private ImageView contestImage;
        private LinearLayout containerLayout, bottomActionLayout, leaderboardLayout, shareLayout;

        public ContestViewHolder(View view, Context context) {
            super(view);
            titleText = view.findViewById(ViewIds.tvContestTitle);
            descriptionText = view.findViewById(ViewIds.tvContestDescription);
            periodText = view.findViewById(ViewIds.tvContestPeriodValue);
            resultDateText = view.findViewById(ViewIds.tvContestResultDate);
            statusText = view.findViewById(ViewIds.tvContestStatus);
            knowMoreText = view.findViewById(ViewIds.tvKnowMore);
            dotView = view.findViewById(ViewIds.viewContestDot);
            contestImage = view.findViewById(ViewIds.ivContestImage);
            containerLayout = view.findViewById(ViewIds.llContestContainer);
            bottomActionLayout = view.findViewById(ViewIds.llBottomAction);
            actionButton = view.findViewById(ViewIds.tvActionButton);
            editIcon = view.findViewById(ViewIds.tvEditIcon);
            fomoText = view.findViewById(ViewIds.FOMO_textView);
            leaderboardActionText = view.findViewById(ViewIds.tvActionButton_view_leadboard);
            readMoreText = view.findViewById(ViewIds.tvReadMoreLess);

            // The container and the know-more text are separate targets but both report
            // onContestClicked.
            containerLayout.setOnClickListener(this);
            knowMoreText.setOnClickListener(this);
            bottomActionLayout.setOnClickListener(this);

            leaderboardLayout = view.findViewById(ViewIds.llBottomAction_view_leadboard);
            leaderboardLayout.setOnClickListener(this);

            // Despite the name, this is a LinearLayout looked up by the share id, and taps on it
            // report onShareClicked.
            shareLayout = view.findViewById(ViewIds.tvContestShare);
            shareLayout.setOnClickListener(this);

        }

        /**
         * Routes each tap by view id to one listener method, passing the position the holder has
         * at tap time. Taps from views not listed below do nothing.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == ViewIds.llContestContainer) {
                listener.onContestClicked(getAdapterPosition());

            } else if (view.getId() == ViewIds.llBottomAction) {
                listener.onBottomActionClicked(getAdapterPosition());

            } else if (view.getId() == ViewIds.tvKnowMore) {
                listener.onContestClicked(getAdapterPosition());

            } else if (view.getId() == ViewIds.llBottomAction_view_leadboard) {
                listener.onLeaderboardClicked(getAdapterPosition());

            } else if (view.getId() == ViewIds.tvContestShare) {
                listener.onShareClicked(getAdapterPosition());

            }

        }
    }


}
