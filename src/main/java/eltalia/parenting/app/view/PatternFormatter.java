package eltalia.parenting.app.view;

/**
 * Progress text adapter that applies the pattern given at construction with String.format. For
 * example, "%.1f%%" turns 42.36 into "42.4%". A pattern without a floating-point conversion, such
 * as %d, throws IllegalFormatConversionException.
 */
public final class PatternFormatter implements CustomDorraRoProgressView.ProgressTextAdapter {
    private String pattern;

    public PatternFormatter(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String format(double value) {
        return String.format(pattern, value);
    }
}
