package shared.res;

/** Drawable ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class Drawables {
  public static final int community_profile_default_user = 2131231099;
  public static final int ic_comm_father_large_new = 2131231451;
  public static final int ic_comm_mother_large_new = 2131231453;
}
