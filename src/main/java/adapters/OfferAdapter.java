/*
 * Flattens a TreeMap of offer rows, in the map's key order, into a list of Item records and
 * renders them in a RecyclerView with one extra footer position after the last item. refreshRows
 * rebuilds that list together with the index tables it shares with the holders: the strip's offer
 * positions and the positions of four-row items with and without a title. Binding dispatches on
 * each Item's type to a helper that fills the RecyclerOfferzoneMainHolder, while taps and data
 * changes go out through the two listeners. Countdown texts subtract OfferZoneActivity's shared
 * elapsed time from each offer's remaining time.
 */
package adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.UserProfileManager;
import app.listener2.StatusListener;
import fc.admin.fcexpressadmin.BannerHelper;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.OfferZoneActivity;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.viewholder.RecyclerOfferzoneMainHolder;
import helpers.TimeFormatter;
import listeners.OfferActionListener;
import listeners.OfferClickListener;
import models.Offer;
import models.OfferGroup;
import models.OfferRowData;
import models.OfferRowKey;

/**
 * The offer zone's list: its rows in page order, each laid out as one item a view type of
 * RecyclerOfferzoneMainHolder (0 rotating banners, 1 a banner that counts down, 2 the strip's section tabs, 3 a
 * free-height banner, 4 a four-row banner, 6 a banner without countdown), then the footer (5: the offer mails, the
 * terms and the page's offer). The titled strip lists its sections in their current order, each section's title
 * over its first offer.
 */
public class OfferAdapter extends RecyclerView.Adapter<RecyclerOfferzoneMainHolder> {

    private static final String TAG = "OfferAdapter";
    private static final String ENDED = "<font color=#8b8b8b>This Offer has </font> <font color=#f83333>ENDED</font>";
    private static final String SOLD = "<font color=#8b8b8b>This Offer is </font> <font color=#f83333>SOLD OUT</font>";

    /** One item of the list: its view type, what it shows, and whether it opens a titled section. */
    public static class Item {
        final int type;
        final Object data;
        final boolean first;

        Item(int type, Object data, boolean first) {
            this.type = type;
            this.data = data;
            this.first = first;
        }
    }

    /**
     * Read only in refreshRows; iteration follows the TreeMap's key ordering, which fixes the
     * order of the items.
     */
    private final TreeMap rows;
    private final ArrayList stripTitles;
    private final OfferActionListener actionListener;
    private final OfferClickListener clickListener;
    /**
     * Laid out only by refreshRows; the footer is not in this list, so its adapter position equals
     * items.size().
     */
    private final ArrayList<Item> items = new ArrayList<>();
    /** The positions of the titled strip's offers, which a tab moves. */
    public final ArrayList<Integer> positions = new ArrayList<>();
    /**
     * Item indices of four-row banners inside the titled strip and outside it; the four-row view
     * of every type-4 item receives both lists when bound.
     */
    private final ArrayList<Integer> titledFourRows = new ArrayList<>();
    private final ArrayList<Integer> untitledFourRows = new ArrayList<>();
    private ArrayList offerGroups;

