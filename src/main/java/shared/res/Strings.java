package shared.res;

/** String ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class Strings {
  public static final int cmGrowth = 2131951976;
  public static final int comm_vaccination_add_growth_details = 2131952642;
  public static final int in = 2131953446;
}
