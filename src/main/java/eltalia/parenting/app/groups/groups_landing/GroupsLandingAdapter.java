/*
 * Renders the groups landing screen: each row of landingList is a ModelGroupsLanding section drawn
 * as a card. The card's inner CustomRecyclerView shows a list of groups, a three-column grid of
 * categories or a discussion feed, chosen by the section's type string. The host supplies sections
 * through setArrayList, replaces one section's items through updateGroupData and changes a sort
 * label through updateSortTitle. Sort and see-more taps go back through the GroupsManageView
 * callback. Feed sections use a DiscussionDataAdapter that calls back into this adapter, which
 * looks items up by section index and item index and opens detail, comment, profile, follow, share
 * or report flows.
 */
package eltalia.parenting.app.groups.groups_landing;

import model.ShareModel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.groups.GroupCategoryAdapter;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.ShareTarget;
import app.config4.UserProfileManager;
import eltalia.parenting.app.quiz.GridSpacingItemDecoration;
import app.discussion.adapter.DiscussionDataAdapter;
import app.discussion.adapter.SpacingItemDecoration;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.groups.ModelGroupsLanding;
import app.groups.discover.GroupsManageView;
import app.parser2.NotificationParser;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both the adapter and landingList are raw types, so every read of a section casts to
 * ModelGroupsLanding, and a wrong element type fails only when that cast runs.
 */
public class GroupsLandingAdapter extends RecyclerView.Adapter implements DiscussionDataAdapter.DiscussionListener, DiscussionDataAdapter.PostMenuListener {

    /**
     * Receives sort taps, see-more taps, follow toggles, report requests and delete requests. Only
     * onReportPost checks it for null; toggleFollow, onDeletePost and the click listeners call it
     * directly.
     */
    private final GroupsManageView callback;
    /**
     * Serves as the tag for the preference read in onPostAction and for the RedirectionUtils
     * instance used for text-selection links.
     */
    private final String logTag = "AdapterGroupsLanding";
    private Activity activity;
    /**
     * Sections indexed by adapter position; each section holds its own inner item list indexed by
     * item position. Stays null until setArrayList receives a non-null list, and getItemCount
     * reports 0 until then.
     */
    private ArrayList landingList;
    /**
     * This field and the next two are replaced on every bind of a section of the matching type, so
     * each one refers to the adapter of the section bound most recently.
     */
    private GroupCategoryAdapter categoryAdapter;
    private GroupsAdapter groupsAdapter;
    /**
     * READ_MORE_READ_LESS and releaseAdapter act on this field, meaning the feed adapter bound
     * last, not necessarily the one that raised the event.
     */
    private DiscussionDataAdapter postAdapter;
    /**
     * Starts at 1 and is overwritten by updateGroupData and updateSortIdFromFilters. The value is
     * passed to group adapters as their tab type and to showGroupItem on see-more taps.
     */
    private int sortId = 1;
    /**
     * A new layout manager is created on each bind because RecyclerView rejects a LayoutManager
     * that is already attached to another RecyclerView.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * Request code for the comment screen opened from POST_DETAIL_PARTICIPATE; onPostSelected
     * passes its own code inline instead.
     */
    private final int requestCode = 1000;

    /**
     * Section index of the last feed action, or of the last post section bound with items. Several
     * methods have a parameter with the same name that hides this field.
     */
    int selectedPosition = 0;
    /**
     * Set by every item handler to the item index within its section before the handler does
     * anything else.
     */
    int itemPosition = 0;
    /**
     * clickInProgress blocks a second profile or detail launch until clickDelayMillis (2000 ms)
     * has passed since the first accepted tap.
     */
    long clickDelayMillis = 2000;
    boolean clickInProgress = false;

    /**
     * Passed to each non-empty feed adapter as its source tag.
     */
    public String pageName = "Groups|Landing|My Feed|Community";

    /**
     * Stores the host activity, which later code casts to ActivityGroupsLandingNew and also uses
     * as a Context, together with the callback for section-level actions.
     */
    public GroupsLandingAdapter(Activity activity, GroupsManageView callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the shared section layout for every view type; the bound section decides which
        // views are shown.
        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(LayoutIds.item_groups_landing, null);
        // The holder resolves all child views once in its constructor.
        LandingViewHolder rcv = new LandingViewHolder(v, activity);
        return rcv;
    }

