/*
 * Shows one cart line item and routes the user's actions on it. setdata copies a CartProductModel
 * into the row's image and text views and sets the visibility of quantity controls, prices,
 * expiry, offer, stock warnings and delivery text, then syncs the shortlist heart. onClick checks
 * connectivity and delegates to the CartItemHelper, so setcartItemHelper and setdata must both run
 * before any tap. liked and unLiked build a ShortlistRequest from the same cartModel and pass it
 * to ShortlistManager with this row as listener. onItemUpdated is forwarded to a CartListener when
 * one is set.
 */
package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.like.LikeButton;
import com.like.OnLikeListener;

import app.debug.AppLogger;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.helper.CartItemHelper;
import fc.admin.fcexpressadmin.interfaces.ShortlistListener;
import fc.admin.fcexpressadmin.model.ShortlistRequest;
import fc.admin.fcexpressadmin.utils.CommonUtils;
import fc.admin.fcexpressadmin.utils.NotifyMeDialog;
import fc.admin.fcexpressadmin.utils.NotifyMeHelper;
import fc.admin.fcexpressadmin.utils.ShortlistManager;
import fc.admin.fcexpressadmin.utils.db;

import eltalia.commonlibrary.app.TrackingUtils.CartTracker;
import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.network.ScreenNameForResolutionURL;
import eltalia.commonlibrary.app.utils.ConnectivityUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import app.config4.AppConfig;
import eltalia.commonlibrary.network.utils.UserPreferences;

import java.text.DecimalFormat;

public class CartRowView extends LinearLayout implements View.OnClickListener, OnLikeListener, NotifyMeHelper.NotifyMeListener, ShortlistListener {
    /**
     * Item bound by the last setdata call; onClick, liked and unLiked dereference it, so none of
     * them may run before setdata.
     */
    com.fc.networkframework.model.CartProductModel cartModel;
    /**
     * Formats the shipping charge and the fallback discount text, so it must be assigned before
     * setdata reaches either path.
     */
    DecimalFormat percentFormat;
    Context context;
    private View rootView;
    private ImageView productImage, badgeImage;
    private TextView titleText, subtitleText, priceText, mrpText, discountText, quantityText, quantityView, outOfStockText, noticeText;
    /**
     * Public, unlike the other views, so code outside this row can reach the delivery, delivery
     * label, expiry and shipping charge texts.
     */
    public TextView deliveryText, deliveryLabelText, expiryText, shippingChargeText;
    private Button notifyMeButton;
    private View divider;
    private TextView offerText;
    private TextView warningText;
    private TextView loyaltyText;
    private LikeButton shortlistButton;
    private CartItemHelper itemHelper;
    private RelativeLayout estimateLayout, quantityLayout, stockWarningLayout, offerLayout, shortlistLayout, shippingChargeLayout;
    private LinearLayout deliveryContainer, removeButtonLayout;
    /**
     * Cast to CartActivity in the btnNotifyMe case, so the row must be hosted by a CartActivity
     * for Notify Me to work.
     */
    private Activity activity;
    private RippleView deliveryRipple;
    private CartListener cartListener;
    private View stockDivider;

    protected CartRowView() {
        super(null);
    }

    /**
     * The caller has already ruled out a null, blank or literal "null" offer, so this method only
     * shows the layout and sets the text.
     */
    private void setCartOfferMessage(String couponCode) {

        offerLayout.setVisibility(VISIBLE);
        offerText.setText(couponCode);

    }

