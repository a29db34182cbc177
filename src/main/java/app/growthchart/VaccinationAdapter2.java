/*
 * Drives the vaccination and growth landing list. It turns a list of VaccinationSummaryModel
 * entries into child summary cards, article cards and a trailing footer. getItemCount and
 * getItemViewType choose the rows from the host fragment's userDetails and the first item;
 * onCreateViewHolder inflates one of three holders for the chosen type code, and onBindViewHolder
 * fills it. A child card shows one child at a time, and the horizontal child strip or
 * setSelectedPosition changes selectedPosition and redraws that card through bindChildCard. Taps
 * on a card go through ItemClickListener, which launches vaccination detail, growth chart, profile
 * or growth-log screens, and a saved growth entry asks the host fragment to reload that child.
 */
package app.growthchart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.MoengageTracker;
import app.config4.CommunityUrls;
import app.config4.ReminderFilter;
import app.dfp.banner.DfpBannerView;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.app.community.CommunityParentingTabMenusLandingActivity;
import eltalia.parenting.app.community.CommunityVaccinationFragment2;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.GrowthLogDialog;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.vaccination.ArticleModel;
import eltalia.parenting.network.model.vaccination.GrowthDetailModel;
import eltalia.parenting.network.model.vaccination.VaccinationSummaryModel;
import eltalia.parenting.network.model.vaccination.VaccinationUpcomingsModel;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Uses the raw RecyclerView.Adapter type, so binding checks holders with instanceof and casts
 * every item to VaccinationSummaryModel. The fragment passed as bannerHost is also assigned to
 * actionListener, so its class must implement ItemActionListener for this to compile.
 */
public class VaccinationAdapter2 extends RecyclerView.Adapter {

    /**
     * Passed with every ImageLoader call made from this adapter.
     */
    private final String logTag = "AdapterVaccinationWithLogin";

    /**
     * Backing list of VaccinationSummaryModel objects, held raw and cast on each read. Child
     * entries and article entries share it and are told apart by isArticle().
     */
    private ArrayList items;
    OnItemClickListener listener;
    /**
     * Source of userDetails for row counting and binding, and target of loadChildData and
     * scrollToPositionOnLoad after growth-log actions.
     */
    CommunityVaccinationFragment2 bannerHost;
    ItemActionListener actionListener;
    /**
     * Background colors for article image placeholders. onBindViewHolder indexes this with
     * random.nextInt(15), so the resource array needs at least 15 entries.
     */
    int[] placeholderColors;
    Random random;
    /**
     * Set and read within the same article bind; it carries nothing between binds.
     */
    private int colorIndex;
    /**
     * Set by enableReleaseOnDetach. While it is false, onViewDetachedFromWindow leaves every
     * holder's listeners in place.
     */
    private boolean releaseOnDetach = false;

    Context context;
    /**
     * Index into items of the child shown on the child card. 0 is the first child, and at 0 the
     * extra rebind at the end of the child branch of onBindViewHolder is skipped.
     */
    int selectedPosition = 0;
    /**
     * Handed to each banner view created while a child card is bound. It is read at bind time, so
     * a value assigned before a bind is the one that bind uses.
     */
    public String adUnitPath = "/YOUR_NETWORK_CODE/App_Vaccination_Tracker";
    /**
     * Static, so it is shared by every adapter instance. Each ItemClickListener constructor
     * overwrites it with its summary's child id, so after binding it holds the id from the most
     * recently bound card, not the last tapped one.
     */
    public static String selectedChildId;

    /**
     * Screen width in pixels, read once in the constructor and used to size article images.
     */
    int screenWidth;

    /**
     * Callbacks for taps on article cards. Each receives the value of getAdapterPosition() from
     * ArticleViewHolder.onClick, and the host fragment is the implementation.
     */
    public interface ItemActionListener {
        void onDetailsClick(int position);

        void onShare(int position);

        void onArticleClick(int position);

        void onLikeClick(int position);
    }

    /**
     * Adapter-level but reassigned by every ChildViewHolder constructor with a new vertical
     * LinearLayoutManager for that holder's upcoming list, so it refers to the manager of the most
     * recently created holder.
     */
    RecyclerView.LayoutManager layoutManager;

    /**
     * Needs a usable context: resources are read here for the placeholder colors and the screen
     * width, and later for every string. bannerHost doubles as the data host and as the
     * ItemActionListener for article taps.
     */
    public VaccinationAdapter2(ArrayList items, Context context,
                               CommunityVaccinationFragment2 bannerHost, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.bannerHost = bannerHost;
        this.actionListener = bannerHost;

        random = new Random();
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Today's date on the device clock as a two-digit day, a three-letter month and a four-digit
     * year. Locale.US keeps the month names in English whatever the device language is. Both
     * growth-log dialogs receive this as the entry date.
     */
    private String formatToday() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        return df.format(c.getTime());
    }