    public OfferAdapter(TreeMap rows, ArrayList stripTitles, OfferActionListener actionListener, OfferClickListener clickListener) {
        this.rows = rows;
        this.stripTitles = stripTitles;
        this.actionListener = actionListener;
        this.clickListener = clickListener;
        // Items are built at construction, so actionListener must already be non-null here because
        // refreshRows calls it at the end.
        refreshRows();
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    /** The page's heading: the footer shows its terms and offer links. */
    public void setOfferGroups(ArrayList offerGroups) {
        this.offerGroups = offerGroups;
        // The footer sits at position items.size(), so only that row is rebound to pick up the new
        // groups.
        notifyItemChanged(items.size());
    }

    /** Lays the items out again from the rows (after a section moved to the front). */
    public void refreshRows() {
        items.clear();
        positions.clear();
        titledFourRows.clear();
        untitledFourRows.clear();
        for (Object entry : rows.entrySet()) {
            String rowType = ((OfferRowKey) ((Map.Entry) entry).getKey()).getRowType();
            OfferRowData data = (OfferRowData) ((Map.Entry) entry).getValue();
            // Row types are matched without case; a type matching none of the four names adds no
            // item.
            if (rowType.equalsIgnoreCase("One Rotating Banners")) {
                items.add(new Item(0, data, false));
            } else if (rowType.equalsIgnoreCase("Free Height Banner")) {
                items.add(new Item(3, data.getBanner(), false));
            } else if (rowType.equalsIgnoreCase("NoTitle")) {
                for (Object offer : data.getBanners()) {
                    addOffer((Offer) offer, false, untitledFourRows);
                }
            } else if (rowType.equalsIgnoreCase("StripListView Banners")) {
                items.add(new Item(2, stripTitles, false));
                for (Object section : data.getStrips()) {
                    boolean first = true;
                    // Each section is a TreeMap whose first value is that section's offer list;
                    // the first offer of each section is flagged so its title and divider show.
                    for (Object offer : (ArrayList) ((TreeMap) section).values().iterator().next()) {
                        // Recorded before addOffer appends, so the entry is exactly the index of
                        // the offer's item; e.g. with a rotating banner at 0 and the tabs at 1,
                        // the strip's first offer is recorded as 2.
                        positions.add(items.size());
                        addOffer((Offer) offer, first, titledFourRows);
                        first = false;
                    }
                }
            }
        }
        actionListener.onDataRefreshed();
    }

    /**
     * An offer with children becomes one four-row item holding the children list, and its index
     * goes into the given table; otherwise it is type 1 when it has a timer and type 6 when it has
     * none.
     */
    private void addOffer(Offer offer, boolean first, ArrayList<Integer> fourRows) {
        if (offer.getChildren() != null) {
            fourRows.add(items.size());
            items.add(new Item(4, offer.getChildren(), first));
        } else {
            items.add(new Item(offer.hasTimer() ? 1 : 6, offer, first));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the items for the footer, so the count is at least 1 even with no rows.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? 5 : items.get(position).type;
    }

    @Override
    public RecyclerOfferzoneMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offerzone_main_item, parent, false);
        return new RecyclerOfferzoneMainHolder(parent.getContext(), view, viewType, actionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerOfferzoneMainHolder holder, int position) {
        // Set before the footer check so every holder, the footer included, carries its adapter
        // position.
        holder.blockPosition = position;
        if (position == items.size()) {
            bindFooter(holder);
            return;
        }
        Item item = items.get(position);
        switch (item.type) {
            case 0:
                bindRotating(holder, (OfferRowData) item.data);
                break;
            case 2:
                holder.slidingTabStrip.setTabs((ArrayList<String>) item.data, clickListener);
                break;
            case 3:
                bindFreeHeight(holder, (Offer) item.data);
                break;
            case 4:
                holder.fourRowView.setPosArray(titledFourRows);
                holder.fourRowView.setPosArrayForNoTitleBanners(untitledFourRows);
                holder.fourRowView.setOffers((ArrayList) item.data, position);
                break;
            // Types 1 and 6 both land here; bindBanner shows or hides the countdown from the offer
            // itself.
            default:
                bindBanner(holder, (Offer) item.data, item.first);
        }
    }

    /**
     * Builds a new BannerHelper on every bind to page the row's images; its onProgress reports the
     * shown page's trimmed product URL to the action listener, and the other callbacks do nothing.
     */
    private void bindRotating(RecyclerOfferzoneMainHolder holder, final OfferRowData data) {
        holder.offerViewModel = data;
        ArrayList<String> images = new ArrayList<>();
        for (Object offer : data.getItems()) {
            images.add(((Offer) offer).getImageUrl());
        }
        new BannerHelper(holder.itemView.getContext(), null, holder.offerViewPager, images, true, new StatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onRetry() {
            }

            @Override
            public void onProgress(int page) {
                actionListener.onProductUrlReceived(((Offer) data.getItems().get(page)).getProductUrl().trim());
            }
        }, BannerHelper.BannerHelperFromScreen.OFFER_ZONE_BANNER, 0);
        // Restores the page kept in the row data without animating, then links the page indicator
        // to the pager.
        holder.offerViewPager.setCurrentItem(data.getCurrentPosition(), false);
        holder.pageIndicator.setViewPager(holder.offerViewPager);
        // The flag lives on the holder, so the auto-scroll receiver is registered once per holder,
        // not once per bind.
        if (!holder.autoScrollRegistered) {
            holder.registerAutoScrollReceiver();
            holder.autoScrollRegistered = true;
        }
        // The countdown follows the page currently shown, visible only while that offer has a
        // timer and has not expired.
        Offer shown = (Offer) data.getItems().get(data.getCurrentPosition());
        holder.countdownLayout.setVisibility(shown.hasTimer() && !shown.isExpired() ? View.VISIBLE : View.GONE);
        // Remaining time minus the shared elapsed time: an offer with 90000 ms left after 30000 ms
        // elapsed passes 60000 to formatTime.
        holder.countdownTimerView.setText(TimeFormatter.formatTime(shown.getRemainingTime() - OfferZoneActivity.elapsedTimeMillis));
    }