    /**
     * The update is reported to cartListener only when one is assigned; otherwise it is
     * ignored.
     */
    @Override
    public void onItemUpdated() {
        if (cartListener != null) {
            cartListener.onCartAction();
        }
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm;
        // Dispatches on the tapped view's id. Each case except llProductShortlist checks
        // connectivity first. When offline, most cases show the no_connection_error toast, while
        // btnNotifyMe shows ConnectivityAlert instead.
        switch (view.getId()) {
            case R.id.imageViewProductImage:
                if (ConnectivityUtils.isNetworkAvailable(context)) {
                    // A tap on an appointment product's image does nothing, even when online; only
                    // other items open product detail.
                    if (!cartModel.isAppointmentProduct()) {
                        itemHelper.openProductDetail();

                    }
                } else {
                    showToast(R.string.no_connection_error);
                }
                break;

            // The name and description cases below repeat the image-tap rule exactly: online and
            // not an appointment product opens detail.
            case R.id.tvProductName:
                if (ConnectivityUtils.isNetworkAvailable(context)) {
                    if (!cartModel.isAppointmentProduct()) {
                        itemHelper.openProductDetail();
                    }
                } else {
                    showToast(R.string.no_connection_error);
                }
                break;

            case R.id.tvProductDescription:
                if (ConnectivityUtils.isNetworkAvailable(context)) {
                    if (!cartModel.isAppointmentProduct()) {
                        itemHelper.openProductDetail();
                    }
                } else {
                    showToast(R.string.no_connection_error);
                }
                break;

            case R.id.ripplePlus:

                if (ConnectivityUtils.isNetworkAvailable(context)) {
                    imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    itemHelper.increaseQuantity(quantityView);
                } else {
                    showToast(R.string.no_connection_error);
                }

                break;

            case R.id.rippleMinus:

                if (ConnectivityUtils.isNetworkAvailable(context)) {
                    // The quantity view is re-enabled before the decrease; the increase case does
                    // not touch its enabled state.
                    quantityView.setEnabled(true);
                    imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    itemHelper.decreaseQuantity();
                } else {
                    showToast(R.string.no_connection_error);
                }

                break;

            case R.id.tvEstimatedDeliveryInfo:
                if (ConnectivityUtils.isNetworkAvailable(context)) {

                    // Opens delivery info after the same connectivity check, but unlike the
                    // quantity and remove cases it does not hide the soft keyboard first.
                    itemHelper.showDeliveryInfo();
                } else {
                    showToast(R.string.no_connection_error);
                }
                break;

            case R.id.llProductRemove:

                if (ConnectivityUtils.isNetworkAvailable(context)) {
                    imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    itemHelper.removeItem();
                } else {
                    showToast(R.string.no_connection_error);
                }

                break;


            case R.id.btnNotifyMe:
                imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                NotifyMeDialog dialog = NotifyMeDialog.newInstance();
                if (!ConnectivityUtils.isNetworkAvailable(context)) {
                    eltalia.commonlibrary.app.utils.ConnectivityAlert.show(context);
                    // Returns rather than breaks; since nothing follows the switch, the effect is
                    // the same.
                    return;
                }

                // The cast needs the host activity to be a CartActivity, or it throws
                // ClassCastException. The dialog's result comes back through a
                // NotifyMeResultListener that wraps this row.
                dialog.showDialog(((CartActivity) activity).getSupportFragmentManager(), new NotifyMeResultListener(this));
                break;

            case R.id.llProductShortlist:
                // Forwards the tap to the heart button itself, so a tap on the surrounding layout
                // acts as a tap on the button.
                shortlistButton.onClick(shortlistButton);
                break;
        }
    }

    /**
     * Must be called before any helper-backed tap reaches onClick, which uses itemHelper without a
     * null check.
     */
    public void setcartItemHelper(CartItemHelper itemHelper) {
        this.itemHelper = itemHelper;
    }

