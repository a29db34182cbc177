package eltalia.parenting.app.view;

/**
 * Progress text adapter that truncates toward zero with an int cast, so 7.9 shows "7" and -2.5
 * shows "-2".
 */
public final class WholeNumberFormatter implements CustomDorraRoProgressView.ProgressTextAdapter {

    public WholeNumberFormatter() {
    }

    @Override
    public String format(double value) {
        return String.valueOf((int) value);
    }
}