    /**
     * A tap on the image sends the offer's trimmed product URL to the action listener; the
     * reminder timer shows only for a timed offer that has not expired.
     */
    private void bindFreeHeight(RecyclerOfferzoneMainHolder holder, final Offer offer) {
        holder.oneRotatingOffer = offer;
        ImageLoader.loadImage(holder.itemView.getContext(), offer.getImageUrl(), holder.freeHeightOfferImage, R.drawable.place_holder_banner, TrackingScreen.OTHER, TAG);
        holder.freeHeightOfferImage.setOnClickListener(v -> actionListener.onProductUrlReceived(offer.getProductUrl().trim()));
        holder.reminderTimerLayout.setVisibility(offer.hasTimer() && !offer.isExpired() ? View.VISIBLE : View.GONE);
        holder.freeHeightTimer.setText(TimeFormatter.formatTime(offer.getRemainingTime() - OfferZoneActivity.elapsedTimeMillis));
    }

    /** A two- or three-row banner: its card, then what it says (sold out, its description, ended) or its coupon, reminder and countdown. */
    private void bindBanner(RecyclerOfferzoneMainHolder holder, final Offer offer, boolean first) {
        final Context context = holder.itemView.getContext();
        holder.oneRotatingOffer = offer;
        holder.stripTitle.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.viewHorizLine.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.stripTitle.setText(offer.getTitle());
        holder.headerText.setText(Html.fromHtml(offer.getName()));
        // A nonblank video URL swaps the image for a video thumbnail whose tap opens the video;
        // otherwise the banner image loads and its tap reports the product URL.
        boolean video = offer.getVideoUrl().trim().length() > 0;
        holder.youtubePlayLayout.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.offerImageLayout.setVisibility(video ? View.GONE : View.VISIBLE);
        if (video) {
            ImageLoader.loadImage(context, AppUtils.getVideoThumbnailUrl(offer.getVideoUrl()), holder.videoThumbnail, R.color.black, TrackingScreen.OTHER, TAG);
            holder.youtubePlayLayout.setOnClickListener(v -> AppActionUtils.openYoutubeVideo(context, offer.getVideoUrl().trim()));
        } else {
            ImageLoader.loadImage(context, offer.getImageUrl(), holder.bannerImage, R.drawable.place_holder_banner, TrackingScreen.OTHER, TAG);
            holder.bannerImage.setOnClickListener(v -> actionListener.onProductUrlReceived(offer.getProductUrl().trim()));
        }
        // Picks one message in priority order: sold out, then a nonblank description, then ended,
        // else empty; e.g. a sold offer with a description still shows the sold-out text.
        String message = offer.isOfferSold() ? SOLD : offer.getDescription().trim().length() > 0 ? offer.getDescription()
                : offer.isExpired() ? ENDED : "";
        holder.descriptionText.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        holder.descriptionText.setText(Html.fromHtml(message));
        // Coupon, reminder and countdown appear only when no message was chosen, so a sold,
        // described or ended offer hides all three.
        boolean running = message.isEmpty();
        // A nonblank coupon code is wrapped in the coloured HTML label; without one the offer's
        // coupon text is used as it is.
        String coupon = offer.getCouponCode().trim().length() > 0
                ? "<font color=#8b8b8b>Use Coupon: </font><font color=#333333>" + offer.getCouponCode() + "</font>" : offer.getCouponText();
        boolean showCoupon = running && coupon.trim().length() > 0;
        boolean showReminder = running && offer.isSetReminder();
        boolean showTimer = running && offer.hasTimer();
        holder.couponCodeText.setVisibility(showCoupon ? View.VISIBLE : View.GONE);
        holder.couponCodeText.setText(Html.fromHtml(coupon));
        holder.setReminderLayout.setVisibility(showReminder ? View.VISIBLE : View.GONE);
        holder.setReminderText.setOnClickListener(v -> actionListener.onOfferTitleReceived(offer.getName(), offer.getOfferId()));
        holder.timerLayout.setVisibility(showTimer ? View.VISIBLE : View.GONE);
        holder.timeLeftText.setText(TimeFormatter.formatTime(offer.getRemainingTime() - OfferZoneActivity.elapsedTimeMillis));
        // Dividers sit only between visible parts: with coupon and timer but no reminder,
        // verticalLine1 shows and verticalLine2 stays hidden.
        holder.verticalLine1.setVisibility(showCoupon && (showReminder || showTimer) ? View.VISIBLE : View.GONE);
        holder.verticalLine2.setVisibility(showReminder && showTimer ? View.VISIBLE : View.GONE);
        holder.bottomOptionLayout.setVisibility(showCoupon || showReminder || showTimer ? View.VISIBLE : View.GONE);
        // Sharing shows only with a nonblank share URL on an offer that is neither sold nor
        // expired.
        holder.shareButton.setVisibility(offer.getShareUrl().trim().length() > 0 && !offer.isOfferSold() && !offer.isExpired() ? View.VISIBLE : View.GONE);
        holder.shareButton.setOnClickListener(v -> actionListener.onShareClick(offer));
    }

    /** The offer mails' subscription (the signed-in user's address filled in), the terms and the page's offer. */
    private void bindFooter(RecyclerOfferzoneMainHolder holder) {
        // Only the first group is used; with no groups, whether null or empty, the footer is
        // hidden and nothing else is bound.
        final OfferGroup group = offerGroups == null || offerGroups.isEmpty() ? null : (OfferGroup) offerGroups.get(0);
        holder.footerLayout.setVisibility(group == null ? View.GONE : View.VISIBLE);
        if (group == null) {
            return;
        }
        holder.emailInput.setText(UserProfileManager.getInstance(holder.itemView.getContext()).getMail());
        // The terms link shows only for a nonblank terms URL and the offer link only for a
        // positive moid; both report through the click listener.
        holder.termsLayout.setVisibility(group.getTermsUrl().trim().length() > 0 ? View.VISIBLE : View.GONE);
        holder.termsTextView.setOnClickListener(v -> clickListener.onTermsClick(group.getTermsUrl()));
        holder.moidLayout.setVisibility(group.getMoid() > 0 ? View.VISIBLE : View.GONE);
        holder.moidTextView.setOnClickListener(v -> clickListener.openOfferDetail(group.getMoid()));
    }
}
