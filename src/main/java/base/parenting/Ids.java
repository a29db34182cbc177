package base.parenting;

/** View ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class Ids {
  public static final int flVaccination = 2131366940;
  public static final int rvChildList = 2131368044;
  public static final int tvQuestion = 2131368622;
}