    /**
     * @method openPageFromJson
     * * *networkCallPurpose: Parse and open the page described by the given JSON
     * *Called by: onBindViewHolder
     */
    private void openPageFromJson(String journey) {
        // Resolves a promotion's journey string into a page and opens it; called from the feed
        // adapter's ActionListener.
        NotificationParser notificationParser = new NotificationParser();
        // Null or blank journeys return before any parsing, so nothing opens.
        if (journey == null || journey.trim().length() <= 0) {
            return;
        }
        try {
            // The trimmed journey goes through CommonUtils.wrapAppUrl before JSON parsing.
            // Malformed JSON ends in the catch block, which only prints the trace.
            JSONObject jsonObject = new JSONObject(CommonUtils.wrapAppUrl(journey.trim()));
            notificationParser.parse(jsonObject, new NotificationParser.NotificationListener() {
                @Override
                public void onSuccess(PageTypeModel2 modelPageRedirect) {
                    // A null model is ignored. A non-blank page type is redirected to that page,
                    // and a blank one opens the home screen instead.
                    if (modelPageRedirect != null) {
                        if (modelPageRedirect.getPageTypeValue().trim().length() > 0) {
                            ActivityRedirectionUtils.redirectToPage(activity, modelPageRedirect, "", "");
                        } else {
                            BootHelper.openHome(activity, false, "");
                        }
                    }
                }

                // Parser errors are ignored, so a failed resolution leaves the user on this screen
                // with no message.
                @Override
                public void onError(int errorCode) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @method shareDiscussion
     * * *networkCallPurpose: Share Discussion
     * *Called by: onItemAction
     */
    private void shareDiscussion(int position, int selectedPosition) {
        itemPosition = position;

        // Offline taps show the no-connection dialog and never reach the share preparation.
        if (AppUtils.isNetworkConnected(activity)) {
            prepareShareDiscussion(position, selectedPosition);
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }

    }

    /**
     * @method shareDiscussionText
     * * *networkCallPurpose: Share Discussion
     * *Called by: prepareShareDiscussion
     */
    private void shareDiscussionText(String bannerImageLink, int position, int selectedPosition) {
        itemPosition = position;
        // A null link is turned into an empty string so that the equalsIgnoreCase check further
        // down cannot throw.
        if (bannerImageLink == null) {
            bannerImageLink = "";
        }
        // Looks up the item by section index and then item index; stale indices throw
        // IndexOutOfBoundsException here.
        ModelDiscussionDetail discussionDetail = ((ModelGroupsLanding) landingList.get(selectedPosition)).getModelGroupDataList().get(position).getModelDiscussionDetail();

        String replaceString = discussionDetail.getDiscussionTopic();

        // Builds the text from the topic, a blank line, the share string, a newline, then the
        // group share URL followed by the url-encoded topic, a hyphen and the discussion id. For
        // topic T and id 42, the URL ends with encode(T) + "-42".
        String shareText = replaceString + "\n\n" + activity.getResources().getString(StringIds.shareDisccussionString) + "\n" + CommunityUrls.getInstance().getGroupShareUrl() + AppUtils.urlEncode((discussionDetail.getDiscussionTopic())) + "-" + discussionDetail.getDiscussionId();

        ((ActivityGroupsLandingNew) activity).dismissProgressIndicator();

        ShareModel shareModel = new ShareModel(29, shareText, "");
        shareModel.setGroupId(discussionDetail.getGroupId());
        shareModel.setGroupName(discussionDetail.getGroupName());
        shareModel.setGroupCatagoryName(discussionDetail.getGroupCategoryName());
        shareModel.setGroupPostId(discussionDetail.getDiscussionId());
        shareModel.setBoutiqueName(discussionDetail.getDiscussionTopic());
        shareModel.setDiscussionId(discussionDetail.getDiscussionId());
        shareModel.setPostTitle(discussionDetail.getDiscussionTopic());
        shareModel.setExtraText(activity.getResources().getString(StringIds.shareDisccussionString));
        shareModel.setPollsThumbNailUri("\n\nCheck this interesting Topic on Sunbeam Family App :");
        // The page label stored in the short-description field depends on whether the host is
        // ActivityGroupsLanding.
        if (activity instanceof ActivityGroupsLanding) {
            shareModel.setBoutiqueShortDescription("page_type-Groups-Group Page|Post");
        } else {
            shareModel.setBoutiqueShortDescription("page_type-Groups-Landing Page|Feed");
        }
        // A thumbnail is attached only when prepareShareDiscussion found a usable non-pdf
        // attachment URL.
        if (!bannerImageLink.equalsIgnoreCase("")) {
            shareModel.setThumbnailLink(bannerImageLink);
        }
        IntentUtils.openShare(activity, shareModel);
    }

    /**
     * @method prepareShareDiscussion
     * * *networkCallPurpose: Share Discussion
     * *Called by: shareDiscussion
     */
    private void prepareShareDiscussion(int position, int selectedPosition) {
        itemPosition = position;
        ModelDiscussionDetail discussionDetail = ((ModelGroupsLanding) landingList.get(selectedPosition)).getModelGroupDataList().get(position).getModelDiscussionDetail();
        // -1 means no attachment other than a pdf was found.
        int firstNonPdfPosition = -1;

        // Picks the first attachment whose type is not "pdf", compared case-insensitively. For
        // types [PDF, jpg, png] the loop stops at index 1.
        if (discussionDetail != null && discussionDetail.getListModelUrls() != null && discussionDetail.getListModelUrls().size() > 0) {
            for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
                if (!discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("pdf")) {
                    firstNonPdfPosition = i;
                    break;
                }
            }
        }

        // An image share needs a non-pdf attachment, a non-blank URL on that attachment and a
        // non-blank topic. Any other case shares text with an empty link. The progress indicator
        // shown here is dismissed inside shareDiscussionText on both paths.
        if (firstNonPdfPosition != -1 && discussionDetail.getListModelUrls().get(firstNonPdfPosition).getUrl().trim().length() > 0 && discussionDetail.getDiscussionTopic() != null && discussionDetail.getDiscussionTopic().trim().length() > 0) {
            ((ActivityGroupsLandingNew) activity).showProgressIndicator();
            shareDiscussionText(discussionDetail.getListModelUrls().get(firstNonPdfPosition).getUrl(), position, selectedPosition);
        } else {
            shareDiscussionText("", position, selectedPosition);
        }
    }

    /**
     * @method updateSortTitle
     * * *networkCallPurpose: Updates SortTitle of Group Landing Category
     */
    public void updateSortTitle(String selectedSortText, int sortPosition, int sortedById) {
        ((ModelGroupsLanding) landingList.get(sortPosition)).setSortTitle(selectedSortText);
        // Only the label of one section changes, but notifyDataSetChanged rebinds every section
        // and so rebuilds every inner adapter.
        notifyDataSetChanged();

    }

    /**
     * Replaces the items and empty-state message of the section at sortPosition and stores the
     * sort id that produced them.
     */
    public void updateGroupData(ArrayList landingList, int sortPosition, int sortedById, String emtMessage) {
        // Clears the section's previous inner list before the new list reference is stored in its
        // place.
        if (this.landingList != null && sortPosition <= getItemCount() && this.landingList != null) {
            if (((ModelGroupsLanding) this.landingList.get(sortPosition)).getModelGroupDataList() != null) {
                ((ModelGroupsLanding) this.landingList.get(sortPosition)).getModelGroupDataList().clear();
            }
        }
        ((ModelGroupsLanding) this.landingList.get(sortPosition)).setModelGroupDataList(landingList);
        ((ModelGroupsLanding) this.landingList.get(sortPosition)).setEmtMessage(emtMessage);
        // Stored here rather than per section, so every group section bound afterwards uses this
        // sort id as its tab type.
        this.sortId = sortedById;

        // Rebinds only the updated section, which rebuilds its inner adapter and re-evaluates its
        // empty state.
        notifyItemChanged(sortPosition);
    }

    /**
     * @method onPostSelected
     * * *networkCallPurpose: Opens Discussion Detail Page
     * *Called by: onItemAction
     */
    @Override
    public void onPostSelected(String postId, String discId, int position) {
        // Opens a discussion's detail page; USER_VIEWS also reaches this method through
        // onItemAction.
        itemPosition = position;

        // A tap arriving while clickInProgress is true is dropped, so a double tap within two
        // seconds opens one screen.
        if (!clickInProgress) {
            clickInProgress = true;
            AnalyticsEvents2.sendDiscussionClick(activity, postId);
            // Starts the detail screen for a result with code 1001; the result is delivered to the
            // host activity.
            IntentUtils.startDiscussionDetailForResult(activity, postId, discId, ContentType.GROUPS.ordinal(), 1001, false, false);
            // new Handler() binds to the calling thread's looper, which is the main thread for
            // click callbacks. The flag resets after 2000 ms whether or not the screen opened.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickInProgress = false;
                }
            }, clickDelayMillis);
        }
    }

