/*
 * Shows a paged list of blogs of the type held in blogType, "MODERATION" by default. Pages of 10
 * are loaded through a BlogModerationPresenter and arrive through the BlogModerationView methods.
 * The first page is requested in onActivityCreated, a scroll listener asks for the next page once
 * the list end is visible, and pull to refresh calls resetList to start again at page 1. pageNo,
 * hasMore and dataLoaded are shared by the scroll listener, onBlogsLoaded and resetList. The
 * adapter gets this fragment as its listener, and onTabSelected opens an author profile or the
 * privacy policy.
 */
package velnora;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.EventTracker;
import app.config4.ServiceFactory;
import app.config4.TrackingEvent;
import galdevia.CommunityTabListener;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.microblogs.BlogModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class BlogModerationFragment extends Fragment implements BlogModerationView, CommunityTabListener, View.OnClickListener {

    private RecyclerView blogList;
    private BlogModerationAdapter blogAdapter;
    private SwipeRefreshLayout refreshLayout;
    private BlogModerationPresenter presenter;
    private CircularProgressBar loadingIndicator;
    private TextView emptyText;
    private LinearLayout emptyLayout;
    /**
     * Scratch values used only by the scroll listener to test whether the end of the list is
     * visible.
     */
    private int firstVisibleItem,
            visibleItemCount,
            totalItemCount;
    private final int pageSize = 10;
    /**
     * The next page to request. It starts at 1 and goes up by one after each non-empty page.
     */
    private int pageNo = 1;
    /**
     * While dataLoaded is false, the next result replaces the adapter; once it is true, results
     * are appended. hasMore also works as a lock: it is cleared when a scroll or a refresh
     * triggers a request and set again only when a non-empty page arrives.
     */
    private boolean dataLoaded = false, refreshing = false, hasMore = true;
    /**
     * Sent with every request. If it equals "PUBLISHED", the empty-state text switches to the
     * published message.
     */
    protected String blogType = "MODERATION";

    public static BlogModerationFragment newInstance() {
        BlogModerationFragment fragment = new BlogModerationFragment();
        Bundle bundle = new Bundle();
        // The arguments bundle is empty, and nothing is read from it.
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openAuthorProfile(int position) {

        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;

        // The adapter's list is untyped, so each entry is cast. position must be a valid index
        // into that list.
        BlogModel currentBlog = (BlogModel) blogAdapter.getBlogs().get(position);
        // A blog counts as the viewer's own when its author id matches the stored community user
        // id, ignoring case. The stored id is checked for null first.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null &&
                currentBlog.getUserId().equalsIgnoreCase(
                        CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            profileType = MyProfileDetailPage.ProfileType.USER;

            // The stored user type is read only for the viewer's own blog. A stored "2" gives
            // EXPERT; anything else, including the default "0", keeps NORMAL.
            if (ServiceFactory.getLocalPreferences().getStringValue("FragmentBlogsModeration", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                userType = MyProfileDetailPage.UserType.EXPERT;
            }
        }

        IntentUtils.startMyProfileDetailIfOnline(getActivity(),
                currentBlog.getUserId(), profileType,
                currentBlog.getBlogAuthorName(),
                currentBlog.getBlogAuthorDescription(),
                currentBlog.getUserPhoto(),
                currentBlog.getUserGender(),
                userType,
                false, "discussion");
    }

    private void initViews(View v) {

        refreshLayout = (SwipeRefreshLayout) v.findViewById(ViewIds.contentView);
        blogList = (RecyclerView) v.findViewById(ViewIds.rvBlogPublished);
        loadingIndicator  = (CircularProgressBar) v.findViewById(ViewIds.indicatorBottom);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        blogList.setLayoutManager(layoutManager);

        emptyLayout = (LinearLayout) v.findViewById(ViewIds.llNoResultFound);
        emptyText = (TextView) v.findViewById(ViewIds.tvNoResults);
        // The moderation text is set up front; onBlogsLoaded may replace it for the published
        // type.
        emptyText.setText(getResources().getString(StringIds.blog_moderation_empty_message));

        v.findViewById(ViewIds.tvWritFirstBlog).setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                refreshBlogs("pulledToRefresh");
            }
        });

        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), ColorResources.fc_color_1),
                ContextCompat.getColor(getActivity(), ColorResources.fc_color_2),
                ContextCompat.getColor(getActivity(), ColorResources.fc_color_3),
                ContextCompat.getColor(getActivity(), ColorResources.fc_color_4));

        // Paging is attached here, before the first page can arrive in onBlogsLoaded.
        setPagination(blogList, layoutManager);
    }

    private void setPagination(final RecyclerView list, final LinearLayoutManager llm) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    visibleItemCount = llm.getChildCount();
                    totalItemCount = llm.getItemCount();
                    firstVisibleItem = llm.findFirstVisibleItemPosition();

                    // Load the next page once the end of the list is reached
                    if (hasMore && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                        // Example: with 10 items loaded, 4 on screen and the first visible at
                        // index 6, 4 + 6 = 10 is at least 10, so page pageNo is requested.
                        hasMore = false;
                        // presenter must exist by now; it is created in onActivityCreated or in
                        // resetList.
                        presenter.loadBlogs(pageSize, pageNo, blogType);
                    }
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // The swipe-refresh spinner also serves as the progress indicator for the presenter.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onBlogsLoaded(ArrayList blogs) {
        // pageNo 1 means this is the first page after start or after a reset.
        if (pageNo == 1) {
            if(blogs != null && blogs.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // The spinner is stopped through the view's message queue rather than directly.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }else {
            // Later pages hide the bottom indicator instead.
            loadingIndicator.setVisibility(View.GONE);
        }
        if (dataLoaded) {
            blogAdapter.addBlogs(blogs);
        } else {
            // An empty first result shows the empty state and returns before the paging update
            // below, so pageNo stays 1 and dataLoaded stays false.
            if(blogs != null && blogs.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(getString("PUBLISHED".equals(blogType) ? StringIds.blog_publish_empty_message : StringIds.blog_moderation_empty_message));
                return;
            } else if (blogs != null) {
                emptyText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                // A new adapter replaces any previous one, which is how a refresh drops the old
                // rows.
                blogAdapter = new BlogModerationAdapter(getActivity(), blogs, this);
                blogList.setAdapter(blogAdapter);
            }
        }

        // blogs must not be null here. Example: a first page of 10 moves pageNo from 1 to 2 and
        // re-enables paging. An empty later page turns paging off until a reset brings a non-empty
        // page.
        if (blogs.size() >= 1) {
            hasMore = true;
            pageNo++;
        } else {
            hasMore = false;
        }

        // This is set last, so from now on results are appended until resetList clears it.
        dataLoaded = true;
    }

    @Override
    public void onError(int statusCode, String message) {
        // hasMore is not touched here. If the failed request came from the scroll listener,
        // hasMore is still false, so no further page is asked for until a refresh brings a
        // non-empty page.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void refreshBlogs(String from) {
        // The from argument is not used; every caller gets the same reset.
        resetList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, after initViews has run in onViewCreated, and the first
        // page is requested at once.
        presenter  = new BlogModerationPresenter(this);
        presenter.loadBlogs(pageSize, pageNo, blogType);
    }

    @Override
    public void onTabSelected(TrackingEvent event, int position) {
        // Only these two events are handled; any other event is ignored.
        if (event == TrackingEvent.BLOG_USER_PROFILE) {
            openAuthorProfile(position);
        } else if(event == TrackingEvent.BLOG_PRIVACY_POLICY) {
            BootHelper.openPrivacyPolicy(getActivity());
        }
    }

    /**
     * Restores page 1 with paging held off until that page arrives. Because dataLoaded is false,
     * the next result replaces the current list rather than being appended.
     */
    public void resetList() {
        hasMore = false;
        dataLoaded = false;
        pageNo = 1;

        // A refresh can come before onActivityCreated, so the presenter is created here when it
        // does not exist yet.
        if(presenter == null) {
            presenter = new BlogModerationPresenter(this);
        }

        presenter.loadBlogs(pageSize, pageNo, blogType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment framework
        // adds the view itself.
        View rootView = inflater.inflate(LayoutIds.fragment_blogs, container, false);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.tvWritFirstBlog) {
            // Without a network connection, the no-connection dialog is shown and the writer is
            // not opened.
            if (AppUtils.isNetworkConnected(getActivity())) {
                EventTracker.trackRawMessage("my_blogs|Write First Blog|Community");
                IntentUtils.startBlogWriter(getActivity(), false);
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }
}
