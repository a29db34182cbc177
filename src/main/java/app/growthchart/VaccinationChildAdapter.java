/*
 * Binds the vaccine doses of one stage into list rows, one row per entry in the list it is given.
 * Each row shows a styled title, a status line, a given-on or reminder date, a price range, a dose
 * icon tinted by status and a description that can expand. Tapping a row's header expands it: the
 * item's setShow flag is set and every row is redrawn, so at most one row stays open. The action
 * and reminder taps cast the Context to ActivityVaccinationViewDeatail, store the vaccine and
 * stage positions on it, and then open a screen for a result through IntentUtils. updateData swaps
 * in new data, and after markReleased, detaching a row strips its listeners.
 */
package app.growthchart;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.vaccination.ActivityVaccinationViewDeatail;
import eltalia.parenting.network.model.vaccination.VaccinationDetailsStagesModel;
import eltalia.parenting.network.model.vaccination.VaccinationDetailsVaccineModel;
import eltalia.parenting.network.model.vaccination.VaccinationInfoModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import app.config4.ReminderFilter;
import app.analytics2.EventTracker;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

/**
 * The adapter is declared with a raw type, so Java does no type checking on holders or items.
 * onBindViewHolder casts each holder to VaccineChildViewHolder, and every list access casts the
 * item to VaccinationDetailsVaccineModel.
 */
