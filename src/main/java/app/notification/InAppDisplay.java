/*
 * Shows server-driven in-app messages in one of two forms: a header banner that slides into a
 * container the caller supplies, or a popup dialog built around a downloaded image. Views, clicks
 * and closes are reported to the caller and to analytics. showMessage is the entry point: it
 * cancels pending show timers, drops repeats of the last message id or type, then lets
 * NotificationDispatcher pick a notification and routes it by its style position. The nested tasks
 * and listeners share the static fields, which hold a single banner view and a single dialog.
 * Delayed work runs on java.util.Timer threads and returns to the UI thread through
 * Activity.runOnUiThread before it touches views or the view model.
 */
package app.notification;

import app.inappnotification2.InAppNotificationViewModel;
import app.inappnotification2.Notification2;
import app.inappnotification2.NotificationDispatcher;
import app.inappnotification2.NotificationRecord;

import app.callback.BitmapListener;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import app.address.ImageLoader;
import app.analytics2.AnalyticsEvents2;
import app.image.task.BitmapDownloadTask;
import app.parser2.NotificationParser;
import app.resources.IdRes;
import app.resources.LayoutIds;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

public abstract class InAppDisplay {

    /**
     * Passed through getTag() as the tag argument to ImageLoader and ActivityRedirectionUtils.
     */
    private static final String TAG = "b";

    /**
     * The popup dialog currently built or shown. PopupImageListener replaces it only when the
     * existing one is not showing, and showMessage dismisses a showing one before it routes a new
     * message.
     */
    private static Dialog dialog;
    /**
     * Keys showMessage uses to drop repeats. A non-blank stored value that equals the incoming id
     * or type, ignoring case, makes the call return. Setting either key to an empty string, as the
     * exhausted and missing-container paths do, turns that check off.
     */
    private static String lastMessageId, lastMessageType;
    /**
     * The banner view that the Slide transition targets and whose visibility is toggled. It is set
     * from the view2 argument for header messages.
     */
    private static View view;
    /**
     * Fires DismissTask after the style delay, and that task's runnable is what actually shows the
     * popup dialog. showMessage cancels this timer so that a superseded popup never appears.
     */
    private static Timer dismissTimer;
    /**
     * Becomes true once TransitionRunnable has slid the banner in, and false after showPopup hides
     * it. DismissRunnable reads it, so a banner marked showing holds back the popup dialog.
     */
    private static boolean showing;
    /**
     * Parent passed to TransitionManager.beginDelayedTransition so that the banner's visibility
     * change is animated within it.
     */
    private static ViewGroup container;
    /**
     * Holds the pending TransitionTask that reveals the banner. It is replaced on each
     * showPopup(true) and cancelled at the start of showMessage.
     */
    private static Timer showTimer;

    /**
     * These package-private accessors let the nested task and listener classes and the dispatcher
     * callback read the static state through one path.
     */
    static String getTag() {
        return TAG;
    }

    static Dialog getDialog() {
        return dialog;
    }

    static boolean isShowing() {
        return showing;
    }

    static View getView() {
        return view;
    }

    static ViewGroup getContainer() {
        return container;
    }

    static Timer getDismissTimer() {
        return dismissTimer;
    }

    /**
     * Called with an empty string after a message is consumed without display, which lets the next
     * showMessage through the duplicate checks.
     */
    static void setLastMessageId(String messageId) {
        lastMessageId = messageId;
    }

    static void setLastMessageType(String messageType) {
        lastMessageType = messageType;
    }

    static void setDialog(Dialog dialog2) {
        dialog = dialog2;
    }

    static void setShowing(boolean showing2) {
        showing = showing2;
    }

    static void setView(View view2) {
        view = view2;
    }

    static void setContainer(ViewGroup container2) {
        container = container2;
    }

    static void setDismissTimer(Timer dismissTimer2) {
        dismissTimer = dismissTimer2;
    }

    /**
     * Receives the downloaded background image and builds the popup dialog around it. It keeps the
     * activity, record, view model, notification, delay and caller listener, and DismissTask and
     * every popup click listener read these back through their popupImageListener field.
     */
    static class PopupImageListener implements BitmapListener {

        final Activity activity;
        /**
         * Delay in milliseconds before DismissTask shows the dialog. It comes from the style
         * timeout in showMessage.
         */
        final long autoDismissMS;
        final InAppListener listener;
        final Notification2 notification;
        /**
         * The record whose display count DismissRunnable decrements, and which the click listeners
         * mark forced before handing it to onMessageClosed.
         */
        final NotificationRecord r;
        final InAppNotificationViewModel viewModel;

        PopupImageListener(
                Activity activity,
                NotificationRecord record,
                InAppNotificationViewModel viewModel,
                Notification2 notification,
                long autoDismissMS,
                InAppListener listener
        ) {
            this.activity = activity;
            r = record;
            this.viewModel = viewModel;
            this.notification = notification;
            this.autoDismissMS = autoDismissMS;
            this.listener = listener;
        }