    /**
     * @method requireLogin
     * * *networkCallPurpose: Check for Login Status
     * *Called by: toggleFollow
     */
    public boolean requireLogin(String message, MyProfileActivity.ProfileFlowType actionSource) {
        // Returns true only when the device is online and the profile is complete. An incomplete
        // profile starts the profile flow for a result and returns false, and offline shows the
        // dialog and returns false.
        if (AppUtils.isNetworkConnected(activity)) {
            if (!UserProfileManager.getInstance().isProfileComplete()) {

                IntentUtils.startMyProfileWithRedirectForResult(activity, actionSource, message, "", false, "");

                return false;
            } else {

                return true;
            }
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
        return false;
    }

    /**
     * @method requireLoginForFeed
     * * *networkCallPurpose: Check login status
     * * Called by:   onBindViewHolder
     */
    public boolean requireLoginForFeed(String message, MyProfileActivity.ProfileFlowType actionSource) {
        // Same checks as requireLogin, but it also logs a tracking event before the profile flow.
        // The login link click listener ignores the return value.
        if (AppUtils.isNetworkConnected(activity)) {
            if (!UserProfileManager.getInstance().isProfileComplete()) {
                EventTracker.trackGroupsLandingSub("My Feed", "Login Now Button", "", "Groups|Landing|My Feed|Community");

                IntentUtils.startMyProfileWithRedirectForResult(activity, actionSource, message, "", false, "");
                return false;
            } else {

                return true;
            }
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
        return false;
    }

    /**
     * @method onPostAction
     * * *networkCallPurpose: Redirect to User Profile Page
     */
    @Override
    public void onPostAction(int participentPosition, int selectedPosition) {
        // Opens the author's profile for a feed item.
        itemPosition = participentPosition;
        // Debounced in the same way as onPostSelected.
        if (!clickInProgress) {
            clickInProgress = true;
            ModelDiscussionDetail discussionDetail = ((ModelGroupsLanding) landingList.get(selectedPosition)).getModelGroupDataList().get(participentPosition).getModelDiscussionDetail();

            MyProfileDetailPage.ProfileType profileRole = MyProfileDetailPage.ProfileType.AUTHOR;
            MyProfileDetailPage.UserType profileBadge = MyProfileDetailPage.UserType.NORMAL;
            // If the stored community user id matches the author (ignoring case), the profile
            // opens as USER with an EXPERT badge only when the stored type string is "2".
            // Otherwise it opens as AUTHOR with the badge the discussion reports.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                if (discussionDetail.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                    profileRole = MyProfileDetailPage.ProfileType.USER;
                    // Falls back to "0" when no type is stored, which leaves the badge at NORMAL.
                    String userType = ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_COMMUNITY_USER_TYPE", "0");
                    if (userType.equals("2"))
                        profileBadge = MyProfileDetailPage.UserType.EXPERT;

                } else {
                    profileBadge = discussionDetail.getIsAUserExpert();
                }
            } else {
                profileBadge = discussionDetail.getIsAUserExpert();
            }
            IntentUtils.startMyProfileDetailIfOnline(activity, discussionDetail.getUserId(), profileRole, discussionDetail.getDiscussionAuthor(), discussionDetail.getDiscussionAuthorDescri(), discussionDetail.getUserPhoto(), discussionDetail.getUserGender(), profileBadge, false, "discussion");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickInProgress = false;
                }
            }, clickDelayMillis);

        }
    }

    /**
     * @method toggleFollow
     * * *networkCallPurpose: Toggle Follow for the Discussion
     * *Called by: onItemAction
     */
    public void toggleFollow(int participentPosition, int selectedPosition) {
        itemPosition = participentPosition;
        // The item is read before the login check, so bad indices throw even for users who are not
        // logged in.
        ModelDiscussionDetail discussionDetail = ((ModelGroupsLanding) landingList.get(selectedPosition)).getModelGroupDataList().get(participentPosition).getModelDiscussionDetail();

        // A false result means the profile flow or the offline dialog has already been shown, and
        // nothing more happens here.
        if (requireLogin("Login/Register to Follow this Topic", MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {
            if (AppUtils.isNetworkConnected(activity)) {
                int followStatus;
                // Sends 1 when the discussion is not yet followed and 0 when it is. The local
                // isFollow flag is not changed here; the callback carries out the follow request.
                if (!discussionDetail.isFollow()) {
                    followStatus = 1;
                } else {
                    followStatus = 0;
                }
                callback.showGroupPosts(discussionDetail.getDiscussionId(), followStatus, discussionDetail.getUserId(), discussionDetail.getGroupId(), discussionDetail.getGroupCategoryId());
            } else {
                DialogUtils.showNoConnectionDialog(activity);
            }
        }
    }

    /**
     * @method onItemAction
     * * *networkCallPurpose: Handles an action on a discussion in the post feed
     */
    @Override
    public void onItemAction(final PostAction postAction, int participentPosition, int selectedPosition) {
        // Dispatches one feed action. Both indices are recorded first, so the feed section acted
        // on becomes the field selectedPosition.
        itemPosition = participentPosition;
        this.selectedPosition = selectedPosition;
        // Both lookups run before the action is checked, so every action, including
        // READ_MORE_READ_LESS, needs valid indices.
        String postId = ((ModelGroupsLanding) landingList.get(selectedPosition)).getModelGroupDataList().get(participentPosition).getModelDiscussionDetail().getDiscussionId();
        ModelDiscussionDetail discussionDetail = ((ModelGroupsLanding) landingList.get(selectedPosition)).getModelGroupDataList().get(participentPosition).getModelDiscussionDetail();
        if (postAction == PostAction.POST_DETAIL_PARTICIPATE) {
            if (discussionDetail != null) {

                String postTitle = "";
                // A non-blank HTML title is used in preference to the plain topic; the description
                // below follows the same rule.
                if (discussionDetail.getHtmlTitle() != null && discussionDetail.getHtmlTitle().trim().length() > 0) {
                    postTitle = discussionDetail.getHtmlTitle();
                } else {
                    postTitle = discussionDetail.getDiscussionTopic();
                }

                String socialIdString = discussionDetail.getGroupId();
                String categoryId = discussionDetail.getGroupCategoryId();
                String groupCategoryName = discussionDetail.getGroupName();
                String categoryName = discussionDetail.getGroupCategoryName();

                String postIntroText = "";

                if (discussionDetail.getHtmlDesc() != null && discussionDetail.getHtmlDesc().trim().length() > 0) {
                    postIntroText = discussionDetail.getHtmlDesc();
                } else {
                    postIntroText = discussionDetail.getDiscussionText();
                }

                // Keeps the last attachment whose type is "jpg", ignoring case and skipping null
                // entries. For [jpg A, png B, JPG C] the result is C, and other image types are
                // not considered.
                String photoUrl = "";
                if (discussionDetail.getListModelUrls() != null) {
                    for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
                        if (discussionDetail.getListModelUrls().get(i) != null) {
                            if (discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                                photoUrl = discussionDetail.getListModelUrls().get(i).getUrl();
                            }
                        }
                    }
                }
                // Analytics failures are caught and printed so that the comment screen still
                // opens.
                try {
                    AnalyticsEvents2.logGroupMyFeedAction(activity, "comment button click", discussionDetail.getGroupName(), discussionDetail.getGroupId(), postId, postTitle, discussionDetail.getGroupCategoryName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Opens the comment composer for a result with requestCode, passing "0" and 0 in
                // the fixed argument slots together with the group and category ids and names.
                IntentUtils.startCommentAnswerForResult(activity, PostAction.ADD_COMMENT, postId, postTitle, postIntroText, "0", discussionDetail.getUserId(), 0, requestCode, photoUrl, socialIdString,
                        categoryId, ContentType.GROUPS.ordinal(), groupCategoryName, categoryName, "");

            }
        } else if (postAction == PostAction.POST_DETAIL_FOLLOW) {
            toggleFollow(participentPosition, selectedPosition);
        } else if (postAction == PostAction.POST_DETAIL_SHARE) {
            shareDiscussion(participentPosition, selectedPosition);
        } else if (postAction == PostAction.USER_COMMENTS) {

            // Chooses the photo with the same last-"jpg" rule used in the participate branch.
            String photoUrl = "";
            if (discussionDetail.getListModelUrls() != null) {
                for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
                    if (discussionDetail.getListModelUrls().get(i) != null) {
                        if (discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                            photoUrl = discussionDetail.getListModelUrls().get(i).getUrl();
                        }
                    }
                }
            }
            IntentUtils.startCommentListWithRedirect(activity, discussionDetail.getDiscussionId(), "", PostAction.SHOW_COMMENTS, discussionDetail.getDiscussionTopic(), photoUrl, ContentType.GROUPS.ordinal(), false, "");

        } else if (postAction == PostAction.USER_FOLLOWERS) {
            // A count that parses to zero shows a toast instead of opening the followers list; the
            // participants branch below does the same with its own count.
            if (AppUtils.parseIntSafe(discussionDetail.getFollowereCount()) != 0) {
                IntentUtils.startDiscussionCountActions(activity, postId, 1);
            } else {
                Toast.makeText(activity, activity.getString(StringIds.nofollower), Toast.LENGTH_SHORT).show();
            }
        } else if (postAction == PostAction.USER_PARTICIPATES) {
            if (AppUtils.parseIntSafe(discussionDetail.getParticipentCount()) != 0) {
                IntentUtils.startDiscussionCountActions(activity, postId, 2);
            } else {
                Toast.makeText(activity, activity.getString(StringIds.noparticipants), Toast.LENGTH_SHORT).show();
            }
        } else if (postAction == PostAction.USER_VIEWS) {
            // Goes through onPostSelected, so the two-second debounce applies, and the topic is
            // passed as the second argument.
            onPostSelected(discussionDetail.getDiscussionId(), discussionDetail.getDiscussionTopic(), participentPosition);
        } else if (postAction == PostAction.READ_MORE_READ_LESS) {

            // Refreshes postAdapter after 100 ms; that field is the feed adapter bound last, not
            // necessarily the one that raised the event.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postAdapter.notifyDataSetChanged();

                }
            }, 100);

        }
    }

    /**
     * @method onReportPost
     * * *networkCallPurpose: Report Post on Groups, Posts
     */
    @Override
    public void onReportPost(final String postId, String categoryId, String groupName, String message, int pos) {

        // Forwards the report to the callback; the pos argument is not used.
        if (this.callback != null) {
            this.callback.showGroupDetails(postId, categoryId, groupName, message);
        }

    }

    /**
     * @method onDeletePost
     * * *networkCallPurpose: Invokes  Delete Post on Groups, Posts
     */
    @Override
    public void onDeletePost(String postId) {
        // Asks the callback to remove the post only while online, passing the fixed status "2";
        // offline shows the dialog.
        if (AppUtils.isNetworkConnected(activity)) {
            callback.onReportSuccess(postId, "2");
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setArrayList has stored a list.
        return landingList != null ? landingList.size() : 0;
    }

    /**
     * Dismisses any popup open on the last-bound feed adapter; nothing in this adapter calls it,
     * so the host must.
     */
    public void releaseAdapter() {
        // Exceptions from dismissing the popup are printed, not rethrown.
        try {
            if (postAdapter != null) {
                postAdapter.dismissPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The login prompt appears only on the first section and only for logged-out users. Every
        // other case sets it to GONE, because recycled holders may still show it from a previous
        // bind.
        if (position == 0) {
            if (!UserProfileManager.getInstance(activity).isLoggedIn()) {
                ((LandingViewHolder) holder).getNoLoginLayout().setVisibility(View.VISIBLE);
                ((LandingViewHolder) holder).loginText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The return value is ignored; a logged-in user with a complete profile
                        // sees nothing happen.
                        requireLoginForFeed("", MyProfileActivity.ProfileFlowType.GROUP_JOIN);
                    }
                });
            } else {
                ((LandingViewHolder) holder).getNoLoginLayout().setVisibility(View.GONE);
            }
        } else {
            ((LandingViewHolder) holder).getNoLoginLayout().setVisibility(View.GONE);
        }

        // The item view is made visible again right after this line because an empty post section
        // may have hidden this recycled holder.
        final ModelGroupsLanding modelGroupsLanding = (ModelGroupsLanding) landingList.get(position);
        ((LandingViewHolder) holder).itemView.setVisibility(View.VISIBLE);
        ((LandingViewHolder) holder).groupsRecycler.setNestedScrollingEnabled(false);
        ((LandingViewHolder) holder).titleView.setText(modelGroupsLanding.getTitle());

        // Sort label and arrow are shown only when isSort equals "1", ignoring case.
        if (modelGroupsLanding.isSort() != null && modelGroupsLanding.isSort().equalsIgnoreCase("1")) {
            ((LandingViewHolder) holder).sortView.setVisibility(View.VISIBLE);
            ((LandingViewHolder) holder).sortArrowView.setVisibility(View.VISIBLE);
            ((LandingViewHolder) holder).sortView.setText(modelGroupsLanding.getSortTitle());
        } else {

            ((LandingViewHolder) holder).sortView.setVisibility(View.GONE);
            ((LandingViewHolder) holder).sortArrowView.setVisibility(View.GONE);

        }

        // Sections whose typeId is "4" get no see-more link.
        if (modelGroupsLanding.getTypeId().contentEquals("4")) {
            ((LandingViewHolder) holder).seeMoreView.setVisibility(View.GONE);
        } else {
            ((LandingViewHolder) holder).seeMoreView.setVisibility(View.VISIBLE);
        }

        // Each bind of a group or category section adds one decoration, so removing the first one
        // keeps recycled holders from stacking spacing.
        if (((LandingViewHolder) holder).groupsRecycler.getItemDecorationCount() > 0 && ((LandingViewHolder) holder).groupsRecycler.getItemDecorationAt(0) != null) {
            ((LandingViewHolder) holder).groupsRecycler.removeItemDecoration(((LandingViewHolder) holder).groupsRecycler.getItemDecorationAt(0));
        }

        // With a null type none of the content, the "more than 4" check or the padding below is
        // applied; only the listeners and margins are set.
        if (modelGroupsLanding.getType() != null) {
            if (modelGroupsLanding.getType().trim().equalsIgnoreCase("group")) {

                // Because && binds tighter than ||, the empty state shows for typeId "1" or "3"
                // only when the list is empty.
                if (modelGroupsLanding.getTypeId().equalsIgnoreCase("1") && modelGroupsLanding.getModelGroupDataList().size() == 0 || modelGroupsLanding.getTypeId().equalsIgnoreCase("3") && modelGroupsLanding.getModelGroupDataList().size() == 0) {
                    ((LandingViewHolder) holder).getNoGroupsLayout().setVisibility(View.VISIBLE);
                    ((LandingViewHolder) holder).groupsRecycler.setEmptyView(((LandingViewHolder) holder).getNoGroupsLayout());
                    ((LandingViewHolder) holder).noGroupsText.setText(modelGroupsLanding.getEmtMessage());
                } else {
                    ((LandingViewHolder) holder).getNoGroupsLayout().setVisibility(View.GONE);
                }
                // A fresh GroupsAdapter is created per bind and also replaces the groupsAdapter
                // field.
                groupsAdapter = new GroupsAdapter(activity, ((ModelGroupsLanding) landingList.get(position)).getTitle());
                linearLayoutManager = new LinearLayoutManager(((LandingViewHolder) holder).groupsRecycler.getContext(), RecyclerView.VERTICAL, false);

                ((LandingViewHolder) holder).groupsRecycler.setLayoutManager(linearLayoutManager);
                ((LandingViewHolder) holder).groupsRecycler.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPxByDensity(activity, 8), RecyclerView.VERTICAL, 0, activity));
                // The loop body is empty, so this loop has no effect.
                for (int i = 0; i < ((ModelGroupsLanding) landingList.get(position)).getModelGroupDataList().size(); i++) {
                }

                // Every group section bound after a sort change picks up the latest sortId.
                groupsAdapter.setTabType(String.valueOf(sortId));
                groupsAdapter.setGroupCategory("");
                ((LandingViewHolder) holder).groupsRecycler.setAdapter(groupsAdapter);
                groupsAdapter.setArrayList(((ModelGroupsLanding) landingList.get(position)).getModelGroupDataList());
                ((LandingViewHolder) holder).seeMoreView.setText(activity.getString(StringIds.group_view_all));

                ((LandingViewHolder) holder).groupsRecycler.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 15), 0, (int) AppUtils.dpToPxByDensity(activity, 15));

                ((LandingViewHolder) holder).getSeparatorTitle().setVisibility(View.VISIBLE);
                ((LandingViewHolder) holder).getSeparatorTop().setVisibility(View.VISIBLE);

            } else if (modelGroupsLanding.getType().trim().equalsIgnoreCase("category")) {
                // Category sections show a three-column grid with 10 dp spacing and no separators.
                categoryAdapter = new GroupCategoryAdapter(activity, true, ((ModelGroupsLanding) landingList.get(position)).getTitle());

                gridLayoutManager = new GridLayoutManager(activity, 3);
                ((LandingViewHolder) holder).groupsRecycler.setLayoutManager(gridLayoutManager);
                ((LandingViewHolder) holder).groupsRecycler.addItemDecoration(new GridSpacingItemDecoration((int) AppUtils.dpToPxByDensity(activity, 10), 3));

                ((LandingViewHolder) holder).groupsRecycler.setAdapter(categoryAdapter);
                categoryAdapter.setArrayList(((ModelGroupsLanding) landingList.get(position)).getModelGroupDataList());
                ((LandingViewHolder) holder).seeMoreView.setText(activity.getString(StringIds.category_view_all));
                ((LandingViewHolder) holder).groupsRecycler.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 0), 0, (int) AppUtils.dpToPxByDensity(activity, 0));
                ((LandingViewHolder) holder).getSeparatorTitle().setVisibility(View.GONE);
                ((LandingViewHolder) holder).getSeparatorTop().setVisibility(View.GONE);

            } else if (modelGroupsLanding.getType().trim().equalsIgnoreCase("post")) {

                // Only feed sections with typeId "6" get an empty-state message when they have no
                // items.
                if (modelGroupsLanding.getTypeId().equalsIgnoreCase("6") && modelGroupsLanding.getModelGroupDataList().size() == 0) {
                    ((LandingViewHolder) holder).getNoGroupsLayout().setVisibility(View.VISIBLE);
                    ((LandingViewHolder) holder).groupsRecycler.setEmptyView(((LandingViewHolder) holder).getNoGroupsLayout());
                    ((LandingViewHolder) holder).noGroupsText.setText(modelGroupsLanding.getEmtMessage());
                } else {
                    ((LandingViewHolder) holder).getNoGroupsLayout().setVisibility(View.GONE);
                }

                // Unwraps each item's discussion detail into the list the feed adapter displays.
                ArrayList<ModelDiscussionDetail> postList = new ArrayList<>();
                for (int i = 0; i < modelGroupsLanding.getModelGroupDataList().size(); i++) {
                    postList.add(modelGroupsLanding.getModelGroupDataList().get(i).getModelDiscussionDetail());
                }

                // Promotion taps are tracked with the item position as the label and then opened
                // through openPageFromJson.
                postAdapter = new DiscussionDataAdapter(this, activity, new DiscussionDataAdapter.ActionListener() {
                    @Override
                    public void onAction(String url, String eventCategory, String eventAction, String eventLabel, int position) {
                        AnalyticsUtils.trackPromotionClick(eventCategory, eventAction, eventLabel, String.valueOf(position));
                        openPageFromJson(url);
                    }
                });
                // Source tag, link handling, layout manager and separators are set up only for
                // non-empty feeds.
                if (postList.size() != 0) {
                    postAdapter.setSourceTag(pageName);

                    // Selected text links are handed to RedirectionUtils as deep links, and its
                    // load callbacks do nothing.
                    postAdapter.setColorConfig(new TextSelectionListener() {
                        @Override
                        public void onTextSelected(String url) {
                            RedirectionUtils.getInstance(activity, logTag, new RedirectionUtils.RedirectionListener() {
                                @Override
                                public void onLoadError() {
                                }

                                @Override
                                public void onLoadStart() {
                                }

                                @Override
                                public void onLoadFinish() {
                                }
                            }).handleDeepLink(url);
                        }

                    });

                    // No decoration is added for feeds, which leaves the decoration count at zero
                    // for this holder.
                    linearLayoutManager = new LinearLayoutManager(((LandingViewHolder) holder).groupsRecycler.getContext(), RecyclerView.VERTICAL, false);
                    ((LandingViewHolder) holder).groupsRecycler.setLayoutManager(linearLayoutManager);

                    ((LandingViewHolder) holder).groupsRecycler.setAdapter(postAdapter);
                    // Sets the field so that later feed callbacks default to this section.
                    selectedPosition = position;

                    postAdapter.setShowSeparator(true);
                    // The section index is passed as the page type.
                    postAdapter.setPageType(position);
                    postAdapter.setData(postList);
                    postAdapter.setMenuListener(this);
                    postAdapter.setListType(ContentType.GROUPS);

                    ((LandingViewHolder) holder).seeMoreView.setText(activity.getString(StringIds.group_view_all));

                    ((LandingViewHolder) holder).getSeparatorTitle().setVisibility(View.VISIBLE);
                    ((LandingViewHolder) holder).getSeparatorTop().setVisibility(View.VISIBLE);
                } else {
                    // An empty typeId "6" feed still gets an adapter with an empty list so its
                    // empty view can appear. Any other empty post section hides its whole card.
                    if (modelGroupsLanding.getTypeId().equalsIgnoreCase("6")) {
                        ((LandingViewHolder) holder).groupsRecycler.setAdapter(postAdapter);
                        postAdapter.setData(postList);
                        postAdapter.setMenuListener(this);
                    } else {
                        ((LandingViewHolder) holder).itemView.setVisibility(View.GONE);

                    }
                }

            }

            // The landing layout is visible only with more than four items; for example, 5 items
            // show it and 4 hide it.
            if (modelGroupsLanding.getModelGroupDataList().size() > 4) {
                ((LandingViewHolder) holder).getLandingLayout().setVisibility(View.VISIBLE);
            } else {
                ((LandingViewHolder) holder).getLandingLayout().setVisibility(View.GONE);
                // When the layout is hidden, category grids get 0 dp top and 15 dp bottom padding,
                // and other sections get 15 dp on both sides.
                if (modelGroupsLanding.getType().trim().equalsIgnoreCase("category")) {
                    ((LandingViewHolder) holder).groupsRecycler.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 0), 0, (int) AppUtils.dpToPxByDensity(activity, 15));
                } else {
                    ((LandingViewHolder) holder).groupsRecycler.setPadding(0, (int) AppUtils.dpToPxByDensity(activity, 15), 0, (int) AppUtils.dpToPxByDensity(activity, 15));
                }
            }
        }

        ((LandingViewHolder) holder).sortArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sort arrow and the sort label both report the section index, and the
                // callback opens the sort choice for that section.
                callback.onStatusChanged(position);
            }
        });

        ((LandingViewHolder) holder).sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onStatusChanged(position);
            }
        });

        ((LandingViewHolder) holder).seeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareTarget target;
                // The group check compares against a string resource rather than the literal
                // "group" used during binding. Types that match neither the resource nor "post"
                // fall back to CATEGORY.
                if (modelGroupsLanding.getType().equalsIgnoreCase(activity.getString(StringIds.group))) {
                    target = ShareTarget.GROUP;
                } else if (modelGroupsLanding.getType().equalsIgnoreCase("post")) {
                    target = ShareTarget.POST;
                } else {
                    target = ShareTarget.CATEGORY;
                }
                // Passes the section's title and typeId along with the current sortId, not a sort
                // id stored per section.
                callback.showGroupItem(target, modelGroupsLanding.getTitle(), modelGroupsLanding.getTypeId(), sortId);
            }
        });

        // The last card gets 10 dp top and bottom margins, the first card 6 dp top and none below,
        // and the others 10 dp top. A single section is both first and last and takes this branch.
        if (position == landingList.size() - 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.setMargins((int) AppUtils.dpToPxByDensity(activity, 8), (int) AppUtils.dpToPxByDensity(activity, 10), (int) AppUtils.dpToPxByDensity(activity, 8), (int) AppUtils.dpToPxByDensity(activity, 10));
            ((LandingViewHolder) holder).getCardView().setLayoutParams(params);
        } else if (position == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.setMargins((int) AppUtils.dpToPxByDensity(activity, 8), (int) AppUtils.dpToPxByDensity(activity, 6), (int) AppUtils.dpToPxByDensity(activity, 8), 0);
            ((LandingViewHolder) holder).getCardView().setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.setMargins((int) AppUtils.dpToPxByDensity(activity, 8), (int) AppUtils.dpToPxByDensity(activity, 10), (int) AppUtils.dpToPxByDensity(activity, 8), 0);
            ((LandingViewHolder) holder).getCardView().setLayoutParams(params);
        }
    }

    /**
     * Keeps the caller's list instance, so changes the caller makes later show up at the next
     * bind.
     */
    public void setArrayList(ArrayList arrayList) {
        // A null list is ignored and the previous sections stay displayed.
        if (arrayList != null) {
            landingList = arrayList;
            notifyDataSetChanged();
        }
    }

    /**
     * @method updateSortIdFromFilters
     * * *networkCallPurpose: Updates SortId when filters list is received
     */
    public void updateSortIdFromFilters() {
        // Copies the sortedById of the first filter of the first section; with no sections or no
        // filters, sortId keeps its value.
        if (landingList != null && landingList.size() > 0 && ((ModelGroupsLanding) landingList.get(0)).getFilterList() != null && ((ModelGroupsLanding) landingList.get(0)).getFilterList().size() > 0) {
            sortId = ((ModelGroupsLanding) landingList.get(0)).getFilterList().get(0).getSortedById();
        }
    }

    /**
     * Holds the card's views so that binds do not repeat findViewById calls; fields accessed
     * directly are read from onBindViewHolder.
     */
    public class LandingViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        IconFontFace sortArrowView;
        TextView seeMoreView;
        TextView sortView;
        CustomRecyclerView groupsRecycler;
        private LinearLayout landingLayout;
        private CardView cardView;
        private View separatorTop;
        private View separatorTitle;
        TextView noGroupsText;
        private LinearLayout noGroupsLayout;
        private LinearLayout noLoginLayout;
        TextView loginText;

        /**
         * The context argument is not stored.
         */
        LandingViewHolder(View itemView, Context context) {
            super(itemView);
            this.titleView = itemView.findViewById(ViewIds.tvTitle);
            this.sortArrowView = itemView.findViewById(ViewIds.tvSortArrow);
            this.seeMoreView = itemView.findViewById(ViewIds.tvSeeMore);
            this.sortView = itemView.findViewById(ViewIds.tvSort);
            this.groupsRecycler = itemView.findViewById(ViewIds.rvGroups);
            this.landingLayout = itemView.findViewById(ViewIds.linLayGroupLanding);
            this.cardView = itemView.findViewById(ViewIds.cardViewItemGroupLanding);
            this.separatorTop = itemView.findViewById(ViewIds.view_seperater1);
            this.separatorTitle = itemView.findViewById(ViewIds.view_seperater_catTitle);
            this.noGroupsText = itemView.findViewById(ViewIds.tvNogroupsFound);
            this.noGroupsLayout = itemView.findViewById(ViewIds.llNoGroups);
            this.noLoginLayout = itemView.findViewById(ViewIds.llNoLogin);
            this.loginText = itemView.findViewById(ViewIds.tvLogin);
        }

        private View getSeparatorTop() {
            return separatorTop;
        }

        private View getSeparatorTitle() {
            return separatorTitle;
        }

        private LinearLayout getLandingLayout() {
            return landingLayout;
        }

        private LinearLayout getNoGroupsLayout() {
            return noGroupsLayout;
        }

        /**
         * The only public accessor, used to show or hide the login prompt on the first section.
         */
        public LinearLayout getNoLoginLayout() {
            return noLoginLayout;
        }

        private CardView getCardView() {
            return cardView;
        }
    }
}
