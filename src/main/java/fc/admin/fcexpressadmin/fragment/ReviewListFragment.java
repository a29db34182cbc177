/*
 * Shows one page-by-page list of the user's product reviews for a single status, PENDING or
 * POSTED, inside the AccMyReviewAccount host. newInstance puts the status in the arguments, and
 * onCreateView reads it back, builds the views and calls refresh, which resets the paging and
 * loads page 1. Each loadReviews call increments pageNumber and requests that page from
 * MyReviewHelper. The reply fills the adapter, works out totalPages from the record count, and
 * reports state to the host through ReviewListListener and direct AccMyReviewAccount casts. The
 * scroll listener and the load-more button then call loadReviews again until pageNumber reaches
 * totalPages, and the loading flag stops overlapping requests.
 */
package fc.admin.fcexpressadmin.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request.MyReviewHelper;

import app.adapters.ReviewListAdapter;
import app.config4.AppConstants;
import app.config4.UserProfileManager;
import app.model4.ReviewResponse;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccMyReviewAccount;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.utils.ReviewTrackingUtils;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.ReviewStatus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class ReviewListFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private Context context;
    private AppConstants.PostStatus reviewType;

    /**
     * Last requested page, counted from 1; 0 means nothing has been requested since the last
     * refresh.
     */
    private int pageNumber = 0;
    private int totalPages = 0;
    /**
     * Set when a request starts and cleared on success or error, so scrolling cannot start a
     * second request while one is running.
     */
    private boolean loading = false;

    private RecyclerView recyclerView;
    private RelativeLayout emptyStateLayout;
    private CircularProgressBar progressBar;
    private RelativeLayout footerLayout;
    private Button loadMoreButton;
    private LinearLayoutManager layoutManager;
    private ReviewListAdapter reviewAdapter;
    /**
     * The host activity, cast in onAttach(Context); if the host does not implement
     * ReviewListListener, attachment fails with ClassCastException.
     */
    private ReviewListListener listener;

    /**
     * The status travels in the fragment arguments under "REVIEW_TYPE", so the fragment can be
     * recreated from its arguments.
     */
    public static ReviewListFragment newInstance(AppConstants.PostStatus reviewType) {
        ReviewListFragment fragment = new ReviewListFragment();
        Bundle args = new Bundle();
        args.putSerializable("REVIEW_TYPE", reviewType);
        fragment.setArguments(args);
        return fragment;
    }


    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvReviewsList);
        emptyStateLayout = (RelativeLayout) rootView.findViewById(R.id.rlEmptyState);
        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar2);
        footerLayout = (RelativeLayout) rootView.findViewById(R.id.rlFooter);
        footerLayout.setVisibility(View.GONE);
        // Sizes the footer and the spinner from the screen using ratio helpers; the spinner is
        // then made square using the returned height.
        LayoutUtils.setWidthAndHeightByRatio(getActivity(), footerLayout, 7.5f, 1);
        int progressHeight = LayoutUtils.setWidthAndHeightByRatio(getActivity(), progressBar, 14f, 1);
        progressBar.getLayoutParams().height = progressHeight;
        progressBar.getLayoutParams().width = progressHeight;
        loadMoreButton = (Button) rootView.findViewById(R.id.btnLoadMore);
        loadMoreButton.setVisibility(View.GONE);
        loadMoreButton.setOnClickListener(this);

        reviewAdapter = new ReviewListAdapter(context, reviewType, new ReviewListAdapter.ReviewActionListener() {
            @Override
            public void onReviewSaved() {
                // After a save, the pager is locked and the host's headerLoaded and footerLoaded
                // flags are cleared, so setUserVisibleHint reloads whichever tab is shown next.
                listener.setViewPagerLocked(true);
                ((AccMyReviewAccount) getActivity()).headerLoaded = false;
                ((AccMyReviewAccount) getActivity()).footerLoaded = false;
            }

            @Override
            public void onProductDetailsOpened() {
                switch (reviewType) {
                    case PENDING:
                        ReviewTrackingUtils.trackReviewOpened("my_reviews_pending", "my_reviews");
                        break;
                    case POSTED:
                        ReviewTrackingUtils.trackReviewOpened("my_reviews_posted", "my_reviews");
                        break;
                }
            }

            @Override
            public void onProductClicked(String productJson) {
                listener.showErrorMessage(productJson);
            }

            @Override
            public void onWriteReview() {
                // Falls back to the activity when no context was stored, and skips starting the
                // activity if there is still none.
                if (context == null) {
                    context = getActivity();
                }
                if (context != null) {
                    context.startActivity(IntentUtils.createCarnivalIntent(context));
                }
            }

            @Override
            public void onReviewDeleted() {
                // A deletion is handed to the host, which decides how to reload the lists.
                listener.onRefreshRequested();
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(reviewAdapter);
        bindReviewTypeView();
        setupScrollListener();
    }

    private void bindReviewTypeView() {
        if (context == null) context = getActivity();
        // Only PENDING and POSTED have a layout; any other status leaves the shared header views
        // as they are inflated.
        switch (reviewType) {
            case PENDING:
                bindPendingView();
                break;
            case POSTED:
                bindPostedView();
                break;
        }
    }

    private void bindPendingView() {
        ImageView itemImg = (ImageView) rootView.findViewById(R.id.imgCommonItem);
        TextView itemTitle = (RobotoTextView) rootView.findViewById(R.id.tvCommonItemTitle);
        TextView itemSubtitle = (RobotoTextView) rootView.findViewById(R.id.tvCommonItemSubtitle);
        TextView itemDescription = (RobotoTextView) rootView.findViewById(R.id.tvCommonItemDescription);
        RobotoTextView btnWriteReview = (RobotoTextView) rootView.findViewById(R.id.btnWriteReview);
        // In the pending layout the button leads to writing a review; onClick sends it to
        // openWriteReview because the status is not POSTED.
        btnWriteReview.setOnClickListener(this);
        LayoutUtils.setWidthAndHeightByRatio(context, itemImg, 1.31680f, 1.5678f);
        itemImg.setImageDrawable(context.getResources().getDrawable(R.drawable.dazzler_blue, null));
        itemTitle.setText(context.getResources().getString(R.string.review_title_pending));
        itemSubtitle.setText(context.getResources().getString(R.string.review_sub_title_pending));
        itemDescription.setText(context.getResources().getString(R.string.review_desc_pending));
        btnWriteReview.setText(context.getResources().getString(R.string.write_review));
    }

    private void bindPostedView() {
        ImageView itemImg = (ImageView) rootView.findViewById(R.id.imgCommonItem);
        TextView itemTitle = (RobotoTextView) rootView.findViewById(R.id.tvCommonItemTitle);
        TextView itemSubtitle = (RobotoTextView) rootView.findViewById(R.id.tvCommonItemSubtitle);
        TextView itemDescription = (RobotoTextView) rootView.findViewById(R.id.tvCommonItemDescription);
        RobotoTextView btnWriteReview = (RobotoTextView) rootView.findViewById(R.id.btnWriteReview);

        LayoutUtils.setWidthAndHeightByRatio(context, itemImg, 1.37339f, 1.89430f);
        itemImg.setImageDrawable(context.getResources().getDrawable(R.drawable.dazzler_blue_up, null));
        itemTitle.setText(context.getResources().getString(R.string.review_title_posted));
        itemSubtitle.setText(context.getResources().getString(R.string.review_sub_title_posted));
        // The posted layout hides the description, and its button is relabelled to view reviews;
        // onClick sends it to openTab(1).
        itemDescription.setVisibility(View.GONE);
        btnWriteReview.setText(context.getResources().getString(R.string.view_reviews));
        btnWriteReview.setOnClickListener(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.context = getActivity();
        // The arguments must contain REVIEW_TYPE from newInstance; initViews and refresh both
        // branch on this value.
        this.reviewType = (AppConstants.PostStatus) getArguments().get("REVIEW_TYPE");
        this.rootView = inflater.inflate(R.layout.fragment_review_list, container, false);
        initViews();
        refresh();
        return this.rootView;
    }

    private void loadReviews() {
        if (context != null) context = getActivity();
        // Only pages after the first check the network; when offline, the load-more button is
        // shown and pageNumber is not incremented, so tapping the button requests the same page
        // again.
        if (pageNumber >= 1) {
            hideLoadMore();
            if (!AppUtils.isNetworkConnected(context)) {
                showLoadMore();
                return;
            }
            showFooterLoading();
        }
        pageNumber = pageNumber + 1;
        String userId = UserProfileManager.getInstance(context).getUserId();
        String UserAuthKey = UserProfileManager.getInstance(context).getAuth();
        loading = true;
        MyReviewHelper myReviewHelper = new MyReviewHelper();
        myReviewHelper.requestReviews(new MyReviewHelper.ReviewsListener() {
            @Override
            public void onReviewsLoaded(ReviewResponse response) {
                // The host's onTabLoaded is called for the first page only, so later pages do not
                // report the tab as loaded again.
                if (pageNumber == 1)
                    ((AccMyReviewAccount) context).onTabLoaded(reviewType);
                loading = false;
                // A positive count marks the tab as having records, recomputes totalPages, appends
                // the rows and passes the count to the host; a zero count on a later page changes
                // nothing but the footer.
                if (response.getRecordCount() > 0) {
                    setParentTabState(true);
                    setTotalCount(response.getRecordCount());
                    reviewAdapter.addReviews(response.getReviewModels());
                    listener.updateReviewCount(reviewType, response.getRecordCount());
                    showList();
                } else if (pageNumber == 1) { //if no records to display at 1st page
                    setParentTabState(false);
                    showEmpty();
                }
                hideLoadMore();

                // An empty pending list moves the host to the POSTED tab.
                if (response.getRecordCount() == 0 && reviewType == AppConstants.PostStatus.PENDING) {
                    listener.setSelectedTab(ReviewStatus.POSTED);
                }
            }

            @Override
            public void onError2(String error) {
                // Unlike success, every error calls onTabLoaded, whatever the page number.
                loading = false;
                ((AccMyReviewAccount) context).onTabLoaded(reviewType);
                // This one error text gets no toast. The empty state is shown only when page 1
                // fails, so rows from earlier pages stay visible.
                if (!error.equals("GetRatingReviewsResult:null"))
                    Toast.makeText(context, "Please try again..", Toast.LENGTH_LONG).show();
                hideLoadMore();
                if (pageNumber == 1)
                    showEmpty();
            }
        }, reviewType, userId, pageNumber, UserAuthKey);
    }

    public void setTotalCount(int size) {
        // Assumes 10 reviews per page: integer division, then one more page for any remainder; 23
        // records gives 2 with remainder 3, so totalPages is 3, while 20 gives exactly 2.
        float rem = size / 10;
        int mod = size % 10;
        totalPages = (int) rem;
        if (mod > 0) {
            totalPages++;
        }
    }

    /**
     * The value passed to setPendingEmpty or setPostedEmpty is true when records exist, and
     * checkLoadComplete is then asked to re-evaluate both tabs.
     */
    public void setParentTabState(boolean isRecords) {
        switch (reviewType) {
            case PENDING:
                ((AccMyReviewAccount) context).setPendingEmpty(isRecords);
                ((AccMyReviewAccount) context).checkLoadComplete();
                break;
            case POSTED:

                ((AccMyReviewAccount) context).setPostedEmpty(isRecords);
                ((AccMyReviewAccount) context).checkLoadComplete();
                break;
        }
    }

    public void refresh() {
        // Both counters must be reset before loadReviews so that the request is for page 1 and the
        // page-1 branches run; clearing the adapter stops old rows from appearing next to the
        // reloaded ones.
        totalPages = 0;
        pageNumber = 0;

        if (reviewAdapter != null) {
            reviewAdapter.clearReviews();
        }

        loadReviews();
    }

    public void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page once the last row is on screen; with 10 items and the last
                // visible index 9, lastItem is 10, and if totalPages 3 is greater than pageNumber
                // 1, page 2 is requested.
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int lastItem = lastVisibleItem + 1;
                if (!ReviewListFragment.this.loading
                        && totalItemCount == lastItem
                        && totalPages > pageNumber) {
                    loadReviews();
                }
            }
        });
    }

    public void showList() {
        emptyStateLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    public void showEmpty() {
        emptyStateLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showLoadMore() {
        // Only the button is shown; the footer spinner stays as it is.
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    public void hideLoadMore() {
        loadMoreButton.setVisibility(View.GONE);
        // Hides both the retry button and the footer spinner, ending any footer state after a
        // response or before a new page load.
        footerLayout.setVisibility(View.GONE);
    }

    public void showFooterLoading() {
        footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        // androidx Fragment's onAttach(Context) calls this overload when the host is an activity,
        // so the context is stored during attachment.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 1. If the tab is being hidden or listener not ready yet, ignore the event
        if (!isVisibleToUser || listener == null || !listener.isActivityReady()) {
            return;
        }

        // 2. Switch the selected tab to POSTED
        ((AccMyReviewAccount) getActivity()).setSelectedTab(ReviewStatus.POSTED);

        // 3. If this tab is PENDING
        if (reviewType == AppConstants.PostStatus.PENDING) {

            // Reloads the pending list only when the host's headerLoaded flag is false, for
            // example after onReviewSaved cleared it; otherwise the existing rows stay.
            if (!((AccMyReviewAccount) getActivity()).headerLoaded) {
                refresh();
                listener.setTabsEnabled(true, false);
            }

        } else {
            // 4. If this tab is POSTED
            if (!((AccMyReviewAccount) getActivity()).footerLoaded) {
                ((AccMyReviewAccount) getActivity()).displayProgress();
                // The host's progress is displayed before the posted list reloads; setTabsEnabled
                // receives the opposite flag pair from the pending branch.
                refresh();
                listener.setTabsEnabled(false, true);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // super runs first so the Activity overload has already stored the context before the
        // listener cast.
        this.listener = (ReviewListListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLoadMore:
                // Retries the page after the last one requested, using the same offline check as
                // scroll-triggered loads.
                loadReviews();
                break;
            case R.id.btnWriteReview:
                if (reviewType == AppConstants.PostStatus.POSTED) {
                    listener.openTab(1);
                } else {
                    listener.openWriteReview();
                }
                break;
        }
    }

    /**
     * Implemented by the host activity; it covers tab selection and locking, review counts,
     * refresh requests, messages and the write-review screen used by this fragment.
     */
    public interface ReviewListListener {
        void setSelectedTab(ReviewStatus selectedTab);

        void openTab(int pos);

        void updateReviewCount(AppConstants.PostStatus postStatus, int size);

        void onRefreshRequested();

        void showErrorMessage(String error);

        void setTabsEnabled(boolean enabled, boolean exclude);

        boolean isActivityReady();

        void setViewPagerLocked(boolean isLocked);

        void openWriteReview();
    }

}