    /**
     * Renders the row in a fixed order: image, badge, title and subtitle, expiry, store notice,
     * gift and appointment overrides, quantity and price, loyalty cash, offer, delivery, stock
     * state, remove button and heart. Later steps overwrite earlier ones. The gift and appointment
     * blocks replace the title set just before them, and the stock block re-hides layouts that
     * showDeliveryDetails made visible.
     */
    public void setdata(final View rootView, com.fc.networkframework.model.CartProductModel cartModel, boolean IsLast) {

        AppLogger.getInstance().debug("CartRowView", "ShoppingCartModel is:" + cartModel.toString());

        /**
         * Setting Data
         */
        eltalia.commonlibrary.app.network.ImageLoader.loadImage(context, cartModel.getImageUrl().trim(), productImage, R.drawable.place_holder_listing, ScreenNameForResolutionURL.CART, "CartRowView");

        this.cartModel = cartModel;
        if (cartModel.hasBadge()) {
            badgeImage.setVisibility(VISIBLE);
        } else {
            badgeImage.setVisibility(GONE);
        }
        // Combo rows get up to four title lines with the combo name and an emptied subtitle;
        // single products get two lines for each.
        if (cartModel.isCombo()) {
            titleText.setMaxLines(4);
            titleText.setText(cartModel.getComboModel().getComboName());
            subtitleText.setText("");
        } else {
            titleText.setMaxLines(2);
            titleText.setText(cartModel.getProductName());
            // Gift certificates skip the product-info subtitle; the gift block further down fills
            // it from the gift details when they are present.
            if (cartModel.isGiftCertificate()) {
            } else {
                subtitleText.setMaxLines(2);
                subtitleText.setText(cartModel.getProductInfo());
            }
        }
        try {

            // The HTML is built only when the relevant expiry date is non-null, non-blank and not
            // the literal "null". Combos read the combo model's date; other items read their own.
            String expiryDate = "";

            if (cartModel.isCombo()) {
                if (cartModel.getComboModel().getExpiryDate() != null && cartModel.getComboModel().getExpiryDate().trim().length() > 0 && !cartModel.getComboModel().getExpiryDate().trim().equalsIgnoreCase("null")) {
                    // With expiry label L and date D, this renders a grey "Product Expiry : ", a
                    // dark "L ", then D and a blue " (?) " marker.
                    expiryDate = "<font color=#757575>Product Expiry : </font><font color=#424242>" + AppConfig.getInstance().getExpiryLabel() + " </font>" + cartModel.getComboModel().getExpiryDate() + "<font color=#2979FF> (?) </font>";

                }
            } else {
                if (cartModel.getExpiryDate() != null && cartModel.getExpiryDate().trim().length() > 0 && !cartModel.getExpiryDate().trim().equalsIgnoreCase("null")) {
                    expiryDate = "<font color=#757575>Product Expiry : </font><font color=#424242>" + AppConfig.getInstance().getExpiryLabel() + " </font>" + cartModel.getExpiryDate() + "<font color=#2979FF> (?) </font>";
                }
            }
            // An empty string means there is no expiry, so the text is hidden and no click
            // listener is attached.
            if (expiryDate != null && !expiryDate.trim().isEmpty()) {
                expiryText.setVisibility(VISIBLE);
                expiryText.setText(Html.fromHtml(expiryDate));
                expiryText.setOnClickListener(new ExpiryInfoClickListener(this));

            } else {
                expiryText.setVisibility(GONE);
            }


        } catch (Exception e) {
            // Any exception while building the expiry text, for example from a getter or from
            // AppConfig, hides the expiry row instead of aborting setdata.
            e.printStackTrace();
            expiryText.setVisibility(GONE);
        }
        // The cart notice comes from AppConfig, not from the item, so every row shows the same
        // text whenever it is non-blank and not "null".
        if (AppConfig.getInstance().getCartNotice() != null && !AppConfig.getInstance().getCartNotice().trim().isEmpty() && !AppConfig.getInstance().getCartNotice().equalsIgnoreCase("null")) {
            noticeText.setVisibility(VISIBLE);
            noticeText.setText(AppConfig.getInstance().getCartNotice());
        } else {
            noticeText.setVisibility(GONE);
        }
        if (cartModel.isGiftCertificate()) {

            if (cartModel.getGiftDetails() != null) {
                // replaceAll also drops one non-digit character after "Rs": "Rs 500"
                // becomes "₹500".
                titleText.setText(cartModel.getProductName().replaceAll("Rs\\D?", "₹"));
                subtitleText.setMaxLines(9);
                // Produces three lines, "From: S", "To: R" and "Email To: E"; a null field prints
                // as "null" through string concatenation.
                subtitleText.setText("From: " + cartModel.getGiftDetails().getSenderName() + "\nTo: " + cartModel.getGiftDetails().getRecipientName() + "\nEmail To: " + cartModel.getGiftDetails().getRecipientEmail());
            }
        }

        try {

            // An appointment title becomes available_with plus the sender name, and the subtitle
            // is cleared. If the sender is blank, the title set earlier stays. If getGiftDetails
            // is null, the exception falls to the catch, which shows available_with alone.
            if (cartModel.isAppointmentProduct()) {
                if (cartModel.getGiftDetails().getSenderName() != null && cartModel.getGiftDetails().getSenderName().trim().length() > 0) {
                    titleText.setText(context.getString(R.string.available_with) + cartModel.getGiftDetails().getSenderName());
                }
                subtitleText.setText("");
            }


        } catch (Exception e) {
            titleText.setText(context.getString(R.string.available_with));
            subtitleText.setText("");

        }
        if (cartModel.isCombo()) {
            AppLogger.getInstance().debug("CartRowView", "cModel.getComboModel().isQtyRestricted():" + cartModel.getComboModel().isQtyRestricted());
            if (cartModel.getComboModel().getStock() == 0 || cartModel.getComboModel().isQtyRestricted()) // restricting
            {
                quantityLayout.setVisibility(GONE);
            } else {
                quantityLayout.setVisibility(VISIBLE);
            }

            // Combo prices are shown per item: each total is divided by getItemCount, so an MRP of
            // 1200 over 3 items shows 400. When selling price equals MRP, the strike price is
            // hidden and the discount keeps its space with INVISIBLE.
            if (cartModel.getComboModel().getSellingPrice() == cartModel.getComboModel().getMrp()) {
                mrpText.setVisibility(GONE);
                priceText.setText(CommonUtils.formatPrice(cartModel.getComboModel().getMrp() / cartModel.getComboModel().getItemCount(), true, false));

                discountText.setVisibility(INVISIBLE);
            } else {
                priceText.setText(CommonUtils.formatSellingPrice(cartModel.getComboModel().getSellingPrice() / cartModel.getComboModel().getItemCount()));
                mrpText.setText(CommonUtils.formatPrice(cartModel.getComboModel().getMrp() / cartModel.getComboModel().getItemCount(), true, true));

                try {
                    // Combo rows read the discount from cartModel itself, not from the combo
                    // model. If formatDiscount throws, the catch builds the text from
                    // percentFormat instead.
                    discountText.setText(CommonUtils.formatDiscount(cartModel.getDiscount()));
                } catch (Exception e) {
                    e.printStackTrace();

                    discountText.setText(" " + percentFormat.format(cartModel.getDiscount()) + "% OFF");
                }
                priceText.setVisibility(VISIBLE);
                discountText.setVisibility(VISIBLE);
                mrpText.setVisibility(VISIBLE);
            }
        } else {

            // Quantity controls hide for out-of-stock, special-delivery and FreeProduct items.
            // Appointment products keep them, so stock 0 on an appointment item still shows
            // quantity.
            if (cartModel.getCurrentStock() == 0 || isSpecialDelivery(cartModel) || cartModel.getProductType().equalsIgnoreCase("FreeProduct")) // restricting
            {
                if (cartModel.isAppointmentProduct()) {
                    quantityLayout.setVisibility(VISIBLE);
                } else {
                    quantityLayout.setVisibility(GONE);
                }
            } else // Show quantity
            {
                quantityLayout.setVisibility(VISIBLE);
            }

            // Non-combo items decide by discount rather than by comparing prices: a zero discount
            // shows the MRP as the price and hides the strike text.
            if (cartModel.getDiscount() == 0) {
                mrpText.setVisibility(GONE);
                priceText.setText(CommonUtils.formatPrice(cartModel.getMrp(), true, false));

                discountText.setVisibility(INVISIBLE);
                // Copies the default paint flags of a new RobotoTextView, dropping any flags, such
                // as strike-through, that were set on mrpText earlier.
                mrpText.setPaintFlags(new RobotoTextView(context).getPaintFlags());
            } else {
                priceText.setText(CommonUtils.formatSellingPrice(cartModel.getSellingPrice()));
                priceText.setVisibility(VISIBLE);
                mrpText.setText(CommonUtils.formatPrice(cartModel.getMrp(), true, true));

                try {
                    discountText.setText(CommonUtils.formatDiscount(cartModel.getDiscount()));
                } catch (Exception e) {
                    e.printStackTrace();

                    discountText.setText("(" + percentFormat.format(cartModel.getDiscount()) + "% OFF");
                }
                discountText.setVisibility(VISIBLE);
                mrpText.setVisibility(VISIBLE);

            }
        }
        quantityText.setText("" + cartModel.getQuantity());
        // The gate uses the item's loyalty cash even for combos. Combos print the combo's value
        // parsed with Integer.parseInt, so it must be a whole-number string. Single items are cast
        // to int, so 49.9 would show 49.
        if (cartModel.getLoyaltyCash() > 0) {
            loyaltyText.setVisibility(VISIBLE);
            if (cartModel.isCombo()) {
                loyaltyText.setText(context.getString(R.string.title_loyalty_cash) + " : ₹ " + Integer.parseInt(cartModel.getComboModel().getLoyaltyCash()));
            }else {
                loyaltyText.setText(context.getString(R.string.title_loyalty_cash) + " : ₹ " + (int) cartModel.getLoyaltyCash());
            }

        } else {
            loyaltyText.setVisibility(GONE);
        }
        AppLogger.getInstance().debug("CartRowView", "CartOffer:" + cartModel.getCartOffer());
        // The offer row appears only for a non-null, non-blank value other than the literal
        // "null".
        if (cartModel.getCartOffer() == null || cartModel.getCartOffer().equalsIgnoreCase("null") || cartModel.getCartOffer().trim().isEmpty()) {
            offerLayout.setVisibility(GONE);
        } else {

            setCartOfferMessage(cartModel.getCartOffer());
        }

        // Delivery text is chosen before the stock block, which may then hide estimateLayout for
        // out-of-stock items.
        showDeliveryDetails(cartModel);


        // When out of stock, the out-of-stock label and divider show, the stock warning hides, and
        // the delivery estimate is hidden in both branches below.
        if (cartModel.getCurrentStock() == 0) {
            AppLogger.getInstance().debug("CartRowView", "cModel.getCurrentStock():" + cartModel.getCurrentStock() + "PID:" + cartModel.getProductId());
            // Created here only to ask whether a notify request already exists for this product
            // id.
            NotifyMeHelper deliveryChecker = new NotifyMeHelper(context, this);
            outOfStockText.setVisibility(VISIBLE);
            stockDivider.setVisibility(VISIBLE);

            // Hide unrelated
            stockWarningLayout.setVisibility(GONE);
            // If a notify request already exists, the shortlist layout shows instead of the Notify
            // Me button; otherwise the button shows and the shortlist layout hides.
            if (deliveryChecker.isNotifyRequested(cartModel.getProductId()))
            {
                shortlistLayout.setVisibility(VISIBLE);
                notifyMeButton.setVisibility(GONE);
                estimateLayout.setVisibility(GONE);
            } else {
                notifyMeButton.setVisibility(VISIBLE);
                estimateLayout.setVisibility(GONE);
                shortlistLayout.setVisibility(GONE);
            }

            // Reports the out-of-stock view to CartTracker with a discounted price computed from
            // the MRP and discount, passed as strings, plus the product, subcategory, category and
            // brand ids.
            CartTracker.trackOutOfStock(context, "Cart", "" + CommonUtils.getDiscountedPrice("" + cartModel.getMrp(), "" + cartModel.getDiscount()), "" + cartModel.getDiscount(),
                    cartModel.getProductId(), "" + cartModel.getSubCategoryId(), "" + cartModel.getCategoryId(), "" + cartModel.getBrandId());


            // Custom-delivery products do not offer Notify Me here, overriding the choice above
            // even when no request exists yet.
            if (CommonUtils.isCustomDeliveryProduct(cartModel.getCategoryId(), cartModel.getBrandId(), cartModel.getProductType())) {
                notifyMeButton.setVisibility(GONE);
            }
        } else {
            notifyMeButton.setVisibility(GONE);
            shortlistLayout.setVisibility(GONE);
            outOfStockText.setVisibility(GONE);
            stockDivider.setVisibility(GONE);
            // In stock, but the quantity exceeds stock: with quantity 5 and stock 2 the warning
            // reads sorry_we_have_only + "2" + quantities_available.
            if (cartModel.getQuantity() > cartModel.getCurrentStock()) {
                AppLogger.getInstance().debug("CartRowView", "cModel.getCurrentStock() Blue walla:" + cartModel.getCurrentStock() + "PID:" + cartModel.getProductId());
                stockWarningLayout.setVisibility(VISIBLE);
                if (cartModel.getCurrentStock() > 1) {
                    warningText.setText(context.getString(R.string.sorry_we_have_only) + cartModel.getCurrentStock() + context.getString(R.string.quantities_available));

                } else {
                    warningText.setText(context.getString(R.string.sorry_we_have_only) + cartModel.getCurrentStock() + context.getString(R.string.quantities_available));
                }

            } else {
                stockWarningLayout.setVisibility(GONE);
            }
        }

        if (cartModel.isCombo()) {
            if (CommonUtils.getComboIds(context).contains(cartModel.getComboModel().getComboId())) {
                cartModel.getComboModel().getItemCount();
            }
        }
        // getProductType must be non-null because it is read here unconditionally. This runs after
        // showDeliveryDetails, so its deliveryContainer visibility is the one that sticks.
        if (cartModel.getProductType().equalsIgnoreCase("FreeProduct")) {
            removeButtonLayout.setEnabled(false);
            deliveryContainer.setVisibility(GONE);
        } else {
            removeButtonLayout.setEnabled(true);
            deliveryContainer.setVisibility(VISIBLE);

        }

        // The heart state is set last, from isShortlisted, independent of the stock state.
        updateShortlistState(cartModel);
    }

