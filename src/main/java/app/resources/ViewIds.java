/*
 * Constant table of view ids for finding views inside inflated layouts, for example through
 * findViewById. Each static final int set from a literal is inlined into the classes that read it,
 * so a changed value needs those classes rebuilt too.
 */
package app.resources;

/** View ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class ViewIds {
  /**
   * A field's name must equal the id name in res/ exactly, capitals included, so renaming one here
   * without renaming the resource breaks that pairing.
   */
  public static final int CollapsTimerTitleBar = 2131366656;
  public static final int CollapsTitleBar = 2131366657;
  public static final int NotificationlayotBackground = 2131366660;
  public static final int chronometer = 2131366795;
  public static final int expandTimerNoti = 2131366917;
  public static final int fcNotificationInfo = 2131366926;
  public static final int fcTitle = 2131366927;
  public static final int fc_icon_for_notification = 2131366930;
  public static final int imageView = 2131367015;
  public static final int llBulletIcon = 2131367403;
  public static final int llBulletText = 2131367404;
  public static final int llBulletText2 = 2131367405;
  public static final int llCBulletText = 2131367407;
  public static final int llMainBigImageLayout = 2131367514;
  public static final int llMainSplitBannerLayout = 2131367516;
  public static final int llParentlayout = 2131367552;
  public static final int llTimeText = 2131367626;
  public static final int llTimerView = 2131367628;
  public static final int llTvTime = 2131367636;
  public static final int notificationTitle = 2131367709;
  public static final int notification_image_View = 2131367710;
  public static final int notificationsubTitle = 2131367711;
  public static final int rlCNotificationTitle = 2131367842;
  public static final int rlCNotificationsubTitle = 2131367843;
  public static final int rlCenter = 2131367845;
  public static final int rlFCIForNotificationForHalfWidth = 2131367868;
  public static final int rlFCIconForNotification = 2131367869;
  public static final int rlFcTitle = 2131367870;
  public static final int rlNotifLayoutCollapsibleBackground = 2131367900;
  public static final int rlNotificationInfo = 2131367901;
  /**
   * Values rise with the names in character order, capitals before '_' and '_' before lower case:
   * splitBanner1 and splitBanner2 sit one apart, and tv_CtaCenter follows tvTitle with the largest
   * value.
   */
  public static final int splitBanner1 = 2131368144;
  public static final int splitBanner2 = 2131368145;
  public static final int tvBulletText = 2131368255;
  public static final int tvBulletText2 = 2131368256;
  public static final int tvCta1 = 2131368322;
  public static final int tvCta2 = 2131368323;
  public static final int tvFcTitle = 2131368416;
  public static final int tvNotificationInfo = 2131368561;
  public static final int tvSubtitle = 2131368703;
  public static final int tvTime = 2131368730;
  public static final int tvTitle = 2131368732;
  public static final int tv_CtaCenter = 2131368819;
}
