package shared.res;

/** Colour ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class Colors {
  public static final int comm_pink = 2131099842;
  public static final int gray300 = 2131099999;
  public static final int gray500 = 2131100001;
}
