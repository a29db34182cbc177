/*
 * Drives a RecyclerView that shows a quiz leaderboard built from one list of
 * CustomeLeaderboardList items, where the type field of each item picks its row layout: winner,
 * participant or column title, with an optional header card at position 0. getItemViewType turns a
 * position into a code, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. The constructor flags decide which views each row shows: published, live, displayMode,
 * rankMode, showSelfRow and hideTime. The header card shows a trophy, a top-three podium from
 * bindWinners, or the viewer's own result from bindSelfParticipation. shareLeaderboard captures
 * that bound card for sharing, and appendLeaderboardItems grows the list.
 */
package leaderboard;

import model.ShareModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import app.config4.CommunityUrls;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.CustomeLeaderboardList;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.SelfParticipation;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.WinnerInfo;
import eltalia.parenting.app.utils.IntentUtils;

import java.util.ArrayList;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

/**
 * Adapter positions and leaderboardItems indexes match one to one, and getItemCount is the list
 * size. When hasTopView is set, the item at index 0 is not drawn as a row, because the header card
 * takes its place. The rows below it are bound from the items at their own indexes.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter {


    /**
     * Row type codes. getItemViewType returns the literals 0 to 3 and onCreateViewHolder switches
     * on these fields, so both sides must change together. They are final ints with constant
     * initializers, which makes them constant variables that Java accepts as case labels.
     */
    final int winnerViewType = 1;
    final int participantViewType = 2;
    /**
     * Returned only for position 0, and only when hasTopView is true; any other position is typed
     * from its item.
     */
    final int topViewType = 0;
    final int columnTitleViewType = 3;
    /**
     * Last path segment of the share link built in shareLeaderboard, e.g. ".../42/leaderboard".
     */
    private final String leaderboardKey = "leaderboard";
    /**
     * Passed unchanged to ShareModel.setScreenName in shareLeaderboard. It is public, so a caller
     * can replace it before sharing.
     */
    public String shareTags = "Parenting Quiz|Resultandleaderboard|community";
    /**
     * When true, the time column and its divider in the title row are set to GONE, and so is the
     * time text in participant rows. In winner rows the time text is still filled, because no
     * branch there reads this flag.
     */
    private boolean hideTime;
    private boolean showHeader = true;
    private boolean showFooter = true;
    private int selectedIndex = 0;
    /**
     * Both pending flags start true and are cleared in onCreateViewHolder when the first header
     * card or title row is inflated. Nothing in this class reads them back.
     */
    private boolean topViewPending = true;
    private boolean columnTitlePending = true;
    private Context context;
    /**
     * Each of these four fields holds the holder of its kind that onBindViewHolder bound most
     * recently. A later bind overwrites it, so it does not point at any fixed position.
     */
    private WinnerViewHolder winnerHolder;
    private ParticipantViewHolder participantHolder;
    /**
     * shareLeaderboard works on this holder, so the header card must have been bound before a
     * share is started.
     */
    private TopViewHolder topViewHolder;
    private ColumnTitleViewHolder columnTitleHolder;
    /**
     * Holds the view inflated most recently in onCreateViewHolder; it is reassigned on every
     * inflate.
     */
    private View currentView;
    /**
     * Decides whether position 0 is the header card (code 0) or an ordinary row typed by its item.
     */
    private boolean hasTopView;
    private boolean isFirstPage;
    /**
     * Splits onBindViewHolder into two trees. When it is false, the isLive and showSelfRow flags
     * are not consulted at all.
     */
    private boolean isResultPublished;
    /**
     * Read only when results are published. Live and not live then choose between the self-result
     * card and per-item highlight on one side, and the plain layouts on the other.
     */
    private boolean isLive = false;
    /**
     * The same list object the caller passed in, not a copy. appendLeaderboardItems adds to it in
     * place, so the caller's list grows too.
     */
    private ArrayList<CustomeLeaderboardList> leaderboardItems;
    /**
     * Source for the header podium; bindWinners places entries by their rank string "1", "2" or
     * "3".
     */
    private ArrayList<WinnerInfo> winners;
    /**
     * Fills the self-result card in bindSelfParticipation, and supplies the user name and score
     * counts for the share text in shareLeaderboard.
     */
    private SelfParticipation selfParticipation;
    /**
     * Checked only when results are published, the quiz is live and displayMode is 1. In that case
     * it turns the header card into the viewer's own result card when rankMode is 0, and hides
     * winner rows.
     */
    private boolean showSelfRow;
    private boolean showAllParticipants;
    /**
     * 0 hides the header card and the winner rows. 1 shows them, shaped by rankMode. Other values
     * leave those views as they were inflated or last bound.
     */
    private int displayMode;
    /**
     * 0 is the unranked look: trophy header and rank text hidden on winner rows. 1 is the ranked
     * look: top-three podium and rank text shown.
     */
    private int rankMode;
    /**
     * Called from the certificate button on the header card; it may be null, in which case clicks
     * do nothing.
     */
    private OnCertificateClickListener listener;

    /**
     * Stores every flag and collection as given; no view work happens until RecyclerView asks for
     * holders. The winners list and selfParticipation are read only when the header card is bound.
     */
    public LeaderboardAdapter(final OnCertificateClickListener listener, final Context context, boolean hideTime, boolean isLive, boolean isResultPublished, Integer rankMode, Integer displyMode, boolean showAllPartiipant, boolean showselfRow, ArrayList<WinnerInfo> winners, SelfParticipation selfParticipation, boolean hasTopView, boolean isFirstPage, ArrayList<CustomeLeaderboardList> items) {
        this.listener = listener;
        this.context = context;
        this.hideTime = hideTime;
        this.isLive = isLive;
        this.isResultPublished = isResultPublished;
        // rankMode and displyMode are Integer parameters unboxed into int fields here, so a null
        // for either throws NullPointerException at construction.
        this.rankMode = rankMode;
        this.displayMode = displyMode;
        this.showAllParticipants = showAllPartiipant;
        this.showSelfRow = showselfRow;
        this.winners = winners;
        this.selfParticipation = selfParticipation;
        this.hasTopView = hasTopView;
        this.isFirstPage = isFirstPage;
        // The items list is kept by reference. getItemViewType and onBindViewHolder index into it
        // directly, so it must hold at least getItemCount entries.
        this.leaderboardItems = items;

    }

    /**
     * Walks the whole winners list and routes each entry into the first, second or third podium
     * slot by its rank string. Ranks other than "1" to "3" are skipped. If two entries share a
     * rank, the later one overwrites the slot. A slot with no matching entry keeps whatever it
     * showed before.
     */
    private void bindWinners(TopViewHolder holder, ArrayList<WinnerInfo> winners) {

        // A null or empty list returns at once and leaves the podium views untouched.
        if (winners == null || winners.size() <= 0) {
            return;
        }

        // The rank string is compared, not the list index. A list ordered [3, 1, 2] still fills
        // the first slot from the second entry.
        for (int i = 0; i < winners.size(); i++) {
            if (winners.get(i).getRank().equalsIgnoreCase("1")) {
                WinnerInfo winnerFirst = winners.get(i);

                if (winnerFirst != null) {

                    if (winnerFirst.getUserPhoto() != null && !winnerFirst.getUserPhoto().isEmpty()) {
                        // Avatar sizing comes first so the view has its final size before Glide
                        // loads into it. First place uses ratio 3.82, while second and third share
                        // 4.73.
                        LayoutUtils.setWidthAndHeightByRatio(context, TopViewHolder.getFirstAvatar(holder), 3.82f, 1);
                        // A non-empty photo URL is loaded center-cropped. If the load fails, Glide
                        // shows the default user drawable instead.
                        com.bumptech.glide.Glide.with(context)
                                .load(winnerFirst.getUserPhoto())
                                .centerCrop()
                                .error(DrawableIds.community_profile_default_user)
                                .into(TopViewHolder.getFirstAvatar(holder));
                    } else {
                        // With no photo URL, the default drawable is loaded straight away, with
                        // the same sizing as the URL case.
                        LayoutUtils.setWidthAndHeightByRatio(context, TopViewHolder.getFirstAvatar(holder), 3.82f, 1);
                        com.bumptech.glide.Glide.with(context)
                                .load(DrawableIds.community_profile_default_user)
                                .centerCrop()
                                .into(TopViewHolder.getFirstAvatar(holder));
                    }

                    // Rank and name are written only when non-empty; otherwise the text views keep
                    // their earlier text.
                    if (winnerFirst.getRank() != null && !winnerFirst.getRank().isEmpty()) {
                        TopViewHolder.getFirstRank(holder).setText(winnerFirst.getRank());
                    }

                    if (winnerFirst.getUserName() != null && !winnerFirst.getUserName().isEmpty()) {
                        TopViewHolder.getFirstName(holder).setText(winnerFirst.getUserName());
                    }

                    // Prize line, e.g. a win cash of 100 gives "Won ₹ 100".
                    TopViewHolder.getFirstWon(holder).setText("Won ₹ " + winnerFirst.getWinLoyaltyCash());
                }
            } else if (winners.get(i).getRank().equalsIgnoreCase("2")) {
                WinnerInfo winnerFirst = winners.get(i);

                if (winnerFirst != null) {

                    if (winnerFirst.getUserPhoto() != null && !winnerFirst.getUserPhoto().isEmpty()) {
                        // Ratio 4.73 here and in the third-place branch, against 3.82 for first
                        // place.
                        LayoutUtils.setWidthAndHeightByRatio(context, TopViewHolder.getSecondAvatar(holder), 4.73f, 1);
                        com.bumptech.glide.Glide.with(context)
                                .load(winnerFirst.getUserPhoto())
                                .centerCrop()
                                .error(DrawableIds.community_profile_default_user)
                                .into(TopViewHolder.getSecondAvatar(holder));
                    } else {
                        LayoutUtils.setWidthAndHeightByRatio(context, TopViewHolder.getSecondAvatar(holder), 4.73f, 1);
                        com.bumptech.glide.Glide.with(context)
                                .load(DrawableIds.community_profile_default_user)
                                .centerCrop()
                                .into(TopViewHolder.getSecondAvatar(holder));
                    }

                    if (winnerFirst.getRank() != null && !winnerFirst.getRank().isEmpty()) {
                        TopViewHolder.getSecondRank(holder).setText(winnerFirst.getRank());
                    }

                    if (winnerFirst.getUserName() != null && !winnerFirst.getUserName().isEmpty()) {
                        TopViewHolder.getSecondName(holder).setText(winnerFirst.getUserName());
                    }

                    TopViewHolder.getSecondWon(holder).setText("Won ₹ " + winnerFirst.getWinLoyaltyCash());
                }
            } else if (winners.get(i).getRank().equalsIgnoreCase("3")) {
                WinnerInfo winnerFirst = winners.get(i);

                if (winnerFirst != null) {

                    if (winnerFirst.getUserPhoto() != null && !winnerFirst.getUserPhoto().isEmpty()) {
                        LayoutUtils.setWidthAndHeightByRatio(context, TopViewHolder.getThirdAvatar(holder), 4.73f, 1);
                        com.bumptech.glide.Glide.with(context)
                                .load(winnerFirst.getUserPhoto())
                                .centerCrop()
                                .error(DrawableIds.community_profile_default_user)
                                .into(TopViewHolder.getThirdAvatar(holder));
                    } else {
                        LayoutUtils.setWidthAndHeightByRatio(context, TopViewHolder.getThirdAvatar(holder), 4.73f, 1);
                        com.bumptech.glide.Glide.with(context)
                                .load(DrawableIds.community_profile_default_user)
                                .centerCrop()
                                .into(TopViewHolder.getThirdAvatar(holder));
                    }

                    if (winnerFirst.getRank() != null && !winnerFirst.getRank().isEmpty()) {
                        TopViewHolder.getThirdRank(holder).setText(winnerFirst.getRank());
                    }

                    if (winnerFirst.getUserName() != null && !winnerFirst.getUserName().isEmpty()) {
                        TopViewHolder.getThirdName(holder).setText(winnerFirst.getUserName());
                    }

                    TopViewHolder.getThirdWon(holder).setText("Won ₹ " + winnerFirst.getWinLoyaltyCash());
                }
            }
        }
    }

    /**
     * Fills the self-result card from selfParticipation; a null argument leaves the card as it
     * was. It is called only from the live, self-row, rankMode 0 branch of onBindViewHolder.
     */
    private void bindSelfParticipation(TopViewHolder holder, SelfParticipation selfParticipation) {
        if (selfParticipation != null) {
            // The name is set only when non-empty, so the previous text stays otherwise.
            if (selfParticipation.getUserName() != null && !selfParticipation.getUserName().isEmpty())
                TopViewHolder.getSelfName(holder).setText(selfParticipation.getUserName());

            if (selfParticipation.getUserPhoto() != null && !selfParticipation.getUserPhoto().isEmpty()) {
                // Same photo rule as the podium: a URL is loaded with the default drawable as
                // error fallback, otherwise the default drawable is loaded directly.
                com.bumptech.glide.Glide.with(context)
                        .load(selfParticipation.getUserPhoto())
                        .centerCrop()
                        .error(DrawableIds.community_profile_default_user)
                        .into(TopViewHolder.getSelfAvatar(holder));
            } else {
                com.bumptech.glide.Glide.with(context)
                        .load(DrawableIds.community_profile_default_user)
                        .centerCrop()
                        .into(TopViewHolder.getSelfAvatar(holder));
            }

            // Score as correct over total, e.g. 7 correct out of 10 questions shows "7/10".
            TopViewHolder.getScoreCount(holder).setText(selfParticipation.getCorrectAnswer() + "/" + selfParticipation.getTotalQuestion());
            // Prize without the "Won" prefix that the rows use, e.g. "₹ 50".
            TopViewHolder.getPrizeAmount(holder).setText("₹ " + selfParticipation.getWinLoyaltyCash());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no row type or bind calls are made for it.
        if (leaderboardItems != null && leaderboardItems.size() > 0) {

            return leaderboardItems.size();
        }
        return 0;
    }

    /**
     * Decides the layout code for a position. The header code wins at position 0 when hasTopView
     * is set. Otherwise the item's type field maps 1, 2 and 3 straight through, and anything else
     * gives -1, which onCreateViewHolder turns into an empty DummyViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Without the header card, position 0 falls through and is typed by its item like any
        // other row.
        if (position == 0) {
            if (hasTopView) {
                return 0;
            }
        }

        // The same item is read up to three times. Types outside 1 to 3, e.g. 0 or 5, end in -1.
        if (leaderboardItems.get(position).getType() == 1)  //type=1 for winners
            return 1;
        else if (leaderboardItems.get(position).getType() == 2)  //type=2 for participants
            return 2;
        else if (leaderboardItems.get(position).getType() == 3)  //type=3 for column title
            return 3;
        else
            return -1;

    }


    /**
     * Dispatches on the holder's class, which onCreateViewHolder chose from getItemViewType. It
     * then walks the same flag tree for each kind: published or not, live or not, displayMode,
     * showSelfRow, rankMode. A DummyViewHolder matches no branch and is left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header card. It has no per-item data; its content comes from winners and
        // selfParticipation.
        if (holder instanceof TopViewHolder) {
            topViewHolder = (TopViewHolder) holder;
            // Unpublished results ignore isLive and showSelfRow. This tree lays out the card the
            // same way as the published, not-live tree below it.
            if (!isResultPublished) {

                // displayMode 0 hides the whole card, so none of its children are touched.
                if (displayMode == 0) {
                    TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.GONE);
                } else if (displayMode == 1) {
                    // rankMode 0: the trophy block is shown and the podium, self-winner, self and
                    // congrats views are hidden.
                    if (rankMode == 0) {
                        TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.VISIBLE);
                        // The active-member label is resized with ratios 1.046 and 3.44 on each
                        // bind of the trophy layout; the podium branch does not resize it.
                        LayoutUtils.setWidthAndHeightByRatio(context, TopViewHolder.getActiveMemberLabel(topViewHolder), 1.046f, 3.44f);
                        TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfWinnerLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getCongratsImage(topViewHolder).setVisibility(View.GONE);
                    } else if (rankMode == 1) {
                        TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getSelfWinnerLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getCongratsImage(topViewHolder).setVisibility(View.GONE);
                        bindWinners(topViewHolder, winners);
                    }
                }
            } else if (isResultPublished) {
                // Not live and displayMode 0: the card is hidden, as in the unpublished tree.
                if (!isLive && displayMode == 0) {
                    TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.GONE);
                } else if (!isLive && displayMode == 1) {
                    if (rankMode == 0) {
                        TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.VISIBLE);
                        LayoutUtils.setWidthAndHeightByRatio(context, TopViewHolder.getActiveMemberLabel(topViewHolder), 1.046f, 3.44f);
                        TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfWinnerLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getCongratsImage(topViewHolder).setVisibility(View.GONE);
                    } else if (rankMode == 1) {
                        TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getSelfWinnerLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getCongratsImage(topViewHolder).setVisibility(View.GONE);
                        bindWinners(topViewHolder, winners);
                    }
                } else if (isLive && displayMode == 0) {
                    TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.GONE);
                } else if (isLive && (displayMode == 1) && !showSelfRow) {
                    if (rankMode == 0) {
                        TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.VISIBLE);
                        LayoutUtils.setWidthAndHeightByRatio(context, TopViewHolder.getActiveMemberLabel(topViewHolder), 1.046f, 3.44f);
                        TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfWinnerLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getCongratsImage(topViewHolder).setVisibility(View.GONE);
                    } else if (rankMode == 1) {
                        TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getSelfWinnerLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getCongratsImage(topViewHolder).setVisibility(View.GONE);
                        bindWinners(topViewHolder, winners);
                    }
                } else if (isLive && (displayMode == 1) && showSelfRow) {
                    // rankMode 0 shows the self-winner block, the self layout and the congrats
                    // image together. Trophy and podium are hidden, and the block is filled from
                    // selfParticipation.
                    if (rankMode == 0) {
                        TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfWinnerLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getSelfLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getCongratsImage(topViewHolder).setVisibility(View.VISIBLE);
                        bindSelfParticipation(topViewHolder, selfParticipation);
                    } else if (rankMode == 1) {
                        TopViewHolder.getTopLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(View.VISIBLE);
                        TopViewHolder.getSelfWinnerLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getSelfLayout(topViewHolder).setVisibility(View.GONE);
                        TopViewHolder.getCongratsImage(topViewHolder).setVisibility(View.GONE);
                        bindWinners(topViewHolder, winners);
                    }
                }
            }


        } else if (holder instanceof ColumnTitleViewHolder) {
            columnTitleHolder = (ColumnTitleViewHolder) holder;
            if (!isResultPublished) {

                // Only this unpublished, displayMode 0 branch forces the title layout itself to
                // VISIBLE; the other branches change only the time column and divider.
                if (displayMode == 0) {
                    ColumnTitleViewHolder.getColumnLayout(columnTitleHolder).setVisibility(View.VISIBLE);

                    // hideTime true sets both the time column and its divider to GONE, and false
                    // sets both to VISIBLE, so the two always match.
                    if (hideTime) {
                        ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                        ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                    } else {
                        ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                        ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                    }
                } else if (displayMode == 1) {
                    // displayMode 1 applies the hideTime rule only when rankMode is 0 or 1. Other
                    // rankMode values leave the title row as it was.
                    if (rankMode == 0) {

                        if (hideTime) {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                        } else {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                        }
                    } else if (rankMode == 1) {

                        if (hideTime) {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                        } else {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (isResultPublished) {
                if (!isLive && displayMode == 0) {

                    if (hideTime) {
                        ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                        ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                    } else {
                        ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                        ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                    }
                } else if (!isLive && displayMode == 1) {

                    if (rankMode == 0) {
                        if (hideTime) {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                        } else {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                        }
                    } else if (rankMode == 1) {
                        if (hideTime) {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                        } else {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                        }
                    }
                } else if (isLive && displayMode == 0) {

                    if (hideTime) {
                        ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                        ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                    } else {
                        ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                        ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                    }
                } else if (isLive && (displayMode == 1) && !showSelfRow) {
                    if (hideTime) {
                        ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                        ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                    } else {
                        ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                        ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                    }
                } else if (isLive && (displayMode == 1) && showSelfRow) {
                    if (rankMode == 0) {
                        if (hideTime) {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                        } else {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                        }
                    } else if (rankMode == 1) {
                        if (hideTime) {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.GONE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.GONE);
                        } else {
                            ColumnTitleViewHolder.getTimeColumn(columnTitleHolder).setVisibility(View.VISIBLE);
                            ColumnTitleViewHolder.getLineView(columnTitleHolder).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else if (holder instanceof WinnerViewHolder) {
            winnerHolder = (WinnerViewHolder) holder;
            // The item is read at the adapter position itself. Positions and list indexes line up
            // because the header card also occupies an index.
            CustomeLeaderboardList customeLeaderboardList = leaderboardItems.get(position);

            if (!isResultPublished) {

                if (displayMode == 0) {
                    // displayMode 0 hides the winner row's layout. No branch below sets it back to
                    // VISIBLE.
                    WinnerViewHolder.getWinnerItemLayout(winnerHolder).setVisibility(View.GONE);
                } else if (displayMode == 1) {
                    if (rankMode == 0) {
                        // Unranked look: the rank text is set to GONE and its text is left alone.
                        // The row still shows name, prize, time, score and avatar.
                        WinnerViewHolder.getWinnerRank(winnerHolder).setVisibility(View.GONE);
                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            WinnerViewHolder.getWinnerUserName(winnerHolder).setText(customeLeaderboardList.getUserName());

                        WinnerViewHolder.getWinnerWon(winnerHolder).setVisibility(View.VISIBLE);
                        // Prize text as "Won ₹ " plus the win cash; the line above forces the
                        // prize view visible first.
                        WinnerViewHolder.getWinnerWon(winnerHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                        // Quiz time with three colon parts drops the first part, e.g. "00:02:35"
                        // shows "02:35". Any other shape, such as "02:35", is shown as given. An
                        // empty string is written unchanged.
                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                        // Score as correct over total, e.g. "8/10".
                        WinnerViewHolder.getWinnerScore(winnerHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());
                        // Avatar follows the same rule as the header card: URL with
                        // default-drawable fallback, or the default drawable when the URL is null
                        // or empty.
                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        }
                    } else if (rankMode == 1) {
                        // Ranked look: the rank view is made visible, and its text is replaced
                        // only when the item's rank is non-empty.
                        WinnerViewHolder.getWinnerRank(winnerHolder).setVisibility(View.VISIBLE);

                        if (customeLeaderboardList.getRank() != null && !customeLeaderboardList.getRank().isEmpty())
                            WinnerViewHolder.getWinnerRank(winnerHolder).setText(customeLeaderboardList.getRank());

                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            WinnerViewHolder.getWinnerUserName(winnerHolder).setText(customeLeaderboardList.getUserName());

                        WinnerViewHolder.getWinnerWon(winnerHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                        WinnerViewHolder.getWinnerScore(winnerHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());

                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        }
                    }
                }
            } else if (isResultPublished) {
                // Published but not live: winner rows follow the same displayMode and rankMode
                // rules as the unpublished tree.
                if (!isLive && displayMode == 0) {
                    WinnerViewHolder.getWinnerItemLayout(winnerHolder).setVisibility(View.GONE);
                } else if (!isLive && displayMode == 1) {
                    if (rankMode == 0) {
                        WinnerViewHolder.getWinnerRank(winnerHolder).setVisibility(View.GONE);
                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            WinnerViewHolder.getWinnerUserName(winnerHolder).setText(customeLeaderboardList.getUserName());

                        // This branch sets the prize text without forcing the prize view visible,
                        // unlike the unpublished rankMode 0 branch.
                        WinnerViewHolder.getWinnerWon(winnerHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());
                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");

                            if (arr.length == 3) {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                        WinnerViewHolder.getWinnerScore(winnerHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());
                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        }
                    } else if (rankMode == 1) {
                        WinnerViewHolder.getWinnerRank(winnerHolder).setVisibility(View.VISIBLE);
                        if (customeLeaderboardList.getRank() != null && !customeLeaderboardList.getRank().isEmpty())
                            WinnerViewHolder.getWinnerRank(winnerHolder).setText(customeLeaderboardList.getRank());

                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            WinnerViewHolder.getWinnerUserName(winnerHolder).setText(customeLeaderboardList.getUserName());

                        WinnerViewHolder.getWinnerWon(winnerHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());
                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                        WinnerViewHolder.getWinnerScore(winnerHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());
                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        }
                    }
                } else if (isLive && displayMode == 0) {
                    WinnerViewHolder.getWinnerItemLayout(winnerHolder).setVisibility(View.GONE);
                } else if (isLive && (displayMode == 1) && !showSelfRow) {
                    if (rankMode == 0) {
                        WinnerViewHolder.getWinnerRank(winnerHolder).setVisibility(View.GONE);
                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            WinnerViewHolder.getWinnerUserName(winnerHolder).setText(customeLeaderboardList.getUserName());
                        WinnerViewHolder.getWinnerWon(winnerHolder).setVisibility(View.VISIBLE);
                        WinnerViewHolder.getWinnerWon(winnerHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());
                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                        WinnerViewHolder.getWinnerScore(winnerHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());
                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        }
                    } else {
                        WinnerViewHolder.getWinnerRank(winnerHolder).setVisibility(View.VISIBLE);
                        if (customeLeaderboardList.getRank() != null && !customeLeaderboardList.getRank().isEmpty())
                            WinnerViewHolder.getWinnerRank(winnerHolder).setText(customeLeaderboardList.getRank());

                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            WinnerViewHolder.getWinnerUserName(winnerHolder).setText(customeLeaderboardList.getUserName());

                        WinnerViewHolder.getWinnerWon(winnerHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());
                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                        WinnerViewHolder.getWinnerScore(winnerHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());
                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        }
                    }
                } else if (isLive && (displayMode == 1) && showSelfRow) {
                    if (rankMode == 0) {
                        WinnerViewHolder.getWinnerItemLayout(winnerHolder).setVisibility(View.GONE);
                    } else if (rankMode == 1) {
                        WinnerViewHolder.getWinnerRank(winnerHolder).setVisibility(View.VISIBLE);
                        if (customeLeaderboardList.getRank() != null && !customeLeaderboardList.getRank().isEmpty())
                            WinnerViewHolder.getWinnerRank(winnerHolder).setText(customeLeaderboardList.getRank());

                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            WinnerViewHolder.getWinnerUserName(winnerHolder).setText(customeLeaderboardList.getUserName());

                        WinnerViewHolder.getWinnerWon(winnerHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());
                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            WinnerViewHolder.getWinnerTime(winnerHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                        WinnerViewHolder.getWinnerScore(winnerHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());

                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(WinnerViewHolder.getWinnerAvatar(winnerHolder));
                        }
                    }
                }
            }
        } else if (holder instanceof ParticipantViewHolder) {
            participantHolder = (ParticipantViewHolder) holder;
            // Read at the adapter position, like winner rows.
            CustomeLeaderboardList customeLeaderboardList = leaderboardItems.get(position);


            if (!isResultPublished) {
                // In the unpublished tree, displayMode 0 still fills participant rows, unlike
                // winner rows, which it hides. The row background is not set anywhere in the
                // unpublished tree.
                if (displayMode == 0) {
                    if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                        ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());

                    ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                    // Same time trimming as winner rows: "00:01:48" shows "01:48", and anything
                    // that does not split into three parts is shown as given.
                    if (customeLeaderboardList.getQuiztime().length() > 0) {
                        String[] arr = customeLeaderboardList.getQuiztime().split(":");
                        if (arr.length == 3) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                    } else {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                    }

                    // Visibility is applied after the text, so a hidden time column still carries
                    // the formatted value.
                    if (hideTime) {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                    } else {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                    }


                    // Score as correct over total, e.g. "5/10".
                    ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());

                    if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                        com.bumptech.glide.Glide.with(context)
                                .load(customeLeaderboardList.getUserPhoto())
                                .centerCrop()
                                .error(DrawableIds.community_profile_default_user)
                                .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                    } else {
                        com.bumptech.glide.Glide.with(context)
                                .load(DrawableIds.community_profile_default_user)
                                .centerCrop()
                                .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                    }
                } else if (displayMode == 1) {
                    // displayMode 1 fills the same fields for rankMode 0 and 1. rankMode 0 also
                    // forces the prize view visible.
                    if (rankMode == 0) {

                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());

                        if (hideTime) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                        }


                        ParticipantViewHolder.getParticipantWon(participantHolder).setVisibility(View.VISIBLE);
                        ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }

                        ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());

                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        }
                    } else if (rankMode == 1) {
                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());

                        if (hideTime) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                        }

                        ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }

                        ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());

                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        }
                    }
                }
            } else if (isResultPublished) {
                if (!isLive && displayMode == 0) {
                    if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                        ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());

                    // White background, so a recycled row that was highlighted in a live branch
                    // loses the highlight here.
                    ParticipantViewHolder.getParticipantLayout(participantHolder).setBackgroundColor(context.getResources().getColor(ColorResources.white));

                    if (hideTime) {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                    } else {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                    }

                    ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                    if (customeLeaderboardList.getQuiztime().length() > 0) {
                        String[] arr = customeLeaderboardList.getQuiztime().split(":");
                        if (arr.length == 3) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                    } else {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                    }
                    ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());

                    if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                        com.bumptech.glide.Glide.with(context)
                                .load(customeLeaderboardList.getUserPhoto())
                                .centerCrop()
                                .error(DrawableIds.community_profile_default_user)
                                .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                    } else {
                        com.bumptech.glide.Glide.with(context)
                                .load(DrawableIds.community_profile_default_user)
                                .centerCrop()
                                .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                    }
                } else if (!isLive && displayMode == 1) {
                    // Not live with displayMode 1 gives white rows for rankMode 0 and 1 alike.
                    // Other rankMode values leave the row unbound.
                    if (rankMode == 0) {
                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());

                        ParticipantViewHolder.getParticipantLayout(participantHolder).setBackgroundColor(context.getResources().getColor(ColorResources.white));

                        if (hideTime) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                        }

                        ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }

                        ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());

                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        }
                    } else if (rankMode == 1) {
                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());

                        ParticipantViewHolder.getParticipantLayout(participantHolder).setBackgroundColor(context.getResources().getColor(ColorResources.white));

                        if (hideTime) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                        }

                        ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }

                        ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());
                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        }
                    }
                } else if (isLive && displayMode == 0) {
                    if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                        ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());
                    // Rows whose item reports isSetColor get the selected_Participant colour. The
                    // rest are reset to white, so highlights do not leak across recycled views.
                    if (customeLeaderboardList.isSetColor()) {
                        ParticipantViewHolder.getParticipantLayout(participantHolder).setBackgroundColor(context.getResources().getColor(ColorResources.selected_Participant));
                    } else {
                        ParticipantViewHolder.getParticipantLayout(participantHolder).setBackgroundColor(context.getResources().getColor(ColorResources.white));
                    }

                    if (hideTime) {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                    } else {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                    }

                    // The prize view is forced visible before its text is set, e.g. "Won ₹ 20".
                    ParticipantViewHolder.getParticipantWon(participantHolder).setVisibility(View.VISIBLE);
                    ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());
                    if (customeLeaderboardList.getQuiztime().length() > 0) {
                        String[] arr = customeLeaderboardList.getQuiztime().split(":");
                        if (arr.length == 3) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                    } else {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                    }

                    ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());
                    if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                        com.bumptech.glide.Glide.with(context)
                                .load(customeLeaderboardList.getUserPhoto())
                                .centerCrop()
                                .error(DrawableIds.community_profile_default_user)
                                .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                    } else {
                        com.bumptech.glide.Glide.with(context)
                                .load(DrawableIds.community_profile_default_user)
                                .centerCrop()
                                .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                    }
                } else if (isLive && (displayMode == 1) && !showSelfRow) {
                    if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                        ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());

                    if (customeLeaderboardList.isSetColor()) {
                        ParticipantViewHolder.getParticipantLayout(participantHolder).setBackgroundColor(context.getResources().getColor(ColorResources.selected_Participant));
                    } else {
                        ParticipantViewHolder.getParticipantLayout(participantHolder).setBackgroundColor(context.getResources().getColor(ColorResources.white));
                    }


                    if (hideTime) {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                    } else {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                    }
                    ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                    if (customeLeaderboardList.getQuiztime().length() > 0) {
                        String[] arr = customeLeaderboardList.getQuiztime().split(":");
                        if (arr.length == 3) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }
                    } else {
                        ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                    }

                    ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());

                    if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                        com.bumptech.glide.Glide.with(context)
                                .load(customeLeaderboardList.getUserPhoto())
                                .centerCrop()
                                .error(DrawableIds.community_profile_default_user)
                                .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                    } else {
                        com.bumptech.glide.Glide.with(context)
                                .load(DrawableIds.community_profile_default_user)
                                .centerCrop()
                                .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                    }
                } else if (isLive && (displayMode == 1) && showSelfRow) {
                    if (rankMode == 0) {
                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());

                        ParticipantViewHolder.getParticipantLayout(participantHolder).setBackgroundColor(context.getResources().getColor(ColorResources.white));
                        if (hideTime) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                        }

                        ParticipantViewHolder.getParticipantWon(participantHolder).setVisibility(View.VISIBLE);
                        ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());
                        // This branch alone also checks the quiz time for null and for whitespace.
                        // A blank value such as "  " goes to the else and is written as is,
                        // without splitting.
                        if (customeLeaderboardList.getQuiztime() != null && !customeLeaderboardList.getQuiztime().trim().isEmpty() && customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }

                        ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());
                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        }
                    } else if (rankMode == 1) {
                        if (customeLeaderboardList.getUserName() != null && !customeLeaderboardList.getUserName().isEmpty())
                            ParticipantViewHolder.getParticipantName(participantHolder).setText(customeLeaderboardList.getUserName());

                        // rankMode 1 with the self row: white background and the same field
                        // filling as rankMode 0.
                        ParticipantViewHolder.getParticipantLayout(participantHolder).setBackgroundColor(context.getResources().getColor(ColorResources.white));
                        if (hideTime) {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.GONE);
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setVisibility(View.VISIBLE);
                        }
                        ParticipantViewHolder.getParticipantWon(participantHolder).setText("Won ₹ " + customeLeaderboardList.getWinLoyaltyCash());

                        if (customeLeaderboardList.getQuiztime().length() > 0) {
                            String[] arr = customeLeaderboardList.getQuiztime().split(":");
                            if (arr.length == 3) {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(arr[1] + ":" + arr[2]);
                            } else {
                                ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                            }
                        } else {
                            ParticipantViewHolder.getParticipantTime(participantHolder).setText(customeLeaderboardList.getQuiztime());
                        }

                        ParticipantViewHolder.getParticipantScore(participantHolder).setText(customeLeaderboardList.getCorrectAnswer() + "/" + customeLeaderboardList.getTotalQuestion());
                        if (customeLeaderboardList.getUserPhoto() != null && !customeLeaderboardList.getUserPhoto().isEmpty()) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(customeLeaderboardList.getUserPhoto())
                                    .centerCrop()
                                    .error(DrawableIds.community_profile_default_user)
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        } else {
                            com.bumptech.glide.Glide.with(context)
                                    .load(DrawableIds.community_profile_default_user)
                                    .centerCrop()
                                    .into(ParticipantViewHolder.getParticipantAvatar(participantHolder));
                        }
                    }
                }
            }
        }


    }

    /**
     * Builds a holder for a code from getItemViewType. The four known codes get their own layout,
     * and -1 or any other code gets the dummy layout. Each holder's constructor looks up its child
     * views once, so binding only changes their content.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, and each layout is inflated with no root
        // view.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (viewType) {
            // Case labels are the constant fields, so their values must stay equal to the literals
            // returned by getItemViewType.
            case winnerViewType:
                currentView = inflater.inflate(LayoutIds.item_leaderboard_winner_list, null);
                return new WinnerViewHolder(currentView, parent.getContext());

            case participantViewType:
                currentView = inflater.inflate(LayoutIds.item_leaderboard_participant_list, null);
                return new ParticipantViewHolder(currentView, parent.getContext());

            case topViewType:
                // Creating a header card or a title row clears its pending flag before inflating.
                topViewPending = false;
                currentView = inflater.inflate(LayoutIds.item_leaderboard_top_view, null);
                return new TopViewHolder(currentView, parent.getContext());

            case columnTitleViewType:
                columnTitlePending = false;
                currentView = inflater.inflate(LayoutIds.item_leaderboard_column_title, null);
                return new ColumnTitleViewHolder(currentView, parent.getContext());

            // Unknown codes get an empty placeholder row, which onBindViewHolder skips because it
            // matches none of its holder checks.
            default:
                currentView = inflater.inflate(LayoutIds.dummy_view_item, null);
                return new DummyViewHolder(currentView, parent.getContext());
        }
    }

    /**
     * Shares the top card as an image plus a link to this quiz's leaderboard. It works through
     * topViewHolder, so the top card must have been bound at least once. Trophy, podium and
     * certificate button are hidden before the capture so the image leaves them out. Afterwards
     * the certificate button is shown again, and trophy and podium get back the visibility they
     * had before the capture.
     */
    public void shareLeaderboard(String quizName, String id) {
        // The visibilities are saved before anything is hidden, so trophy and podium can be put
        // back to exactly what onBindViewHolder chose, VISIBLE or GONE.
        int trophyVisibility = TopViewHolder.getTrophyLayout(topViewHolder).getVisibility();
        int topThreeVisibility = TopViewHolder.getTopThreeLayout(topViewHolder).getVisibility();
        try {
            TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(View.GONE);
            TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(View.GONE);
            TopViewHolder.getViewCertificate(topViewHolder).setVisibility(View.GONE);

            // Only spaces in the quiz name are encoded. With quizName "Fun Facts" and id "42", the
            // link ends in "Fun%20Facts/42/leaderboard" after the configured share URL prefix.
            String link = CommunityUrls.getInstance().getQuizShareUrl()
                    + quizName.replaceAll(" ", "%20") + "/" + id
                    + "/" + leaderboardKey;

            // The share model is built from the link, a literal 33 and an empty string; the image
            // and texts are added below.
            ShareModel shareModel = new ShareModel(33, link, "");
            // The top layout, with trophy, podium and certificate button already hidden, is passed
            // to shareViewAsImage. The returned path is attached only when it is not null.
            String filePath = MemoriesFilterActivity.shareViewAsImage((View) TopViewHolder.getTopLayout(topViewHolder));
            // The share text is three lines: a string resource, the quiz name with a fixed suffix,
            // and the viewer's name followed by the leaderboard description string. A null
            // selfParticipation throws here, and the catch below handles it.
            shareModel.setExtraText(context.getResources().getString(StringIds.quiz_first_cry_com) + "\n"
                    + quizName + " Quiz - Acme Family" + "\n" + selfParticipation.getUserName() + " "
                    + context.getResources().getString(StringIds.share_quiz_description_leader_board));
            if (filePath != null)
                shareModel.setImageUri(filePath);

            shareModel.setQuizId(id);
            // The source id repeats the first two lines of the extra text, and the quiz resource
            // text repeats the third.
            shareModel.setSourceId(context.getResources().getString(StringIds.quiz_first_cry_com) + "\n" + quizName + " Quiz - Acme Family");
            shareModel.setQuizResourceText(selfParticipation.getUserName() + " "
                    + context.getResources().getString(StringIds.share_quiz_description_leader_board));
            // A fixed event name, the quiz name and an empty category travel with the share for
            // the share flow to read.
            shareModel.setQuizEventName("share_winner_certificate");
            shareModel.setQuizName(quizName);
            shareModel.setQuizCategory("");
            shareModel.setScreenName(shareTags);
            // Question and answer counts come from selfParticipation, the same values the header
            // card shows as correct/total.
            shareModel.setTotalQuestions(selfParticipation.getTotalQuestion());
            shareModel.setToatlAns(selfParticipation.getCorrectAnswer());
            // IntentUtils.openShare receives the finished model; all the model setup above must
            // come before this call.
            IntentUtils.openShare(context, shareModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The certificate button is set to VISIBLE whatever its state was before the share, while
        // trophy and podium get back their saved values.
        TopViewHolder.getViewCertificate(topViewHolder).setVisibility(View.VISIBLE);
        TopViewHolder.getTrophyLayout(topViewHolder).setVisibility(trophyVisibility);
        TopViewHolder.getTopThreeLayout(topViewHolder).setVisibility(topThreeVisibility);
    }

    /**
     * Adds items to the end of the shared list. A null or empty argument adds nothing, but a full
     * refresh is still triggered.
     */
    public void appendLeaderboardItems(ArrayList<CustomeLeaderboardList> items) {
        if (items != null && items.size() > 0) {
            for (CustomeLeaderboardList leaderboard : items) {
                this.leaderboardItems.add(leaderboard);
                // Each added item is announced as an insert at the current last index. For a list
                // of 10 receiving 3 items, that is indexes 10, 11 and 12.
                notifyItemInserted(this.leaderboardItems.size() - 1);
            }
        }
        // A full data-set change follows the per-item inserts, so RecyclerView rebinds every
        // visible row.
        notifyDataSetChanged();
    }

    /**
     * Implemented by the screen that owns the adapter; TopViewHolder.onClick calls it when the
     * certificate button on the header card is tapped.
     */
    public interface OnCertificateClickListener {
        void onViewCertificateClick();
    }

    /**
     * Holds the header card's views: trophy block, three podium slots, self-result block and
     * certificate button. It is an inner class, so onClick can reach the adapter's listener field.
     * Its static accessors each take a holder and return one of its views to the adapter.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout topLayout;
        private RelativeLayout trophyLayout;
        private RelativeLayout topThreeLayout;
        private CircularImageView firstAvatar;
        private RobotoTextView firstRank;
        private RobotoTextView firstName;
        private RobotoTextView firstWon;
        private CircularImageView secondAvatar;
        private RobotoTextView secondRank;
        private RobotoTextView secondName;
        private RobotoTextView secondWon;
        private CircularImageView thirdAvatar;
        private RobotoTextView thirdRank;
        private RobotoTextView thirdName;
        private RobotoTextView thirdWon;
        private RelativeLayout selfWinnerLayout;
        private LinearLayout selfLayout;
        private android.widget.ImageView congratsImage;
        private RobotoTextView scoreCount;
        private RobotoTextView prizeAmount;
        private RobotoTextView viewCertificate;
        private android.widget.LinearLayout activeMemberLabel;
        private CircleImageView selfAvatar;
        private RobotoTextView selfName;

        /**
         * Looks up every child view once from the inflated header layout. The holder also
         * registers itself as the certificate button's click handler, so that view must exist in
         * the layout.
         */
        public TopViewHolder(final View itemView, Context context) {
            super(itemView);
            topLayout = (RelativeLayout) itemView.findViewById(ViewIds.llTopViewParentLayout);
            trophyLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlCongratsTrophy);
            topThreeLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlTopThreeRanks);
            firstAvatar = itemView.findViewById(ViewIds.civWinnerFirstRank);
            firstRank = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerFirstRank);
            firstName = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerFirstRankName);
            firstWon = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerFirstRankWon);
            secondAvatar = itemView.findViewById(ViewIds.civWinnerSecondRank);
            secondRank = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerSecondRank);
            secondName = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerSecondRankName);
            secondWon = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerSecondRankWon);
            thirdAvatar = itemView.findViewById(ViewIds.civWinnerThirdRank);
            thirdRank = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerThirdRank);
            thirdName = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerThirdRankName);
            thirdWon = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerThirdRankWon);
            selfWinnerLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlSelfWinner);
            selfLayout = (LinearLayout) itemView.findViewById(ViewIds.llUserSelfWinner);

            selfAvatar = (CircleImageView) itemView.findViewById(ViewIds.ivUserSelfImage);
            congratsImage = itemView.findViewById(ViewIds.ivCongrats);
            selfName = (RobotoTextView) itemView.findViewById(ViewIds.rTvUserNameText);
            scoreCount = (RobotoTextView) itemView.findViewById(ViewIds.tvScoreCount);
            prizeAmount = (RobotoTextView) itemView.findViewById(ViewIds.tvPrizeAmount);
            viewCertificate = (RobotoTextView) itemView.findViewById(ViewIds.tvViewCertificate);
            activeMemberLabel = (LinearLayout) itemView.findViewById(ViewIds.llActiveMemberLabel);


            // Only the certificate button is wired to this holder, and onClick checks its id.
            viewCertificate.setOnClickListener(this);
        }

        /**
         * These static accessors return the holder's private views. The adapter's bind and share
         * code reach the views only through them.
         */
        static CircularImageView getFirstAvatar(TopViewHolder holder) {
            return holder.firstAvatar;
        }

        static CircularImageView getSecondAvatar(TopViewHolder holder) {
            return holder.secondAvatar;
        }

        static CircularImageView getThirdAvatar(TopViewHolder holder) {
            return holder.thirdAvatar;
        }

        static ImageView getCongratsImage(TopViewHolder holder) {
            return holder.congratsImage;
        }

        static CircleImageView getSelfAvatar(TopViewHolder holder) {
            return holder.selfAvatar;
        }

        static LinearLayout getActiveMemberLabel(TopViewHolder holder) {
            return holder.activeMemberLabel;
        }

        static RelativeLayout getTopLayout(TopViewHolder holder) {
            return holder.topLayout;
        }

        static LinearLayout getSelfLayout(TopViewHolder holder) {
            return holder.selfLayout;
        }

        static RobotoTextView getSelfName(TopViewHolder holder) {
            return holder.selfName;
        }

        static RobotoTextView getFirstRank(TopViewHolder holder) {
            return holder.firstRank;
        }

        static RobotoTextView getFirstName(TopViewHolder holder) {
            return holder.firstName;
        }

        static RobotoTextView getFirstWon(TopViewHolder holder) {
            return holder.firstWon;
        }

        static RobotoTextView getSecondRank(TopViewHolder holder) {
            return holder.secondRank;
        }

        static RobotoTextView getSecondName(TopViewHolder holder) {
            return holder.secondName;
        }

        static RobotoTextView getSecondWon(TopViewHolder holder) {
            return holder.secondWon;
        }

        static RobotoTextView getThirdRank(TopViewHolder holder) {
            return holder.thirdRank;
        }

        static RobotoTextView getThirdName(TopViewHolder holder) {
            return holder.thirdName;
        }

        static RobotoTextView getThirdWon(TopViewHolder holder) {
            return holder.thirdWon;
        }

        static RelativeLayout getTrophyLayout(TopViewHolder holder) {
            return holder.trophyLayout;
        }

        static RelativeLayout getSelfWinnerLayout(TopViewHolder holder) {
            return holder.selfWinnerLayout;
        }

        static RelativeLayout getTopThreeLayout(TopViewHolder holder) {
            return holder.topThreeLayout;
        }

        static RobotoTextView getPrizeAmount(TopViewHolder holder) {
            return holder.prizeAmount;
        }

        static RobotoTextView getScoreCount(TopViewHolder holder) {
            return holder.scoreCount;
        }

        static RobotoTextView getViewCertificate(TopViewHolder holder) {
            return holder.viewCertificate;
        }

        /**
         * Forwards a certificate-button click to the adapter's listener when one is set; clicks
         * from other ids are ignored.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.tvViewCertificate) {
                if (listener != null) {
                    listener.onViewCertificateClick();
                }
            }

        }
    }

    /**
     * Holds the title row's layout, time column and the divider line next to it. onBindViewHolder
     * shows or hides the time column and divider together.
     */
    public class ColumnTitleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout columnLayout;
        private RobotoTextView timeColumn;
        private View lineView;

        /**
         * Looks up the three title-row views once from the inflated layout.
         */
        public ColumnTitleViewHolder(final View itemView, Context context) {
            super(itemView);

            columnLayout = itemView.findViewById(ViewIds.rlParticipantColumn);
            timeColumn = (RobotoTextView) itemView.findViewById(ViewIds.rTvParticipantTimeColumn);
            lineView = itemView.findViewById(ViewIds.viewLineOfTime);
        }

        static RobotoTextView getTimeColumn(ColumnTitleViewHolder holder) {
            return holder.timeColumn;
        }

        static RelativeLayout getColumnLayout(ColumnTitleViewHolder holder) {
            return holder.columnLayout;
        }

        static View getLineView(ColumnTitleViewHolder holder) {
            return holder.lineView;
        }
    }

    /**
     * Holds one winner row's views: avatar, rank, name, prize, time, score and the outer layout.
     * The outer layout is the view set to GONE when winner rows are hidden.
     */
    public class WinnerViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView winnerAvatar;
        private RobotoTextView winnerRank;
        private RobotoTextView winnerUserName;
        private RobotoTextView winnerWon;
        private RobotoTextView winnerTime;
        private RobotoTextView winnerScore;
        private RelativeLayout winnerItemLayout;

        /**
         * Looks up the winner-row views from the inflated winner layout.
         */
        public WinnerViewHolder(final View itemView, Context context) {
            super(itemView);
            winnerAvatar = itemView.findViewById(ViewIds.civWinnerParticipant);
            winnerRank = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerRank);
            winnerUserName = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerUserName);
            winnerWon = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerWon);
            winnerTime = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerTime);
            winnerScore = (RobotoTextView) itemView.findViewById(ViewIds.rTvWinnerScore);
            winnerItemLayout = itemView.findViewById(ViewIds.rlRankNonRankItem);
        }

        static CircularImageView getWinnerAvatar(WinnerViewHolder holder) {
            return holder.winnerAvatar;
        }

        static RobotoTextView getWinnerRank(WinnerViewHolder holder) {
            return holder.winnerRank;
        }

        static RobotoTextView getWinnerScore(WinnerViewHolder holder) {
            return holder.winnerScore;
        }

        static RobotoTextView getWinnerTime(WinnerViewHolder holder) {
            return holder.winnerTime;
        }

        static RobotoTextView getWinnerUserName(WinnerViewHolder holder) {
            return holder.winnerUserName;
        }

        static RobotoTextView getWinnerWon(WinnerViewHolder holder) {
            return holder.winnerWon;
        }

        static RelativeLayout getWinnerItemLayout(WinnerViewHolder holder) {
            return holder.winnerItemLayout;
        }
    }

    /**
     * Holds one participant row's views. It has no rank view, and the outer layout is used for the
     * white or highlight background.
     */
    public class ParticipantViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView participantAvatar;
        private RobotoTextView participantName;
        private RobotoTextView participantWon;
        private RobotoTextView participantTime;
        private RobotoTextView participantScore;
        private RelativeLayout participantLayout;

        /**
         * Looks up the participant-row views from the inflated participant layout.
         */
        public ParticipantViewHolder(@NonNull final View itemView, Context context) {
            super(itemView);

            participantLayout = itemView.findViewById(ViewIds.rlParticipantItem);
            participantAvatar = itemView.findViewById(ViewIds.civParticipantWhite);
            participantName = (RobotoTextView) itemView.findViewById(ViewIds.rTvParticipantName);
            participantWon = (RobotoTextView) itemView.findViewById(ViewIds.rTvParticipantWon);
            participantTime = (RobotoTextView) itemView.findViewById(ViewIds.rTvParticipantTime);
            participantScore = (RobotoTextView) itemView.findViewById(ViewIds.rTvParticipantScore);
        }

        static CircularImageView getParticipantAvatar(ParticipantViewHolder holder) {
            return holder.participantAvatar;
        }

        static RobotoTextView getParticipantName(ParticipantViewHolder holder) {
            return holder.participantName;
        }

        static RobotoTextView getParticipantScore(ParticipantViewHolder holder) {
            return holder.participantScore;
        }

        static RobotoTextView getParticipantTime(ParticipantViewHolder holder) {
            return holder.participantTime;
        }

        static RobotoTextView getParticipantWon(ParticipantViewHolder holder) {
            return holder.participantWon;
        }

        static RelativeLayout getParticipantLayout(ParticipantViewHolder holder) {
            return holder.participantLayout;
        }
    }

    /**
     * Placeholder for row types outside 0 to 3. It keeps no views and is never bound.
     */
    public class DummyViewHolder extends RecyclerView.ViewHolder {

        public DummyViewHolder(final View itemView, Context context) {
            super(itemView);
        }
    }
}
