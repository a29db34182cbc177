/*
 * Static helpers that build and show Android dialogs, popups and date pickers from a caller's
 * Context, and report the user's choices through the small callback interfaces declared here. The
 * confirm-style helpers each wire a positive and a negative button that dismiss the dialog and
 * then notify an optional ConfirmListener. The two date pickers parse string bounds in a short or
 * full English month format, and as the user changes the picker they reset any out-of-range choice
 * to a preselected date and show a toast. The captcha dialog keeps its current code in a
 * one-element array shared by its refresh and submit handlers, and draws a new noisy bitmap for
 * each code. The two popup methods share the static popupWindow field, so click handlers dismiss
 * whichever popup was built last, and the no-connection dialog keeps its MaterialDialog in a
 * static field so copies do not stack.
 */
package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import app.AppManager;
import app.callback.DialogListener;
import app.config4.AppConfig;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleRes;

public abstract class DialogUtils {
    /**
     * Shared by showEditDeletePopup and showReportAbusePopup. Each call resets it to null and then
     * stores its new window, and every menu click handler dismisses through this field, so it
     * refers to the most recently built popup rather than to the popup the click came from.
     */
    public static PopupWindow popupWindow = null;
    /**
     * Holds the last no-connection dialog, so showNoConnectionDialog can skip showing another
     * while one is still visible; no other method here reads it.
     */
    private static MaterialDialog materialDialog;
    /**
     * Tag string returned by getDialogTag; nothing in this class assigns it again.
     */
    private static String dialogTag = "Dialogs";