    /**
     * Chooses the delivery text in priority order: appointment product, special-delivery or exempt
     * item, custom-delivery product, then the regular path. The first three hide the delivery
     * ripple, container, divider and shipping charge. Only the regular path shows them and may
     * show a shipping charge.
     */
    private void showDeliveryDetails(com.fc.networkframework.model.CartProductModel cModel) {
        AppLogger.getInstance().info("cmodel in Deleivery Details", cModel.toString());
        // Defaults are applied before branching: estimate row and delivery text visible, tentative
        // label, two lines. The branches override only what differs.
        estimateLayout.setVisibility(VISIBLE);
        deliveryText.setVisibility(VISIBLE);
        deliveryLabelText.setText(R.string.tentative_delivery_cart);
        deliveryText.setMaxLines(2);
        if (cModel.isAppointmentProduct()) {

            AppLogger.getInstance().debug("CartRowView", "beforee" + cModel.getServiceablePincodes());
            shippingChargeLayout.setVisibility(GONE);
            deliveryText.setClickable(false);
            deliveryContainer.setVisibility(GONE);
            deliveryRipple.setVisibility(GONE);
            divider.setVisibility(GONE);
            try {
                // Non-deliverable when the gift details' pincode is missing from the serviceable
                // list, the check isn't skipped, stock is positive and a saved pincode exists. The
                // message names the saved pincode, not the gift pincode. Exceptions, such as null
                // gift details, also show the non-deliverable message.
                if (!(cModel.getServiceablePincodes().contains(cModel.getGiftDetails().getPincode())) && !cModel.isDeliveryCheckSkipped()
                        && (cModel.getCurrentStock() > 0 && !UserPreferences.getInstance(context).getPincode().equals(""))) {
                    /**
                     * Non Deleivrable
                     */

                    AppLogger.getInstance().debug("CartRowView", "Non Deliverable");
                    deliveryText.setText(Html.fromHtml(CommonUtils.getNonDeliverableMessage(UserPreferences.getInstance(context).getPincode())));
                    deliveryLabelText.setText(R.string.tentative_delivery_cart);
                    deliveryText.setVisibility(VISIBLE);
                } else {
                    // A deliverable appointment clears the label and shows the appointment message
                    // instead of a date.
                    deliveryLabelText.setText("");
                    deliveryText.setText(context.getString(R.string.deliverable_message_appointment));
                    deliveryText.setVisibility(VISIBLE);
                }
            } catch (Exception e) {
                deliveryText.setText(Html.fromHtml(CommonUtils.getNonDeliverableMessage(UserPreferences.getInstance(context).getPincode())));
                deliveryLabelText.setText(R.string.tentative_delivery_cart);
                deliveryText.setVisibility(VISIBLE);
            }
        } else if (isSpecialDelivery(cModel) || isExempt(cModel.getProductId(), cModel.getCategoryId(), cModel.getBrandId())) {
            AppLogger.getInstance().debug("CartRowView", "ISGift Certificate");
            shippingChargeLayout.setVisibility(GONE);
            deliveryText.setText(context.getString(R.string.same_day_email_delivery));
            deliveryText.setVisibility(VISIBLE);
            deliveryText.setClickable(false);
            deliveryRipple.setVisibility(GONE);
            deliveryContainer.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else if (CommonUtils.isCustomDeliveryProduct(cModel.getCategoryId(), cModel.getBrandId(), cModel.getProductType())) {
            shippingChargeLayout.setVisibility(GONE);
            // Custom-delivery products show the model's own HTML delivery message over up to six
            // lines.
            deliveryText.setMaxLines(6);
            deliveryText.setText(Html.fromHtml(cModel.getDeliveryMessage()));
            deliveryLabelText.setText(R.string.tentative_delivery_cart);
            deliveryText.setVisibility(VISIBLE);
            deliveryText.setClickable(false);
            deliveryRipple.setVisibility(GONE);
            deliveryContainer.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            deliveryRipple.setVisibility(VISIBLE);
            deliveryContainer.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);

            // Regular path: zero stock clears and hides the delivery text. An empty saved pincode
            // hides it and puts pincode_check_message in the label instead.
            if (cModel.getCurrentStock() == 0) {
                shippingChargeLayout.setVisibility(GONE);
                deliveryText.setText("");
                deliveryText.setVisibility(GONE);
            } else if (UserPreferences.getInstance(context).getPincode().equals("")) {
                shippingChargeLayout.setVisibility(GONE);
                AppLogger.getInstance().debug("CartRowView", "No Pincode Enter for pincode");
                deliveryText.setVisibility(GONE);
                deliveryLabelText.setText(context.getString(R.string.pincode_check_message));
            } else {

                // A positive charge shows "₹ ", the formatted charge and a blue (?) marker,
                // clickable through ShippingChargeClickListener, which holds the charge. A zero or
                // negative charge leaves the text INVISIBLE inside a GONE layout.
                if (cModel.getShippingCharge() > 0) {
                    shippingChargeLayout.setVisibility(VISIBLE);
                    shippingChargeText.setText(Html.fromHtml("₹ " + percentFormat.format(cModel.getShippingCharge()) + " <font color=#2979FF>(?)</font>"));
                    final double charge = cModel.getShippingCharge();
                    shippingChargeText.setOnClickListener(new ShippingChargeClickListener(this, charge));
                    shippingChargeText.setVisibility(VISIBLE);
                } else {
                    shippingChargeText.setVisibility(INVISIBLE);
                    shippingChargeLayout.setVisibility(GONE);
                }

                // Non-deliverable takes priority over any estimate. The flag is parsed with
                // Integer.parseInt, so a non-numeric flag throws NumberFormatException out of
                // setdata. The pincode test always passes here because an empty pincode was
                // handled above; stock > 0 still excludes negative stock.
                if (Integer.parseInt(cModel.getNonDeliverableFlag()) > 0 && !cModel.isDeliveryCheckSkipped()
                        && (cModel.getCurrentStock() > 0 && !UserPreferences.getInstance(context).getPincode().equals(""))) {
                    /**
                     * Non Deleivrable
                     */
                    deliveryText.setText(Html.fromHtml(CommonUtils.getNonDeliverableMessage(UserPreferences.getInstance(context).getPincode())));
                    deliveryLabelText.setText(R.string.tentative_delivery_cart);
                    deliveryText.setVisibility(VISIBLE);
                } else if (cModel.getDeliveryEstimate().isTodayDelivery() && cModel.getDeliveryEstimate().getTodayDeliveryTime() > 0) {
                    /**
                     * today Delivery
                     */
                    deliveryLabelText.setText(context.getString(R.string.estimated_delivery));
                    // Checked before the estimated-date branch, so an item with both a today time
                    // and an estimated time shows the today text.
                    deliveryText.setText(context.getString(R.string.by_today) + " " + cModel.getDeliveryEstimate().getTodayDeliveryText() + " before 12 AM");
                    deliveryText.setVisibility(VISIBLE);
                } else if (cModel.getDeliveryEstimate().isEstimatedDelivery() && cModel.getDeliveryEstimate().getEstimatedDeliveryTime() > 0) {
                    /**
                     *  Estimated delivery
                     */
                    deliveryLabelText.setText(context.getString(R.string.estimated_delivery));
                    deliveryText.setText(context.getString(R.string.by) + " " + cModel.getDeliveryEstimate().getEstimatedDeliveryDate());
                    deliveryText.setVisibility(VISIBLE);
                    // Registers this row as the click listener; the non-deliverable and today
                    // branches do not change the click state.
                    deliveryText.setOnClickListener(this);

                } else {
                    // Fallback when no estimate applies. Combos with zero delivery days show the
                    // non-deliverable message. Otherwise the text is the day count, two spaces and
                    // business_days, so 4 gives "4  " followed by that string.
                    if (cModel.isCombo()) {
                        deliveryLabelText.setText(R.string.tentative_delivery_cart);
                        deliveryText.setClickable(false);
                        deliveryText.setVisibility(VISIBLE);
                        if (cModel.getComboModel().getDeliveryDayCount() == 0) {
                            deliveryText.setText(Html.fromHtml(CommonUtils.getNonDeliverableMessage(UserPreferences.getInstance(context).getPincode())));
                        } else {
                            deliveryText.setText(cModel.getComboModel().getDeliveryDays() + "  " + context.getString(R.string.business_days));
                        }
                    } else {
                        deliveryText.setText(cModel.getDeliveryDays() + "  " + context.getString(R.string.business_days));
                        deliveryLabelText.setText(R.string.tentative_delivery_cart);
                        deliveryText.setVisibility(VISIBLE);
                        deliveryText.setClickable(false);
                    }
                }
            }
        }


    }

