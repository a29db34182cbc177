/*
 * Shows a coupon voucher popup. It reads the coupon model, map key and activity id from the
 * fragment arguments, then fills in the title, the code and an HTML description, plays a Lottie
 * animation, and asks the presenter for the coupon view flag when the network is up. The buttons
 * copy the code (saving it with a timestamp to local preferences), open the coupon hyperlink
 * through RedirectionUtils, or close the popup. The "My Rewards & Coupons" phrase and any links in
 * the description become clickable spans. Each redirect path dismisses the dialog one second later
 * and reports onRedirected. onCreateView must run before any click, since it assigns the views,
 * the model and redirectionUtils.
 */
package coupon.dialog;

import couponview.CouponViewCallback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.quiz.model.active_coupons.CouponViewFlag.CouponViewFlagResultModel;
import eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID.GetCouponResultModel;
import eltalia.parenting.app.utils.IntentUtils;

import java.util.Calendar;
import java.util.Date;

import app.config4.ServiceFactory;
import app.config4.CommonUtils;

import app.analytics2.AnalyticsEvents2;

import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleIds;

public class CouponVoucherDialogFragment extends DialogFragment implements View.OnClickListener, CouponViewCallback {
    private final String tag = "CouponVoucherDialogFragment";


    private RobotoTextView offerTitleText;
    private RobotoTextView couponCodeText;
    private RobotoTextView clickToCopyText;
    private RobotoTextView couponOfferText;
    private RobotoTextView useNowText;
    private RobotoTextView couponSubText;
    private IconFontFace closeIcon;
    private LottieAnimationView animationView;
    /**
     * Gets onRedirected after a redirect or a cross tap, and onCancelled from the dialog's cancel
     * callback.
     */
    private CouponDialogListener listener;
    /**
     * Set by newInstance; onCreateView falls back to the host activity when it is null.
     */
    private Context context;
    private RelativeLayout crossLayout;
    private GetCouponResultModel couponModel;
    /**
     * Created in onCreateView with this fragment as its callback. Both callback methods below are
     * empty, so the flag result does not change the dialog.
     */
    private couponview.CouponPresenter presenter;
    /**
     * Assigned in onCreateView; the deep-link paths check it for null and do nothing without it.
     */
    private RedirectionUtils redirectionUtils;
    /**
     * Both values are read back from the arguments in onCreateView and passed to
     * getCouponViewFlag.
     */
    private int mapWithKey;
    private String activityId;
    /**
     * Created with the fragment, on the constructing thread's looper. It runs the one-second
     * delayed dismiss-and-notify tasks of every redirect path.
     */
    final Handler handler = new Handler();

    public CouponVoucherDialogFragment() {
    }

