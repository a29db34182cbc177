/*
 * Maps style names to fixed int identifiers, with one public static final int field per style and
 * no methods or changing state. Callers read a field by class name and pass the number on; nothing
 * here looks up a name at runtime. Most fields have a literal initializer, which makes them
 * compile-time constants that javac copies into any class that reads them. Sixteen fields are
 * blank finals that the static block assigns, so reading any of them is a real field access that
 * first initializes this class and runs that block.
 */
package app.resources2;

/**
 * Declared abstract, so new StyleIds() does not compile. With no explicit constructor, the
 * compiler supplies a public no-argument one that only a subclass can call. No instance is needed,
 * since every member is static.
 */
public abstract class StyleIds {
  /**
   * Holds the lowest value in the class, 2132017152. From here through
   * Animation_MaterialComponents_BottomSheetDialog each field is one above the one before it, so
   * thirteen fields cover 2132017152 to 2132017164.
   */
  public static final int AlertDialog_AppCompat = 2132017152; // style
  public static final int AlertDialog_AppCompat_Light = 2132017153; // style
  public static final int Animation_AppCompat_Dialog = 2132017154; // style
  public static final int Animation_AppCompat_DropDownUp = 2132017155; // style
  public static final int Animation_AppCompat_Tooltip = 2132017156; // style
  /**
   * Animation_Catalyst_LogBox and Animation_Catalyst_RedBox hold 2132017157 and 2132017158. L (76)
   * sorts before R (82), which matches their value order.
   */
  public static final int Animation_Catalyst_LogBox = 2132017157; // style
  public static final int Animation_Catalyst_RedBox = 2132017158; // style
  public static final int Animation_Design_BottomSheetDialog = 2132017159; // style
  public static final int Animation_Material3_BottomSheetDialog = 2132017160; // style
  public static final int Animation_Material3_SideSheetDialog = 2132017161; // style
  public static final int Animation_Material3_SideSheetDialog_Left = 2132017162; // style
  public static final int Animation_Material3_SideSheetDialog_Right = 2132017163; // style
  /**
   * Ends the first run at 2132017164. The next declared field jumps to 2132017168, and no field in
   * the class holds 2132017165, 2132017166 or 2132017167, so stepping through the range by one
   * would meet numbers with no name here.
   */
  public static final int Animation_MaterialComponents_BottomSheetDialog = 2132017164; // style
  /**
   * AppBaseTheme continues at 2132017168. The two blank finals declared after it take 2132017169
   * and 2132017170 from the static block, so the numbering has no hole even though their
   * declarations carry no value.
   */
  public static final int AppBaseTheme = 2132017168; // style
  /**
   * Blank final whose value, 2132017169, comes only from the static block. A reference from
   * another class therefore compiles to a field read rather than an inlined literal, and it cannot
   * serve as a switch case label or an annotation element value, unlike its neighbours that have
   * initializers.
   */
  public static final int AppBottomSheetDialogTheme;
  /**
   * Also a blank final, set to 2132017170 in the static block right after
   * AppBottomSheetDialogTheme. Java requires each such field to be assigned exactly once there, so
   * dropping or duplicating its assignment is a compile error.
   */
  public static final int AppBottomSheetDialogThemeHint;
  /**
   * Literal initializers resume at 2132017171 and rise by one per field through Base_CardView at
   * 2132017182.
   */
  public static final int AppHintDesign = 2132017171; // style
  public static final int AppModalStyle = 2132017172; // style
  public static final int AppTheme = 2132017173; // style
  public static final int AppTheme_TabLayout = 2132017174; // style
  public static final int AppTheme_Transparent = 2132017175; // style
  public static final int Banner_Corner = 2132017176; // style
  public static final int Base_AlertDialog_AppCompat = 2132017177; // style
  public static final int Base_AlertDialog_AppCompat_Light = 2132017178; // style
  public static final int Base_Animation_AppCompat_Dialog = 2132017179; // style
  public static final int Base_Animation_AppCompat_DropDownUp = 2132017180; // style
  public static final int Base_Animation_AppCompat_Tooltip = 2132017181; // style
  /**
   * Base_CardView ends that run at 2132017182. The next two fields hold 2132017184 and then
   * 2132017183, so declaration order and value order part ways here.
   */
  public static final int Base_CardView = 2132017182; // style
  /**
   * Declared before Base_DialogWindowTitle_AppCompat yet one higher. Names are listed in ASCII
   * order, where the uppercase B of Background (66) sorts before the underscore (95), while the
   * values put the shorter name first. Code must not assume that field order matches numeric
   * order; 2132017183 belongs to the next field, not this one.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 2132017184; // style
  /**
   * Holds 2132017183, one below the field declared above it. After this pair, values return to
   * rising by one from 2132017185.
   */
  public static final int Base_DialogWindowTitle_AppCompat = 2132017183; // style
  /**
   * Values run by one from 2132017185 here to Base_TextAppearance_Widget_AppCompat_Toolbar_Title
   * at 2132017240.
   */
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132017185; // style
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132017186; // style
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132017187; // style
  /**
   * A bare name sorts before its extensions: Base_TextAppearance_AppCompat (2132017188) precedes
   * Base_TextAppearance_AppCompat_Body1 (2132017189) in both declaration and value.
   */
  public static final int Base_TextAppearance_AppCompat = 2132017188; // style
  public static final int Base_TextAppearance_AppCompat_Body1 = 2132017189; // style
  public static final int Base_TextAppearance_AppCompat_Body2 = 2132017190; // style
  public static final int Base_TextAppearance_AppCompat_Button = 2132017191; // style
  public static final int Base_TextAppearance_AppCompat_Caption = 2132017192; // style
  public static final int Base_TextAppearance_AppCompat_Display1 = 2132017193; // style
  public static final int Base_TextAppearance_AppCompat_Display2 = 2132017194; // style
  public static final int Base_TextAppearance_AppCompat_Display3 = 2132017195; // style
  public static final int Base_TextAppearance_AppCompat_Display4 = 2132017196; // style
  public static final int Base_TextAppearance_AppCompat_Headline = 2132017197; // style
  public static final int Base_TextAppearance_AppCompat_Inverse = 2132017198; // style
  public static final int Base_TextAppearance_AppCompat_Large = 2132017199; // style
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2132017200; // style
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132017201; // style
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132017202; // style
  public static final int Base_TextAppearance_AppCompat_Medium = 2132017203; // style
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2132017204; // style
  public static final int Base_TextAppearance_AppCompat_Menu = 2132017205; // style
  public static final int Base_TextAppearance_AppCompat_SearchResult = 2132017206; // style
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132017207; // style
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2132017208; // style
  public static final int Base_TextAppearance_AppCompat_Small = 2132017209; // style
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2132017210; // style
  public static final int Base_TextAppearance_AppCompat_Subhead = 2132017211; // style
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132017212; // style
  public static final int Base_TextAppearance_AppCompat_Title = 2132017213; // style
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2132017214; // style
  public static final int Base_TextAppearance_AppCompat_Tooltip = 2132017215; // style
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132017216; // style
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132017217; // style
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132017218; // style
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132017219; // style
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132017220; // style
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132017221; // style
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132017222; // style
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 2132017223; // style
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132017224; // style
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132017225; // style
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132017226; // style
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132017227; // style
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132017228; // style
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132017229; // style
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132017230; // style
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2132017231; // style
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132017232; // style
  /**
   * Base_TextAppearance_Material3_Search, 2132017233, follows the AppCompat entries because A
   * sorts before M, with no break in the values.
   */
  public static final int Base_TextAppearance_Material3_Search = 2132017233; // style
  public static final int Base_TextAppearance_MaterialComponents_Badge = 2132017234; // style
  public static final int Base_TextAppearance_MaterialComponents_Button = 2132017235; // style
  public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2132017236; // style
  public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132017237; // style
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132017238; // style
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132017239; // style
  /**
   * Closes the Base_TextAppearance run at 2132017240. The Base_Theme_ fields declared further down
   * continue from 2132017241, while the Base_ThemeOverlay_ block declared next starts at
   * 2132017289.
   */
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132017240; // style
  /**
   * Base_ThemeOverlay_ names come before Base_Theme_ names in the file because O (79) sorts before
   * _ (95). Their values, 2132017289 to 2132017305, lie above the Base_Theme_ block's 2132017241
   * to 2132017285. No field holds 2132017286 to 2132017288.
   */
  public static final int Base_ThemeOverlay_AppCompat = 2132017289; // style
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2132017290; // style
  public static final int Base_ThemeOverlay_AppCompat_Dark = 2132017291; // style
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132017292; // style
  public static final int Base_ThemeOverlay_AppCompat_Dialog = 2132017293; // style
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132017294; // style
  public static final int Base_ThemeOverlay_AppCompat_Light = 2132017295; // style
  public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132017296; // style
  public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132017297; // style
  public static final int Base_ThemeOverlay_Material3_Dialog = 2132017298; // style
  public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 2132017299; // style
  public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2132017300; // style
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2132017301; // style
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132017302; // style
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132017303; // style
  public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132017304; // style
  /**
   * Last Base_ThemeOverlay_ entry at 2132017305. The Base_V14_Theme_ block resumes at 2132017306,
   * so the two blocks are numerically adjacent even though other declarations sit between them.
   */
  public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132017305; // style
  /**
   * Base_Theme_ values start at 2132017241, one above
   * Base_TextAppearance_Widget_AppCompat_Toolbar_Title, so numerically this block follows the
   * TextAppearance block directly.
   */
  public static final int Base_Theme_AppCompat = 2132017241; // style
  public static final int Base_Theme_AppCompat_CompactMenu = 2132017242; // style
  public static final int Base_Theme_AppCompat_Dialog = 2132017243; // style
  /**
   * DialogWhenLarge holds 2132017247 but is declared ahead of the three Dialog_ variants at
   * 2132017244 to 2132017246, because W (87) sorts before _ (95) in name order. The same swap
   * recurs in each Dialog group below.
   */
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 2132017247; // style
  /**
   * Resumes at 2132017244 after the out-of-order DialogWhenLarge. Dialog_Alert, Dialog_FixedSize
   * and Dialog_MinWidth take 2132017244, 2132017245 and 2132017246.
   */
  public static final int Base_Theme_AppCompat_Dialog_Alert = 2132017244; // style
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2132017245; // style
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2132017246; // style
  /**
   * Light continues at 2132017248, one above DialogWhenLarge, so the numeric run carries on past
   * the swapped entry.
   */
  public static final int Base_Theme_AppCompat_Light = 2132017248; // style
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2132017249; // style
  public static final int Base_Theme_AppCompat_Light_Dialog = 2132017250; // style
  /**
   * Same swap as the group above: 2132017254 here, while the three Light_Dialog_ fields below take
   * 2132017251 to 2132017253.
   */
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132017254; // style
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2132017251; // style
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132017252; // style
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132017253; // style
  /**
   * Material3 names follow the AppCompat ones, and Dark (from 2132017255) comes before Light (from
   * 2132017261) in both orders.
   */
  public static final int Base_Theme_Material3_Dark = 2132017255; // style
  public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2132017256; // style
  public static final int Base_Theme_Material3_Dark_Dialog = 2132017257; // style
  /**
   * Holds 2132017259, ahead of Dialog_FixedSize at 2132017258. This group has only one Dialog_
   * variant, so the swap spans a single value.
   */
  public static final int Base_Theme_Material3_Dark_DialogWhenLarge = 2132017259; // style
  public static final int Base_Theme_Material3_Dark_Dialog_FixedSize = 2132017258; // style
  /**
   * SideSheetDialog takes 2132017260, again one above the swapped DialogWhenLarge.
   */
  public static final int Base_Theme_Material3_Dark_SideSheetDialog = 2132017260; // style
  public static final int Base_Theme_Material3_Light = 2132017261; // style
  public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2132017262; // style
  public static final int Base_Theme_Material3_Light_Dialog = 2132017263; // style
  /**
   * 2132017265 here against 2132017264 for Light_Dialog_FixedSize below, the same one-step swap as
   * the Dark group.
   */
  public static final int Base_Theme_Material3_Light_DialogWhenLarge = 2132017265; // style
  public static final int Base_Theme_Material3_Light_Dialog_FixedSize = 2132017264; // style
  public static final int Base_Theme_Material3_Light_SideSheetDialog = 2132017266; // style
  /**
   * MaterialComponents entries run from 2132017267 through 2132017285, with DialogWhenLarge
   * swapped as above in both the plain and Light groups.
   */
  public static final int Base_Theme_MaterialComponents = 2132017267; // style
  public static final int Base_Theme_MaterialComponents_Bridge = 2132017268; // style
  public static final int Base_Theme_MaterialComponents_CompactMenu = 2132017269; // style
  public static final int Base_Theme_MaterialComponents_Dialog = 2132017270; // style
  /**
   * 2132017275, above the four Dialog_ variants that follow at 2132017271 to 2132017274.
   */
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2132017275; // style
  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2132017271; // style
  public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2132017272; // style
  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132017273; // style
  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132017274; // style
  public static final int Base_Theme_MaterialComponents_Light = 2132017276; // style
  public static final int Base_Theme_MaterialComponents_Light_Bridge = 2132017277; // style
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132017278; // style
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132017279; // style
  public static final int Base_Theme_MaterialComponents_Light_Dialog = 2132017280; // style
  /**
   * 2132017285 is the highest Base_Theme_ value. The Light_Dialog_ variants after it take
   * 2132017281 to 2132017284.
   */
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132017285; // style
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132017281; // style
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132017282; // style
  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132017283; // style
  /**
   * Ends the Base_Theme_ declarations at 2132017284. The next declared field, from the V14 block,
   * jumps to 2132017323.
   */
  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132017284; // style
  /**
   * Base_V14_ThemeOverlay_ fields take 2132017323 to 2132017328, above the Base_V14_Theme_ fields
   * declared after them (2132017306 to 2132017322). This is the same split between ThemeOverlay_
   * and Theme_ as in the unversioned Base block.
   */
  public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132017323; // style
  public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132017324; // style
  public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132017325; // style
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132017326; // style
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132017327; // style
  public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132017328; // style
  /**
   * Base_V14_Theme_ starts at 2132017306, one above the last Base_ThemeOverlay_ value, and rises
   * by one through Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge at 2132017322.
   */
  public static final int Base_V14_Theme_Material3_Dark = 2132017306; // style
  public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132017307; // style
  public static final int Base_V14_Theme_Material3_Dark_Dialog = 2132017308; // style
  public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132017309; // style
  public static final int Base_V14_Theme_Material3_Light = 2132017310; // style
  public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132017311; // style
  public static final int Base_V14_Theme_Material3_Light_Dialog = 2132017312; // style
  public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132017313; // style
  public static final int Base_V14_Theme_MaterialComponents = 2132017314; // style
  public static final int Base_V14_Theme_MaterialComponents_Bridge = 2132017315; // style
  public static final int Base_V14_Theme_MaterialComponents_Dialog = 2132017316; // style
  public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132017317; // style
  public static final int Base_V14_Theme_MaterialComponents_Light = 2132017318; // style
  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132017319; // style
  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132017320; // style
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132017321; // style
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132017322; // style
  /**
   * 2132017329, one above the last Base_V14_ThemeOverlay_ value, so the V14 group as a whole fills
   * 2132017306 to 2132017329 without holes.
   */
  public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132017329; // style
  /**
   * Base_V21_ThemeOverlay_ entries hold 2132017338 to 2132017341, after the Base_V21_Theme_
   * entries declared below them at 2132017330 to 2132017337.
   */
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132017338; // style
  public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132017339; // style
  public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132017340; // style
  public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132017341; // style
  /**
   * 2132017330 continues straight from Base_V14_Widget_MaterialComponents_AutoCompleteTextView at
   * 2132017329.
   */
  public static final int Base_V21_Theme_AppCompat = 2132017330; // style
  public static final int Base_V21_Theme_AppCompat_Dialog = 2132017331; // style
  public static final int Base_V21_Theme_AppCompat_Light = 2132017332; // style
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2132017333; // style
  public static final int Base_V21_Theme_MaterialComponents = 2132017334; // style
  public static final int Base_V21_Theme_MaterialComponents_Dialog = 2132017335; // style
  public static final int Base_V21_Theme_MaterialComponents_Light = 2132017336; // style
  public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132017337; // style
  /**
   * From Base_V22 through Base_V28 the values rise by one, 2132017342 to 2132017354, and
   * declaration order matches value order.
   */
  public static final int Base_V22_Theme_AppCompat = 2132017342; // style
  public static final int Base_V22_Theme_AppCompat_Light = 2132017343; // style
  public static final int Base_V23_Theme_AppCompat = 2132017344; // style
  public static final int Base_V23_Theme_AppCompat_Light = 2132017345; // style
  public static final int Base_V24_Theme_Material3_Dark = 2132017346; // style
  public static final int Base_V24_Theme_Material3_Dark_Dialog = 2132017347; // style
  public static final int Base_V24_Theme_Material3_Light = 2132017348; // style
  public static final int Base_V24_Theme_Material3_Light_Dialog = 2132017349; // style
  public static final int Base_V26_Theme_AppCompat = 2132017350; // style
  public static final int Base_V26_Theme_AppCompat_Light = 2132017351; // style
  public static final int Base_V26_Widget_AppCompat_Toolbar = 2132017352; // style
  /**
   * Base_V28 precedes Base_V7 in both name order and value because names compare character by
   * character. The digit 2 sorts before 7, so V26 and V28 come ahead of V7 even though 28 is the
   * larger number.
   */
  public static final int Base_V28_Theme_AppCompat = 2132017353; // style
  public static final int Base_V28_Theme_AppCompat_Light = 2132017354; // style
  /**
   * Base_V7_ThemeOverlay_AppCompat_Dialog holds 2132017359, after the four Base_V7_Theme_ fields
   * declared below it at 2132017355 to 2132017358.
   */
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132017359; // style
  /**
   * 2132017355 follows Base_V28_Theme_AppCompat_Light at 2132017354 directly.
   */
  public static final int Base_V7_Theme_AppCompat = 2132017355; // style
  public static final int Base_V7_Theme_AppCompat_Dialog = 2132017356; // style
  public static final int Base_V7_Theme_AppCompat_Light = 2132017357; // style
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2132017358; // style
  /**
   * The Base_V7_Widget_ fields resume above the ThemeOverlay entry, at 2132017360 to 2132017362.
   */
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132017360; // style
  public static final int Base_V7_Widget_AppCompat_EditText = 2132017361; // style
  public static final int Base_V7_Widget_AppCompat_Toolbar = 2132017362; // style
  /**
   * Base_Widget_AppCompat_ starts at 2132017363, one above the last Base_V7 value, and rises by
   * one through Base_Widget_AppCompat_Button at 2132017374.
   */
  public static final int Base_Widget_AppCompat_ActionBar = 2132017363; // style
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 2132017364; // style
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2132017365; // style
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 2132017366; // style
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 2132017367; // style
  public static final int Base_Widget_AppCompat_ActionButton = 2132017368; // style
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2132017369; // style
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2132017370; // style
  public static final int Base_Widget_AppCompat_ActionMode = 2132017371; // style
  public static final int Base_Widget_AppCompat_ActivityChooserView = 2132017372; // style
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2132017373; // style
  public static final int Base_Widget_AppCompat_Button = 2132017374; // style
  /**
   * ButtonBar, at 2132017380, is declared before the Button_ variants because B sorts before _.
   * The Button_ variants below take the lower values 2132017375 to 2132017379.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = 2132017380; // style
  /**
   * 2132017381. The CompoundButton entries after the Button_ variants resume at 2132017382.
   */
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132017381; // style
  /**
   * Back down to 2132017375. The five Button_ variants fill 2132017375 to 2132017379, between
   * Base_Widget_AppCompat_Button and ButtonBar.
   */
  public static final int Base_Widget_AppCompat_Button_Borderless = 2132017375; // style
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2132017376; // style
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132017377; // style
  public static final int Base_Widget_AppCompat_Button_Colored = 2132017378; // style
  public static final int Base_Widget_AppCompat_Button_Small = 2132017379; // style
  /**
   * From here the values rise by one per field to Base_Widget_MaterialComponents_TextView at
   * 2132017455.
   */
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132017382; // style
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132017383; // style
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2132017384; // style
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2132017385; // style
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132017386; // style
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2132017387; // style
  public static final int Base_Widget_AppCompat_EditText = 2132017388; // style
  public static final int Base_Widget_AppCompat_ImageButton = 2132017389; // style
  public static final int Base_Widget_AppCompat_Light_ActionBar = 2132017390; // style
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132017391; // style
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132017392; // style
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132017393; // style
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132017394; // style
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132017395; // style
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 2132017396; // style
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132017397; // style
  public static final int Base_Widget_AppCompat_ListMenuView = 2132017398; // style
  public static final int Base_Widget_AppCompat_ListPopupWindow = 2132017399; // style
  public static final int Base_Widget_AppCompat_ListView = 2132017400; // style
  public static final int Base_Widget_AppCompat_ListView_DropDown = 2132017401; // style
  public static final int Base_Widget_AppCompat_ListView_Menu = 2132017402; // style
  public static final int Base_Widget_AppCompat_PopupMenu = 2132017403; // style
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2132017404; // style
  public static final int Base_Widget_AppCompat_PopupWindow = 2132017405; // style
  public static final int Base_Widget_AppCompat_ProgressBar = 2132017406; // style
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132017407; // style
  public static final int Base_Widget_AppCompat_RatingBar = 2132017408; // style
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2132017409; // style
  public static final int Base_Widget_AppCompat_RatingBar_Small = 2132017410; // style
  public static final int Base_Widget_AppCompat_SearchView = 2132017411; // style
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2132017412; // style
  public static final int Base_Widget_AppCompat_SeekBar = 2132017413; // style
  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2132017414; // style
  public static final int Base_Widget_AppCompat_Spinner = 2132017415; // style
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2132017416; // style
  public static final int Base_Widget_AppCompat_TextView = 2132017417; // style
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2132017418; // style
  public static final int Base_Widget_AppCompat_Toolbar = 2132017419; // style
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132017420; // style
  public static final int Base_Widget_Design_TabLayout = 2132017421; // style
  public static final int Base_Widget_Material3_ActionBar_Solid = 2132017422; // style
  public static final int Base_Widget_Material3_ActionMode = 2132017423; // style
  public static final int Base_Widget_Material3_BottomNavigationView = 2132017424; // style
  public static final int Base_Widget_Material3_CardView = 2132017425; // style
  public static final int Base_Widget_Material3_Chip = 2132017426; // style
  public static final int Base_Widget_Material3_CollapsingToolbar = 2132017427; // style
  public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2132017428; // style
  public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2132017429; // style
  public static final int Base_Widget_Material3_CompoundButton_Switch = 2132017430; // style
  public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2132017431; // style
  public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132017432; // style
  public static final int Base_Widget_Material3_FloatingActionButton = 2132017433; // style
  public static final int Base_Widget_Material3_FloatingActionButton_Large = 2132017434; // style
  public static final int Base_Widget_Material3_FloatingActionButton_Small = 2132017435; // style
  public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2132017436; // style
  public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132017437; // style
  public static final int Base_Widget_Material3_Snackbar = 2132017438; // style
  public static final int Base_Widget_Material3_TabLayout = 2132017439; // style
  public static final int Base_Widget_Material3_TabLayout_OnSurface = 2132017440; // style
  public static final int Base_Widget_Material3_TabLayout_Secondary = 2132017441; // style
  public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132017442; // style
  public static final int Base_Widget_MaterialComponents_CheckedTextView = 2132017443; // style
  public static final int Base_Widget_MaterialComponents_Chip = 2132017444; // style
  public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132017445; // style
  public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132017446; // style
  public static final int Base_Widget_MaterialComponents_PopupMenu = 2132017447; // style
  public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132017448; // style
  public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132017449; // style
  public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132017450; // style
  public static final int Base_Widget_MaterialComponents_Slider = 2132017451; // style
  public static final int Base_Widget_MaterialComponents_Snackbar = 2132017452; // style
  public static final int Base_Widget_MaterialComponents_TextInputEditText = 2132017453; // style
  public static final int Base_Widget_MaterialComponents_TextInputLayout = 2132017454; // style
  /**
   * Highest of all Base_ values at 2132017455. No field holds 2132017456 to 2132017459; the next
   * declared field starts at 2132017460.
   */
  public static final int Base_Widget_MaterialComponents_TextView = 2132017455; // style
  /**
   * BlueButton starts a run at 2132017460 that rises by one through Body2_4 at 2132017484.
   */
  public static final int BlueButton = 2132017460; // style
  /**
   * Body1 at 2132017461 precedes Body1_1 because a name sorts before its own extensions. Digits
   * (48 to 57) sort before uppercase letters, so Body1_5 comes ahead of Body1_RBBold_Gray500.
   */
  public static final int Body1 = 2132017461; // style
  public static final int Body1_1 = 2132017462; // style
  public static final int Body1_2 = 2132017463; // style
  public static final int Body1_3 = 2132017464; // style
  public static final int Body1_4 = 2132017465; // style
  public static final int Body1_5 = 2132017466; // style
  public static final int Body1_RBBold_Gray500 = 2132017467; // style
  public static final int Body1_RBBold_Gray800 = 2132017468; // style
  public static final int Body1_RBMedium_Gray600 = 2132017469; // style
  public static final int Body1_RBMedium_Gray800 = 2132017470; // style
  public static final int Body1_RBMedium_Gray900 = 2132017471; // style
  public static final int Body1_RBRegular_BlueA700 = 2132017472; // style
  public static final int Body1_RBRegular_Gray800 = 2132017473; // style
  public static final int Body1_RBRegular_Gray900 = 2132017474; // style
  public static final int Body2 = 2132017475; // style
  public static final int Body2_1 = 2132017476; // style
  /**
   * Body2_1_Club (2132017477) sorts before Body2_1_bold (2132017478) because uppercase C (67)
   * precedes lowercase b (98). Letter case decides order elsewhere in this list too.
   */
  public static final int Body2_1_Club = 2132017477; // style
  public static final int Body2_1_bold = 2132017478; // style
  public static final int Body2_1_light_gray600 = 2132017479; // style
  public static final int Body2_1_light_gray800 = 2132017480; // style
  public static final int Body2_1_pincode_error = 2132017481; // style
  public static final int Body2_2 = 2132017482; // style
  public static final int Body2_3 = 2132017483; // style
  public static final int Body2_4 = 2132017484; // style
  /**
   * Blank final, 2132017485 from the static block. It sits between Body2_4 at 2132017484 and
   * Body2_RBMedium_ALLCAPS_Gray900 at 2132017486, so the numbering has no hole even though the
   * value is not written here.
   */
  public static final int Body2_RBBold_Gray700;
  /**
   * Literal values resume at 2132017486 and rise by one through Body3_8 at 2132017497.
   */
  public static final int Body2_RBMedium_ALLCAPS_Gray900 = 2132017486; // style
  public static final int Body2_RBRegular_Gray600 = 2132017487; // style
  public static final int Body3 = 2132017488; // style
  public static final int Body3_2 = 2132017489; // style
  public static final int Body3_2_Medium_Gray700 = 2132017490; // style
  public static final int Body3_2_RBRegular_Gray700 = 2132017491; // style
  public static final int Body3_3 = 2132017492; // style
  public static final int Body3_4 = 2132017493; // style
  public static final int Body3_5 = 2132017494; // style
  public static final int Body3_6 = 2132017495; // style
  public static final int Body3_7 = 2132017496; // style
  public static final int Body3_8 = 2132017497; // style
  /**
   * Body3_Category and Body3_Category_Selected are both blank finals, taking 2132017498 and
   * 2132017499 from the static block. Neither is a constant variable, so code that reads them
   * performs a field read at runtime.
   */
  public static final int Body3_Category;
  /**
   * 2132017499, assigned in the static block right after Body3_Category. Reading it from another
   * class forces StyleIds to be initialized first. Reading a literal-initialized field here does
   * not, since its value is already copied into the reader.
   */
  public static final int Body3_Category_Selected;
  /**
   * Literal values restart at 2132017500 and go to 2132017506 at Body3_RBMedium_Gray900.
   */
  public static final int Body3_RBBold_Gray500 = 2132017500; // style
  public static final int Body3_RBBold_Gray800 = 2132017501; // style
  public static final int Body3_RBBold_Gray900 = 2132017502; // style
  public static final int Body3_RBLight_Red600 = 2132017503; // style
  public static final int Body3_RBMedium_Gray500 = 2132017504; // style
  public static final int Body3_RBMedium_Gray700 = 2132017505; // style
  public static final int Body3_RBMedium_Gray900 = 2132017506; // style
  /**
   * Blank final holding 2132017507 from the static block, between Body3_RBMedium_Gray900
   * (2132017506) and Body3_RBRegular_Gray600 (2132017508).
   */
  public static final int Body3_RBRegular_Gray500;
  /**
   * The run resumes at 2132017508 and goes up to BottomNavTextInactive at 2132017513.
   */
  public static final int Body3_RBRegular_Gray600 = 2132017508; // style
  public static final int Body3_RBRegular_Gray800 = 2132017509; // style
  public static final int BodyStyle_RM = 2132017510; // style
  public static final int Bodymemories = 2132017511; // style
  public static final int BottomNavTextActive = 2132017512; // style
  /**
   * Ends at 2132017513. No field holds 2132017514, and BottomSheetDialogTheme next takes
   * 2132017515.
   */
  public static final int BottomNavTextInactive = 2132017513; // style
  /**
   * Starts a run at 2132017515 that continues by one through CustomTabTextCombo at 2132017558.
   */
  public static final int BottomSheetDialogTheme = 2132017515; // style
  public static final int CPB = 2132017516; // style
  public static final int CalendarDatePickerDialog = 2132017517; // style
  public static final int CalendarDatePickerStyle = 2132017518; // style
  public static final int CancelDialogeTheme = 2132017519; // style
  public static final int Caption1_1 = 2132017520; // style
  public static final int Caption1_2 = 2132017521; // style
  public static final int Caption1_3 = 2132017522; // style
  public static final int Caption1_4 = 2132017523; // style
  public static final int Caption1_5 = 2132017524; // style
  public static final int Caption1_RBMedium_Gray600 = 2132017525; // style
  public static final int Caption1_RBMedium_Gray800 = 2132017526; // style
  public static final int Caption1_RBMedium_Gray900 = 2132017527; // style
  public static final int Caption1_RBRegular_Gray600 = 2132017528; // style
  public static final int Caption1_RBRegular_Gray700 = 2132017529; // style
  public static final int Caption1_RBRegular_Gray800 = 2132017530; // style
  public static final int Caption2 = 2132017531; // style
  public static final int Caption2_1 = 2132017532; // style
  public static final int Caption2_gray600 = 2132017533; // style
  public static final int Caption3 = 2132017534; // style
  public static final int Caption4 = 2132017535; // style
  public static final int Caption6 = 2132017536; // style
  public static final int Caption7 = 2132017537; // style
  /**
   * CardView, CardView_Dark and CardView_Light are three separate fields, 2132017538 to
   * 2132017540; sharing a name prefix does not mean sharing a value.
   */
  public static final int CardView = 2132017538; // style
  public static final int CardView_Dark = 2132017539; // style
  public static final int CardView_Light = 2132017540; // style
  public static final int CircularProgressBar = 2132017541; // style
  public static final int CouponButtonText = 2132017542; // style
  public static final int CouponButtonTextNew = 2132017543; // style
  public static final int CouponHyperLink = 2132017544; // style
  public static final int CouponOffer = 2132017545; // style
  public static final int CouponText = 2132017546; // style
  /**
   * Coupon_sheet_popup (2132017547) comes after CouponText because the underscore (95) sorts after
   * uppercase T (84).
   */
  public static final int Coupon_sheet_popup = 2132017547; // style
  public static final int CustomActionBarTheme = 2132017548; // style
  public static final int CustomActionBarThemeSearch = 2132017549; // style
  public static final int CustomActionBarThemeWithoutTranslucent = 2132017550; // style
  public static final int CustomActionBarWithStatusBarTheme = 2132017551; // style
  public static final int CustomActionBarWithStatusBarThemeLanding = 2132017552; // style
  public static final int CustomBottomSheetStyle = 2132017553; // style
  public static final int CustomProgressBar = 2132017554; // style
  public static final int CustomRatingBar = 2132017555; // style
  public static final int CustomRatingBarSmallListing = 2132017556; // style
  public static final int CustomTabLayoutCombo = 2132017557; // style
  /**
   * CustomTabTextCombo closes the run at 2132017558. The blank final after it takes 2132017559.
   */
  public static final int CustomTabTextCombo = 2132017558; // style
  /**
   * Blank final, 2132017559 from the static block. Because it is not a constant variable, a change
   * to its assignment reaches callers without recompiling them. A change to a literal-initialized
   * field needs the callers rebuilt, because they hold a copy of the old value.
   */
  public static final int CustomTextAppearance;
  /**
   * Literal values resume at 2132017560 and run to DialogNoAnimation at 2132017564.
   */
  public static final int Default_Height_Center = 2132017560; // style
  public static final int Default_Height_width_gravity = 2132017561; // style
  public static final int DialogAnimationFade = 2132017562; // style
  public static final int DialogAnimationSlide = 2132017563; // style
  /**
   * 2132017564. No field holds 2132017565, so Dialog_Theme_Transparent below skips to 2132017566.
   */
  public static final int DialogNoAnimation = 2132017564; // style
  /**
   * Sorts after DialogNoAnimation since _ (95) follows uppercase N (78). Its value, 2132017566,
   * begins a short run to Display1_RBRegular_Gray900 at 2132017570.
   */
  public static final int Dialog_Theme_Transparent = 2132017566; // style
  public static final int Display1_2 = 2132017567; // style
  public static final int Display1_RBMedium_Gray900 = 2132017568; // style
  public static final int Display1_RBRegular_BlueA700 = 2132017569; // style
  /**
   * 2132017570. The next field, ExoMediaButton, skips 2132017571 and 2132017572, which no field
   * holds.
   */
  public static final int Display1_RBRegular_Gray900 = 2132017570; // style
  /**
   * ExoMediaButton (2132017573) and ExoMediaButton_FastForward (2132017574) are adjacent. No field
   * holds 2132017575, so ExoMediaButton_Next below is 2132017576.
   */
  public static final int ExoMediaButton = 2132017573; // style
  public static final int ExoMediaButton_FastForward = 2132017574; // style
  /**
   * Resumes at 2132017576 and rises by one through ExoStyledControls_TimeText_Separator at
   * 2132017605.
   */
  public static final int ExoMediaButton_Next = 2132017576; // style
  public static final int ExoMediaButton_Pause = 2132017577; // style
  public static final int ExoMediaButton_Play = 2132017578; // style
  public static final int ExoMediaButton_Previous = 2132017579; // style
  public static final int ExoMediaButton_Rewind = 2132017580; // style
  public static final int ExoMediaButton_VR = 2132017581; // style
  /**
   * ExoStyledControls (2132017582) directly follows ExoMediaButton_VR (2132017581) in value, and
   * its extensions below keep rising by one.
   */
  public static final int ExoStyledControls = 2132017582; // style
  public static final int ExoStyledControls_Button = 2132017583; // style
  public static final int ExoStyledControls_Button_Bottom = 2132017584; // style
  public static final int ExoStyledControls_Button_Bottom_AudioTrack = 2132017585; // style
  public static final int ExoStyledControls_Button_Bottom_CC = 2132017586; // style
  public static final int ExoStyledControls_Button_Bottom_FullScreen = 2132017587; // style
  public static final int ExoStyledControls_Button_Bottom_OverflowHide = 2132017588; // style
  public static final int ExoStyledControls_Button_Bottom_OverflowShow = 2132017589; // style
  public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 2132017590; // style
  public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 2132017591; // style
  public static final int ExoStyledControls_Button_Bottom_Settings = 2132017592; // style
  public static final int ExoStyledControls_Button_Bottom_Shuffle = 2132017593; // style
  public static final int ExoStyledControls_Button_Bottom_VR = 2132017594; // style
  public static final int ExoStyledControls_Button_Center = 2132017595; // style
  public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 2132017596; // style
  public static final int ExoStyledControls_Button_Center_Next = 2132017597; // style
  public static final int ExoStyledControls_Button_Center_PlayPause = 2132017598; // style
  public static final int ExoStyledControls_Button_Center_Previous = 2132017599; // style
  public static final int ExoStyledControls_Button_Center_RewWithAmount = 2132017600; // style
  public static final int ExoStyledControls_TimeBar = 2132017601; // style
  public static final int ExoStyledControls_TimeText = 2132017602; // style
  public static final int ExoStyledControls_TimeText_Duration = 2132017603; // style
  public static final int ExoStyledControls_TimeText_Position = 2132017604; // style
  public static final int ExoStyledControls_TimeText_Separator = 2132017605; // style
  /**
   * ExploreNowTheme (2132017606) and the field after it (2132017607) end the run. No field holds
   * 2132017608 or 2132017609.
   */
  public static final int ExploreNowTheme = 2132017606; // style
  /**
   * Holds 2132017607, one above ExploreNowTheme, although in ASCII its name sorts before
   * ExoMediaButton (l is 108, x is 120). Position in this list follows the value here, not the
   * name.
   */
  public static final int EltaliaResponseCDivider = 2132017607; // style
  /**
   * FullScreenDialogStyle restarts at 2132017610, and values rise by one through GreyButton at
   * 2132017612.
   */
  public static final int FullScreenDialogStyle = 2132017610; // style
  public static final int GPlusProgressBar = 2132017611; // style
  public static final int GreyButton = 2132017612; // style
  /**
   * Blank final, 2132017613 from the static block, filling the step between GreyButton
   * (2132017612) and Heading1_RBRegular_Gray600 (2132017614).
   */
  public static final int Heading1_1;
  /**
   * Resumes at 2132017614 and runs through ImageView_Corner at 2132017619.
   */
  public static final int Heading1_RBRegular_Gray600 = 2132017614; // style
  public static final int Heading1_RBRegular_Gray800 = 2132017615; // style
  public static final int Heading2 = 2132017616; // style
  public static final int HomeCustomActionBarThemeWithoutTranslucent = 2132017617; // style
  public static final int HorizontalDivider = 2132017618; // style
  public static final int ImageView_Corner = 2132017619; // style
  /**
   * MD_ActionButton (2132017620) is followed in the file by MD_ActionButtonStacked (2132017622)
   * and then MD_ActionButton_Text (2132017621). S (83) sorts before _ (95) in names, while the
   * values put the _Text variant first.
   */
  public static final int MD_ActionButton = 2132017620; // style
  /**
   * 2132017622, one above MD_ActionButton_Text declared below it.
   */
  public static final int MD_ActionButtonStacked = 2132017622; // style
  /**
   * 2132017621, between the two fields declared above. MD_Dark then continues at 2132017623.
   */
  public static final int MD_ActionButton_Text = 2132017621; // style
  /**
   * From MD_Dark the values rise by one through MessengerButton at 2132017646. MD_ names precede
   * Material names because uppercase D (68) sorts before lowercase a (97).
   */
  public static final int MD_Dark = 2132017623; // style
  public static final int MD_Light = 2132017624; // style
  public static final int MD_WindowAnimation = 2132017625; // style
  /**
   * MaterialAlertDialog_Material3 names (from 2132017626) precede the MaterialComponents ones
   * (from 2132017636) because the digit 3 (51) sorts before C (67).
   */
  public static final int MaterialAlertDialog_Material3 = 2132017626; // style
  public static final int MaterialAlertDialog_Material3_Animation = 2132017627; // style
  public static final int MaterialAlertDialog_Material3_Body_Text = 2132017628; // style
  public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132017629; // style
  public static final int MaterialAlertDialog_Material3_Title_Icon = 2132017630; // style
  public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132017631; // style
  public static final int MaterialAlertDialog_Material3_Title_Panel = 2132017632; // style
  public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132017633; // style
  public static final int MaterialAlertDialog_Material3_Title_Text = 2132017634; // style
  public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132017635; // style
  public static final int MaterialAlertDialog_MaterialComponents = 2132017636; // style
  public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2132017637; // style
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132017638; // style
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132017639; // style
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132017640; // style
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132017641; // style
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132017642; // style
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132017643; // style
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2132017644; // style
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132017645; // style
  /**
   * MessengerButton, at 2132017646, is followed in value by the six MessengerButton_ fields
   * declared further down (2132017647 to 2132017652). Only then come the MessengerButtonText
   * fields declared next (2132017653 to 2132017659).
   */
  public static final int MessengerButton = 2132017646; // style
  /**
   * MessengerButtonText starts at 2132017653. T (84) sorts before _ (95), so these names are
   * listed before the MessengerButton_ variants, which hold lower values.
   */
  public static final int MessengerButtonText = 2132017653; // style
  public static final int MessengerButtonText_Blue = 2132017654; // style
  public static final int MessengerButtonText_Blue_Large = 2132017655; // style
  public static final int MessengerButtonText_Blue_Small = 2132017656; // style
  public static final int MessengerButtonText_White = 2132017657; // style
  public static final int MessengerButtonText_White_Large = 2132017658; // style
  public static final int MessengerButtonText_White_Small = 2132017659; // style
  /**
   * Back to 2132017647. The MessengerButton_ variants fill 2132017647 to 2132017652, the space
   * between MessengerButton and MessengerButtonText.
   */
  public static final int MessengerButton_Blue = 2132017647; // style
  public static final int MessengerButton_Blue_Large = 2132017648; // style
  public static final int MessengerButton_Blue_Small = 2132017649; // style
  public static final int MessengerButton_White = 2132017650; // style
  public static final int MessengerButton_White_Large = 2132017651; // style
  public static final int MessengerButton_White_Small = 2132017652; // style
  /**
   * MineCustomTabText is 2132017660. No field holds 2132017661 or 2132017662, so the next field
   * starts at 2132017663.
   */
  public static final int MineCustomTabText = 2132017660; // style
  /**
   * The MoEDebugger entries and the first MoERich entries run by one from 2132017663 to
   * MoERichPushBigTextStyle at 2132017671.
   */
  public static final int MoEDebuggerButtonStyle = 2132017663; // style
  public static final int MoEDebuggerItemTextStyle = 2132017664; // style
  public static final int MoEDebuggerLabelTextStyle = 2132017665; // style
  public static final int MoEDebuggerSectionHeadingTextStyle = 2132017666; // style
  public static final int MoEPushPermissionTheme = 2132017667; // style
  public static final int MoERichNotificationBannerTextMessageStyle = 2132017668; // style
  public static final int MoERichNotificationBannerTextTitleStyle = 2132017669; // style
  public static final int MoERichPushActionButtonStyle = 2132017670; // style
  public static final int MoERichPushBigTextStyle = 2132017671; // style
  /**
   * Holds 2132017687. The MoERichPushNotification names without an underscore after Notification
   * come first in the file, since uppercase letters sort before _. Their values, 2132017687 to
   * 2132017695, come after the MoERichPushNotification_ names' 2132017672 to 2132017686.
   */
  public static final int MoERichPushNotificationCarouselController = 2132017687; // style
  public static final int MoERichPushNotificationChronometerDecoratedStyle = 2132017688; // style
  public static final int MoERichPushNotificationChronometerStyle = 2132017689; // style
  public static final int MoERichPushNotificationDecoratedStyleCollapsedLayout = 2132017690; // style
  public static final int MoERichPushNotificationDecoratedStyleExpandedLayout = 2132017691; // style
  public static final int MoERichPushNotificationDecoratedStyleSmallCollapsedLayout = 2132017692; // style
  public static final int MoERichPushNotificationMessageStyle = 2132017693; // style
  public static final int MoERichPushNotificationSummaryStyle = 2132017694; // style
  public static final int MoERichPushNotificationTitleStyle = 2132017695; // style
  /**
   * Back to 2132017672, one above MoERichPushBigTextStyle. The MoERichPushNotification_ fields
   * rise by one to MoERichPushNotification_TitleStyle_Big at 2132017686.
   */
  public static final int MoERichPushNotification_ActionButtonStyle_Big = 2132017672; // style
  public static final int MoERichPushNotification_ActionButtonStyle_DecoratedView = 2132017673; // style
  public static final int MoERichPushNotification_ActionButtonStyle_DecoratedView_Dismiss = 2132017674; // style
  public static final int MoERichPushNotification_DecoratedStyle_ActionButton = 2132017675; // style
  public static final int MoERichPushNotification_DecoratedStyle_ActionButton_Dismiss = 2132017676; // style
  public static final int MoERichPushNotification_DecoratedStyle_Expanded_TextAppearance_Message = 2132017677; // style
  public static final int MoERichPushNotification_DecoratedStyle_Expanded_TextAppearance_Title = 2132017678; // style
  public static final int MoERichPushNotification_DecoratedStyle_TextAppearance_Message = 2132017679; // style
  public static final int MoERichPushNotification_DecoratedStyle_TextAppearance_Title = 2132017680; // style
  public static final int MoERichPushNotification_HeaderTextStyle_Big = 2132017681; // style
  public static final int MoERichPushNotification_MessageStyle_Big = 2132017682; // style
  public static final int MoERichPushNotification_TextAppearance_ActionButton_Base = 2132017683; // style
  public static final int MoERichPushNotification_TextAppearance_Message_Base = 2132017684; // style
  public static final int MoERichPushNotification_TextAppearance_Title_Base = 2132017685; // style
  /**
   * 2132017686. The next declared field, MyActionBar at 2132017696, continues from the highest
   * MoERich value, 2132017695.
   */
  public static final int MoERichPushNotification_TitleStyle_Big = 2132017686; // style
  /**
   * MyActionBar starts a run at 2132017696 through MyCustomTextAppearance at 2132017701.
   */
  public static final int MyActionBar = 2132017696; // style
  public static final int MyCustomTabLayout = 2132017697; // style
  public static final int MyCustomTabLayout3 = 2132017698; // style
  public static final int MyCustomTabText = 2132017699; // style
  public static final int MyCustomTabTextAppearance = 2132017700; // style
  public static final int MyCustomTextAppearance = 2132017701; // style
  /**
   * Blank final, 2132017702 from the static block, between MyCustomTextAppearance (2132017701) and
   * MyDrawerArrowToggle (2132017703).
   */
  public static final int MyDialog;
  /**
   * Literal values resume at 2132017703 and rise by one through RobotoTextView_Regular at
   * 2132017736.
   */
  public static final int MyDrawerArrowToggle = 2132017703; // style
  public static final int NoAnimationDialog = 2132017704; // style
  public static final int NoBackgroundDialogTheme = 2132017705; // style
  public static final int OtpWidget_OtpView = 2132017706; // style
  /**
   * The Platform_ entries keep the same one-step rise, 2132017707 to 2132017720. Platform_V21 and
   * Platform_V25 sort after Platform_ThemeOverlay_ because V (86) follows T (84).
   */
  public static final int Platform_AppCompat = 2132017707; // style
  public static final int Platform_AppCompat_Light = 2132017708; // style
  public static final int Platform_MaterialComponents = 2132017709; // style
  public static final int Platform_MaterialComponents_Dialog = 2132017710; // style
  public static final int Platform_MaterialComponents_Light = 2132017711; // style
  public static final int Platform_MaterialComponents_Light_Dialog = 2132017712; // style
  public static final int Platform_ThemeOverlay_AppCompat = 2132017713; // style
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 2132017714; // style
  public static final int Platform_ThemeOverlay_AppCompat_Light = 2132017715; // style
  public static final int Platform_V21_AppCompat = 2132017716; // style
  public static final int Platform_V21_AppCompat_Light = 2132017717; // style
  public static final int Platform_V25_AppCompat = 2132017718; // style
  public static final int Platform_V25_AppCompat_Light = 2132017719; // style
  public static final int Platform_Widget_AppCompat_Spinner = 2132017720; // style
  public static final int PlusJakartaSans_Bold = 2132017721; // style
  public static final int PlusJakartaSans_Medium = 2132017722; // style
  public static final int PlusJakartaSans_Regular = 2132017723; // style
  public static final int PlusJakartaSans_SemiBold = 2132017724; // style
  public static final int ProgressBarTheme = 2132017725; // style
  public static final int ProgressBarWhiteTheme = 2132017726; // style
  public static final int ProgressDialog = 2132017727; // style
  public static final int RefreshBorderLessButton = 2132017728; // style
  /**
   * RelativeLayout, RelativeLayout_GrayBG and RelativeLayout_WhiteBG are distinct fields at
   * 2132017729 to 2132017731. G (71) sorts before W (87), so GrayBG is listed and numbered first.
   */
  public static final int RelativeLayout = 2132017729; // style
  public static final int RelativeLayout_GrayBG = 2132017730; // style
  public static final int RelativeLayout_WhiteBG = 2132017731; // style
  public static final int RobotoTextView_Bold = 2132017732; // style
  public static final int RobotoTextView_Italic = 2132017733; // style
  public static final int RobotoTextView_Light = 2132017734; // style
  public static final int RobotoTextView_Medium = 2132017735; // style
  public static final int RobotoTextView_Regular = 2132017736; // style
  /**
   * Blank final, 2132017737 from the static block, between RobotoTextView_Regular (2132017736) and
   * RtlOverlay_DialogWindowTitle_AppCompat (2132017738).
   */
  public static final int RoundedCornersDialog;
  /**
   * RtlOverlay_ fields run by one from 2132017738 through
   * RtlOverlay_Widget_AppCompat_PopupMenuItem_Title at 2132017746.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132017738; // style
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132017739; // style
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132017740; // style
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132017741; // style
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132017742; // style
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132017743; // style
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132017744; // style
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132017745; // style
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132017746; // style
  /**
   * SearchView_MagIcon holds 2132017752 but is declared before the five Search_DropDown fields at
   * 2132017747 to 2132017751, because V (86) sorts before _ (95) in names.
   */
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132017752; // style
  /**
   * Back to 2132017747. The Search_DropDown fields take 2132017747 to 2132017751, just below
   * SearchView_MagIcon declared above them.
   */
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132017747; // style
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132017748; // style
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132017749; // style
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132017750; // style
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132017751; // style
  /**
   * RtlUnderlay_ entries continue from 2132017753, one above SearchView_MagIcon, and the run goes
   * on through ScrollableDialogStyle at 2132017756.
   */
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132017753; // style
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132017754; // style
  public static final int ScrollableDialogAnimations = 2132017755; // style
  public static final int ScrollableDialogStyle = 2132017756; // style
  /**
   * ShapeAppearanceOverlay_ fields are declared before ShapeAppearance_ fields, since O (79) sorts
   * before _ (95). Their values, 2132017800 to 2132017818, lie above the ShapeAppearance_ block's
   * 2132017757 to 2132017799.
   */
  public static final int ShapeAppearanceOverlay_Material3_Button = 2132017800; // style
  public static final int ShapeAppearanceOverlay_Material3_Chip = 2132017801; // style
  public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132017802; // style
  public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 2132017803; // style
  public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 2132017804; // style
  public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 2132017805; // style
  public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132017806; // style
  public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132017807; // style
  public static final int ShapeAppearanceOverlay_Material3_SearchBar = 2132017808; // style
  public static final int ShapeAppearanceOverlay_Material3_SearchView = 2132017809; // style
  public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132017810; // style
  public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132017811; // style
  public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132017812; // style
  public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132017813; // style
  public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132017814; // style
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132017815; // style
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132017816; // style
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132017817; // style
  /**
   * 2132017818 is the top of the ShapeAppearanceOverlay_ block. SlideUpAnimation further down
   * continues at 2132017819.
   */
  public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132017818; // style
  /**
   * ShapeAppearance_ starts at 2132017757, one above ScrollableDialogStyle, and climbs by one
   * through ShapeAppearance_MaterialComponents_Tooltip at 2132017799.
   */
  public static final int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2132017757; // style
  public static final int ShapeAppearance_M3_Comp_Badge_Shape = 2132017758; // style
  public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132017759; // style
  public static final int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 2132017760; // style
  public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132017761; // style
  public static final int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 2132017762; // style
  public static final int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 2132017763; // style
  public static final int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2132017764; // style
  public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132017765; // style
  public static final int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 2132017766; // style
  public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132017767; // style
  public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132017768; // style
  public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132017769; // style
  public static final int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2132017770; // style
  public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132017771; // style
  public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132017772; // style
  public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132017773; // style
  public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132017774; // style
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132017775; // style
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132017776; // style
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132017777; // style
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132017778; // style
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132017779; // style
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132017780; // style
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132017781; // style
  public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 2132017782; // style
  public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 2132017783; // style
  public static final int ShapeAppearance_Material3_Corner_Full = 2132017784; // style
  public static final int ShapeAppearance_Material3_Corner_Large = 2132017785; // style
  public static final int ShapeAppearance_Material3_Corner_Medium = 2132017786; // style
  public static final int ShapeAppearance_Material3_Corner_None = 2132017787; // style
  public static final int ShapeAppearance_Material3_Corner_Small = 2132017788; // style
  public static final int ShapeAppearance_Material3_LargeComponent = 2132017789; // style
  public static final int ShapeAppearance_Material3_MediumComponent = 2132017790; // style
  public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132017791; // style
  public static final int ShapeAppearance_Material3_SmallComponent = 2132017792; // style
  public static final int ShapeAppearance_Material3_Tooltip = 2132017793; // style
  public static final int ShapeAppearance_MaterialComponents = 2132017794; // style
  public static final int ShapeAppearance_MaterialComponents_Badge = 2132017795; // style
  public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132017796; // style
  public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132017797; // style
  public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132017798; // style
  /**
   * 2132017799, one below the first ShapeAppearanceOverlay_ value declared earlier, so the two
   * shape blocks together cover 2132017757 to 2132017818 with no hole.
   */
  public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132017799; // style
  /**
   * SlideUpAnimation, at 2132017819, follows the ShapeAppearanceOverlay_ block numerically.
   */
  public static final int SlideUpAnimation = 2132017819; // style
  /**
   * SpinnerDatePickerDialog is 2132017820. No field holds 2132017821, so SpinnerDatePickerStyle
   * below is 2132017822.
   */
  public static final int SpinnerDatePickerDialog = 2132017820; // style
  /**
   * 2132017822. No field holds 2132017823 to 2132017825, and SplitTime next takes 2132017826.
   */
  public static final int SpinnerDatePickerStyle = 2132017822; // style
  /**
   * SplitTime starts a run at 2132017826 that rises by one through
   * TextAppearance_Material3_TitleSmall at 2132017933.
   */
  public static final int SplitTime = 2132017826; // style
  public static final int SplitTitle = 2132017827; // style
  public static final int TabTextView = 2132017828; // style
  /**
   * TextAppearance_AppCompat starts the TextAppearance_ names at 2132017829. The bare name
   * precedes _Body1 and its other extensions in both order and value.
   */
  public static final int TextAppearance_AppCompat = 2132017829; // style
  public static final int TextAppearance_AppCompat_Body1 = 2132017830; // style
  public static final int TextAppearance_AppCompat_Body2 = 2132017831; // style
  public static final int TextAppearance_AppCompat_Button = 2132017832; // style
  public static final int TextAppearance_AppCompat_Caption = 2132017833; // style
  public static final int TextAppearance_AppCompat_Display1 = 2132017834; // style
  public static final int TextAppearance_AppCompat_Display2 = 2132017835; // style
  public static final int TextAppearance_AppCompat_Display3 = 2132017836; // style
  public static final int TextAppearance_AppCompat_Display4 = 2132017837; // style
  public static final int TextAppearance_AppCompat_Headline = 2132017838; // style
  public static final int TextAppearance_AppCompat_Inverse = 2132017839; // style
  public static final int TextAppearance_AppCompat_Large = 2132017840; // style
  public static final int TextAppearance_AppCompat_Large_Inverse = 2132017841; // style
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132017842; // style
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2132017843; // style
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132017844; // style
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132017845; // style
  public static final int TextAppearance_AppCompat_Medium = 2132017846; // style
  public static final int TextAppearance_AppCompat_Medium_Inverse = 2132017847; // style
  public static final int TextAppearance_AppCompat_Menu = 2132017848; // style
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2132017849; // style
  public static final int TextAppearance_AppCompat_SearchResult_Title = 2132017850; // style
  public static final int TextAppearance_AppCompat_Small = 2132017851; // style
  public static final int TextAppearance_AppCompat_Small_Inverse = 2132017852; // style
  public static final int TextAppearance_AppCompat_Subhead = 2132017853; // style
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 2132017854; // style
  public static final int TextAppearance_AppCompat_Title = 2132017855; // style
  public static final int TextAppearance_AppCompat_Title_Inverse = 2132017856; // style
  public static final int TextAppearance_AppCompat_Tooltip = 2132017857; // style
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132017858; // style
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132017859; // style
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132017860; // style
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132017861; // style
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132017862; // style
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132017863; // style
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132017864; // style
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132017865; // style
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132017866; // style
  public static final int TextAppearance_AppCompat_Widget_Button = 2132017867; // style
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132017868; // style
  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2132017869; // style
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2132017870; // style
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2132017871; // style
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132017872; // style
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132017873; // style
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132017874; // style
  public static final int TextAppearance_AppCompat_Widget_Switch = 2132017875; // style
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132017876; // style
  public static final int TextAppearance_Compat_Notification = 2132017877; // style
  public static final int TextAppearance_Compat_Notification_Info = 2132017878; // style
  public static final int TextAppearance_Compat_Notification_Info_Media = 2132017879; // style
  public static final int TextAppearance_Compat_Notification_Line2 = 2132017880; // style
  public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017881; // style
  public static final int TextAppearance_Compat_Notification_Media = 2132017882; // style
  public static final int TextAppearance_Compat_Notification_Time = 2132017883; // style
  public static final int TextAppearance_Compat_Notification_Time_Media = 2132017884; // style
  public static final int TextAppearance_Compat_Notification_Title = 2132017885; // style
  public static final int TextAppearance_Compat_Notification_Title_Media = 2132017886; // style
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2132017887; // style
  public static final int TextAppearance_Design_Counter = 2132017888; // style
  public static final int TextAppearance_Design_Counter_Overflow = 2132017889; // style
  public static final int TextAppearance_Design_Error = 2132017890; // style
  public static final int TextAppearance_Design_HelperText = 2132017891; // style
  public static final int TextAppearance_Design_Hint = 2132017892; // style
  public static final int TextAppearance_Design_Placeholder = 2132017893; // style
  public static final int TextAppearance_Design_Prefix = 2132017894; // style
  public static final int TextAppearance_Design_Snackbar_Message = 2132017895; // style
  public static final int TextAppearance_Design_Suffix = 2132017896; // style
  public static final int TextAppearance_Design_Tab = 2132017897; // style
  /**
   * The M3_Sys_Typescale_ names precede the Material3_ names because the second character compares
   * 3 (51) against a (97), and digits sort before lowercase letters.
   */
  public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132017898; // style
  public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132017899; // style
  public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 2132017900; // style
  public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132017901; // style
  public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132017902; // style
  public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132017903; // style
  public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132017904; // style
  public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132017905; // style
  public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132017906; // style
  public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132017907; // style
  public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132017908; // style
  public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132017909; // style
  public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132017910; // style
  public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132017911; // style
  public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132017912; // style
  public static final int TextAppearance_Material3_ActionBar_Subtitle = 2132017913; // style
  public static final int TextAppearance_Material3_ActionBar_Title = 2132017914; // style
  public static final int TextAppearance_Material3_BodyLarge = 2132017915; // style
  public static final int TextAppearance_Material3_BodyMedium = 2132017916; // style
  public static final int TextAppearance_Material3_BodySmall = 2132017917; // style
  public static final int TextAppearance_Material3_DisplayLarge = 2132017918; // style
  public static final int TextAppearance_Material3_DisplayMedium = 2132017919; // style
  public static final int TextAppearance_Material3_DisplaySmall = 2132017920; // style
  public static final int TextAppearance_Material3_HeadlineLarge = 2132017921; // style
  public static final int TextAppearance_Material3_HeadlineMedium = 2132017922; // style
  public static final int TextAppearance_Material3_HeadlineSmall = 2132017923; // style
  public static final int TextAppearance_Material3_LabelLarge = 2132017924; // style
  public static final int TextAppearance_Material3_LabelMedium = 2132017925; // style
  public static final int TextAppearance_Material3_LabelSmall = 2132017926; // style
  public static final int TextAppearance_Material3_MaterialTimePicker_Title = 2132017927; // style
  public static final int TextAppearance_Material3_SearchBar = 2132017928; // style
  public static final int TextAppearance_Material3_SearchView = 2132017929; // style
  public static final int TextAppearance_Material3_SearchView_Prefix = 2132017930; // style
  public static final int TextAppearance_Material3_TitleLarge = 2132017931; // style
  public static final int TextAppearance_Material3_TitleMedium = 2132017932; // style
  /**
   * TextAppearance_Material3_TitleSmall closes the literal run at 2132017933. The two blank finals
   * below take 2132017934 and 2132017935.
   */
  public static final int TextAppearance_Material3_TitleSmall = 2132017933; // style
  /**
   * Blank final, 2132017934 from the static block. MaterialCalendarWidget sorts before
   * MaterialComponents because a (97) precedes o (111) right after the shared "MaterialC".
   */
  public static final int TextAppearance_MaterialCalendarWidget_Date;
  /**
   * Blank final, 2132017935, assigned in the static block directly after the Date field. It is not
   * a compile-time constant, so it cannot be used as a switch case label even though its value is
   * fixed.
   */
  public static final int TextAppearance_MaterialCalendarWidget_WeekDay;
  /**
   * Literal values resume at 2132017936 and rise by one to
   * TextAppearance_Widget_AppCompat_Toolbar_Title at 2132017955.
   */
  public static final int TextAppearance_MaterialComponents_Badge = 2132017936; // style
  public static final int TextAppearance_MaterialComponents_Body1 = 2132017937; // style
  public static final int TextAppearance_MaterialComponents_Body2 = 2132017938; // style
  public static final int TextAppearance_MaterialComponents_Button = 2132017939; // style
  public static final int TextAppearance_MaterialComponents_Caption = 2132017940; // style
  public static final int TextAppearance_MaterialComponents_Chip = 2132017941; // style
  public static final int TextAppearance_MaterialComponents_Headline1 = 2132017942; // style
  public static final int TextAppearance_MaterialComponents_Headline2 = 2132017943; // style
  public static final int TextAppearance_MaterialComponents_Headline3 = 2132017944; // style
  public static final int TextAppearance_MaterialComponents_Headline4 = 2132017945; // style
  public static final int TextAppearance_MaterialComponents_Headline5 = 2132017946; // style
  public static final int TextAppearance_MaterialComponents_Headline6 = 2132017947; // style
  public static final int TextAppearance_MaterialComponents_Overline = 2132017948; // style
  public static final int TextAppearance_MaterialComponents_Subtitle1 = 2132017949; // style
  public static final int TextAppearance_MaterialComponents_Subtitle2 = 2132017950; // style
  public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2132017951; // style
  public static final int TextAppearance_MaterialComponents_Tooltip = 2132017952; // style
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132017953; // style
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132017954; // style
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132017955; // style
  /**
   * Theme is 2132017956, and no field holds 2132017957. The Theme_ fields declared after the
   * ThemeOverlay_ block start at 2132017958. ThemeOverlay_, declared first because O sorts before
   * _, begins much higher at 2132018081.
   */
  public static final int Theme = 2132017956; // style
  /**
   * ThemeOverlay_ spans 2132018081 to 2132018194 in steps of one, above every Theme_ value. No
   * field holds 2132018077 to 2132018080, the numbers between the last Theme_ value and this one.
   */
  public static final int ThemeOverlay_AppCompat = 2132018081; // style
  public static final int ThemeOverlay_AppCompat_ActionBar = 2132018082; // style
  public static final int ThemeOverlay_AppCompat_Dark = 2132018083; // style
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2132018084; // style
  public static final int ThemeOverlay_AppCompat_DayNight = 2132018085; // style
  public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132018086; // style
  public static final int ThemeOverlay_AppCompat_Dialog = 2132018087; // style
  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2132018088; // style
  public static final int ThemeOverlay_AppCompat_Light = 2132018089; // style
  public static final int ThemeOverlay_Design_TextInputEditText = 2132018090; // style
  /**
   * The bare ThemeOverlay_Material3 (2132018091) precedes ThemeOverlay_Material3_ActionBar and its
   * other extensions in both orders.
   */
  public static final int ThemeOverlay_Material3 = 2132018091; // style
  public static final int ThemeOverlay_Material3_ActionBar = 2132018092; // style
  public static final int ThemeOverlay_Material3_AutoCompleteTextView = 2132018093; // style
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132018094; // style
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132018095; // style
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132018096; // style
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132018097; // style
  public static final int ThemeOverlay_Material3_BottomAppBar = 2132018098; // style
  public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132018099; // style
  public static final int ThemeOverlay_Material3_BottomNavigationView = 2132018100; // style
  public static final int ThemeOverlay_Material3_BottomSheetDialog = 2132018101; // style
  public static final int ThemeOverlay_Material3_Button = 2132018102; // style
  public static final int ThemeOverlay_Material3_Button_ElevatedButton = 2132018103; // style
  public static final int ThemeOverlay_Material3_Button_IconButton = 2132018104; // style
  public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 2132018105; // style
  public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132018106; // style
  public static final int ThemeOverlay_Material3_Button_TextButton = 2132018107; // style
  public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132018108; // style
  public static final int ThemeOverlay_Material3_Button_TonalButton = 2132018109; // style
  public static final int ThemeOverlay_Material3_Chip = 2132018110; // style
  public static final int ThemeOverlay_Material3_Chip_Assist = 2132018111; // style
  public static final int ThemeOverlay_Material3_Dark = 2132018112; // style
  public static final int ThemeOverlay_Material3_Dark_ActionBar = 2132018113; // style
  public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132018114; // style
  public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132018115; // style
  public static final int ThemeOverlay_Material3_Dialog = 2132018116; // style
  public static final int ThemeOverlay_Material3_Dialog_Alert = 2132018117; // style
  public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132018118; // style
  public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2132018119; // style
  public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2132018120; // style
  public static final int ThemeOverlay_Material3_DynamicColors_Light = 2132018121; // style
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132018122; // style
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132018123; // style
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132018124; // style
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132018125; // style
  public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132018126; // style
  public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132018127; // style
  public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132018128; // style
  public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132018129; // style
  public static final int ThemeOverlay_Material3_HarmonizedColors = 2132018130; // style
  public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132018131; // style
  public static final int ThemeOverlay_Material3_Light = 2132018132; // style
  public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132018133; // style
  public static final int ThemeOverlay_Material3_MaterialAlertDialog = 2132018134; // style
  public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132018135; // style
  public static final int ThemeOverlay_Material3_MaterialCalendar = 2132018136; // style
  public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132018137; // style
  public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132018138; // style
  public static final int ThemeOverlay_Material3_MaterialTimePicker = 2132018139; // style
  public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132018140; // style
  public static final int ThemeOverlay_Material3_NavigationRailView = 2132018141; // style
  public static final int ThemeOverlay_Material3_NavigationView = 2132018142; // style
  public static final int ThemeOverlay_Material3_PersonalizedColors = 2132018143; // style
  public static final int ThemeOverlay_Material3_Search = 2132018144; // style
  public static final int ThemeOverlay_Material3_SideSheetDialog = 2132018145; // style
  public static final int ThemeOverlay_Material3_Snackbar = 2132018146; // style
  public static final int ThemeOverlay_Material3_TabLayout = 2132018147; // style
  public static final int ThemeOverlay_Material3_TextInputEditText = 2132018148; // style
  public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132018149; // style
  public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132018150; // style
  public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132018151; // style
  public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132018152; // style
  public static final int ThemeOverlay_Material3_Toolbar_Surface = 2132018153; // style
  public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132018154; // style
  public static final int ThemeOverlay_MaterialComponents = 2132018155; // style
  public static final int ThemeOverlay_MaterialComponents_ActionBar = 2132018156; // style
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132018157; // style
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132018158; // style
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132018159; // style
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132018160; // style
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132018161; // style
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132018162; // style
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132018163; // style
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132018164; // style
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132018165; // style
  public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132018166; // style
  public static final int ThemeOverlay_MaterialComponents_Dark = 2132018167; // style
  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132018168; // style
  public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132018169; // style
  public static final int ThemeOverlay_MaterialComponents_Dialog = 2132018170; // style
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132018171; // style
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132018172; // style
  public static final int ThemeOverlay_MaterialComponents_Light = 2132018173; // style
  public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132018174; // style
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132018175; // style
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132018176; // style
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132018177; // style
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132018178; // style
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132018179; // style
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132018180; // style
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132018181; // style
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132018182; // style
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132018183; // style
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2132018184; // style
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132018185; // style
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132018186; // style
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132018187; // style
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132018188; // style
  public static final int ThemeOverlay_MaterialComponents_TimePicker = 2132018189; // style
  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132018190; // style
  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132018191; // style
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132018192; // style
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132018193; // style
  /**
   * 2132018194 is the highest ThemeOverlay_ value. Title1, declared after all the Theme_ fields,
   * continues at 2132018195.
   */
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132018194; // style
  /**
   * Theme_AppCompat takes 2132017958, the next value after the gap that follows Theme at
   * 2132017956.
   */
  public static final int Theme_AppCompat = 2132017958; // style
  public static final int Theme_AppCompat_CompactMenu = 2132017959; // style
  public static final int Theme_AppCompat_DayNight = 2132017960; // style
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132017961; // style
  public static final int Theme_AppCompat_DayNight_Dialog = 2132017962; // style
  /**
   * 2132017965 is declared before Dialog_Alert and Dialog_MinWidth at 2132017963 and 2132017964. W
   * sorts before _ in names, while the values put DialogWhenLarge after them, as in the
   * Base_Theme_ block.
   */
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132017965; // style
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132017963; // style
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132017964; // style
  /**
   * NoActionBar, at 2132017966, continues one above DialogWhenLarge.
   */
  public static final int Theme_AppCompat_DayNight_NoActionBar = 2132017966; // style
  public static final int Theme_AppCompat_Dialog = 2132017967; // style
  /**
   * 2132017970, above the Dialog_Alert (2132017968) and Dialog_MinWidth (2132017969) fields
   * declared after it.
   */
  public static final int Theme_AppCompat_DialogWhenLarge = 2132017970; // style
  public static final int Theme_AppCompat_Dialog_Alert = 2132017968; // style
  public static final int Theme_AppCompat_Dialog_MinWidth = 2132017969; // style
  /**
   * Theme_AppCompat_Empty is 2132017971. No field holds 2132017972, so Theme_AppCompat_Light is
   * 2132017973.
   */
  public static final int Theme_AppCompat_Empty = 2132017971; // style
  public static final int Theme_AppCompat_Light = 2132017973; // style
  public static final int Theme_AppCompat_Light_DarkActionBar = 2132017974; // style
  public static final int Theme_AppCompat_Light_Dialog = 2132017975; // style
  /**
   * 2132017978, declared ahead of Light_Dialog_Alert (2132017976) and Light_Dialog_MinWidth
   * (2132017977).
   */
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 2132017978; // style
  public static final int Theme_AppCompat_Light_Dialog_Alert = 2132017976; // style
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2132017977; // style
  public static final int Theme_AppCompat_Light_NoActionBar = 2132017979; // style
  public static final int Theme_AppCompat_NoActionBar = 2132017980; // style
  /**
   * Theme_AutofillInlineSuggestion, at 2132017981, follows Theme_AppCompat_NoActionBar
   * (2132017980) by one. The run continues by one from here through Theme_Material3_Dark_Dialog at
   * 2132017997.
   */
  public static final int Theme_AutofillInlineSuggestion = 2132017981; // style
  public static final int Theme_Catalyst = 2132017982; // style
  public static final int Theme_Catalyst_LogBox = 2132017983; // style
  public static final int Theme_Catalyst_RedBox = 2132017984; // style
  public static final int Theme_Design = 2132017985; // style
  public static final int Theme_Design_BottomSheetDialog = 2132017986; // style
  public static final int Theme_Design_Light = 2132017987; // style
  public static final int Theme_Design_Light_BottomSheetDialog = 2132017988; // style
  public static final int Theme_Design_Light_NoActionBar = 2132017989; // style
  public static final int Theme_Design_NoActionBar = 2132017990; // style
  public static final int Theme_FullScreenDialog = 2132017991; // style
  public static final int Theme_FullScreenDialogAnimatedFade = 2132017992; // style
  public static final int Theme_FullScreenDialogAnimatedSlide = 2132017993; // style
  public static final int Theme_IAPTheme = 2132017994; // style
  public static final int Theme_Material3_Dark = 2132017995; // style
  public static final int Theme_Material3_Dark_BottomSheetDialog = 2132017996; // style
  public static final int Theme_Material3_Dark_Dialog = 2132017997; // style
  /**
   * 2132018000 for DialogWhenLarge against 2132017998 and 2132017999 for the two Dialog_ variants
   * that follow. This is the same W-before-_ naming with a higher value.
   */
  public static final int Theme_Material3_Dark_DialogWhenLarge = 2132018000; // style
  public static final int Theme_Material3_Dark_Dialog_Alert = 2132017998; // style
  public static final int Theme_Material3_Dark_Dialog_MinWidth = 2132017999; // style
  public static final int Theme_Material3_Dark_NoActionBar = 2132018001; // style
  public static final int Theme_Material3_Dark_SideSheetDialog = 2132018002; // style
  public static final int Theme_Material3_DayNight = 2132018003; // style
  public static final int Theme_Material3_DayNight_BottomSheetDialog = 2132018004; // style
  public static final int Theme_Material3_DayNight_Dialog = 2132018005; // style
  /**
   * 2132018008, against 2132018006 and 2132018007 for the next two fields.
   */
  public static final int Theme_Material3_DayNight_DialogWhenLarge = 2132018008; // style
  public static final int Theme_Material3_DayNight_Dialog_Alert = 2132018006; // style
  public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2132018007; // style
  public static final int Theme_Material3_DayNight_NoActionBar = 2132018009; // style
  public static final int Theme_Material3_DayNight_SideSheetDialog = 2132018010; // style
  public static final int Theme_Material3_DynamicColors_Dark = 2132018011; // style
  public static final int Theme_Material3_DynamicColors_Dark_NoActionBar = 2132018012; // style
  public static final int Theme_Material3_DynamicColors_DayNight = 2132018013; // style
  public static final int Theme_Material3_DynamicColors_DayNight_NoActionBar = 2132018014; // style
  public static final int Theme_Material3_DynamicColors_Light = 2132018015; // style
  public static final int Theme_Material3_DynamicColors_Light_NoActionBar = 2132018016; // style
  public static final int Theme_Material3_Light = 2132018017; // style
  public static final int Theme_Material3_Light_BottomSheetDialog = 2132018018; // style
  public static final int Theme_Material3_Light_Dialog = 2132018019; // style
  /**
   * 2132018022, against 2132018020 and 2132018021 below.
   */
  public static final int Theme_Material3_Light_DialogWhenLarge = 2132018022; // style
  public static final int Theme_Material3_Light_Dialog_Alert = 2132018020; // style
  public static final int Theme_Material3_Light_Dialog_MinWidth = 2132018021; // style
  public static final int Theme_Material3_Light_NoActionBar = 2132018023; // style
  public static final int Theme_Material3_Light_SideSheetDialog = 2132018024; // style
  /**
   * Theme_MaterialComponents starts at 2132018025, and the group runs through
   * Theme_MaterialComponents_NoActionBar_Bridge at 2132018071, with the DialogWhenLarge swap in
   * each of its three Dialog groups.
   */
  public static final int Theme_MaterialComponents = 2132018025; // style
  public static final int Theme_MaterialComponents_BottomSheetDialog = 2132018026; // style
  public static final int Theme_MaterialComponents_Bridge = 2132018027; // style
  public static final int Theme_MaterialComponents_CompactMenu = 2132018028; // style
  public static final int Theme_MaterialComponents_DayNight = 2132018029; // style
  public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132018030; // style
  public static final int Theme_MaterialComponents_DayNight_Bridge = 2132018031; // style
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2132018032; // style
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132018033; // style
  public static final int Theme_MaterialComponents_DayNight_Dialog = 2132018034; // style
  /**
   * 2132018042 is declared before the seven DayNight_Dialog_ fields that hold 2132018035 to
   * 2132018041. DayNight_NoActionBar then continues at 2132018043.
   */
  public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132018042; // style
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132018035; // style
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132018036; // style
  public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132018037; // style
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132018038; // style
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132018039; // style
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132018040; // style
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132018041; // style
  public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2132018043; // style
  public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132018044; // style
  public static final int Theme_MaterialComponents_Dialog = 2132018045; // style
  /**
   * 2132018053, above the seven Dialog_ variants declared after it at 2132018046 to 2132018052.
   */
  public static final int Theme_MaterialComponents_DialogWhenLarge = 2132018053; // style
  public static final int Theme_MaterialComponents_Dialog_Alert = 2132018046; // style
  public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132018047; // style
  public static final int Theme_MaterialComponents_Dialog_Bridge = 2132018048; // style
  public static final int Theme_MaterialComponents_Dialog_FixedSize = 2132018049; // style
  public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132018050; // style
  public static final int Theme_MaterialComponents_Dialog_MinWidth = 2132018051; // style
  public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132018052; // style
  public static final int Theme_MaterialComponents_Light = 2132018054; // style
  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2132018055; // style
  public static final int Theme_MaterialComponents_Light_Bridge = 2132018056; // style
  public static final int Theme_MaterialComponents_Light_DarkActionBar = 2132018057; // style
  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132018058; // style
  public static final int Theme_MaterialComponents_Light_Dialog = 2132018059; // style
  /**
   * 2132018067, above the seven Light_Dialog_ variants at 2132018060 to 2132018066.
   */
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2132018067; // style
  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2132018060; // style
  public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132018061; // style
  public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2132018062; // style
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132018063; // style
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132018064; // style
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132018065; // style
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132018066; // style
  public static final int Theme_MaterialComponents_Light_NoActionBar = 2132018068; // style
  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132018069; // style
  public static final int Theme_MaterialComponents_NoActionBar = 2132018070; // style
  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2132018071; // style
  public static final int Theme_PlayCore_Transparent = 2132018072; // style
  public static final int Theme_ReactNative_AppCompat_Light = 2132018073; // style
  public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 2132018074; // style
  public static final int Theme_ReactNative_TextInput_DefaultBackground = 2132018075; // style
  /**
   * 2132018076 is the highest Theme_ value. ThemeOverlay_ resumes at 2132018081, after four
   * numbers that no field holds.
   */
  public static final int Theme_SmoothProgressBarDefaults = 2132018076; // style
  /**
   * Title1, at 2132018195, continues from the top of ThemeOverlay_ rather than from the Theme_
   * field declared just above it. The run goes on by one to Title4 at 2132018199.
   */
  public static final int Title1 = 2132018195; // style
  public static final int Title2 = 2132018196; // style
  public static final int Title3 = 2132018197; // style
  public static final int Title3_1 = 2132018198; // style
  public static final int Title4 = 2132018199; // style
  /**
   * Blank final, 2132018200 from the static block, between Title4 (2132018199) and Title5_Italic
   * (2132018201).
   */
  public static final int Title5;
  /**
   * Literal values resume at 2132018201 and rise by one through Widget_AppCompat_Button at
   * 2132018233.
   */
  public static final int Title5_Italic = 2132018201; // style
  public static final int TitleTextStyle = 2132018202; // style
  public static final int TransparentActivityTheme = 2132018203; // style
  public static final int TransparentDialog = 2132018204; // style
  public static final int TransparentProgressDialog = 2132018205; // style
  public static final int TvSimple = 2132018206; // style
  public static final int TvSimple_TvHeader = 2132018207; // style
  public static final int TvSimple_TvSubHeader = 2132018208; // style
  /**
   * UcropBody1 and the other Ucrop names sort after the Tv names because U (85) follows T (84).
   * Ucrop_Default_Height_width_gravity comes after UcropWrapperRotateButton since _ (95) follows W
   * (87).
   */
  public static final int UcropBody1 = 2132018209; // style
  public static final int UcropCaption2 = 2132018210; // style
  public static final int UcropCaption4 = 2132018211; // style
  public static final int UcropDefault_Height_width_gravity = 2132018212; // style
  public static final int UcropImageViewWidgetIcon = 2132018213; // style
  public static final int UcropRobotoTextView_Regular = 2132018214; // style
  public static final int UcropTextViewCropAspectRatio = 2132018215; // style
  public static final int UcropTextViewWidgetText = 2132018216; // style
  public static final int UcropTitle1 = 2132018217; // style
  public static final int UcropWrapperIconState = 2132018218; // style
  public static final int UcropWrapperRotateButton = 2132018219; // style
  /**
   * Ucrop_Default_Height_width_gravity (2132018220) and UcropDefault_Height_width_gravity
   * (2132018212) differ only by an underscore, yet they are separate fields with separate values,
   * so a lookup must use the exact name.
   */
  public static final int Ucrop_Default_Height_width_gravity = 2132018220; // style
  public static final int Ucrop_RobotoTextView_Medium = 2132018221; // style
  /**
   * Widget_AppCompat_ starts at 2132018222, one above Ucrop_RobotoTextView_Medium.
   */
  public static final int Widget_AppCompat_ActionBar = 2132018222; // style
  public static final int Widget_AppCompat_ActionBar_Solid = 2132018223; // style
  public static final int Widget_AppCompat_ActionBar_TabBar = 2132018224; // style
  public static final int Widget_AppCompat_ActionBar_TabText = 2132018225; // style
  public static final int Widget_AppCompat_ActionBar_TabView = 2132018226; // style
  public static final int Widget_AppCompat_ActionButton = 2132018227; // style
  public static final int Widget_AppCompat_ActionButton_CloseMode = 2132018228; // style
  public static final int Widget_AppCompat_ActionButton_Overflow = 2132018229; // style
  public static final int Widget_AppCompat_ActionMode = 2132018230; // style
  public static final int Widget_AppCompat_ActivityChooserView = 2132018231; // style
  public static final int Widget_AppCompat_AutoCompleteTextView = 2132018232; // style
  public static final int Widget_AppCompat_Button = 2132018233; // style
  /**
   * ButtonBar, at 2132018239, is declared before the five Button_ variants holding 2132018234 to
   * 2132018238, the same split seen in the Base_Widget_AppCompat_ block.
   */
  public static final int Widget_AppCompat_ButtonBar = 2132018239; // style
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132018240; // style
  /**
   * Back to 2132018234, just above Widget_AppCompat_Button. The CompoundButton fields resume at
   * 2132018241, after ButtonBar_AlertDialog.
   */
  public static final int Widget_AppCompat_Button_Borderless = 2132018234; // style
  public static final int Widget_AppCompat_Button_Borderless_Colored = 2132018235; // style
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132018236; // style
  public static final int Widget_AppCompat_Button_Colored = 2132018237; // style
  public static final int Widget_AppCompat_Button_Small = 2132018238; // style
  /**
   * Values rise by one from 2132018241 through Widget_Material3_BottomAppBar_Legacy at 2132018325.
   */
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 2132018241; // style
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132018242; // style
  public static final int Widget_AppCompat_CompoundButton_Switch = 2132018243; // style
  public static final int Widget_AppCompat_DrawerArrowToggle = 2132018244; // style
  public static final int Widget_AppCompat_DropDownItem_Spinner = 2132018245; // style
  public static final int Widget_AppCompat_EditText = 2132018246; // style
  public static final int Widget_AppCompat_ImageButton = 2132018247; // style
  public static final int Widget_AppCompat_Light_ActionBar = 2132018248; // style
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132018249; // style
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132018250; // style
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132018251; // style
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132018252; // style
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132018253; // style
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132018254; // style
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132018255; // style
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132018256; // style
  public static final int Widget_AppCompat_Light_ActionButton = 2132018257; // style
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2132018258; // style
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2132018259; // style
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2132018260; // style
  public static final int Widget_AppCompat_Light_ActivityChooserView = 2132018261; // style
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2132018262; // style
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2132018263; // style
  public static final int Widget_AppCompat_Light_ListPopupWindow = 2132018264; // style
  public static final int Widget_AppCompat_Light_ListView_DropDown = 2132018265; // style
  public static final int Widget_AppCompat_Light_PopupMenu = 2132018266; // style
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2132018267; // style
  public static final int Widget_AppCompat_Light_SearchView = 2132018268; // style
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132018269; // style
  public static final int Widget_AppCompat_ListMenuView = 2132018270; // style
  public static final int Widget_AppCompat_ListPopupWindow = 2132018271; // style
  public static final int Widget_AppCompat_ListView = 2132018272; // style
  public static final int Widget_AppCompat_ListView_DropDown = 2132018273; // style
  public static final int Widget_AppCompat_ListView_Menu = 2132018274; // style
  public static final int Widget_AppCompat_PopupMenu = 2132018275; // style
  public static final int Widget_AppCompat_PopupMenu_Overflow = 2132018276; // style
  public static final int Widget_AppCompat_PopupWindow = 2132018277; // style
  public static final int Widget_AppCompat_ProgressBar = 2132018278; // style
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 2132018279; // style
  public static final int Widget_AppCompat_RatingBar = 2132018280; // style
  public static final int Widget_AppCompat_RatingBar_Indicator = 2132018281; // style
  public static final int Widget_AppCompat_RatingBar_Small = 2132018282; // style
  public static final int Widget_AppCompat_SearchView = 2132018283; // style
  public static final int Widget_AppCompat_SearchView_ActionBar = 2132018284; // style
  public static final int Widget_AppCompat_SeekBar = 2132018285; // style
  public static final int Widget_AppCompat_SeekBar_Discrete = 2132018286; // style
  public static final int Widget_AppCompat_Spinner = 2132018287; // style
  public static final int Widget_AppCompat_Spinner_DropDown = 2132018288; // style
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132018289; // style
  public static final int Widget_AppCompat_Spinner_Underlined = 2132018290; // style
  public static final int Widget_AppCompat_TextView = 2132018291; // style
  public static final int Widget_AppCompat_TextView_SpinnerItem = 2132018292; // style
  public static final int Widget_AppCompat_Toolbar = 2132018293; // style
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132018294; // style
  public static final int Widget_Autofill = 2132018295; // style
  public static final int Widget_Autofill_InlineSuggestionChip = 2132018296; // style
  public static final int Widget_Autofill_InlineSuggestionEndIconStyle = 2132018297; // style
  public static final int Widget_Autofill_InlineSuggestionStartIconStyle = 2132018298; // style
  public static final int Widget_Autofill_InlineSuggestionSubtitle = 2132018299; // style
  public static final int Widget_Autofill_InlineSuggestionTitle = 2132018300; // style
  public static final int Widget_Compat_NotificationActionContainer = 2132018301; // style
  public static final int Widget_Compat_NotificationActionText = 2132018302; // style
  public static final int Widget_Design_AppBarLayout = 2132018303; // style
  public static final int Widget_Design_BottomNavigationView = 2132018304; // style
  public static final int Widget_Design_BottomSheet_Modal = 2132018305; // style
  public static final int Widget_Design_CollapsingToolbar = 2132018306; // style
  public static final int Widget_Design_FloatingActionButton = 2132018307; // style
  public static final int Widget_Design_NavigationView = 2132018308; // style
  public static final int Widget_Design_ScrimInsetsFrameLayout = 2132018309; // style
  public static final int Widget_Design_Snackbar = 2132018310; // style
  public static final int Widget_Design_TabLayout = 2132018311; // style
  public static final int Widget_Design_TextInputEditText = 2132018312; // style
  public static final int Widget_Design_TextInputLayout = 2132018313; // style
  /**
   * Widget_Material3_ starts at 2132018314, directly after Widget_Design_TextInputLayout at
   * 2132018313.
   */
  public static final int Widget_Material3_ActionBar_Solid = 2132018314; // style
  public static final int Widget_Material3_ActionMode = 2132018315; // style
  public static final int Widget_Material3_AppBarLayout = 2132018316; // style
  public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2132018317; // style
  public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132018318; // style
  public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132018319; // style
  public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132018320; // style
  public static final int Widget_Material3_Badge = 2132018321; // style
  public static final int Widget_Material3_Badge_AdjustToBounds = 2132018322; // style
  public static final int Widget_Material3_BottomAppBar = 2132018323; // style
  public static final int Widget_Material3_BottomAppBar_Button_Navigation = 2132018324; // style
  public static final int Widget_Material3_BottomAppBar_Legacy = 2132018325; // style
  /**
   * BottomNavigationView holds 2132018327, but Widget_Material3_BottomNavigation_Badge, declared
   * two fields later, holds 2132018326. V (86) sorts before _ (95) in names, while the value order
   * is reversed.
   */
  public static final int Widget_Material3_BottomNavigationView = 2132018327; // style
  public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132018328; // style
  /**
   * 2132018326, one below BottomNavigationView declared above it. BottomSheet then resumes at
   * 2132018329.
   */
  public static final int Widget_Material3_BottomNavigation_Badge = 2132018326; // style
  /**
   * From BottomSheet the values rise by one through Widget_Material3_CheckedTextView at
   * 2132018354.
   */
  public static final int Widget_Material3_BottomSheet = 2132018329; // style
  public static final int Widget_Material3_BottomSheet_DragHandle = 2132018330; // style
  public static final int Widget_Material3_BottomSheet_Modal = 2132018331; // style
  public static final int Widget_Material3_Button = 2132018332; // style
  public static final int Widget_Material3_Button_ElevatedButton = 2132018333; // style
  public static final int Widget_Material3_Button_ElevatedButton_Icon = 2132018334; // style
  public static final int Widget_Material3_Button_Icon = 2132018335; // style
  public static final int Widget_Material3_Button_IconButton = 2132018336; // style
  public static final int Widget_Material3_Button_IconButton_Filled = 2132018337; // style
  public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 2132018338; // style
  public static final int Widget_Material3_Button_IconButton_Outlined = 2132018339; // style
  public static final int Widget_Material3_Button_OutlinedButton = 2132018340; // style
  public static final int Widget_Material3_Button_OutlinedButton_Icon = 2132018341; // style
  public static final int Widget_Material3_Button_TextButton = 2132018342; // style
  public static final int Widget_Material3_Button_TextButton_Dialog = 2132018343; // style
  public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2132018344; // style
  public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2132018345; // style
  public static final int Widget_Material3_Button_TextButton_Icon = 2132018346; // style
  public static final int Widget_Material3_Button_TextButton_Snackbar = 2132018347; // style
  public static final int Widget_Material3_Button_TonalButton = 2132018348; // style
  public static final int Widget_Material3_Button_TonalButton_Icon = 2132018349; // style
  public static final int Widget_Material3_Button_UnelevatedButton = 2132018350; // style
  public static final int Widget_Material3_CardView_Elevated = 2132018351; // style
  public static final int Widget_Material3_CardView_Filled = 2132018352; // style
  public static final int Widget_Material3_CardView_Outlined = 2132018353; // style
  public static final int Widget_Material3_CheckedTextView = 2132018354; // style
  /**
   * ChipGroup, at 2132018365, is listed before the ten Chip_ fields at 2132018355 to 2132018364. G
   * (71) sorts before _ (95), while the values put the Chip_ variants first.
   */
  public static final int Widget_Material3_ChipGroup = 2132018365; // style
  /**
   * Back to 2132018355, one above Widget_Material3_CheckedTextView.
   */
  public static final int Widget_Material3_Chip_Assist = 2132018355; // style
  public static final int Widget_Material3_Chip_Assist_Elevated = 2132018356; // style
  public static final int Widget_Material3_Chip_Filter = 2132018357; // style
  public static final int Widget_Material3_Chip_Filter_Elevated = 2132018358; // style
  public static final int Widget_Material3_Chip_Input = 2132018359; // style
  public static final int Widget_Material3_Chip_Input_Elevated = 2132018360; // style
  public static final int Widget_Material3_Chip_Input_Icon = 2132018361; // style
  public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2132018362; // style
  public static final int Widget_Material3_Chip_Suggestion = 2132018363; // style
  public static final int Widget_Material3_Chip_Suggestion_Elevated = 2132018364; // style
  /**
   * CircularProgressIndicator resumes at 2132018366, one above ChipGroup, and the run goes on by
   * one to Widget_Material3_MaterialCalendar_Day at 2132018407.
   */
  public static final int Widget_Material3_CircularProgressIndicator = 2132018366; // style
  public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132018367; // style
  public static final int Widget_Material3_CircularProgressIndicator_Legacy = 2132018368; // style
  public static final int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 2132018369; // style
  public static final int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 2132018370; // style
  public static final int Widget_Material3_CircularProgressIndicator_Legacy_Small = 2132018371; // style
  public static final int Widget_Material3_CircularProgressIndicator_Medium = 2132018372; // style
  public static final int Widget_Material3_CircularProgressIndicator_Small = 2132018373; // style
  public static final int Widget_Material3_CollapsingToolbar = 2132018374; // style
  public static final int Widget_Material3_CollapsingToolbar_Large = 2132018375; // style
  public static final int Widget_Material3_CollapsingToolbar_Medium = 2132018376; // style
  public static final int Widget_Material3_CompoundButton_CheckBox = 2132018377; // style
  public static final int Widget_Material3_CompoundButton_MaterialSwitch = 2132018378; // style
  public static final int Widget_Material3_CompoundButton_RadioButton = 2132018379; // style
  public static final int Widget_Material3_CompoundButton_Switch = 2132018380; // style
  public static final int Widget_Material3_DrawerLayout = 2132018381; // style
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132018382; // style
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132018383; // style
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132018384; // style
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132018385; // style
  public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132018386; // style
  public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132018387; // style
  public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132018388; // style
  public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132018389; // style
  public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2132018390; // style
  public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2132018391; // style
  public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2132018392; // style
  public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132018393; // style
  public static final int Widget_Material3_FloatingActionButton_Primary = 2132018394; // style
  public static final int Widget_Material3_FloatingActionButton_Secondary = 2132018395; // style
  public static final int Widget_Material3_FloatingActionButton_Small_Primary = 2132018396; // style
  public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 2132018397; // style
  public static final int Widget_Material3_FloatingActionButton_Small_Surface = 2132018398; // style
  public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132018399; // style
  public static final int Widget_Material3_FloatingActionButton_Surface = 2132018400; // style
  public static final int Widget_Material3_FloatingActionButton_Tertiary = 2132018401; // style
  public static final int Widget_Material3_Light_ActionBar_Solid = 2132018402; // style
  public static final int Widget_Material3_LinearProgressIndicator = 2132018403; // style
  public static final int Widget_Material3_LinearProgressIndicator_Legacy = 2132018404; // style
  public static final int Widget_Material3_MaterialButtonToggleGroup = 2132018405; // style
  public static final int Widget_Material3_MaterialCalendar = 2132018406; // style
  public static final int Widget_Material3_MaterialCalendar_Day = 2132018407; // style
  /**
   * DayOfWeekLabel (2132018411) and DayTextView (2132018412) are declared before Day_Invalid,
   * Day_Selected and Day_Today, which hold the lower values 2132018408 to 2132018410. Uppercase O
   * and T sort before _.
   */
  public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132018411; // style
  public static final int Widget_Material3_MaterialCalendar_DayTextView = 2132018412; // style
  /**
   * Back to 2132018408, directly after MaterialCalendar_Day. Fullscreen then continues at
   * 2132018413.
   */
  public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2132018408; // style
  public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2132018409; // style
  public static final int Widget_Material3_MaterialCalendar_Day_Today = 2132018410; // style
  /**
   * Fullscreen, at 2132018413, restarts the one-step rise through MaterialCalendar_Year at
   * 2132018425.
   */
  public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2132018413; // style
  public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132018414; // style
  public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2132018415; // style
  public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2132018416; // style
  public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132018417; // style
  public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2132018418; // style
  public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132018419; // style
  public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2132018420; // style
  public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132018421; // style
  public static final int Widget_Material3_MaterialCalendar_Item = 2132018422; // style
  public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132018423; // style
  public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2132018424; // style
  public static final int Widget_Material3_MaterialCalendar_Year = 2132018425; // style
  /**
   * YearNavigationButton holds 2132018428, above Year_Selected and Year_Today declared after it at
   * 2132018426 and 2132018427.
   */
  public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132018428; // style
  public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2132018426; // style
  public static final int Widget_Material3_MaterialCalendar_Year_Today = 2132018427; // style
  /**
   * MaterialDivider, at 2132018429, resumes from YearNavigationButton and rises by one to
   * PopupMenu_Overflow at 2132018447.
   */
  public static final int Widget_Material3_MaterialDivider = 2132018429; // style
  public static final int Widget_Material3_MaterialDivider_Heavy = 2132018430; // style
  public static final int Widget_Material3_MaterialTimePicker = 2132018431; // style
  public static final int Widget_Material3_MaterialTimePicker_Button = 2132018432; // style
  public static final int Widget_Material3_MaterialTimePicker_Clock = 2132018433; // style
  public static final int Widget_Material3_MaterialTimePicker_Display = 2132018434; // style
  public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2132018435; // style
  public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132018436; // style
  public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132018437; // style
  public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132018438; // style
  public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2132018439; // style
  public static final int Widget_Material3_NavigationRailView = 2132018440; // style
  public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2132018441; // style
  public static final int Widget_Material3_NavigationRailView_Badge = 2132018442; // style
  public static final int Widget_Material3_NavigationView = 2132018443; // style
  public static final int Widget_Material3_PopupMenu = 2132018444; // style
  public static final int Widget_Material3_PopupMenu_ContextMenu = 2132018445; // style
  public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2132018446; // style
  public static final int Widget_Material3_PopupMenu_Overflow = 2132018447; // style
  /**
   * SearchBar (2132018450) and the SearchView fields (up to 2132018454) are declared before
   * Search_ActionButton_Overflow and Search_Toolbar_Button_Navigation at 2132018448 and
   * 2132018449, since B and V sort before _.
   */
  public static final int Widget_Material3_SearchBar = 2132018450; // style
  public static final int Widget_Material3_SearchBar_Outlined = 2132018451; // style
  public static final int Widget_Material3_SearchView = 2132018452; // style
  public static final int Widget_Material3_SearchView_Prefix = 2132018453; // style
  public static final int Widget_Material3_SearchView_Toolbar = 2132018454; // style
  /**
   * Back to 2132018448, one above PopupMenu_Overflow. SideSheet then resumes at 2132018455.
   */
  public static final int Widget_Material3_Search_ActionButton_Overflow = 2132018448; // style
  public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 2132018449; // style
  /**
   * From SideSheet at 2132018455 the values rise by one through
   * Widget_MaterialComponents_CheckedTextView at 2132018519.
   */
  public static final int Widget_Material3_SideSheet = 2132018455; // style
  public static final int Widget_Material3_SideSheet_Detached = 2132018456; // style
  public static final int Widget_Material3_SideSheet_Modal = 2132018457; // style
  public static final int Widget_Material3_SideSheet_Modal_Detached = 2132018458; // style
  public static final int Widget_Material3_Slider = 2132018459; // style
  public static final int Widget_Material3_Slider_Label = 2132018460; // style
  public static final int Widget_Material3_Slider_Legacy = 2132018461; // style
  public static final int Widget_Material3_Slider_Legacy_Label = 2132018462; // style
  public static final int Widget_Material3_Snackbar = 2132018463; // style
  public static final int Widget_Material3_Snackbar_FullWidth = 2132018464; // style
  public static final int Widget_Material3_Snackbar_TextView = 2132018465; // style
  public static final int Widget_Material3_TabLayout = 2132018466; // style
  public static final int Widget_Material3_TabLayout_OnSurface = 2132018467; // style
  public static final int Widget_Material3_TabLayout_Secondary = 2132018468; // style
  public static final int Widget_Material3_TextInputEditText_FilledBox = 2132018469; // style
  public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132018470; // style
  public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2132018471; // style
  public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132018472; // style
  public static final int Widget_Material3_TextInputLayout_FilledBox = 2132018473; // style
  public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132018474; // style
  public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132018475; // style
  public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132018476; // style
  public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2132018477; // style
  public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132018478; // style
  public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132018479; // style
  public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132018480; // style
  public static final int Widget_Material3_Toolbar = 2132018481; // style
  public static final int Widget_Material3_Toolbar_OnSurface = 2132018482; // style
  public static final int Widget_Material3_Toolbar_Surface = 2132018483; // style
  public static final int Widget_Material3_Tooltip = 2132018484; // style
  /**
   * Widget_MaterialComponents_, at 2132018485, continues directly from Widget_Material3_Tooltip
   * (2132018484).
   */
  public static final int Widget_MaterialComponents_ActionBar_Primary = 2132018485; // style
  public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132018486; // style
  public static final int Widget_MaterialComponents_ActionBar_Solid = 2132018487; // style
  public static final int Widget_MaterialComponents_ActionBar_Surface = 2132018488; // style
  public static final int Widget_MaterialComponents_ActionMode = 2132018489; // style
  public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2132018490; // style
  public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132018491; // style
  public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2132018492; // style
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132018493; // style
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132018494; // style
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132018495; // style
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132018496; // style
  public static final int Widget_MaterialComponents_Badge = 2132018497; // style
  public static final int Widget_MaterialComponents_BottomAppBar = 2132018498; // style
  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2132018499; // style
  public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132018500; // style
  public static final int Widget_MaterialComponents_BottomNavigationView = 2132018501; // style
  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2132018502; // style
  public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132018503; // style
  public static final int Widget_MaterialComponents_BottomSheet = 2132018504; // style
  public static final int Widget_MaterialComponents_BottomSheet_Modal = 2132018505; // style
  public static final int Widget_MaterialComponents_Button = 2132018506; // style
  public static final int Widget_MaterialComponents_Button_Icon = 2132018507; // style
  public static final int Widget_MaterialComponents_Button_OutlinedButton = 2132018508; // style
  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132018509; // style
  public static final int Widget_MaterialComponents_Button_TextButton = 2132018510; // style
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2132018511; // style
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132018512; // style
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132018513; // style
  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2132018514; // style
  public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132018515; // style
  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2132018516; // style
  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132018517; // style
  public static final int Widget_MaterialComponents_CardView = 2132018518; // style
  public static final int Widget_MaterialComponents_CheckedTextView = 2132018519; // style
  /**
   * ChipGroup, 2132018524, comes ahead of four Chip_ fields at 2132018520 to 2132018523, the same
   * swap as in the Material3 widgets.
   */
  public static final int Widget_MaterialComponents_ChipGroup = 2132018524; // style
  public static final int Widget_MaterialComponents_Chip_Action = 2132018520; // style
  public static final int Widget_MaterialComponents_Chip_Choice = 2132018521; // style
  public static final int Widget_MaterialComponents_Chip_Entry = 2132018522; // style
  public static final int Widget_MaterialComponents_Chip_Filter = 2132018523; // style
  /**
   * CircularProgressIndicator, at 2132018525, resumes one above ChipGroup.
   */
  public static final int Widget_MaterialComponents_CircularProgressIndicator = 2132018525; // style
  public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132018526; // style
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132018527; // style
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132018528; // style
  public static final int Widget_MaterialComponents_CollapsingToolbar = 2132018529; // style
  public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2132018530; // style
  public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2132018531; // style
  public static final int Widget_MaterialComponents_CompoundButton_Switch = 2132018532; // style
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132018533; // style
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132018534; // style
  public static final int Widget_MaterialComponents_FloatingActionButton = 2132018535; // style
  public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2132018536; // style
  public static final int Widget_MaterialComponents_LinearProgressIndicator = 2132018537; // style
  public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132018538; // style
  public static final int Widget_MaterialComponents_MaterialCalendar = 2132018539; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2132018540; // style
  /**
   * DayOfWeekLabel (2132018544) and DayTextView (2132018545) come before the three Day_ fields at
   * 2132018541 to 2132018543.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132018544; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132018545; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132018541; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132018542; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132018543; // style
  /**
   * Fullscreen, at 2132018546, continues one above DayTextView.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132018546; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132018547; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132018548; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132018549; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132018550; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132018551; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132018552; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132018553; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132018554; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132018555; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2132018556; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132018557; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132018558; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2132018559; // style
  /**
   * 2132018562, above Year_Selected and Year_Today at 2132018560 and 2132018561.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132018562; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132018560; // style
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132018561; // style
  /**
   * MaterialDivider, at 2132018563, resumes the run, which goes by one through
   * Widget_Support_CoordinatorLayout at 2132018619.
   */
  public static final int Widget_MaterialComponents_MaterialDivider = 2132018563; // style
  public static final int Widget_MaterialComponents_NavigationRailView = 2132018564; // style
  public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2132018565; // style
  public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132018566; // style
  public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2132018567; // style
  public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132018568; // style
  public static final int Widget_MaterialComponents_NavigationView = 2132018569; // style
  public static final int Widget_MaterialComponents_PopupMenu = 2132018570; // style
  public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132018571; // style
  public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132018572; // style
  public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2132018573; // style
  public static final int Widget_MaterialComponents_ProgressIndicator = 2132018574; // style
  public static final int Widget_MaterialComponents_ShapeableImageView = 2132018575; // style
  public static final int Widget_MaterialComponents_Slider = 2132018576; // style
  public static final int Widget_MaterialComponents_Snackbar = 2132018577; // style
  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2132018578; // style
  public static final int Widget_MaterialComponents_Snackbar_TextView = 2132018579; // style
  public static final int Widget_MaterialComponents_TabLayout = 2132018580; // style
  public static final int Widget_MaterialComponents_TabLayout_Colored = 2132018581; // style
  public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132018582; // style
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132018583; // style
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132018584; // style
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132018585; // style
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132018586; // style
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132018587; // style
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132018588; // style
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132018589; // style
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132018590; // style
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132018591; // style
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132018592; // style
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132018593; // style
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132018594; // style
  public static final int Widget_MaterialComponents_TextView = 2132018595; // style
  public static final int Widget_MaterialComponents_TimePicker = 2132018596; // style
  public static final int Widget_MaterialComponents_TimePicker_Button = 2132018597; // style
  public static final int Widget_MaterialComponents_TimePicker_Clock = 2132018598; // style
  public static final int Widget_MaterialComponents_TimePicker_Display = 2132018599; // style
  public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 2132018600; // style
  public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132018601; // style
  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132018602; // style
  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132018603; // style
  public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2132018604; // style
  public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132018605; // style
  public static final int Widget_MaterialComponents_Toolbar = 2132018606; // style
  public static final int Widget_MaterialComponents_Toolbar_Primary = 2132018607; // style
  public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132018608; // style
  public static final int Widget_MaterialComponents_Toolbar_Surface = 2132018609; // style
  public static final int Widget_MaterialComponents_Tooltip = 2132018610; // style
  public static final int Widget_MaterialProgressBar_ProgressBar = 2132018611; // style
  public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 2132018612; // style
  public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 2132018613; // style
  public static final int Widget_MaterialProgressBar_ProgressBar_Large = 2132018614; // style
  public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 2132018615; // style
  public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 2132018616; // style
  public static final int Widget_MaterialProgressBar_ProgressBar_Small = 2132018617; // style
  public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 2132018618; // style
  /**
   * 2132018619, the last uppercase-initial name. Lowercase-initial names follow because every
   * lowercase letter sorts after every uppercase one, and their values continue from 2132018620.
   */
  public static final int Widget_Support_CoordinatorLayout = 2132018619; // style
  /**
   * Blank final taking 2132018620 from the static block, directly after
   * Widget_Support_CoordinatorLayout. It and alertDialogStyleDelete are separate fields despite
   * the shared prefix.
   */
  public static final int alertDialogStyle;
  /**
   * Literal values resume at 2132018621 and rise by one through mFormColumn3 at 2132018675.
   */
  public static final int alertDialogStyleDelete = 2132018621; // style
  /**
   * app_Button (2132018622) and app_button (2132018624) differ only in case. Java names are
   * case-sensitive, so they are two fields with two values. app_Textview falls between them
   * because uppercase T (84) sorts before lowercase b (98).
   */
  public static final int app_Button = 2132018622; // style
  public static final int app_Textview = 2132018623; // style
  /**
   * 2132018624, two above app_Button; the case of one letter is all that tells these fields apart.
   */
  public static final int app_button = 2132018624; // style
  public static final int app_listview = 2132018625; // style
  public static final int blogHorizontalImageStyle = 2132018626; // style
  public static final int bottoViewTextStyle = 2132018627; // style
  public static final int btn_orange = 2132018628; // style
  public static final int btn_orange_mach_prnt = 2132018629; // style
  public static final int btn_organe_osr = 2132018630; // style
  public static final int btn_rounded_grey = 2132018631; // style
  public static final int btn_rounded_grey_osr = 2132018632; // style
  public static final int cash_refund_desc = 2132018633; // style
  public static final int checkBoxStyle = 2132018634; // style
  public static final int checkBoxStyleFC = 2132018635; // style
  public static final int com_facebook_activity_theme = 2132018636; // style
  public static final int com_facebook_auth_dialog = 2132018637; // style
  public static final int com_facebook_auth_dialog_instructions_textview = 2132018638; // style
  public static final int com_facebook_button = 2132018639; // style
  public static final int com_facebook_button_like = 2132018640; // style
  public static final int com_facebook_button_send = 2132018641; // style
  public static final int com_facebook_button_share = 2132018642; // style
  public static final int com_facebook_loginview_default_style = 2132018643; // style
  public static final int communityRadioBtnLayout = 2132018644; // style
  public static final int communityRadioBtnLayoutLarge = 2132018645; // style
  public static final int cr_textView_16sp = 2132018646; // style
  public static final int custom = 2132018647; // style
  public static final int dialog_theme = 2132018648; // style
  public static final int edittext_search = 2132018649; // style
  public static final int fcEditText = 2132018650; // style
  public static final int fcTextView = 2132018651; // style
  public static final int fplDashboardImage = 2132018652; // style
  public static final int fplDashboardOutline = 2132018653; // style
  public static final int fplDashboardView = 2132018654; // style
  public static final int fplProfileCountHeader = 2132018655; // style
  public static final int fplRankLevelViewContainer = 2132018656; // style
  public static final int gamificationUserProfileStrip = 2132018657; // style
  public static final int gamificationUserProfileStripLike = 2132018658; // style
  public static final int heading1_M_Gray700 = 2132018659; // style
  public static final int heading1_R_Gray800 = 2132018660; // style
  public static final int horizontalLineWithMargin = 2132018661; // style
  public static final int image_menu_popup = 2132018662; // style
  public static final int item_menu_popup = 2132018663; // style
  public static final int layout_personalize = 2132018664; // style
  public static final int leaderboardRegularlikescomments_textdata = 2132018665; // style
  public static final int leaderboard_apidata = 2132018666; // style
  public static final int leaderboard_rank = 2132018667; // style
  public static final int leaderboard_ranker_name = 2132018668; // style
  public static final int list_view_style = 2132018669; // style
  public static final int list_view_style_Csh = 2132018670; // style
  public static final int listview_light_divider = 2132018671; // style
  public static final int mEditText = 2132018672; // style
  public static final int mFormColumn1 = 2132018673; // style
  public static final int mFormColumn2Colon = 2132018674; // style
  public static final int mFormColumn3 = 2132018675; // style
  /**
   * Blank final, 2132018676 from the static block, between mFormColumn3 (2132018675) and negative
   * (2132018677).
   */
  public static final int more_less_button_style;
  /**
   * Literal values resume at 2132018677 and run through userRankContainer at 2132018724.
   */
  public static final int negative = 2132018677; // style
  public static final int osr_yellow_bk_text_msg = 2132018678; // style
  public static final int padd_lr5_tb10 = 2132018679; // style
  public static final int parentingBreastFeeding = 2132018680; // style
  public static final int parentingdialog = 2132018681; // style
  public static final int pincodeEditText = 2132018682; // style
  public static final int plusTextStyle = 2132018683; // style
  public static final int positive = 2132018684; // style
  public static final int rankSeparator = 2132018685; // style
  public static final int rankTextStyle = 2132018686; // style
  public static final int redboxButton = 2132018687; // style
  public static final int remove_child_dialog_custom_dialog_no_btn = 2132018688; // style
  public static final int shareDialogTheme = 2132018689; // style
  public static final int show_more_less_without_padding = 2132018690; // style
  public static final int sizeSelectGenderLayout = 2132018691; // style
  public static final int sizeStepTextView = 2132018692; // style
  public static final int source_status = 2132018693; // style
  public static final int step1TextView = 2132018694; // style
  public static final int step2TextView = 2132018695; // style
  public static final int step3TextView = 2132018696; // style
  public static final int step4TextView = 2132018697; // style
  /**
   * textView_ names with uppercase V are listed before textview_ names with lowercase v, since V
   * (86) sorts before v (118); the values follow the same order.
   */
  public static final int textView_12sp = 2132018698; // style
  public static final int textView_12sp_padding_top_bot = 2132018699; // style
  public static final int textView_14sp_light_text_color = 2132018700; // style
  public static final int textView_15sp = 2132018701; // style
  public static final int textView_15sp_padding_top_bot = 2132018702; // style
  public static final int textView_15sp_without_padding = 2132018703; // style
  public static final int textView_16sp = 2132018704; // style
  public static final int textView_16sp_padding_top_bot = 2132018705; // style
  public static final int textview_16sp_personalize = 2132018706; // style
  public static final int textview_regular_14sp = 2132018707; // style
  public static final int textview_regular_15sp = 2132018708; // style
  public static final int textview_regular_18sp = 2132018709; // style
  public static final int tooltip_bubble_text = 2132018710; // style
  public static final int tvCommunityCheckBox = 2132018711; // style
  public static final int tv_error = 2132018712; // style
  /**
   * ucrop_ImageViewWidgetIcon (2132018713) and UcropImageViewWidgetIcon (2132018213) are distinct
   * fields. Both the case of the first letter and the underscore count in the name.
   */
  public static final int ucrop_ImageViewWidgetIcon = 2132018713; // style
  public static final int ucrop_RobotoTextView_Bold = 2132018714; // style
  public static final int ucrop_TextViewCropAspectRatio = 2132018715; // style
  public static final int ucrop_TextViewWidgetText = 2132018716; // style
  public static final int ucrop_WrapperIconState = 2132018717; // style
  public static final int ucrop_WrapperRotateButton = 2132018718; // style
  public static final int ucrop_text_bold = 2132018719; // style
  public static final int userBadgesImageStyle = 2132018720; // style
  public static final int userBagesAndRankContainer = 2132018721; // style
  public static final int userLeadByContainer = 2132018722; // style
  public static final int userLeadbyText = 2132018723; // style
  public static final int userRankContainer = 2132018724; // style
  /**
   * Blank final, 2132018725 from the static block, between userRankContainer (2132018724) and
   * verticalLineWithMargin (2132018726).
   */
  public static final int user_name_style;
  /**
   * Holds the highest value in the class, 2132018726, which still fits in a Java int, whose
   * maximum is 2147483647.
   */
  public static final int verticalLineWithMargin = 2132018726; // style

