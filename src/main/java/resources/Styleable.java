package resources;

/** Styleable arrays (attr ids in id order) and their index constants, as obtainStyledAttributes reads them. */
public abstract class Styleable {
  public static final int[] ColorPaletteViewWithColorSizeAndVisibleCount = {2130970389, 2130970414};
  public static final int ColorPaletteViewWithColorSizeAndVisibleCount_countVisible = 0;
  public static final int ColorPaletteViewWithColorSizeAndVisibleCount_selectedIndex = 1;
  public static final int[] TextViewPlus = {2130970404, 2130970405, 2130970407, 2130970409};
  public static final int TextViewPlus_font_name = 0;
  public static final int TextViewPlus_font_style = 1;
  public static final int TextViewPlus_maxLines_for_ellipsize = 2;
  public static final int TextViewPlus_postfix_for_ellipsize = 3;
}
