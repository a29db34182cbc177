/*
 * Holds view id constants in an abstract class that has only static fields, so no code creates
 * instances of it. Each field is a compile-time constant, so Java copies its value into any code
 * that uses it, and a changed value reaches that code only after the code is recompiled.
 */
package shared.res;

/** View ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class Ids {
  /**
   * The values are all distinct and rise in the order the fields are listed, so any of them can
   * share one switch statement without a duplicate case label.
   */
  public static final int etDate = 2131366892;
  public static final int etHeadCirc = 2131366899;
  public static final int etHeight = 2131366900;
  public static final int etNote = 2131366908;
  public static final int etWeight = 2131366911;
  public static final int fcCalender = 2131366924;
  public static final int fc_arrow_head_circ = 2131366928;
  public static final int fc_arrow_height = 2131366929;
  public static final int ivCommentLike = 2131367127;
  public static final int ivCommentReply = 2131367129;
  public static final int ivMemCommentByUserPic = 2131367181;
  public static final int ivMemContextMenu = 2131367182;
  public static final int ivMemReplierContextMenu = 2131367183;
  public static final int ivMemReplyByUserPic = 2131367184;
  public static final int linLayHeadCirc = 2131367324;
  public static final int linLayHeight = 2131367326;
  public static final int llReply = 2131367578;
  public static final int rippleCommentLike = 2131367821;
  public static final int rippleCommentReply = 2131367822;
  public static final int rlCommentHeader = 2131367851;
  public static final int spinnerUnit = 2131368141;
  /**
   * spinnerUnit and spinnerUnit1 are separate ids, so code must use the one whose view its layout
   * holds.
   */
  public static final int spinnerUnit1 = 2131368142;
  public static final int tvCancel = 2131368263;
  public static final int tvCommentBuUserDesc = 2131368295;
  public static final int tvDateLable = 2131368332;
  public static final int tvLikeCount = 2131368507;
  public static final int tvMemCommentByUserName = 2131368519;
  public static final int tvMemCommentText = 2131368520;
  public static final int tvMemCreatedDateTime = 2131368521;
  public static final int tvMemReadMoreLess = 2131368522;
  public static final int tvMemReplyText = 2131368525;
  public static final int tvReplyByUserDesc = 2131368653;
  public static final int tvReplyByUserName = 2131368654;
  public static final int tvReplyCount = 2131368655;
  public static final int tvReplyCreatDateTime = 2131368656;
  public static final int tvReplyReadMoreLess = 2131368658;
  /**
   * Callers depend only on each field's name and value, so a field can be added at any position in
   * the list.
   */
  public static final int tvSave = 2131368670;
  public static final int tvTitle = 2131368732;
  public static final int tvUnitHeadCirc = 2131368769;
  public static final int tvUnitHeight = 2131368770;
  public static final int viewDivider = 2131368972;
}
