/*
 * Lists a vaccine's reminders, lets the user open one row to pick a date and time, and saves that
 * choice through SetReminderHelper. Binding an open row records its holder and index in
 * currentHolder and selectedPosition, which onDateSet and saveReminder then act on. Each date or
 * time pick writes straight into the row's text views, and a short delayed check sets dataChanged
 * if the text really differs. Save, Cancel and taps on closed rows branch on that flag. A
 * successful save copies the shown text into the row's model and closes it, while discarding
 * rebinds the row from the unchanged model. The context must be an ActivityVaccinationAddReminder,
 * because progress display and finishing are cast to it.
 */
package eltalia.parenting.app.vaccination;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.network.model.vaccination.VaccinationInfoModel;
import eltalia.parenting.network.model.vaccination.VaccinationReminderModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CommonUtils;
import app.config4.ReminderFilter;
import app.config4.UserProfileManager;
import app.vaccination.SetReminderHelper;
import app.vaccination.SetReminderHelper.SetReminderListener;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class VaccinationAddReminderAdapter extends RecyclerView.Adapter {

    /**
     * Makes picking today's date open at most one time picker. It is cleared only when onTimeSet
     * accepts a time that lies in the future.
     */
    boolean timePickerShown;
    /**
     * Both this and placeholderPending must be true for discardChanges and refreshAdapterState to
     * drop the last item. On its own, this flag makes Save always send, and it turns the isNew
     * value given to trackReminderEdit to false.
     */
    boolean hasPlaceholderItem = false;
    boolean placeholderPending = false;
    /**
     * Set when a tap on a closed row first had to ask about unsaved changes. Once the save
     * succeeds or the changes are discarded, the flag is cleared and the tapped row
     * (clickedPosition) opens.
     */
    boolean saveAfterConfirm = false;
    /**
     * Set by the delayed checks after a date or time pick changes the shown text, and cleared by a
     * successful save or a discard.
     */
    public boolean dataChanged = false;
    /**
     * OVERDUE or UPCOMING, taken from the vaccine status in the constructor, and otherwise null.
     * Here it is only passed to analytics.
     */
    public ReminderFilter vaccinationStatus = null;
    public boolean editing = false;
    /**
     * When true, Save and taps on closed rows only show a notice instead of acting.
     */
    public boolean remindersDisabled = false;
    private final String TAG = "AdapterRecyclerVaccinationAddReminder";
    Context context;
    private ArrayList items;
    /**
     * Holder and index of the open row, recorded in bindReminder. saveReminder and onDateSet act
     * on these, so if several rows are open, the last one bound wins.
     */
    ReminderViewHolder currentHolder;
    int selectedPosition;
    /**
     * Row the user tapped. refreshAdapterState opens this row and closes every other one.
     */
    int clickedPosition;
    /**
     * Shared by onDateSet and onTimeSet. onTimeSet first resets its date from the row's date text,
     * then sets the hour and minute.
     */
    Calendar calendar;
    private UserDetailsModel2 childDetails;
    /**
     * Resolved in setChildDetails. saveReminder reads the child's birth date and name, so it must
     * be set before any save.
     */
    ChildDetailsModel2 child;
    private ReminderListener listener;
    private VaccinationInfoModel vaccineInfo;
    String source;

    String pendingDate = "";

    public VaccinationAddReminderAdapter(Context context, ArrayList items, VaccinationInfoModel vaccineInfo, ReminderListener listener, String source) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.vaccineInfo = vaccineInfo;
        this.source = source;

        calendar = Calendar.getInstance();

        // Status of the vaccine
        if (vaccineInfo != null && vaccineInfo.getVaccineStatus().equalsIgnoreCase("Overdue")) {
            vaccinationStatus = ReminderFilter.OVERDUE;
        }

        // A status other than these two leaves vaccinationStatus null.
        if (vaccineInfo != null && vaccineInfo.getVaccineStatus().equalsIgnoreCase("Upcoming")) {
            vaccinationStatus = ReminderFilter.UPCOMING;
        }
    }


    /**
     * position 1 comes from a tap on a closed row, so the tapped row opens once the question is
     * answered. position 0 comes from Cancel and only resolves the edit. Yes runs saveReminder and
     * No runs discardChanges.
     */
    public void showSaveChangesDialog(int position) {

        if (position == 1) {
            saveAfterConfirm = true;
        }

        DialogUtils.showTwoButtonDialog(context, context.getString(StringIds.save_changes_msg), context.getString(StringIds.yes_cap), context.getString(StringIds.no_cap), new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                saveReminder();
            }

            @Override
            public void onNegative() {
                discardChanges();
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReminder((ReminderViewHolder) holder, position);
    }

    /**
     * Removes a pending placeholder row, or else just closes the open row. The rebind that follows
     * refills the date and time from the model, which undoes any unsaved picks.
     */
    public void discardChanges() {
        if (placeholderPending && hasPlaceholderItem) {
            items.remove(items.size() - 1);
            listener.onItemsChanged();
        } else {
            ((VaccinationReminderModel) items.get(selectedPosition)).setSetShow(false);
        }
        dataChanged = false;
        notifyDataSetChanged();
        listener.onItemsChanged();
        // An emptied list closes the screen, which requires the context to be the activity.
        if (items.size() == 0) {
            ((ActivityVaccinationAddReminder) context).finish();
        }
        // A row tap that triggered the dialog is carried out now that the edit is resolved.
        if (saveAfterConfirm) {
            saveAfterConfirm = false;
            refreshAdapterState();
        }
    }

    public ArrayList getReminders() {
        return items;
    }

    /**
     * Needs a network connection, an open row in currentHolder and a resolved child. Without a
     * connection, it only shows the no-connection dialog and leaves the row open.
     */
    public void saveReminder() {
        if (AppUtils.isNetworkConnected(context)) {

            ((ActivityVaccinationAddReminder) context).showProgressIndicator();

            // Joins the open row's shown date and time into one string in the shape format1
            // expects, for example a date followed by "3:07 PM".
            String time = ReminderViewHolder.getDateView(currentHolder).getText().toString() + " " + ReminderViewHolder.getTimeView(currentHolder).getText().toString();

            SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String formatedDate = time;

            // format1 reads the 12-hour text and format2 writes it as 24-hour time with seconds,
            // so "3:07 PM" becomes "15:07:00". If parsing fails, the raw display string is sent
            // instead.
            try {
                Date date = format1.parse(time);
                formatedDate = format2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            SetReminderHelper helper = new SetReminderHelper(new SetReminderListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    ((ActivityVaccinationAddReminder) context).dismissProgressIndicator();

                    Toast.makeText(context, context.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResult(boolean isSuccess) {

                    ((ActivityVaccinationAddReminder) context).dismissProgressIndicator();
                    boolean isNew = true;
                    // A failed result only hides the progress indicator, leaving the row open and
                    // still marked as changed.
                    if (isSuccess) {

                        // A lone placeholder row is logged as a custom reminder save. Any other
                        // case is logged as an edit, with isNew false whenever a placeholder
                        // exists.
                        if (getItemCount() == 1 && hasPlaceholderItem) {
                            EventTracker.trackCustomReminderSave(source);
                        } else {
                            isNew = !hasPlaceholderItem;
                            EventTracker.trackReminderEdit(isNew, vaccinationStatus, source);
                        }

                        ((VaccinationReminderModel) getItems(VaccinationAddReminderAdapter.this).get(selectedPosition)).setDate(ReminderViewHolder.getDateView(currentHolder).getText().toString());
                        ((VaccinationReminderModel) getItems(VaccinationAddReminderAdapter.this).get(selectedPosition)).setTime(ReminderViewHolder.getTimeView(currentHolder).getText().toString());
                        ((VaccinationReminderModel) getItems(VaccinationAddReminderAdapter.this).get(selectedPosition)).setSetShow(false);
                        // The model at selectedPosition now holds the shown date and time and is
                        // closed, so this rebind shows the saved values in the row's summary.
                        notifyDataSetChanged();
                        dataChanged = false;

                        AnalyticsEvents2.sendPhVaccinationAction(context, "reminder set", ReminderViewHolder.getDateView(currentHolder).getText().toString(), getVaccineInfo(VaccinationAddReminderAdapter.this).getVaccineStatus(), getVaccineInfo(VaccinationAddReminderAdapter.this).getVaccineTitle(), "MarkDoneClicked");

                        getListener(VaccinationAddReminderAdapter.this).onSaveCompleted();
                        if (saveAfterConfirm) {
                            saveAfterConfirm = false;
                            refreshAdapterState();
                        }
                    }
                }
            });

            // Sends the reminder index as text and the 24-hour date-time. The child's birth date
            // and name require child to have been found by setChildDetails.
            helper.requestSetReminder(UserProfileManager.getInstance(context).getUserId(), vaccineInfo.getStageId(), vaccineInfo.getChildId(), vaccineInfo.getDoseId(), vaccineInfo.getVaccineId(), selectedPosition + "", "1", formatedDate, child.getDateOfBirth(), child.getChildName(), vaccineInfo.getVaccineDueOn());

        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Replaces the list and rebinds every row. currentHolder and selectedPosition change only when
     * an open row is bound.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Labels the row and shows either its editor or its summary according to isSetShow. It fills
     * the texts from the model and wires the pickers and buttons. The time listener is built per
     * row, so it always reads that row's date view.
     */
    public void bindReminder(final ReminderViewHolder holder, final int position) {
        VaccinationReminderModel reminder = (VaccinationReminderModel) items.get(position);

        String title = context.getString(StringIds.first);
        // Positions 1 and 2 get the second and third labels. Position 0 and any position after 2
        // keep the first label.
        if (position == 1) {
            title = context.getString(StringIds.second);
        } else if (position == 2) {
            title = context.getString(StringIds.third);
        }

        reminder.setReminderTitle(title + " " + context.getString(StringIds.reminder));
        
        if (reminder.isSetShow()) {
            currentHolder = holder;
            selectedPosition = position;
            ReminderViewHolder.getDateTimeLayout(holder).setVisibility(View.GONE);
            ReminderViewHolder.getContainerLayout(holder).setVisibility(View.VISIBLE);
        } else {
            ReminderViewHolder.getDateTimeLayout(holder).setVisibility(View.VISIBLE);
            ReminderViewHolder.getContainerLayout(holder).setVisibility(View.GONE);
        }

        if (position == 0) {
            ReminderViewHolder.getDateTimeView(holder).setTextColor(context.getResources().getColor(ColorResources.vaccination_campaign_color));
        }

        ReminderViewHolder.getDateView(holder).setText(reminder.getDate());
        ReminderViewHolder.getTimeView(holder).setText(reminder.getTime());
        ReminderViewHolder.getTitleView(holder).setText(reminder.getReminderTitle());
        ReminderViewHolder.getDateTimeView(holder).setText(reminder.getDate() + "@ " + reminder.getTime());

        final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The shared calendar takes the row's shown date, so the date and time together
                // must lie after now.
                Calendar cal = Calendar.getInstance();
                try {
                    calendar.setTime(new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(ReminderViewHolder.getDateView(holder).getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                // Only a date-time after now is accepted. Otherwise the time text stays as it was
                // and a notice asks for a valid time.
                if (calendar.getTimeInMillis() > cal.getTimeInMillis()) {
                    String ampm = "";
                    // Converts the hour to 12-hour text: 15 becomes 3 with pm, 0 becomes 12 with
                    // am, 12 stays 12 with pm, and 1 to 11 stay as am.
                    if (hourOfDay > 12) {
                        hourOfDay = hourOfDay - 12;
                        ampm = context.getString(StringIds.pm);
                    } else if (hourOfDay == 0) {
                        hourOfDay = hourOfDay + 12;
                        ampm = context.getString(StringIds.am);
                    } else if (hourOfDay == 12) {
                        ampm = context.getString(StringIds.pm);
                    } else {
                        ampm = context.getString(StringIds.am);
                    }
                    String minuteStr = "";

                    // Pads single-digit minutes, so hour 15 with minute 7 reads "3:07" followed by
                    // the pm string.
                    if (minute < 10) {
                        minuteStr = "0" + minute;
                    } else {
                        minuteStr = minute + "";
                    }

                    final String timeforDate = hourOfDay + ":" + minuteStr + " " + ampm;

                    final String oldTime = ReminderViewHolder.getTimeView(holder).getText().toString();

                    ReminderViewHolder.getTimeView(holder).setText(timeforDate);
                    // flag the reminder as edited once the new time is shown
                    Handler handler = new Handler();
                    // The check runs 60 ms later on this thread's looper. It marks dataChanged
                    // only if the text differs from the text before the pick, so picking the same
                    // time leaves the row unchanged.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (!oldTime.equals(ReminderViewHolder.getTimeView(holder).getText().toString()))
                                dataChanged = true;
                        }
                    }, 60);
                    // Lets a later pick of today's date open the time picker again.
                    timePickerShown = false;
                } else {
                    Toast.makeText(context, context.getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Each bind installs a fresh date listener that carries this row's time listener.
        ReminderViewHolder.getDateView(holder).setOnClickListener(new DateFieldClickListener(this, timeSetListener));

        ReminderViewHolder.getTimeView(holder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // The picker opens at one minute past now, in 12-hour mode. onTimeSet still
                // rejects any time that is not after now.
                cal.add(Calendar.MINUTE, 1);

                new TimePickerDialog(context, timeSetListener, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false).show();

            }
        });

        ReminderViewHolder.getSaveButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when something changed or a placeholder row exists. Otherwise it just
                // closes the row.
                if (!remindersDisabled) {
                    if (dataChanged || hasPlaceholderItem) {
                        saveReminder();
                    } else {
                        discardChanges();
                    }
                } else {
                    Toast.makeText(context, context.getApplicationContext().getResources().getString(StringIds.alert_message_for_dissable_reminder), Toast.LENGTH_SHORT).show();
                }

            }
        });

        ReminderViewHolder.getCancelButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsaved changes prompt first. Passing 0 means no other row opens afterwards.
                if (dataChanged) {
                    showSaveChangesDialog(0);
                } else {
                    discardChanges();
                }
            }
        });
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_item_vaccination_add_reminder, parent, false);

        return new ReminderViewHolder(view);
    }

    /**
     * Finds the child that matches the vaccine's child id. vaccineInfo must be non-null here, and
     * a null argument keeps the previous child.
     */
    public void setChildDetails(UserDetailsModel2 childDetails) {
        this.childDetails = childDetails;
        if (childDetails != null) {
            child = CommonUtils.findChildById(vaccineInfo.getChildId(), childDetails.getChildDetailsList());
        }
    }

    public interface ReminderListener {
        void onSaveCompleted();

        void onItemsChanged();
    }

    /**
     * month is zero-based, as DatePicker reports it. The shared calendar keeps its time of day
     * while its date changes. The date text is rewritten, and a check 60 ms later sets dataChanged
     * if the text differs.
     */
    public void onDateSet(DatePicker view, int year, int month, int day, TimePickerDialog.OnTimeSetListener timeSetListener) {

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        final String oldTime = ReminderViewHolder.getDateView(currentHolder).getText().toString();

        ReminderViewHolder.getDateView(currentHolder).setText(dateFormatter.format(calendar.getTime()));

        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            public void run() {
                if (!oldTime.equals(ReminderViewHolder.getDateView(currentHolder).getText().toString()))
                    dataChanged = true;
            }
        }, 60);

        Calendar cal = Calendar.getInstance();

        // Runs only when the picked day is today; other dates leave the time text untouched. It
        // opens the time picker once, preset to now, and at the same moment fills the time text
        // with an hour ahead, so 14:05 shows "3:05" followed by the pm string.
        if (year == cal.get(Calendar.YEAR) && month == cal.get(Calendar.MONTH) && day == cal.get(Calendar.DATE)) {
            if (!timePickerShown) {
                timePickerShown = true;
                TimePickerDialog dialog = new TimePickerDialog(context, timeSetListener, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);

                dialog.show();
            }


            // today: default the time to one hour from now
            int hour = cal.get(Calendar.HOUR_OF_DAY) + 1;
            int minutes = cal.get(Calendar.MINUTE);

            String ampm = "";
            if (hour > 12) {
                hour = hour - 12;
                ampm = context.getString(StringIds.pm);
            } else if (hour == 0) {
                hour = hour + 12;
                ampm = context.getString(StringIds.am);
            } else if (hour == 12) {
                ampm = context.getString(StringIds.pm);
            } else {
                ampm = context.getString(StringIds.am);
            }

            String minuteStr = "";

            if (minutes < 10) {
                minuteStr = "0" + minutes;
            } else {
                minuteStr = minutes + "";
            }

            final String timeforDate = hour + ":" + minuteStr + " " + ampm;
            final String oldTimeStr = ReminderViewHolder.getTimeView(currentHolder).getText().toString();

            ReminderViewHolder.getTimeView(currentHolder).setText(timeforDate);

            Handler h = new Handler();
            // Like the date check, this marks dataChanged only if the time text really changed,
            // here after 50 ms.
            h.postDelayed(new Runnable() {
                public void run() {

                    if (!oldTimeStr.equals(ReminderViewHolder.getTimeView(currentHolder).getText().toString()))
                        dataChanged = true;
                }
            }, 50);

        }
    }

    /**
     * An inner class, so its click handler can read the adapter's flags. Only the closed summary
     * layout gets this listener.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout containerLayout;
        private LinearLayout dateTimeLayout;
        private RobotoTextView dateView;
        private RobotoTextView timeView;
        private RobotoTextView dateTimeView;
        private RobotoTextView titleView;
        private RobotoTextView saveButton;
        private RobotoTextView cancelButton;

        public ReminderViewHolder(View itemView) {
            super(itemView);

            containerLayout = (LinearLayout) itemView.findViewById(ViewIds.linLayItemVacAddReminderContainer);
            dateTimeLayout = (LinearLayout) itemView.findViewById(ViewIds.linLayItemAddRemindDateTime);
            dateView = (RobotoTextView) itemView.findViewById(ViewIds.tvDate);
            timeView = (RobotoTextView) itemView.findViewById(ViewIds.tvTime);
            dateTimeView = (RobotoTextView) itemView.findViewById(ViewIds.tvDateTime);
            titleView = (RobotoTextView) itemView.findViewById(ViewIds.tvReminderTitle);
            saveButton = (RobotoTextView) itemView.findViewById(ViewIds.btnSave);
            cancelButton = (RobotoTextView) itemView.findViewById(ViewIds.btnCancel);

            dateTimeLayout.setOnClickListener(this);
        }

        static RobotoTextView getCancelButton(ReminderViewHolder holder) {
            return holder.cancelButton;
        }

        static RobotoTextView getSaveButton(ReminderViewHolder holder) {
            return holder.saveButton;
        }

        static LinearLayout getContainerLayout(ReminderViewHolder holder) {
            return holder.containerLayout;
        }

        static LinearLayout getDateTimeLayout(ReminderViewHolder holder) {
            return holder.dateTimeLayout;
        }

        static RobotoTextView getDateView(ReminderViewHolder holder) {
            return holder.dateView;
        }

        static RobotoTextView getDateTimeView(ReminderViewHolder holder) {
            return holder.dateTimeView;
        }

        static RobotoTextView getTitleView(ReminderViewHolder holder) {
            return holder.titleView;
        }

        static RobotoTextView getTimeView(ReminderViewHolder holder) {
            return holder.timeView;
        }

        @Override
        public void onClick(View v) {
            // Records the tapped row as clickedPosition. With unsaved changes, the save dialog
            // runs first with saveAfterConfirm set; otherwise the row opens at once.
            if (v.getId() == ViewIds.linLayItemAddRemindDateTime) {
                if (!remindersDisabled) {
                    clickedPosition = getAdapterPosition();
                    if (dataChanged) {
                        showSaveChangesDialog(1);
                    } else {
                        updateRows(VaccinationAddReminderAdapter.this);
                    }
                } else {
                    Toast.makeText(context, context.getApplicationContext().getResources().getString(StringIds.alert_message_for_dissable_reminder), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Removes a pending placeholder and logs a reminder-add event. It then opens only
     * clickedPosition, closes every other row and rebinds the list.
     */
    private void refreshAdapterState() {
        if (hasPlaceholderItem && placeholderPending) {
            items.remove(items.size() - 1);
            listener.onItemsChanged();
        }
        EventTracker.trackReminderAdd(true, vaccinationStatus, source);
        // expand only the clicked reminder
        for (int i = 0; i < items.size(); i++) {
            if (clickedPosition == i) {
                ((VaccinationReminderModel) items.get(i)).setSetShow(true);
            } else {
                ((VaccinationReminderModel) items.get(i)).setSetShow(false);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Package-level accessors used by the date listeners and the save callback to reach private
     * state.
     */
    static VaccinationInfoModel getVaccineInfo(VaccinationAddReminderAdapter adapter) {
        return adapter.vaccineInfo;
    }

    static void updateRows(VaccinationAddReminderAdapter adapter) {
        adapter.refreshAdapterState();
    }

    static ArrayList getItems(VaccinationAddReminderAdapter adapter) {
        return adapter.items;
    }

    static ReminderListener getListener(VaccinationAddReminderAdapter adapter) {
        return adapter.listener;
    }

}
