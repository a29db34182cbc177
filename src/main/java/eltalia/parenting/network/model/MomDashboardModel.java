/*
 * Carries the data for an expert's earnings dashboard. It holds total earnings, header and message
 * texts, invoice URL and flags, monthly target and bonus figures, and two lists: one of previous
 * months and one of activity rows. The two lists are held as non-static inner classes, so each row
 * exists only inside a MomDashboardModel instance. Apart from isNewUser, every field keeps its
 * Java default until a setter fills it.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

public class MomDashboardModel {

    private boolean isInvoiceShow;
    /**
     * Stored as a double, so earnings keep their fractional part, e.g. 1250.5, unlike the int
     * counters below.
     */
    private double totalEarnings;
    /**
     * The only field with an explicit start value: it is 1 until setIsNewUser changes it, and it
     * is an int flag, not a boolean.
     */
    private int isNewUser = 1;
    /**
     * All of these strings start as null; monthlyBonus, GSTFlag and aproveFlag hold raw text and
     * are not parsed into numbers or booleans.
     */
    private String totalEarningHeader,msgText,invoiceUrl,currentMonth,monthlyTargetQuesTitle,monthlyBonus,GSTFlag,aproveFlag;
    /**
     * Both lists start as null rather than empty, so callers of getPrevMonth and
     * getExpertActivitiesArr must handle null until the setters run.
     */
    private ArrayList<PrevMonth> prevMonth = null;
    private ArrayList<ExpertActivity> expertActivitiesArr = null;
    /**
     * These counters start at 0, including monthlyBonusInPercent, which holds a whole percentage
     * value.
     */
    private int perdayAvgQues,perdayCurravgQues,awaymonthlyTarget,noofQuesWeek,monthlyRetainer,monthlyBonusInPercent,awayTargetInTime,validAnswerCount;
    /**
     * Title texts that go with monthlyBonusInPercent and awayTargetInTime; they also start as
     * null.
     */
    private String monthlyBonusInPercentTitle,monthlyTargetQuesInTimeTitle;

    public String getAproveFlag() {
        return aproveFlag;
    }

    public int getAwaymonthlyTarget() {
        return awaymonthlyTarget;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model.
     */
    public ArrayList<ExpertActivity> getExpertActivitiesArr() {
        return expertActivitiesArr;
    }

    public String getGSTFlag() {
        return GSTFlag;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getMonthlyBonus() {
        return monthlyBonus;
    }

    public int getMonthlyRetainer() {
        return monthlyRetainer;
    }

    public String getMonthlyTargetQuesTitle() {
        return monthlyTargetQuesTitle;
    }

    public String getMsgText() {
        return msgText;
    }

    public int getNoofQuesWeek() {
        return noofQuesWeek;
    }

    public int getPerdayAvgQues() {
        return perdayAvgQues;
    }

    public int getPerdayCurravgQues() {
        return perdayCurravgQues;
    }

    /**
     * Returns the stored list itself or null, with no copy made.
     */
    public ArrayList<PrevMonth> getPrevMonth() {
        return prevMonth;
    }

    public String getTotalEarningHeader() {
        return totalEarningHeader;
    }

    public double getTotalEarnings() {
        return totalEarnings;
    }

    public int getValidAnswerCount() {
        return validAnswerCount;
    }

    public int getawayTargetInTime() {
        return awayTargetInTime;
    }

    public int getmonthlyBonusInPercent() {
        return monthlyBonusInPercent;
    }

    public String getmonthlyBonusInPercentTitle() {
        return monthlyBonusInPercentTitle;
    }

    public String getmonthlyTargetQuesInTimeTitle() {
        return monthlyTargetQuesInTimeTitle;
    }

    public boolean isInvoiceShow() {
        return isInvoiceShow;
    }

    public void setAproveFlag(String aproveFlag) {
        this.aproveFlag = aproveFlag;
    }

    public void setAwaymonthlyTarget(int awaymonthlyTarget) {
        this.awaymonthlyTarget = awaymonthlyTarget;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setExpertActivitiesArr(ArrayList<ExpertActivity> expertActivitiesArr) {
        this.expertActivitiesArr = expertActivitiesArr;
    }

    public void setGSTFlag(String GSTFlag) {
        this.GSTFlag = GSTFlag;
    }

    public void setInvoiceShow(boolean invoiceShow) {
        isInvoiceShow = invoiceShow;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setMonthlyBonus(String monthlyBonus) {
        this.monthlyBonus = monthlyBonus;
    }

    public void setMonthlyRetainer(int monthlyRetainer) {
        this.monthlyRetainer = monthlyRetainer;
    }

    public void setMonthlyTargetQuesTitle(String monthlyTargetQuesTitle) {
        this.monthlyTargetQuesTitle = monthlyTargetQuesTitle;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public void setNoofQuesWeek(int noofQuesWeek) {
        this.noofQuesWeek = noofQuesWeek;
    }

    public void setPerdayAvgQues(int perdayAvgQues) {
        this.perdayAvgQues = perdayAvgQues;
    }

    public void setPerdayCurravgQues(int perdayCurravgQues) {
        this.perdayCurravgQues = perdayCurravgQues;
    }

    public void setPrevMonth(ArrayList<PrevMonth> prevMonth) {
        this.prevMonth = prevMonth;
    }

    public void setTotalEarningHeader(String totalEarningHeader) {
        this.totalEarningHeader = totalEarningHeader;
    }

    public void setTotalEarnings(double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public void setValidAnswerCount(int validAnswerCount) {
        this.validAnswerCount = validAnswerCount;
    }

    public void setawayTargetInTime(int awayTargetInTime) {
        this.awayTargetInTime = awayTargetInTime;
    }

    public void setmonthlyBonusInPercent(int monthlyBonusInPercent) {
        this.monthlyBonusInPercent = monthlyBonusInPercent;
    }

    public void setmonthlyBonusInPercentTitle(String monthlyBonusInPercentTitle) {
        this.monthlyBonusInPercentTitle = monthlyBonusInPercentTitle;
    }

    public void setmonthlyTargetQuesInTimeTitle(String monthlyTargetQuesInTimeTitle) {
        this.monthlyTargetQuesInTimeTitle = monthlyTargetQuesInTimeTitle;
    }

    /**
     * A non-static inner class, so a new instance needs an enclosing dashboard, e.g. dashboard.new
     * ExpertActivity().
     */
    public class ExpertActivity {
        /**
         * earned is a double while today and total are whole-number counts; all three start at 0.
         */
        private double earned;
        private int today, total;
        /**
         * Starts as null until setactivity_title is called.
         */
        private String activity_title;

        public double getEarned() {
            return earned;
        }

        public int getToday() {
            return today;
        }

        public int getTotal() {
            return total;
        }

        public String getactivity_title() {
            return activity_title;
        }

        public void setEarned(double earned) {
            this.earned = earned;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setactivity_title(String activity_title) {
            this.activity_title = activity_title;

        }

    }

    /**
     * Also non-static, so it is created through an enclosing instance, e.g. dashboard.new
     * PrevMonth(); monthYear starts as null.
     */
    public class PrevMonth {
        private String monthYear;

        public String getMonthYear() {
            return monthYear;
        }

        public void setMonthYear(String monthYear) {
            this.monthYear = monthYear;
        }
    }
}
