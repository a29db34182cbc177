package eltalia.parenting.network.model.PeriodAndOvulation;

/**
 * One note of the period and ovulation calendar. The calculator keeps a list of them; the notes read from
 * the server go into its date-keyed map instead.
 */
public class PeriodAndOvulationNote {
}
