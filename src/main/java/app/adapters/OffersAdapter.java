/*
 * BaseAdapter for subscription offers. Each row shows a numbered title and up to three optional
 * sections, each hidden when its text is blank. For each row it builds a ProductModel of type
 * "Product_Type_GSO" from the offer and the stored brand title. The row's subscribe button,
 * debounced for two seconds, logs an event. A logged-in user gets the combo added to the cart
 * remotely. A guest gets a local cart row, a product dialog and a count request through
 * RecordCountTask, whose count is passed to OnOfferSelectedListener.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clicks.DebouncedClickListener;
import app.config4.UserProfileManager;
import app.model4.AcSvgOfrSubDetailsModel;
import app.task.RecordCountTask;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.AlertUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;

import shopping.CartDataDb;
import shopping.ProductModel;
import storage.CartDao;

import java.util.ArrayList;

public class OffersAdapter extends BaseAdapter {

    Context context;
    ArrayList offers;
    Activity activity;
    private CartDao session;
    private OnOfferSelectedListener selectionListener;
    private String sourceTag;

    /**
     * These are overwritten on each getView call, so they refer only to the row bound most
     * recently. Listeners rely on captured locals instead.
     */
    TextView titleView, descriptionView, priceView, stockView, discountView;
    Button subscribeButton;
    LinearLayout descriptionContainer, priceContainer, stockContainer, discountContainer;

    public OffersAdapter(Activity act, Context context, ArrayList offers, CartDao dao, OnOfferSelectedListener listener, String tag) {
        this.context = context;
        this.offers = offers;
        session = dao;
        activity = act;
        selectionListener = listener;
        sourceTag = tag;
    }

    @Override
    public AcSvgOfrSubDetailsModel getItem(int position) {
        return (AcSvgOfrSubDetailsModel) offers.get(position);
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the model's hash code, not its position.
        return ((AcSvgOfrSubDetailsModel) offers.get(position)).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            rowView = View.inflate(context, R.layout.ac_lv_svg_offers_item, null);
        }

        final AcSvgOfrSubDetailsModel offerDetails = getItem(position);

        subscribeButton = (Button) rowView.findViewById(R.id.ac_lv_svg_offers_item_btn_subscribe);
        titleView = (TextView) rowView.findViewById(R.id.tvTitle);
        descriptionView = (TextView) rowView.findViewById(R.id.ac_lv_svg_offers_item_tv_description);
        priceView = (TextView) rowView.findViewById(R.id.ac_lv_svg_offers_item_tv_discount);
        stockView = (TextView) rowView.findViewById(R.id.ac_lv_svg_offers_item_tv_productId);
        discountView = (TextView) rowView.findViewById(R.id.tvNote);
        descriptionContainer = (LinearLayout) rowView.findViewById(R.id.ac_lv_svg_offers_item_description_container);
        priceContainer = (LinearLayout) rowView.findViewById(R.id.ac_lv_svg_offers_item_price_container);
        stockContainer = (LinearLayout) rowView.findViewById(R.id.ac_lv_svg_offers_item_stock_container);
        discountContainer = (LinearLayout) rowView.findViewById(R.id.ac_lv_svg_offers_item_discount_container);

        // Positions are shown 1-based: position 0 gives "Offer 1: " followed by the offer text.
        titleView.setText("Offer " + (position + 1) + ": " + offerDetails.getOffer());

        // Trimming first means whitespace-only values also hide their section.
        if (offerDetails.getPayAmount() == null || offerDetails.getPayAmount().trim().length() <= 0) {
            descriptionContainer.setVisibility(View.GONE);
        } else {
            descriptionView.setText(offerDetails.getPayAmount());
            descriptionContainer.setVisibility(View.VISIBLE);
        }

        if (offerDetails.getMinDiscount() == null || offerDetails.getMinDiscount().trim().length() <= 0) {
            priceContainer.setVisibility(View.GONE);
        } else {
            priceView.setText(offerDetails.getMinDiscount());
            priceContainer.setVisibility(View.VISIBLE);
        }

        if (offerDetails.getValidFor() == null || offerDetails.getValidFor().trim().length() <= 0) {
            discountContainer.setVisibility(View.GONE);
        } else {
            discountView.setText(offerDetails.getValidFor());
            discountContainer.setVisibility(View.VISIBLE);
        }

        // The brand title comes from the "my_prefs" preferences. If it is missing, the product
        // name starts with " - ".
        SharedPreferences sp = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        String brandTitle = sp.getString("brandTitle", "");
        // Drops commas, then the first three characters: "xx 1,299" gives "1299". A missing or
        // shorter value gives an empty string.
        String minMrp = offerDetails.getMinMrp() == null ? "" : offerDetails.getMinMrp().replaceAll(",", "").trim();
        minMrp = minMrp.length() > 3 ? minMrp.substring(3) : "";
        // A missing pay amount gives an empty string. Commas and spaces
        // are removed, so "1, 099" gives "1099".
        String payAmount = offerDetails.getPayAmount() == null ? "" : offerDetails.getPayAmount().replaceAll(",", "").replaceAll(" ", "").trim();
        // Keeps the leading digits, so "25% off" gives "25" and "5% off" gives "5". A missing
        // discount gives an empty string.
        String minDiscount = offerDetails.getMinDiscount() == null ? "" : offerDetails.getMinDiscount().trim().replaceFirst("(?s)^(\\d*).*$", "$1");

        // The product name joins the brand title and the offer text with " - ". The cleaned mrp
        // and discount strings built above are the values the click handler later reads back
        // through getMrp and getDiscount.
        final ProductModel product = new ProductModel(offerDetails.getProductId(), brandTitle + " - " + offerDetails.getOffer(),
                "", minMrp, minDiscount, false, null, false);

        product.setProductType("Product_Type_GSO");
        product.setGsoValidForMonths(offerDetails.getValidFor());
        product.setGsoYouPay(payAmount);


        // Taps within 2000 ms of an accepted tap are ignored, which limits repeated cart writes.
        DebouncedClickListener clickListener = new DebouncedClickListener(2000L){
            @Override
            public void onDebouncedClick(View view) {
                // Without a network connection, nothing is logged or stored and only the network
                // error is shown.
                if (eltalia.commonlibrary.app.utils.AppUtils.isNetworkConnected(context)) {
                    // Example: mrp 1299 and discount 25 save 324.75, leaving 974.25, which is
                    // logged as "₹ 974". An empty mrp or discount counts as 0.
                    double pdpMrp = product.getMrp().isEmpty() ? 0 : Double.parseDouble(product.getMrp());
                    String discount = product.getDiscount();
                    double pdpDiscount = discount.isEmpty() ? 0 : Double.parseDouble(discount);

                    double amountSaved = pdpDiscount / 100.0 * pdpMrp;
                    double pdpSalePrice = pdpMrp - amountSaved;

                    String price = "\u20b9 " + Math.round(pdpSalePrice);

                    // The label carries the product id followed by empty category, sub-category
                    // and brand fields, and the value carries the computed price.
                    AnalyticsUtils.sendEvent("gso_subscribe", offerDetails.getProductId() + "|Cat-|Scat-|Bd-", "price-" + price, null, getSourceTag(OffersAdapter.this));
                    // Logged-in users go through the remote combo add. Only the guest branch below
                    // shows the dialog and requests a count.
                    if (UserProfileManager.getInstance(context).isLoggedIn()) {
                        AppUtils.addComboToCart(activity, product,
                                UserProfileManager.getInstance(OffersAdapter.this.context).getMail(),
                                UserProfileManager.getInstance(OffersAdapter.this.context).getAuth(),
                                offerDetails.getProductId(), "add", 1, false, (Activity) OffersAdapter.this.context, getSession(OffersAdapter.this));
                    } else {
                        // The guest cart row starts at quantity "1" with notes "0".
                        CartDataDb bean = new CartDataDb();
                        bean.setProductId(offerDetails.getProductId());
                        bean.setProductQuantity("1");
                        bean.setNotes("0");

                        // If the product is already in the local cart, the stored quantity is
                        // parsed and raised by one, so "2" becomes "3". A non-numeric stored
                        // quantity would throw here.
                        if (getSession(OffersAdapter.this).getProductIds().contains(offerDetails.getProductId())) {
                            getSession(OffersAdapter.this).getProductQuantity(offerDetails.getProductId());
                            bean.setProductQuantity(Integer.parseInt(getSession(OffersAdapter.this).getProductQuantity(offerDetails.getProductId())) + 1 + "");
                            getSession(OffersAdapter.this).updateCartItemByProductId(bean);
                        } else {
                            getSession(OffersAdapter.this).insertCartItem(bean);
                        }

                        DialogUtils dUtils = new DialogUtils();
                        ArrayList<ProductModel> prdArray = null;
                        dUtils.showProductDetailDialog(activity, product, null);
                        // Runs after the local cart write, so the summary built in
                        // submitOfferRequest includes this product.
                        onSubscribeRequested(offerDetails.getProductId());
                    }
                } else {
                    AlertUtils.showNetworkError(context);
                }
            }
        };
        subscribeButton.setOnClickListener(clickListener);

        return rowView;
    }

    private void onSubscribeRequested(String productId) {
        submitOfferRequest(productId);
    }

    /**
     * The parameter order is fixed: an empty string, the payment summary of all non-login cart
     * items, "0", "fromDbResponse", then the product id.
     */
    private void submitOfferRequest(String productId) {
        ArrayList params = new ArrayList();
        params.add("");
        params.add(AppUtils.buildPaymentSummary(session.getAllNonLoginCartItems()));
        params.add("0");
        params.add("fromDbResponse");
        params.add(productId);

        BackgroundExecutor.getInstance().execute(new RecordCountTask(new RecordCountTask.CountCallback() {
            @Override
            public void onCount(int count) {
                // The counted value goes to the listener as its position argument.
                getListener(OffersAdapter.this).onItemSelected(count);
            }
        }, params));
    }

    public interface OnOfferSelectedListener {
        public void onItemSelected(int position);
    }

    /**
     * Static accessors let the anonymous listeners reach private fields through the adapter
     * instance.
     */
    static CartDao getSession(OffersAdapter adpt) {
        return adpt.session;
    }

    static OnOfferSelectedListener getListener(OffersAdapter adpt) {
        return adpt.selectionListener;
    }

    static String getSourceTag(OffersAdapter adpt) {
        return adpt.sourceTag;
    }
}
