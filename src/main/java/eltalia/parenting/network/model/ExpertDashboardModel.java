/*
 * Holds an expert's dashboard data. It covers current-month status text and flags, bonus and
 * earnings figures, monthly and weekly question targets and averages, an invoice link and its
 * visibility flag, and three lists of nested records for weeks, activities and previous months.
 * The outer object only stores values: nothing is computed from the nested lists, and no total is
 * checked against its parts. The nested classes are non-static inner classes, so each instance
 * must be created through an enclosing ExpertDashboardModel instance.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

public class ExpertDashboardModel {

    private String currentMonth;
    /**
     * aproveFlag, GSTFlag and similar flags are strings, not booleans, so callers compare text.
     */
    private String aproveFlag;
    private String msgText;
    private String bonusMessage;
    private String GSTFlag;
    /**
     * monthlyBonus is a string while monthlyBonusInPercent is an int. The two are stored
     * independently and never checked against each other.
     */
    private String monthlyBonus;
    private int monthlyBonusInPercent;
    private String monthlyBonusInPercentTitle;
    private int awaymonthlyTarget;
    /**
     * Earnings are a double, so sums such as 0.1 + 0.2 come out as 0.30000000000000004 and need
     * rounding before display.
     */
    private double totalEarnings;
    private String totalEarningHeader;
    private int validAnswerCount;
    private String monthlyTargetQuesTitle;
    private String monthlyTargetQuesInTimeTitle;
    private int noofQuesWeek;
    /**
     * awayTargetInTime and awaymonthlyTarget are ints defaulting to 0, and nothing ties them to
     * the title strings stored beside them.
     */
    private int awayTargetInTime;

    /**
     * Both per-day averages are ints, so they hold whole numbers only and cannot represent a
     * fractional average.
     */
    private int perdayAvgQues;
    private int perdayCurravgQues;
    /**
     * weekArr, expertActivitiesArr and prevMonth start as null, not empty, so iterating them
     * before a setter runs throws NullPointerException.
     */
    private ArrayList<WeekArr> weekArr = null;
    private ArrayList<ExpertActivity> expertActivitiesArr = null;

    public int getMonthlyRetainer() {
        return monthlyRetainer;
    }

    public void setMonthlyRetainer(int monthlyRetainer) {
        this.monthlyRetainer = monthlyRetainer;
    }

    /**
     * monthlyRetainer is an int starting at 0 and is kept apart from totalEarnings; neither is
     * derived from the other.
     */
    private int monthlyRetainer;

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    /**
     * An int flag that starts at 1, so an object never given a value reads as 1, while the other
     * int fields start at 0.
     */
    private int isNewUser=1;

    private String invoiceUrl;


    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }


    public boolean isInvoiceShow() {
        return isInvoiceShow;
    }

    public void setInvoiceShow(boolean invoiceShow) {
        isInvoiceShow = invoiceShow;
    }

    /**
     * Starts false until setInvoiceShow is called. invoiceUrl is stored separately and may still
     * be null when this flag is true.
     */
    private boolean isInvoiceShow;

    public ArrayList<PrevMonth> getPrevMonth() {
        return prevMonth;
    }

    public void setPrevMonth(ArrayList<PrevMonth> prevMonth) {
        this.prevMonth = prevMonth;
    }

    private ArrayList<PrevMonth> prevMonth = null;




    /**
     * Inner class for one earlier month. The month and year are kept together as a single string
     * and are not parsed.
     */
    public class PrevMonth{

        private String monthYear;

        public String getMonthYear() {
            return monthYear;
        }

        public void setMonthYear(String monthYear) {
            this.monthYear = monthYear;
        }

    }


    /**
     * Inner class for one week, holding a week number, from and to bounds as strings, an int
     * rating and an answer count. weekAnsCount is text while weekRating is an int, so only the
     * rating can be used directly in arithmetic.
     */
    public class WeekArr {

        private int weekno;
        private String from;
        private String to;
        private int weekRating;
        private String weekAnsCount;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public int getWeekRating() {
            return weekRating;
        }

        public void setWeekRating(int weekRating) {
            this.weekRating = weekRating;
        }

        public int getWeekno() {
            return weekno;
        }

        public void setWeekno(int weekno) {
            this.weekno = weekno;
        }

        public String getWeekAnsCount() {
            return weekAnsCount;
        }

        public void setWeekAnsCount(String weekAnsCount) {
            this.weekAnsCount = weekAnsCount;
        }
    }

    /**
     * Inner class for one activity row, holding two parallel sets of values: title, earned, total
     * and today, then a second title with earned2, total2 and today2. The label and first title
     * default to "", while activity_title2 is null until set, and every number starts at 0.
     */
    public class ExpertActivity{
        private String activity_label = "";
        private String activity_title = "";

        public String getActivity_title2() {
            return activity_title2;
        }

        public void setActivity_title2(String activity_title2) {
            this.activity_title2 = activity_title2;
        }

        private   String activity_title2;
        private double earned;
        private  double earned2;
        private  int total;
        private  int total2;
        private  int today;
        private  int today2;

        public String getActivity_label() {
            return activity_label;
        }

        public void setActivity_label(String activity_label) {
            this.activity_label = activity_label;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public double getEarned() {
            return earned;
        }

        public void setEarned(double earned) {
            this.earned = earned;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public double getEarned2() {
            return earned2;
        }

        public void setEarned2(double earned2) {
            this.earned2 = earned2;
        }

        public int getTotal2() {
            return total2;
        }

        public void setTotal2(int total2) {
            this.total2 = total2;
        }

        public int getToday2() {
            return today2;
        }

        public void setToday2(int today2) {
            this.today2 = today2;
        }

    }

    public String getGSTFlag() {
        return GSTFlag;
    }

    public void setGSTFlag(String GSTFlag) {
        this.GSTFlag = GSTFlag;
    }

    /**
     * The accessors for monthlyBonusInPercentTitle, monthlyBonusInPercent,
     * monthlyTargetQuesInTimeTitle and awayTargetInTime use a lowercase letter after get or set,
     * so callers must use these exact names.
     */
    public String getmonthlyBonusInPercentTitle() {
        return monthlyBonusInPercentTitle;
    }

    public void setmonthlyBonusInPercentTitle(String monthlyBonusInPercentTitle) {
        this.monthlyBonusInPercentTitle = monthlyBonusInPercentTitle;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getAproveFlag() {
        return aproveFlag;
    }

    public void setAproveFlag(String aproveFlag) {
        this.aproveFlag = aproveFlag;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getBonusMessage() {
        return bonusMessage;
    }

    public void setBonusMessage(String bonusMessage) {
        this.bonusMessage = bonusMessage;
    }



    public String getMonthlyBonus() {
        return monthlyBonus;
    }

    public void setMonthlyBonus(String monthlyBonus) {
        this.monthlyBonus = monthlyBonus;
    }


    public String getTotalEarningHeader() {
        return totalEarningHeader;
    }

    public void setTotalEarningHeader(String totalEarningHeader) {
        this.totalEarningHeader = totalEarningHeader;
    }

    public void setAwaymonthlyTarget(int awaymonthlyTarget) {
        this.awaymonthlyTarget = awaymonthlyTarget;
    }


    public int getAwaymonthlyTarget() {
        return awaymonthlyTarget;
    }


    public String getmonthlyTargetQuesInTimeTitle() {
        return monthlyTargetQuesInTimeTitle;
    }

    public void setmonthlyTargetQuesInTimeTitle(String monthlyTargetQuesInTimeTitle) {
        this.monthlyTargetQuesInTimeTitle = monthlyTargetQuesInTimeTitle;
    }

    public String getMonthlyTargetQuesTitle() {
        return monthlyTargetQuesTitle;
    }

    public void setMonthlyTargetQuesTitle(String monthlyTargetQuesTitle) {
        this.monthlyTargetQuesTitle = monthlyTargetQuesTitle;
    }

    public int getmonthlyBonusInPercent() {
        return monthlyBonusInPercent;
    }

    public void setmonthlyBonusInPercent(int monthlyBonusInPercent) {
        this.monthlyBonusInPercent = monthlyBonusInPercent;
    }




    public void setValidAnswerCount(int validAnswerCount) {
        this.validAnswerCount = validAnswerCount;
    }


    public int getValidAnswerCount() {
        return validAnswerCount;
    }


    public void setNoofQuesWeek(int noofQuesWeek) {
        this.noofQuesWeek = noofQuesWeek;
    }


    public int getNoofQuesWeek() {
        return noofQuesWeek;
    }



    /**
     * Returns the stored list itself, not a copy, so changes made by a caller alter this model's
     * week data.
     */
    public ArrayList<WeekArr> getWeekArr() {
        return weekArr;
    }

    public void setWeekArr(ArrayList<WeekArr> weekArr) {
        this.weekArr = weekArr;
    }

    public void setawayTargetInTime(int awayTargetInTime) {
        this.awayTargetInTime = awayTargetInTime;
    }


    public int getawayTargetInTime() {
        return awayTargetInTime;
    }


    public void setTotalEarnings(double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }


    public double getTotalEarnings() {
        return totalEarnings;
    }



    public void setPerdayAvgQues(int perdayAvgQues) {
        this.perdayAvgQues = perdayAvgQues;
    }


    public int getPerdayAvgQues() {
        return perdayAvgQues;
    }



    public void setPerdayCurravgQues(int perdayCurravgQues) {
        this.perdayCurravgQues = perdayCurravgQues;
    }


    public int getPerdayCurravgQues() {
        return perdayCurravgQues;
    }


    /**
     * Works like getWeekArr: the stored list is returned directly and may be null.
     */
    public ArrayList<ExpertActivity> getExpertActivitiesArr() {
        return expertActivitiesArr;
    }

    public void setExpertActivitiesArr(ArrayList<ExpertActivity> expertActivitiesArr) {
        this.expertActivitiesArr = expertActivitiesArr;
    }
}
