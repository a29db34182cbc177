/*
 * Lists the reminders for one pregnancy test, and only the row whose ReminderModel has setShow
 * true is expanded into a date/time editor. Binding that row stores its holder and position in
 * currentHolder and currentPosition, which onDateSet and saveReminder then read. Edits to the date
 * or time set hasChanges through short delayed text comparisons. Save sends the combined date/time
 * to the server and copies the texts into the model. Discard collapses the row or drops an
 * appended custom row. Clicking another row while changes are pending prompts first, and
 * pendingEdit makes the selection happen after the save or discard finishes.
 */
package eltalia.parenting.app.pregnancy_inspection;

import pregnancy.request.SetReminderRequestHelper;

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

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.ReminderFilter;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.network.model.pregnancy_inspection.ReminderModel;
import eltalia.parenting.network.model.pregnancy_inspection.TestModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PregnancyInspectionReminderAdapter extends RecyclerView.Adapter {
    private final String tag = "AdapterRecyclerPregnancyInspectionAddReminder";
    /**
     * Holder of the expanded row, assigned only in bindReminder; saveReminder and onDateSet read
     * its date and time views, so an expanded row must have been bound first.
     */
    ReminderViewHolder currentHolder;
    Context context;
    /**
     * When true, save always sends even without edits, and an unsaved last item counts as an
     * appended custom row to be removed on discard or reselection.
     */
    boolean customReminder;
    private ArrayList reminders;
    private TestModel testModel;
    String eventLabel;
    private ReminderAdapterListener listener;
    Calendar calendar;
    /**
     * Keeps onDateSet from opening a second time picker when today is picked again; it is cleared
     * only after onTimeSet accepts a time.
     */
    boolean timePickerShown = false;
    /**
     * Index of the expanded row; it is the item updated on save and is also sent as the reminder
     * index.
     */
    int currentPosition;
    /**
     * Row chosen by the user's last click; selectReminder expands this one.
     */
    int clickedPosition;
    boolean addedNewItem = false;
    /**
     * Set by promptSaveChanges(1) so that after the dialog's save or discard the clicked row is
     * selected.
     */
    boolean pendingEdit = false;

    /**
     * Set only by the delayed checks after the date or time text actually changes, and cleared on
     * successful save or discard.
     */
    public boolean hasChanges = false;


    private UserDetailsModel2 configModel;
    /**
     * Stays null unless the test's status is OVERDUE or UPCOMING.
     */
    public ReminderFilter reminderStatus = null;
    public boolean inactiveFlag = false;
    public boolean disabled = false;
    String defaultText = "";
    /**
     * Date text in "dd MMM yyyy" that the time listener validates against; it is loaded from the
     * model on row click and replaced after each date pick.
     */
    String previousDate = "";


    public PregnancyInspectionReminderAdapter(Context context, ArrayList reminders, TestModel testModel, ReminderAdapterListener listener, String eventLabel) {
        this.context = context;
        this.reminders = reminders;
        this.listener = listener;
        this.testModel = testModel;
        this.eventLabel = eventLabel;
        calendar = Calendar.getInstance();

        if(testModel!=null&& testModel.getStatus() == TestModel.Status.OVERDUE)
            reminderStatus = ReminderFilter.OVERDUE;
        if(testModel!=null&& testModel.getStatus() == TestModel.Status.UPCOMING)
            reminderStatus = ReminderFilter.UPCOMING;
    }

    /**
     * Expands the clicked row and collapses every other one, after first dropping an unsaved
     * custom row.
     */
    private void selectReminder() {
        // The appended custom reminder is the last item, so it is removed before switching rows.
        if (customReminder && addedNewItem) {
            reminders.remove(reminders.size() - 1);
            listener.onRemindersUpdated();
        }
        if (customReminder)
            EventTracker.trackInspectionSchedule("Edit Reminder", "Add Custom Reminder|Edit", eventLabel);
        else
            EventTracker.trackInspectionSchedule("Edit Reminder", "Edit", eventLabel);

        new StringBuilder().append("adapte pos:").append(clickedPosition);
        for (int i = 0; i < reminders.size(); i++) {
            if (clickedPosition == i) {
                ((ReminderModel) reminders.get(i)).setSetShow(true);
            } else {
                ((ReminderModel) reminders.get(i)).setSetShow(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * state 1 comes from a row click and queues that row's selection after the answer; state 0
     * comes from cancel.
     */
    public void promptSaveChanges(int state) {
        if (state == 1)
            pendingEdit = true;
        DialogUtils.showTwoButtonDialog(context, " Do you want to save the changes ? ", "YES", "NO", new DialogUtils.ConfirmListener() {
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
        return reminders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReminder((ReminderViewHolder) holder, position);
    }

    /**
     * Reverts the open edit. Either the appended custom row is removed or the current row is
     * collapsed. Because the model's date and time were never changed, rebinding shows the old
     * values again.
     */
    public void discardChanges() {
        if (addedNewItem && customReminder) {
            reminders.remove(reminders.size() - 1);
            listener.onRemindersUpdated();
        } else {
            ((ReminderModel) reminders.get(currentPosition)).setSetShow(false);
        }
        hasChanges = false;
        notifyDataSetChanged();
        listener.onRemindersUpdated();

        // An emptied list closes the screen; the context is cast, so it must be a
        // PregnancyInspectionAddReminderActivity.
        if (reminders.size() == 0) {
            ((PregnancyInspectionAddReminderActivity) context).finish();
        }
        // Selection that was held back by the save prompt now proceeds.
        if (pendingEdit) {
            pendingEdit = false;
            selectReminder();
        }
    }

    public ArrayList getReminders() {
        return reminders;
    }


    /**
     * Builds the date and time text of the expanded row, converts it to server format and sends
     * it; without a network only a dialog is shown.
     */
    public void saveReminder() {
        if (AppUtils.isNetworkConnected(context)) {
            ((PregnancyInspectionAddReminderActivity) context).showProgressIndicator();
            String strDateTime = ReminderViewHolder.getDateView(currentHolder).getText().toString() + " " + ReminderViewHolder.getTimeView(currentHolder).getText().toString();
            // Neither pattern sets a locale, so parsing depends on the device default while the
            // date text is written in US form; for the time part, "3:05 PM" becomes "15:05:00".
            DateFormat formatter = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            DateFormat dateTimeServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // On ParseException the raw display text is sent unchanged, because the catch only
                // prints the trace.
                strDateTime = dateTimeServer.format(formatter.parse(strDateTime));
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
            final String finalStrDateTime = strDateTime;
            // The test id and the currentPosition index identify which reminder the server stores.
            new SetReminderRequestHelper(new SetReminderRequestHelper.SetReminderListener() {
                @Override
                public void onError(int errorCode, String msg) {
                    ((PregnancyInspectionAddReminderActivity) context).dismissProgressIndicator();
                    Toast.makeText(context, context.getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReminderSet(boolean isSuccess) {
                    ((PregnancyInspectionAddReminderActivity) context).dismissProgressIndicator();
                    // A false result only dismisses the progress indicator; the row stays open and
                    // hasChanges stays set.
                    if (isSuccess) {
                        if (customReminder) {
                            EventTracker.trackInspectionSchedule("Edit Reminder", "Add Custom Reminder|Save", eventLabel);
                            TestModel testModel = ((PregnancyInspectionAddReminderActivity) context).getTestModel();
                            AnalyticsEvents2.logPregnancyTestReminder(context, testModel.getTestTitle(),
                                    ((PregnancyInspectionAddReminderActivity) context).getTrimester(),
                                    ((PregnancyInspectionAddReminderActivity) context).getCurrentWeek(),
                                    finalStrDateTime);
                        } else
                            EventTracker.trackInspectionSchedule("Edit Reminder", "Save", eventLabel);
                        ((ReminderModel) getReminderItems(PregnancyInspectionReminderAdapter.this).get(currentPosition)).setDate(ReminderViewHolder.getDateView(currentHolder).getText().toString());
                        ((ReminderModel) getReminderItems(PregnancyInspectionReminderAdapter.this).get(currentPosition)).setTime(ReminderViewHolder.getTimeView(currentHolder).getText().toString());
                        ((ReminderModel) getReminderItems(PregnancyInspectionReminderAdapter.this).get(currentPosition)).setSetShow(false);
                        notifyDataSetChanged();
                        hasChanges = false;

                        getListener(PregnancyInspectionReminderAdapter.this).onReminderSaved();

                        AnalyticsEvents2.sendPisAction(context, "reminder set", ReminderViewHolder.getDateView(currentHolder).getText().toString(), getTestModel(PregnancyInspectionReminderAdapter.this).getTestTitle(), "MarkDoneClicked");
                        // A row click that triggered the prompt is completed only after the save
                        // succeeds.
                        if (pendingEdit) {
                            pendingEdit = false;
                            selectCurrentReminder(PregnancyInspectionReminderAdapter.this);
                        }
                    }
                }
            }).setReminder("" + testModel.getId(), "" + currentPosition, strDateTime);


        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Writes the picked date into the shared calendar and the expanded row's date view. month is
     * the zero-based Calendar month, as DatePicker reports it.
     */
    public void onDateSet(DatePicker datePicker, int year, int month, int day, TimePickerDialog.OnTimeSetListener timeSetListener) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        final String tempDate = ReminderViewHolder.getDateView(currentHolder).getText().toString();
        ReminderViewHolder.getDateView(currentHolder).setText(dateFormat.format(calendar.getTime()));
        // The check runs 60 ms later and sets hasChanges only if the text differs from the value
        // captured before setText.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String newDate = ReminderViewHolder.getDateView(currentHolder).getText().toString();
                if (!tempDate.equals(newDate)) {
                    hasChanges = true;
                }
            }
        }, 60);

        // The time listener validates against this string, so it must be updated before any time
        // picker opens.
        previousDate = ReminderViewHolder.getDateView(currentHolder).getText().toString();


        Calendar instanceMySql = Calendar.getInstance();
        int currentYear = instanceMySql.get(Calendar.YEAR);
        int currentMonth = instanceMySql.get(Calendar.MONTH);
        // Only a pick of today opens a time picker (seeded with now) and pre-fills the time view;
        // other dates leave the time text as it was.
        if (year == currentYear && month == currentMonth && day == instanceMySql.get(Calendar.DATE)) {
            if (timePickerShown == false)
            {
                timePickerShown = true;
                TimePickerDialog dialog = new TimePickerDialog(context, timeSetListener, instanceMySql.get(Calendar.HOUR_OF_DAY), instanceMySql.get(Calendar.MINUTE), false);
                dialog.show();
            }

            // Shows the next full hour in 12-hour format
            int hour = instanceMySql.get(Calendar.HOUR_OF_DAY);
            String aMpM = "PM";
            // Only the hour is advanced and the current minute is kept: at 14:05 the hour becomes
            // 15, then 3, giving "3:05 PM"; at 9:40 it gives "10:40 AM".
            if (++hour > 12)
                hour = (hour - 12);
            else if (hour == 0) {
                hour = hour + 12;
                aMpM = "AM";
            } else if (hour != 12)
                aMpM = "AM";

            int minutes = instanceMySql.get(Calendar.MINUTE);
            String selectedTime = hour + ":" + (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + " " + aMpM;
            final String tempTime = ReminderViewHolder.getTimeView(currentHolder).getText().toString();
            ReminderViewHolder.getTimeView(currentHolder).setText(selectedTime);
            // Same deferred comparison as for the date, here after 50 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String newTime = ReminderViewHolder.getTimeView(currentHolder).getText().toString();
                    if (!tempTime.equals(newTime)) {
                        hasChanges = true;
                    }
                }
            }, 50);

        }

    }

    /**
     * Fills one row from its model and wires the date, time, save and cancel handlers to this
     * holder.
     */
    public void bindReminder(final ReminderViewHolder holder, final int position) {
        final ReminderModel reminder = (ReminderModel) reminders.get(position);
        // Positions 1 to 3 get "2nd" to "4th"; every other position, including 0 and 4 or more,
        // keeps "1st".
        String reminderTitle = "1st";
        if (position == 1)
            reminderTitle = "2nd";
        else if (position == 2)
            reminderTitle = "3rd";
        else if (position == 3)
            reminderTitle = "4th";


        reminder.setReminderTitle(reminderTitle + " Reminder");
        // The expanded row becomes the current edit target that the save and date handlers act on.
        if (reminder.isSetShow()) {
            currentHolder = holder;
            currentPosition = position;
            ReminderViewHolder.getDateTimeLayout(holder).setVisibility(View.GONE);
            ReminderViewHolder.getContainer(holder).setVisibility(View.VISIBLE);
        } else {
            ReminderViewHolder.getDateTimeLayout(holder).setVisibility(View.VISIBLE);
            ReminderViewHolder.getContainer(holder).setVisibility(View.GONE);
        }
        if (position == 0)
            ReminderViewHolder.getDateTimeView(holder).setTextColor(context.getResources().getColor(ColorResources.comm_pink));
        ReminderViewHolder.getDateView(holder).setText(reminder.getDate());
        ReminderViewHolder.getTimeView(holder).setText(reminder.getTime());
        ReminderViewHolder.getTitleView(holder).setText(reminder.getReminderTitle());
        ReminderViewHolder.getDateTimeView(holder).setText(reminder.getDate() + "@ " + reminder.getTime());

        // A time is accepted only when previousDate, parsed as "dd MMM yyyy", is today or later and
        // that day at the picked time is after now. Otherwise a toast is shown and the view is
        // left unchanged.
        final TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                // isReminder true means previousDate is a day before today, which is rejected as
                // an invalid date.
                Boolean isReminder = false;
                Date currentDate;
                Date dateFrom = null;

                Calendar cal = Calendar.getInstance();
                DateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);

                try {
                    // cal becomes previousDate at the picked hour and minute; seconds are zero
                    // because the parsed value is midnight.
                    cal.setTime(sdf.parse(previousDate));
                    cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                    cal.set(Calendar.MINUTE, selectedMinute);
                    dateFrom = sdf.parse(previousDate);
                    // The format/parse round trip truncates now to today's midnight, so the
                    // comparison is by day only.
                    currentDate = sdf.parse(sdf.format(new Date()));
                    if (currentDate.after(dateFrom)) {
                        isReminder = true;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If previousDate fails to parse, cal stays at the moment it was created, which is
                // not after c, so the invalid-time toast appears.
                Calendar c = Calendar.getInstance();
                // The shared calendar takes the picked time even when the time is rejected below.
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendar.set(Calendar.MINUTE, selectedMinute);
                if (!isReminder) {
                    if (cal.getTimeInMillis() > c.getTimeInMillis()) {
                        String aMpM = "PM";
                        // Hour 0 becomes "12 AM", 12 stays "12 PM", 15 becomes "3 PM" and 9 stays
                        // "9 AM".
                        if (selectedHour > 12) {
                            selectedHour -= 12;
                        } else if (selectedHour == 0) {
                            selectedHour += 12;
                            aMpM = "AM";
                        } else if (selectedHour == 12) {
                            aMpM = "PM";
                        } else {
                            aMpM = "AM";
                        }

                        String aTime = selectedHour + ":" + (selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute)) + " " + aMpM;
                        final String tempTime = ReminderViewHolder.getTimeView(holder).getText().toString();

                        ReminderViewHolder.getTimeView(holder).setText(aTime);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String newTime = ReminderViewHolder.getTimeView(holder).getText().toString();
                                if (!tempTime.equals(newTime)) {
                                    hasChanges = true;
                                }
                            }
                        }, 60);
                        // Lets a later pick of today open the time picker again from onDateSet.
                        timePickerShown = false;
                    } else {
                        Toast.makeText(context, "Select Valid time for Reminder", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(context, "Selected date is invalid", Toast.LENGTH_SHORT).show();
            }
        };

        ReminderViewHolder.getDateView(holder).setOnClickListener(new DateFieldClickListener(this, listener));
        ReminderViewHolder.getTimeView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.add(Calendar.MINUTE, 1);
                // The picker starts one minute ahead of now, so the default choice for today
                // passes the future-time check.
                TimePickerDialog dialog = new TimePickerDialog(context, listener, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), false);
                dialog.show();
            }
        });

        /*save button*/
        ReminderViewHolder.getSaveButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!disabled) {
                    // Without edits, save just collapses the row through discardChanges, except
                    // for a custom reminder, which is always sent.
                    if (hasChanges == true || customReminder) {
                        saveReminder();
                    } else {
                        discardChanges();
                    }
                } else {
                    Toast.makeText(context, context.getApplicationContext().getResources().getString(StringIds.alert_message_for_dissable_reminder), Toast.LENGTH_SHORT).show();
                }
            }
        });
        /*cancel button*/
        ReminderViewHolder.getCancelButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending edits ask before discarding; otherwise the row closes directly.
                if (hasChanges)
                    promptSaveChanges(0);
                else
                    discardChanges();
            }
        });
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_item_prengancy_inspection_add_reminder, parent, false);
        ReminderViewHolder viewHolder = new ReminderViewHolder(view);
        return viewHolder;
    }

    public void setReminders(ArrayList reminders) {
        this.reminders = reminders;
        notifyDataSetChanged();
    }

    /**
     * Only the collapsed date/time layout sends clicks to this holder's onClick; the other views
     * get their listeners in bindReminder.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RobotoTextView dateView;
        private RobotoTextView timeView;
        private RobotoTextView dateTimeView;
        private RobotoTextView titleView;
        private RobotoTextView saveButton;
        private RobotoTextView cancelButton;
        private LinearLayout dateTimeLayout;
        private LinearLayout container;

        public ReminderViewHolder(View view) {
            super(view);
            container = view.findViewById(ViewIds.linLayItemVacAddReminderContainer);
            dateTimeLayout = view.findViewById(ViewIds.linLayItemAddRemindDateTime);
            dateView = view.findViewById(ViewIds.tvDate);
            timeView = view.findViewById(ViewIds.tvTime);
            dateTimeView = view.findViewById(ViewIds.tvDateTime);
            titleView = view.findViewById(ViewIds.tvReminderTitle);
            saveButton = view.findViewById(ViewIds.btnSave);
            cancelButton = view.findViewById(ViewIds.btnCancel);
            dateTimeLayout.setOnClickListener(this);
        }

        static RobotoTextView getCancelButton(ReminderViewHolder holder) {
            return holder.cancelButton;
        }

        static RobotoTextView getSaveButton(ReminderViewHolder holder) {
            return holder.saveButton;
        }

        static LinearLayout getContainer(ReminderViewHolder holder) {
            return holder.container;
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
        public void onClick(final View v) {

            if (v.getId() == ViewIds.linLayItemAddRemindDateTime) {
                if (disabled) {
                    Toast.makeText(context, context.getApplicationContext().getResources().getString(StringIds.alert_message_for_dissable_reminder), Toast.LENGTH_SHORT).show();
                } else {
                    // The clicked row and its stored date are recorded before any prompt, so the
                    // deferred selection and time validation use them.
                    clickedPosition = getAdapterPosition();
                    previousDate = ((ReminderModel) getReminderItems(PregnancyInspectionReminderAdapter.this).get(getAdapterPosition())).getDate();
                    if (hasChanges)
                        promptSaveChanges(1);
                    else
                        selectCurrentReminder(PregnancyInspectionReminderAdapter.this);
                }
            }
        }
    }

    /**
     * onRemindersUpdated follows removals and discards; onReminderSaved follows a successful
     * server save.
     */
    public interface ReminderAdapterListener {
        void onRemindersUpdated();

        void onReminderSaved();
    }

    public void setConfigModel(UserDetailsModel2 jsonobj) {
        configModel = jsonobj;
    }

    /**
     * Static accessors that let the inner holder, the request callback and the listener classes in
     * this package reach adapter state.
     */
    static void selectCurrentReminder(PregnancyInspectionReminderAdapter adapter) {
        adapter.selectReminder();
    }

    static TestModel getTestModel(PregnancyInspectionReminderAdapter adapter) {
        return adapter.testModel;
    }

    static ArrayList getReminderItems(PregnancyInspectionReminderAdapter adapter) {
        return adapter.reminders;
    }

    static ReminderAdapterListener getListener(PregnancyInspectionReminderAdapter adapter) {
        return adapter.listener;
    }
}
