/*
 * Shows the signed-in user's draft blogs in a paged list with pull-to-refresh. onViewCreated wires
 * the views and a BlogsPresenter, then load() asks for page pageNo of "DRAFT" blogs; onBlogsLoaded
 * appends the rows and advances pageNo, and the scroll listener calls load() again at the list's
 * end. The loading flag is shared by these paths: it blocks scroll-triggered loads while a request
 * is out, and stays set after an empty page. onTabSelected maps a row action, by position, to the
 * blog writer or the author's profile.
 */
package app.blogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config4.ServiceFactory;
import app.config4.TrackingEvent;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.microblogs.BlogModel;
import galdevia.CommunityTabListener;

import java.util.ArrayList;

/**
 * The draft tab of My Blogs: the user's blogs of status "DRAFT", ten a page, the next page when the
 * list is scrolled to its end. A row's edit/publish opens the blog writer on that draft.
 */
public class BlogListFragment extends Fragment implements BlogsListener, CommunityTabListener {

    private final int pageSize = 10;
    /**
     * One-based number of the next page to request. It moves forward only after a non-empty page
     * arrives.
     */
    private int pageNo = 1;
    /**
     * Set by load() and cleared only by a non-empty page or an error, so the scroll listener sends
     * at most one request at a time.
     */
    private boolean loading;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private MyPublishDraftsAdapter adapter;
    private BlogsPresenter presenter;

    public static BlogListFragment newInstance() {
        BlogListFragment fragment = new BlogListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_blogs, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(ViewIds.contentView);
        emptyLayout = (LinearLayout) v.findViewById(ViewIds.llNoResultFound);
        ((TextView) v.findViewById(ViewIds.tvNoResults)).setText(StringIds.blog_draft_empty_message);
        v.findViewById(ViewIds.tvWritFirstBlog).setOnClickListener(view -> IntentUtils.startBlogWriter(getActivity(), false));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView list = (RecyclerView) v.findViewById(ViewIds.rvBlogPublished);
        list.setLayoutManager(layoutManager);
        adapter = new MyPublishDraftsAdapter(getActivity(), new ArrayList(), this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls once the last row is visible. For example, with
                // 10 rows and row 9 visible, 9 >= 10 - 1, so the next page loads.
                if (dy > 0 && !loading && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load();
                }
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            // The refresh restarts from page 1 and empties the adapter's list, so the new first
            // page is not appended after the old rows. It does not check loading.
            pageNo = 1;
            adapter.getBlogs().clear();
            load();
        });
        presenter = new BlogsPresenter(this);
        load();
    }

    private void load() {
        loading = true;
        presenter.requestBlogs(pageNo, pageSize, "DRAFT");
    }

    @Override
    public void onBlogsLoaded(ArrayList blogs) {
        // An empty or null page leaves loading true, which stops further paging until a refresh.
        // For example, page 1 returns 10 rows, so pageNo becomes 2. Then page 2 returns none, so
        // pageNo stays 2 and scrolling loads nothing more.
        loading = blogs == null || blogs.isEmpty();
        if (!loading) {
            pageNo++;
        }
        adapter.addBlogs(blogs);
        emptyLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int errorCode, String message) {
        // Clearing the flag lets the next scroll retry the same pageNo, since it was not advanced.
        loading = false;
        emptyLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onTabSelected(TrackingEvent event, int position) {
        // Ignores positions outside the adapter's current rows, such as a stale position after a
        // refresh.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // Assumes the adapter's list holds BlogModel entries.
        BlogModel blog = (BlogModel) adapter.getBlogs().get(position);
        if (event == TrackingEvent.BLOG_EDIT_PUBLISH) {
            IntentUtils.openWriteBlog(getActivity(), blog.getId(), false, "");
        } else if (event == TrackingEvent.BLOG_USER_PROFILE) {
            // Drafts are the user's own, so the profile opens as the user's (EXPERT for type "2").
            boolean expert = ServiceFactory.getLocalPreferences().getStringValue("FragmentBlogsDraft", "KEY_COMMUNITY_USER_TYPE", "0").equals("2");
            IntentUtils.startMyProfileDetailIfOnline(getActivity(), blog.getUserId(), MyProfileDetailPage.ProfileType.USER,
                    blog.getBlogAuthorName(), blog.getBlogAuthorDescription(), blog.getUserPhoto(), blog.getUserGender(),
                    expert ? MyProfileDetailPage.UserType.EXPERT : MyProfileDetailPage.UserType.NORMAL, false, "discussion");
        }
    }
}