public class VaccinationChildAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds the caller's list itself rather than a copy. Any item that is not a
     * VaccinationDetailsVaccineModel fails with a ClassCastException when it is bound or clicked.
     */
    private ArrayList vaccines;
    private ReminderFilter callback;
    /**
     * Passed to the host activity's setDosePosition whenever the action or reminder view is
     * tapped.
     */
    private int stageIndex;
    private String stageTitle;
    /**
     * Supplies the overdue, upcoming and given counts that are forwarded to the mark-vaccination
     * screen.
     */
    private VaccinationDetailsStagesModel stagesModel;
    /**
     * Sent along with the read-more tracking event so the event records where the tap came from.
     */
    String screenName;
    /**
     * Stays false until markReleased is called. While it is false, releaseHolder leaves listeners
     * in place.
     */
    private boolean released = false;
    private String childId, stageId;
    /**
     * Forwarded to the mark-vaccination screen as its own flag, separate from the per-item
     * isEditable that onClick works out.
     */
    private boolean editable;
    /**
     * Rebuilt at the start of every bind and only read inside bindVaccine, so its value belongs to
     * the most recently bound row.
     */
    private String displayTitle;
    private final String TAG = "AdapterRecyclerVaccinationChildItem";

    /**
     * Keeps only references to the arguments. Changes the caller makes to the list later show up
     * here after a notify call.
     */
    public VaccinationChildAdapter(Context context, ArrayList vaccinationArrayList, String mchildId, String mstageId, ReminderFilter mcallback, int mstageIndex, boolean meditable, String mstageTitle, VaccinationDetailsStagesModel mstagesModel, String screenName) {
        this.context = context;
        childId = mchildId;
        stageId = mstageId;
        vaccines = vaccinationArrayList;
        callback = mcallback;
        editable = meditable;
        stageIndex = mstageIndex;
        stageTitle = mstageTitle;
        stagesModel = mstagesModel;
        this.screenName = screenName;
    }

    @Override
    public int getItemCount() {
        return vaccines.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        // All rows share a single view type, so every holder comes from onCreateViewHolder and the
        // cast always matches.
        bindVaccine((VaccineChildViewHolder) baseHolder, position);
    }

    /**
     * Fills every view of a recycled holder from the item at this position. Each branch sets both
     * the text and the visibility it changes, so no value left over from an earlier item leaks
     * through. The status text set here is set again further down for collapsed rows.
     */
    public void bindVaccine(final VaccineChildViewHolder holder, final int position) {
        final VaccinationDetailsVaccineModel vaccine = (VaccinationDetailsVaccineModel) vaccines.get(position);
        // If the dose title is null or only whitespace, just the trimmed vaccine title is shown.
        // In that case the gray spans below start and end at the same index and affect nothing.
        if (vaccine.getDosetitle() != null && vaccine.getDosetitle().trim().length() > 0) {
            displayTitle = vaccine.getVaccineTitle().trim() + " " + "(" + vaccine.getDosetitle().trim() + ")";
        } else {
            displayTitle = vaccine.getVaccineTitle().trim();
        }
        SpannableString spannableTitle = new SpannableString(displayTitle);
        // The span boundary is the trimmed vaccine title length. For "Polio (Dose 1)", which is
        // 14 characters, characters 0–5 are drawn at 1.3x and characters 5–14 are drawn gray at
        // normal size. That gray range includes the space and the parentheses.
        spannableTitle.setSpan(new RelativeSizeSpan(1.3f), 0, vaccine.getVaccineTitle().trim().length(), 0);
        // The normal-size span and the gray color span cover the same range, which is everything
        // after the vaccine title.
        spannableTitle.setSpan(new RelativeSizeSpan(1.0f), vaccine.getVaccineTitle().trim().length(), displayTitle.length(), 0);
        spannableTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray500)), vaccine.getVaccineTitle().trim().length(), displayTitle.length(), 0);
        holder.getTitleView().setText(spannableTitle);

        // Given maps to the done string, and Upcoming maps to the due-on string, a space and the
        // due date. Any other status, such as Overdue, is shown exactly as the model returns it.
        String vaccineSt = vaccine.getVaccineStatus();
        if (vaccineSt.equalsIgnoreCase("Given")) {
            vaccineSt = context.getString(StringIds.done);
        } else if (vaccineSt.equalsIgnoreCase("Upcoming")) {
            vaccineSt = context.getString(StringIds.dueOn) + " " + vaccine.getVaccineDueOn();
        }
        holder.getStatusView().setText(vaccineSt);
        // An empty or null due date clears the text, so a recycled row doesn't keep the date of
        // the item it showed before.
        if (vaccine.getVaccineDueOn() != null && vaccine.getVaccineDueOn().length() > 0) {
            holder.getDueDateView().setText(vaccine.getVaccineDueOn());
        } else {
            holder.getDueDateView().setText("");
        }

        // A given date wins over a reminder date. A given dose shows its date with the calendar
        // icon hidden. A dose with a reminder shows the reminder date with the icon. A dose with
        // neither shows the add-reminder label and hides the date view.
        if (vaccine.getVaccineGivenOn() != null && vaccine.getVaccineGivenOn().length() > 0) {
            holder.getReminderDateView().setText(vaccine.getVaccineGivenOn());
            holder.getReminderLabel().setText(context.getString(StringIds.comm_vaccination_given_on));
            holder.getCalendarIcon().setVisibility(View.GONE);
            holder.getReminderDateView().setVisibility(View.VISIBLE);
        } else if (vaccine.getVaccineReminderDate() != null && vaccine.getVaccineReminderDate().length() > 0) {
            holder.getReminderLabel().setText(context.getString(StringIds.comm_vaccination_reminder_set_for));
            holder.getReminderDateView().setText(vaccine.getVaccineReminderDate());
            holder.getCalendarIcon().setText(context.getString(StringIds.comm_calender));
            holder.getCalendarIcon().setVisibility(View.VISIBLE);

            holder.getReminderDateView().setVisibility(View.VISIBLE);
        } else {
            holder.getReminderLabel().setText(context.getString(StringIds.comm_vaccination_add_reminder));
            holder.getReminderDateView().setVisibility(View.GONE);
            holder.getCalendarIcon().setText(context.getString(StringIds.comm_calender));
            holder.getCalendarIcon().setVisibility(View.VISIBLE);
        }

        // Cleared when empty for the same reason as the due date: the holder may be reused.
        if (vaccine.getVaccineDescription() != null && vaccine.getVaccineDescription().length() > 0) {
            holder.getDescriptionView().setText(vaccine.getVaccineDescription());
        } else {
            holder.getDescriptionView().setText("");
        }

        // Only the glyph is chosen here. Its color is set later from the vaccine status.
        if (vaccine.isInjectable()) {
            holder.getDoseIcon().setText(context.getString(StringIds.fc_dose_injection));
        } else {
            holder.getDoseIcon().setText(context.getString(StringIds.fc_dose_drop));
        }

        // Prices are compared as strings. A null value, the text "null" in any case, or "0" as the
        // minimum hides the whole price row.
        if (vaccine.getVaccineMinPrice() != null && !vaccine.getVaccineMinPrice().equalsIgnoreCase("null")) {
            if (!vaccine.getVaccineMinPrice().equalsIgnoreCase("0")) {
                holder.getPriceLayout().setVisibility(View.VISIBLE);
                // With min "500" and max "800" the view reads currency sign 500 - currency sign
                // 800. With max equal to "500", or with max null, "0" or "null", only the minimum
                // is shown.
                if (vaccine.getVaccineMaxPrice() != null && !vaccine.getVaccineMaxPrice().equalsIgnoreCase("0") && !vaccine.getVaccineMaxPrice().equalsIgnoreCase("null")){
                    if (!vaccine.getVaccineMinPrice().equalsIgnoreCase(vaccine.getVaccineMaxPrice())) {
                        holder.getPriceView().setText("₹ " + vaccine.getVaccineMinPrice() + " " + "- ₹ " + vaccine.getVaccineMaxPrice());
                    } else {
                        holder.getPriceView().setText("₹ " + vaccine.getVaccineMinPrice());
                    }
                }else {
                    holder.getPriceView().setText("₹ " + vaccine.getVaccineMinPrice());
                }

            } else {
                holder.getPriceLayout().setVisibility(View.GONE);
            }
        } else {
            holder.getPriceLayout().setVisibility(View.GONE);
        }

        // Given gets a gray view-details button and a green icon. Overdue and Upcoming share the
        // blue mark-done button but tint the icon red and yellow respectively.
        if (vaccine.getVaccineStatus().equalsIgnoreCase("Given")) {
            holder.getActionButton().setText(context.getString(StringIds.view_details_text));
            holder.getActionButton().setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
            holder.getActionButton().setBackgroundResource(DrawableIds.rounded_rect_gray300);
            holder.getDoseIcon().setTextColor(ContextCompat.getColor(context, ColorResources.green400));
        } else if (vaccine.getVaccineStatus().equalsIgnoreCase("Overdue")) {
            holder.getActionButton().setText(context.getString(StringIds.comm_mark_done));
            holder.getActionButton().setTextColor(ContextCompat.getColor(context, ColorResources.vaccination_campaign_color));
            holder.getActionButton().setBackgroundResource(DrawableIds.rounded_vaccination_rect_blue);
            holder.getDoseIcon().setTextColor(ContextCompat.getColor(context, ColorResources.red800));
        } else if (vaccine.getVaccineStatus().equalsIgnoreCase("Upcoming")) {
            holder.getActionButton().setText(context.getString(StringIds.comm_mark_done));
            holder.getActionButton().setTextColor(ContextCompat.getColor(context, ColorResources.vaccination_campaign_color));
            holder.getActionButton().setBackgroundResource(DrawableIds.rounded_vaccination_rect_blue);
            holder.getDoseIcon().setTextColor(ContextCompat.getColor(context, ColorResources.yellow500));
        }

        // setShow marks the single row whose description is open. Only the header click handler
        // sets it, and it is then restored on every rebind.
        if (vaccine.isSetShow()) {
            holder.getDescriptionLayout().setVisibility(View.VISIBLE);//linLayChildDescription
            holder.getArrowIcon().setText(context.getString(StringIds.comm_up_arrow));
            holder.getHeaderLayout().setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.drawable_rect_rounded_gray100));
        } else {
            holder.getDescriptionLayout().setVisibility(View.GONE);//linLayChildDescription
            holder.getArrowIcon().setText(context.getString(StringIds.comm_down_arrow));
            holder.getHeaderLayout().setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.drawable_border_gray));
        }

        // A zero duration means the expand and collapse calls in the delayed check below change
        // the state without any visible animation.
        holder.getDescriptionView().setAnimationDuration(0L);

        // The font is loaded from the app assets again on every bind, so this path must exist
        // among the packaged assets.
        holder.getDescriptionView().setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Regular.ttf"));
        holder.getDescriptionView().setInterpolator(new OvershootInterpolator());
        holder.getDescriptionView().setExpandInterpolator(new OvershootInterpolator());
        holder.getDescriptionView().setCollapseInterpolator(new OvershootInterpolator());

        // The listener is replaced on every bind. It stores the expanded state on the model
        // through setDescExpanded so the delayed check can restore it after a rebind. The tracking
        // event fires only on expand, with the vaccine title after a "|" separator.
        holder.getReadMoreButton().setOnClickListener((View v) -> {
            if (holder.getDescriptionView().isExpanded()) {
                holder.getDescriptionView().collapse();
                holder.getReadMoreButton().setText(StringIds.readmore);
                vaccine.setDescExpanded(false);
            } else {
                holder.getDescriptionView().expand();
                holder.getReadMoreButton().setText(StringIds.readless);
                vaccine.setDescExpanded(true);
                EventTracker.trackVaccineDetailPage("read more click|" + vaccine.getVaccineTitle(), screenName);
            }
        });

        // Setting an empty listener on each bind replaces whatever listener an earlier binding
        // left on this view. clearListeners later sets it to null.
        holder.getDescriptionView().setOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
            }

            @Override
            public void onCollapse(ExpandableTextView view) {
            }
        });

        // A collapsed row sets the status back to visible, because this holder may have been made
        // INVISIBLE while bound to an expanded item. It then rebuilds the status text with the
        // same mapping used above.
        if (!vaccine.isSetShow()) {
            holder.getDescriptionLayout().setVisibility(View.GONE);
            holder.getStatusView().setVisibility(View.VISIBLE);
            holder.getArrowIcon().setText(context.getString(StringIds.comm_down_arrow));
            holder.getHeaderLayout().setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.drawable_border_gray));
            String vaccineSt2 = vaccine.getVaccineStatus();
            if (vaccineSt2.equalsIgnoreCase("Given")) {
                vaccineSt2 = context.getString(StringIds.done);
            } else if (vaccineSt2.equalsIgnoreCase("Upcoming")) {
                vaccineSt2 = context.getString(StringIds.dueOn) + " " + vaccine.getVaccineDueOn();
            }
            holder.getStatusView().setText(vaccineSt2);
         } else {
            // INVISIBLE rather than GONE hides the status while keeping its space in the header
            // layout.
            holder.getDescriptionLayout().setVisibility(View.VISIBLE);
            holder.getStatusView().setVisibility(View.INVISIBLE);

            // Wait for layout before deciding whether the description needs a read-more toggle
            holder.getDescriptionView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Measures the whole description as a single line with the view's own paint.
                    // These bounds are only used when the view has no layout yet.
                    Paint paint = holder.getDescriptionView().getPaint();
                    Rect bounds = new Rect();
                    String text = String.valueOf(holder.getDescriptionView().getText());
                    paint.getTextBounds(text, 0, text.length(), bounds);
                    try {
                        // When a layout exists, its text is compared with the full description,
                        // ignoring case. The read-more button shows only if the two differ.
                        if (holder.getDescriptionView().getLayout() != null) {
                            if (!holder.getDescriptionView().getLayout().getText().toString().toLowerCase().equalsIgnoreCase(text.toLowerCase())) {
                                holder.getReadMoreButton().setVisibility(View.VISIBLE);
                            } else {
                                holder.getReadMoreButton().setVisibility(View.GONE);
                            }
                        } else {
                            // Without a layout, the button shows only when there are at least 4
                            // lines and the one-line bounds are taller or wider than the view. For
                            // example, a 900 px wide measurement against a 300 px view shows the
                            // button.
                            if (holder.getDescriptionView().getLineCount() >= 4) {
                                if (bounds.height() > holder.getDescriptionView().getHeight() || bounds.width() > holder.getDescriptionView().getWidth())
                                    holder.getReadMoreButton().setVisibility(View.VISIBLE);
                                else
                                    holder.getReadMoreButton().setVisibility(View.GONE);
                            } else {
                                holder.getReadMoreButton().setVisibility(View.GONE);
                            }
                        }
                        // Runs after the visibility decision, so the expanded or collapsed state
                        // and the button label match what the model recorded.
                        if (vaccine.isDescExpanded()) {
                            holder.getDescriptionView().expand();
                            holder.getReadMoreButton().setText(StringIds.readless);
                        } else {
                            holder.getDescriptionView().collapse();
                            holder.getReadMoreButton().setText(StringIds.readmore);
                        }

                    } catch (Exception e) {
                        // Any failure during measurement or layout access simply hides the
                        // read-more button.
                        holder.getReadMoreButton().setVisibility(View.GONE);
                    }
                }
            }, 50);
        }
    }

    @Override
    public VaccineChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so layout params are resolved, and false leaves attaching to
        // RecyclerView, which requires that.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_item_vaccination_child, parent, false);
        return new VaccineChildViewHolder(v);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Every detach goes through releaseHolder, which also makes the superclass call.
        releaseHolder((VaccineChildViewHolder) holder);
    }

    /**
     * Once set, the flag is never cleared in the code shown. Listeners wired in the holder
     * constructor are never set again on bind, so holders detached after this no longer respond to
     * taps on the header, action, reminder or tooltip views.
     */
    public void markReleased() {
        released = true;
    }

    public void releaseHolder(VaccineChildViewHolder holder) {
        if (released) {
            holder.clearListeners();
        }
        // Runs whether or not listeners were cleared.
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Looks up the row's views once and acts as the single click listener for four of them,
     * choosing what to do by view id.
     */
    public class VaccineChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private IconFontFace doseIcon, arrowIcon, calendarIcon;
        private TextView titleView, dueDateView, reminderDateView, readMoreButton, priceView; //txtParentChilHead // tvDueDateOn //tvReminderDate //tvButtonReadMore //txtVaccMinMaxPrice
        private ExpandableTextView descriptionView; //expandableTextView
        private LinearLayout headerLayout, descriptionLayout, reminderLayout, priceLayout; //linLayHeader //linLayChildDescription //linLayItemVacChildAddOrEditReimder //linLayVaccPrice
        private TextView statusView, actionButton, reminderLabel, priceTooltipView; //txtItemCommunityChildDoseStatus //txtItemCommunityMarkDonOrViewDetail //tvReminder //txtVaccinPriceToolTip

        public VaccineChildViewHolder(View itemView) {
            super(itemView);
            doseIcon = (IconFontFace) itemView.findViewById(ViewIds.tvDoseIconCommunity);
            titleView = (TextView) itemView.findViewById(ViewIds.txtParentChilHead);
            dueDateView = (TextView) itemView.findViewById(ViewIds.tvDueDateOn);
            reminderDateView = (TextView) itemView.findViewById(ViewIds.tvReminderDate);
            descriptionView = (ExpandableTextView) itemView.findViewById(ViewIds.expandableTextView);
            descriptionLayout = (LinearLayout) itemView.findViewById(ViewIds.linLayChildDescription);
            readMoreButton = (TextView) itemView.findViewById(ViewIds.tvButtonReadMore);
            headerLayout = (LinearLayout) itemView.findViewById(ViewIds.linLayHeader);
            priceView = (TextView) itemView.findViewById(ViewIds.txtVaccMinMaxPrice);
            priceTooltipView = (TextView) itemView.findViewById(ViewIds.txtVaccinPriceToolTip);
            arrowIcon = (IconFontFace) itemView.findViewById(ViewIds.imgItemCommuntiyArrow);
            statusView = (TextView) itemView.findViewById(ViewIds.txtItemCommunityChildDoseStatus);
            actionButton = (TextView) itemView.findViewById(ViewIds.txtItemCommunityMarkDonOrViewDetail);
            reminderLayout = (LinearLayout) itemView.findViewById(ViewIds.linLayItemVacChildAddOrEditReimder);
            reminderLabel = (TextView) itemView.findViewById(ViewIds.tvReminder);
            calendarIcon = (IconFontFace) itemView.findViewById(ViewIds.fcCalender);
            // These listeners are registered once per holder, not once per bind. Clicks therefore
            // read the current position through getAdapterPosition instead of a captured index.
            headerLayout.setOnClickListener(this);
            actionButton.setOnClickListener(this);
            reminderLayout.setOnClickListener(this);
            priceTooltipView.setOnClickListener(this);
            priceLayout = (LinearLayout) itemView.findViewById(ViewIds.linLayVaccPrice);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // getAdapterPosition returns NO_POSITION while the item is being removed or while a
            // notifyDataSetChanged is still waiting for layout, and such clicks are ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (id == ViewIds.linLayHeader) {
                    // Collapsing changes only this holder's views directly. No rebind is
                    // requested.
                    if (descriptionLayout.getVisibility() == View.VISIBLE) {
                        descriptionLayout.setVisibility(View.GONE);
                        statusView.setVisibility(View.VISIBLE);
                        arrowIcon.setText(context.getString(StringIds.comm_down_arrow));
                        headerLayout.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.drawable_border_gray));
                        String vaccineSt = ((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineStatus();
                        if (vaccineSt.equalsIgnoreCase("Given")) {
                            vaccineSt = context.getString(StringIds.done);
                        } else if (vaccineSt.equalsIgnoreCase("Upcoming")) {
                            vaccineSt = context.getString(StringIds.dueOn) + " " + ((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineDueOn();
                        }
                        statusView.setText(vaccineSt);
                    }
                    else {
                        // Expanding hides the status with INVISIBLE, the same way bindVaccine
                        // handles an expanded row.
                        headerLayout.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.drawable_rect_rounded_gray100));
                        statusView.setVisibility(View.INVISIBLE);
                        arrowIcon.setText(context.getString(StringIds.comm_up_arrow));
                        descriptionLayout.setVisibility(View.VISIBLE);

                        // The tapped item becomes the only one with setShow true. For example,
                        // tapping row 2 of 4 gives the flags false, false, true, false.
                        for (int i = 0; i < vaccines.size(); i++) {
                            if (i == getAdapterPosition()) {
                                ((VaccinationDetailsVaccineModel) vaccines.get(i)).setSetShow(true);
                            } else {
                                ((VaccinationDetailsVaccineModel) vaccines.get(i)).setSetShow(false);
                            }
                        }
                        // Rebinds every row so the previously open row collapses to match the
                        // updated flags.
                        notifyDataSetChanged();
                    }
            } else if (id == ViewIds.txtItemCommunityMarkDonOrViewDetail) {
                    // The item counts as editable only when its status is Given, ignoring case.
                    // The host activity casts that follow throw if the Context is not
                    // ActivityVaccinationViewDeatail.
                    boolean isEditable = ((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineStatus().equalsIgnoreCase("Given");
                    ((ActivityVaccinationViewDeatail) context).setVaccinePosition(getAdapterPosition());
                    ((ActivityVaccinationViewDeatail) context).setDosePosition(stageIndex);
                    // The date passed on depends on the status. Overdue uses the due date, Given
                    // uses the given date, and any other status uses today's date.
                    String dueDate = ((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineDueOn();
                    if (((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineStatus().equalsIgnoreCase("overdue")) {
                        dueDate = ((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineDueOn();
                    } else if (((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineStatus().equalsIgnoreCase("given")) {
                        dueDate = ((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineGivenOn();
                    } else {
                        try {
                            Calendar ca1 = Calendar.getInstance();
                            // Today is formatted as a two-digit day, a three-letter month
                            // abbreviation and a four-digit year, separated by hyphens. Locale.US
                            // keeps the month names in English.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                            String date = sdf.format(ca1.getTime());
                            dueDate = date;
                        } catch (Exception e) {
                            e.printStackTrace();

                            // If formatting fails, an empty string is passed on instead of a date.
                            dueDate = "";
                        }
                    }

                    VaccinationDetailsVaccineModel vaccineDetail = ((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition()));
                    // Forwards the child, dose, stage and vaccine ids, the per-item and
                    // adapter-wide editable flags, the titles, status, reminder date and the
                    // stage's three status counts.
                    IntentUtils.startMarkVaccinationForResult((ActivityVaccinationViewDeatail) context,
                            childId, vaccineDetail.getDoseId(), stageId, vaccineDetail.getVaccineId(), isEditable, dueDate,
                            vaccineDetail.getVaccineTitle(), vaccineDetail.getDosetitle(), vaccineDetail.getVaccineStatus(), vaccineDetail.isInjectable(), false, editable, stageTitle, vaccineDetail.getStageTitle(), vaccineDetail.getVaccineReminderDate(), stagesModel.getOverdueCount(), stagesModel.getUpcomungCount(), stagesModel.getGivenCount());
            } else if (id == ViewIds.linLayItemVacChildAddOrEditReimder) {
                    ((ActivityVaccinationViewDeatail) context).setVaccinePosition(getAdapterPosition());
                    ((ActivityVaccinationViewDeatail) context).setDosePosition(stageIndex);

                    // Builds a fresh model from the tapped item plus the adapter's child and stage
                    // ids, because the reminder screen receives this model rather than the list
                    // item itself.
                    VaccinationInfoModel mModel = new VaccinationInfoModel();
                    mModel.setChildId(childId);
                    mModel.setStageId(stageId);
                    mModel.setDoseTitle(((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getDosetitle());
                    mModel.setVaccineTitle(((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineTitle());
                    mModel.setDoseId(((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getDoseId());
                    mModel.setVaccineId(((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineId());
                    mModel.setVaccineStatus(((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineStatus());
                    mModel.setVaccineDueOn(((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).getVaccineDueOn());
                    mModel.setInjectable(((VaccinationDetailsVaccineModel) vaccines.get(getAdapterPosition())).isInjectable());

                    IntentUtils.startVaccinationAddReminderForResult((ActivityVaccinationViewDeatail) context, mModel);
            } else if (id == ViewIds.txtVaccinPriceToolTip) {
                    // This shows a fixed explanatory message about vaccine prices, with no title.
                    DialogUtils.showMessageDialog(context, context.getResources().getString(StringIds.vacctooltipprice));
            }
        }

        /**
         * Checks each view for null before removing its click listener, or its expand listener for
         * the description view.
         */
        public void clearListeners() {
            if (headerLayout != null) {
                headerLayout.setOnClickListener(null);
            }
            if (descriptionView != null) {
                descriptionView.setOnExpandListener(null);
            }
            if (actionButton != null) {
                actionButton.setOnClickListener(null);
            }
            if (reminderLayout != null) {
                reminderLayout.setOnClickListener(null);
            }
            if (priceTooltipView != null) {
                priceTooltipView.setOnClickListener(null);
            }
            if (readMoreButton != null) {
                readMoreButton.setOnClickListener(null);
            }
        }

        /**
         * Each getter returns the view cached in the constructor, so bindVaccine fills the same
         * instances on every bind.
         */
        public IconFontFace getDoseIcon() {
            return doseIcon;
        }

        public TextView getDueDateView() {
            return dueDateView;
        }

        public ExpandableTextView getDescriptionView() {
            return descriptionView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public LinearLayout getHeaderLayout() {
            return headerLayout;
        }

        public IconFontFace getArrowIcon() {
            return arrowIcon;
        }

        public TextView getStatusView() {
            return statusView;
        }

        public TextView getReminderDateView() {
            return reminderDateView;
        }

        public TextView getReadMoreButton() {
            return readMoreButton;
        }

        public LinearLayout getDescriptionLayout() {
            return descriptionLayout;
        }

        public TextView getActionButton() {
            return actionButton;
        }

        public TextView getReminderLabel() {
            return reminderLabel;
        }

        public IconFontFace getCalendarIcon() {
            return calendarIcon;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public LinearLayout getPriceLayout() {
            return priceLayout;
        }
    }

    /**
     * Replaces every setting except the Context and the released flag, then rebinds all rows. As
     * with the constructor, the list is kept by reference.
     */
    public void updateData(ArrayList vaccinationArrayList, String mchildId, String mstageId, ReminderFilter mcallback, int mstageIndex, boolean meditable, String mstageTitle, VaccinationDetailsStagesModel mstagesModel, String screenName) {
        childId = mchildId;
        stageId = mstageId;
        vaccines = vaccinationArrayList;
        callback = mcallback;
        stageIndex = mstageIndex;
        editable = meditable;
        stageTitle = mstageTitle;
        stagesModel = mstagesModel;
        this.screenName = screenName;
        // A full refresh, because the item count and content can both change at once.
        notifyDataSetChanged();
    }


}
