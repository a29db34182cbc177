/*
 * Shows a paged list of active coupons with pull-to-refresh and infinite scroll, and opens a
 * bottom sheet with a coupon's HTML details when one is tapped. initViews wires the adapter,
 * dialog, presenter and scroll listener, then issues the first request. requestCoupons and
 * onCouponsLoaded share the pageNumber, hasMore, loaded and couponList state. A request either
 * advances the page or leaves pagination open for a retry. Links inside the dialog text are
 * rewritten so that tapping one dismisses the dialog and passes the URL to the deep-link handler.
 */
package app.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.community3.CouponListAdapter;
import analytics.AnalyticsEvents;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons.GetActiveCouponCodeListResultModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends Fragment implements CouponListView, OfferClickListener {

    private static String TAG = "CouponsFragment";
    /**
     * hasMore gates scroll-triggered loading, and loaded says whether new results append to
     * couponList or replace it. skipNextLoad stops requestCoupons from showing the top spinner
     * when pull-to-refresh is already showing its own.
     */
    private boolean hasMore = true, loaded = false, skipNextLoad = false;
    /**
     * pageNumber is the next page to request. It starts at 1 and goes up by one after each
     * non-empty page.
     */
    private int pageNumber = 1, totalItemCount;
    private List couponList;
    private Activity activity;
    private SwipeRefreshLayout swipeRefresh;
    private CustomRecyclerView recyclerView;
    private LinearLayout noResultLayout;
    private CouponListAdapter couponAdapter;
    private CouponListPresenter presenter;
    private CircularProgressBar bottomProgress;
    private BottomSheetDialog offerDialog;
    private ConstraintLayout dialogLayout;
    private RelativeLayout crossLayout;
    private IconFontFace crossIcon;
    private RobotoTextView couponCodeText;
    private RedirectionUtils redirectionUtils;
    private int firstVisiblePosition, visibleItemCount;
    private Runnable dismissRunnable;
    private final int PAGE_SIZE = 10;

    public static CouponsFragment newInstance() {
        CouponsFragment couponsFragment = new CouponsFragment();
        Bundle args = new Bundle();
        couponsFragment.setArguments(args);
        return couponsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_coupons, null);
        activity = getActivity();
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        noResultLayout = rootView.findViewById(ViewIds.llNoResultFound);
        swipeRefresh = rootView.findViewById(ViewIds.contentView);
        bottomProgress = rootView.findViewById(ViewIds.indicatorBottom);
        recyclerView = rootView.findViewById(ViewIds.crCoupons);

        LinearLayoutManager couponLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(couponLayoutManager);

        couponAdapter = new CouponListAdapter(activity);

        offerDialog = new BottomSheetDialog(activity);
        offerDialog.setContentView(LayoutIds.offer_bottom_sheet_dialog);
        dialogLayout = offerDialog.findViewById(ViewIds.cllayout);
        couponCodeText = offerDialog.findViewById(ViewIds.rtCouponCodeText);
        crossLayout = offerDialog.findViewById(ViewIds.rlCross);
        crossIcon = offerDialog.findViewById(ViewIds.ivCross);
        // The bottom sheet content is fixed at half the screen height; on a 1920 px tall screen it
        // is 960 px.
        dialogLayout.getLayoutParams().height = (int) (getScreenHeight(getActivity()) * 0.5);
        offerDialog.setCancelable(true);

        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && !activity.isFinishing()) {
                    if (offerDialog != null && offerDialog.isShowing()) {
                        offerDialog.dismiss();
                    }
                }
            }
        });

        offerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        couponAdapter.setCouponClickListener(CouponsFragment.this);
        recyclerView.setAdapter(couponAdapter);

        redirectionUtils = RedirectionUtils.getInstance(getActivity(), TAG, new RedirectionUtils.RedirectionListener() {

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {
                // If a deep link fails to load, the user is sent to the home screen.
                BootHelper.openHome(getActivity(), false, "");
            }
        });

        CouponListRepository repository = new CouponListRepository();
        presenter = new CouponListPresenter(repository, this);

        setPagination(recyclerView, couponLayoutManager);

        // Setup Pull to Refresh
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, ColorResources.fc_color_1), ContextCompat.getColor(activity, ColorResources.fc_color_2), ContextCompat.getColor(activity, ColorResources.fc_color_3), ContextCompat.getColor(activity, ColorResources.fc_color_4));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture already shows the refresh spinner, so this flag makes the next
                // page-1 request skip showing it again.
                skipNextLoad = true;
                refreshPage("pull to refresh");
            }
        });

        // Clears any stale top spinner on page 1. Otherwise it hides the bottom progress, since
        // the view is being built fresh.
        if (pageNumber == 1)
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        else
            bottomProgress.setVisibility(View.GONE);

        // couponList and pageNumber are fields, so when the view is recreated while the fragment
        // lives on, the earlier items are shown again right away. On first creation the list is
        // null.
        couponAdapter.setCoupons(couponList);

        if (couponList != null && couponList.size() >= 1) {
            hasMore = true;
        } else hasMore = false;
        loaded = true;

        // Fires the first request; if earlier pages were kept, this asks for the next page rather
        // than page 1.
        requestCoupons();
    }

    /**
     * Shows the matching progress indicator and asks the presenter for pageNumber: the top spinner
     * on page 1 (unless suppressed) or the bottom progress on later pages. When offline, page 1
     * hands over to the host's refresh screen, and the cast requires the host activity to be a
     * BaseCommunityActivity. Later pages only show a toast and leave hasMore false until a later
     * load sets it again.
     */
    private void requestCoupons() {
        if (AppUtils.isNetworkConnected(activity)) {
            if (pageNumber == 1) {
                if (!skipNextLoad) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipNextLoad = false;
                }
            } else {
                bottomProgress.setVisibility(View.VISIBLE);
            }

            presenter.reloadCoupons(PAGE_SIZE, pageNumber);
        } else {
            if (pageNumber == 1) {
                skipNextLoad = false;
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The context must be an Activity, since it is cast to one to read the display metrics.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * The text is set before showing, so reopening the dialog for another coupon shows the new
     * content.
     */
    private void showOfferDialog(String couponCode) {
        setHtmlText(couponCodeText, couponCode);
        if (activity != null && !activity.isFinishing()) {
            if (!offerDialog.isShowing()) {
                offerDialog.show();
            }
        }
    }

    private void showEmptyState() {
        noResultLayout.setVisibility(View.VISIBLE);
        bottomProgress.setVisibility(View.GONE);
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Pull-to-refresh path: it clears all paging state back to page 1 and then requests again.
     */
    private void refreshPage(String mTrackingDetails) {
        resetList();
        requestCoupons();
    }

    /**
     * The listener checks only downward scrolls. When the last visible row reaches the end of the
     * list it requests more; for example, 5 visible rows starting at position 5 in a 10-item list
     * gives 5 + 5 >= 10. hasMore is cleared before the request so that further scroll events
     * cannot fire duplicate loads, and it is set true again after a non-empty page or after an
     * error that leaves items on screen.
     */
    private void setPagination(final RecyclerView recyclerView, final LinearLayoutManager couponLayoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = couponLayoutManager.getChildCount();
                    totalItemCount = couponLayoutManager.getItemCount();
                    firstVisiblePosition = couponLayoutManager.findFirstVisibleItemPosition();
                    if (hasMore && (visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                        hasMore = false;
                        requestCoupons();
                    }
                }
            }
        });
    }

    /**
     * Resetting loaded and nulling couponList makes the next result start a new list instead of
     * appending.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMore = true;
        loaded = false;
        pageNumber = 1;
        couponList = null;
        if (couponAdapter != null)
            couponAdapter.setCoupons(null);
    }

    @Override
    public void onCouponsLoaded(GetActiveCouponCodeListResultModel getActiveCouponCodeListResultModel) {
        if (pageNumber == 1)
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        else
            bottomProgress.setVisibility(View.GONE);

        // A null result list changes only the no-result layout; pageNumber and hasMore stay as
        // they are.
        if (getActiveCouponCodeListResultModel.getResult() != null) {
            // Results append to the existing list after the first load; otherwise a new list is
            // started.
            if (loaded && couponList != null)
                couponList.addAll(getActiveCouponCodeListResultModel.getResult());
            else {
                couponList = new ArrayList();
                couponList.addAll(getActiveCouponCodeListResultModel.getResult());
            }

            if (couponList != null && couponList.size() > 0) {
                couponAdapter.setCoupons(couponList);
                noResultLayout.setVisibility(View.GONE);

                // A page with at least one item advances pageNumber and keeps pagination open. An
                // empty page stops further scroll loads.
                if (getActiveCouponCodeListResultModel.getResult().size() >= 1) {
                    hasMore = true;
                    pageNumber++;
                } else hasMore = false;
                loaded = true;

                // When the adapter holds exactly 10 items, the next page is requested at once
                // without waiting for a scroll. After page 1 of 10 items, for example, page 2
                // loads straight away; at 20 items this no longer fires.
                if (hasMore && recyclerView.getLayoutManager().getItemCount() == 10) {
                    requestCoupons();
                }
            } else {
                if (couponList != null && couponList.size() > 0) {
                    noResultLayout.setVisibility(View.GONE);
                } else {
                    noResultLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (couponList != null && couponList.size() > 0) {
                noResultLayout.setVisibility(View.GONE);

            } else {
                noResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadError() {
        if (couponList != null) {
            if (couponList != null && couponList.size() > 0) {
                noResultLayout.setVisibility(View.GONE);
                bottomProgress.setVisibility(View.GONE);
                hasMore = true;
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * Swaps a URLSpan for a ClickableSpan over the same range with the same flags. A tap dismisses
     * the dialog, hands the URL to the deep-link handler and then posts another dismiss 1200 ms
     * later. dismissRunnable is a field, so each span overwrites the one stored before it.
     */
    protected void makeSpanClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    if (offerDialog != null && offerDialog.isShowing()) {
                        offerDialog.dismiss();
                    }
                }
            }
        };
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (span != null && span.getURL() != null && !span.getURL().isEmpty()) {
                    String url = span.getURL();
                    if (redirectionUtils != null && url.length() > 0) {
                        if (offerDialog != null && offerDialog.isShowing()) {
                            offerDialog.dismiss();
                        }
                        redirectionUtils.handleDeepLink(url);

                        handler.postDelayed(dismissRunnable, 1200);
                    }
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Parses the HTML and rewrites every link span through makeSpanClickable. The
     * LinkMovementMethod is what makes the spans respond to taps.
     */
    protected void setHtmlText(TextView textView, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeSpanClickable(strBuilder, span);
        }
        textView.setText(strBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancels a pending delayed dismiss and closes an open dialog, so neither outlives the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
        }
        if (offerDialog != null && offerDialog.isShowing()) {
            offerDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Records the analytics event first, then opens the details dialog for the tapped coupon.
     */
    @Override
    public void onOfferDetailsClicked(String couponCode) {
        AnalyticsEvents.trackMyCrHomePageAction(activity, "offer details clicked", "coupon tab");
        showOfferDialog(couponCode);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    final Handler handler = new Handler();
}
