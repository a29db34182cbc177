/*
 * Static date and keyboard helpers for quiz screens. getDateLabels parses start and end strings in
 * "yyyy-MM-dd HH:mm:ss" and may push the end later with addDays. It then picks a label and value
 * pair from the quiz tab, the answer state and the calendar-day gap, building the value with
 * daysBetween, formatTimeDifference, to12HourTime and formatOrdinalDate. convertDateFormat and
 * hideKeyboard stand alone. Each SimpleDateFormat is created within its call and uses the default
 * locale and time zone.
 */
package eltalia.parenting.app.quiz;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.resources2.StringIds;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class QuizDateUtils {
    /**
     * Returns {label, value}, and any parse or other exception yields two empty strings. With the
     * tab EXPIRED or UPCOMMING, or isUserEnteredAnswer 1 or 2, the value is the ordinal start or
     * end date. Otherwise, a start earlier on the same day gives "today" (or "start in" with a
     * countdown), and a same-day or one-calendar-day gap gives "tomorrow" (or "start in").
     * Anything else falls back to the ordinal date. isFromStartdate picks the start-side labels.
     */
    public static String[] getDateLabels(Context context,String startDate, String endDate, boolean isFromStartdate, QuizBaseActivity.QuizTab quizTab, int isUserEnteredAnswer) {
        Date date = null, date2 = null;
        Calendar prevCalDate, currCalDate = null;
        DateFormat dateFormatStartDate = null;
        String[] strArr = new String[2];
        try {
            if (startDate != null && isFromStartdate == false) {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDate);
                date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate);
                String strTime = formatTimeDifference(date, date2);
                if (strTime != null && strTime.trim().length() <= 0) {
                    // An empty time difference moves date2 later by the absolute calendar-day gap.
                    // A start on day 5 at 10:00 and an end on day 4 at 09:00 give a gap of -1, so
                    // the end becomes day 5 at 09:00.
                    date2 = QuizDateUtils.addDays(Math.abs(daysBetween(date, date2)), date2);
                }
            } else {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDate);
                date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate);
            }
            currCalDate = Calendar.getInstance();
            prevCalDate = Calendar.getInstance();
            // The same shift is applied on the active tab when labels are built from the start
            // date.
            if (isFromStartdate == true && quizTab == QuizBaseActivity.QuizTab.ACTIVE) {

                String strTime = formatTimeDifference(date, date2);
                if (strTime == null || strTime.trim().length() <= 0) {
                    date2 = QuizDateUtils.addDays(Math.abs(daysBetween(date, date2)), date2);
                }
            }
            prevCalDate.setTime(date);
            currCalDate.setTime(date2);
            dateFormatStartDate = new SimpleDateFormat("HH:mm");
            if (quizTab == QuizBaseActivity.QuizTab.EXPIRED || quizTab == QuizBaseActivity.QuizTab.UPCOMMING || isUserEnteredAnswer == 1 || isUserEnteredAnswer == 2) {
                if (isFromStartdate == true) {
                    strArr[0] = context.getString(StringIds.start_date_text);
                    strArr[1] = QuizDateUtils.formatOrdinalDate(startDate);
                } else {
                    strArr[0] = context.getString(StringIds.end_date_text);
                    strArr[1] = QuizDateUtils.formatOrdinalDate(endDate);
                }
            } else {
                if (date.compareTo(date2) < 0 && prevCalDate.get(Calendar.YEAR) == currCalDate.get(Calendar.YEAR) &&
                        prevCalDate.get(Calendar.DAY_OF_YEAR) == currCalDate.get(Calendar.DAY_OF_YEAR)) {
                    if (isFromStartdate == true) {
                        strArr[0] =  context.getString(StringIds.today_text);
                        // The shown time is date2's clock time, read as HH:mm and turned into a
                        // 12-hour string.
                        strArr[1] = QuizDateUtils.to12HourTime(dateFormatStartDate.format(date2));
                    } else {
                        strArr[0] = context.getString(StringIds.start_in_text);
                        strArr[1] = QuizDateUtils.formatTimeDifference(date, date2);
                    }
                } else if ((prevCalDate.get(Calendar.YEAR) == currCalDate.get(Calendar.YEAR) &&
                        prevCalDate.get(Calendar.DAY_OF_YEAR) == currCalDate.get(Calendar.DAY_OF_YEAR)) || daysBetween(date, date2) == 1) {
                    if (isFromStartdate == true) {
                        strArr[0] = context.getString(StringIds.tomarrow_text);
                        strArr[1] = QuizDateUtils.to12HourTime(dateFormatStartDate.format(date2));
                    } else {
                        strArr[0] = context.getString(StringIds.start_in_text);
                        strArr[1] = QuizDateUtils.formatTimeDifference(date, date2);
                    }
                } else {
                    if (isFromStartdate == true) {
                        strArr[0] = strArr[0] = context.getString(StringIds.start_date_text);
                        strArr[1] = QuizDateUtils.formatOrdinalDate(startDate);
                    } else {
                        strArr[0] = strArr[0] = context.getString(StringIds.end_date_text);
                        strArr[1] = QuizDateUtils.formatOrdinalDate(endDate);
                    }
                }

            }
        } catch (Exception e) {
            strArr[0] = "";
            strArr[1] = "";
        }
        return strArr;
    }

    /**
     * Expects "HH:mm". "14:05" gives "02:05 PM" and "00:30" gives "12:30 AM", but exact midnight
     * is rewritten to "00:00 AM". Hours 10 and 11 stay unpadded, and a non-numeric part throws
     * NumberFormatException.
     */
    private static String to12HourTime(String strTime) {
        String str = "";
        if (strTime != null && strTime.trim().length() > 0) {
            String[] arrTimeInfo = strTime.split(":");
            int iTime = Integer.parseInt(arrTimeInfo[0]);
            int mTime = Integer.parseInt(arrTimeInfo[1]);
            int hours12 = iTime % 12;
            str = ((hours12 == 0) ? "12" : hours12 > 9 ? "" + hours12 : "0" + hours12) + ":" + ((mTime > 9) ? mTime : "0" + mTime) +
                    " " + (iTime >= 12 ? "PM" : "AM");
            if (str != null && str.equalsIgnoreCase("12:00 AM")) {
                str = "00:00 AM";
            }
        }
        return str;
    }

    /**
     * dateString is parsed with the third argument's pattern (inputFormat) and printed with the
     * second argument's pattern (format). An unparseable string returns an empty result.
     */
    public static String convertDateFormat(String dateString, String format, String inputFormat) {
        String result = null;
        DateFormat formatter = new SimpleDateFormat(inputFormat);
        DateFormat inputFormatter = new SimpleDateFormat(format);
        try {
            Date date = formatter.parse(dateString);
            result = inputFormatter.format(date);
        } catch (ParseException e) {
            result = "";
        }
        return result;
    }


    private static String formatOrdinalDate(String strDate) {

        try {

            // Parsing with the date-only pattern reads just the leading yyyy-MM-dd and ignores the
            // time. Reformatting then makes the string end in the two day digits, which the suffix
            // choice below tests. Day 22 ends in 2 but not 12, so it prints as 22nd followed by
            // the short month name, while days 11, 12 and 13 take th. Any failure returns an empty
            // string.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date newDate = formatter.parse(strDate);
            strDate = formatter.format(newDate);

            SimpleDateFormat postFormater = null;

            if (strDate.endsWith("1") && !strDate.endsWith("11"))
                postFormater = new SimpleDateFormat("d'st' MMM");
            else if (strDate.endsWith("2") && !strDate.endsWith("12"))
                postFormater = new SimpleDateFormat("d'nd' MMM");
            else if (strDate.endsWith("3") && !strDate.endsWith("13"))
                postFormater = new SimpleDateFormat("d'rd' MMM");
            else
                postFormater = new SimpleDateFormat("d'th' MMM");

            return postFormater.format(newDate);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return "";
    }

    /**
     * Both dates are cut to midnight by a format and parse round trip, so only calendar days
     * count: day 1 at 23:00 to day 2 at 01:00 gives 1. Rounding the millisecond gap absorbs 23- or
     * 25-hour days around daylight-saving changes. The result is negative when d2 is the earlier
     * day, and 0 if either date is null.
     */
    public static int daysBetween(Date d1, Date d2) {
        if (d1 != null && d2 != null) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = d1, date2 = d2;
            try {
                date1 = format.parse(format.format(d1));
                date2 = format.parse(format.format(d2));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return (int) Math.round((date2.getTime() - date1.getTime()) / (1000.0 * 60 * 60 * 24));
        }
        return 0;
    }


    /**
     * Calendar.add rolls over month and year ends. The format and parse round trip then drops the
     * milliseconds from the result.
     */
    private static Date addDays(int intDays, Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, intDays);
        Date outDate = new Date(cal.getTimeInMillis());
        String inputDate = dateFormat.format(outDate);

        try {
            outDate = dateFormat.parse(inputDate);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return outDate;
    }


    public static void hideKeyboard(Activity activity) {

        try {
            // The window token comes from the focused view, so nothing happens when no view has
            // focus. Failures are reported to analytics rather than thrown.
            if (activity != null && activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        0);
            }
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
    }

    public static String formatTimeDifference(Date startDate, Date endDate) {
        // diff is positive when startDate is later. diffDays truncates toward zero, so any gap
        // under a day in either direction gives 0.
        long diff = startDate.getTime() - endDate.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000);
        boolean before = false;

        if (startDate.compareTo(endDate) > 0) {
            before = true;
        }

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = startDate, date2 = endDate;
        try {
            date1 = format.parse(format.format(startDate));
            date2 = format.parse(format.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // a start on a later calendar day than the end gives no time
        if (date1.compareTo(date2) > 0) {
            diffDays = -1;
        }

        // A countdown is produced only when diffDays is 0, meaning the end is under 24 hours after
        // the start, or the start is later on the same calendar day. An end 24 hours or more after
        // the start makes diffDays negative and returns an empty string.
        if (diffDays >= 0) {
            long diffHours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            long diffMinutes = diff % (60 * 60 * 1000) / (60 * 1000);
            long diffSeconds = diff % (60 * 1000) / 1000;
            if (before) {
                System.out.printf("%d days1, %d hours1, %d minutes, %d seconds%n", diffDays, diffHours, diffMinutes, diffSeconds);
                // When the start is later, each part is replaced by its complement within a day. A
                // start of 12:30 and an end of 10:00 give 2:30:00, reported as 21:29:59.
                diffHours = 23 - diffHours;
                diffMinutes = 59 - diffMinutes;
                diffSeconds = 59 - diffSeconds;
            }
            System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", diffDays, diffHours, diffMinutes, diffSeconds);

            // Parts are made positive and left unpadded. A start of 10:00 and an end of 12:30 give
            // -2 hours and -30 minutes, returned as "2:30:0".
            return Math.abs(diffHours) + ":" + Math.abs(diffMinutes) + ":" + Math.abs(diffSeconds);
        }

        return "";
    }
}
