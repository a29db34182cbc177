package app.commonresources;

/** String ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class CommonStringIds {
  public static final int native_artical_id = 2131954096;
  public static final int please_check_internet_connection = 2131954298;
}
