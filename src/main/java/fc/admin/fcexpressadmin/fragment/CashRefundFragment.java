/*
 * Shows the signed-in user's cash refund summary inside AccCashNewRefundActivity. When the view is
 * first created it checks login and network, then asks CashRefundDetailsHelper for the refund
 * list, with this fragment as its listener. onRefundDetailsLoaded then fills the header text,
 * balance label and list, taking the first item's amount as the balance, or shows an empty message
 * instead; onError4 passes failure handling to the activity. The stored context is cast to
 * AccCashNewRefundActivity in most paths, so the fragment must be hosted by that activity.
 */
package fc.admin.fcexpressadmin.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.orders.adapters.RefundInfoAdapter;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import refundmodel.RefundItem;
import app.refund.CashRefundDetailsHelper;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccCashNewRefundActivity;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.app.utils.AlertUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.ArrayList;

public class CashRefundFragment extends Fragment implements View.OnClickListener, CashRefundDetailsHelper.Listener {

    /**
     * Cached root view; onCreateView inflates, binds and loads only while this is null, so
     * recreating the view reuses it and sends no new request.
     */
    private View rootView;

    private LinearLayout listLayout,summaryLayout;
    private RefundInfoAdapter adapter;
    private Context context;

    private RobotoTextView refundText;

    private ImageView headerImage;




    private RecyclerView refundList;

    private RobotoTextView showMoreButton;
    private RobotoTextView balanceLabel;
    private RobotoTextView detailsButton;

    private RelativeLayout zeroBalanceLayout;

    private RobotoTextView policyText;
    private TextView emptyText;

    private View divider;
    private RobotoTextView retryButton;

    /**
     * Balance string from the first refund item, passed as "refund_cash" to the details fragment;
     * it stays null until a non-empty list has loaded.
     */
    private String refundAmount;
    private CashRefundDetailsHelper requestTask;
    private boolean autoLoad = true;

