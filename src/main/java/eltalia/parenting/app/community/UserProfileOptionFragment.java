/*
 * Builds the community profile options menu. onCreateView inflates the layout, binds each option
 * row to a field and registers this fragment as the click listener for every row. onClick then
 * matches the view id, logs a raw tracking event and starts the matching screen. onCreateView also
 * sets the card's top margin from stored birthday-unit JSON. It shows the dashboard row only for
 * user types "1" and "2" when the profile manager allows it, so onCreateView must run before any
 * click or show/hide call touches these fields.
 */
package eltalia.parenting.app.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.analytics2.EventTracker;
import app.config4.CommunityUrls;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.utils.IntentUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class UserProfileOptionFragment extends Fragment implements View.OnClickListener {

    /**
     * These views are assigned only in onCreateView and stay null before it runs.
     */
    LinearLayout questionLayout;
    LinearLayout earningLayout;
    LinearLayout answerLayout;
    LinearLayout groupLayout;
    LinearLayout draftLayout;
    LinearLayout memoriesLayout;
    LinearLayout favoriteNamesLayout;
    LinearLayout consultantsLayout;
    LinearLayout bookmarkLayout;
    LinearLayout blogsLayout;
    LinearLayout topicsLayout;
    LinearLayout followedQuestionLayout;
    LinearLayout bumpieLayout;
    LinearLayout milestoneLayout;
    LinearLayout dashboardLayout;
    CardView rootCard;
    View dashboardDivider;
    /**
     * Passed as the first argument of both getString3 lookups for the community user type.
     */
    private final String TAG = "UserProfileOptionFragment";

    public UserProfileOptionFragment() {
    }

    /**
     * Hides the dashboard row and its divider together, so a divider is never left without its
     * row.
     */
    private void hideDashboardItems() {
        dashboardDivider.setVisibility(View.GONE);
        dashboardLayout.setVisibility(View.GONE);
    }

    private void showDashboardItems() {
        dashboardDivider.setVisibility(View.VISIBLE);
        dashboardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Branches on the clicked view's id. Each matched branch logs its event before starting a
     * screen, and an id that matches no branch does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.llDraftParent) {
            EventTracker.trackRawMessage("my drafts|ref2=my profile|community");
            IntentUtils.startMyDrafts(getActivity(), false, "");
        } else if (v.getId() == ViewIds.llGroupParent) {
            EventTracker.trackRawMessage("my groups|ref2=my profile|community");
            IntentUtils.startMyGroups(getActivity(), false, "");
        } else if (v.getId() == ViewIds.llMyQuestionParent) {
            EventTracker.trackRawMessage("my questions|ref2=my profile|community");
            IntentUtils.startCommunityMyQuestions(getActivity(), false, "");
        } else if (v.getId() == ViewIds.llMyAnswerParent) {
            EventTracker.trackRawMessage("my answers|ref2= my profile|community");
            IntentUtils.startMyAnswers(getActivity(), false, "");
        } else if (v.getId() == ViewIds.llMyEarningParent) {
            EventTracker.trackRawMessage("my earning|ref2= my profile|community");
            IntentUtils.startMyRewards(getActivity(), false, "");
        } else if (v.getId() == ViewIds.llMyMemoriesParent) {
            EventTracker.trackRawMessage("my memories|ref2= my profile|community");
            // The memories, milestone and bumpie branches open the same filter screen for the
            // user's own content and differ only in the MemoryType passed.
            IntentUtils.startMemoriesFilter(getActivity(), MemoriesFilterActivity.UserType.OWN, "", MemoriesFilterActivity.MemoryType.MEMORY, false, "", "");
        } else if (v.getId() == ViewIds.llMyMilestoneParent) {
            EventTracker.trackRawMessage("my milestone|ref2= my profile|community");
            IntentUtils.startMemoriesFilter(getActivity(), MemoriesFilterActivity.UserType.OWN, "", MemoriesFilterActivity.MemoryType.MILESTONE, false, "", "");
        } else if (v.getId() == ViewIds.llMyConsultants) {
            EventTracker.trackRawMessage("my consultants names|ref2=my profile|community");
            IntentUtils.startCommunityWebView(getActivity(), CommunityWebViewActivity.WebViewType.MY_CONSULTATIONS);
        } else if (v.getId() == ViewIds.llFollowedQuestionParent) {
            EventTracker.trackRawMessage("followed questions|ref2=my profile|community");
            IntentUtils.startFollowedQuestions(getActivity(), false, "");
        } else if (v.getId() == ViewIds.llMyFavoriteNames) {
            EventTracker.trackRawMessage("my favorite names|ref2=my profile|community");
            // The share-collection URL is looked up at click time, not cached when the view is
            // created.
            String url = CommunityUrls.getInstance().getBabyNameShareCollectionUrl();
            IntentUtils.startBabyNames(getActivity(), false, "", url);
        } else if (v.getId() == ViewIds.llMyTopicsParent) {
            EventTracker.trackRawMessage("my topics|ref2=my profile|community");
            IntentUtils.startMyDiscussions(getActivity(), false, "", 0);
        } else if (v.getId() == ViewIds.llMyBlogs) {
            EventTracker.trackRawMessage("my blogs|ref2=my profile|community");
            IntentUtils.startMyBlog(getActivity(), false, "PUBLISHED", "");
        } else if (v.getId() == ViewIds.llMyBumpie) {
            EventTracker.trackRawMessage("my bumpie|ref2=my bumpi|community");
            IntentUtils.startMemoriesFilter(getActivity(), MemoriesFilterActivity.UserType.OWN, "", MemoriesFilterActivity.MemoryType.BUMPIE, false, "", "");
        } else if (v.getId() == ViewIds.llDashboardParent) {
            // The user type is read again on every click and defaults to "0" when it is absent.
            // "1" opens the mom dashboard and "2" the expert dashboard. Any other value, such as
            // the default "0", only logs the event and opens nothing.
            String userType = ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
            EventTracker.trackRawMessage("dashboard|ref2=dashboard|community");
            if (userType.contentEquals("1")) {
                IntentUtils.startMomDashboard(getActivity(), "");
            } else if (userType.contentEquals("2")) {
                IntentUtils.startExpertDashboard(getActivity(), false, "");
            }

        } else if (v.getId() == ViewIds.llMyQuickReads) {
            EventTracker.trackRawMessage("my quick reads|ref2=my profile|community");
            IntentUtils.startMyQuickReadLanding(getActivity(), false, "");
        } else if (v.getId() == ViewIds.llMyBookmarkParent) {
            EventTracker.trackRawMessage("my bookmarks|ref2=my profile|community");
            IntentUtils.startMyBookmarks(getActivity(), false, "");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View view = inflater.inflate(LayoutIds.user_profile_option_fragment, container, false);
        draftLayout = view.findViewById(ViewIds.llDraftParent);
        bookmarkLayout = view.findViewById(ViewIds.llMyBookmarkParent);
        groupLayout = view.findViewById(ViewIds.llGroupParent);
        questionLayout = view.findViewById(ViewIds.llMyQuestionParent);
        answerLayout = view.findViewById(ViewIds.llMyAnswerParent);
        earningLayout = view.findViewById(ViewIds.llMyEarningParent);
        blogsLayout = view.findViewById(ViewIds.llMyBlogs);
        memoriesLayout = view.findViewById(ViewIds.llMyMemoriesParent);
        milestoneLayout = view.findViewById(ViewIds.llMyMilestoneParent);
        followedQuestionLayout = view.findViewById(ViewIds.llFollowedQuestionParent);
        favoriteNamesLayout = view.findViewById(ViewIds.llMyFavoriteNames);
        consultantsLayout = view.findViewById(ViewIds.llMyConsultants);
        topicsLayout = view.findViewById(ViewIds.llMyTopicsParent);
        bumpieLayout = view.findViewById(ViewIds.llMyBumpie);
        rootCard = view.findViewById(ViewIds.cvRoot);
        dashboardLayout = view.findViewById(ViewIds.llDashboardParent);
        dashboardDivider = view.findViewById(ViewIds.viewlineDashboard);
        // The quick-reads row is not kept in a field; its listener is attached straight away.
        view.findViewById(ViewIds.llMyQuickReads).setOnClickListener(this);
        try {
            // The card's top margin depends on whether any birthday units are stored
            String jsonBirthdayUnit = ServiceFactory.getWebStore().getString3("UserProfileOptionFragment", "birthdayUnitJson", "");
            JSONArray jsonBabyUnitsArr;
            // A null or whitespace-only value is treated as an empty array without parsing. For
            // example, "  " gives length 0 and so the 4 dp margin.
            if (jsonBirthdayUnit != null && jsonBirthdayUnit.trim().length() > 0) {
                jsonBabyUnitsArr = new JSONArray(jsonBirthdayUnit);
            } else {
                jsonBabyUnitsArr = new JSONArray();
            }
            // This cast requires the card's parent to be a LinearLayout.
            LinearLayout.LayoutParams cvParams = (LinearLayout.LayoutParams) rootCard.getLayoutParams();
            if (jsonBabyUnitsArr.length() > 0) {
                // With at least one stored unit, the top margin becomes 0 and the other three
                // margins are kept as they were.
                cvParams.setMargins(cvParams.leftMargin, 0, cvParams.rightMargin, cvParams.bottomMargin);
            } else {
                // Without units, the top margin is 4 dp, converted to pixels by density and
                // rounded to a whole pixel.
                cvParams.setMargins(cvParams.leftMargin, Math.round(AppUtils.dpToPxByDensity(getContext(), 4)), cvParams.rightMargin, cvParams.bottomMargin);
            }
            // The params are set back on the card so that the changed margin takes effect.
            rootCard.setLayoutParams(cvParams);
        } catch (JSONException e) {
            // Malformed JSON skips the margin change and leaves the layout's own margin. The
            // listeners below are still attached because they come after the try block.
            e.printStackTrace();
        }
        bookmarkLayout.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        earningLayout.setOnClickListener(this);
        memoriesLayout.setOnClickListener(this);
        milestoneLayout.setOnClickListener(this);
        followedQuestionLayout.setOnClickListener(this);
        favoriteNamesLayout.setOnClickListener(this);
        consultantsLayout.setOnClickListener(this);
        topicsLayout.setOnClickListener(this);
        blogsLayout.setOnClickListener(this);
        bumpieLayout.setOnClickListener(this);
        dashboardLayout.setOnClickListener(this);

        String userType = ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
        // The dashboard shows only when the type is "1" or "2" and the profile manager reports it
        // as shown. For example, the default "0" hides it even if isDashboardShown returns true.
        // This matches onClick, where only these two types open a dashboard.
        if (userType.contentEquals("1") || userType.contentEquals("2")) {
            if (UserProfileManager.getInstance().isDashboardShown()) {
                showDashboardItems();
            } else {
                hideDashboardItems();
            }
        } else {
            hideDashboardItems();
        }

        return view;

    }
}