        @Override
        public void onBitmap(Bitmap bitmap) {
            // A dialog already on screen takes precedence. The new image is discarded and nothing
            // is scheduled, so this record gets no view count.
            if (getDialog() != null && getDialog().isShowing()) {
                return;
            }
            setDialog(new Dialog(activity));
            // Window features must be requested before setContentView, so this call has to stay
            // ahead of the layout being set.
            getDialog().requestWindowFeature(1);
            getDialog().setCancelable(true);
            getDialog().setContentView(LayoutIds.in_app_popout_notification);

            // A fresh Timer is made for each dialog and stored statically, so showMessage can
            // cancel it if another message arrives before the delay ends.
            setDismissTimer(new Timer());
            getDismissTimer().schedule(new InAppDisplay.DismissTask(this), autoDismissMS);
            // Views are looked up on the dialog, so the layout set above must contain each id.
            // findViewById returns null for a missing id, and the first setVisibility call on it
            // would then fail.
            final RelativeLayout parentView = (RelativeLayout) getDialog().findViewById(IdRes.parentView);
            final ImageView imgBackGround = (ImageView) getDialog().findViewById(IdRes.imgBackGround);
            final Button btnBuyNowBackImage = (Button) getDialog().findViewById(IdRes.btnBuyNowBackImage);
            TextView tvTitleTop = (TextView) getDialog().findViewById(IdRes.tvTitleTop);
            TextView tvDescriptionTop = (TextView) getDialog().findViewById(IdRes.tvDescriptionTop);
            final ImageView imageView = (ImageView) getDialog().findViewById(IdRes.imageView);
            TextView tvDescriptionDown = (TextView) getDialog().findViewById(IdRes.tvDescriptionBottom);
            TextView tvTitleBottom = (TextView) getDialog().findViewById(IdRes.tvTitleBottom);
            final Button btnBuy = (Button) getDialog().findViewById(IdRes.btnBuy);
            final Button btnNotNow = (Button) getDialog().findViewById(IdRes.btnNotNow);
            final TextView tvCross = (TextView) getDialog().findViewById(IdRes.imgCross);

            // Every optional element starts hidden, and the branches below reveal only those the
            // style fills in. The cross uses INVISIBLE rather than GONE, so it keeps its layout
            // space while hidden.
            tvTitleTop.setVisibility(View.GONE);
            tvDescriptionTop.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            tvDescriptionDown.setVisibility(View.GONE);
            tvTitleBottom.setVisibility(View.GONE);
            btnBuy.setVisibility(View.GONE);
            btnNotNow.setVisibility(View.GONE);
            imgBackGround.setVisibility(View.GONE);
            btnBuyNowBackImage.setVisibility(View.GONE);
            tvCross.setVisibility(View.INVISIBLE);

            // The cross shows only when visibility is exactly 1 and a colour is given. A
            // visibility of 1 without a colour leaves it invisible.
            if (notification.getStyle().getCrossVisibility() == 1) {
                if (notification.getStyle().getCrossColor() != null && !notification.getStyle().getCrossColor().isEmpty()) {
                    tvCross.setTextColor(Color.parseColor(notification.getStyle().getCrossColor()));
                    tvCross.setVisibility(View.VISIBLE);
                }
            }

            if (notification.getStyle().getBackgroundColor() != null && !notification.getStyle().getBackgroundColor().isEmpty()) {
                parentView.setBackgroundColor(Color.parseColor(notification.getStyle().getBackgroundColor()));
            }
            // One GradientDrawable instance backs both buy buttons. A missing colour falls back to
            // #ff7043. The corner radius of 10 and the stroke width of 2 are in pixels.
            if (notification.getStyle().getBuyButtonColor() != null && !notification.getStyle().getBuyButtonColor().isEmpty()) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(notification.getStyle().getBuyButtonColor()));
                gd.setCornerRadius(10);
                gd.setStroke(2, Color.parseColor(notification.getStyle().getBuyButtonColor()));
                btnBuy.setBackground(gd);
                btnBuyNowBackImage.setBackground(gd);
            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#ff7043"));
                gd.setCornerRadius(10);
                gd.setStroke(2, Color.parseColor("#ff7043"));
                btnBuy.setBackground(gd);
                btnBuyNowBackImage.setBackground(gd);
            }
            // The not-now button falls back to #bdbdbd when the style gives no close colour.
            if (notification.getStyle().getCloseButtonColor() != null && !notification.getStyle().getCloseButtonColor().isEmpty()) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(notification.getStyle().getCloseButtonColor()));
                gd.setCornerRadius(10);
                gd.setStroke(2, Color.parseColor(notification.getStyle().getCloseButtonColor()));
                btnNotNow.setBackground(gd);
            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#bdbdbd"));
                gd.setCornerRadius(10);
                gd.setStroke(2, Color.parseColor("#bdbdbd"));
                btnNotNow.setBackground(gd);
            }
            // The cross closes the dialog in every layout, so its listener is attached before the
            // position branch.
            tvCross.setOnClickListener(new PopupCloseClickListener(this));
            // Position full uses the full-bleed background image with its overlaid buy button.
            // Every other position uses the content image view with separate buy and not-now
            // buttons. The comparison ignores case, so FULL also matches.
            if (notification.getStyle().getPosition().equalsIgnoreCase("full")) {
                if (notification.getStyle().getBackgroundImageUrl() != null && !notification.getStyle().getBackgroundImageUrl().isEmpty()) {
                    imgBackGround.setVisibility(View.VISIBLE);
                    // The downloaded bitmap is set first. For a URL ending in .gif, ImageLoader
                    // then loads the URL into the same view with the bitmap wrapped as a drawable,
                    // and both of its callbacks do nothing.
                    imgBackGround.setImageBitmap(bitmap);
                    if (notification.getStyle().getBackgroundImageUrl().endsWith(".gif")) {
                        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                        ImageLoader.loadWithDrawableListener(
                                notification.
                                        getStyle().
                                        getBackgroundImageUrl(),
                                imgBackGround,
                                drawable,
                                InAppDisplay.getTag(),
                                new app.address.ImageLoader.ImageLoadListener() {
                                    public void onImageDownloadSuccesFromGlide() {
                                    }

                                    public void onImageDownloadFaliure() {
                                    }
                                });
                    }
                }
                // Blank button text, after trim, hides the button. A text colour of "null" in any
                // case is treated as absent.
                if (notification.getStyle().getBuyButtonText() != null && !notification.getStyle().getBuyButtonText().trim().isEmpty()) {
                    btnBuyNowBackImage.setText(notification.getStyle().getBuyButtonText());
                    btnBuyNowBackImage.setVisibility(View.VISIBLE);
                    if (notification.getStyle().getBuyButtonTextColor() != null && !notification.getStyle().getBuyButtonTextColor().trim().isEmpty() && !notification.getStyle().getBuyButtonTextColor().trim().equalsIgnoreCase("null")) {
                        btnBuyNowBackImage.setTextColor(Color.parseColor(notification.getStyle().getBuyButtonTextColor()));
                    }
                } else {
                    btnBuyNowBackImage.setVisibility(View.GONE);
                }
                // The image tap is wired only when a banner action exists and its toString() is
                // non-empty. An empty JSON object prints as {} and therefore still counts as
                // present.
                if (notification.getStyle().getBannerAction() != null && !notification.getStyle().getBannerAction().toString().isEmpty()) {
                    imgBackGround.setOnClickListener(new PopupImageClickListener(this));
                }
                // The overlay button gets a listener even when it is GONE. It follows the style's
                // button action, not the banner action.
                btnBuyNowBackImage.setOnClickListener(new PopupButtonClickListener(this));
            } else {
                imgBackGround.setVisibility(View.GONE);
                btnBuyNowBackImage.setVisibility(View.GONE);
                // In the non-full layouts the buy and not-now buttons stay GONE unless their text
                // is non-blank.
                if (notification.getStyle().getBuyButtonText() != null && !notification.getStyle().getBuyButtonText().trim().isEmpty()) {
                    btnBuy.setText(notification.getStyle().getBuyButtonText());
                    btnBuy.setVisibility(View.VISIBLE);
                    if (notification.getStyle().getBuyButtonTextColor() != null && !notification.getStyle().getBuyButtonTextColor().trim().isEmpty() && !notification.getStyle().getBuyButtonTextColor().trim().equalsIgnoreCase("null")) {
                        btnBuy.setTextColor(Color.parseColor(notification.getStyle().getBuyButtonTextColor()));
                    }
                }
                if (notification.getStyle().getCloseButtonText() != null && !notification.getStyle().getCloseButtonText().trim().isEmpty()) {
                    btnNotNow.setText(notification.getStyle().getCloseButtonText());
                    btnNotNow.setVisibility(View.VISIBLE);
                    if (notification.getStyle().getCloseButtonTextColor() != null && !notification.getStyle().getCloseButtonTextColor().trim().isEmpty() && !notification.getStyle().getCloseButtonTextColor().trim().equalsIgnoreCase("null")) {
                        btnNotNow.setTextColor(Color.parseColor(notification.getStyle().getCloseButtonTextColor()));
                    }
                }
                // Text placement depends on position. Top fills the bottom title and description
                // views, bottom fills the top pair, and center uses the top title with the bottom
                // description. Any other position leaves all text hidden. Text is parsed as
                // compact HTML.
                if (notification.getStyle().getPosition().equalsIgnoreCase("top")) {
                    if (notification.getStyle().getTitleText() != null && !notification.getStyle().getTitleText().isEmpty()) {
                        tvTitleBottom.setVisibility(View.VISIBLE);
                        tvTitleBottom.setText(Html.fromHtml(notification.getStyle().getTitleText(), Html.FROM_HTML_MODE_COMPACT));
                    }
                    if (notification.getStyle().getDescription() != null && !notification.getStyle().getDescription().isEmpty()) {
                        tvDescriptionDown.setVisibility(View.VISIBLE);
                        tvDescriptionDown.setText(Html.fromHtml(notification.getStyle().getDescription(), Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (notification.getStyle().getPosition().equalsIgnoreCase("bottom")) {
                    if (notification.getStyle().getTitleText() != null && !notification.getStyle().getTitleText().isEmpty()) {
                        tvTitleTop.setVisibility(View.VISIBLE);
                        tvTitleTop.setText(Html.fromHtml(notification.getStyle().getTitleText(), Html.FROM_HTML_MODE_COMPACT));
                    }
                    if (notification.getStyle().getDescription() != null && !notification.getStyle().getDescription().isEmpty()) {
                        tvDescriptionTop.setVisibility(View.VISIBLE);
                        tvDescriptionTop.setText(Html.fromHtml(notification.getStyle().getDescription(), Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (notification.getStyle().getPosition().equalsIgnoreCase("center")) {
                    if (notification.getStyle().getTitleText() != null && !notification.getStyle().getTitleText().isEmpty()) {
                        tvTitleTop.setVisibility(View.VISIBLE);
                        tvTitleTop.setText(Html.fromHtml(notification.getStyle().getTitleText(), Html.FROM_HTML_MODE_COMPACT));
                    }
                    if (notification.getStyle().getDescription() != null && !notification.getStyle().getDescription().isEmpty()) {
                        tvDescriptionDown.setVisibility(View.VISIBLE);
                        tvDescriptionDown.setText(Html.fromHtml(notification.getStyle().getDescription(), Html.FROM_HTML_MODE_COMPACT));
                    }
                }
                // Shows the same downloaded bitmap in the content image view, with the same .gif
                // reload as the full layout.
                if (notification.getStyle().getBackgroundImageUrl() != null && !notification.getStyle().getBackgroundImageUrl().isEmpty()) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bitmap);
                    if (notification.getStyle().getBackgroundImageUrl().endsWith(".gif")) {
                        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                        ImageLoader.loadWithDrawableListener(
                                notification.
                                        getStyle().
                                        getBackgroundImageUrl(),
                                imageView,
                                drawable,
                                InAppDisplay.getTag(),
                                new app.address.ImageLoader.ImageLoadListener() {
                                    public void onImageDownloadSuccesFromGlide() {
                                    }

                                    public void onImageDownloadFaliure() {
                                    }
                                });
                    }
                }
                // Both buttons get listeners even when GONE. Buy triggers the button action, and
                // not-now reports a dismissal.
                btnBuy.setOnClickListener(new PopupBuyClickListener(this));
                btnNotNow.setOnClickListener(new PopupNotNowClickListener(this));
                if (notification.getStyle().getBannerAction() != null && !notification.getStyle().getBannerAction().toString().isEmpty()) {
                    imageView.setOnClickListener(new PopupBannerClickListener(this));
                }
            }
        }
    }

    /**
     * Carries the arguments for InAppListener.onCallback across the one-second delay set in
     * scheduleCallback. It then posts CallbackRunnable so that the listener runs on the UI thread.
     */
    static class CallbackTask extends TimerTask {

        final Activity activity;
        final InAppListener listener;
        final String name;
        final String value;
        final String type;
        final String extra;
        final JSONObject payload;

        CallbackTask(
                Activity activity,
                InAppListener listener,
                String name,
                String value,
                String type,
                String extra,
                JSONObject payload
        ) {
            this.activity = activity;
            this.listener = listener;
            this.name = name;
            this.value = value;
            this.type = type;
            this.extra = extra;
            this.payload = payload;
        }

        public void run() {
            activity.runOnUiThread(new CallbackRunnable(this));
        }
    }

    static class CallbackRunnable implements Runnable {

        final CallbackTask task;

        CallbackRunnable(CallbackTask task) {
            this.task = task;
        }

        /**
         * Passes the stored fields to onCallback in the same order they were captured.
         */
        public void run() {
            task.listener.onCallback(
                    task.name,
                    task.value,
                    task.type,
                    task.extra,
                    task.payload
            );
        }
    }

    /**
     * Fires 500 ms after onMessageClosed and posts the view model insert to the UI thread. It is
     * the only place in this class where a record reaches the view model, so count changes and
     * forced flags travel through it.
     */
    static class DelayedFinishTask extends TimerTask {

        final Activity activity;
        final InAppNotificationViewModel viewModel;
        final NotificationRecord record;

        DelayedFinishTask(
                Activity activity,
                InAppNotificationViewModel viewModel,
                NotificationRecord record
        ) {
            this.activity = activity;
            this.viewModel = viewModel;
            this.record = record;
        }

        public void run() {
            activity.runOnUiThread(new DelayedFinishRunnable(this));
        }
    }

    static class DelayedFinishRunnable implements Runnable {

        final DelayedFinishTask task;

        DelayedFinishRunnable(DelayedFinishTask task) {
            this.task = task;
        }

        /**
         * The record is inserted as it stands when this runs, so changes made to it during the 500
         * ms delay are included.
         */
        public void run() {
            task.viewModel.insert(task.record);
        }
    }

    /**
     * Delayed reveal of the header banner. showPopup schedules it on showTimer after the style
     * timeout, and it forwards to TransitionRunnable on the UI thread.
     */
    static class TransitionTask extends TimerTask {

        final Activity activity;
        final boolean show;
        final NotificationRecord record;
        final InAppNotificationViewModel viewModel;
        final Transition transition;
        final Notification2 notification;

        TransitionTask(
                Activity activity,
                Transition transition,
                boolean show,
                NotificationRecord record,
                InAppNotificationViewModel viewModel,
                Notification2 notification
        ) {
            this.activity = activity;
            this.transition = transition;
            this.show = show;
            this.record = record;
            this.viewModel = viewModel;
            this.notification = notification;
        }

        @Override
        public void run() {

            activity.runOnUiThread(
                    new InAppDisplay.TransitionRunnable(this)
            );
        }
    }

    static class TransitionRunnable implements Runnable {

        final TransitionTask task;

        TransitionRunnable(TransitionTask task) {
            this.task = task;
        }

        public void run() {
            // A finishing activity gets no banner, no count change and no analytics event.
            if (task.activity.isFinishing()) {
                return;
            }

            // a popup dialog already on screen takes precedence over the header banner
            try {
                if (getDialog() != null &&
                        getDialog().isShowing()) {
                    return;
                }
            } catch (Exception exception) {

            }

            // Needs container and view already set, which the header branch of showMessage does
            // before scheduling this task. The Slide transition animates the visibility change on
            // the next line.
            TransitionManager.beginDelayedTransition(getContainer(), task.transition);
            getView().setVisibility(task.show ? View.VISIBLE : View.GONE);

            // Counts one display. A record with a max count of 3 becomes 2, and onMessageClosed
            // hands it to the view model 500 ms later.
            task.record.setMaxDisplayCount(task.record.getMaxDisplayCount() - 1);
            onMessageClosed(task.activity, task.viewModel, task.record);
            // The message is turned into a string by concatenation, so a null value is logged as
            // the text "null".
            AnalyticsEvents2.logInAppEvent(task.activity,
                    "in_app_viewed",
                    "" + task.notification.getMessage(),
                    task.notification.getTitle(),
                    task.notification.getBody(),
                    task.notification.getStyle().getTitleText(),
                    task.notification.getStyle().getDescription(),
                    task.notification.getStyle().getPosition(),
                    task.record.getPayload());
            // Set after the banner appears, so a pending DismissRunnable skips the popup dialog
            // while the banner is up.
            setShowing(true);

        }

    }

    /**
     * Fires on dismissTimer after the style delay and posts DismissRunnable, which shows the popup
     * dialog.
     */
    static class DismissTask extends TimerTask {

        final PopupImageListener popupImageListener;

        DismissTask(PopupImageListener popupImageListener) {
            this.popupImageListener = popupImageListener;
        }

        public void run() {
            popupImageListener.activity.runOnUiThread(new InAppDisplay.DismissRunnable(this));
        }
    }

    /**
     * Receives the page model parsed from an action JSON and schedules the redirect 600 ms later
     * on its own Timer.
     */
    static class RedirectCallback implements NotificationParser.NotificationListener {

        final Activity activity;

        RedirectCallback(Activity activity) {
            this.activity = activity;
        }

        public void onSuccess(PageTypeModel2 pageTypeModel) {
            new Timer().schedule(new InAppDisplay.RedirectTask(this, pageTypeModel), 600L);
        }

        /**
         * A parse failure ends the action here, and no redirect is scheduled.
         */
        public void onError(int errorCode) {
        }
    }

    static class RedirectTask extends TimerTask {

        final RedirectCallback callback;
        final PageTypeModel2 pageTypeModel;

        RedirectTask(RedirectCallback redirectCallback, PageTypeModel2 pageTypeModel) {
            callback = redirectCallback;
            this.pageTypeModel = pageTypeModel;
        }

        public void run() {
            callback.activity.runOnUiThread(new RedirectRunnable(this));
        }
    }

    static class RedirectRunnable implements Runnable {

        final RedirectTask task;

        RedirectRunnable(RedirectTask task) {
            this.task = task;
        }

        /**
         * Skips the redirect if the activity is finishing. Otherwise the model is flagged as
         * coming from redirection utils, and redirectToPage receives it together with its category
         * id and this class's tag.
         */
        public void run() {
            if (task.callback.activity.isFinishing()) {
                return;
            }

            task.pageTypeModel.setFromRedirectionUtils(true);

            ActivityRedirectionUtils.redirectToPage(
                    task.callback.activity,
                    task.pageTypeModel,
                    task.pageTypeModel.getCategoryID(),
                    InAppDisplay.getTag()
            );
        }
    }

    static class DismissRunnable implements Runnable {

        final DismissTask task;

        DismissRunnable(DismissTask task) {
            this.task = task;
        }

        public void run() {
            // A finishing activity gets no dialog and no view count.
            if (task.popupImageListener.activity.isFinishing()) {
                return;
            }

            // the dialog is only shown when no header banner is currently visible
            if (!isShowing() || getContainer() == null ||
                    getView() == null
            ) {
                getDialog().show();

                // Counting happens only when the dialog is actually shown. If a banner holds the
                // dialog back, the record keeps its count and is not handed to the view model.
                task.popupImageListener.r.setMaxDisplayCount(
                        task.popupImageListener.r.getMaxDisplayCount() - 1
                );
                onMessageClosed(
                        task.popupImageListener.activity,
                        task.popupImageListener.viewModel,
                        task.popupImageListener.r
                );
                // in_app_viewed is logged only on this path, after show(), with the same fields
                // the banner path logs.
                AnalyticsEvents2.logInAppEvent(
                        task.popupImageListener.activity,
                        "in_app_viewed",
                        "" + task
                                .popupImageListener.
                                notification.
                                getMessage(),
                        task.popupImageListener.notification.getTitle(),
                        task.popupImageListener.notification.getBody(),
                        task.popupImageListener.notification.getStyle().getTitleText(),
                        task.popupImageListener.notification.getStyle().getDescription(),
                        task.popupImageListener.notification.getStyle().getPosition(),
                        task.popupImageListener.r.getPayload()
                );
            }

        }

    }

    /**
     * Cross tap on the popup. It cancels the dialog, reports onCloseClicked, marks the record
     * forced, queues it for the view model and logs in_app_closed.
     */
    static class PopupCloseClickListener implements View.OnClickListener {

        final PopupImageListener popupImageListener;

        PopupCloseClickListener(PopupImageListener popupImageListener) {
            this.popupImageListener = popupImageListener;
        }

        @Override
        public void onClick(View view) {
            getDialog().cancel();
            popupImageListener.listener.onCloseClicked(
                    popupImageListener.r,
                    popupImageListener.notification
            );
            // The forced flag is set before onMessageClosed, so it is already on the record when
            // the delayed insert runs 500 ms later.
            popupImageListener.r.setForced(true);
            onMessageClosed(
                    popupImageListener.activity,
                    popupImageListener.viewModel,
                    popupImageListener.r
            );

            AnalyticsEvents2.logInAppEvent(
                    popupImageListener.activity,
                    "in_app_closed",
                    "" + popupImageListener.notification.getMessage(),
                    popupImageListener.notification.getTitle(),
                    popupImageListener.notification.getBody(),
                    popupImageListener.notification.getStyle().getTitleText(),
                    popupImageListener.notification.getStyle().getDescription(),
                    popupImageListener.notification.getStyle().getPosition(),
                    popupImageListener.r.getPayload()
            );

        }

    }

    /**
     * Tap on the full-layout background image. It reports onActionClicked and runs the banner
     * action redirect, then closes the way the cross does but logs in_app_clicked.
     */
    static class PopupImageClickListener implements View.OnClickListener {

        final PopupImageListener popupImageListener;

        PopupImageClickListener(PopupImageListener popupImageListener) {
            this.popupImageListener = popupImageListener;
        }

        @Override
        public void onClick(View view) {
            popupImageListener.listener.onActionClicked(
                    popupImageListener.r,
                    popupImageListener.notification
            );
            // handleAction returns without waiting for navigation. The redirect itself runs at
            // least 600 ms after parsing succeeds, by which time the dialog has been cancelled
            // below.
            handleAction(
                    popupImageListener.notification.getStyle().getBannerAction(),
                    popupImageListener.activity
            );
            getDialog().cancel();
            popupImageListener.r.setForced(true);
            onMessageClosed(
                    popupImageListener.activity,
                    popupImageListener.viewModel,
                    popupImageListener.r
            );
            AnalyticsEvents2.logInAppEvent(
                    popupImageListener.activity,
                    "in_app_clicked",
                    "" + popupImageListener.notification.getMessage(),
                    popupImageListener.notification.getTitle(),
                    popupImageListener.notification.getBody(),
                    popupImageListener.notification.getStyle().getTitleText(),
                    popupImageListener.notification.getStyle().getDescription(),
                    popupImageListener.notification.getStyle().getPosition(),
                    popupImageListener.r.getPayload()
            );

        }

    }

    /**
     * Overlay buy button in the full layout. It matches the image tap except that it follows the
     * style's button action.
     */
    static class PopupButtonClickListener implements View.OnClickListener {

        final PopupImageListener popupImageListener;

        PopupButtonClickListener(PopupImageListener popupImageListener) {
            this.popupImageListener = popupImageListener;
        }

        @Override
        public void onClick(View view) {
            popupImageListener.listener.onActionClicked(
                    popupImageListener.r,
                    popupImageListener.notification
            );
            handleAction(
                    popupImageListener.notification.getStyle().getButtonAction(),
                    popupImageListener.activity
            );
            getDialog().cancel();
            popupImageListener.r.setForced(true);
            onMessageClosed(
                    popupImageListener.activity,
                    popupImageListener.viewModel,
                    popupImageListener.r
            );

            AnalyticsEvents2.logInAppEvent(
                    popupImageListener.activity,
                    "in_app_clicked",
                    "" + popupImageListener.notification.getMessage(),
                    popupImageListener.notification.getTitle(),
                    popupImageListener.notification.getBody(),
                    popupImageListener.notification.getStyle().getTitleText(),
                    popupImageListener.notification.getStyle().getDescription(),
                    popupImageListener.notification.getStyle().getPosition(),
                    popupImageListener.r.getPayload()
            );

        }

    }

    /**
     * Buy button in the top, bottom and center layouts. It follows the button action and logs
     * in_app_clicked.
     */
    static class PopupBuyClickListener implements View.OnClickListener {

        final PopupImageListener popupImageListener;

        PopupBuyClickListener(PopupImageListener popupImageListener) {
            this.popupImageListener = popupImageListener;
        }

        public void onClick(View view) {
            popupImageListener.listener.onActionClicked(
                    popupImageListener.r,
                    popupImageListener.notification
            );
            handleAction(popupImageListener.notification.getStyle().getButtonAction(),
                    popupImageListener.activity);
            getDialog().cancel();
            popupImageListener.r.setForced(true);
            onMessageClosed(
                    popupImageListener.activity,
                    popupImageListener.viewModel,
                    popupImageListener.r
            );

            AnalyticsEvents2.logInAppEvent(
                    popupImageListener.activity,
                    "in_app_clicked",
                    "" + popupImageListener.notification.getMessage(),
                    popupImageListener.notification.getTitle(),
                    popupImageListener.notification.getBody(),
                    popupImageListener.notification.getStyle().getTitleText(),
                    popupImageListener.notification.getStyle().getDescription(),
                    popupImageListener.notification.getStyle().getPosition(),
                    popupImageListener.r.getPayload()
            );

        }
    }

    /**
     * Not-now button. It reports onDismissed rather than onCloseClicked and logs in_app_closed. It
     * queues the record before cancelling the dialog, which does not change what is stored,
     * because the insert itself runs 500 ms later.
     */
    static class PopupNotNowClickListener implements View.OnClickListener {

        final PopupImageListener popupImageListener;

        PopupNotNowClickListener(PopupImageListener popupImageListener) {
            this.popupImageListener = popupImageListener;
        }

        public void onClick(View view) {
            popupImageListener.listener.onDismissed(
                    popupImageListener.r,
                    popupImageListener.notification
            );
            popupImageListener.r.setForced(true);
            onMessageClosed(
                    popupImageListener.activity,
                    popupImageListener.viewModel,
                    popupImageListener.r
            );
            getDialog().cancel();

            AnalyticsEvents2.logInAppEvent(popupImageListener.activity,
                    "in_app_closed",
                    "" + popupImageListener.notification.getMessage(),
                    popupImageListener.notification.getTitle(),
                    popupImageListener.notification.getBody(),
                    popupImageListener.notification.getStyle().getTitleText(),
                    popupImageListener.notification.getStyle().getDescription(),
                    popupImageListener.notification.getStyle().getPosition(),
                    popupImageListener.r.getPayload()
            );

        }
    }

    /**
     * Tap on the content image in the non-full layouts, wired only when a banner action exists. It
     * follows the banner action and logs in_app_clicked.
     */
    static class PopupBannerClickListener implements View.OnClickListener {

        final PopupImageListener popupImageListener;

        PopupBannerClickListener(PopupImageListener popupImageListener) {
            this.popupImageListener = popupImageListener;
        }

        public void onClick(View view) {
            popupImageListener.listener.onActionClicked(
                    popupImageListener.r,
                    popupImageListener.notification
            );
            handleAction(
                    popupImageListener.notification.getStyle().getBannerAction(),
                    popupImageListener.activity
            );
            getDialog().cancel();
            popupImageListener.r.setForced(true);
            onMessageClosed(
                    popupImageListener.activity,
                    popupImageListener.viewModel,
                    popupImageListener.r
            );

            AnalyticsEvents2.logInAppEvent(
                    popupImageListener.activity,
                    "in_app_clicked",
                    "" + popupImageListener.notification.getMessage(),
                    popupImageListener.notification.getTitle(),
                    popupImageListener.notification.getBody(),
                    popupImageListener.notification.getStyle().getTitleText(),
                    popupImageListener.notification.getStyle().getDescription(),
                    popupImageListener.notification.getStyle().getPosition(),
                    popupImageListener.r.getPayload()
            );

        }
    }

    /**
     * The single entry point for running a style action. openRedirect does the parsing and
     * scheduling, and any exception there is dropped, so a malformed action leaves the user on the
     * current screen.
     */
    static void handleAction(JSONObject action, Activity activity) {

        openRedirect(action, activity);
    }

    /**
     * Delivers the notification's action label and url to InAppListener.onCallback one second
     * later on the UI thread. It is used when a message is consumed without being displayed.
     */
    static void dispatchCallback(InAppListener listener, Activity activity,
                                 String name, String value, String type, String extra, JSONObject payload) {

        scheduleCallback(listener, activity, name, value, type, extra, payload);
    }

    /**
     * Called after each counted display and each user action. It defers the record's insert into
     * the view model by 500 ms.
     */
    static void onMessageClosed(Activity activity, InAppNotificationViewModel viewModel,
                                NotificationRecord record) {

        scheduleFinish(activity, viewModel, record);
    }

    /**
     * With show true it only schedules the reveal: TransitionTask runs after autoDismissMS, so a
     * timeout of 3000 reveals the banner three seconds later. With show false it hides the banner
     * at once and clears showing. That path needs container and view set and reads neither the
     * view model, the record nor the notification.
     */
    public static void showPopup(InAppListener listener, Activity activity, boolean show, int position,
                                 InAppNotificationViewModel viewModel, NotificationRecord record,
                                 Notification2 notification, long autoDismissMS) {

        // position is a Gravity edge such as Gravity.TOP and sets the side the banner slides from.
        // The 600 ms duration applies to both showing and hiding.
        Transition transition = new Slide(position);
        transition.setDuration(600);
        // The transition targets whichever view the static field holds at call time, so setView
        // must run before this method.
        transition.addTarget(getView());

        if (show) {
            // A new Timer overwrites the reference. Only showMessage cancels the previous
            // showTimer.
            showTimer = new Timer();
            showTimer.schedule(
                    new InAppDisplay.TransitionTask(activity, transition,
                            show, record, viewModel, notification),
                    autoDismissMS
            );
        } else {
            TransitionManager.beginDelayedTransition(getContainer(), transition);
            getView().setVisibility(show ? View.VISIBLE : View.GONE);
            setShowing(false);
        }
    }

    /**
     * Synchronized on the class, so concurrent calls run the timer cancellation, duplicate checks
     * and state updates one at a time.
     */
    public static synchronized void showMessage(
            InAppListener listener, Activity activity,
            InAppNotificationViewModel viewModel,
            List notifications,
            String messageId,
            ViewGroup container2,
            View view2,
            String sectionName,
            String messageType,
            String extra,
            JSONObject payload
    ) {

        // Cancelling happens before the duplicate checks, so even a repeated call that returns
        // early drops a banner or popup still waiting on its delay. Timers started by
        // onMessageClosed, dispatchCallback and redirects are not cancelled here and still fire.
        try {
            if (showTimer != null) {
                showTimer.cancel();
                showTimer = null;
            }

            if (dismissTimer != null) {
                dismissTimer.cancel();
                dismissTimer = null;
            }
        } catch (Exception e) {
            
        }

        // For example, a stored id of abc and an incoming ABC match ignoring case, so the call
        // returns. A stored blank id never blocks.
        if (lastMessageId != null && lastMessageId.equalsIgnoreCase(messageId) &&
                !lastMessageId.trim().isEmpty()) {
            return;
        }

        // The type check is independent of the id. With a stored type of promo, any later call of
        // type PROMO returns here even with a new id, until the type is reset to an empty string.
        if (lastMessageType != null &&
                lastMessageType.equalsIgnoreCase(messageType) &&
                !lastMessageType.trim().isEmpty()
        ) {
            return;
        }

        // Null section, type and extra become empty strings before being stored and passed to the
        // dispatcher.
        final String section = sectionName == null ? "" : sectionName;

        final String type = messageType == null ? "" : messageType;

        final String extraValue = extra == null ? "" : extra;

        // Recorded before dispatching, so a second showMessage for the same id or type during
        // processing is dropped.
        lastMessageId = messageId;
        lastMessageType = type;

        // An existing banner slides out before the new message is routed. The hide path of
        // showPopup reads none of the null arguments passed here.
        if (showing && container != null && view != null) {
            showPopup(listener, activity, false, Gravity.TOP, null,
                    null, null, 0);
        }

        // Any dialog on screen is dismissed so that the new message starts from a closed state.
        // Exceptions from dismiss are ignored.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            
        }

        NotificationDispatcher.processNotifications(new NotificationDispatcher
                .NotificationCallback() {

            public void onNotificationReady(Notification2 notification, NotificationRecord record) {

                // A record with a display count of 0 or less is consumed without display in the
                // else branch below.
                if (record.getMaxDisplayCount() > 0) {
                    // Header messages need the caller's container and view. Without them the
                    // message is consumed like an exhausted one, and its action goes to
                    // onCallback.
                    if (notification.getStyle().getPosition().equalsIgnoreCase("header")) {
                        if (container2 == null || view2 == null) {
                            setLastMessageId("");
                            setLastMessageType("");
                            record.setForced(true);
                            onMessageClosed(activity, viewModel, record);
                            dispatchCallback(
                                    listener,
                                    activity,
                                    notification.getAction().getLabel(),
                                    notification.getAction().getUrl(),
                                    type,
                                    extraValue,
                                    payload
                            );
                        } else {
                            setContainer(container2);
                            setView(view2);
                            // A banner still visible from an earlier message is hidden first, then
                            // rebound and scheduled to reappear with the new content.
                            if (getView().getVisibility() == View.VISIBLE) {
                                showPopup(listener, activity, false, Gravity.TOP, viewModel, record, notification, 0);
                            }

                            bindPopupViews(
                                    listener,
                                    viewModel,
                                    activity,
                                    record,
                                    notification,
                                    container2,
                                    view2,
                                    Gravity.TOP
                            );

                            // The style timeout becomes the delay passed to showPopup, which waits
                            // that long before revealing the banner.
                            long autoDismissMS = notification.getStyle().getTimeout();
                            showPopup(
                                    listener,
                                    activity,
                                    true,
                                    Gravity.TOP,
                                    viewModel,
                                    record,
                                    notification,
                                    autoDismissMS
                            );
                        }
                    } else if (notification.getStyle().getPosition().equalsIgnoreCase("top") ||
                            notification.getStyle().getPosition().equalsIgnoreCase("bottom") ||
                            notification.getStyle().getPosition().equalsIgnoreCase("center") ||
                            notification.getStyle().getPosition().equalsIgnoreCase("full"))
                    {
                        // Popup positions go through loadPopupImage, and a notification without a
                        // background image URL then gets no popup and no callback. Positions other
                        // than header, top, bottom, center or full match neither branch, and
                        // nothing happens for them.
                        long autoDismissMS = notification.getStyle().getTimeout();
                        loadPopupImage(listener, activity, viewModel, record,
                                notification, autoDismissMS);
                    }
                } else {
                    // Exhausted record: the duplicate keys are cleared, the record is marked
                    // forced and queued for the view model, and the action label and url reach
                    // onCallback one second later.
                    setLastMessageId("");
                    setLastMessageType("");
                    record.setForced(true);
                    onMessageClosed(activity, viewModel, record);
                    dispatchCallback(listener,
                            activity,
                            notification.getAction().getLabel(),
                            notification.getAction().getUrl(),
                            type,
                            extraValue,
                            payload
                    );
                }
            }

            // Dispatcher errors are ignored. The stored id and type stay set, so the same message
            // is still treated as a repeat.
            public void onError(String error, int statusCode) {
            }

        }, viewModel, notifications, messageId, activity, section, type, extraValue, payload);
    }

    /**
     * NotificationParser reports the parsed page to RedirectCallback. Any exception thrown while
     * parsing is caught and dropped.
     */
    private static void openRedirect(JSONObject action, Activity activity) {

        try {
            new NotificationParser().parse(
                    action,
                    new RedirectCallback(activity)
            );
        } catch (Exception e) {
            
        }
    }

    /**
     * Each call starts its own Timer with a fixed 1000 ms delay, and CallbackTask then moves the
     * listener call onto the UI thread.
     */
    private static void scheduleCallback(InAppListener listener, Activity activity,
                                         String name, String value, String type, String extra,
                                         JSONObject payload) {

        new Timer().schedule(new CallbackTask(activity, listener, name, value,
                type, extra, payload), 1000L);
    }

    /**
     * Sets or clears both duplicate keys at once. Passing empty strings lets the next showMessage
     * through regardless of its id or type.
     */
    public static void setLastMessage(String messageId, String messageType) {
        lastMessageId = messageId;
        lastMessageType = messageType;
    }

    /**
     * Fills the header or footer banner views from the notification style and wires their
     * listeners. Position header selects the header set, and any other position selects the footer
     * set. The int parameter named Gravity shadows android.view.Gravity here, so each showPopup
     * call in the listeners slides the banner out toward the caller's edge.
     */
    public static void bindPopupViews(InAppListener listener, InAppNotificationViewModel viewModel,
                                      Activity activity, NotificationRecord record,
                                      Notification2 notification, ViewGroup container, View view, int Gravity) {

        // All views come from activity.findViewById, not from the container or view arguments, so
        // the banner layout must be part of the activity's content.
        LinearLayout llActionButtonsHeader =
                (LinearLayout) activity.findViewById(IdRes.llActionButtonsHeader);
        LinearLayout llActionButtonsFooter =
                (LinearLayout) activity.findViewById(IdRes.llActionButtonsFooter);
        CardView cvPopupHeader =
                (CardView) activity.findViewById(IdRes.childHeader);
        CardView cvPopupFooter =
                (CardView) activity.findViewById(IdRes.childFooter);
        ImageView imgBackGroundHeader =
                (ImageView) activity.findViewById(IdRes.imgBackGroundHeader);
        TextView imgCrossButtonHeader =
                (TextView) activity.findViewById(IdRes.imgCrossButtonHeader);
        ImageView imgLogoHeader =
                (ImageView) activity.findViewById(IdRes.imgLogoHeader);
        ImageView imgBackGroundFooter =
                (ImageView) activity.findViewById(IdRes.imgBackGroundFooter);
        TextView imgCrossButtonFooter =
                (TextView) activity.findViewById(IdRes.imgCrossButtonFooter);
        ImageView imgLogoFooter =
                (ImageView) activity.findViewById(IdRes.imgLogoFooter);
        TextView tvDescriptionHeader =
                (TextView) activity.findViewById(IdRes.tvDescriptionHeader);
        Button btnCloseHeader =
                (Button) activity.findViewById(IdRes.btnCloseHeader);
        Button btnBuyHeader =
                (Button) activity.findViewById(IdRes.btnBuyHeader);
        TextView tvDescriptionFooter =
                (TextView) activity.findViewById(IdRes.tvDescriptionFooter);
        TextView btnCloseFooter =
                (TextView) activity.findViewById(IdRes.btnCloseFooter);
        TextView btnBuyFooter =
                (TextView) activity.findViewById(IdRes.btnBuyFooter);
        View headerDivider =
                activity.findViewById(IdRes.viewDividerHeader);
        View footerDivider =
                activity.findViewById(IdRes.viewDividerFooter);
        RelativeLayout RLBackGroundImage =
                (RelativeLayout) activity.findViewById(IdRes.RLBackGroundImage);
        RelativeLayout RLParent =
                (RelativeLayout) activity.findViewById(IdRes.RLParent);

        // The header buttons are reset to GONE here. The footer buttons change only in the
        // branches below and otherwise keep their earlier visibility.
        RLBackGroundImage.setVisibility(View.GONE);
        imgBackGroundFooter.setVisibility(View.GONE);
        imgLogoHeader.setVisibility(View.GONE);
        imgLogoFooter.setVisibility(View.GONE);
        tvDescriptionHeader.setVisibility(View.GONE);
        tvDescriptionFooter.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        footerDivider.setVisibility(View.GONE);
        imgCrossButtonHeader.setVisibility(View.INVISIBLE);
        imgCrossButtonFooter.setVisibility(View.INVISIBLE);
        btnBuyHeader.setVisibility(View.GONE);
        btnCloseHeader.setVisibility(View.GONE);
        // Blank buy text hides both variants. Otherwise only the variant for the position is
        // filled and shown, and a text colour of "null" in any case is ignored.
        if (notification.getStyle().getBuyButtonText() != null && !notification.getStyle().getBuyButtonText().trim().isEmpty()) {
            if (notification.getStyle().getPosition().equalsIgnoreCase("header")) {
                btnBuyHeader.setText(notification.getStyle().getBuyButtonText());
                btnBuyHeader.setVisibility(View.VISIBLE);
                if (notification.getStyle().getBuyButtonTextColor() != null
                        && !notification.getStyle().getBuyButtonTextColor().trim().isEmpty()
                        && !notification.getStyle().getBuyButtonTextColor().trim().equalsIgnoreCase("null")
                ) {
                    btnBuyHeader.setTextColor(Color.parseColor(notification.getStyle().getBuyButtonTextColor()));
                }
            } else {
                btnBuyFooter.setText(notification.getStyle().getBuyButtonText());
                btnBuyFooter.setVisibility(View.VISIBLE);
                if (notification.getStyle().getBuyButtonTextColor() != null
                        && !notification.getStyle().getBuyButtonTextColor().trim().isEmpty()
                        && !notification.getStyle().getBuyButtonTextColor().trim().equalsIgnoreCase("null")
                ) {
                    btnBuyFooter.setTextColor(Color.parseColor(notification.getStyle().getBuyButtonTextColor()));
                }
            }
        } else {
            btnBuyHeader.setVisibility(View.GONE);
            btnBuyFooter.setVisibility(View.GONE);
        }
        if (notification.getStyle().getCloseButtonText() != null
                && !notification.getStyle().getCloseButtonText().trim().isEmpty()) {
            if (notification.getStyle().getPosition().equalsIgnoreCase("header")) {
                btnCloseHeader.setText(notification.getStyle().getCloseButtonText());
                btnCloseHeader.setVisibility(View.VISIBLE);
                if (notification.getStyle().getCloseButtonTextColor() != null &&
                        !notification.getStyle().getCloseButtonTextColor().trim().isEmpty() &&
                        !notification.getStyle().getCloseButtonTextColor().trim().equalsIgnoreCase("null")
                ) {
                    btnCloseHeader.setTextColor(Color.parseColor(notification.getStyle().getCloseButtonTextColor()));
                }
            } else {
                btnCloseFooter.setText(notification.getStyle().getCloseButtonText());
                btnCloseFooter.setVisibility(View.VISIBLE);
                if (notification.getStyle().getCloseButtonTextColor() != null &&
                        !notification.getStyle().getCloseButtonTextColor().trim().isEmpty() &&
                        !notification.getStyle().getCloseButtonTextColor().trim().equalsIgnoreCase("null")
                ) {
                    btnCloseFooter.setTextColor(Color.parseColor(notification.getStyle().getCloseButtonTextColor()));
                }
            }
        } else {
            btnCloseHeader.setVisibility(View.GONE);
            btnCloseFooter.setVisibility(View.GONE);
        }
        // The header close button gets a rounded drawable, while the footer one gets a flat
        // colour. With no colour set, only the header falls back to #bdbdbd.
        if (notification.getStyle().getCloseButtonColor() != null && !notification.getStyle().getCloseButtonColor().isEmpty()) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(notification.getStyle().getCloseButtonColor()));
            gd.setCornerRadius(10);
            gd.setStroke(2, Color.parseColor(notification.getStyle().getCloseButtonColor()));
            btnCloseHeader.setBackground(gd);
            btnCloseFooter.setBackgroundColor(Color.parseColor(notification.getStyle().getCloseButtonColor()));
        } else {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#bdbdbd"));
            gd.setCornerRadius(10);
            gd.setStroke(2, Color.parseColor("#bdbdbd"));
            btnCloseHeader.setBackground(gd);
        }
        if (notification.getStyle().getCrossVisibility() == 1) {
            if (notification.getStyle().getCrossColor() != null && !notification.getStyle().getCrossColor().isEmpty()) {
                imgCrossButtonHeader.setTextColor(Color.parseColor(notification.getStyle().getCrossColor()));
                imgCrossButtonFooter.setTextColor(Color.parseColor(notification.getStyle().getCrossColor()));
                imgCrossButtonHeader.setVisibility(View.VISIBLE);
                imgCrossButtonFooter.setVisibility(View.VISIBLE);
            }
        }
        // The background colour is applied to both the parent layout and the footer card.
        if (notification.getStyle().getBackgroundColor() != null && !notification.getStyle().getBackgroundColor().isEmpty()) {
            RLParent.setBackgroundColor(Color.parseColor(notification.getStyle().getBackgroundColor()));
            cvPopupFooter.setBackgroundColor(Color.parseColor(notification.getStyle().getBackgroundColor()));
        }
        if (notification.getStyle().getBuyButtonColor() != null && !notification.getStyle().getBuyButtonColor().isEmpty()) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(notification.getStyle().getBuyButtonColor()));
            gd.setCornerRadius(10);
            gd.setStroke(2, Color.parseColor(notification.getStyle().getBuyButtonColor()));
            btnBuyHeader.setBackground(gd);
            btnBuyFooter.setBackgroundColor(Color.parseColor(notification.getStyle().getBuyButtonColor()));
        } else {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#ff7043"));
            gd.setCornerRadius(10);
            gd.setStroke(2, Color.parseColor("#ff7043"));
            btnBuyHeader.setBackground(gd);
        }
        // A divider appears only when both buttons in its row are visible, and a row with both
        // buttons GONE is hidden. This method only ever hides the rows and never sets them
        // VISIBLE.
        if (btnBuyHeader.getVisibility() == View.VISIBLE && btnCloseHeader.getVisibility() == View.VISIBLE) {
            headerDivider.setVisibility(View.VISIBLE);
        }
        if (btnBuyFooter.getVisibility() == View.VISIBLE && btnCloseFooter.getVisibility() == View.VISIBLE) {
            footerDivider.setVisibility(View.VISIBLE);
        }
        if (btnBuyHeader.getVisibility() == View.GONE && btnCloseHeader.getVisibility() == View.GONE) {
            llActionButtonsHeader.setVisibility(View.GONE);
        }
        if (btnBuyFooter.getVisibility() == View.GONE && btnCloseFooter.getVisibility() == View.GONE) {
            llActionButtonsFooter.setVisibility(View.GONE);
        }
        // Images download on BackgroundExecutor, and each listener sets the bitmap into its
        // target. The target container is made visible right away, before the bitmap arrives.
        if (notification.getStyle().getBackgroundImageUrl() != null && !notification.getStyle().getBackgroundImageUrl().isEmpty()) {
            if (notification.getStyle().getPosition().equalsIgnoreCase("header")) {
                RLBackGroundImage.setVisibility(View.VISIBLE);
                BackgroundExecutor.getExecutor().execute(new BitmapDownloadTask(notification.getStyle().getBackgroundImageUrl(), new BitmapListener() {
                    public void onBitmap(Bitmap bitmap) {
                        imgBackGroundHeader.setImageBitmap(bitmap);
                    }
                }));
            } else {
                imgBackGroundFooter.setVisibility(View.VISIBLE);
                BackgroundExecutor.getExecutor().execute(new BitmapDownloadTask(notification.getStyle().getBackgroundImageUrl(), new BitmapListener() {
                    public void onBitmap(Bitmap bitmap) {
                        imgBackGroundFooter.setImageBitmap(bitmap);
                    }
                }));
            }
        }
        // The logo follows the same header-or-footer choice and download path as the background
        // image.
        if (notification.getStyle().getLogoImageUrl() != null && !notification.getStyle().getLogoImageUrl().isEmpty()) {
            if (notification.getStyle().getPosition().equalsIgnoreCase("header")) {
                imgLogoHeader.setVisibility(View.VISIBLE);
                BackgroundExecutor.getExecutor().execute(new BitmapDownloadTask(notification.getStyle().getLogoImageUrl(), new BitmapListener() {
                    public void onBitmap(Bitmap bitmap) {
                        imgLogoHeader.setImageBitmap(bitmap);
                    }
                }));
            } else {
                imgLogoFooter.setVisibility(View.VISIBLE);
                BackgroundExecutor.getExecutor().execute(new BitmapDownloadTask(notification.getStyle().getLogoImageUrl(), new BitmapListener() {
                    public void onBitmap(Bitmap bitmap) {
                        imgLogoFooter.setImageBitmap(bitmap);
                    }
                }));
            }
        }
        // The description is checked after trim, so whitespace-only text stays hidden. It is
        // parsed as compact HTML.
        if (notification.getStyle().getDescription() != null && !notification.getStyle().getDescription().trim().isEmpty()) {
            if (notification.getStyle().getPosition().equalsIgnoreCase("header")) {
                tvDescriptionHeader.setText(Html.fromHtml(notification.getStyle().getDescription(), Html.FROM_HTML_MODE_COMPACT));
                tvDescriptionHeader.setVisibility(View.VISIBLE);
            } else {
                tvDescriptionFooter.setText(Html.fromHtml(notification.getStyle().getDescription(), Html.FROM_HTML_MODE_COMPACT));
                tvDescriptionFooter.setVisibility(View.VISIBLE);
            }
        }
        // Cross and close taps share one sequence: report to the listener, mark the record forced,
        // queue it for the view model, slide the banner out and log in_app_closed. The crosses
        // report onCloseClicked, and the close buttons report onDismissed.
        imgCrossButtonHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCloseClicked(record, notification);
                record.setForced(true);
                onMessageClosed(activity, viewModel, record);
                showPopup(listener, activity, false, Gravity, viewModel, record, notification, 0);
                AnalyticsEvents2.logInAppEvent(activity, "in_app_closed", notification.getMessage() + "",
                        notification.getTitle(), notification.getBody(),
                        notification.getStyle().getTitleText(),
                        notification.getStyle().getDescription(),
                        notification.getStyle().getPosition(), record.getPayload());
            }
        });
        imgCrossButtonFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCloseClicked(record, notification);
                record.setForced(true);
                onMessageClosed(activity, viewModel, record);
                showPopup(listener, activity, false, Gravity, viewModel, record, notification, 0);
                AnalyticsEvents2.logInAppEvent(activity, "in_app_closed", notification.getMessage() + "",
                        notification.getTitle(), notification.getBody(),
                        notification.getStyle().getTitleText(),
                        notification.getStyle().getDescription(),
                        notification.getStyle().getPosition(), record.getPayload());
            }
        });
        btnCloseHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDismissed(record, notification);
                record.setForced(true);
                onMessageClosed(activity, viewModel, record);
                showPopup(listener, activity, false, Gravity, viewModel, record, notification, 0);
                AnalyticsEvents2.logInAppEvent(activity, "in_app_closed", notification.getMessage() + "",
                        notification.getTitle(), notification.getBody(),
                        notification.getStyle().getTitleText(),
                        notification.getStyle().getDescription(),
                        notification.getStyle().getPosition(), record.getPayload());
            }
        });
        btnCloseFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDismissed(record, notification);
                record.setForced(true);
                onMessageClosed(activity, viewModel, record);
                showPopup(listener, activity, false, Gravity, viewModel, record, notification, 0);
                AnalyticsEvents2.logInAppEvent(activity, "in_app_closed", notification.getMessage() + "",
                        notification.getTitle(), notification.getBody(),
                        notification.getStyle().getTitleText(),
                        notification.getStyle().getDescription(),
                        notification.getStyle().getPosition(), record.getPayload());
            }
        });
        // Buy taps run the style's button action and slide the banner out before queueing the
        // record, then log in_app_clicked.
        btnBuyHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionClicked(record, notification);
                handleAction(notification.getStyle().getButtonAction(), activity);
                showPopup(listener, activity, false, Gravity, viewModel, record, notification, 0);
                record.setForced(true);
                onMessageClosed(activity, viewModel, record);
                AnalyticsEvents2.logInAppEvent(activity, "in_app_clicked", notification.getMessage() + "",
                        notification.getTitle(), notification.getBody(),
                        notification.getStyle().getTitleText(),
                        notification.getStyle().getDescription(),
                        notification.getStyle().getPosition(), record.getPayload());
            }
        });
        btnBuyFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionClicked(record, notification);
                handleAction(notification.getStyle().getButtonAction(), activity);
                showPopup(listener, activity, false, Gravity, viewModel, record, notification, 0);
                record.setForced(true);
                onMessageClosed(activity, viewModel, record);
                AnalyticsEvents2.logInAppEvent(activity, "in_app_clicked", notification.getMessage() + "",
                        notification.getTitle(), notification.getBody(),
                        notification.getStyle().getTitleText(),
                        notification.getStyle().getDescription(),
                        notification.getStyle().getPosition(), record.getPayload());
            }
        });
        // Banner image taps are wired only when a banner action exists. Both the header and footer
        // images get a listener regardless of position.
        if (notification.getStyle().getBannerAction() != null && !notification.getStyle().getBannerAction().toString().isEmpty()) {
            imgBackGroundHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onActionClicked(record, notification);
                    handleAction(notification.getStyle().getBannerAction(), activity);
                    showPopup(listener, activity, false, Gravity, viewModel, record, notification, 0);
                    record.setForced(true);
                    onMessageClosed(activity, viewModel, record);
                    AnalyticsEvents2.logInAppEvent(activity, "in_app_clicked", notification.getMessage() + "",
                            notification.getTitle(), notification.getBody(),
                            notification.getStyle().getTitleText(),
                            notification.getStyle().getDescription(),
                            notification.getStyle().getPosition(), record.getPayload());
                }
            });
            imgBackGroundFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onActionClicked(record, notification);
                    handleAction(notification.getStyle().getBannerAction(), activity);
                    showPopup(listener, activity, false, Gravity, viewModel, record, notification, 0);
                    record.setForced(true);
                    onMessageClosed(activity, viewModel, record);
                    AnalyticsEvents2.logInAppEvent(activity, "in_app_clicked", notification.getMessage() + "",
                            notification.getTitle(), notification.getBody(),
                            notification.getStyle().getTitleText(),
                            notification.getStyle().getDescription(),
                            notification.getStyle().getPosition(), record.getPayload());
                }
            });
        }
    }

    /**
     * Starts the popup path. It downloads the background image on BackgroundExecutor and hands it
     * to a new PopupImageListener, which builds the dialog. Without a background image URL nothing
     * is scheduled, so such a popup is never shown or counted.
     */
    public static void loadPopupImage(
            InAppListener listener,
            Activity activity,
            InAppNotificationViewModel viewModel,
            NotificationRecord record,
            Notification2 notification,
            long autoDismissMS
    ) {

        if (notification.getStyle().getBackgroundImageUrl() != null &&
                !notification.getStyle().getBackgroundImageUrl().isEmpty()) {

            Executor executor = BackgroundExecutor.getExecutor();

            executor.execute(new BitmapDownloadTask(
                    notification.getStyle().getBackgroundImageUrl(),
                    new PopupImageListener(activity, record, viewModel, notification, autoDismissMS, listener)));
        }
    }

    /**
     * Host callbacks. onDismissed is for not-now or close buttons, onCloseClicked for cross taps,
     * onActionClicked for action taps, and onCallback for messages consumed without display.
     */
    public interface InAppListener {

        void onDismissed(NotificationRecord record, Notification2 n);

        void onCallback(String name, String value, String type, String extra, JSONObject payload);

        void onCloseClicked(NotificationRecord record, Notification2 n);

        void onActionClicked(NotificationRecord record, Notification2 n);
    }

    /**
     * Each call starts its own Timer with a 500 ms delay before DelayedFinishTask inserts the
     * record on the UI thread.
     */
    private static void scheduleFinish(Activity activity, InAppNotificationViewModel viewModel,
                                       NotificationRecord record) {

        new Timer().schedule(new DelayedFinishTask(activity, viewModel, record), 500);
    }
}
