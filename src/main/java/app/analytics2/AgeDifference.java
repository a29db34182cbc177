/*
 * Holds a years, months and days span, which AnalyticsTracker.ageFromDate builds and
 * trackChildAges reads through the two getters.
 */
package app.analytics2;

class AgeDifference {

    private int days;
    private int months;
    private int years;

    public AgeDifference(int days, int months, int years) {
        this.days = days;
        this.months = months;
        this.years = years;
    }

    public int getMonths() {
        return months;
    }

    public int getYears() {
        return years;
    }

    @Override
    public String toString() {
        // For example, years 2, months 3 and days 5 print as "2 Years, 3 Months, 5 Days".
        return years + " Years, "
                + months + " Months, "
                + days + " Days";
    }

}
