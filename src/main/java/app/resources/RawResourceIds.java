/*
 * Int identifier constants for raw items; insight, set in the static block, is not a compile-time
 * constant.
 */
package app.resources;

public abstract class RawResourceIds {

  public static final int download_animation = 2131886081;

  public static final int firebase_common_keep = 2131886082;

  public static final int insight;

  public static final int notification_custom_popup_lottie = 2131886087;

  static {
    insight = 2131886083;
  }
}
