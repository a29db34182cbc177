package base.parenting;

/** Layout ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class Layouts {
  public static final int fragment_community_vaccination_parent = 2131559617;
  public static final int fragment_my_profile_select_child = 2131559634;
}