    /**
     * Copied from AccCashNewRefundActivity.queryType at the start of each load; used for the
     * contact-us URL and handed to the list adapter.
     */
    private String refundSource;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        // The request starts in onCreateView, once the views it writes to are bound.
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The request is started only after bindViews, because its callbacks write straight into
        // the bound views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cash_refund, null);
            this.context = getContext();
            bindViews(rootView);
            refundText.setFocusable(true);
            loadRefundData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.context = getContext();
    }

    private void bindViews(View rootView) {

        listLayout = (LinearLayout) rootView.findViewById(R.id.listLayout);
        refundText = (RobotoTextView) rootView.findViewById(R.id.refundText);
        headerImage = (ImageView) rootView.findViewById(R.id.headerImage);
        refundList = (RecyclerView) rootView.findViewById(R.id.exception_list);
        showMoreButton = (RobotoTextView) rootView.findViewById(R.id.show_more_button);
        showMoreButton.setOnClickListener(this);
        balanceLabel = (RobotoTextView) rootView.findViewById(R.id.balance_label);
        detailsButton = (RobotoTextView) rootView.findViewById(R.id.balance_details);
        detailsButton.setOnClickListener(this);
        zeroBalanceLayout = (RelativeLayout) rootView.findViewById(R.id.zeroBalanceLayout);
        policyText = (RobotoTextView) rootView.findViewById(R.id.policyText);

        showMoreButton.setText(underlineText("Show More"));
        retryButton = (RobotoTextView) rootView.findViewById(R.id.cash_refund_txt_retry);

        // Opens the contact-us page for the refundSource captured by the last loadRefundData call.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPage(refundSource);
            }
        });

        // Calling format with no arguments still runs format processing over the resource text, so
        // it must contain no placeholder that needs an argument.
        String replacedPlaceHolder = String.format(getResources().getString(R.string.refund_return_policy));

        policyText.setText(Html.fromHtml(replacedPlaceHolder));
        // Builds the clickable version from the raw resource text; the setText below replaces the
        // HTML-parsed text set just before.
        SpannableStringBuilder linkedPolicy = buildPolicyText(replacedPlaceHolder);
        policyText.setText(linkedPolicy, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());

        emptyText = (TextView) rootView.findViewById(R.id.emptyText);
        divider = rootView.findViewById(R.id.dividerCashAmount);
        summaryLayout = rootView.findViewById(R.id.refund_list_summary);


    }

    // Opens the contact-us page for the given refund source
    private void launchPage(String source) {
        IntentUtils.openCarnivalPage(getActivity(), ShoppingUrls.getInstance().getContactUsUrl(source));
    }

    // Makes the text from "Shop Now" to the end clickable and link-coloured
    private SpannableStringBuilder buildShopNowText(final String format) {
        SpannableStringBuilder linkedFormat = new SpannableStringBuilder(format);
        // The text must contain "Shop Now": if it is absent, indexOf gives -1 and setSpan rejects
        // the negative start. For "Balance used. Shop Now" the start is 14 and the span covers 14
        // to 22.
        int shopNowStart = format.indexOf("Shop Now");

        ClickableSpan shopNow = new ClickableSpan() {
            public void onClick(@NonNull View widget) {
                // The tap handler casts the stored context, so it only works when the host is
                // AccCashNewRefundActivity.
                AccCashNewRefundActivity accCashNewRefundActivity = (AccCashNewRefundActivity) CashRefundFragment.this.context;
                accCashNewRefundActivity.openRefundDialog();
            }
        };

        linkedFormat.setSpan(shopNow, shopNowStart, format.length(), 0);
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so the link colour also covers text later
        // inserted at either edge of the span.
        linkedFormat.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.text_link)), shopNowStart, format.length(), 18);
        return linkedFormat;
    }

    // Makes the text from "Refund Policy" to the end clickable and link-coloured
    private SpannableStringBuilder buildPolicyText(final String format) {
        SpannableStringBuilder linkedFormat = new SpannableStringBuilder(format);
        // The same rule applies: the policy text must contain "Refund Policy", otherwise the -1
        // start makes setSpan throw.
        int returnPolicyStart = format.indexOf("Refund Policy");

        ClickableSpan returnPolicy = new ClickableSpan() {
            public void onClick(@NonNull View widget) {
                AccCashNewRefundActivity accCashNewRefundActivity = (AccCashNewRefundActivity) CashRefundFragment.this.context;
                accCashNewRefundActivity.openReturnPolicy();
            }
        };

        linkedFormat.setSpan(returnPolicy, returnPolicyStart, format.length(), 0);
        linkedFormat.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.text_link)), returnPolicyStart, format.length(), 18);
        return linkedFormat;
    }

    /**
     * Underlines the whole string, from index 0 to its length.
     */
    private SpannableString underlineText(String text) {

        SpannableString content = new SpannableString(text);
        content.setSpan(new android.text.style.UnderlineSpan(), 0, text.length(), 0);

        return content;
    }

    /**
     * The outcome arrives later through onRefundDetailsLoaded or onError4. Not logged in gives a
     * login dialog, and no network gives an alert; in both cases no request is sent.
     */
    public void loadRefundData() {

        refundSource = AccCashNewRefundActivity.queryType;
        if (UserProfileManager.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkConnected(this.context)) {


                ((AccCashNewRefundActivity) this.context).setToolbarTitle(getString(R.string.refund_details));
                ((AccCashNewRefundActivity) this.context).showLoadingPlaceHolder();
                ((AccCashNewRefundActivity) this.context).showProgressIndicator();

                // A new helper is created for each load and kept in requestTask; this fragment
                // receives its callbacks.
                requestTask = new CashRefundDetailsHelper(this);
                requestTask.requestCashRefundDetails(UserProfileManager.getInstance(this.context).getUserId(), UserProfileManager.getInstance(this.context).getAuth());
                return;
            }
            AlertUtils.showNoInternetAlert(this.context);
            return;
        }
        DialogUtils.showLoginRequiredDialog((Activity) this.context, getResources().getString(R.string.refund_details));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.balance_details) {
            try {
                // Falls back to the host activity if the context has not been set yet.
                if (this.context == null) {
                    this.context = getActivity();
                }
                if (NetworkUtils.isNetworkConnected(this.context)) {

                    Fragment detailsFragment = new AccCashRefundDetailsFragment();
                    Bundle bundle = new Bundle();
                    // Passes whatever refundAmount holds at tap time, so before a successful load
                    // the key carries null.
                    bundle.putString("refund_cash", refundAmount);
                    detailsFragment.setArguments(bundle);
                    ((AccCashNewRefundActivity) this.context).showFragment(detailsFragment, "AccCashRefundDetailsFragment");
                    return;

                }
                AlertUtils.showNoInternetAlert(this.context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefundDetailsLoaded(ArrayList refundItems) {
        AnalyticsUtils.trackScreenName("My Account|Cash in My Account|Cash Refund");
        ((AccCashNewRefundActivity) this.context).hideLoadingPlaceHolder();
        ((AccCashNewRefundActivity) this.context).dismissProgressIndicator();

        // Empty or null list: the list, zero-balance block and divider are removed, and the
        // summary is made INVISIBLE so it keeps its space. The message is set only while the
        // fragment is added, because getResources needs an attached fragment.
        if (refundItems == null || refundItems.size() == 0) {
            listLayout.setVisibility(View.GONE);
            zeroBalanceLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            summaryLayout.setVisibility(View.INVISIBLE);
            emptyText.setPadding(50, 50, 50, 50);
            if (this.isAdded()) {

                emptyText.setText(getResources().getString(R.string.fc_refund_message));
                return;
            }
            return;
        }

        summaryLayout.setVisibility(View.VISIBLE);

        // Five or fewer items hide Show More; with more, the button keeps the visibility it has in
        // the layout.
        if (refundItems.size() <= 5) {
            showMoreButton.setVisibility(View.GONE);
        }

        // Only the first item's amount is used as the balance shown and passed on.
        refundAmount = ((RefundItem) refundItems.get(0)).getAmount();

        // The formatted amount fills the placeholder in order_will_refunded before the text is
        // turned into the "Shop Now" link.
        String replacedPlaceHolder = String.format(this.context.getResources().getString(R.string.order_will_refunded), AppUtils.formatAmountString(((RefundItem) refundItems.get(0)).getAmount()));
        refundText.setText(Html.fromHtml(replacedPlaceHolder));

        SpannableStringBuilder linkedShopNow = buildShopNowText(replacedPlaceHolder);
        refundText.setText(linkedShopNow, TextView.BufferType.SPANNABLE);
        refundText.setMovementMethod(LinkMovementMethod.getInstance());

        balanceLabel.setText(String.format(this.context.getResources().getString(R.string.refund_balance), AppUtils.formatAmountString(((RefundItem) refundItems.get(0)).getAmount())));

        adapter = new RefundInfoAdapter(this.context, refundItems, false, refundSource);
        refundList.setAdapter(adapter);
        refundList.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));

        // The amount is parsed as a float, so a non-numeric string throws NumberFormatException
        // and a null one throws NullPointerException. "150.00" hides the zero-balance block and
        // enables the green button; "0" or "-5" shows the block and disables it. NaN fails the <=
        // test and takes the positive branch.
        if (!(Float.parseFloat(((RefundItem) refundItems.get(0)).getAmount()) <= 0.0f)) {
            zeroBalanceLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            detailsButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.round_green_button));
            detailsButton.setClickable(true);
            return;
        }

        zeroBalanceLayout.setVisibility(View.VISIBLE);
        detailsButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.round_disabled_button));
        detailsButton.setClickable(false);
    }


    /**
     * The error message and code are not shown; the activity replaces the loading view with its
     * refresh screen.
     */
    @Override
    public void onError4(String message, int responseNo) {
        ((AccCashNewRefundActivity) this.context).hideLoadingPlaceHolder();
        ((AccCashNewRefundActivity) this.context).showRefreshScreen();
        ((AccCashNewRefundActivity) this.context).dismissProgressIndicator();
    }

}
