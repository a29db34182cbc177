package app.resources2;

/** Colour ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class ColorIds {
  public static final int gray400 = 2131100000;
  public static final int pink500 = 2131100860;
  public static final int white = 2131101106;
}
