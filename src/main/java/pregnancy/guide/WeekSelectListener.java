/*
 * Receives the adapter position of a tapped week row from PregnancyWeekAdapter.
 */
package pregnancy.guide;

public interface WeekSelectListener {
    public void onWeekSelected(int pos);
}
