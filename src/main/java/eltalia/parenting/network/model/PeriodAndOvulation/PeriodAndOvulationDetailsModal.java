package eltalia.parenting.network.model.PeriodAndOvulation;

/**
 * One entry of the period and ovulation legend: a title and what it means.
 */
public class PeriodAndOvulationDetailsModal {

    private final String title;
    private final String description;

    public PeriodAndOvulationDetailsModal(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