    /**
     * Shows a simple confirm dialog
     *
     * @param context        {@link Context}
     * @param title          {@link String}
     * @param message        {@link String}
     * @param positiveLabel  {@link String}
     * @param negativeLabel  {@link String}
     * @param confirmListener {@link ConfirmListener}
     */
    public static void showConfirmDialog(final Context context,
                                         final String title,
                                         final String message,
                                         final String positiveLabel,
                                         final String negativeLabel,
                                         final ConfirmListener confirmListener) {
        // Builds a plain two-button AlertDialog around the message; both buttons follow the same
        // dismiss-then-notify pattern as the other confirm helpers in this class.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // A null or empty title leaves the dialog with no title text; the shorter overload passes
        // null to get exactly this.
        if (title != null && title.length() > 0) builder.setTitle(title);
        builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Dismissing before the callback means the dialog is already closing when the
                // listener runs, so the listener can open another dialog without this one staying
                // on screen.
                dialog.dismiss();
                // The listener is optional; with null, the button only closes the dialog.
                if (confirmListener != null) confirmListener.onPositive();
            }
        });
        builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                if (confirmListener != null) confirmListener.onNegative();
            }
        });
        final AlertDialog dialog = builder.create();
        builder.show();
    }

    /** The same dialog without a title. */
    public static void showConfirmDialog(Context context, String message, String positiveLabel, String negativeLabel, ConfirmListener confirmListener) {
        // Passes a null title, which the title check turns into a dialog without a title.
        showConfirmDialog(context, null, message, positiveLabel, negativeLabel, confirmListener);
    }

    /**
     * Get String tag {@link String} for Dialogs.
     *
     * @return {@link String}
     */
    static String getDialogTag() {
        // Package-private accessor for the fixed tag string.
        return dialogTag;
    }

    /**
     * Create captcha bitmap {@link Bitmap}
     *
     * @param captcha {@link String}
     * @return {@link Bitmap}
     */
    public static Bitmap createCaptchaBitmap(final String captcha) {
        // Sizes are given in dp and converted through the app context, so the bitmap is 130 by 30
        // dp at any screen density and its pixel size grows with density.
        int width = Math.round(AppUtils.dpToPxByDensity(AppManager.getInstance().getAppContext(), 130));
        int height = Math.round(AppUtils.dpToPxByDensity(AppManager.getInstance().getAppContext(), 30));
        // ARGB_8888 stores four bytes per pixel; the background is painted right after, so every
        // pixel starts opaque.
        final Bitmap captchaBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Create a canvas to draw the text and lines
        final Canvas canvas = new Canvas(captchaBitmap);

        // Fill the background
        canvas.drawColor(ContextCompat.getColor(AppManager.getInstance().getAppContext(), ColorRes.gray100));

        // Create a paint object for drawing text
        final Paint textPaint = new Paint();
        // Text size is in sp and the bitmap size in dp, so the text follows the user's font scale
        // while the bitmap does not.
        textPaint.setTextSize(AppUtils.spToPx(AppManager.getInstance().getAppContext(), 26));
        textPaint.setColor(ContextCompat.getColor(AppManager.getInstance().getAppContext(), ColorRes.gray900));
        // The font is loaded from the app's assets on every call; Typeface.createFromAsset throws
        // if that asset path does not exist.
        textPaint.setTypeface(Typeface.createFromAsset(AppManager.getInstance().getAppContext().getAssets(), "fonts/Roboto-Light.ttf"));

        // Create a paint object for the random lines
        final Paint linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(AppManager.getInstance().getAppContext(), ColorRes.gray700));
        // Stroke width is in raw pixels, not dp, so the noise lines look thinner on denser
        // screens.
        linePaint.setStrokeWidth(3);

        // Generate random lines on the canvas
        final Random random = new Random();
        // Five noise lines with endpoints drawn uniformly from [0, width) and [0, height); they
        // are drawn before the text, so the characters are painted over them.
        for (int i = 0; i < 5; i++) {
            final int startX = random.nextInt(width);
            final int startY = random.nextInt(height);
            final int endX = random.nextInt(width);
            final int endY = random.nextInt(height);

            // Draw the lines on the canvas
            canvas.drawLine(startX, startY, endX, endY, linePaint);
        }
        // Draw the text on the canvas
        canvas.drawText(captcha, AppUtils.dpToPxByDensity(AppManager.getInstance().getAppContext(), 20), AppUtils.dpToPxByDensity(AppManager.getInstance().getAppContext(), 25), textPaint);
        // Each call returns a new bitmap; refreshCaptcha and showCaptchaDialog hand it straight to
        // the captcha ImageView.
        return captchaBitmap;
    }

    /**
     * Show Calendar Dialog
     **/
    public static void showDatePicker(final Context context, final String startDate, final String endDate, final DateSelectionType selectionType, final DateSelectListener dateSelectListener, final String preSelectedDate) {

        // Two parsers are tried in turn: "dd MMM yyyy" expects an abbreviated month name and "dd
        // MMMM yyyy" the full name. Locale.US keeps the month names in English whatever the device
        // locale. SimpleDateFormat is lenient by default, so an out-of-range day rolls over into
        // the next month instead of failing.
        SimpleDateFormat sdfMMM = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        SimpleDateFormat sdfMMMM = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
        // All three Calendars are made fresh on each call and captured by the anonymous dialog
        // subclass below, which parses the bounds into these same objects again on every picker
        // change.
        final Calendar calendarEndDate = Calendar.getInstance();
        final Calendar calendarStartDate = Calendar.getInstance();
        // Starts at the current time and keeps it whenever no branch below sets it: for example
        // START_DATE with a null startDate, or a string that neither format can parse.
        final Calendar preselectedDate = Calendar.getInstance();
        // selectionType chooses which string gives the picker its first date. START_DATE and
        // END_DATE also need their string to be non-null; when it is null the chain matches no
        // branch and the picker opens on today.
        if (selectionType == DateSelectionType.START_DATE && startDate != null) {
            try {
                // The abbreviated-month format is tried first, then the catch retries with the
                // full month name; if both fail, preselectedDate stays at the current time.
                preselectedDate.setTime(sdfMMM.parse(startDate));
            } catch (ParseException ex) {
                try {
                    preselectedDate.setTime(sdfMMMM.parse(startDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The first exception is printed even when the second parse succeeds, so a stack
                // trace here does not by itself mean the date was lost.
                ex.printStackTrace();
            }
        } else if (selectionType == DateSelectionType.END_DATE && endDate != null) {
            try {
                preselectedDate.setTime(sdfMMM.parse(endDate));
            } catch (ParseException ex) {
                try {
                    preselectedDate.setTime(sdfMMMM.parse(endDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ex.printStackTrace();
            }
        } else if (selectionType == DateSelectionType.CURRENT_DATE)
            preselectedDate.setTime(Calendar.getInstance().getTime());
        else if (selectionType == DateSelectionType.PRE_SELECTED_DATE) {
            if (preSelectedDate != null) {
                try {
                    preselectedDate.setTime(sdfMMM.parse(preSelectedDate));
                } catch (ParseException ex) {
                    try {
                        preselectedDate.setTime(sdfMMMM.parse(preSelectedDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ex.printStackTrace();
                }
            } else
                preselectedDate.setTime(Calendar.getInstance().getTime());
        }
        // The picker opens on preselectedDate; Calendar.MONTH is zero-based, as DatePickerDialog
        // expects, so no offset is added.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // onDateSet fires only when the user confirms the dialog, and the month passed on
                // is zero-based, with 0 for January.
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(view, year, monthOfYear, dayOfMonth);
                }
            }
        }, preselectedDate.get(Calendar.YEAR),
                preselectedDate.get(Calendar.MONTH),
                preselectedDate.get(Calendar.DAY_OF_MONTH)
        ) {

            // Overrides DatePickerDialog.onDateChanged, which runs on each change the user makes
            // in the picker, to enforce the startDate/endDate range. No limit is set on the
            // DatePicker itself, so an out-of-range value is undone only after it has been chosen.
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                // Three cases, depending on which bounds are present: both bounds, start only
                // (endDate null), or end only (startDate null).
                if (startDate != null && endDate != null) {
                    // Both bounds are parsed again on every change. If either short-format parse
                    // throws, the catch retries endDate in the full-month format, and
                    // calendarStartDate keeps whatever it held before.
                    try {
                        calendarStartDate.setTime(sdfMMM.parse(startDate));
                        calendarEndDate.setTime(sdfMMM.parse(endDate));
                    } catch (ParseException e) {
                        try {
                            calendarEndDate.setTime(sdfMMMM.parse(endDate));
                        } catch (ParseException ex) {
                            getDialogTag();
                            new StringBuilder().append("onDateChanged: ").append(ex.getMessage());
                        }
                        e.printStackTrace();
                    }
                    // Bounds are compared field by field rather than as instants, so the time of
                    // day plays no part; only year, month and day count.
                    int maxYear = calendarEndDate.get(Calendar.YEAR);
                    int maxMonth = calendarEndDate.get(Calendar.MONTH);
                    int maxDay = calendarEndDate.get(Calendar.DAY_OF_MONTH);

                    int minYear = calendarStartDate.get(Calendar.YEAR);
                    int minMonth = calendarStartDate.get(Calendar.MONTH);
                    int minDay = calendarStartDate.get(Calendar.DAY_OF_MONTH);

                    // The checks narrow from year to month to day. When the start is not after the
                    // end, at most one of them matches a given date, because the month check needs
                    // the year to equal a bound's year and the day check also needs the month to
                    // equal that bound's month. Example: with start month 2, day 10 and end in the
                    // same year Y, choosing month 1 of Y fails only the month check, and choosing
                    // day 8 of month 2 fails only the day check.
                    if (year < minYear || year > maxYear) {
                        // An invalid choice is reset to the initial date rather than clamped to
                        // the nearest bound, so the picker jumps back to where it opened.
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        // If start and end are the same day, only one date is allowed, and the
                        // toast asks for today's date; the code does not check that this single
                        // day is actually today.
                        if (maxYear == minYear && maxMonth == minMonth && maxDay == minDay)
                            Toast.makeText(context, "Please Select Today's Date", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, "Please Select Date between " + startDate + " and " + endDate, Toast.LENGTH_SHORT).show();
                    }
                    // Month is zero-based on both sides, so month < minMonth compares like with
                    // like.
                    if ((month < minMonth && year == minYear) || (month > maxMonth && year == maxYear)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        if (maxYear == minYear && maxMonth == minMonth && maxDay == minDay)
                            Toast.makeText(context, "Please Select Today's Date", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, "Please Select Date between " + startDate + " and " + endDate, Toast.LENGTH_SHORT).show();
                    }
                    // The day check applies only when the chosen year and month equal a bound's.
                    // Example: an end of day 20 in month 5 of year Y rejects day 21 of month 5 in
                    // Y, but not day 21 of month 4.
                    if ((day < minDay && year == minYear && month == minMonth) || (day > maxDay && year == maxYear && month == maxMonth)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));

                        if (maxYear == minYear && maxMonth == minMonth && maxDay == minDay)
                            Toast.makeText(context, "Please Select Today's Date", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, "Please Select Date between " + startDate + " and " + endDate, Toast.LENGTH_SHORT).show();
                    }
                } else if (endDate == null) {

                    // Start-only case, reached when endDate is null. The start bound uses the same
                    // two-format fallback; a double failure is ignored without output, which
                    // leaves calendarStartDate at the current time and makes today the minimum.
                    try {
                        calendarStartDate.setTime(sdfMMM.parse(startDate));
                    } catch (ParseException e) {
                        try {
                            calendarStartDate.setTime(sdfMMMM.parse(startDate));
                        } catch (ParseException ex) {
                        }
                    }
                    int minYear = calendarStartDate.get(Calendar.YEAR);
                    int minMonth = calendarStartDate.get(Calendar.MONTH);
                    int minDay = calendarStartDate.get(Calendar.DAY_OF_MONTH);

                    // Same year, month and day narrowing as the two-bound case, but only against
                    // the minimum, with no upper limit.
                    if (year < minYear) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date after " + startDate, Toast.LENGTH_SHORT).show();
                    }
                    if ((month < minMonth && year == minYear)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date after " + startDate, Toast.LENGTH_SHORT).show();
                    }
                    if ((day < minDay && year == minYear && month == minMonth)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date after " + startDate, Toast.LENGTH_SHORT).show();
                    }

                } else if (startDate == null) {
                    // End-only case: only the maximum is enforced, with the same two-format
                    // fallback and no output when both parses fail.
                    try {
                        calendarEndDate.setTime(sdfMMM.parse(endDate));
                    } catch (ParseException e) {
                        try {
                            calendarEndDate.setTime(sdfMMMM.parse(endDate));
                        } catch (ParseException ex) {
                        }
                    }
                    int maxYear = calendarEndDate.get(Calendar.YEAR);
                    int maxMonth = calendarEndDate.get(Calendar.MONTH);
                    int maxDay = calendarEndDate.get(Calendar.DAY_OF_MONTH);

                    // When selectionType is END_DATE and the string parsed, the reset target is
                    // the end bound itself, which passes these checks.
                    if (year > maxYear) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date before " + endDate, Toast.LENGTH_SHORT).show();
                    }
                    if ((month > maxMonth && year == maxYear)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date before " + endDate, Toast.LENGTH_SHORT).show();
                    }
                    if ((day > maxDay && year == maxYear && month == maxMonth)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date before " + endDate, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // show() returns at once; the chosen date arrives later through dateSelectListener.
        datePickerDialog.show();
    }

    /**
     * Show Calendar Dialog Labeled With Start Date
     **/
    public static void showLabeledDatePicker(final Context context, final String startDate, final String endDate, final String label, final DateSelectionType selectionType, final DateSelectListener dateSelectListener, final String preSelectedDate) {

        // Same parsing, initial date and range enforcement as showDatePicker; the toasts name the
        // start bound by the caller's label instead of the raw startDate string.
        SimpleDateFormat sdfMMM = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        SimpleDateFormat sdfMMMM = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
        final Calendar calendarEndDate = Calendar.getInstance();
        final Calendar calendarStartDate = Calendar.getInstance();
        final Calendar preselectedDate = Calendar.getInstance();
        // Sets the initial date exactly as showDatePicker does, including falling back to the
        // current time when the chosen string is null or cannot be parsed.
        if (selectionType == DateSelectionType.START_DATE && startDate != null) {
            try {
                preselectedDate.setTime(sdfMMM.parse(startDate));
            } catch (ParseException ex) {
                try {
                    preselectedDate.setTime(sdfMMMM.parse(startDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ex.printStackTrace();
            }
        } else if (selectionType == DateSelectionType.END_DATE && endDate != null) {
            try {
                preselectedDate.setTime(sdfMMM.parse(endDate));
            } catch (ParseException ex) {
                try {
                    preselectedDate.setTime(sdfMMMM.parse(endDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ex.printStackTrace();
            }

        } else if (selectionType == DateSelectionType.CURRENT_DATE)
            preselectedDate.setTime(Calendar.getInstance().getTime());
        else if (selectionType == DateSelectionType.PRE_SELECTED_DATE) {
            if (preSelectedDate != null) {
                try {
                    preselectedDate.setTime(sdfMMM.parse(preSelectedDate));
                } catch (ParseException ex) {
                    try {
                        preselectedDate.setTime(sdfMMMM.parse(preSelectedDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ex.printStackTrace();
                }
            } else
                preselectedDate.setTime(Calendar.getInstance().getTime());
        }
        // Confirmed choices go to dateSelectListener with a zero-based month; with a null listener
        // the choice is dropped.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                if (dateSelectListener != null)
                    dateSelectListener.onDateSelected(view, year, monthOfYear, dayOfMonth);
            }
        }, preselectedDate.get(Calendar.YEAR),
                preselectedDate.get(Calendar.MONTH),
                preselectedDate.get(Calendar.DAY_OF_MONTH)
        ) {

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                // Bounds are parsed again on each change; when a short-format parse throws, the
                // catch retries only endDate with the full month name.
                if (startDate != null && endDate != null) {
                    try {
                        calendarStartDate.setTime(sdfMMM.parse(startDate));
                        calendarEndDate.setTime(sdfMMM.parse(endDate));
                    } catch (ParseException e) {
                        try {
                            calendarEndDate.setTime(sdfMMMM.parse(endDate));
                        } catch (ParseException ex) {
                            getDialogTag();
                            new StringBuilder().append("error").append(ex.getMessage());
                        }
                        getDialogTag();
                        new StringBuilder().append("error").append(e.getMessage());
                    }
                    int maxYear = calendarEndDate.get(Calendar.YEAR);
                    int maxMonth = calendarEndDate.get(Calendar.MONTH);
                    int maxDay = calendarEndDate.get(Calendar.DAY_OF_MONTH);

                    int minYear = calendarStartDate.get(Calendar.YEAR);
                    int minMonth = calendarStartDate.get(Calendar.MONTH);
                    int minDay = calendarStartDate.get(Calendar.DAY_OF_MONTH);

                    // Same year, month and day narrowing as showDatePicker; the range toast names
                    // the start by label and the end by the raw endDate string.
                    if (year < minYear || year > maxYear) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        // A one-day range gives the today's-date message instead of the range
                        // message.
                        if (maxYear == minYear && maxMonth == minMonth && maxDay == minDay)
                            Toast.makeText(context, "Please Select Today's Date", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, "Please Select Date between " + label + " and " + endDate, Toast.LENGTH_SHORT).show();
                    }
                    if ((month < minMonth && year == minYear) || (month > maxMonth && year == maxYear)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        if (maxYear == minYear && maxMonth == minMonth && maxDay == minDay)
                            Toast.makeText(context, "Please Select Today's Date", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, "Please Select Date between " + label + " and " + endDate, Toast.LENGTH_SHORT).show();
                    }
                    if ((day < minDay && year == minYear && month == minMonth) || (day > maxDay && year == maxYear && month == maxMonth)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));

                        if (maxYear == minYear && maxMonth == minMonth && maxDay == minDay)
                            Toast.makeText(context, "Please Select Today's Date", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, "Please Select Date between " + label + " and " + endDate, Toast.LENGTH_SHORT).show();
                    }
                } else if (endDate == null) {

                    // Start-only case, minimum only. Both parse failures are caught, which leaves
                    // calendarStartDate at the current time.
                    try {
                        calendarStartDate.setTime(sdfMMM.parse(startDate));
                    } catch (ParseException e) {
                        try {
                            calendarStartDate.setTime(sdfMMMM.parse(startDate));
                        } catch (ParseException ex) {
                            getDialogTag();
                            new StringBuilder().append("error").append(ex.getMessage());
                        }
                        getDialogTag();
                        new StringBuilder().append("error").append(e.getMessage());
                    }
                    int minYear = calendarStartDate.get(Calendar.YEAR);
                    int minMonth = calendarStartDate.get(Calendar.MONTH);
                    int minDay = calendarStartDate.get(Calendar.DAY_OF_MONTH);

                    // Rejections in this branch name the start by label rather than by a date
                    // string.
                    if (year < minYear) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date after " + label, Toast.LENGTH_SHORT).show();
                    }
                    if ((month < minMonth && year == minYear)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date after " + label, Toast.LENGTH_SHORT).show();
                    }
                    if ((day < minDay && year == minYear && month == minMonth)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date after " + label, Toast.LENGTH_SHORT).show();
                    }

                } else if (startDate == null) {
                    // End-only case, maximum only, with the same two-format fallback.
                    try {
                        calendarEndDate.setTime(sdfMMM.parse(endDate));
                    } catch (ParseException e) {
                        try {
                            calendarEndDate.setTime(sdfMMMM.parse(endDate));
                        } catch (ParseException ex) {
                            getDialogTag();
                            new StringBuilder().append("error").append(ex.getMessage());
                        }
                        getDialogTag();
                        new StringBuilder().append("error").append(e.getMessage());
                    }
                    int maxYear = calendarEndDate.get(Calendar.YEAR);
                    int maxMonth = calendarEndDate.get(Calendar.MONTH);
                    int maxDay = calendarEndDate.get(Calendar.DAY_OF_MONTH);

                    if (year > maxYear) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date before " + endDate, Toast.LENGTH_SHORT).show();
                    }
                    if ((month > maxMonth && year == maxYear)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date before " + endDate, Toast.LENGTH_SHORT).show();
                    }
                    if ((day > maxDay && year == maxYear && month == maxMonth)) {
                        view.updateDate(preselectedDate.get(Calendar.YEAR),
                                preselectedDate.get(Calendar.MONTH),
                                preselectedDate.get(Calendar.DAY_OF_MONTH));
                        Toast.makeText(context, "Please Select Date before " + endDate, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Does not block; the dialog reports back only through dateSelectListener.
        datePickerDialog.show();
    }

    //=====================For Captcha Start=====================

    /**
     * Generate captcha text string {@link String}
     *
     * @param length number of characters
     */
    private static String generateCaptchaText(int length) {
        // Picks length characters uniformly from a 62-symbol alphabet of upper- and lower-case
        // letters and digits. Six characters give 62^6, about 5.7e10, possible codes.
        final Random random = new Random();
        final StringBuilder stringBuilder = new StringBuilder();
        // Both letter cases are kept, and verifyCaptcha compares with equals, so the user must
        // match case exactly.
        final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < length; i++) {
            stringBuilder.append(chars.charAt(random.nextInt(chars.length())));
        }
        // A length of zero or less returns an empty string, since the loop never runs.
        return stringBuilder.toString();
    }

    /**
     * Refresh captcha for {@link DialogUtils}
     *
     * @param captcha      {@link String[]}
     * @param captchaImage {@link ImageView}
     * @param captchaInput {@link EditText}
     * @param context      {@link View}
     */
    private static void refreshCaptcha(final String[] captcha, final ImageView captchaImage, final EditText captchaInput, final View context) {
        // Replaces the element in place, so the submit handler, which holds the same array, checks
        // against the new code.
        captcha[0] = generateCaptchaText(6);
        // The new bitmap simply replaces the old one in the ImageView.
        captchaImage.setImageBitmap(createCaptchaBitmap(captcha[0]));
        // Clearing the input fires the TextWatcher, which hides any visible error message.
        captchaInput.setText("");
    }

    /**
     * Verify captcha for {@link DialogUtils}
     *
     * @param captchaInput    {@link EditText}
     * @param errorTextView   {@link TextView}
     * @param captcha         {@link String[]}
     * @param context         {@link Context}
     * @param captchaListener {@link CaptchaListener}
     * @param dialog          {@link AlertDialog}
     * @param context2        {@link View}
     */
    private static void verifyCaptcha(final EditText captchaInput,
                                      final TextView errorTextView,
                                      final String[] captcha,
                                      final Context context,
                                      final CaptchaListener captchaListener,
                                      final AlertDialog dialog, final View context2) {
        // trim drops surrounding whitespace, but the comparison below is still case-sensitive.
        String enteredCaptcha = captchaInput.getText().toString().trim();

        // Empty input shows an error and keeps the dialog open instead of counting as a wrong
        // answer. After a wrong guess the code stays the same, so the user retries against it.
        if (TextUtils.isEmpty(enteredCaptcha)) {
            errorTextView.setText("Please enter the captcha");
            errorTextView.setVisibility(View.VISIBLE);
        } else if (enteredCaptcha.equals(captcha[0])) {
            // On a match the toast is shown, then the listener is notified, and only then is the
            // dialog dismissed, so the listener runs while the dialog is still visible.
            Toast.makeText(context, "Captcha verified successfully!", Toast.LENGTH_SHORT).show();
            if (captchaListener != null) captchaListener.onVerified();
            dialog.dismiss();
        } else {
            errorTextView.setText("You have entered wrong captcha, try again");
            errorTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handle update action for {@link DialogUtils}
     *
     * @param isForceUpdate {@link Boolean}
     * @param dialog        {@link AlertDialog}
     * @param context       {@link Context}
     * @param context2      {@link View}
     */
    private static void handleUpdateAction(final boolean isForceUpdate, final AlertDialog dialog, final Context context, final View context2) {
        // Forced path: the context must be an Activity or the cast throws ClassCastException.
        // finishAndRemoveTask ends the activity and removes its task, and System.exit(0) then
        // stops the whole process.
        if (isForceUpdate) {
            dialog.dismiss();
            ((Activity) context).finishAndRemoveTask();
            System.exit(0);
        } else {
            // The non-forced path only closes the dialog and leaves the app running.
            dialog.dismiss();
        }
    }

    //=====================For Captcha End=====================

    //=====================For Upgrade Dialog Start=====================

    /**
     * Shows the upgrade dialog with a positive "upgrade" button
     * and a cancel button.
     *
     * The message is alertMessage when it is not empty, else the message from the app configuration.
     * If neither is found, a default message is used:
     * - "R.string.noPageTypeAlertMessage"
     *
     * @param context the context used to show the dialog
     */
    public static void showUpgradeDialog(final Context context, final String title, final String alertMessage, final String positiveButton) {
        // Message priority: a non-empty alertMessage comes first, then a non-empty configured
        // upgrade message, then the string resource.
        String    popupMessage = AppConfig.getInstance().getAppUpgradePopupMessage();
        if (popupMessage == null || popupMessage.length() == 0) {
            popupMessage = context.getString(StringIds.noPageTypeAlertMessage);
        }

        // Example: with alertMessage "" and a configured message "Update now", the dialog shows
        // "Update now"; with alertMessage "X" it shows "X" whatever the configuration holds.
        if (alertMessage != null && alertMessage.length() > 0) {
            popupMessage = alertMessage;
        }
        // Button labels come from string resources; showTwoButtonDialog sets no title, so only the
        // message and the two buttons appear.
        final String upgrade = context.getString(StringIds.upgrade);
        final String cancel  = context.getString(StringIds.comm_vaccination_add_reminder_cancel);
        showTwoButtonDialog(context, popupMessage, upgrade, cancel, new ConfirmListener() {
            @Override
            public void onPositive() {
                // Upgrade opens the store listing for a fixed package id through
                // ActivityRedirectionUtils; cancel does nothing beyond the dismissal that
                // showTwoButtonDialog already performs.
                ActivityRedirectionUtils.openMarketApp(context, "fc.admin.fcexpressadmin");
            }

            @Override
            public void onNegative() {

            }
        });
    }
    //=====================For Upgrade Dialog End=====================

    /** The answer tips, shown when AppConfig says they are due (at most once a day). */
    public static void showAnswerTipsDialog(Context context) {
        // Reuses showMessageDialog, so the tips appear under an empty title with a single OK
        // button.
        showMessageDialog(context, context.getString(StringIds.Tips_and_Guidelines));
    }

    /**
     * Shows a message with one OK button. Any exception while building or showing the dialog is
     * reported through AnalyticsUtils and printed, and the caller is not told.
     */
    public static void showMessageDialog(final Context context, String message) {
        try {
            // The title is set to an empty string rather than left unset.
            new AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity: OK dismisses the dialog and then finishes it. The dialog
     * stays cancelable by default, so back or an outside touch closes it without finishing the
     * activity.
     */
    public static void showMessageDialogAndFinish(final Context context, String title, String message) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            ((Activity) context).finish();
                        }
                    })
                    .show();
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
    }

    /**
     * A null okBtnListener is replaced by an empty listener so an OK button still appears;
     * AlertDialog closes itself when a button is pressed, so that button just closes the dialog.
     */
    public static void showAlertDialog(final Context context, String title, String message, DialogInterface.OnClickListener okBtnListener) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            if (okBtnListener != null) {
                builder.setPositiveButton(android.R.string.ok, okBtnListener);
            } else {
                // create a ok button
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                });
            }
            // show message
            builder.show();
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
    }


    /**
     * shows alert dialog with an OK button
     *
     * @param context
     * @param title
     * @param message
     * @param okBtnListener
     * @param isCancelable
     */
    public static void showCancelableAlertDialog(final Context context, String title, String message, DialogInterface.OnClickListener okBtnListener, boolean isCancelable) {
        // Same as showAlertDialog plus isCancelable: false turns off dismissal by the back key and
        // by outside touches, which leaves OK as the only way out.
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(isCancelable);
            if (okBtnListener != null) {
                builder.setPositiveButton(android.R.string.ok, okBtnListener);
            } else {
                // create a ok button
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
            }
            // show message
            builder.show();
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
    }

    /**
     * Shows Captcha Dialog
     **/
    public static void showCaptchaDialog(final Context context, final CaptchaListener captchaListener) {
            // Inflated with a null parent because the view is handed whole to the dialog builder
            // below.
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_captcha, null);
            ImageView captchaImage = dialogView.findViewById(IdRes.captchaImage);
            EditText captchaInput = dialogView.findViewById(IdRes.captchaInput);
            RelativeLayout refreshButton = dialogView.findViewById(IdRes.rlRefreshCaptchaButton);
            TextView submitButton = dialogView.findViewById(IdRes.submitCaptchaButton);
            final TextView errorTextView = dialogView.findViewById(IdRes.tvError);

            // Any edit hides the error: onTextChanged hides it when text is present and
            // afterTextChanged hides it when the field is empty, so an error shows only until the
            // user next types or clears the field.
            captchaInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        errorTextView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() <= 0) {
                        errorTextView.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // A one-element array lets the refresh and submit lambdas share and replace the
            // current code, since locals captured by lambdas must be effectively final.
            final String[] captcha = {generateCaptchaText(6)};

            captchaImage.setImageBitmap(createCaptchaBitmap(captcha[0]));

            // Refresh generates a new six-character code, redraws the bitmap and clears the input,
            // all against the shared array.
            refreshButton.setOnClickListener(v -> refreshCaptcha(captcha, captchaImage, captchaInput, v));
            AlertDialog dialog;
            // Not cancelable, so back and outside touches are ignored and only a correct answer,
            // through verifyCaptcha, closes the dialog; captchaDialog and dialog refer to the same
            // object.
            final AlertDialog captchaDialog = dialog = new AlertDialog.Builder(context, StyleRes.TransparentDialog)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();

        // Submit reads the shared array when clicked, so it always checks the latest code after
        // any refresh.
        submitButton.setOnClickListener(v -> verifyCaptcha(captchaInput, errorTextView, captcha, context, captchaListener, dialog, v));

        captchaDialog.show();
    }

    /**
     * Interface of Date Select listener
     */
    public interface DateSelectListener {
        /**
         * Receives the values as DatePickerDialog delivers them; monthOfYear is zero-based.
         */
        void onDateSelected(final DatePicker view, final int year, final int monthOfYear,
                            final int dayOfMonth);
    }

    /**
     * Interface of Captcha listener
     */
    public interface CaptchaListener {
        /**
         * Called once the entered text matches the code, before the dialog is dismissed.
         */
        void onVerified();
    }

    /**
     * Interface of {@link ConfirmListener}
     */
    public interface ConfirmListener {
        /**
         * Called after the dialog is dismissed, when the positive button is pressed.
         */
        void onPositive();

        /**
         * Called after dismissal for the negative button; the helpers here wire only button
         * listeners, so cancelling with back or an outside touch calls neither method.
         */
        void onNegative();
    }

    /**
     * shows edit delete popup with report abuse
     * */
    public static PopupWindow showEditDeletePopup(final Context activity, final View anchorView, final boolean iamTheCreator, final int qno, final String question_title, final String reportAbuse, final int offsetX, final int offsetY, final int editDeleteLayoutState, final int menuItemsVisibility, final int visibility) {
        // Reset first, so if anything below throws before a new window exists, the method returns
        // null instead of an older popup.
        popupWindow = null;
        try {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupView = layoutInflater.inflate(LayoutIds.layout_menu_popup, null);
            TextView edit = (TextView) popupView.findViewById(IdRes.edit_menu);
            TextView delete = (TextView) popupView.findViewById(IdRes.delete_menu);
            TextView reportabuse = (TextView) popupView.findViewById(IdRes.reportabuse_menu);

            int offsetXV = 0, offsetYV = 0;
            // The creator sees edit and delete, with edit hidden when menuItemsVisibility is 1;
            // anyone else sees only report abuse. Each case picks its own offsets to place the
            // menu against the anchor.
            if (iamTheCreator) {
                if (menuItemsVisibility == 1) {
                    edit.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    edit.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                }
                // Offsets are dimension resources converted to pixels; the x value is later
                // negated, which moves the popup left by that amount.
                offsetYV = activity.getResources().getDimensionPixelSize(DimenRes.margin12dp);
                offsetXV = activity.getResources().getDimensionPixelSize(DimenRes.margin70dp);
                reportabuse.setVisibility(View.GONE);
            } else {
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                reportabuse.setVisibility(View.VISIBLE);
                // Exact, case-sensitive match on a literal label. A null reportAbuse throws
                // NullPointerException here, which the outer catch absorbs, and the method then
                // returns null.
                if (reportAbuse.equals("Reported for Abuse")) {
                    offsetYV = activity.getResources().getDimensionPixelSize(DimenRes.
                            margin12dp);
                    offsetXV = activity.getResources().getDimensionPixelSize(DimenRes.
                            margin152dp);
                } else {
                    offsetYV = activity.getResources().getDimensionPixelSize(DimenRes.margin12dp);
                    offsetXV = activity.getResources().getDimensionPixelSize(DimenRes.margin115dp);
                }

            }
            // The report item shows whatever label was passed, so the same popup serves both the
            // report and the already-reported states.
            reportabuse.setText(reportAbuse);
            //Edit Option
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit records an analytics event of the form action#qno#title and closes the
                    // popup through the shared field.
                    AnalyticsManager.getInstance().track("Edit" + "#" + qno + "#" + question_title);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });
            //Delete Option
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Delete records an event, then asks for confirmation only when visibility is
                    // non-zero; with visibility 0 the popup stays open and nothing more happens.
                    AnalyticsManager.getInstance().track("menuclick" + "#" + qno + "#" + question_title);
                    if (visibility != 0)
                    DialogUtils.showStyledConfirmDialog(activity, activity.getResources().getString(StringIds.delete_comment_text), "Delete",
                            "Cancel",  StyleRes.alertDialogStyleDelete, new DialogUtils.ConfirmListener() {
                        @Override
                        public void onPositive() {
                            // Confirming records a separate delete event; both confirm buttons
                            // close the popup through the shared field.
                            AnalyticsManager.getInstance().track("delete" + "#" + qno + "#" + question_title);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onNegative() {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });

                }
            });

            //report abuse Option
            reportabuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the report event and closes the popup; nothing else is done from
                    // here.
                    AnalyticsManager.getInstance().track("reportabuse" + "#" + qno + "#" + question_title);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });

            // Measuring with unspecified specs lets the content compute its own size before it is
            // placed in a WRAP_CONTENT window.
            popupView.measure(0, 0);
            // Created focusable, so the popup takes input focus and a touch outside it closes it.
            popupWindow = new PopupWindow(
                    popupView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true

            );
            // Resources.getDrawable is called without a theme, so theme attributes in the drawable
            // are not resolved.
            Drawable drawable = activity.getResources().getDrawable(DrawableIds.rect_menu_pop_dialog);
            popupWindow.setBackgroundDrawable(drawable);
            // Get anchor view coordinates on the screen

            int location[] = new int[2];
            // A null anchor returns null after popupWindow has already been assigned, so the
            // static field keeps a window that was never shown.
            if (anchorView == null)
                return null;
            try {
                anchorView.getLocationOnScreen(location);
            } catch (NullPointerException e) {
                return null;
            }

            // Anchor bounds from its screen location; the right edge is left at 0
            Rect anchorRect = new Rect();
            anchorRect.left = location[0];
            anchorRect.top = location[1];
            anchorRect.right = anchorRect.right;
            // With right at 0 the x offset equals -offsetXV. The y offset subtracts the anchor
            // height from the default position just below the anchor, then adds the popup height
            // and offsetYV back.
            anchorRect.bottom = location[1] + anchorView.getHeight();
            // Call showAsDropDown with this
            popupWindow.showAsDropDown(
                    anchorView,
                    ((anchorRect.right) - ( offsetXV)),
                    (-anchorView.getHeight() + (popupWindow.getHeight() + offsetYV))
            );
        } catch (Exception e) {
            // Any failure is printed and the method returns popupWindow: null if the failure came
            // before construction, otherwise the window as built.
            e.printStackTrace();
        }
        return popupWindow;
    }

    /**
     * shows popup window with report abuse
     */
    public static PopupWindow showReportAbusePopup(final Context mContext, final View anchorView, final String text, final View.OnClickListener onClickListener) {
        // Same reset-then-build steps as showEditDeletePopup, sharing the same static field.
        popupWindow = null;
        try {
            LayoutInflater layoutInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupView = layoutInflater.inflate(LayoutIds.memories_reportabuse_popup_menu_layout, null);
            TextView menuItem = (TextView) popupView.findViewById(IdRes.menu_item);

            menuItem.setText(text);
            popupView.measure(0, 0);
            popupWindow = new PopupWindow(
                    popupView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true
            );
            Drawable drawable = mContext.getResources().getDrawable(DrawableIds.memories_rounded_corner_for_report_abuse);
            popupWindow.setBackgroundDrawable(drawable);

            // Get anchor view coordinates on the screen
            int location[] = new int[2];
            // There is no separate null check here: a null anchor throws NullPointerException on
            // this call, and the method returns null.
            try {
                anchorView.getLocationOnScreen(location);
            } catch (NullPointerException e) {
                return null;
            }
            // Anchor bounds from its screen location; the right edge is left at 0
            Rect anchorRect = new Rect();
            anchorRect.left = location[0];
            anchorRect.top = location[1];
            anchorRect.right = anchorRect.right;
            anchorRect.bottom = location[1] + anchorView.getHeight();
            // Nine dp, rounded to the nearest pixel by adding 0.5 before truncating; at density
            // 2.625 this gives 23.625 + 0.5 = 24.125, so 24.
            int offsetY = (int) (9 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            int offsetX = 0;
            // The horizontal shift depends on which label is shown, matched case-insensitively
            // against two string resources; any other text leaves offsetX at 0. At density 2.0,
            // 145 dp becomes 290 px, truncated rather than rounded.
            if (text.equalsIgnoreCase(mContext.getString(StringIds.reported_for_abuse))) {
                offsetX = (int) (145 * mContext.getResources().getDisplayMetrics().density);
            } else if (text.equalsIgnoreCase(mContext.getString(StringIds.report_abuse))) {
                offsetX = (int) (108 * mContext.getResources().getDisplayMetrics().density);
            }
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(
                        anchorView,
                        ((anchorRect.right) - (offsetX)),
                        (-anchorView.getHeight() + (popupWindow.getHeight() + offsetY))

                );
            }
            // The click listener is attached after the popup is shown. It calls the caller's
            // listener with a null view, so that listener must not use its argument, and then
            // dismisses through the shared field.
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(null);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions are printed, and whatever popupWindow holds at that point is returned.
            e.printStackTrace();
        }
        return popupWindow;

    }


    /**
     * shows expert flavour update dialog
     * */
    public static void showExpertUpdateDialog(final Context context) {

        // The inflated layout supplies the text and the OK button; this method takes no message
        // parameters.
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.expert_update_dialog, null);
        TextView tvDialogOkay = dialogView.findViewById(IdRes.tvOkay);

        // Two flags from AppConfig decide the behaviour: cancelability uses both of them, while
        // the OK button checks only the non-cancellable flag.
        boolean isHaveCancellableUpdate = AppConfig.getInstance().hasExpertBuildCancellableCode();
        boolean isHaveNonCancellableUpdate = AppConfig.getInstance().hasExpertBuildNonCancellableCode();

        AlertDialog dialog;
        // True only when a cancellable update exists and no non-cancellable one does. It is passed
        // to setCancelable, so back and outside touches close the dialog only in that case.
        boolean isForceUpdate = isHaveCancellableUpdate&&!isHaveNonCancellableUpdate;

        final AlertDialog updateDialog = dialog = new AlertDialog.Builder(context, StyleRes.TransparentDialog)
                .setView(dialogView)
                .setCancelable(isForceUpdate)
                .create();

        // With the non-cancellable flag set, OK ends the app through handleUpdateAction; otherwise
        // it only dismisses the dialog.
        tvDialogOkay.setOnClickListener(v-> handleUpdateAction(isHaveNonCancellableUpdate, dialog, context, v));

        updateDialog.show();

    }
    /**
     * Shows a two button confirmation dialog with customizable title, message, and button text.
     * Optional external state or actions can be handled by the provided DialogListener.
     *
     * @param activity               The activity context for the dialog.
     * @param title                  The title of the dialog.
     * @param message                The message to be displayed.
     *
     */
    public static void showMaterialDialog(final Activity activity,
                                                 final String title,
                                                 final String message,
                                                 final String optionPositive,
                                                 final String optionNegative,
                                                 final boolean setCancelable,
                                                 final DialogListener dialogListener) {
        // Any exception while building or showing is tracked and printed instead of being thrown
        // to the caller.
        try {
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity);
            dialog.title(title);
            dialog.content(message);
            // START aligns the content to the leading edge, which is the right side in
            // right-to-left layouts.
            dialog.contentGravity(GravityEnum.START);
            dialog.cancelable(setCancelable);
            dialog.positiveText(optionPositive);
            dialog.negativeText(optionNegative);
            dialog.onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(final MaterialDialog dialog, final DialogAction which) {
                            // Each button dismisses first, then forwards the MaterialDialog and
                            // the pressed DialogAction to the optional DialogListener.
                            dialog.dismiss();
                            if (dialogListener != null)
                                dialogListener.onNegative(dialog, which);
                        }
                    });
            dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(final MaterialDialog dialog, final DialogAction which) {
                    dialog.dismiss();
                    if (dialogListener != null)
                        dialogListener.onPositive(dialog, which);
                }
            });
            dialog.show();
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
    }
    public static void showNoConnectionDialog(final Context context) {
        // Title, content and button labels are string resource ids that the builder resolves; the
        // dialog can be cancelled with back or an outside touch.
        final MaterialDialog.Builder dialog = new MaterialDialog.Builder(context)
       .title(StringIds.no_connection_title)
       .content(StringIds.no_connection)
       .cancelable(true)
       .contentGravity(GravityEnum.START)
       .positiveText(StringIds.settings)
       .negativeText(StringIds.cancel)
       .onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(final MaterialDialog dialog, final DialogAction which) {
                // Cancel finishes the host Activity only when its class's simple name matches a
                // fixed name, compared case-insensitively; for other hosts this callback does
                // nothing further.
                if (context.getClass().getSimpleName().equalsIgnoreCase("SplashActivity"))
                    ((Activity) context).finish();
            }
        })
       .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(final MaterialDialog dialog, final DialogAction which) {
                // Opens the general system Settings screen rather than a page for a specific
                // network setting.
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                AppUtils.isNetworkConnected(context);
            }
        });
        // A new dialog is shown only when none exists or the last one is no longer showing, and
        // the stored reference is then replaced; calls made while one is visible are ignored.
        if (materialDialog == null || (materialDialog != null && !materialDialog.isShowing()))
            materialDialog = dialog.show();
    }
    // Shows a two-button dialog with a message, positive button, and negative button.

    public static void showTwoButtonDialog(Context context, String message, String positiveButtonText, String negativeButtonText, ConfirmListener confirmListener) {
        // Message-only two-button dialog with no title; each button dismisses, then notifies the
        // optional ConfirmListener. The dialog stays cancelable by default, and cancelling calls
        // neither callback.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);

        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (confirmListener != null) confirmListener.onPositive();
            }
        });

        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (confirmListener != null) confirmListener.onNegative();
            }
        });

        AlertDialog dialog = builder.create();
        builder.show();
    }

    public static void showCancelableTwoButtonDialog(Context context,boolean isCancelable, String message, String positiveButtonText, String negativeButtonText, ConfirmListener confirmListener) {
        // Same as showTwoButtonDialog, but isCancelable false leaves the two buttons as the only
        // way to close the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(isCancelable);

        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (confirmListener != null) confirmListener.onPositive();
            }
        });

        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (confirmListener != null) confirmListener.onNegative();
            }
        });

        AlertDialog dialog = builder.create();
        builder.show();
    }

    public static void showStyledConfirmDialog(final Context context, final String message, final String positiveText, final String negativeText, final int styleResId, final ConfirmListener confirmListener) {
        // styleResId is used as the dialog theme; showEditDeletePopup passes its delete style
        // here.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, styleResId);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (confirmListener != null) confirmListener.onPositive();
            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (confirmListener != null) confirmListener.onNegative();
            }
        });
        AlertDialog alert = builder.create();
        // Both buttons dismiss, then notify the optional listener, as in the other confirm
        // helpers.
        alert.show();
    }

    /**
     * Shows a popup menu with a single item anchored to the given view.
     *
     * @param context     The context where the menu is shown.
     */

    public static void showPopupMenu(Context context, View anchorView, String menuItemTitle, View.OnClickListener onClickListener) {
        // Gravity.LEFT lines the menu up with the anchor's left edge.
        androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(context, anchorView, Gravity.LEFT);

        // Only one item is added, so any item click means that item.
        popupMenu.getMenu().add(menuItemTitle);

        popupMenu.setOnMenuItemClickListener(new androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The caller's listener gets a null view; returning true marks the click as
                // handled.
                onClickListener.onClick(null);
                return true;
            }
        });

        popupMenu.show();
    }

}
