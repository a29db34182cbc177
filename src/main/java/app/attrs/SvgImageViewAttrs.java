/*
 * Holds the two index constants that select entries of the SVGImageView array.
 */
package app.attrs;

public abstract class SvgImageViewAttrs {

    public static final int SVGImageView_css = 0;
    public static final int SVGImageView_svg = 1;

    public static final int[] SVGImageView = {0x7f0401d7,
            0x7f040622};
}
