package shared.res;

/** Layout ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class Layouts {
  public static final int dialog_baby_growth_log = 2131559584;
  public static final int layout_comment_notification_header = 2131559775;
  public static final int reply_oncomment_row = 2131559857;
  public static final int spinner_row_cm_in = 2131559861;
}
