/*
 * Shows one coupon in a bottom sheet: its code, offer title, HTML terms with tappable links, and
 * an active, inactive or expired state, plus copy, share, terms and close actions. A caller builds
 * it with one of the two static factories, which set fields and store the coupon model in the
 * arguments bundle. onCreateView inflates a layout chosen by the template, finds the views, reads
 * the model back from the arguments and hands it to bindCouponData, then schedules
 * adjustSheetHeight. onViewCreated stores the context that onStart and the share click later rely
 * on. Opening, closing, copying and sharing each send analytics events carrying the template
 * number, page type and coupon code.
 */
package fc.admin.fcexpressadmin.utils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.ProductMainActivityWeb;

import app.AppManager;
import app.callback.DismissListener;
import config.AppState;
import app.config4.CommonUtils;
import app.config4.PayloadHolder;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import analytics.GaProductDetailHelper;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.MixpanelTracker;
import model.ShareModel;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.app.utils.fonts.PlusJakartaTextView;
import eltalia.commonlibrary.network.model.CouponCodeModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Bottom sheet fragment that is also the click listener for its own buttons; onClick picks the
 * action by view id, while the close and back images use their own lambdas.
 */
public class CouponCodeDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private DismissListener dismissListener;
    private CouponCodeModel couponModel;
    private TextView couponCodeText;
    private TextView headerText;
    private TextView subtitleText;
    private TextView offerTitleText;
    private TextView validityText;
    private TextView copyButton;
    private TextView shareButton;
    private TextView loginButton;
    private TextView viewTermsButton;
    private WebView webView;
    private Context context;
    private PlusJakartaTextView termsText;
    private PlusJakartaTextView readMoreText;
    private LinearLayout inactiveCouponLayout;
    private LinearLayout activeCouponLayout;
    private LinearLayout expiredCouponLayout;
    private LinearLayout bottomLayout;
    private LinearLayout shareLayout;
    private ImageView inactiveImage;
    private ImageView expiredImage;
    private RelativeLayout contentLayout;
    private RedirectionUtils redirectionUtils;
    private View footerView;
    private View dividerView;
    /**
     * Numbered layout variants chosen by the caller; the number is what analytics and the share
     * model report as "Template N". Template 4 inflates its own layout, templates 1 and 4 show the
     * full terms, and templates 2 and 3 collapse the terms to one line behind a read-more toggle.
     */
    public enum CouponTemplate {
        COUPON_TEMPLATE_1(1),
        COUPON_TEMPLATE_2(2),
        COUPON_TEMPLATE_3(3),
    COUPON_TEMPLATE_4(4),;
        private final int value;

        CouponTemplate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Same result as getValue, callable on the enum type; the analytics payloads build their
         * "Template N" text from it.
         */
        static int toInt(CouponTemplate template) {
            return template.value;
        }

        /**
         * Linear search over the constants, so fromInt(3) gives COUPON_TEMPLATE_3 and fromInt(9)
         * falls through to the default below.
         */
        public static CouponTemplate fromInt(int value) {
            for (CouponTemplate template : CouponTemplate.values()) {
                if (template.getValue() == value) {
                    return template;
                }
            }
            // Unknown values fall back to the first template
            return COUPON_TEMPLATE_1;
        }
    }
    /**
     * Stays at template 1 when the dialog comes from newInstance, which never sets it.
     */
    private CouponTemplate template = CouponTemplate.COUPON_TEMPLATE_1;
    /**
     * When true and pageUrl is not empty, onCreateView appends "&c=" plus the coupon code to
     * pageUrl each time it builds the view.
     */
    private boolean appendCodeToUrl = false;
    /**
     * Link that is shared; an empty value hides the share row in onCreateView, and a share click
     * can prefix it with "https:" or add a ref3 parameter.
     */
    private String pageUrl = "";
    /**
     * Whether the terms text is currently shown in full; flipped on every read-more click.
     */
    private boolean expanded = false;
    /**
     * Set in onViewCreated; onStart uses it for the window background and the share click uses it
     * to check for a ProductMainActivityWeb host.
     */
    Context attachedContext;
    /**
     * Only reported in analytics payloads and the share model; newInstance leaves it empty, so
     * only newInstanceWithTemplate fills it and pageType.
     */
    private String trackingPageUrl = "";
    private String pageType = "";
    /**
     * Sent as is_automatic_opened in the open event and copied into the share model.
     */
    private boolean isAutomaticOpened = false;

    /**
     * Holds whichever dialog the factory methods created last; each call replaces it, and it is
     * cleared when that dialog is destroyed.
     */
    static CouponCodeDialog instance;
    private RelativeLayout extraLayout;
    private LinearLayout backgroundLayout;
    private NestedScrollView scrollView;
    /**
     * Casts the context to Activity, so a non-Activity context throws ClassCastException. Callers
     * size the content from it: with 2000 px, 0.55 gives 1100 px and 0.45 gives 900 px.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels; // in pixels
    }
    /**
     * Dismisses first, then reports the close with the coupon code, or "" when the model or code
     * is null. In the later block a null model makes getCouponCode throw; the catch swallows it
     * and the MixpanelTracker event is not sent.
     */
    private void onCloseClicked(View view) {
        dismiss();
        if(couponModel!=null&&couponModel.getCouponCode()!=null){
            sendPopupCloseEvent("", "cancel", couponModel.getCouponCode());
        } else {
            sendPopupCloseEvent("", "cancel", "");
        }
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_url",  trackingPageUrl);
            // toInt gives the number, for example "Template 2", as shareCoupon also sends.
            jsonObject.put("coupon_template", "Template "+CouponTemplate.toInt(template));
            jsonObject.put("coupon_code", couponModel.getCouponCode());
            jsonObject.put("sendWithoutGTM", "yes");
            jsonObject.put("offer_message", couponModel.getCouponOfferTitle());
            jsonObject.put("page_type", pageType);
            MixpanelTracker.trackEvent("coupon_popup_closed",
                    jsonObject, "CouponCodeDialog");
        }catch (Exception en){
            en.printStackTrace();
        }
    }

    /**
     * Closes without sending any analytics, unlike the cross button.
     */
    private void onBackClicked(View view) {
        dismiss();
    }

    // Static method to create a new instance of the BottomSheetDialog
    public static CouponCodeDialog newInstance(String pageUrl, boolean appendCode, Context context,
            DismissListener dismissListener, CouponCodeModel couponCodeModel) {
        instance = new CouponCodeDialog();
        instance.context = context;
        instance.dismissListener = dismissListener;
        instance.appendCodeToUrl = appendCode;
        instance.pageUrl = pageUrl;
        try {
            instance.couponModel = couponCodeModel;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Pass the coupon model to the dialog as a bundle
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView, and the model goes in through
        // putSerializable.
        args.putSerializable("couponCodeModel", couponCodeModel);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Same as newInstance, but also sets the template, the tracking page URL, the page type and
     * the automatic-open flag that the analytics events and share model report.
     */
    public static CouponCodeDialog newInstanceWithTemplate(String pageUrl, boolean appendCode, Context context,
            DismissListener dismissListener, CouponCodeModel couponCodeModel , CouponTemplate template,
            String trackingPageUrl, String originPageType, boolean isAutomaticOpened) {
        instance = new CouponCodeDialog();
        instance.context = context;
        instance.dismissListener = dismissListener;
        instance.appendCodeToUrl = appendCode;
        instance.pageUrl = pageUrl;
        instance.template = template;
        instance.trackingPageUrl = trackingPageUrl;
        instance.pageType = originPageType;
        instance.isAutomaticOpened = isAutomaticOpened;
        try {
            instance.couponModel = couponCodeModel;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Pass the coupon model to the dialog as a bundle
        Bundle args = new Bundle();
        args.putSerializable("couponCodeModel", couponCodeModel);
        instance.setArguments(args);
        return instance;
    }


    /**
     * Fixed style resource for the sheet, used by the dialog that the base class creates.
     */
    @Override
    public int getTheme() {
        return 2132017705;
    }


    /**
     * Shows a long toast at once. A 3000 ms countdown, whose 1000 ms ticks do nothing, then
     * cancels the toast and puts the code text and copy button back in their resting look. Because
     * setTextColor runs twice, the parsed "#2979FF" is the color that remains.
     */
    private void showCopiedState() {
        Toast toast =  Toast.makeText(context, "Coupon Code saved to the clipboard and cart!", Toast.LENGTH_LONG);
        toast.show();
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not used
            }

            @Override
            public void onFinish() {
                toast.cancel();
                couponCodeText.setBackgroundResource(2131231141);

                copyButton.setText(2131952803);
                copyButton.setTextColor(ContextCompat.getColor(context, 2131101033));
                copyButton.setBackgroundResource(2131231142);
                copyButton.setTextColor(Color.parseColor("#2979FF"));
                copyButton.setCompoundDrawablesWithIntrinsicBounds(2131231132, 0, 0, 0);
            }
        }.start();
    }

    /**
     * After delay ms, hides the login button and resets the share button's icon, background and
     * text color. Any exception is swallowed, for example requireActivity throwing once the
     * fragment is detached. Called with 1000 after a share and with 3000 when the user is not
     * logged in.
     */
    private void startShareResetTimer(int delay) {
        new CountDownTimer(delay, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not used
            }

            @Override
            public void onFinish() {
                try {
                    loginButton.setVisibility(View.GONE);
                    shareButton.setCompoundDrawablesWithIntrinsicBounds(2131231136, 0, 0, 0);
                    shareLayout.setBackgroundResource(2131231148);
                    if (requireActivity() != null)
                        shareButton.setTextColor(requireActivity().getResources().getColor(2131099858));
                } catch (Exception ex) {

                }
            }
        }.start();
    }

    /**
     * Loads the URL as a bitmap through Glide and sets it as holder's background. The same
     * drawable serves as placeholder and error image, and onLoadCleared puts the placeholder back.
     * Glide.with(this) ties the request to this fragment's lifecycle.
     */
    private void loadBackgroundImage(LinearLayout holder, String backgroundImageUrl) {
        try {
            int placeholderDrawable = 2131231131;

                Glide.with(this).asBitmap().placeholder(
                        placeholderDrawable).error(placeholderDrawable).
                        load(backgroundImageUrl).into(new CustomTarget() {
                            // The CustomTarget is raw, so Glide calls the Object overload below,
                            // which casts to Bitmap; the cast holds because the request was built
                            // with asBitmap.
                            public void onResourceReady(Bitmap resource,
                                                        Transition transition) {
                                if (context != null) {
                                    try {
                                        if (context != null) {
                                            Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                                            holder.setBackground(drawable);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                onResourceReady((Bitmap) resource, transition);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                holder.setBackground(placeholder);
                            }
                        });
        } catch (Exception ex) {
            AppLogger.getInstance().logVerbose("CouponCodeDialog", "Exception: " + ex.getMessage());
        }
    }

    /**
     * Joins string resources with the offer title and the code into the share text, then starts
     * the Share activity with a ShareModel and the coupon code. Inside ProductMainActivityWeb it
     * also tags the model with "listing_coupon". Afterwards the share button is reset after 1
     * second.
     */
    private void shareCoupon() {
        String msgString = getString(2131952811) + couponModel.getCouponOfferTitle() +
                getString(2131952807) +
                getString(2131952813) + " " + couponModel.getCouponCode() +
                getString(2131952808);

        ShareModel shareModel = new ShareModel(48,pageUrl,"");
        if (context instanceof ProductMainActivityWeb) {
            shareModel.setGroupCatagoryId("listing_coupon");
        }
        shareModel.setPageType(pageType);
        shareModel.setAutomaticOpened(isAutomaticOpened);
        shareModel.setPageUrl(trackingPageUrl);
        shareModel.setCouponTemplate("Template " + CouponTemplate.toInt(template));
        shareModel.setExtraText(msgString);
        Intent intent= new Intent(getActivity(), Share.class);
        intent.putExtra(Share.EXTRA_SHARE_MODEL,shareModel);
        intent.putExtra(Share.EXTRA_COUPON_CODE,couponModel.getCouponCode());
        startActivity(intent);
        startShareResetTimer(1000);
    }

    /**
     * Replaces each "font" substring with "fontz1" (the pattern has no regex metacharacters), so
     * "<font color='red'>Hi</font>" becomes "<fontz1 color='red'>Hi</fontz1>" and is no longer a
     * font tag. Any other text containing "font" changes too. Null or empty input is returned
     * unchanged.
     */
    public static String sanitizeHtml(String html) {
        if (html != null && html.length() > 0) {
            String modified1 = html.replaceAll("font","fontz1");
            return modified1;
        }
        return html;
    }
    // Method to send coupon popup close event
    private void sendPopupCloseEvent(String listingSection, String gaValue, String couponCode) {
        AnalyticsEvents2.sendCouponPopupClose(context, "coupon_code_shared", gaValue, couponCode, "");
    }

    // Method to send coupon copy event
    private void sendCopyEvent(String listingSection, String gaValue, String couponCode) {
        AnalyticsEvents2.sendCouponCopyClick(context, "coupon_code_shared", gaValue, couponCode, "");
    }

    /**
     * Fills the code, the offer title (only when not empty, else the layout's own text stays) and
     * the terms, then shows exactly one of the active, inactive or expired layouts according to
     * the status and active flags, sizing contentLayout to match.
     */
    private void bindCouponData(CouponCodeModel couponModel) {
        couponCodeText.setText(couponModel.getCouponCode());
        String offerMsg = couponModel.getCouponOfferTitle();
        if (offerMsg != null) {
            try {
                if (offerMsg.length() > 0) {
                    offerTitleText.setText(offerMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null or whitespace-only terms become "Not applicable" before sanitizing, so setTermsHtml
        // always gets text.
        String termcondition = null;
        if (couponModel.getCouponTermsConditions() != null && couponModel.getCouponTermsConditions().trim().length() > 0) {
            termcondition = couponModel.getCouponTermsConditions();
        } else {
            termcondition = "Not applicable";
        }
        String sanitizedTerms = sanitizeHtml(termcondition);
        new PayloadHolder(sanitizedTerms);
        setTermsHtml(sanitizedTerms);
        getResources().getDimension(2131166079);
        // Both flags 1 gives active. Otherwise either flag 0 gives inactive. Otherwise either flag
        // 2 gives expired. So status 0 with active 2 is inactive, because the 0 check comes first;
        // status 2 with active 1 is expired; status 1 with active 3 matches none, and the layouts
        // keep their inflated visibility.
        if (couponModel.getCouponCodeStatus() == 1 && couponModel.getCouponActive() == 1) {
            activeCouponLayout.setVisibility(View.VISIBLE);
            inactiveCouponLayout.setVisibility(View.GONE);
            expiredCouponLayout.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            // When the terms equal this string resource, the scroll area is hidden and the content
            // wraps to its own height.
            if (termcondition.equals(getString(2131952812))) {
                scrollView.setVisibility(View.GONE);
                contentLayout.getLayoutParams().height =LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                scrollView.setVisibility(View.VISIBLE);
                // Templates 1 and 4 take 55% of the screen height and templates 2 and 3 take 45%;
                // on a 2000 px screen that is 1100 px or 900 px.
                if(template == CouponTemplate.COUPON_TEMPLATE_1)
                    contentLayout.getLayoutParams().height = (int) (getScreenHeight(context) *0.55);
                else if (template == CouponTemplate.COUPON_TEMPLATE_2||
                        template == CouponTemplate.COUPON_TEMPLATE_3)
                    contentLayout.getLayoutParams().height =  (int) (getScreenHeight(context) *0.45);
                else
                    contentLayout.getLayoutParams().height = (int) (getScreenHeight(context) *
                            0.55);
            }
            CommonUtils.getClipboardText(context).equals(couponCodeText.getText().toString());

        } else if (couponModel.getCouponCodeStatus() == 0 || couponModel.getCouponActive() == 0) {
            footerView.setVisibility(View.GONE);
            activeCouponLayout.setVisibility(View.GONE);
            inactiveCouponLayout.setVisibility(View.VISIBLE);
            expiredCouponLayout.setVisibility(View.GONE);
            contentLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

            // Inactive and expired states load the same drawable resource into their own image
            // views.
            Glide.with(this).load(2131231134).into(inactiveImage);
        } else if (couponModel.getCouponCodeStatus() != 0 && couponModel.getCouponActive() != 0) {
            if (couponModel.getCouponCodeStatus() == 2 || couponModel.getCouponActive() == 2) {
                footerView.setVisibility(View.GONE);

                activeCouponLayout.setVisibility(View.GONE);
                inactiveCouponLayout.setVisibility(View.GONE);
                expiredCouponLayout.setVisibility(View.VISIBLE);
                contentLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                Glide.with(this).load(2131231134).into(expiredImage);
            }

        }
    }

    // Method for adjusting the popup height
    private void adjustSheetHeight(int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    try {
                        int actualHeight = getView().getHeight();
                        int maxHeight = (int) (AppManager.getInstance().getAppContext().getResources().getDisplayMetrics().heightPixels * 0.7);

                        if (actualHeight > maxHeight) {
                            ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
                            layoutParams.height = maxHeight;
                            getView().setLayoutParams(layoutParams);
                            scrollView.setScrollbarFadingEnabled(false);
                        } else {
                            scrollView.setScrollbarFadingEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, delay); // Use a delay to ensure the layout is measured
    }

    /**
     * Always returns true, so a WebView using this never loads the URL itself and every navigation
     * goes to the deep-link handler.
     */
    public boolean handleUrl(final WebView view, final String url) {
        handleUrlOverride(view, url, "shouldOverrideUrlLoading");
        return true;
    }

    /**
     * Parsing with java.net.URL rejects relative or malformed strings, and the exception is caught
     * before any redirect. A valid URL goes to a new RedirectionUtils whose load error opens the
     * home screen. view and from are not used.
     */
    public void handleUrlOverride(WebView view, String url, String from) {
        try {
            // Throws for a malformed URL before redirecting
            new URL(url).getHost();

            RedirectionUtils.getInstance(context, "CouponCodeDialog",
                    new RedirectionUtils.RedirectionListener() {

                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadFinish() {

                        }

                        @Override
                        public void onLoadError() {

                            BootHelper.openHome(context, false, "");
                        }
                    }).handleDeepLink(url);

        } catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps a URLSpan for a ClickableSpan over the same range and flags, so links in the terms go
     * through deep-link handling instead of a browser intent. On a click, a non-empty URL is sent
     * to redirectionUtils when the network is connected; otherwise a toast is shown. Failures are
     * ignored and the original span stays.
     */
    protected void replaceUrlSpan(SpannableStringBuilder builder,
                                  final URLSpan urlSpan) {

        if (urlSpan != null) {
            try {
                int start = builder.getSpanStart(urlSpan);
                int end = builder.getSpanEnd(urlSpan);
                int flags = builder.getSpanFlags(urlSpan);

                ClickableSpan clickable = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        if (urlSpan != null
                                && urlSpan.getURL() != null
                                && !urlSpan.getURL()
                                .isEmpty()) {

                            String url = urlSpan.getURL();
                            // redirectionUtils is created in onCreateView before bindCouponData
                            // sets the terms, so taps made after the view exists find it set.
                            if (redirectionUtils != null) {

                                if (url != null && url.length() > 0) {

                                    if (AppUtils.isNetworkConnected(
                                            requireContext())) {
                                        redirectionUtils.handleDeepLink(url);

                                    } else {
                                        Toast.makeText(requireContext(),
                                                getString(2131954298),
                                                Toast.LENGTH_SHORT).show();
                                    }


                                }

                            }
                        }
                    }
                };
                builder.setSpan(clickable, start, end, flags);
                builder.removeSpan(urlSpan);

            } catch (Exception e) {

            }
        }
    }

    /**
     * One handler for all buttons registered in onCreateView, switching on the view id.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewTerms: {

                // Opens a fixed terms URL from string resources through the same validation and
                // deep-link path as the term links.
                handleUrlOverride(null, getString(2131952801), "shouldOverrideUrlLoading");
                break;
            }
            // These two cross buttons close without analytics; the crossButton image goes through
            // onCloseClicked instead.
            case R.id.crossButton2:
            case R.id.crossButton3:
                dismiss();
                break;

            case R.id.copyText:
            case R.id.copyButton: {
                try {
                    // Strips a "Code - " prefix if the shown text has one, so "Code - SAVE10" is
                    // copied as "SAVE10"; the same stripped text is saved to preferences below.
                    CommonUtils.copyText(context, couponCodeText.getText().toString().replace("Code - ", ""));
                    copyButton.setText("COPIED");
                    copyButton.setTextColor(ContextCompat.getColor(context, 2131099861));
                    // Template 4 keeps its code background; every other template switches the code
                    // text to the copied background.
                    if(template == CouponTemplate.COUPON_TEMPLATE_4)
                        ;
                    else  {
                            couponCodeText.setBackgroundResource(2131231133);
                    }
                    copyButton.setBackgroundResource(2131231140);
                    copyButton.setCompoundDrawables(null,null,null,null);

                    ServiceFactory.getLocalPreferences().putString("CouponCodeDialog", "FC_coupon_saved"
                            , couponCodeText.getText().toString().replace("Code - ", ""));

                    // Stores the copy time in epoch milliseconds under its own key next to the
                    // saved code.
                    Date currentDate = Calendar.getInstance().getTime();
                    ServiceFactory.getLocalPreferences().putLong("CouponCodeDialog", "APP_CLEAR_COPY_COUPON_COOKIES_START_TIME"
                            , currentDate.getTime());
                    // Starts the 3-second timer that restores the copy button and code background.
                    showCopiedState();
                    if(couponModel!=null&&couponModel.getCouponCode()!=null){
                        sendCopyEvent("", "copy", couponModel.getCouponCode());

                    }
                    else{
                        sendCopyEvent("", "copy", "");
                    }
                    try{
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("page_url",  trackingPageUrl);
                        jsonObject.put("coupon_template", "Template "+CouponTemplate.toInt(template));
                        jsonObject.put("action_type", "copy from popup");
                        jsonObject.put("coupon_code", couponModel.getCouponCode());
                        jsonObject.put("listing_view_type", "webview");
                        jsonObject.put("sendWithoutGTM", "yes");
                        jsonObject.put("offer_message", couponModel.getCouponOfferTitle());
                        jsonObject.put("page_type", pageType);
                        MixpanelTracker.trackEvent("coupon_code_copied",
                                jsonObject, "CouponCodeDialog");
                    }catch (Exception en){
                        en.printStackTrace();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Kept in a separate try so the product-click tracking still runs when the copy
                // block above threw.
                try {
                    GaProductDetailHelper.initialize(context)
                            .trackProductClick("Coupon Code Copy", "Coupon Code-" + couponCodeText.getText().toString().replace("Code - ", ""), "", "CouponCodeDialog");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            break;

            case R.id.shareButton: {
                if (UserProfileManager.getInstance(getActivity()).isLoggedIn()) {
                    shareButton.setGravity(Gravity.CENTER);
                    shareButton.setCompoundDrawablesWithIntrinsicBounds(2131231137, 0, 0, 0);
                    if (pageUrl != null && pageUrl.length() > 0 && !pageUrl.contains("https") && !pageUrl.contains("http"))
                        pageUrl = "https" + ":" + pageUrl;
                    if (attachedContext instanceof ProductMainActivityWeb) {
                        String trackingFlow = ((ProductMainActivityWeb) attachedContext).getTrackingRef3();

                        if (trackingFlow != null && !trackingFlow.equalsIgnoreCase("")){
                            shareLayout.setBackgroundResource(2131231149);
                            shareButton.setTextColor(getResources().getColor(2131099860));
                            AppLogger.getInstance().logTrace("CouponCodeDialog", trackingFlow);
                            if (!pageUrl.contains("ref3="))
                                pageUrl += "&ref3=" + trackingFlow;
                            shareCoupon();
                        }
                        else { Toast.makeText(attachedContext, attachedContext.getResources().getString(2131954313), Toast.LENGTH_SHORT).show();}
                    }
                    else {
                        shareLayout.setBackgroundResource(2131231149);
                        shareButton.setTextColor(getResources().getColor(2131099860));
                        shareCoupon();
                    }
                } else {
                    loginButton.setVisibility(View.VISIBLE);
                    loginButton.setOnClickListener(this);
                    shareButton.setCompoundDrawablesWithIntrinsicBounds(2131231137, 0, 0, 0);
                    shareLayout.setBackgroundResource(2131231149);
                    shareButton.setTextColor(getResources().getColor(2131099860));
                    startShareResetTimer(3000);
                }
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("page_url",  trackingPageUrl);
                    jsonObject.put("coupon_template", "Template "+CouponTemplate.toInt(template));
                    jsonObject.put("coupon_code", couponModel.getCouponCode());
                    jsonObject.put("listing_view_type", "webview");
                    jsonObject.put("sendWithoutGTM", "yes");
                    jsonObject.put("offer_message", couponModel.getCouponOfferTitle());
                    jsonObject.put("page_type", pageType);
                    MixpanelTracker.trackEvent("coupon_code_share_click",
                            jsonObject, "CouponCodeDialog");
                }catch (Exception en){
                    en.printStackTrace();
                }
                break;
            }
            // Started through the host activity's startActivityForResult with request code 1111,
            // so the login result goes to the activity, not this fragment; onResume hides the
            // login button afterwards if login succeeded.
            case R.id.loginText: {
                Intent loginIntent = new Intent(context, AccLoginRegister.class);
                requireActivity().startActivityForResult(loginIntent, 1111);
                break;
            }

            // Expanding shows every line, hides the toggle and sets the content to 55% of the
            // screen height; collapsing goes back to one ellipsized line. Both paths show the
            // terms, the extra layout if present and the footer.
            case R.id.readMoreText: {
                if (expanded) {
                    termsText.setMaxLines(1);
                    termsText.setEllipsize(TextUtils.TruncateAt.END);
                    readMoreText.setText("Read More...");
                } else {
                    termsText.setMaxLines(Integer.MAX_VALUE);
                    termsText.setEllipsize(null);
                    readMoreText.setVisibility(View.GONE); // Hide the toggle button once expanded
                    contentLayout.getLayoutParams().height = (int) (getScreenHeight(context) *0.55);
                }
                termsText.setVisibility(View.VISIBLE);
                if(extraLayout!=null)
                    extraLayout.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                expanded = !expanded;
                break;
            }

            default: {
            }
        }
    }

    /**
     * The window is set to no title with a transparent background before the layout is inflated.
     * Template 4 uses its own layout and keeps its own background; every other template shares one
     * layout and gets a background resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        // Inflate the layout for this fragment
        View view = null;
        if(template== CouponTemplate.COUPON_TEMPLATE_4)
            view = inflater.inflate(2131558613, container, false);
        else
            view = inflater.inflate(2131558670, container, false);
        if(template!= CouponTemplate.COUPON_TEMPLATE_4)
            view.setBackgroundResource(2131232125);

        setCancelable(true);

        footerView = view.findViewById(R.id.footer);

        dividerView = view.findViewById(R.id.view);
        // Initialize views
        couponCodeText = view.findViewById(R.id.copyText);
        headerText = view.findViewById(R.id.heading);
        subtitleText = view.findViewById(R.id.subtitleText);
        offerTitleText = view.findViewById(R.id.offerText);
        validityText = view.findViewById(R.id.validTillDate);
        copyButton = view.findViewById(R.id.copyButton);
        ImageView back = (ImageView) view.findViewById(R.id.backImageView);
        loginButton = view.findViewById(R.id.loginText);
        activeCouponLayout = view.findViewById(R.id.activeCouponLayout);
        inactiveCouponLayout = view.findViewById(R.id.inactiveCouponLayout);
        expiredCouponLayout = view.findViewById(R.id.expiredCouponLayout);



        contentLayout = view.findViewById(R.id.rlSubMaster);
        termsText = view.findViewById(R.id.termsText);
        extraLayout = view.findViewById(R.id.extra);
        readMoreText = view.findViewById(R.id.readMoreText);
        webView = view.findViewById(R.id.webview);


        ImageView close = (ImageView) view.findViewById(R.id.crossButton);
        ImageView crossButton1 = (ImageView) view.findViewById(R.id.crossButton2);
        ImageView crossButton2 = (ImageView) view.findViewById(R.id.crossButton3);
        shareButton = view.findViewById(R.id.shareButton);

        scrollView = (NestedScrollView) view.findViewById(R.id.svSubTemplate);
        bottomLayout = view.findViewById(R.id.innerfooter);
        inactiveImage = view.findViewById(R.id.inactiveImage);
        expiredImage = view.findViewById(R.id.expiredImage);
        shareLayout = view.findViewById(R.id.socialLayout);
        backgroundLayout = view.findViewById(R.id.llMaster);
        viewTermsButton = view.findViewById(R.id.viewTerms);


        // Set onClickListeners
        copyButton.setOnClickListener(this);
        couponCodeText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        viewTermsButton.setOnClickListener(this);
        crossButton1.setOnClickListener(this);
        crossButton2.setOnClickListener(this);
        this.readMoreText.setOnClickListener(this);


        // Each template shows the terms differently
        switch (template) {
            case COUPON_TEMPLATE_1:
                termsText.setMaxLines(Integer.MAX_VALUE);
                termsText.setEllipsize(null);
                readMoreText.setVisibility(View.GONE);
                break;
            case COUPON_TEMPLATE_4:
                if(extraLayout!=null)
                    extraLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);

                termsText.setMaxLines(Integer.MAX_VALUE);
                termsText.setEllipsize(null);
                readMoreText.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                break;
            case COUPON_TEMPLATE_2:
                // Template 3 is same as 2 , so no layout setup for Template 3
            case COUPON_TEMPLATE_3:
                readMoreText.setVisibility(View.VISIBLE);
                termsText.setMaxLines(1);
                termsText.setEllipsize(TextUtils.TruncateAt.END);
                readMoreText.setText("Read More...");
                break;
            default:
                termsText.setMaxLines(1);
                termsText.setEllipsize(TextUtils.TruncateAt.END);
                readMoreText.setVisibility(View.VISIBLE);

        }


        // Must be created before bindCouponData runs below, since the term links built there use
        // this instance on tap.
        redirectionUtils = RedirectionUtils.getInstance(getActivity(), "CouponCodeDialog", new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadError() {
                BootHelper.openHome(getActivity(), false, "");
            }
        });

        //CrossButton Click
        close.setOnClickListener(v -> onCloseClicked(v));

        //BackButton Click
        back.setOnClickListener(v -> onBackClicked(v));


        try {
            //Set Main BackGround Image
            if(template!= CouponTemplate.COUPON_TEMPLATE_4)
            loadBackgroundImage(backgroundLayout, ShoppingUrls.getInstance().getCouponPopupBackgroundUrl());

            // The bound model comes from the arguments bundle, not from the field set by the
            // factory. Any exception here skips the rest of the binding, but the view is still
            // returned.
            couponModel = (CouponCodeModel) getArguments().getSerializable("couponCodeModel");
            if (!pageUrl.isEmpty()) {
                if (appendCodeToUrl) {
                    pageUrl += "&c=" + couponModel.getCouponCode();
                }
                shareLayout.setVisibility(View.VISIBLE);
            } else {
                shareLayout.setVisibility(View.GONE);
            }
            bindCouponData(couponModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //Already Logged In then make Login Gone
        if (UserProfileManager.getInstance(getActivity()).isLoggedIn()) {
            loginButton.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.GONE);
        }
        // Dynamically adjust height if content is larger than 70% of screen
        adjustSheetHeight(50);
        // With a null model getCouponCode throws inside this try, so the open event is skipped
        // without failing view creation.
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_url",  trackingPageUrl);
            jsonObject.put("coupon_template", "Template "+CouponTemplate.toInt(template));
            jsonObject.put("coupon_code", couponModel.getCouponCode());
            jsonObject.put("listing_view_type", "webview");
            jsonObject.put("sendWithoutGTM", "yes");
            jsonObject.put("is_automatic_opened", isAutomaticOpened);
            jsonObject.put("offer_message", couponModel.getCouponOfferTitle());
            jsonObject.put("page_type", pageType);
            MixpanelTracker.trackEvent("coupon_popup_opened",
                    jsonObject, "CouponCodeDialog");
        }catch (Exception en){
            en.printStackTrace();
        }
        return view;
    }

    /**
     * Clears the shared active-coupon state before telling the listener, so the listener already
     * sees it empty.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        AppState.activeCouponCode = "";
        AppState.activeCouponSource = "";

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);

    }

    /**
     * Clears the static reference only when it still points to this dialog, so a newer dialog
     * created meanwhile stays held.
     */
    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Rechecked on each resume so the login button disappears after returning logged in from the
     * login screen.
     */
    @Override
    public void onResume() {
        //Already Logged In then make Login Gone
        if (UserProfileManager.getInstance(getActivity()).isLoggedIn()) {
            loginButton.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Runs after super.onStart so the dialog window exists; removes the dim behind the sheet and
     * sets the window background from attachedContext, which onViewCreated must have set.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getDialog().getWindow().setBackgroundDrawable(attachedContext.getDrawable(2131231129));
        }
    }



    /**
     * Saves the context for onStart and the share click; if requireContext throws, attachedContext
     * stays null.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            attachedContext = requireContext();
        } catch (Exception ex) {

        }
    }

    /**
     * Only delegates to the base show.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Parses the HTML, copies it into a mutable builder, and replaces each URLSpan through
     * replaceUrlSpan. LinkMovementMethod is needed for the ClickableSpans to receive taps. Any
     * exception is swallowed and termsText keeps its earlier text.
     */
    protected void setTermsHtml(String html)
    {
        try {

        CharSequence text2 = Html.fromHtml(html);

        SpannableStringBuilder strBuilder2 = new SpannableStringBuilder(text2);

        if (text2 != null) {


            URLSpan[] urls2 = strBuilder2.getSpans(0, text2.length(),
                    URLSpan.class);

            // Loop through the URLSpan array and replace one by one
            if (urls2 != null && urls2.length > 0) {
                for (URLSpan span : urls2) {
                    replaceUrlSpan(strBuilder2, span);
                }
            }
        }

        termsText.setText(strBuilder2);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setLinksClickable(true);
        }
        catch (Exception ex)
        {
        }
    }
    /**
     * WebViewClient that sends every navigation to handleUrl, which always reports it as handled.
     */
    private class HandleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }
    }
}