    /**
     * The key is the combo id with "99999" appended, or else the product id. Both that key and the
     * key with a second "99999" are checked, so combo 123 checks "12399999" and "1239999999999".
     */
    private void updateShortlistState(com.fc.networkframework.model.CartProductModel cart) {
        db lockerDB;
        lockerDB = new db(context);
        String productId = "";
        if (cart.isCombo()) {
            productId = cart.getComboModel().getComboId() + "99999";
        } else {
            productId = cart.getProductId();
        }

        AppLogger.getInstance().debug("CartRowView", "productId short:" + productId);
        if (lockerDB.isShortlisted(productId) || lockerDB.isShortlisted(productId + "99999")) {
            AppLogger.getInstance().debug("CartRowView", "Shortlisted");
            shortlistButton.setLiked(true);
        } else {

            shortlistButton.setLiked(false);
        }


    }


    private boolean isSpecialDelivery(com.fc.networkframework.model.CartProductModel model) {
        // Integer.parseInt runs only for category 114 with a brand other than 999999 and 888888,
        // so only then must the id be numeric; otherwise NumberFormatException reaches the caller.
        // Category 114, brand 5 and id "42" gives true; brand 888888 gives false.
        if (model.getCategoryId() == 114 && (model.getBrandId() != 999999 && model.getBrandId() != 888888 && Integer.parseInt(model.getProductId()) != 900000915)) {
            return true;
        } else {
            return false;
        }

    }