  // These are set at class initialization, so they are not compile-time constants.
  static {
    // The assignments run in the same order as the declarations and in rising numeric order. The
    // JVM runs this block once, when StyleIds is first initialized, and a read of these fields
    // from another class waits for it to finish. 2132017169 is one above AppBaseTheme.
    AppBottomSheetDialogTheme = 2132017169;
    // One below AppHintDesign. Each blank final must be assigned exactly once here, so a second or
    // a missing assignment fails to compile.
    AppBottomSheetDialogThemeHint = 2132017170;
    // Falls between Body2_4 (2132017484) and Body2_RBMedium_ALLCAPS_Gray900 (2132017486).
    Body2_RBBold_Gray700 = 2132017485;
    // Body3_Category and Body3_Category_Selected take two consecutive values, just above Body3_8
    // at 2132017497.
    Body3_Category = 2132017498;
    Body3_Category_Selected = 2132017499;
    // One below Body3_RBRegular_Gray600 at 2132017508.
    Body3_RBRegular_Gray500 = 2132017507;
    // One above CustomTabTextCombo at 2132017558.
    CustomTextAppearance = 2132017559;
    // Falls between GreyButton (2132017612) and Heading1_RBRegular_Gray600 (2132017614).
    Heading1_1 = 2132017613;
    // MyDialog sits one above MyCustomTextAppearance (2132017701).
    MyDialog = 2132017702;
    // One above RobotoTextView_Regular at 2132017736.
    RoundedCornersDialog = 2132017737;
    // The two MaterialCalendarWidget fields take consecutive values between
    // TextAppearance_Material3_TitleSmall (2132017933) and TextAppearance_MaterialComponents_Badge
    // (2132017936).
    TextAppearance_MaterialCalendarWidget_Date = 2132017934;
    TextAppearance_MaterialCalendarWidget_WeekDay = 2132017935;
    // One above Title4 and one below Title5_Italic.
    Title5 = 2132018200;
    // One above Widget_Support_CoordinatorLayout at 2132018619.
    alertDialogStyle = 2132018620;
    // Falls between mFormColumn3 (2132018675) and negative (2132018677).
    more_less_button_style = 2132018676;
    // One below verticalLineWithMargin, the highest value. Moving any of these values into a field
    // initializer would make that field a compile-time constant again, so other classes would hold
    // copies of it.
    user_name_style = 2132018725;
  }
}
