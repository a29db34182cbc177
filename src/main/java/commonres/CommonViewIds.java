package commonres;

/** View ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class CommonViewIds {
  public static final int materialProgress = 2131367691;
}