    /**
     * Rebinds an existing child card to the entry at position without reloading the banner or
     * rebuilding the child strip. The strip's tap callback and the selection replay at the end of
     * onBindViewHolder call it. Its steps match the per-child part of onBindViewHolder's child
     * branch, so a change to how a child card looks has to be made in both places.
     */
    private void bindChildCard(ChildViewHolder holder, int position) {
        holder.babyImage.setVisibility(View.VISIBLE);

        VaccinationSummaryModel summary;
        // without children while trying to conceive, row 0 is the placeholder card, so items are shifted by one
        if (bannerHost.userDetails.getPersonalDetails().isTryingToConceive() &&
                bannerHost.userDetails.getChildDetailsList().size() == 0) {
            // Example: position 1 reads items[0], and position 2 reads items[1].
            position--;
            summary = (VaccinationSummaryModel) items.get(position);
        } else {
            summary = (VaccinationSummaryModel) items.get(position);
        }

        ChildDetailsModel2 childDetailsModel = summary.getChildDetailsModel();
        // Built before the visibility branches, so the name and photo area opens the profile even
        // for an expected child. Building it also overwrites selectedChildId.
        ItemClickListener itemClickListener = new ItemClickListener(summary,
                childDetailsModel.getDateOfBirth(), position);

        holder.nameImageLayout.setOnClickListener(itemClickListener);

        // A non-blank photo URL is loaded with a gender-matched placeholder. A null or blank URL
        // shows that same drawable directly. Gender is matched against the boy and girl string
        // resources ignoring case and surrounding spaces, and any other value falls back to the
        // default user drawable.
        if (childDetailsModel.getChildPhoto() != null && childDetailsModel.getChildPhoto().trim().length() > 0) {
            if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                ImageLoader.loadImage(context, childDetailsModel.getChildPhoto(), holder.babyImage,
                        DrawableIds.ic_boy_community, TrackingScreen.OTHER, logTag);
            } else if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                ImageLoader.loadImage(context, childDetailsModel.getChildPhoto(), holder.babyImage,
                        DrawableIds.ic_girl_community, TrackingScreen.OTHER, logTag);
            } else {
                ImageLoader.loadImage(context, childDetailsModel.getChildPhoto(), holder.babyImage,
                        DrawableIds.community_profile_default_user, TrackingScreen.OTHER, logTag);
            }
        } else {
            if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                holder.babyImage.setImageResource(DrawableIds.ic_boy_community);
            } else if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                holder.babyImage.setImageResource(DrawableIds.ic_girl_community);
            } else {
                holder.babyImage.setImageResource(DrawableIds.community_profile_default_user);
            }
        }

        // An expected child shows the expected-baby label and a due-on line built from the date of
        // birth. The trackers and the child strip are hidden, and the expected message and tracker
        // buttons are shown.
        if (childDetailsModel.isExpected()) {
            holder.childName.setText(context.getString(StringIds.expectedBaby));
            holder.childAge.setText(context.getString(StringIds.dueOn) + " " + summary.getChildDetailsModel().getDateOfBirth());
            holder.trackerLayout.setVisibility(View.GONE);
            holder.growthTrackerLayout.setVisibility(View.GONE);
            holder.childSelectionLayout.setVisibility(View.GONE);
            holder.expectedMessage.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
        } else {
            holder.trackerLayout.setVisibility(View.VISIBLE);
            holder.growthTrackerLayout.setVisibility(View.VISIBLE);
            holder.expectedMessage.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.GONE);
            // The child strip appears only when items holds two or more entries. With one child
            // there is nothing to switch to.
            if (items.size() > 1) {
                holder.childSelectionLayout.setVisibility(View.VISIBLE);
            } else {
                holder.childSelectionLayout.setVisibility(View.GONE);
            }
            holder.childName.setText(childDetailsModel.getChildName());
            final ArrayList upComingList = summary.getUpcomingsList();
            // The singular title is used for a count of 0 or 1, and the plural from 2 up.
            if (summary.getUpcomingsCount() > 1)
                holder.upcomingTitle.setText(context.getResources().getString(StringIds.comm_vaccination_upcoming_vaccinations));
            else
                holder.upcomingTitle.setText(context.getResources().getString(StringIds.comm_vaccination_upcoming_vaccination));

            // Counts are written as plain decimal strings. ItemClickListener later compares the
            // tapped text against "0" to decide whether a count tap opens anything.
            holder.upcomingView.setText("" + summary.getUpcomingsCount());
            holder.overdueView.setText("" + summary.getOverdueCount());
            holder.givenView.setText("" + summary.getGivenCount());

            // With no upcoming vaccines, the whole upcoming list block is hidden rather than shown
            // empty.
            if (summary.getUpcomingsCount() == 0) {
                holder.upcomingVaccineLayout.setVisibility(View.GONE);
            } else {
                holder.upcomingVaccineLayout.setVisibility(View.VISIBLE);
            }
            // A new adapter is created on every bind. Tapping row p opens the vaccination detail
            // filtered to upcoming, pointed at that row's stage id and vaccine id, and carries the
            // three counts. The cast requires context to be a
            // CommunityParentingTabMenusLandingActivity.
            holder.chartAdapter = new UpcomingVaccinationAdapter(upComingList, context, new OnItemClickListener() {
                @Override
                public void onItemClick(int p) {
                    IntentUtils.startVaccinationDetailForResultWithRedirect(
                            (CommunityParentingTabMenusLandingActivity) context,
                            summary.getChildId(),
                            summary.getChildAgeDescription(),
                            summary.getChildDetailsModel().getDateOfBirth(),
                            ReminderFilter.UPCOMING,
                            false,
                            ((VaccinationUpcomingsModel) upComingList.get(p)).getStageId(),
                            summary.getOverdueCount(),
                            summary.getUpcomingsCount(),
                            summary.getGivenCount(),
                            ((VaccinationUpcomingsModel) upComingList.get(p)).getVaccinId());

                }
            });
            holder.upcomingRecycler.setAdapter(holder.chartAdapter);
            // One listener instance serves every button on the card. ItemClickListener.onClick
            // tells them apart by view id.
            holder.upcomingView.setOnClickListener(itemClickListener);
            holder.overdueView.setOnClickListener(itemClickListener);
            holder.givenView.setOnClickListener(itemClickListener);
            holder.viewDetailButton.setOnClickListener(itemClickListener);
            holder.addGrowthButton.setOnClickListener(itemClickListener);
            holder.growthChartButton.setOnClickListener(itemClickListener);
            holder.addGrowthDetailsButton.setOnClickListener(itemClickListener);

            // Example: a non-blank description whose child's gender matches the boy string gets a
            // space and that string in lower case appended. A null or blank description is left
            // untouched and shown as it is.
            String childAge = summary.getChildAgeDescription();

            if (childAge != null && childAge.trim().length() > 0) {
                if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                    childAge = childAge + " " + context.getString(StringIds.boy).toLowerCase();
                } else if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                    childAge = childAge + " " + context.getString(StringIds.girl).toLowerCase();
                }
            }

            // With a growth record, the given layout shows each measure with its reference range
            // and the sample chart button is hidden. Without one, the not-given layout and the
            // sample chart button appear instead.
            if (summary.hasGrowthTracker()) {

                holder.growthNotGivenLayout.setVisibility(View.GONE);
                holder.growthGivenLayout.setVisibility(View.VISIBLE);
                holder.sampleChartButton.setVisibility(View.GONE);
                GrowthDetailModel growthDetail = summary.getGrowthDetailModel();

                // The record's date goes through formatEpochSeconds and then formatOrdinalDate,
                // both with the dd MMM yyyy pattern, and is shown after the updated-on label.
                holder.updatedDateView.setText(context.getString(StringIds.updated_on) + " " +
                        AppUtils.formatOrdinalDate(
                                AppUtils.formatEpochSeconds(growthDetail.getDate(), "dd MMM yyyy"), "dd MMM yyyy"));
                new StringBuilder().append("weight").append(growthDetail.getWeight());
                // A weight that parses to 0 counts as not recorded and shows dashes for both the
                // value and the range. Otherwise the value and both range bounds are shown to 2
                // decimals with the kg label.
                if (AppUtils.parseDoubleSafe(growthDetail.getWeight()) != 0) {
                    holder.weightView.setText(AppUtils.formatDecimal(
                            AppUtils.parseDoubleSafe(growthDetail.getWeight()), 2) + " " + context.getString(StringIds.kg));

                    holder.weightRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthDetail.getWeightMinRange()), 2) + " - "
                            + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthDetail.getWeightMaxRange()), 2) + " " + context.getString(StringIds.kg));
                    new StringBuilder().append("weight if ").append(growthDetail.getWeight());
                } else {
                    holder.weightView.setText("- - - -");
                    holder.weightRangeView.setText("- - - -");
                    new StringBuilder().append("weight else ").append(growthDetail.getWeight());
                }
                new StringBuilder().append("height").append(growthDetail.getHeight());
                if (AppUtils.parseDoubleSafe(growthDetail.getHeight()) != 0) {
                    new StringBuilder().append("height if").append(growthDetail.getHeight());
                    String heightUnit = growthDetail.getHeightUnit();
                    // Any unit other than CM, compared ignoring case, is shown in inches. The
                    // value and both bounds go through convertCmToInches, so the stored numbers
                    // are treated as centimetres in both branches, and the unit only picks the
                    // display.
                    if (heightUnit.equalsIgnoreCase("CM")) {
                        holder.heightView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                growthDetail.getHeight()), 2) + " " + context.getString(StringIds.cm));
                        holder.heightRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                growthDetail.getHeightMinRange()), 2) + " - "
                                + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                growthDetail.getHeightMaxRange()), 2) + " " + context.getString(StringIds.cm));
                    } else {
                        holder.heightView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                AppUtils.convertCmToInches(growthDetail.getHeight())), 2) + " " + context.getString(StringIds.in));
                        holder.heightRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                AppUtils.convertCmToInches(growthDetail.getHeightMinRange())), 2) + " - "
                                + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                AppUtils.convertCmToInches(growthDetail.getHeightMaxRange())), 2) + " " + context.getString(StringIds.in));

                    }
                } else {
                    new StringBuilder().append("height else").append(growthDetail.getHeight());
                    holder.heightView.setText("- - - -");
                    holder.heightRangeView.setText("- - - -");
                }

                new StringBuilder().append("head cir").append(growthDetail.getHeight());
                // Head circumference follows the height rules: a value parsing to 0 shows dashes,
                // CM shows as stored, and any other unit converts to inches.
                if (AppUtils.parseDoubleSafe(growthDetail.getHeadCirc()) != 0) {
                    new StringBuilder().append("if head cir").append(growthDetail.getHeight());
                    String headCircUnit = growthDetail.getHeadCircUnit();
                    if (headCircUnit.equalsIgnoreCase("CM")) {
                        holder.headCircView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                growthDetail.getHeadCirc()), 2) + " " + context.getString(StringIds.cm));
                        holder.headCircRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                growthDetail.getHeadCircMinRange()), 2) + " - "
                                + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                growthDetail.getHeadCircMaxRange()), 2) + " " + context.getString(StringIds.cm));
                    } else {
                        holder.headCircView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                AppUtils.convertCmToInches(growthDetail.getHeadCirc())), 2) + " " + context.getString(StringIds.in));
                        holder.headCircRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                AppUtils.convertCmToInches(growthDetail.getHeadCircMinRange())), 2) + " - "
                                + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                AppUtils.convertCmToInches(growthDetail.getHeadCircMaxRange())), 2) + " " + context.getString(StringIds.in));


                    }

                } else {
                    new StringBuilder().append("else head cir").append(growthDetail.getHeight());
                    holder.headCircView.setText("- - - -");
                    holder.headCircRangeView.setText("- - - -");

                }

            } else {
                // The sample chart button gets its listener only in this branch. With a growth
                // record it is hidden instead.
                holder.sampleChartButton.setVisibility(View.VISIBLE);
                holder.growthNotGivenLayout.setVisibility(View.VISIBLE);
                holder.growthGivenLayout.setVisibility(View.GONE);
                holder.sampleChartButton.setOnClickListener(itemClickListener);
            }
            // Set after the growth block, with the gender suffix built above, for every child that
            // is not expected.
            holder.childAge.setText(childAge);

        }

    }

    /**
     * Counts every row, including the trailing footer. When trying to conceive with no children,
     * the count is items.size()+1, or 2 for an empty list. Otherwise, a first item that is an
     * expected child gives items.size()+1. Any other non-empty list gives 2: one child card
     * switched through the strip, plus the footer. An empty list gives 1, the footer alone.
     * Example: three born children give 2 rows, and a lone expected child gives 2 rows.
     */
    @Override
    public int getItemCount() {
        // Null userDetails is tolerated here and falls to the second branch. Binding a child card
        // still dereferences it.
        if (bannerHost.userDetails != null && bannerHost.userDetails.getPersonalDetails().isTryingToConceive() && bannerHost.userDetails.getChildDetailsList().size() == 0) {
            if (items.size() > 0)
                return items.size() + 1;
            else
                return 2;
        } else {
            if (items.size() > 0)
                if (((VaccinationSummaryModel) items.get(0)).getChildDetailsModel() != null && ((VaccinationSummaryModel) items.get(0)).getChildDetailsModel().isExpected())
                    return items.size() + 1;
                else
                    return 2;
            else
                return 1;
        }

    }

    /**
     * One child card. The tracker buttons are wired once in the constructor. Listeners that depend
     * on the child are set on every bind and are the ones releaseListeners clears.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView upcomingTitle;
        TextView childName;
        TextView childAge;
        TextView overdueView;
        TextView upcomingView;
        TextView givenView;
        TextView viewDetailButton;
        LinearLayout childDetailLayout;
        LinearLayout trackerLayout;
        LinearLayout nameImageLayout;
        LinearLayout upcomingVaccineLayout;
        TextView expectedMessage;
        LinearLayout growthTrackerLayout;
        LinearLayout growthNotGivenLayout;
        LinearLayout growthGivenLayout;
        TextView sampleChartButton;
        TextView addGrowthButton;
        TextView addGrowthDetailsButton;
        RobotoTextView childNameDetail;
        TextView weightView;
        TextView heightView;
        TextView headCircView;
        TextView weightRangeView;
        TextView heightRangeView;
        TextView headCircRangeView;
        TextView updatedDateView;
        TextView growthChartButton;
        RecyclerView childSelectionList;
        LinearLayout childSelectionLayout;
        TextView growthTrackerButton;
        TextView vaccinationTrackerButton;
        LinearLayout buttonLayout;
        ViewGroup adContainer;
        UpcomingVaccinationAdapter chartAdapter;
        VaccinationChildSelectionAdapter growthAdapter;
        RecyclerView upcomingRecycler;
        CircleImageView babyImage;

        public ChildViewHolder(View itemView) {
            super(itemView);

            upcomingTitle = itemView.findViewById(ViewIds.tvUpComingVaccination);
            childName = itemView.findViewById(ViewIds.txtChildName);
            childAge = itemView.findViewById(ViewIds.txtChildAge);
            overdueView = itemView.findViewById(ViewIds.txtOverdue);
            upcomingView = itemView.findViewById(ViewIds.txtUpcoming);
            givenView = itemView.findViewById(ViewIds.txtGiven);
            viewDetailButton = itemView.findViewById(ViewIds.btnViewDetail);
            childDetailLayout = itemView.findViewById(ViewIds.llChildDtlParent);
            trackerLayout = itemView.findViewById(ViewIds.llVaccinationTracker);
            nameImageLayout = itemView.findViewById(ViewIds.llNameImageItem);
            upcomingVaccineLayout = itemView.findViewById(ViewIds.linearLayoutUpcomingVaccine);
            expectedMessage = itemView.findViewById(ViewIds.tvVaccinationExpMsg);
            growthTrackerLayout = itemView.findViewById(ViewIds.llGrowthTracker);
            growthNotGivenLayout = itemView.findViewById(ViewIds.llGrowthDetailNotGiven);
            growthGivenLayout = itemView.findViewById(ViewIds.llGrowthDetailGiven);
            sampleChartButton = itemView.findViewById(ViewIds.btnViewSampleChart);
            addGrowthButton = itemView.findViewById(ViewIds.btnAddGrowthDetail);
            addGrowthDetailsButton = itemView.findViewById(ViewIds.btnAddGrowthDetails);
            childNameDetail = itemView.findViewById(ViewIds.txtChildNameDetail);
            weightView = itemView.findViewById(ViewIds.tvWeight);
            heightView = itemView.findViewById(ViewIds.tvHeight);
            headCircView = itemView.findViewById(ViewIds.tvHeadCirc);
            weightRangeView = itemView.findViewById(ViewIds.tvRangeWeight);
            heightRangeView = itemView.findViewById(ViewIds.tvRangeHeight);
            headCircRangeView = itemView.findViewById(ViewIds.tvRangeHeadCirc);
            updatedDateView = itemView.findViewById(ViewIds.tvDate);
            growthChartButton = itemView.findViewById(ViewIds.btnViewGrowthChart);
            childSelectionList = itemView.findViewById(ViewIds.rvChildSelection);
            childSelectionLayout = itemView.findViewById(ViewIds.llChildSelection);
            growthTrackerButton = itemView.findViewById(ViewIds.tvGrowthTracher);
            vaccinationTrackerButton = itemView.findViewById(ViewIds.tvVaccinationTracker);
            buttonLayout = itemView.findViewById(ViewIds.llButton);
            adContainer = itemView.findViewById(ViewIds.adView);
            upcomingRecycler = itemView.findViewById(ViewIds.recyclerUpcomingVaccination);
            // Nested scrolling is off, so the inner upcoming list does not take scroll gestures
            // from the outer list.
            upcomingRecycler.setNestedScrollingEnabled(false);
            babyImage = itemView.findViewById(ViewIds.babyProfile);
            layoutManager = new LinearLayoutManager(context);
            upcomingRecycler.setLayoutManager(layoutManager);

            // Horizontal strip of children. Its adapter is created in onBindViewHolder for
            // non-expected children.
            childSelectionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            growthTrackerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When trying to conceive, the tap always opens the sample growth chart with
                    // fixed sample arguments, whatever items holds.
                    if (bannerHost.userDetails.getPersonalDetails().isTryingToConceive()) {
                        IntentUtils.startGrowthChartSample(context, "", "2 month old boy", null, 0, false, "", "", false, "", false, "", true);
                    } else {
                        // The date of birth must be in dd-MMM-yyyy form, and the month name is
                        // parsed in English (Locale.US). A future date of birth opens the
                        // growth sample. Otherwise the first child's profile opens with request
                        // code 3552, and the result comes back to the activity's onActivityResult.
                        // A parse failure is only logged and the tap does nothing.
                        DateFormat originalFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        Date date = null;
                        try {
                            // Reads items[0], the first entry, not the child currently selected in
                            // the strip. An empty list throws here and ends in the catch below.
                            date = originalFormat.parse(((VaccinationSummaryModel) items.get(0)).getChildDetailsModel().getDateOfBirth());

                            // before(date) is true only when the date of birth is strictly later
                            // than now.
                            if (Calendar.getInstance().getTime().before(date)) {
                                IntentUtils.startGrowthChartSample(context, "", "2 month old boy", null, 0, false, "", "", false, "", false, "", true);
                            } else {
                                Intent intent = new Intent(context, MyProfileActivity.class);
                                intent.putExtra("PROFILE_FLOW_TYPE", MyProfileActivity.ProfileFlowType.VACCINATION_LANDING);
                                intent.putExtra("childId", ((VaccinationSummaryModel) items.get(0)).getChildDetailsModel().getChildId());
                                ((Activity) context).startActivityForResult(intent, 3552);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Follows the same rules as the growth tracker button, but the sample it opens for
            // trying to conceive or for a future date of birth is the vaccination detail sample
            // with the show-all filter.
            vaccinationTrackerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerHost.userDetails.getPersonalDetails().isTryingToConceive()) {
                        IntentUtils.startVaccinationDetailSample(context, "", "Newborn boy", "", app.config4.ReminderFilter.SHOW_ALL, false, "", 0, 0, 0, true);
                    } else {

                        DateFormat originalFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        Date date = null;
                        try {
                            // Like the growth button, this parses the first entry's date of birth
                            // in dd-MMM-yyyy form with English month names. A parse failure or an
                            // empty list is only printed.
                            date = originalFormat.parse(((VaccinationSummaryModel) items.get(0)).getChildDetailsModel().getDateOfBirth());

                            if (Calendar.getInstance().getTime().before(date)) {
                                IntentUtils.startVaccinationDetailSample(context, "", "Newborn boy", "", app.config4.ReminderFilter.SHOW_ALL, false, "", 0, 0, 0, true);
                            } else {
                                Intent intent = new Intent(context, MyProfileActivity.class);
                                intent.putExtra("PROFILE_FLOW_TYPE", MyProfileActivity.ProfileFlowType.VACCINATION_LANDING);
                                intent.putExtra("childId", ((VaccinationSummaryModel) items.get(0)).getChildDetailsModel().getChildId());
                                ((Activity) context).startActivityForResult(intent, 3552);
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    }

                }
            });

            // An empty listener still marks the whole card clickable, so taps on its background
            // are consumed and do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        /**
         * Drops the per-bind upcoming adapter and the click listeners set during binding, so a
         * detached card no longer reaches this adapter or its summaries through them. The tracker
         * buttons and the child strip keep their listeners and adapter. Afterwards chartAdapter
         * and upcomingRecycler are null.
         */
        public void releaseListeners() {
            if (chartAdapter != null) {
                chartAdapter.enableClearOnDetach();
                chartAdapter = null;
            }
            if (upcomingRecycler != null) {
                upcomingRecycler.setAdapter(null);
                upcomingRecycler = null;
            }
            if (itemView != null)
                itemView.setOnClickListener(null);
            if (upcomingView != null)
                upcomingView.setOnClickListener(null);
            if (overdueView != null)
                overdueView.setOnClickListener(null);
            if (givenView != null)
                givenView.setOnClickListener(null);
            if (viewDetailButton != null)
                viewDetailButton.setOnClickListener(null);
            if (nameImageLayout != null)
                nameImageLayout.setOnClickListener(null);
            if (addGrowthButton != null)
                addGrowthButton.setOnClickListener(null);
            if (growthChartButton != null)
                growthChartButton.setOnClickListener(null);
            if (addGrowthDetailsButton != null)
                addGrowthDetailsButton.setOnClickListener(null);
            if (sampleChartButton != null)
                sampleChartButton.setOnClickListener(null);
        }
    }

    /**
     * Maps the codes from getItemViewType to layouts. 22222 inflates the footer and 44444 an
     * article card; 5555, 0 and any other code inflate the child card layout. Passing parent with
     * attachToRoot false gives the row the RecyclerView's layout params, and RecyclerView adds the
     * view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == 22222) {
            view = layoutInflater.inflate(LayoutIds.vaccination_footer_layout, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == 44444) {
            view = layoutInflater.inflate(LayoutIds.item_vaccination_article, parent, false);
            holder = new ArticleViewHolder(view);
        } else if (viewType == 5555) {
            view = layoutInflater.inflate(LayoutIds.vaccination_with_login_item, parent, false);
            holder = new ChildViewHolder(view);
        } else {
            view = layoutInflater.inflate(LayoutIds.vaccination_with_login_item, parent, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }

    /**
     * Row 0 gets type 5555 when userDetails is set and either the user is trying to conceive with
     * no children or the first item is an expected child. Otherwise the last row gets the footer
     * type. Any other row is an article when items.get(position).isArticle() is true, using the
     * row number unshifted, and type 0 otherwise. Example: an empty list outside the conceive case
     * gives one row, which fails the first test and becomes the footer.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0 && bannerHost.userDetails != null) {
            {
                if ((bannerHost.userDetails.getPersonalDetails().isTryingToConceive() && bannerHost.userDetails.getChildDetailsList().size() == 0) ||
                        (items.size() > 0 &&
                                ((VaccinationSummaryModel) items.get(0)).getChildDetailsModel() != null &&
                                ((VaccinationSummaryModel) items.get(0)).getChildDetailsModel().isExpected()))
                    return 5555;
            }
        }
        // In the cases where row 0 gets 5555, getItemCount returns at least 2, so this check
        // catches only rows after the first in those cases.
        if (position == getItemCount() - 1) {
            return 22222;
        }


        if (items.size() != 0 && ((VaccinationSummaryModel) items.get(position)).isArticle()) {
            return 44444;
        } else
            return 0;

    }

    /**
     * Binds by holder class. A child holder gets a banner load, then either the conceive
     * placeholder or a child card. A footer gets its link listeners. An article holder reads
     * items[position] directly. Binding a child holder requires bannerHost.userDetails to be set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildViewHolder) {
            final ChildViewHolder childViewHolder = (ChildViewHolder) holder;

            try {
                // A new banner view loads into the card's ad container on every bind. Any Error
                // thrown while creating or loading it is swallowed, so the rest of the card still
                // binds. Exceptions are not caught here.
                new DfpBannerView(childViewHolder.adContainer, context.getResources().getString(StringIds.native_rotating_id), "comunityvaccinationtracker", context, adUnitPath).loadAds();
            } catch (Error e) {

            }

            // Placeholder row: when trying to conceive with no children, only the expected message
            // and the tracker buttons show. The tracker buttons' taps open sample screens in this
            // state.
            if ((bannerHost.userDetails.getPersonalDetails().isTryingToConceive() && position == 0 && bannerHost.userDetails.getChildDetailsList().size() == 0)) {


                childViewHolder.childName.setVisibility(View.GONE);
                childViewHolder.childAge.setVisibility(View.GONE);
                childViewHolder.babyImage.setVisibility(View.GONE);
                childViewHolder.trackerLayout.setVisibility(View.GONE);
                childViewHolder.growthTrackerLayout.setVisibility(View.GONE);
                childViewHolder.childSelectionLayout.setVisibility(View.GONE);
                childViewHolder.expectedMessage.setVisibility(View.VISIBLE);
                childViewHolder.buttonLayout.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.babyImage.setVisibility(View.VISIBLE);

                VaccinationSummaryModel summary;
                // without children while trying to conceive, row 0 is the placeholder card, so items are shifted by one
                if (bannerHost.userDetails.getPersonalDetails().isTryingToConceive() && bannerHost.userDetails.getChildDetailsList().size() == 0) {
                    // Example: row 1 binds items[0]. This position is also the one the click
                    // listener keeps for its item lookups.
                    position--;
                    summary = (VaccinationSummaryModel) items.get(position);
                } else {
                    summary = (VaccinationSummaryModel) items.get(position);
                }

                ChildDetailsModel2 childDetailsModel = summary.getChildDetailsModel();
                ItemClickListener itemClickListener = new ItemClickListener(summary,
                        childDetailsModel.getDateOfBirth(), position);

                childViewHolder.nameImageLayout.setOnClickListener(itemClickListener);

                if (childDetailsModel.getChildPhoto() != null && childDetailsModel.getChildPhoto().trim().length() > 0) {
                    if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                        ImageLoader.loadImage(context, childDetailsModel.getChildPhoto(), childViewHolder.babyImage,
                                DrawableIds.ic_boy_community, TrackingScreen.OTHER, logTag);
                    } else if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                        ImageLoader.loadImage(context, childDetailsModel.getChildPhoto(), childViewHolder.babyImage,
                                DrawableIds.ic_girl_community, TrackingScreen.OTHER, logTag);
                    } else {
                        ImageLoader.loadImage(context, childDetailsModel.getChildPhoto(), childViewHolder.babyImage,
                                DrawableIds.community_profile_default_user, TrackingScreen.OTHER, logTag);
                    }
                } else {
                    if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                        childViewHolder.babyImage.setImageResource(DrawableIds.ic_boy_community);
                    } else if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                        childViewHolder.babyImage.setImageResource(DrawableIds.ic_girl_community);
                    } else {
                        childViewHolder.babyImage.setImageResource(DrawableIds.community_profile_default_user);
                    }
                }

                if (childDetailsModel.isExpected()) {
                    childViewHolder.childName.setText(context.getString(StringIds.expectedBaby));
                    childViewHolder.childAge.setText(context.getString(StringIds.dueOn) + " " + summary.getChildDetailsModel().getDateOfBirth());
                    childViewHolder.trackerLayout.setVisibility(View.GONE);
                    childViewHolder.growthTrackerLayout.setVisibility(View.GONE);
                    childViewHolder.childSelectionLayout.setVisibility(View.GONE);
                    childViewHolder.expectedMessage.setVisibility(View.VISIBLE);
                    childViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.trackerLayout.setVisibility(View.VISIBLE);
                    childViewHolder.growthTrackerLayout.setVisibility(View.VISIBLE);
                    childViewHolder.expectedMessage.setVisibility(View.GONE);
                    childViewHolder.buttonLayout.setVisibility(View.GONE);
                    if (items.size() > 1) {
                        childViewHolder.childSelectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        childViewHolder.childSelectionLayout.setVisibility(View.GONE);
                    }
                    childViewHolder.childName.setText(childDetailsModel.getChildName());
                    final ArrayList upComingList = summary.getUpcomingsList();
                    if (summary.getUpcomingsCount() > 1)
                        childViewHolder.upcomingTitle.setText(context.getResources().getString(StringIds.comm_vaccination_upcoming_vaccinations));
                    else
                        childViewHolder.upcomingTitle.setText(context.getResources().getString(StringIds.comm_vaccination_upcoming_vaccination));

                    childViewHolder.upcomingView.setText("" + summary.getUpcomingsCount());
                    childViewHolder.overdueView.setText("" + summary.getOverdueCount());
                    childViewHolder.givenView.setText("" + summary.getGivenCount());

                    if (summary.getUpcomingsCount() == 0) {
                        childViewHolder.upcomingVaccineLayout.setVisibility(View.GONE);
                    } else {
                        childViewHolder.upcomingVaccineLayout.setVisibility(View.VISIBLE);
                    }
                    // The strip lists every entry in items with index 0 preselected. Tapping child
                    // p stores p in selectedPosition and redraws this same holder through
                    // bindChildCard, without notifying the adapter, so the row's banner and strip
                    // stay as they are.
                    childViewHolder.growthAdapter = new VaccinationChildSelectionAdapter(items, context, 0, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int p) {
                            selectedPosition = p;
                            bindChildCard((ChildViewHolder) holder, p);
                        }
                    });
                    childViewHolder.childSelectionList.setAdapter(childViewHolder.growthAdapter);

                    // The same upcoming adapter as in bindChildCard. Its taps launch the
                    // upcoming-filtered detail for the tapped vaccine.
                    childViewHolder.chartAdapter = new UpcomingVaccinationAdapter(upComingList, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int p) {
                            IntentUtils.startVaccinationDetailForResultWithRedirect(
                                    (CommunityParentingTabMenusLandingActivity) context,
                                    summary.getChildId(),
                                    summary.getChildAgeDescription(),
                                    summary.getChildDetailsModel().getDateOfBirth(),
                                    ReminderFilter.UPCOMING,
                                    false,
                                    ((VaccinationUpcomingsModel) upComingList.get(p)).getStageId(),
                                    summary.getOverdueCount(),
                                    summary.getUpcomingsCount(),
                                    summary.getGivenCount(),
                                    ((VaccinationUpcomingsModel) upComingList.get(p)).getVaccinId());

                        }
                    });
                    childViewHolder.upcomingRecycler.setAdapter(childViewHolder.chartAdapter);
                    childViewHolder.upcomingView.setOnClickListener(itemClickListener);
                    childViewHolder.overdueView.setOnClickListener(itemClickListener);
                    childViewHolder.givenView.setOnClickListener(itemClickListener);
                    childViewHolder.viewDetailButton.setOnClickListener(itemClickListener);
                    childViewHolder.addGrowthButton.setOnClickListener(itemClickListener);
                    childViewHolder.growthChartButton.setOnClickListener(itemClickListener);
                    childViewHolder.addGrowthDetailsButton.setOnClickListener(itemClickListener);

                    String childAge = summary.getChildAgeDescription();
                    if (childAge != null && childAge.trim().length() > 0) {
                        if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.boy))) {
                            childAge = childAge + " " + context.getString(StringIds.boy).toLowerCase();
                        } else if (childDetailsModel.getGender().trim().equalsIgnoreCase(context.getResources().getString(StringIds.girl))) {
                            childAge = childAge + " " + context.getString(StringIds.girl).toLowerCase();
                        }
                    }

                    if (summary.hasGrowthTracker()) {

                        childViewHolder.growthNotGivenLayout.setVisibility(View.GONE);
                        childViewHolder.growthGivenLayout.setVisibility(View.VISIBLE);
                        childViewHolder.sampleChartButton.setVisibility(View.GONE);
                        GrowthDetailModel growthDetail = summary.getGrowthDetailModel();

                        childViewHolder.updatedDateView.setText(context.getString(StringIds.updated_on) + " " +
                                AppUtils.formatOrdinalDate(
                                        AppUtils.formatEpochSeconds(growthDetail.getDate(), "dd MMM yyyy"), "dd MMM yyyy"));
                        new StringBuilder().append("weight").append(growthDetail.getWeight());
                        if (AppUtils.parseDoubleSafe(growthDetail.getWeight()) != 0) {
                            childViewHolder.weightView.setText(AppUtils.formatDecimal(
                                    AppUtils.parseDoubleSafe(growthDetail.getWeight()), 2) + " " + context.getString(StringIds.kg));


                            childViewHolder.weightRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthDetail.getWeightMinRange()), 2) + " - "
                                    + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthDetail.getWeightMaxRange()), 2) + " " + context.getString(StringIds.kg));
                            new StringBuilder().append("weight if ").append(growthDetail.getWeight());
                        } else {
                            childViewHolder.weightView.setText("- - - -");
                            childViewHolder.weightRangeView.setText("- - - -");
                            new StringBuilder().append("weight else ").append(growthDetail.getWeight());
                        }
                        new StringBuilder().append("height").append(growthDetail.getHeight());
                        if (AppUtils.parseDoubleSafe(growthDetail.getHeight()) != 0) {
                            new StringBuilder().append("height if").append(growthDetail.getHeight());
                            String heightUnit = growthDetail.getHeightUnit();
                            if (heightUnit.equalsIgnoreCase("CM")) {
                                childViewHolder.heightView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        growthDetail.getHeight()), 2) + " " + context.getString(StringIds.cm));
                                childViewHolder.heightRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        growthDetail.getHeightMinRange()), 2) + " - "
                                        + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        growthDetail.getHeightMaxRange()), 2) + " " + context.getString(StringIds.cm));
                            } else {
                                childViewHolder.heightView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        AppUtils.convertCmToInches(growthDetail.getHeight())), 2) + " " + context.getString(StringIds.in));
                                childViewHolder.heightRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        AppUtils.convertCmToInches(growthDetail.getHeightMinRange())), 2) + " - "
                                        + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        AppUtils.convertCmToInches(growthDetail.getHeightMaxRange())), 2) + " " + context.getString(StringIds.in));

                            }
                        } else {
                            new StringBuilder().append("height else").append(growthDetail.getHeight());
                            childViewHolder.heightView.setText("- - - -");
                            childViewHolder.heightRangeView.setText("- - - -");
                        }

                        new StringBuilder().append("head cir").append(growthDetail.getHeight());
                        if (AppUtils.parseDoubleSafe(growthDetail.getHeadCirc()) != 0) {
                            new StringBuilder().append("if head cir").append(growthDetail.getHeight());
                            String headCircUnit = growthDetail.getHeadCircUnit();
                            if (headCircUnit.equalsIgnoreCase("CM")) {
                                childViewHolder.headCircView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        growthDetail.getHeadCirc()), 2) + " " + context.getString(StringIds.cm));
                                childViewHolder.headCircRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        growthDetail.getHeadCircMinRange()), 2) + " - "
                                        + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        growthDetail.getHeadCircMaxRange()), 2) + " " + context.getString(StringIds.cm));
                            } else {
                                childViewHolder.headCircView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        AppUtils.convertCmToInches(growthDetail.getHeadCirc())), 2) + " " + context.getString(StringIds.in));
                                childViewHolder.headCircRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        AppUtils.convertCmToInches(growthDetail.getHeadCircMinRange())), 2) + " - "
                                        + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(
                                        AppUtils.convertCmToInches(growthDetail.getHeadCircMaxRange())), 2) + " " + context.getString(StringIds.in));


                            }

                        } else {
                            new StringBuilder().append("else head cir").append(growthDetail.getHeight());
                            childViewHolder.headCircView.setText("- - - -");
                            childViewHolder.headCircRangeView.setText("- - - -");

                        }


                    } else {
                        childViewHolder.sampleChartButton.setVisibility(View.VISIBLE);
                        childViewHolder.growthNotGivenLayout.setVisibility(View.VISIBLE);
                        childViewHolder.growthGivenLayout.setVisibility(View.GONE);
                        childViewHolder.sampleChartButton.setOnClickListener(itemClickListener);
                    }
                    childViewHolder.childAge.setText(childAge);

                }
                // Replays a stored selection after a full rebind. For example,
                // setSelectedPosition(2) calls notifyDataSetChanged, and then the strip is told 2
                // and the card is rebound to items[2]. If the strip adapter was not created, as
                // for an expected child, nothing is replayed. Any exception is printed, and the
                // card keeps the row's own child.
                if (selectedPosition != 0 && holder != null) {
                    try {
                        if (((ChildViewHolder) holder).growthAdapter != null) {
                            ((ChildViewHolder) holder).growthAdapter.setSelectedPosition(selectedPosition);
                            bindChildCard((ChildViewHolder) holder, selectedPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }


        } else if (holder instanceof FooterViewHolder) {

            // The footer layout starts hidden, set in the constructor. It is made visible only
            // when items holds something.
            if (items.size() != 0) {
                FooterViewHolder holder2 = ((FooterViewHolder) holder);
                holder2.footerLayout.setVisibility(View.VISIBLE);
            }

            final FooterViewHolder finalHolder = (FooterViewHolder) holder;
            // FAQ and disclaimer open in-app web views only when a network connection is reported.
            // Otherwise a short connection-error toast appears.
            finalHolder.faqView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNetworkConnected(context)) {
                        IntentUtils.startCommunityWebView(context, CommunityWebViewActivity.WebViewType.VACCINATION_FAQ);
                    } else {
                        Toast.makeText(context, context.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            finalHolder.disclaimerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNetworkConnected(context)) {
                        IntentUtils.startCommunityWebView(context, CommunityWebViewActivity.WebViewType.DISCLAIMER);
                    } else {
                        Toast.makeText(context, context.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // Feedback opens without any network check.
            finalHolder.feedbackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startVaccinationFeedback(context, "", false);
                }
            });
        } else if (holder instanceof ArticleViewHolder) {
            final ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            // Uses the row number unshifted, the same index getItemViewType tested with
            // isArticle().
            ArticleModel article = ((VaccinationSummaryModel) items.get(position)).getArticleModel();

            if (article.isShowTitle())
                articleViewHolder.suggestView.setVisibility(View.VISIBLE);
            else
                articleViewHolder.suggestView.setVisibility(View.GONE);

            articleViewHolder.commentView.setText(article.getText());
            articleViewHolder.headingView.setText(article.getHeading());

            // getTitle() must not be null here. An empty title hides the title row.
            if (article.getTitle().length() > 0) {
                articleViewHolder.titleLayout.setVisibility(View.VISIBLE);
                articleViewHolder.titleView.setText(article.getTitle());
            } else {
                articleViewHolder.titleLayout.setVisibility(View.GONE);
            }

            articleViewHolder.likeCountView.setVisibility(View.VISIBLE);

            // A like count above 1 uses the abbreviated formatter with the plural label. 0 or 1
            // prints the raw number with the singular label.
            if (article.getLikeCount() > 1) {
                articleViewHolder.likeCountView.setText(AppUtils.formatCountAbbreviated(article.getLikeCount()) + " " + context.getResources().getString(StringIds.comm_diet_plan_likes));
            } else

                articleViewHolder.likeCountView.setText(article.getLikeCount() + " " + context.getResources().getString(StringIds.comm_diet_plan_like));

            // The view count picks its plural or singular label the same way, but both branches
            // use the abbreviated formatter.
            if (article.getViewCount() > 1) {
                articleViewHolder.viewCountView.setText(AppUtils.formatCountAbbreviated(article.getViewCount()) + " " + context.getResources().getString(StringIds.comm_diet_plan_views));
            } else {
                articleViewHolder.viewCountView.setText(AppUtils.formatCountAbbreviated(article.getViewCount()) + " " + context.getResources().getString(StringIds.comm_diet_plan_view));
            }

            // Sizes the image container from two ratios: the screen width over the screen width
            // minus 20dp, and the article image's width over its height.
            LayoutUtils.setWidthAndHeightByRatio(context, articleViewHolder.imageLayout, screenWidth / (screenWidth - AppUtils.dpToPxByDensity(context, 20.0f)), (float) article.getImgWidth() / (float) article.getImgHeight());

            // nextInt(15) yields 0 to 14, so the placeholder is one of the first 15 colors, picked
            // again on every bind.
            colorIndex = random.nextInt(15);

            // The article image loads over a solid placeholder in the randomly chosen color.
            ImageLoader.loadBitmapDrawable(article.getImageUrl(),
                    new WeakReference<>(articleViewHolder.articleImage).get(),
                    new ColorDrawable(placeholderColors[colorIndex]), logTag);

            // The bottle image comes from the community bottle URL with a white placeholder, on
            // every article card.
            ImageLoader.loadBitmapDrawable(CommunityUrls.getInstance().getBottleImageUrl(),
                    new WeakReference<>(articleViewHolder.bottleImage).get(),
                    new ColorDrawable(Color.WHITE), logTag);

            articleViewHolder.readMoreView.setText(Html.fromHtml("<u>Read More</u>"));

            // Liked articles tint the like icon pink, and others use gray400. Both colors are
            // resolved through getColorSafe.
            if (article.isLiked()) {
                articleViewHolder.likeIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                articleViewHolder.likeIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
            }
        }
    }

    /**
     * Releases listeners only after enableReleaseOnDetach has been called. Article holders are
     * never released here, since their only listener is the holder itself. super runs last in
     * every case.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (releaseOnDetach) {
            if (holder instanceof ChildViewHolder) {
                ((ChildViewHolder) holder).releaseListeners();
            } else if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).releaseListeners();
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The holder is its own click listener for the like icon, the share action and the card body.
     * All three are wired once in the constructor.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final LinearLayout clickableLayout;
        TextView headingView;
        TextView commentView;
        TextView readMoreView;
        TextView viewCountView;
        TextView likeCountView;
        TextView suggestView;
        TextView likeIcon;
        LinearLayout shareLayout;
        ImageView articleImage;
        RelativeLayout imageLayout;
        CardView cardView;
        private final View dividerView;
        TextView titleView;
        ImageView bottleImage;
        RelativeLayout titleLayout;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            clickableLayout = itemView.findViewById(ViewIds.llClickableView);
            headingView = itemView.findViewById(ViewIds.tvHeading);
            commentView = itemView.findViewById(ViewIds.tvComment);
            readMoreView = itemView.findViewById(ViewIds.tvCommentReadMoreOrLess);
            viewCountView = itemView.findViewById(ViewIds.tvViewCount);
            likeCountView = itemView.findViewById(ViewIds.tvLikeCount);
            suggestView = itemView.findViewById(ViewIds.tvSuggestForYou);
            likeIcon = itemView.findViewById(ViewIds.ivLike);
            shareLayout = itemView.findViewById(ViewIds.llShareAction);
            articleImage = itemView.findViewById(ViewIds.ivImage);
            imageLayout = itemView.findViewById(ViewIds.rlImage);
            cardView = itemView.findViewById(ViewIds.cardView);
            dividerView = itemView.findViewById(ViewIds.viewLine);
            titleView = itemView.findViewById(ViewIds.tvTitle);
            bottleImage = itemView.findViewById(ViewIds.ivBottle);
            titleLayout = itemView.findViewById(ViewIds.rlTitle);
            likeIcon.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            clickableLayout.setOnClickListener(this);


        }

        /**
         * Dispatches by view id to actionListener with getAdapterPosition(), which is
         * RecyclerView.NO_POSITION (-1) when the holder has no current adapter position. A body
         * tap reports onArticleClick and then onDetailsClick for the same position.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.llClickableView) {
                actionListener.onArticleClick(getAdapterPosition());
                actionListener.onDetailsClick(getAdapterPosition());
            } else if (v.getId() == ViewIds.llShareAction) {
                actionListener.onShare(getAdapterPosition());
            } else if (v.getId() == ViewIds.ivLike) {
                actionListener.onLikeClick(getAdapterPosition());

            }
        }
    }

    /**
     * Footer row with FAQ, disclaimer and feedback links. Its listeners are set on every bind.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        RobotoTextView faqView, disclaimerView, feedbackView;
        LinearLayout emailParentLayout;
        LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            faqView = view.findViewById(ViewIds.tvVaccinationFaq);
            disclaimerView = view.findViewById(ViewIds.tvDisclaimer);
            feedbackView = view.findViewById(ViewIds.tvFeedback);
            emailParentLayout = view.findViewById(ViewIds.llFooterEmailParent);
            footerLayout = view.findViewById(ViewIds.footerLayout);
            // Both layouts start hidden. onBindViewHolder shows footerLayout when items is
            // non-empty, and nothing here shows the email layout.
            footerLayout.setVisibility(View.GONE);
            emailParentLayout.setVisibility(View.GONE);
        }

        /**
         * Clears the three link listeners set during binding. A rebind sets them again.
         */
        public void releaseListeners() {
            if (faqView != null)
                faqView.setOnClickListener(null);
            if (disclaimerView != null)
                disclaimerView.setOnClickListener(null);
            if (feedbackView != null)
                feedbackView.setOnClickListener(null);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * A one-way switch: once set, detached child and footer holders lose their listeners.
     */
    public void enableReleaseOnDetach() {
        releaseOnDetach = true;
    }

    /**
     * Stores the child index and rebinds every row. onBindViewHolder applies a non-zero value to
     * both the strip and the card. A value of 0 leaves each card on its row's own child.
     */
    public void setSelectedPosition(int i) {
        selectedPosition = i;
        notifyDataSetChanged();
    }

    /**
     * Created per bound child card. It captures the summary, its child id, the date of birth and
     * the item position, then routes taps from the counts, buttons and name area by view id.
     */
    class ItemClickListener implements View.OnClickListener {
        VaccinationSummaryModel summary;
        String childId = "";
        String dateOfBirth;
        String gender = "";
        int position;

        ItemClickListener(VaccinationSummaryModel summary, String dateOfBirth, int position) {
            this.summary = summary;
            this.childId = summary.getChildId();
            this.dateOfBirth = dateOfBirth;
            // Runs at bind time, not tap time, so selectedChildId follows the latest bound card.
            selectedChildId = summary.getChildId();
            gender = summary.getChildDetailsModel().getGender();
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Counts are read from the captured summary when tapped and forwarded to every detail
            // launch.
            int upcomingCount = summary.getUpcomingsCount();
            int totalOverDue = summary.getOverdueCount();
            int totalGiven = summary.getGivenCount();

            // Every action here needs a network connection. When offline, any tap shows the
            // no-connection dialog instead.
            if (AppUtils.isNetworkConnected(context)) {
                if (v.getId() == ViewIds.txtGiven) {
                    // A count that reads "0" does nothing. Binding set the text from the count, so
                    // this matches a zero count.
                    if (!(((TextView) v).getText().equals("0"))) {
                        IntentUtils.startVaccinationDetailForResult(
                                (CommunityParentingTabMenusLandingActivity) context,
                                childId,
                                summary.getChildAgeDescription(),
                                dateOfBirth,
                                app.config4.ReminderFilter.GIVEN,
                                false, "", totalOverDue, upcomingCount, totalGiven);

                    }
                } else if (v.getId() == ViewIds.txtOverdue) {
                    if (!(((TextView) v).getText().equals("0"))) {
                        IntentUtils.startVaccinationDetailForResult(
                                (CommunityParentingTabMenusLandingActivity) context,
                                childId,
                                summary.getChildAgeDescription(),
                                dateOfBirth,
                                app.config4.ReminderFilter.OVERDUE,
                                false, "", totalOverDue, upcomingCount, totalGiven);
                    }
                } else if (v.getId() == ViewIds.txtUpcoming) {
                    if (!(((TextView) v).getText().equals("0"))) {
                        IntentUtils.startVaccinationDetailForResult(
                                (CommunityParentingTabMenusLandingActivity) context,
                                childId,
                                summary.getChildAgeDescription(),
                                dateOfBirth,
                                app.config4.ReminderFilter.UPCOMING,
                                false, "", totalOverDue, upcomingCount, totalGiven);
                    }
                } else if (v.getId() == ViewIds.btnViewDetail) {
                    // View details records a tracker-view event before opening the detail list
                    // with the show-all filter.
                    MoengageTracker.trackVaccinationTrackerView(context);
                    IntentUtils.startVaccinationDetailForResult(
                            (CommunityParentingTabMenusLandingActivity) context,
                            childId,
                            summary.getChildAgeDescription(),
                            dateOfBirth,
                            app.config4.ReminderFilter.SHOW_ALL,
                            false, "", totalOverDue, upcomingCount, totalGiven);
                } else if (v.getId() == ViewIds.llNameImageItem) {
                    // Opens the profile for result with request code 3552, the same launch the
                    // tracker buttons use for a born first child.
                    Intent intent = new Intent(context, MyProfileActivity.class);
                    intent.putExtra("PROFILE_FLOW_TYPE", MyProfileActivity.ProfileFlowType.VACCINATION_LANDING);
                    intent.putExtra("childId", childId);
                    ((Activity) context).startActivityForResult(intent, 3552);
                } else if (v.getId() == ViewIds.btnAddGrowthDetail) {
                    // Adding a new growth entry goes through showGrowthDialog, which also
                    // registers the position to scroll to.
                    showGrowthDialog(position, childId, dateOfBirth);

                } else if (v.getId() == ViewIds.btnAddGrowthDetails) {
                    // Re-reads items[position] when tapped and opens the dialog prefilled with
                    // that entry's current growth record. showGrowthDialog passes null instead.
                    GrowthDetailModel growthDetail = ((VaccinationSummaryModel) items.get(position)).getGrowthDetailModel();
                    GrowthLogDialog dialog = new GrowthLogDialog(context, growthDetail, childId, "0", "", formatToday(), dateOfBirth, true, new GrowthLogDialog.GrowthLogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSaveStart() {

                        }

                        @Override
                        public void onSaveComplete(boolean b) {
                            // A successful save asks the host to reload this entry's child data.
                            // Cancel and a failed save do nothing.
                            if (b) {
                                bannerHost.loadChildData(position);
                            }
                        }
                    }, GrowthLogDialog.GrowthLogSource.VACCINATION_LANDING);

                    dialog.setCancelable(false);
                    dialog.show();
                    // Width is set on the window after show(), stretching the dialog across the
                    // screen. Height wraps the content.
                    dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else if (v.getId() == ViewIds.btnViewGrowthChart

                ) {
                    // Picks the chart's int argument from what has been recorded: 0 when weight
                    // parses non-zero, otherwise 1 when height does, otherwise 2. Example: weight
                    // "0" and height "64" give 1. All three launch with a null fifth-position
                    // argument and the same trailing flags.
                    if (AppUtils.parseDoubleSafe(((VaccinationSummaryModel) items.get(position)).getGrowthDetailModel().getWeight()) != 0) {
                        IntentUtils.startGrowthChartForResult(
                                (CommunityParentingTabMenusLandingActivity) context,
                                childId,
                                summary.getChildAgeDescription(),
                                null,
                                0,
                                false, "", "", false, "",false,"");
                    } else {
                        if (AppUtils.parseDoubleSafe(((VaccinationSummaryModel) items.get(position)).getGrowthDetailModel().getHeight()) != 0) {
                            IntentUtils.startGrowthChartForResult((CommunityParentingTabMenusLandingActivity) context,
                                    childId,
                                    summary.getChildAgeDescription(),
                                    null,
                                    1,
                                    false, "", "", false, "",false,"");
                        } else {
                            IntentUtils.startGrowthChartForResult(
                                    (CommunityParentingTabMenusLandingActivity) context,
                                    childId,
                                    summary.getChildAgeDescription(),
                                    null,
                                    2,
                                    false, "", "", false, "",false,"");
                        }
                    }
                } else if (v.getId() == ViewIds.btnViewSampleChart

                ) {
                    // The sample chart is only reachable from the not-given layout. It still goes
                    // through the network check above.
                    IntentUtils.startSampleChart(context);
                }
            } else {
                DialogUtils.showNoConnectionDialog(context);
            }
        }
    }

    /**
     * Opens an empty growth-log dialog for a child, with no existing record and today's date. Each
     * button tap that reaches here builds a new dialog.
     */
    public void showGrowthDialog(int position, String childId, String dateOfBirth) {

        // The position is handed to the host before the dialog opens, so it is already registered
        // when a save triggers loadChildData.
        bannerHost.scrollToPositionOnLoad(position);

        GrowthLogDialog dialog = new GrowthLogDialog(context, null, childId, "0", "", formatToday(), dateOfBirth, true, new GrowthLogDialog.GrowthLogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSaveStart() {
            }

            @Override
            public void onSaveComplete(boolean success) {
                // Only a successful save reloads the child. The position here is the same index
                // passed to scrollToPositionOnLoad.
                if (success) {
                    bannerHost.loadChildData(position);
                }
            }
        }, GrowthLogDialog.GrowthLogSource.VACCINATION_LANDING);

        // Not cancelable, so neither the back key nor a tap outside dismisses it. It has to be
        // closed from within the dialog.
        dialog.setCancelable(false);
        dialog.show();
        // Sized after show(), with full width and height wrapping the content, the same as the
        // edit dialog.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    /**
     * A null list is ignored and the current list is kept. Otherwise the adapter holds the given
     * list object itself, so later changes the caller makes to it show after the next notify.
     * Every row is rebound, and selectedPosition is not reset.
     */
    public void setItems(ArrayList items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }

    }
}
