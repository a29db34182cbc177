/*
 * Shows the signed-in user's return tickets in a list and lets the user filter them by status,
 * submit a courier AWB number, attach or replace a receipt image, track a shipment and open
 * related screens. Loading takes two steps: the tracking presenter fetches returns for a status
 * into returnsResponse, then on the first load the returns presenter fetches the carrier list into
 * returnsArray, and only after that does filterAndShowReturns hand the items and carrier names to
 * the adapter. Choosing the All position reloads from the server, while any other position filters
 * the cached response on the device. The adapter reports row actions back through the listener
 * methods, and receipt actions store the clicked row holder in receiptListener so that later image
 * picker callbacks update that row. A receiver for the logout action closes the screen once the
 * session is no longer signed in.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ReturnsAdapter;
import app.config4.AppConfig;
import yc.UserSession;
import dialogs.BottomDialog;
import events.AnalyticsEvent;
import entities.ReceiptImage;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.account.ActivityCashRefundWebView;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import helpers.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import helpers.HomeNavigator;
import helpers.ImagePicker;
import helpers.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

import app.debug.AppLogger;
import models.ReturnItem;
import models.ReturnsResponse;
import models.TrackingShipment;

import org.json.JSONArray;
import org.json.JSONException;

import requests.ReturnsPresenter;
import requests.SubmitReturnPresenter;
import requests.TrackReturnsPresenter;
import requests.TrackReturnsRequest;
import trackadapters.TrackShipmentAdapter;
import uploads.ImageDeleteRequest;

public class AccManageReturnsActivity extends BaseActivity
        implements ReturnsPresenter.ReturnsView, TrackReturnsPresenter.TrackReturnsView,
        ReturnsAdapter.ReturnsItemListener, SubmitReturnPresenter.SubmitReturnView {

    /**
     * Query type read from the launching intent's QTYPE extra and passed unchanged to the adapter;
     * it stays null when the intent lacks it.
     */
    private String qType;
    private RecyclerView returnsList;
    private ReturnStatusReceiver statusReceiver;
    private TrackReturnsPresenter trackReturnsPresenter;
    /**
     * Status labels. The selected position indexes this array, and position 0 means no filtering.
     * The other labels are compared, trimmed and ignoring case, against each item's status. The
     * adapter receives the same array.
     */
    private String[] statusFilters = new String[]{"All", "AWB Pending", "AWB Submitted", "Under Review", "In Process", "Refund Successful", "Cancelled", "Closed"};
    private ReturnsPresenter returnsPresenter;
    private SubmitReturnPresenter submitReturnPresenter;
    /**
     * Index into statusFilters for the current filter. It starts at 0 (All) and is reset to 0
     * after a successful AWB submit.
     */
    private int selectedStatusPosition = 0;
    /**
     * Last response from the tracking presenter. Filtering for non-zero positions runs on this
     * cached copy without another request.
     */
    private ReturnsResponse returnsResponse;
    /**
     * Carrier list from the returns presenter. It is null until the first successful load, which
     * is what makes loadReturns fetch it only once per activity.
     */
    private JSONArray returnsArray;
    private Activity activity;
    private UserSession session;
    private ReturnsAdapter returnsAdapter;
    /**
     * Row holder of the receipt most recently clicked. Image picker callbacks write to it, so one
     * of the receipt click methods must set it before an image is selected or deleted.
     */
    private ReturnsAdapter.ReturnItemHolder receiptListener;
    private ImagePicker imagePicker;
    private final String appVersion = AppConfig.getInstance().getAppVersion();
    /**
     * Request code handed to the permission helper for the camera permission request.
     */
    private int cameraRequestCode = 10001;
    private String pendingImageName = "";
    /**
     * Builds the carrier choice entries: a heading at index 0, then the JSON strings in order,
     * then an "other" entry last, so the result is two longer than the input. With three carriers
     * a, b and c the result is [heading, a, b, c, other]. A null input yields null, and an element
     * that fails to read as a string is printed and left null in its slot.
     */
    private String[] buildCarrierNames(JSONArray array) {
        String[] result = null;
        if (array != null) {
            String[] arrNames = new String[array.length() + 2];
            arrNames[0] = getResources().getString(R.string.shipping_company);

            for (int i = 0; i < array.length(); i++) {
                try {
                    arrNames[i + 1] = array.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            arrNames[array.length() + 1] = getString(R.string.other);
            result = arrNames;
        }
        return result;
    }
    private final Context context = this;
    /**
     * Breadcrumb used for the page analytics, the one-time page view and the AWB submit event.
     */
    private String breadcrumb = "My Account|Order History|Manage Return";

    // ------------------------------------------------------------------
    //  PERMISSION HELPER
    // ------------------------------------------------------------------
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Set after the first camera permission denial, so that only a later denial opens the settings
     * dialog.
     */
    private boolean permissionRequested = false;

    // ------------------------------------------------------------------
    //  LIFECYCLE
    // ------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_acc_manage_returns);

        // Only Android 8.0 (API 26) leaves the orientation unspecified; every other version is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initViews must run before the receiver and the first load, because it creates the
        // session, adapter and presenters they use.
        initViews();

        statusReceiver = new ReturnStatusReceiver();

        IntentFilter statusIntentFilter = new IntentFilter();
        // Listens only for the logout action; the receiver then checks the session itself.
        statusIntentFilter.addAction(getString(R.string.action_logout)); // Broadcast action string
        // From Android 13 the registration passes an explicit export flag; older versions use the
        // two-argument form, which has no such parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, statusIntentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(statusReceiver, statusIntentFilter);
        }

        setAnalyticsPage(breadcrumb);

        // The first load always asks for the All position, since selectedStatusPosition starts at
        // 0.
        loadReturnsForStatus(statusFilters[selectedStatusPosition]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; leaving it out would leak the receiver past the
        // activity's life.
        unregisterReceiver(statusReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.getInstance().e("AccManageReturnsActivity", "onActivityResult >> requestCode: " + requestCode + " >> resultCode: " + resultCode + " >> data: " + data);

        // Every result passes through the image picker first, so it can handle its own camera or
        // gallery requests; request code 1111 is then checked separately.
        imagePicker.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1111) {
            // For request 1111, result code 10001 closes this screen and RESULT_OK reloads the
            // list for the current status. Any other result does nothing here.
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                loadReturnsForStatus(statusFilters[selectedStatusPosition]);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the permission helper, which then calls the callback given in
        // onUploadReceiptClick.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    // ------------------------------------------------------------------
    //  VIEW INITIALIZATION
    // ------------------------------------------------------------------

    private void initViews() {

        activity = this;

        if (getIntent() != null) {
            qType = getIntent().getStringExtra("QTYPE");
        }

        setScreenTitle(getResources().getString(R.string.Manage_Returns));

        session = UserSession.getInstance(getApplicationContext());

        returnsList = findViewById(R.id.lvReturnTickets);

        View header = getLayoutInflater().inflate(R.layout.manage_returns_header, null);
        // The adapter gets the status labels and the query type, and it reports row actions back
        // to this activity as its listener.
        returnsAdapter = new ReturnsAdapter(activity, statusFilters, qType, this);
        LinearLayoutManager linearLayoutManager_ = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        returnsList.setLayoutManager(linearLayoutManager_);
        returnsList.setAdapter(returnsAdapter);
        // Hidden until filterAndShowReturns first runs, so no empty list shows while the first
        // request is pending.
        returnsList.setVisibility(View.GONE);

        trackReturnsPresenter = new TrackReturnsPresenter(this);
        returnsPresenter = new ReturnsPresenter(this);
        submitReturnPresenter = new SubmitReturnPresenter(activity, this);

        // Only the selection, delete and replace callbacks act; the others are left empty. Each
        // acting callback uses receiptListener or the picker, so a receipt click must have set the
        // row first.
        imagePicker = new ImagePicker(this, new ImagePicker.ImagePickerListener() {
            @Override
            public void onImageUriReady(Uri mImageUri) {
            }

            @Override
            public void onCameraImageReady(String code, String mAbsolutePath, String mCameraImageName, Bitmap mCameraImageBitmap) {
            }

            @Override
            public void onDeleteImage(ReceiptImage image) {
                // Deletes the receipt on the server by its id and the session token. The row's
                // image is cleared only on success.
                ImageDeleteRequest imageDeleteRequest = new ImageDeleteRequest();
                imageDeleteRequest.deleteImage(new ImageDeleteRequest.ImageDeleteCallback() {
                    @Override
                    public void onDeleteSuccess() {
                        AppLogger.getInstance().e("AccManageReturnsActivity", "onDeleteImageSuccess");
                        receiptListener.clearReceiptImage();
                    }
                }, appVersion, image.getReceiptId(), getSessionManager().getUserToken());
            }

            @Override
            public void onReplaceImage(ReceiptImage image) {
                AppLogger.getInstance().e("AccManageReturnsActivity", "onReplaceImage");
                // Replacing reopens the picker with the same receipt id as its code.
                imagePicker.pickImage(image.getReceiptId(), 0);
            }

            @Override
            public void onPermissionRequired() {
            }

            @Override
            public void onDocumentReady(String code, String mAbsolutePath, String mCameraImageName, String mImageUri, Bitmap mCameraImageBitmap) {
            }

            @Override
            public void onGalleryImageReady(String code, String mAbsolutePath, String mCameraImageName, String mGalleryImageName, String mImageUri, Bitmap mCameraImageBitmap) {
            }

            @Override
            public void onImageSelected(String code, String mAbsolutePath, String mCameraImageName, Bitmap mCameraImageBitmap) {
                // Passes the chosen image's file path and name to the row that started the pick.
                receiptListener.setReceiptImage(mAbsolutePath, mCameraImageName);
            }

            @Override
            public void onPickCancelled() {
            }

            @Override
            public void onImageError(String mCameraImageName) {
            }

            @Override
            public void onCropRequested(Uri mImageUri) {
            }

            @Override
            public void onPickFailed() {
            }
        });
    }

    // ------------------------------------------------------------------
    //  REFRESH HELPERS
    // ------------------------------------------------------------------

    private void loadReturns() {
        // Carrier names are fetched only while returnsArray is null; onShippingCompaniesLoaded
        // then caches them and shows the list. Later loads skip that request and show the new
        // response at once. If the carrier request fails, the array stays null, so the next load
        // asks again.
        if (returnsArray == null) {
            showProgressDialog();
            returnsPresenter.fetchShippingCompanies();
        } else {
            filterAndShowReturns();
        }
    }

    private void loadReturnsForStatus(String status) {
        // A signed-out user gets a login dialog. Without a network the refresh screen is shown and
        // no request is made.
        if (session.isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                requestReturnsByStatus(status);
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(AccManageReturnsActivity.this, getResources().getString(R.string.Manage_Returns));
        }
    }

    private void requestReturnsByStatus(String status) {
        // The progress dialog stays up until onManageReturnsSuccess or onManageReturnsError hides
        // it. The token, the constant 77, the status label, an empty string and the app version
        // string go to the presenter as given.
        showProgressDialog();
        trackReturnsPresenter.fetchReturns(session.getUserToken(), 77, status, "", activity.getResources().getString(R.string.app_vesrion));
    }

    // ------------------------------------------------------------------
    //  DIALOGS
    // ------------------------------------------------------------------

    private void showTrackShipmentDialog(String trackingStatus, String shipmentCarrier, String awbNo, String trackingMessage) {
        // Builds the fallback tracking dialog with the given status, carrier and AWB texts, plus a
        // message whose last four characters become a blue, underlined link to the
        // orderhistoryvisit web page. The message must hold at least four characters for the span
        // range to be valid.
        BottomDialog dialog = new BottomDialog(this);
        View parentView = View.inflate(this, R.layout.track_shipment_dialog, null);

        RobotoTextView tvTrackingStatus = parentView.findViewById(R.id.tvShipStatus);
        RobotoTextView tvShipmentCarrier = parentView.findViewById(R.id.tvShipCarrier);
        RobotoTextView tvAWBNo = parentView.findViewById(R.id.tvAWBNo);
        RobotoTextView tvMessageInfo = parentView.findViewById(R.id.tvMessage);

        tvTrackingStatus.setText(trackingStatus);
        tvShipmentCarrier.setText(shipmentCarrier);
        tvAWBNo.setText(awbNo);
        tvMessageInfo.setVisibility(View.VISIBLE);

        SpannableString spannableString = new SpannableString(trackingMessage);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                IntentUtils.openCarnivalPage(AccManageReturnsActivity.this, AppConfig.getInstance().getWebUrl("orderhistoryvisit"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.BLUE);
            }
        };

        // For a 40-character message the link covers characters 36 to 40. The clickable span turns
        // off its own underline, so the separate UnderlineSpan adds it back over the same range.
        spannableString.setSpan(clickableSpan, spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 4, spannableString.length(), 0);

        // LinkMovementMethod makes the span respond to taps, and the transparent highlight hides
        // the selection colour when it is pressed.
        tvMessageInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessageInfo.setHighlightColor(Color.TRANSPARENT);
        tvMessageInfo.setText(spannableString);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width is the screen width divided by 1.1, so a 1080 px wide screen gives 981 px.
        int maxWidth = (int) (metrics.widthPixels / 1.1f);

        Window window = dialog.getWindow();
        window.setLayout(maxWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setDialogView(parentView);
        dialog.setCancelableOnTouch(false);
        dialog.show();
    }

    /**
     * Shows the warehouse address in a bottom dialog of fixed width and height that does not close
     * on an outside touch.
     */
    private void showWarehouseAddressDialog(String address) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View itemView = inflater.inflate(R.layout.dialog_fc_warehouse_address, null);
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setDialogView(itemView);
        dialog.setCancelableOnTouch(false);

        TextView textView = itemView.findViewById(R.id.tvWarehouseAddress);
        textView.setText(address);

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        float scaleFactor = 1.1f;
        int maxWidth = (int) (metrics.widthPixels / scaleFactor);

        // Height is the width divided by 0.8, so the 981 px example width gives 1226 px.
        final int maxHeight = (int) (maxWidth / 0.8f);

        Window window = dialog.getWindow();

        window.setLayout(maxWidth, maxHeight);
        dialog.show();
    }

    /**
     * Makes the page view event fire only on the first list display of each activity instance.
     */
    private boolean analyticsSent = false;

    /**
     * Shows the cached response through the adapter, filtered by the selected status, with carrier
     * names rebuilt from returnsArray by buildCarrierNames.
     */
    private void filterAndShowReturns() {

        if (!analyticsSent) {
            analyticsSent = true;
            AnalyticsTracker.trackPageView(breadcrumb);
        }

        if (returnsList.getVisibility() != View.VISIBLE) {
            returnsList.setVisibility(View.VISIBLE);
        }

        // A null response leaves the adapter untouched.
        if (returnsResponse != null ) {
            ArrayList<ReturnItem> returnItems = returnsResponse.getReturnItems();

            // For a non-zero position, only items whose trimmed status equals the label, ignoring
            // case, are kept. For example, position 3 keeps an item with status "under review "
            // because it matches "Under Review".
            if (selectedStatusPosition != 0) {
                ArrayList<ReturnItem> filteredList = new ArrayList<>();
                for (int i = 0; i < returnItems.size(); i++) {
                    ReturnItem item = returnItems.get(i);
                    if (item.getStatus().trim().equalsIgnoreCase(statusFilters[selectedStatusPosition])) {
                        filteredList.add(item);
                    }
                    // The adapter is updated inside the loop with the list gathered so far, so the
                    // last pass carries the full filtered list. If the response holds no items,
                    // this branch makes no update.
                    returnsAdapter.updateReturns(filteredList, selectedStatusPosition, buildCarrierNames(returnsArray));
                }
            } else {
                // Position 0 passes every item unfiltered.
                returnsAdapter.updateReturns(returnItems, selectedStatusPosition, buildCarrierNames(returnsArray));
            }
        }
    }

    @Override
    public void onShippingCompaniesLoaded(JSONArray array) {
        // Caches the carriers, then shows whatever response is already stored.
        hideProgressDialog();

        returnsArray = array;
        filterAndShowReturns();
    }

    @Override
    public void onError(String message, int errorCode) {
        // Only hides progress and logs; the list is left as it was.
        hideProgressDialog();
        AppLogger.getInstance().d("AccManageReturnsActivity", "onError >> Error Code: " + errorCode + " >> Error Message: " + message);
    }

    @Override
    public void onManageReturnsError(String message, int errorCode) {
        hideProgressDialog();
        AppLogger.getInstance().d("AccManageReturnsActivity", "onManageReturnsError >> Error Code: " + errorCode + " >> Error Message: " + message);
    }

    @Override
    public void onManageReturnsSuccess(ReturnsResponse response) {
        hideProgressDialog();
        // The response is stored before loadReturns so that filterAndShowReturns can read it,
        // either now or after the carrier fetch.
        this.returnsResponse = response;
        loadReturns();
    }

    @Override
    public void onViewRefreshed() {

    }

    @Override
    public void onShippingCompaniesError(String message, int errorCode) {
        // A carrier failure only hides progress. returnsArray stays null, so the list is not shown
        // until a later load succeeds.
        hideProgressDialog();
    }

    @Override
    public void onRefreshClick() {
        // Refresh asks the server again only for the All position; for any other position it
        // refilters the cached response.
        if (selectedStatusPosition == 0) {
            loadReturnsForStatus(statusFilters[selectedStatusPosition]);
        } else {
            filterAndShowReturns();
        }
    }

    @Override
    public void onAwbSubmitted(boolean trackStatus) {
        hideProgressDialog();

        // A successful submit resets the filter to All and reloads the list; a failed one only
        // hides progress.
        if (trackStatus) {
            selectedStatusPosition = 0;
            loadReturnsForStatus(statusFilters[selectedStatusPosition]);
        }
    }

    @Override
    public void onProductImageClick(String imageUrl) {
        AppLogger.getInstance().e("AccManageReturnsActivity", "onProductImageClick");

        // Opens a preview of the product image URL through the home navigator.
        HomeNavigator.showImagePreview(new AnalyticsEvent(this, false, imageUrl, "", null, "AccManageReturnsActivity"));
    }

    @Override
    public void onTrackReturnsClick(String returnID, String trackingStatus, String shipmentCarrier, String awbNo) {
        AppLogger.getInstance().e("AccManageReturnsActivity", "onTrackReturnsClick");

        // The callback chooses the dialog: an expandable list of shipment updates when any come
        // back, or otherwise the fallback dialog.
        TrackReturnsRequest request = new TrackReturnsRequest(new TrackReturnsRequest.TrackReturnsCallback() {
            @Override
            public void onTrackingSuccess(ArrayList<TrackingShipment> shipments, String trackingMessage) {
                hideProgressDialog();

                if (shipments.size() > 0) {
                    BottomDialog dialog = new BottomDialog(AccManageReturnsActivity.this);
                    View parentView = View.inflate(AccManageReturnsActivity.this, R.layout.track_shipment_dialog, null);

                    ExpandableListView listView = parentView.findViewById(R.id.exLvTrackShipment);
                    View v_line1 = parentView.findViewById(R.id.line1);
                    View v_line1_padded = parentView.findViewById(R.id.line1Padded);
                    View v_line2_padded = parentView.findViewById(R.id.line2Padded);
                    // This layout is shared with showTrackShipmentDialog. Here the padded lines
                    // are hidden and the plain line and the expandable list are shown.
                    v_line1_padded.setVisibility(View.GONE);
                    v_line2_padded.setVisibility(View.GONE);
                    v_line1.setVisibility(View.VISIBLE);

                    listView.setVisibility(View.VISIBLE);
                    TrackShipmentAdapter adapter = new TrackShipmentAdapter(AccManageReturnsActivity.this, shipments);
                    listView.setAdapter(adapter);

                    // Reads the first status of the first shipment for the log, so that shipment
                    // must hold at least one status entry.
                    AppLogger.getInstance().e("AccManageReturnsActivity", "STATUS:  " + shipments.get(0).getStatusList().get(0).getStatus());

                    RobotoTextView tvTrackingStatus = parentView.findViewById(R.id.tvShipStatus);
                    RobotoTextView tvShipmentCarrier = parentView.findViewById(R.id.tvShipCarrier);
                    RobotoTextView tvAWBNo = parentView.findViewById(R.id.tvAWBNo);

                    tvTrackingStatus.setText(trackingStatus);

                    tvShipmentCarrier.setText(shipmentCarrier);
                    tvAWBNo.setText(awbNo);

                    dialog.setDialogView(parentView);
                    dialog.setCancelableOnTouch(false);

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    float scaleFactor = 1.1f;
                    final int maxWidth = (int) (metrics.widthPixels / scaleFactor);

                    final int maxHeight = (int) (maxWidth / 0.8f);

                    Window window = dialog.getWindow();

                    // The dialog opens at wrapped height, because its real height is known only
                    // after layout; the delayed runnable then checks it.
                    window.setLayout(maxWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    dialog.show();

                    //Handler to determine dialog height and cap it at max height if it is taller.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.getInstance().e("AccManageReturnsActivity", "currentHeight: " + (dialog.getWindow().getDecorView().getHeight()) + "------" + parentView.getHeight());

                            int currentHeight = dialog.getWindow().getDecorView().getHeight();
                            int measuredHeight = dialog.getWindow().getDecorView().getMeasuredHeight();

                            // With the 1080 px example, a window taller than 1226 px is fixed at
                            // 981 by 1226, and a shorter one keeps wrapping its content.
                            if (currentHeight > maxHeight) {
                                dialog.getWindow().setLayout(maxWidth, maxHeight);
                            } else {
                                dialog.getWindow().setLayout(maxWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                            }
                        }
                    }, 100);
                } else {
                    String mobile = "";
                    mobile = NetworkUtils.getSafeString(AppConfig.getInstance().getCustomerCareNos());
                    if (mobile.length() <= 0)
                        mobile = getString(R.string.customer_care_no);

                    // With no shipments, the fallback dialog shows fixed texts, the row's AWB
                    // number and a message whose tail links to order history.
                    showTrackShipmentDialog(getString(R.string.tracking_may_not_appear_online),
                            getString(R.string.xpressbees_delivery_services), awbNo,
                            getString(R.string.to_get_in_touch_with_our_customer_care_team));
                }
            }

            @Override
            public void onTrackingError(String errorMsg, int errorCode) {
                // On failure only the progress dialog is hidden, and no message is shown.
                hideProgressDialog();
            }
        });

        // The request is built before the network check but sent only when a network is available;
        // otherwise a no-internet message appears and no progress is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            request.trackReturn(returnID);
            showProgressDialog();
        } else {
            ActivityHelper.showNoInternetMessage(this);
        }
    }

    @Override
    public void onWarehouseAddressClick(String address) {
        AppLogger.getInstance().e("AccManageReturnsActivity", "onWarehouseAddressClick");

        showWarehouseAddressDialog(address);
    }

    @Override
    public void onSubmitClick(String awbNo, String shippingCompanyName, String returnID, String returnImage, String fcSkuId, int qty, double unitPrice) {
        AppLogger.getInstance().e("AccManageReturnsActivity", "onSubmitClick");

        AppLogger.getInstance().e("AccManageReturnsActivity", "onSubmitClick() called with: awbNo = [" + awbNo + "], shippingCompanyName = [" + shippingCompanyName + "], ticketNo = [" + returnID + "], receiptImageName = [" + returnImage + "]");

        // The analytics label records the SKU and whether a non-blank receipt image name was
        // given. The value is quantity times unit price cut to an int, so 2 at 249.5 gives 499.
        AnalyticsTracker.trackEvent("osr actions", "self return awb submit",
                "ProductSKUID-" + fcSkuId + "|image upload-" + (returnImage != null && returnImage.trim().length() > 0 ? "yes" : "no"), "" + (int) (qty * unitPrice), breadcrumb);

        showProgressDialog(); // Show progress
        // The result comes back in onAwbSubmitted, which hides this progress dialog.
        submitReturnPresenter.submitAwb(awbNo, shippingCompanyName, returnID, returnImage, session.getUserToken(), activity.getResources().getString(R.string.app_vesrion));
    }

    @Override
    public void onUploadReceiptClick(ReturnItem returnItem, ReturnsAdapter.ReturnItemHolder returnStatusAdapter) {
        AppLogger.getInstance().e("AccManageReturnsActivity", "onUploadReceiptClick");

        // Saved before the permission check so that the picker callbacks, which may run after the
        // permission dialog, update this row.
        receiptListener = returnStatusAdapter;

        // true when a permission request had to be started instead
        boolean permissionsAlreadyGranted = !permissionHelper.requestPermissions(this,
                new PermissionsUtils.PermissionResultCallback() {
                    @Override
                    public void onPermissionDenied(String permission[], String[] notGrant) {
                        // The first denial only records that a request was made; any later denial
                        // opens the camera settings dialog.
                        if (notGrant != null && notGrant.length > 0) {
                            if (permissionRequested) {
                                permissionHelper.showCameraSettingsDialog();
                            } else {
                                permissionRequested = true;
                            }
                        }
                    }

                    @Override
                    public void onPermissionGranted(boolean isAllGranted, String[] permission) {
                        if (isAllGranted) {
                            // After a grant the picker opens with the return id as its code, just
                            // as when permission was already held.
                            imagePicker.pickImage(returnItem.getReturnId() + "", 0);
                        }
                    }
                },
                PermissionsUtils.getRequiredPermissions(), cameraRequestCode, true,
                getResources().getString(R.string.oh_wait),
                getResources().getString(R.string.permission_description_camera), null, "");

        // When no request had to be started, the picker opens at once.
        if (permissionsAlreadyGranted) {
            imagePicker.pickImage(returnItem.getReturnId() + "", 0);
        }
    }

    @Override
    public void onEditUploadReceiptClick(ReturnItem returnItem, ReturnsAdapter.ReturnItemHolder adapter) {
        AppLogger.getInstance().e("AccManageReturnsActivity", "onEDitUploadReceiptClick");

        receiptListener = adapter;

        String imageUrl = returnItem.getReceiptImagePath();

        imageUrl = imageUrl.replace("file://", ""); // Remove the file:// bit

        AppLogger.getInstance().e("AccManageReturnsActivity", "onEditUploadReceiptClick >> imagePath: " + imageUrl);

        ReceiptImage receiptImage = new ReceiptImage(true, imageUrl, 0, "");
        receiptImage.setReceiptId(returnItem.receiptId);

        // To check if the file exist or not
        File imgFile = new File(imageUrl);
        AppLogger.getInstance().e("AccManageReturnsActivity", "onEditUploadReceiptClick >> imgFile.exists(): " + imgFile.exists());
        // A missing file gives a null bitmap, and the model is still handed to the picker's edit
        // flow.
        Bitmap bitmapImage = imgFile.exists() ? BitmapFactory.decodeFile(imgFile.getAbsolutePath()) : null;
        receiptImage.setBitmap(bitmapImage);
        AppLogger.getInstance().e("AccManageReturnsActivity", "onEditUploadReceiptClick >> Image Model: " + receiptImage.toString());
        // The picker's delete and replace callbacks then act on this model, and their results
        // reach the row through receiptListener.
        imagePicker.editImage(receiptImage);
    }

    @Override
    public void onUserLoginStatusChange(boolean success, boolean exception, int statusCode) {
    }

    @Override
    public void onReturnsPolicyClick() {
        AppLogger.getInstance().e("AccManageReturnsActivity", "onReturnsPolicyClick");

        startActivity(new Intent(this, EasyReturnPolicyActivity.class));
    }

    @Override
    public void onOrderNoClick(String orderNo, String qType) {
        AppLogger.getInstance().e("AccManageReturnsActivity", "onOrderNoClick mQType:" + qType);
        // Opens order details with the order number and the query type given by the row, not the
        // activity's own qType field.
        Intent mSwitchIntent = new Intent(this, AccOrderDetailsActivity.class);
        mSwitchIntent.putExtra("OID", orderNo);
        mSwitchIntent.putExtra("QTYPE", qType);
        startActivity(mSwitchIntent);
    }

    @Override
    public void onReturnStatusChange(int returnStatusPosition) {

        AppLogger.getInstance().e("AccManageReturnsActivity", "onReturnStatusChange: returnStatusPosition: "
                + returnStatusPosition + " >> mReturnTypePosition: " + selectedStatusPosition);

        // Choosing the current position again does nothing. Moving to All asks the server again,
        // while any other position refilters the cached response.
        if (selectedStatusPosition != returnStatusPosition) {

            selectedStatusPosition = returnStatusPosition;

            if (returnStatusPosition == 0) {
                loadReturnsForStatus(statusFilters[returnStatusPosition]);
            } else {
                filterAndShowReturns();
            }
        }
    }

    @Override
    public void onCashRefundClick() {
        startActivity(new Intent(this, ActivityCashRefundWebView.class));
    }
    // ------------------------------------------------------------------
    //  BROADCAST RECEIVER
    // ------------------------------------------------------------------
    private class ReturnStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the logout broadcast. The screen closes only if the session reports signed
            // out at that moment.
            boolean isLoggedIn = session.isLoggedIn();

            if (!isLoggedIn) {
                finish();
            }
        }
    }
}