    @Override
    public void showUnliked(){
        shortlistButton.setLiked(false);
    }

    @Override
    public void showLiked() {
        shortlistButton.setLiked(true);
    }



    /**
     * Builds a removal request from the bound item. Combos send the combo id with "99999" appended
     * unless it already ends that way ("123" becomes "12399999", "499999" stays), plus combo
     * prices and type. Other items send their own id, prices and type. Both kinds record the ids,
     * source, and "Cart"/"CartRowView" as page and view.
     */
    @Override
    public void unLiked(LikeButton likeButton) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(likeButton.getWindowToken(), 0);

        ShortlistRequest request = new ShortlistRequest();
        request.setProductInfo(cartModel.getProductInfo());
        request.setProductName(cartModel.getProductName());
        request.setMrp(String.valueOf(cartModel.getMrp()));

        if (cartModel.isCombo()) {
            request.setCombo(true);
            if (!cartModel.getComboModel().getComboId().endsWith("99999")) {
                request.setProductId(cartModel.getComboModel().getComboId() + "99999");
            } else {
                request.setProductId(cartModel.getComboModel().getComboId());
            }
            request.setListPrice(String.valueOf(cartModel.getComboModel().getListPrice()));
            request.setSellingPrice(String.valueOf(cartModel.getComboModel().getSellingPrice()));
            request.setProductType(cartModel.getComboModel().getProductType());

        } else {
            request.setProductId(cartModel.getProductId());
            request.setListPrice(String.valueOf(cartModel.getListPrice()));
            request.setSellingPrice(String.valueOf(cartModel.getSellingPrice()));
            request.setProductType(cartModel.getProductType());

        }
        request.setSubCategoryId("" + cartModel.getSubCategoryId());
        request.setCategoryId("" + cartModel.getCategoryId());
        request.setBrandId("" + cartModel.getBrandId());
        request.setSourceId("" + cartModel.getSourceId());
        request.setSourceType("" + cartModel.getSourceType());
        request.setPageName("Cart");
        request.setViewName("CartRowView");
        request.setRemove(true);