    /**
     * The coupon, key and activity id go into the argument Bundle under the keys read back in
     * onCreateView, while context and listener are set as plain fields. mapWithKey is autoboxed to
     * Integer so putSerializable can store it.
     */
    public static CouponVoucherDialogFragment newInstance(Context context, GetCouponResultModel couponResultModel, int mapWithKey, String activityId, CouponDialogListener listener) {
        CouponVoucherDialogFragment couponSorryDialog = new CouponVoucherDialogFragment();
        couponSorryDialog.context = context;
        couponSorryDialog.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("COUPON_VOUCHER_KEY", couponResultModel);
        args.putSerializable("MAP_WITH_KEY", mapWithKey);
        args.putSerializable("ACTIVITY_ID_KEY", activityId);
        couponSorryDialog.setArguments(args);
        return couponSorryDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, StyleIds.RoundedCornersDialog);
    }

    /**
     * Frame listener for the animation in onCreateView; it takes no action on each update.
     */
    private static void onAnimationUpdate(ValueAnimator animation) {
        // Animation value changed.
    }

    /**
     * Turns the rewards phrase inside the sub-text string resource into a link to the rewards
     * screen. start is the phrase's first offset in the resolved string. For example, if the
     * phrase begins at index 20, the 20-character phrase makes the span cover 20 to 40.
     */
    private void setupMyRewardsLink() {
        String first = getResources().getString(StringIds.coupon_popup_sub_text);
        String second = "My Rewards & Coupons";
        SpannableString spannableString = new SpannableString(first);
        int start = spannableString.toString().indexOf(second);

        // The span range is only valid when the resource text contains the exact phrase.
        SpannableString spannableStringBuilder = new SpannableString(spannableString);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Rewards opens at once, and the dialog is dismissed and the listener notified one
                // second later on the handler.
                IntentUtils.startMyRewards(context, false, "");

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If anything here throws, the exception is printed and the remaining
                            // steps, including the dismiss, are skipped.
                            AnalyticsEvents2.logParentingCouponCode(getActivity(), "my rewards & coupons clicked", "NA");

                            if (getDialog() != null)
                                getDialog().dismiss();
                            listener.onRedirected();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);

            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                // Draws the phrase as blue text without the default link underline.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(ColorResources.blueA400));
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        spannableStringBuilder.setSpan(clickableSpan, start, start + second.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        couponSubText.setText(spannableStringBuilder);
        // LinkMovementMethod is needed for taps to reach the ClickableSpan.
        couponSubText.setMovementMethod(LinkMovementMethod.getInstance());

        couponSubText.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
        couponSubText.setEnabled(true);

    }

    /**
     * Empty, so a failed view-flag request leaves the dialog unchanged.
     */
    @Override
    public void onCouponViewFlagFailed() {

    }

    @Override
    public void onCouponViewFlagResult(CouponViewFlagResultModel model) {

    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and flags. A tap then goes to
     * redirectionUtils.handleDeepLink, followed by the delayed dismiss and onRedirected. An empty
     * or missing URL does nothing.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {

        // Offsets and flags are read while the URLSpan is still attached, since getSpanStart and
        // getSpanEnd return -1 once it is removed.
        int start = strBuilder.getSpanStart(span);

        int end = strBuilder.getSpanEnd(span);

        int flags = strBuilder.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan() {

            @Override
            public void onClick(View view) {

                if (span != null && span.getURL() != null && !span.getURL().isEmpty()) {

                    String url = span.getURL();
                    // Nothing happens when redirectionUtils has not been set up yet.
                    if (redirectionUtils != null && url.length() > 0) {
                        redirectionUtils.handleDeepLink(url);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    if (getDialog() != null)
                                        getDialog().dismiss();
                                    listener.onRedirected();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                }

            }

        };

        strBuilder.setSpan(clickable, start, end, flags);

        // Removing the URLSpan leaves the new span as the only clickable one over that text.
        strBuilder.removeSpan(span);

    }

    // Renders HTML text and sends its links through the app's redirection handling.
    protected void setHtmlText(TextView textView, String htmlText) {

        // Anchors in the HTML become URLSpans, which are then collected over the whole text. For a
        // description with two anchors, urls holds two spans and each one is swapped in turn.
        Spanned sequence = Html.fromHtml(htmlText);

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);

        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

        // The array was taken before the loop, so changing strBuilder inside it does not affect
        // which spans are visited.
        for (URLSpan span : urls) {

            makeLinkClickable(strBuilder, span);

        }

        textView.setText(strBuilder);

        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the code text itself are ignored; copying goes through the separate copy label.
        if (id == ViewIds.rtCoupon) {
            return;
        }

        if (id == ViewIds.rtClickToCopy) {
            Toast.makeText(context, getResources().getString(StringIds.coupon_code_copied), Toast.LENGTH_SHORT).show();
            CommonUtils.copyText(context, couponCodeText.getText().toString().trim());

            // remember the copied coupon code and when it was copied
            ServiceFactory.getLocalPreferences().putString(tag, "FC_coupon_saved", couponCodeText.getText().toString().trim());
            // The copy time, in epoch milliseconds, is stored next to the code under this
            // fragment's tag.
            Date copyStartDate = Calendar.getInstance().getTime();
            ServiceFactory.getLocalPreferences().putLong(tag, "APP_CLEAR_COPY_COUPON_COOKIES_START_TIME", copyStartDate.getTime());

            try {
                AnalyticsEvents2.logParentingCouponCode(context, "copy code", couponCodeText.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == ViewIds.rtUseNow) {

            // The hyperlink comes from the coupon model loaded in onCreateView. The redirect runs
            // only for a non-empty link with redirectionUtils set, while the analytics event below
            // is logged either way.
            String hyperLinkUrl = couponModel.getHyperlink();
            if (hyperLinkUrl != null && hyperLinkUrl.length() > 0 && redirectionUtils != null && hyperLinkUrl.length() > 0) {
                redirectionUtils.handleDeepLink(hyperLinkUrl);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getDialog() != null)
                                getDialog().dismiss();
                            listener.onRedirected();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

            try {
                AnalyticsEvents2.logParentingCouponCode(context, "use now clicked", couponCodeText.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == ViewIds.rlCross) {
            // The cross reports onRedirected, not onCancelled, and notifies before dismissing with
            // no delay, the reverse order of the redirect paths.
            try {
                if (listener != null)
                    listener.onRedirected();
                if (getDialog() != null)
                    getDialog().dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.voucher_coupon_dialog, container);
        // Falls back to the host activity when newInstance left context null.
        if (context == null)
            context = getActivity();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // Arguments hold the values from newInstance, and the Integer cast unboxes into
        // mapWithKey.
        if (getArguments() != null) {
            couponModel = (GetCouponResultModel) getArguments().getSerializable("COUPON_VOUCHER_KEY");
            mapWithKey = (Integer) getArguments().getSerializable("MAP_WITH_KEY");
            activityId = (String) getArguments().getSerializable("ACTIVITY_ID_KEY");
        }

        offerTitleText = (RobotoTextView) view.findViewById(ViewIds.rtOfferTitle);
        couponCodeText = (RobotoTextView) view.findViewById(ViewIds.rtCoupon);
        clickToCopyText = (RobotoTextView) view.findViewById(ViewIds.rtClickToCopy);
        couponOfferText = (RobotoTextView) view.findViewById(ViewIds.rtCouponOfferText);
        useNowText = (RobotoTextView) view.findViewById(ViewIds.rtUseNow);
        couponSubText = (RobotoTextView) view.findViewById(ViewIds.rtCouponSubText);
        closeIcon = (IconFontFace) view.findViewById(ViewIds.ivCross);
        crossLayout = (RelativeLayout) view.findViewById(ViewIds.rlCross);
        animationView = (LottieAnimationView) view.findViewById(ViewIds.animation_view);

        // Scales the animation view to 1.5 times in both axes.
        animationView.setScaleY(1.5f);
        animationView.setScaleX(1.5f);

        // Each text is set only when its field is non-null. Any exception while filling them is
        // swallowed, which leaves the remaining views as the layout defines them.
        try {
            if (couponModel != null) {
                if (couponModel.getCouponTitle() != null) {
                    offerTitleText.setText(couponModel.getCouponTitle());
                }

                if (couponModel.getCouponCode() != null) {
                    couponCodeText.setText(couponModel.getCouponCode());
                }

                if (couponModel.getCouponDescription() != null) {
                    // The trimmed description is parsed as HTML, so its links become deep-link
                    // spans.
                    setHtmlText(couponOfferText, couponModel.getCouponDescription().trim());
                }
            }
        } catch (Exception e) {
        }


        animationView.addAnimatorUpdateListener(animation -> onAnimationUpdate(animation));
        animationView.playAnimation();
        animationView.resumeAnimation();


        // The view-flag request is sent only while the network is connected, and couponModel
        // supplies the coupon id.
        presenter = new couponview.CouponPresenter(new couponview.CouponModel(), this);
        if (AppUtils.isNetworkConnected(context))
            presenter.getCouponViewFlag(mapWithKey, activityId, couponModel.getCouponId());

        couponCodeText.setOnClickListener(this);
        clickToCopyText.setOnClickListener(this);
        useNowText.setOnClickListener(this);
        crossLayout.setOnClickListener(this);


        // Load start and finish do nothing, while a load error opens the home screen.
        redirectionUtils = RedirectionUtils.getInstance(getActivity(), "CouponVoucherDialogFragment", new RedirectionUtils.RedirectionListener() {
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


        // Runs after couponSubText is looked up above, because it writes into that view.
        setupMyRewardsLink();


        // Cancellation reports onCancelled to the listener if one is set.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null)
                    listener.onCancelled();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window;
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
