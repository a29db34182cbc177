/*
 * Lists the attribute ids of a CircleImageView style as an array, plus named constants giving each
 * attribute's position in that array.
 */
package app.styleable;

public abstract class CircleImageAttrs {
    // Attribute resource ids, indexed by the constants below
    public static final int[] CircleImageView = new int[]{
            2130968749,
            2130968750,
            2130968751,
            2130968870,
            2130968874,
            2130968875,
            2130968880
    };

    /**
     * Each index must match its entry's position in the array; reordering one without the other
     * pairs names with the wrong attributes.
     */
    public static final int CircleImageView_border_color = 0;
    public static final int CircleImageView_border_overlay = 1;
    public static final int CircleImageView_border_width = 2;
    public static final int CircleImageView_civ_border_color = 3;
    public static final int CircleImageView_civ_border_overlay = 4;
    public static final int CircleImageView_civ_border_width = 5;
    public static final int CircleImageView_civ_fill_color = 6;
}