        ShortlistManager.getInstance().removeFromShortlist(context, request, false, CartRowView.this, true);
    }

    /**
     * Builds the same request as unLiked, with setRemove(false), and adds it to the shortlist. Unlike unLiked,
     * it does not hide the soft keyboard first.
     */
    @Override
    public void liked(LikeButton likeButton) {
        ShortlistRequest request = new ShortlistRequest();
        request.setProductInfo(cartModel.getProductInfo());
        request.setProductName(cartModel.getProductName());
        request.setMrp(String.valueOf(cartModel.getMrp()));

        if (cartModel.isCombo()) {
            request.setCombo(true);
            if (!cartModel.getComboModel().getComboId().endsWith("99999")) {
                request.setProductId(cartModel.getComboModel().getComboId() + "99999");
            } else {
                request.setProductId(cartModel.getComboModel().getComboId());
            }
            request.setListPrice(String.valueOf(cartModel.getComboModel().getListPrice()));
            request.setSellingPrice(String.valueOf(cartModel.getComboModel().getSellingPrice()));
            request.setProductType(cartModel.getComboModel().getProductType());

        } else {
            request.setProductId(cartModel.getProductId());
            request.setListPrice(String.valueOf(cartModel.getListPrice()));
            request.setSellingPrice(String.valueOf(cartModel.getSellingPrice()));
            request.setProductType(cartModel.getProductType());
        }
        request.setSubCategoryId("" + cartModel.getSubCategoryId());
        request.setCategoryId("" + cartModel.getCategoryId());
        request.setBrandId("" + cartModel.getBrandId());
        request.setSourceId("" + cartModel.getSourceId());
        request.setSourceType("" + cartModel.getSourceType());
        request.setPageName("Cart");
        request.setViewName("CartRowView");
        request.setRemove(false);
        ShortlistManager.getInstance().addToShortlist(context, request, false, CartRowView.this, true);
    }

    @Override
    public void onRequestFinished() {

    }

    private boolean isExempt(String productId, int category, int brand) {
        // True only for category 114 with brand 999999, whatever the product id.
        if (category == 114 && brand == 999999) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Takes a string resource id, not text, and shows it with Toast.LENGTH_SHORT.
     */
    private void showToast(int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Implemented by the host to hear about cart changes; onItemUpdated is the only caller of
     * onCartAction here.
     */
    public interface CartListener {
        public void onCartAction();
    }
}
