/*
 * Holds integer style resource ids as public static final int fields of an abstract class that has
 * no instance state, so callers read them as StyleRes.Name. Most fields carry their value in the
 * declaration, which makes them constant variables: javac copies each value into every class that
 * names it, so a changed number reaches those classes only after they are recompiled. Sixteen
 * fields are declared blank and get their values in the static block at the end. They are read
 * through the field at run time, and the first such read from another class makes the JVM
 * initialize StyleRes. The listing order of the declarations does not reliably match the numeric
 * order of their values.
 */
package app.resources;

/**
 * Style resources
 */
public abstract class StyleRes {
	/**
	 * Holds 2132017152, the smallest value in the class; the largest, 2132018726, is on
	 * verticalLineWithMargin at the end, a span of 1574 numbers in which some have no field at
	 * all. As a constant variable, this value is written straight into each class that names it,
	 * and those classes never read this field at run time.
	 */
	public static final int AlertDialog_AppCompat = 2132017152;
	public static final int AlertDialog_AppCompat_Light = 2132017153;
	/**
	 * The Animation_ entries take consecutive values from 2132017154 to 2132017164, one per
	 * declaration in listing order, so within this group the listing order and the numeric order
	 * agree.
	 */
	public static final int Animation_AppCompat_Dialog = 2132017154;
	public static final int Animation_AppCompat_DropDownUp = 2132017155;
	public static final int Animation_AppCompat_Tooltip = 2132017156;
	public static final int Animation_Catalyst_LogBox = 2132017157;
	public static final int Animation_Catalyst_RedBox = 2132017158;
	public static final int Animation_Design_BottomSheetDialog = 2132017159;
	public static final int Animation_Material3_BottomSheetDialog = 2132017160;
	public static final int Animation_Material3_SideSheetDialog = 2132017161;
	public static final int Animation_Material3_SideSheetDialog_Left = 2132017162;
	public static final int Animation_Material3_SideSheetDialog_Right = 2132017163;
	public static final int Animation_MaterialComponents_BottomSheetDialog = 2132017164;
	/**
	 * AppBaseTheme holds 2132017168, after Animation_MaterialComponents_BottomSheetDialog at
	 * 2132017164. No field in this class holds 2132017165, 2132017166 or 2132017167. The next
	 * value, 2132017173 on AppTheme, leaves 2132017169 to 2132017172 without a field as well.
	 */
	public static final int AppBaseTheme = 2132017168;
	public static final int AppTheme = 2132017173;
	public static final int AppTheme_TabLayout = 2132017174;
	/**
	 * Declared without a value, so it is a blank final and not a constant variable; the static
	 * block gives it 2132017175, between AppTheme_TabLayout at 2132017174 and
	 * Base_AlertDialog_AppCompat at 2132017177. It cannot serve as a switch case label or as an
	 * annotation element value. Reading it from another class makes the JVM initialize StyleRes
	 * first.
	 */
	public static final int AppTheme_Transparent;
	/**
	 * The Base_ entries start at 2132017177. No field in this class holds 2132017176, the number
	 * between this value and the one assigned to AppTheme_Transparent.
	 */
	public static final int Base_AlertDialog_AppCompat = 2132017177;
	public static final int Base_AlertDialog_AppCompat_Light = 2132017178;
	public static final int Base_Animation_AppCompat_Dialog = 2132017179;
	public static final int Base_Animation_AppCompat_DropDownUp = 2132017180;
	public static final int Base_Animation_AppCompat_Tooltip = 2132017181;
	public static final int Base_CardView = 2132017182;
	/**
	 * Declared before Base_DialogWindowTitle_AppCompat, yet it holds the higher value: 2132017184
	 * against 2132017183. Position in this listing therefore does not predict numeric order, so a
	 * value has to be looked up by name rather than worked out from its neighbours.
	 */
	public static final int Base_DialogWindowTitleBackground_AppCompat = 2132017184;
	public static final int Base_DialogWindowTitle_AppCompat = 2132017183;
	public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132017185;
	public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132017186;
	public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132017187;
	/**
	 * The Base_TextAppearance_ entries run from 2132017188 to 2132017240 with no number skipped.
	 * Base_Theme_AppCompat continues at 2132017241, although it is declared much further down,
	 * after the whole Base_ThemeOverlay_ group.
	 */
	public static final int Base_TextAppearance_AppCompat = 2132017188;
	public static final int Base_TextAppearance_AppCompat_Body1 = 2132017189;
	public static final int Base_TextAppearance_AppCompat_Body2 = 2132017190;
	public static final int Base_TextAppearance_AppCompat_Button = 2132017191;
	public static final int Base_TextAppearance_AppCompat_Caption = 2132017192;
	public static final int Base_TextAppearance_AppCompat_Display1 = 2132017193;
	public static final int Base_TextAppearance_AppCompat_Display2 = 2132017194;
	public static final int Base_TextAppearance_AppCompat_Display3 = 2132017195;
	public static final int Base_TextAppearance_AppCompat_Display4 = 2132017196;
	public static final int Base_TextAppearance_AppCompat_Headline = 2132017197;
	public static final int Base_TextAppearance_AppCompat_Inverse = 2132017198;
	public static final int Base_TextAppearance_AppCompat_Large = 2132017199;
	public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2132017200;
	public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132017201;
	public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132017202;
	public static final int Base_TextAppearance_AppCompat_Medium = 2132017203;
	public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2132017204;
	public static final int Base_TextAppearance_AppCompat_Menu = 2132017205;
	public static final int Base_TextAppearance_AppCompat_SearchResult = 2132017206;
	public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132017207;
	public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2132017208;
	public static final int Base_TextAppearance_AppCompat_Small = 2132017209;
	public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2132017210;
	public static final int Base_TextAppearance_AppCompat_Subhead = 2132017211;
	public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132017212;
	public static final int Base_TextAppearance_AppCompat_Title = 2132017213;
	public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2132017214;
	public static final int Base_TextAppearance_AppCompat_Tooltip = 2132017215;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132017216;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132017217;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132017218;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132017219;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132017220;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132017221;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132017222;
	public static final int Base_TextAppearance_AppCompat_Widget_Button = 2132017223;
	public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132017224;
	public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132017225;
	public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132017226;
	public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132017227;
	public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132017228;
	public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132017229;
	public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132017230;
	public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2132017231;
	public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132017232;
	public static final int Base_TextAppearance_Material3_Search = 2132017233;
	public static final int Base_TextAppearance_MaterialComponents_Badge = 2132017234;
	public static final int Base_TextAppearance_MaterialComponents_Button = 2132017235;
	public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2132017236;
	public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132017237;
	public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132017238;
	public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132017239;
	public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132017240;
	/**
	 * The Base_ThemeOverlay_ entries are listed before the Base_Theme_ entries, but they hold
	 * 2132017289 to 2132017305, above the whole Base_Theme_ range of 2132017241 to 2132017285. The
	 * three numbers 2132017286 to 2132017288 between the two ranges have no field in this class.
	 */
	public static final int Base_ThemeOverlay_AppCompat = 2132017289;
	public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2132017290;
	public static final int Base_ThemeOverlay_AppCompat_Dark = 2132017291;
	public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132017292;
	public static final int Base_ThemeOverlay_AppCompat_Dialog = 2132017293;
	public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132017294;
	public static final int Base_ThemeOverlay_AppCompat_Light = 2132017295;
	public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132017296;
	public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132017297;
	public static final int Base_ThemeOverlay_Material3_Dialog = 2132017298;
	public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 2132017299;
	public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2132017300;
	public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2132017301;
	public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132017302;
	public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132017303;
	public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132017304;
	public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132017305;
	/**
	 * This is the lowest Base_Theme_ value, 2132017241. It follows
	 * Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 2132017240 by one, even though
	 * eighteen Base_ThemeOverlay_ declarations sit between them in the listing.
	 */
	public static final int Base_Theme_AppCompat = 2132017241;
	public static final int Base_Theme_AppCompat_CompactMenu = 2132017242;
	public static final int Base_Theme_AppCompat_Dialog = 2132017243;
	/**
	 * DialogWhenLarge is declared before Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth, but
	 * it holds 2132017247, one above their 2132017244 to 2132017246. The Light, Material3 and
	 * MaterialComponents groups below repeat this arrangement, so each number must be read from
	 * its own line.
	 */
	public static final int Base_Theme_AppCompat_DialogWhenLarge = 2132017247;
	/**
	 * The three Dialog_ variants hold 2132017244, 2132017245 and 2132017246 in the order they are
	 * listed. They follow Base_Theme_AppCompat_Dialog at 2132017243 and come before
	 * DialogWhenLarge, which is listed above them.
	 */
	public static final int Base_Theme_AppCompat_Dialog_Alert = 2132017244;
	public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2132017245;
	public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2132017246;
	public static final int Base_Theme_AppCompat_Light = 2132017248;
	public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2132017249;
	public static final int Base_Theme_AppCompat_Light_Dialog = 2132017250;
	/**
	 * This is the same arrangement within the Light group. The value 2132017254 comes after the
	 * three Light_Dialog_ values, 2132017251 to 2132017253, even though it is declared ahead of
	 * them.
	 */
	public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132017254;
	public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2132017251;
	public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132017252;
	public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132017253;
	/**
	 * The Base_Theme_Material3_ entries span 2132017255 to 2132017266, with Dark taking the lower
	 * half up to 2132017260 and Light starting at 2132017261.
	 */
	public static final int Base_Theme_Material3_Dark = 2132017255;
	public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2132017256;
	public static final int Base_Theme_Material3_Dark_Dialog = 2132017257;
	/**
	 * Holds 2132017259, one above Dark_Dialog_FixedSize at 2132017258, even though it is declared
	 * before it. Dark_SideSheetDialog then continues at 2132017260.
	 */
	public static final int Base_Theme_Material3_Dark_DialogWhenLarge = 2132017259;
	public static final int Base_Theme_Material3_Dark_Dialog_FixedSize = 2132017258;
	public static final int Base_Theme_Material3_Dark_SideSheetDialog = 2132017260;
	public static final int Base_Theme_Material3_Light = 2132017261;
	public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2132017262;
	public static final int Base_Theme_Material3_Light_Dialog = 2132017263;
	/**
	 * Holds 2132017265 and is listed before Light_Dialog_FixedSize at 2132017264. This mirrors the
	 * Dark pair above, with each Light value eight above its Dark counterpart.
	 */
	public static final int Base_Theme_Material3_Light_DialogWhenLarge = 2132017265;
	public static final int Base_Theme_Material3_Light_Dialog_FixedSize = 2132017264;
	public static final int Base_Theme_Material3_Light_SideSheetDialog = 2132017266;
	/**
	 * The Base_Theme_MaterialComponents_ entries take 2132017267 to 2132017285. They follow
	 * Base_Theme_Material3_Light_SideSheetDialog at 2132017266 without a skipped number.
	 */
	public static final int Base_Theme_MaterialComponents = 2132017267;
	public static final int Base_Theme_MaterialComponents_Bridge = 2132017268;
	public static final int Base_Theme_MaterialComponents_CompactMenu = 2132017269;
	public static final int Base_Theme_MaterialComponents_Dialog = 2132017270;
	/**
	 * Holds 2132017275, after the four Dialog_ variants at 2132017271 to 2132017274, although it
	 * is declared before all of them.
	 */
	public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2132017275;
	public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2132017271;
	public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2132017272;
	public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132017273;
	public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132017274;
	public static final int Base_Theme_MaterialComponents_Light = 2132017276;
	public static final int Base_Theme_MaterialComponents_Light_Bridge = 2132017277;
	public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132017278;
	public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132017279;
	public static final int Base_Theme_MaterialComponents_Light_Dialog = 2132017280;
	/**
	 * Holds 2132017285, the highest Base_Theme_ value, after the Light_Dialog_ variants at
	 * 2132017281 to 2132017284 that are listed below it.
	 */
	public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132017285;
	public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132017281;
	public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132017282;
	public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132017283;
	public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132017284;
	/**
	 * The Base_V14_ThemeOverlay_ entries, 2132017323 to 2132017328, are declared ahead of the
	 * Base_V14_Theme_ entries. They are numbered after them, because those Theme_ entries run from
	 * 2132017306 to 2132017322.
	 */
	public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132017323;
	public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132017324;
	public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132017325;
	public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132017326;
	public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132017327;
	public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132017328;
	/**
	 * Base_V14_Theme_Material3_Dark holds 2132017306, one above
	 * Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog at 2132017305, the last
	 * non-versioned Base_ThemeOverlay_ value.
	 */
	public static final int Base_V14_Theme_Material3_Dark = 2132017306;
	public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132017307;
	public static final int Base_V14_Theme_Material3_Dark_Dialog = 2132017308;
	public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132017309;
	public static final int Base_V14_Theme_Material3_Light = 2132017310;
	public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132017311;
	public static final int Base_V14_Theme_Material3_Light_Dialog = 2132017312;
	public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132017313;
	public static final int Base_V14_Theme_MaterialComponents = 2132017314;
	public static final int Base_V14_Theme_MaterialComponents_Bridge = 2132017315;
	public static final int Base_V14_Theme_MaterialComponents_Dialog = 2132017316;
	public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132017317;
	public static final int Base_V14_Theme_MaterialComponents_Light = 2132017318;
	public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132017319;
	public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132017320;
	public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132017321;
	public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132017322;
	/**
	 * Holds 2132017329, directly after the last Base_V14_ThemeOverlay_ value of 2132017328. The
	 * V14 entries as a whole therefore cover 2132017306 to 2132017329 without a skipped number.
	 */
	public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132017329;
	/**
	 * V21 follows V14 in both listing and value. Here too the ThemeOverlay_ entries, 2132017338 to
	 * 2132017341, are listed first but are numbered after the Theme_ entries at 2132017330 to
	 * 2132017337.
	 */
	public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132017338;
	public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132017339;
	public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132017340;
	public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132017341;
	/**
	 * Holds 2132017330, one above Base_V14_Widget_MaterialComponents_AutoCompleteTextView at
	 * 2132017329, so the V21 block continues the numbering from the V14 block.
	 */
	public static final int Base_V21_Theme_AppCompat = 2132017330;
	public static final int Base_V21_Theme_AppCompat_Dialog = 2132017331;
	public static final int Base_V21_Theme_AppCompat_Light = 2132017332;
	public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2132017333;
	public static final int Base_V21_Theme_MaterialComponents = 2132017334;
	public static final int Base_V21_Theme_MaterialComponents_Dialog = 2132017335;
	public static final int Base_V21_Theme_MaterialComponents_Light = 2132017336;
	public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132017337;
	/**
	 * The V22, V23, V24, V26 and V28 entries take 2132017342 to 2132017354, each one above the
	 * previous, in exactly the order they are listed.
	 */
	public static final int Base_V22_Theme_AppCompat = 2132017342;
	public static final int Base_V22_Theme_AppCompat_Light = 2132017343;
	public static final int Base_V23_Theme_AppCompat = 2132017344;
	public static final int Base_V23_Theme_AppCompat_Light = 2132017345;
	public static final int Base_V24_Theme_Material3_Dark = 2132017346;
	public static final int Base_V24_Theme_Material3_Dark_Dialog = 2132017347;
	public static final int Base_V24_Theme_Material3_Light = 2132017348;
	public static final int Base_V24_Theme_Material3_Light_Dialog = 2132017349;
	public static final int Base_V26_Theme_AppCompat = 2132017350;
	public static final int Base_V26_Theme_AppCompat_Light = 2132017351;
	public static final int Base_V26_Widget_AppCompat_Toolbar = 2132017352;
	public static final int Base_V28_Theme_AppCompat = 2132017353;
	public static final int Base_V28_Theme_AppCompat_Light = 2132017354;
	/**
	 * The V7 entries come after V28 in both listing and value, from 2132017355 to 2132017362, and
	 * V14 likewise precedes V21. The version part of these names is ordered as text, one character
	 * at a time, not as a number. Within V7, this ThemeOverlay entry is listed first but holds
	 * 2132017359, after the Theme_ entries at 2132017355 to 2132017358.
	 */
	public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132017359;
	public static final int Base_V7_Theme_AppCompat = 2132017355;
	public static final int Base_V7_Theme_AppCompat_Dialog = 2132017356;
	public static final int Base_V7_Theme_AppCompat_Light = 2132017357;
	public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2132017358;
	/**
	 * The V7 widget entries hold 2132017360, 2132017361 and 2132017362 in listing order, and
	 * Base_Widget_AppCompat_ActionBar continues at 2132017363.
	 */
	public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132017360;
	public static final int Base_V7_Widget_AppCompat_EditText = 2132017361;
	public static final int Base_V7_Widget_AppCompat_Toolbar = 2132017362;
	/**
	 * The Base_Widget_ entries begin at 2132017363, right after the last V7 value, and run up to
	 * 2132017455 on Base_Widget_MaterialComponents_TextView.
	 */
	public static final int Base_Widget_AppCompat_ActionBar = 2132017363;
	public static final int Base_Widget_AppCompat_ActionBar_Solid = 2132017364;
	public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2132017365;
	public static final int Base_Widget_AppCompat_ActionBar_TabText = 2132017366;
	public static final int Base_Widget_AppCompat_ActionBar_TabView = 2132017367;
	public static final int Base_Widget_AppCompat_ActionButton = 2132017368;
	public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2132017369;
	public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2132017370;
	public static final int Base_Widget_AppCompat_ActionMode = 2132017371;
	public static final int Base_Widget_AppCompat_ActivityChooserView = 2132017372;
	public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2132017373;
	public static final int Base_Widget_AppCompat_Button = 2132017374;
	/**
	 * ButtonBar is declared before the Button_ variants but holds 2132017380, after Button_Small
	 * at 2132017379. ButtonBar_AlertDialog then takes 2132017381.
	 */
	public static final int Base_Widget_AppCompat_ButtonBar = 2132017380;
	public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132017381;
	/**
	 * The Button_ variants hold 2132017375 to 2132017379 in listing order, directly after
	 * Base_Widget_AppCompat_Button at 2132017374. This is why the two ButtonBar lines above carry
	 * higher numbers.
	 */
	public static final int Base_Widget_AppCompat_Button_Borderless = 2132017375;
	public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2132017376;
	public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132017377;
	public static final int Base_Widget_AppCompat_Button_Colored = 2132017378;
	public static final int Base_Widget_AppCompat_Button_Small = 2132017379;
	/**
	 * The CompoundButton entries continue at 2132017382, directly after ButtonBar_AlertDialog at
	 * 2132017381, not after the Button_ line just above.
	 */
	public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132017382;
	public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132017383;
	public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2132017384;
	public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2132017385;
	public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132017386;
	public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2132017387;
	public static final int Base_Widget_AppCompat_EditText = 2132017388;
	public static final int Base_Widget_AppCompat_ImageButton = 2132017389;
	public static final int Base_Widget_AppCompat_Light_ActionBar = 2132017390;
	public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132017391;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132017392;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132017393;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132017394;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132017395;
	public static final int Base_Widget_AppCompat_Light_PopupMenu = 2132017396;
	public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132017397;
	public static final int Base_Widget_AppCompat_ListMenuView = 2132017398;
	public static final int Base_Widget_AppCompat_ListPopupWindow = 2132017399;
	public static final int Base_Widget_AppCompat_ListView = 2132017400;
	public static final int Base_Widget_AppCompat_ListView_DropDown = 2132017401;
	public static final int Base_Widget_AppCompat_ListView_Menu = 2132017402;
	public static final int Base_Widget_AppCompat_PopupMenu = 2132017403;
	public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2132017404;
	public static final int Base_Widget_AppCompat_PopupWindow = 2132017405;
	public static final int Base_Widget_AppCompat_ProgressBar = 2132017406;
	public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132017407;
	public static final int Base_Widget_AppCompat_RatingBar = 2132017408;
	public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2132017409;
	public static final int Base_Widget_AppCompat_RatingBar_Small = 2132017410;
	public static final int Base_Widget_AppCompat_SearchView = 2132017411;
	public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2132017412;
	public static final int Base_Widget_AppCompat_SeekBar = 2132017413;
	public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2132017414;
	public static final int Base_Widget_AppCompat_Spinner = 2132017415;
	public static final int Base_Widget_AppCompat_Spinner_Underlined = 2132017416;
	public static final int Base_Widget_AppCompat_TextView = 2132017417;
	public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2132017418;
	public static final int Base_Widget_AppCompat_Toolbar = 2132017419;
	public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132017420;
	/**
	 * Holds 2132017421, between Base_Widget_AppCompat_Toolbar_Button_Navigation at 2132017420 and
	 * Base_Widget_Material3_ActionBar_Solid at 2132017422.
	 */
	public static final int Base_Widget_Design_TabLayout = 2132017421;
	/**
	 * The Base_Widget_Material3_ entries run from 2132017422 to 2132017441, and the
	 * Base_Widget_MaterialComponents_ entries continue from 2132017442.
	 */
	public static final int Base_Widget_Material3_ActionBar_Solid = 2132017422;
	public static final int Base_Widget_Material3_ActionMode = 2132017423;
	public static final int Base_Widget_Material3_BottomNavigationView = 2132017424;
	public static final int Base_Widget_Material3_CardView = 2132017425;
	public static final int Base_Widget_Material3_Chip = 2132017426;
	public static final int Base_Widget_Material3_CollapsingToolbar = 2132017427;
	public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2132017428;
	public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2132017429;
	public static final int Base_Widget_Material3_CompoundButton_Switch = 2132017430;
	public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2132017431;
	public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132017432;
	public static final int Base_Widget_Material3_FloatingActionButton = 2132017433;
	public static final int Base_Widget_Material3_FloatingActionButton_Large = 2132017434;
	public static final int Base_Widget_Material3_FloatingActionButton_Small = 2132017435;
	public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2132017436;
	public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132017437;
	public static final int Base_Widget_Material3_Snackbar = 2132017438;
	public static final int Base_Widget_Material3_TabLayout = 2132017439;
	public static final int Base_Widget_Material3_TabLayout_OnSurface = 2132017440;
	public static final int Base_Widget_Material3_TabLayout_Secondary = 2132017441;
	public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132017442;
	public static final int Base_Widget_MaterialComponents_CheckedTextView = 2132017443;
	public static final int Base_Widget_MaterialComponents_Chip = 2132017444;
	public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132017445;
	public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132017446;
	public static final int Base_Widget_MaterialComponents_PopupMenu = 2132017447;
	public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132017448;
	public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132017449;
	public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132017450;
	public static final int Base_Widget_MaterialComponents_Slider = 2132017451;
	public static final int Base_Widget_MaterialComponents_Snackbar = 2132017452;
	public static final int Base_Widget_MaterialComponents_TextInputEditText = 2132017453;
	public static final int Base_Widget_MaterialComponents_TextInputLayout = 2132017454;
	public static final int Base_Widget_MaterialComponents_TextView = 2132017455;
	/**
	 * BlueButton holds 2132017460. No field in this class holds 2132017456 to 2132017459, the
	 * numbers between it and Base_Widget_MaterialComponents_TextView at 2132017455.
	 */
	public static final int BlueButton = 2132017460;
	/**
	 * This is a blank final that the static block assigns 2132017461, one above BlueButton and one
	 * below Body1_1 at 2132017462. Unlike its neighbours, its value is not copied into reading
	 * classes at compile time, so a change to its assignment reaches them without recompiling
	 * them.
	 */
	public static final int Body1;
	/**
	 * The Body1_ variants run from 2132017462 to 2132017474 in listing order. The numbered ones
	 * come first, so Body1_5 at 2132017466 is followed by Body1_RBBold_Gray500 at 2132017467.
	 */
	public static final int Body1_1 = 2132017462;
	public static final int Body1_2 = 2132017463;
	public static final int Body1_3 = 2132017464;
	public static final int Body1_4 = 2132017465;
	public static final int Body1_5 = 2132017466;
	public static final int Body1_RBBold_Gray500 = 2132017467;
	public static final int Body1_RBBold_Gray800 = 2132017468;
	public static final int Body1_RBMedium_Gray600 = 2132017469;
	public static final int Body1_RBMedium_Gray800 = 2132017470;
	public static final int Body1_RBMedium_Gray900 = 2132017471;
	public static final int Body1_RBRegular_BlueA700 = 2132017472;
	public static final int Body1_RBRegular_Gray800 = 2132017473;
	public static final int Body1_RBRegular_Gray900 = 2132017474;
	/**
	 * Body2 holds 2132017475, directly after Body1_RBRegular_Gray900 at 2132017474.
	 */
	public static final int Body2 = 2132017475;
	public static final int Body2_1 = 2132017476;
	/**
	 * Body2_1_Club, at 2132017477, is listed and numbered before Body2_1_bold, at 2132017478. The
	 * entry with uppercase C comes ahead of the entry with lowercase b in both orders.
	 */
	public static final int Body2_1_Club = 2132017477;
	public static final int Body2_1_bold = 2132017478;
	public static final int Body2_1_light_gray600 = 2132017479;
	public static final int Body2_1_light_gray800 = 2132017480;
	public static final int Body2_1_pincode_error = 2132017481;
	/**
	 * This is a blank final set to 2132017482 in the static block, between Body2_1_pincode_error
	 * at 2132017481 and Body2_3 at 2132017483. Because it is final, no code outside that block can
	 * assign it, and a second assignment inside the block fails to compile.
	 */
	public static final int Body2_2;
	public static final int Body2_3 = 2132017483;
	/**
	 * This is a blank final set to 2132017484 in the static block, between Body2_3 at 2132017483
	 * and Body2_RBBold_Gray700 at 2132017485. Reading it from another class compiles to a field
	 * read, not to an inlined number.
	 */
	public static final int Body2_4;
	public static final int Body2_RBBold_Gray700 = 2132017485;
	public static final int Body2_RBMedium_ALLCAPS_Gray900 = 2132017486;
	public static final int Body2_RBRegular_Gray600 = 2132017487;
	/**
	 * Body3 holds 2132017488, directly after Body2_RBRegular_Gray600 at 2132017487.
	 */
	public static final int Body3 = 2132017488;
	public static final int Body3_2 = 2132017489;
	public static final int Body3_2_Medium_Gray700 = 2132017490;
	public static final int Body3_2_RBRegular_Gray700 = 2132017491;
	/**
	 * Both Body3_3 and Body3_4 are blank finals. The static block gives them 2132017492 and
	 * 2132017493, which fill the numbers between Body3_2_RBRegular_Gray700 at 2132017491 and
	 * Body3_5 at 2132017494.
	 */
	public static final int Body3_3;
	/**
	 * Since it is not a constant expression, this field cannot be combined with other ids in a
	 * constant-valued final field elsewhere and still be a compile-time constant there. Any
	 * expression that uses it is evaluated at run time.
	 */
	public static final int Body3_4;
	public static final int Body3_5 = 2132017494;
	public static final int Body3_6 = 2132017495;
	public static final int Body3_7 = 2132017496;
	public static final int Body3_8 = 2132017497;
	/**
	 * Body3_Category and Body3_Category_Selected hold 2132017498 and 2132017499, between Body3_8
	 * at 2132017497 and Body3_RBBold_Gray500 at 2132017500.
	 */
	public static final int Body3_Category = 2132017498;
	public static final int Body3_Category_Selected = 2132017499;
	public static final int Body3_RBBold_Gray500 = 2132017500;
	public static final int Body3_RBBold_Gray800 = 2132017501;
	public static final int Body3_RBBold_Gray900 = 2132017502;
	public static final int Body3_RBLight_Red600 = 2132017503;
	public static final int Body3_RBMedium_Gray500 = 2132017504;
	public static final int Body3_RBMedium_Gray700 = 2132017505;
	public static final int Body3_RBMedium_Gray900 = 2132017506;
	public static final int Body3_RBRegular_Gray500 = 2132017507;
	public static final int Body3_RBRegular_Gray600 = 2132017508;
	public static final int Body3_RBRegular_Gray800 = 2132017509;
	/**
	 * BodyStyle_RM holds 2132017510, directly after Body3_RBRegular_Gray800 at 2132017509, so all
	 * the Body entries together cover 2132017461 to 2132017510 without a skipped number.
	 */
	public static final int BodyStyle_RM = 2132017510;
	public static final int Bodymemories = 2132017511;
	public static final int BottomNavTextActive = 2132017512;
	public static final int BottomNavTextInactive = 2132017513;
	/**
	 * This is a blank final that the static block assigns 2132017515. No field holds 2132017514,
	 * between BottomNavTextInactive at 2132017513 and this value, and CPB continues at 2132017516.
	 * Being non-constant, it cannot label a switch case.
	 */
	public static final int BottomSheetDialogTheme;
	/**
	 * CPB holds 2132017516 and is listed before CalendarDatePickerDialog at 2132017517. The
	 * all-uppercase name comes ahead of the mixed-case one in both listing and value.
	 */
	public static final int CPB = 2132017516;
	public static final int CalendarDatePickerDialog = 2132017517;
	public static final int CalendarDatePickerStyle = 2132017518;
	public static final int CancelDialogeTheme = 2132017519;
	/**
	 * The Caption entries run from 2132017520 to 2132017537, directly after CancelDialogeTheme at
	 * 2132017519, each one above the one listed before it.
	 */
	public static final int Caption1_1 = 2132017520;
	public static final int Caption1_2 = 2132017521;
	public static final int Caption1_3 = 2132017522;
	public static final int Caption1_4 = 2132017523;
	public static final int Caption1_5 = 2132017524;
	public static final int Caption1_RBMedium_Gray600 = 2132017525;
	public static final int Caption1_RBMedium_Gray800 = 2132017526;
	public static final int Caption1_RBMedium_Gray900 = 2132017527;
	public static final int Caption1_RBRegular_Gray600 = 2132017528;
	public static final int Caption1_RBRegular_Gray700 = 2132017529;
	public static final int Caption1_RBRegular_Gray800 = 2132017530;
	public static final int Caption2 = 2132017531;
	public static final int Caption2_1 = 2132017532;
	public static final int Caption2_gray600 = 2132017533;
	public static final int Caption3 = 2132017534;
	public static final int Caption4 = 2132017535;
	public static final int Caption6 = 2132017536;
	public static final int Caption7 = 2132017537;
	/**
	 * The CardView entries hold 2132017538 to 2132017540, and CircularProgressBar follows at
	 * 2132017541.
	 */
	public static final int CardView = 2132017538;
	public static final int CardView_Dark = 2132017539;
	public static final int CardView_Light = 2132017540;
	public static final int CircularProgressBar = 2132017541;
	public static final int CouponButtonText = 2132017542;
	public static final int CouponButtonTextNew = 2132017543;
	public static final int CouponHyperLink = 2132017544;
	public static final int CouponOffer = 2132017545;
	public static final int CouponText = 2132017546;
	/**
	 * Coupon_sheet_popup holds 2132017547, one above CouponText at 2132017546, and is listed after
	 * it.
	 */
	public static final int Coupon_sheet_popup = 2132017547;
	/**
	 * The CustomActionBar and Custom entries take 2132017548 to 2132017559 in listing order, and
	 * Default_Height_Center continues at 2132017560.
	 */
	public static final int CustomActionBarTheme = 2132017548;
	public static final int CustomActionBarThemeSearch = 2132017549;
	public static final int CustomActionBarThemeWithoutTranslucent = 2132017550;
	public static final int CustomActionBarWithStatusBarTheme = 2132017551;
	public static final int CustomActionBarWithStatusBarThemeLanding = 2132017552;
	public static final int CustomBottomSheetStyle = 2132017553;
	public static final int CustomProgressBar = 2132017554;
	public static final int CustomRatingBar = 2132017555;
	public static final int CustomRatingBarSmallListing = 2132017556;
	public static final int CustomTabLayoutCombo = 2132017557;
	public static final int CustomTabTextCombo = 2132017558;
	public static final int CustomTextAppearance = 2132017559;
	public static final int Default_Height_Center = 2132017560;
	public static final int Default_Height_width_gravity = 2132017561;
	/**
	 * The dialog animation entries take 2132017562 to 2132017564.
	 */
	public static final int DialogAnimationFade = 2132017562;
	public static final int DialogAnimationSlide = 2132017563;
	public static final int DialogNoAnimation = 2132017564;
	/**
	 * This is a blank final that the static block assigns 2132017566. No field holds 2132017565,
	 * between DialogNoAnimation at 2132017564 and this value, and Display1_2 continues at
	 * 2132017567.
	 */
	public static final int Dialog_Theme_Transparent;
	/**
	 * The Display1 entries hold 2132017567 to 2132017570.
	 */
	public static final int Display1_2 = 2132017567;
	public static final int Display1_RBMedium_Gray900 = 2132017568;
	public static final int Display1_RBRegular_BlueA700 = 2132017569;
	public static final int Display1_RBRegular_Gray900 = 2132017570;
	/**
	 * ExoMediaButton holds 2132017573. No field holds 2132017571 or 2132017572, between it and
	 * Display1_RBRegular_Gray900 at 2132017570.
	 */
	public static final int ExoMediaButton = 2132017573;
	public static final int ExoMediaButton_FastForward = 2132017574;
	/**
	 * The value jumps from 2132017574 on FastForward to 2132017576 here, and no field in this
	 * class holds 2132017575.
	 */
	public static final int ExoMediaButton_Next = 2132017576;
	public static final int ExoMediaButton_Pause = 2132017577;
	public static final int ExoMediaButton_Play = 2132017578;
	public static final int ExoMediaButton_Previous = 2132017579;
	public static final int ExoMediaButton_Rewind = 2132017580;
	public static final int ExoMediaButton_VR = 2132017581;
	/**
	 * The ExoStyledControls entries take 2132017582 to 2132017605, twenty-four consecutive numbers
	 * for the twenty-four declarations in this group, in listing order.
	 */
	public static final int ExoStyledControls = 2132017582;
	public static final int ExoStyledControls_Button = 2132017583;
	public static final int ExoStyledControls_Button_Bottom = 2132017584;
	public static final int ExoStyledControls_Button_Bottom_AudioTrack = 2132017585;
	public static final int ExoStyledControls_Button_Bottom_CC = 2132017586;
	public static final int ExoStyledControls_Button_Bottom_FullScreen = 2132017587;
	public static final int ExoStyledControls_Button_Bottom_OverflowHide = 2132017588;
	public static final int ExoStyledControls_Button_Bottom_OverflowShow = 2132017589;
	public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 2132017590;
	public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 2132017591;
	public static final int ExoStyledControls_Button_Bottom_Settings = 2132017592;
	public static final int ExoStyledControls_Button_Bottom_Shuffle = 2132017593;
	public static final int ExoStyledControls_Button_Bottom_VR = 2132017594;
	public static final int ExoStyledControls_Button_Center = 2132017595;
	public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 2132017596;
	public static final int ExoStyledControls_Button_Center_Next = 2132017597;
	public static final int ExoStyledControls_Button_Center_PlayPause = 2132017598;
	public static final int ExoStyledControls_Button_Center_Previous = 2132017599;
	public static final int ExoStyledControls_Button_Center_RewWithAmount = 2132017600;
	public static final int ExoStyledControls_TimeBar = 2132017601;
	public static final int ExoStyledControls_TimeText = 2132017602;
	public static final int ExoStyledControls_TimeText_Duration = 2132017603;
	public static final int ExoStyledControls_TimeText_Position = 2132017604;
	public static final int ExoStyledControls_TimeText_Separator = 2132017605;
	public static final int ExploreNowTheme = 2132017606;
	public static final int EltaliaResponseCDivider = 2132017607;
	/**
	 * This is a blank final assigned 2132017610 in the static block. No field holds 2132017608 or
	 * 2132017609, and GPlusProgressBar follows at 2132017611. Reading it from another class
	 * triggers StyleRes initialization if that has not yet happened.
	 */
	public static final int FullScreenDialogStyle;
	public static final int GPlusProgressBar = 2132017611;
	public static final int GreyButton = 2132017612;
	/**
	 * The Heading entries hold 2132017613 to 2132017616, and
	 * HomeCustomActionBarThemeWithoutTranslucent continues at 2132017617.
	 */
	public static final int Heading1_1 = 2132017613;
	public static final int Heading1_RBRegular_Gray600 = 2132017614;
	public static final int Heading1_RBRegular_Gray800 = 2132017615;
	public static final int Heading2 = 2132017616;
	public static final int HomeCustomActionBarThemeWithoutTranslucent = 2132017617;
	public static final int HorizontalDivider = 2132017618;
	/**
	 * MD_ActionButton holds 2132017620. No field holds 2132017619, the number between it and
	 * HorizontalDivider at 2132017618.
	 */
	public static final int MD_ActionButton = 2132017620;
	/**
	 * MD_ActionButtonStacked is declared before MD_ActionButton_Text but holds 2132017622, one
	 * above that entry's 2132017621.
	 */
	public static final int MD_ActionButtonStacked = 2132017622;
	public static final int MD_ActionButton_Text = 2132017621;
	public static final int MD_Dark = 2132017623;
	public static final int MD_Light = 2132017624;
	public static final int MD_WindowAnimation = 2132017625;
	/**
	 * The MaterialAlertDialog_ entries take 2132017626 to 2132017645. The Material3 ones end at
	 * 2132017635, and the MaterialComponents ones start at 2132017636.
	 */
	public static final int MaterialAlertDialog_Material3 = 2132017626;
	public static final int MaterialAlertDialog_Material3_Animation = 2132017627;
	public static final int MaterialAlertDialog_Material3_Body_Text = 2132017628;
	public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132017629;
	public static final int MaterialAlertDialog_Material3_Title_Icon = 2132017630;
	public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132017631;
	public static final int MaterialAlertDialog_Material3_Title_Panel = 2132017632;
	public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132017633;
	public static final int MaterialAlertDialog_Material3_Title_Text = 2132017634;
	public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132017635;
	public static final int MaterialAlertDialog_MaterialComponents = 2132017636;
	public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2132017637;
	public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132017638;
	public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132017639;
	public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132017640;
	public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132017641;
	public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132017642;
	public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132017643;
	public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2132017644;
	public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132017645;
	/**
	 * MessengerButton holds 2132017646. The MessengerButtonText entries listed next hold
	 * 2132017653 to 2132017659, above the MessengerButton_ entries at 2132017647 to 2132017652,
	 * which are declared after them.
	 */
	public static final int MessengerButton = 2132017646;
	public static final int MessengerButtonText = 2132017653;
	public static final int MessengerButtonText_Blue = 2132017654;
	public static final int MessengerButtonText_Blue_Large = 2132017655;
	public static final int MessengerButtonText_Blue_Small = 2132017656;
	public static final int MessengerButtonText_White = 2132017657;
	public static final int MessengerButtonText_White_Large = 2132017658;
	public static final int MessengerButtonText_White_Small = 2132017659;
	/**
	 * MessengerButton_Blue holds 2132017647, one above MessengerButton, although seven
	 * MessengerButtonText declarations separate them in the listing.
	 */
	public static final int MessengerButton_Blue = 2132017647;
	public static final int MessengerButton_Blue_Large = 2132017648;
	public static final int MessengerButton_Blue_Small = 2132017649;
	public static final int MessengerButton_White = 2132017650;
	public static final int MessengerButton_White_Large = 2132017651;
	public static final int MessengerButton_White_Small = 2132017652;
	/**
	 * MoEDebuggerButtonStyle holds 2132017663. No field holds 2132017660 to 2132017662, between it
	 * and MessengerButtonText_White_Small at 2132017659.
	 */
	public static final int MoEDebuggerButtonStyle = 2132017663;
	public static final int MoEDebuggerItemTextStyle = 2132017664;
	public static final int MoEDebuggerLabelTextStyle = 2132017665;
	public static final int MoEDebuggerSectionHeadingTextStyle = 2132017666;
	public static final int MoEPushPermissionTheme = 2132017667;
	public static final int MoERichNotificationBannerTextMessageStyle = 2132017668;
	public static final int MoERichNotificationBannerTextTitleStyle = 2132017669;
	public static final int MoERichPushActionButtonStyle = 2132017670;
	public static final int MoERichPushBigTextStyle = 2132017671;
	/**
	 * The entries from here down to MoERichPushNotificationTitleStyle hold 2132017687 to
	 * 2132017695. They are declared before the MoERichPushNotification_ entries but numbered after
	 * them, because those run from 2132017672 to 2132017686.
	 */
	public static final int MoERichPushNotificationCarouselController = 2132017687;
	public static final int MoERichPushNotificationChronometerDecoratedStyle = 2132017688;
	public static final int MoERichPushNotificationChronometerStyle = 2132017689;
	public static final int MoERichPushNotificationDecoratedStyleCollapsedLayout = 2132017690;
	public static final int MoERichPushNotificationDecoratedStyleExpandedLayout = 2132017691;
	public static final int MoERichPushNotificationDecoratedStyleSmallCollapsedLayout = 2132017692;
	public static final int MoERichPushNotificationMessageStyle = 2132017693;
	public static final int MoERichPushNotificationSummaryStyle = 2132017694;
	public static final int MoERichPushNotificationTitleStyle = 2132017695;
	/**
	 * This entry holds 2132017672, one above MoERichPushBigTextStyle at 2132017671 on the line
	 * before the group that is listed above it.
	 */
	public static final int MoERichPushNotification_ActionButtonStyle_Big = 2132017672;
	public static final int MoERichPushNotification_ActionButtonStyle_DecoratedView = 2132017673;
	public static final int MoERichPushNotification_ActionButtonStyle_DecoratedView_Dismiss = 2132017674;
	public static final int MoERichPushNotification_DecoratedStyle_ActionButton = 2132017675;
	public static final int MoERichPushNotification_DecoratedStyle_ActionButton_Dismiss = 2132017676;
	public static final int MoERichPushNotification_DecoratedStyle_Expanded_TextAppearance_Message = 2132017677;
	public static final int MoERichPushNotification_DecoratedStyle_Expanded_TextAppearance_Title = 2132017678;
	public static final int MoERichPushNotification_DecoratedStyle_TextAppearance_Message = 2132017679;
	public static final int MoERichPushNotification_DecoratedStyle_TextAppearance_Title = 2132017680;
	public static final int MoERichPushNotification_HeaderTextStyle_Big = 2132017681;
	public static final int MoERichPushNotification_MessageStyle_Big = 2132017682;
	public static final int MoERichPushNotification_TextAppearance_ActionButton_Base = 2132017683;
	public static final int MoERichPushNotification_TextAppearance_Message_Base = 2132017684;
	public static final int MoERichPushNotification_TextAppearance_Title_Base = 2132017685;
	public static final int MoERichPushNotification_TitleStyle_Big = 2132017686;
	/**
	 * MyActionBar holds 2132017696, directly after MoERichPushNotificationTitleStyle at
	 * 2132017695, not after the MoERichPushNotification_ line just above it.
	 */
	public static final int MyActionBar = 2132017696;
	public static final int MyCustomTabLayout = 2132017697;
	public static final int MyCustomTabLayout3 = 2132017698;
	public static final int MyCustomTabText = 2132017699;
	public static final int MyCustomTabTextAppearance = 2132017700;
	public static final int MyCustomTextAppearance = 2132017701;
	public static final int MyDialog = 2132017702;
	public static final int MyDrawerArrowToggle = 2132017703;
	public static final int NoAnimationDialog = 2132017704;
	/**
	 * This is a blank final assigned 2132017705 in the static block, one above NoAnimationDialog
	 * at 2132017704. No field holds 2132017706, and Platform_AppCompat follows at 2132017707.
	 */
	public static final int NoBackgroundDialogTheme;
	/**
	 * The Platform_ entries take 2132017707 to 2132017720 in listing order, and
	 * PlusJakartaSans_Bold continues at 2132017721.
	 */
	public static final int Platform_AppCompat = 2132017707;
	public static final int Platform_AppCompat_Light = 2132017708;
	public static final int Platform_MaterialComponents = 2132017709;
	public static final int Platform_MaterialComponents_Dialog = 2132017710;
	public static final int Platform_MaterialComponents_Light = 2132017711;
	public static final int Platform_MaterialComponents_Light_Dialog = 2132017712;
	public static final int Platform_ThemeOverlay_AppCompat = 2132017713;
	public static final int Platform_ThemeOverlay_AppCompat_Dark = 2132017714;
	public static final int Platform_ThemeOverlay_AppCompat_Light = 2132017715;
	public static final int Platform_V21_AppCompat = 2132017716;
	public static final int Platform_V21_AppCompat_Light = 2132017717;
	public static final int Platform_V25_AppCompat = 2132017718;
	public static final int Platform_V25_AppCompat_Light = 2132017719;
	public static final int Platform_Widget_AppCompat_Spinner = 2132017720;
	public static final int PlusJakartaSans_Bold = 2132017721;
	public static final int PlusJakartaSans_Medium = 2132017722;
	public static final int PlusJakartaSans_Regular = 2132017723;
	public static final int PlusJakartaSans_SemiBold = 2132017724;
	public static final int ProgressBarTheme = 2132017725;
	public static final int ProgressBarWhiteTheme = 2132017726;
	public static final int ProgressDialog = 2132017727;
	public static final int RefreshBorderLessButton = 2132017728;
	public static final int RelativeLayout = 2132017729;
	public static final int RelativeLayout_GrayBG = 2132017730;
	public static final int RelativeLayout_WhiteBG = 2132017731;
	/**
	 * The RobotoTextView entries hold 2132017732 to 2132017736.
	 */
	public static final int RobotoTextView_Bold = 2132017732;
	public static final int RobotoTextView_Italic = 2132017733;
	public static final int RobotoTextView_Light = 2132017734;
	public static final int RobotoTextView_Medium = 2132017735;
	public static final int RobotoTextView_Regular = 2132017736;
	public static final int RoundedCornersDialog = 2132017737;
	/**
	 * The RtlOverlay entries hold 2132017738 to 2132017752, but not in listing order; see
	 * SearchView_MagIcon below.
	 */
	public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132017738;
	public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132017739;
	public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132017740;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132017741;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132017742;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132017743;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132017744;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132017745;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132017746;
	/**
	 * SearchView_MagIcon is declared before the Search_DropDown entries but holds 2132017752,
	 * above their 2132017747 to 2132017751.
	 */
	public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132017752;
	/**
	 * Search_DropDown holds 2132017747, directly after PopupMenuItem_Title at 2132017746, two
	 * lines up.
	 */
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132017747;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132017748;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132017749;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132017750;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132017751;
	/**
	 * The RtlUnderlay entries take 2132017753 and 2132017754, continuing from the highest
	 * RtlOverlay value of 2132017752.
	 */
	public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132017753;
	public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132017754;
	public static final int ScrollableDialogAnimations = 2132017755;
	public static final int ScrollableDialogStyle = 2132017756;
	/**
	 * The ShapeAppearanceOverlay_ entries are listed first but hold 2132017800 to 2132017818. This
	 * is above the ShapeAppearance_ entries further down, which run from 2132017757 to 2132017799.
	 */
	public static final int ShapeAppearanceOverlay_Material3_Button = 2132017800;
	public static final int ShapeAppearanceOverlay_Material3_Chip = 2132017801;
	public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132017802;
	public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 2132017803;
	public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 2132017804;
	public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 2132017805;
	public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132017806;
	public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132017807;
	public static final int ShapeAppearanceOverlay_Material3_SearchBar = 2132017808;
	public static final int ShapeAppearanceOverlay_Material3_SearchView = 2132017809;
	public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132017810;
	public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132017811;
	public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132017812;
	public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132017813;
	public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132017814;
	public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132017815;
	public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132017816;
	public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132017817;
	public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132017818;
	/**
	 * ShapeAppearance_M3_Comp_Badge_Large_Shape holds 2132017757, directly after
	 * ScrollableDialogStyle at 2132017756, so the shape entries start numbering from here despite
	 * their listing order.
	 */
	public static final int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2132017757;
	public static final int ShapeAppearance_M3_Comp_Badge_Shape = 2132017758;
	public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132017759;
	public static final int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 2132017760;
	public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132017761;
	public static final int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 2132017762;
	public static final int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 2132017763;
	public static final int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2132017764;
	public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132017765;
	public static final int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 2132017766;
	public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132017767;
	public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132017768;
	public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132017769;
	public static final int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2132017770;
	public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132017771;
	public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132017772;
	public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132017773;
	public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132017774;
	public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132017775;
	public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132017776;
	public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132017777;
	public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132017778;
	public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132017779;
	public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132017780;
	public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132017781;
	public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 2132017782;
	public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 2132017783;
	public static final int ShapeAppearance_Material3_Corner_Full = 2132017784;
	public static final int ShapeAppearance_Material3_Corner_Large = 2132017785;
	public static final int ShapeAppearance_Material3_Corner_Medium = 2132017786;
	public static final int ShapeAppearance_Material3_Corner_None = 2132017787;
	public static final int ShapeAppearance_Material3_Corner_Small = 2132017788;
	public static final int ShapeAppearance_Material3_LargeComponent = 2132017789;
	public static final int ShapeAppearance_Material3_MediumComponent = 2132017790;
	public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132017791;
	public static final int ShapeAppearance_Material3_SmallComponent = 2132017792;
	public static final int ShapeAppearance_Material3_Tooltip = 2132017793;
	/**
	 * The ShapeAppearance_MaterialComponents_ entries hold 2132017794 to 2132017799. The
	 * ShapeAppearanceOverlay_ numbering resumes at 2132017800, on the first line of the Overlay
	 * group above.
	 */
	public static final int ShapeAppearance_MaterialComponents = 2132017794;
	public static final int ShapeAppearance_MaterialComponents_Badge = 2132017795;
	public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132017796;
	public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132017797;
	public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132017798;
	public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132017799;
	/**
	 * SlideUpAnimation holds 2132017819, one above the last ShapeAppearanceOverlay_ value of
	 * 2132017818.
	 */
	public static final int SlideUpAnimation = 2132017819;
	public static final int SpinnerDatePickerDialog = 2132017820;
	/**
	 * SpinnerDatePickerStyle holds 2132017822. No field holds 2132017821, between it and
	 * SpinnerDatePickerDialog at 2132017820.
	 */
	public static final int SpinnerDatePickerStyle = 2132017822;
	/**
	 * SplitTime holds 2132017826. No field holds 2132017823 to 2132017825, and SplitTitle follows
	 * at 2132017827.
	 */
	public static final int SplitTime = 2132017826;
	public static final int SplitTitle = 2132017827;
	public static final int TabTextView = 2132017828;
	/**
	 * The TextAppearance_ entries begin at 2132017829, one above TabTextView at 2132017828, and
	 * end at 2132017955 on TextAppearance_Widget_AppCompat_Toolbar_Title.
	 */
	public static final int TextAppearance_AppCompat = 2132017829;
	public static final int TextAppearance_AppCompat_Body1 = 2132017830;
	public static final int TextAppearance_AppCompat_Body2 = 2132017831;
	public static final int TextAppearance_AppCompat_Button = 2132017832;
	public static final int TextAppearance_AppCompat_Caption = 2132017833;
	public static final int TextAppearance_AppCompat_Display1 = 2132017834;
	public static final int TextAppearance_AppCompat_Display2 = 2132017835;
	public static final int TextAppearance_AppCompat_Display3 = 2132017836;
	public static final int TextAppearance_AppCompat_Display4 = 2132017837;
	public static final int TextAppearance_AppCompat_Headline = 2132017838;
	public static final int TextAppearance_AppCompat_Inverse = 2132017839;
	public static final int TextAppearance_AppCompat_Large = 2132017840;
	public static final int TextAppearance_AppCompat_Large_Inverse = 2132017841;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132017842;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2132017843;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132017844;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132017845;
	public static final int TextAppearance_AppCompat_Medium = 2132017846;
	public static final int TextAppearance_AppCompat_Medium_Inverse = 2132017847;
	public static final int TextAppearance_AppCompat_Menu = 2132017848;
	public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2132017849;
	public static final int TextAppearance_AppCompat_SearchResult_Title = 2132017850;
	public static final int TextAppearance_AppCompat_Small = 2132017851;
	public static final int TextAppearance_AppCompat_Small_Inverse = 2132017852;
	public static final int TextAppearance_AppCompat_Subhead = 2132017853;
	public static final int TextAppearance_AppCompat_Subhead_Inverse = 2132017854;
	public static final int TextAppearance_AppCompat_Title = 2132017855;
	public static final int TextAppearance_AppCompat_Title_Inverse = 2132017856;
	public static final int TextAppearance_AppCompat_Tooltip = 2132017857;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132017858;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132017859;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132017860;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132017861;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132017862;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132017863;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132017864;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132017865;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132017866;
	public static final int TextAppearance_AppCompat_Widget_Button = 2132017867;
	public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132017868;
	public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2132017869;
	public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2132017870;
	public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2132017871;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132017872;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132017873;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132017874;
	public static final int TextAppearance_AppCompat_Widget_Switch = 2132017875;
	public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132017876;
	/**
	 * The TextAppearance_Compat_Notification entries take 2132017877 to 2132017886, directly after
	 * TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 2132017876.
	 */
	public static final int TextAppearance_Compat_Notification = 2132017877;
	public static final int TextAppearance_Compat_Notification_Info = 2132017878;
	public static final int TextAppearance_Compat_Notification_Info_Media = 2132017879;
	public static final int TextAppearance_Compat_Notification_Line2 = 2132017880;
	public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017881;
	public static final int TextAppearance_Compat_Notification_Media = 2132017882;
	public static final int TextAppearance_Compat_Notification_Time = 2132017883;
	public static final int TextAppearance_Compat_Notification_Time_Media = 2132017884;
	public static final int TextAppearance_Compat_Notification_Title = 2132017885;
	public static final int TextAppearance_Compat_Notification_Title_Media = 2132017886;
	public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2132017887;
	public static final int TextAppearance_Design_Counter = 2132017888;
	public static final int TextAppearance_Design_Counter_Overflow = 2132017889;
	public static final int TextAppearance_Design_Error = 2132017890;
	public static final int TextAppearance_Design_HelperText = 2132017891;
	public static final int TextAppearance_Design_Hint = 2132017892;
	public static final int TextAppearance_Design_Placeholder = 2132017893;
	public static final int TextAppearance_Design_Prefix = 2132017894;
	public static final int TextAppearance_Design_Snackbar_Message = 2132017895;
	public static final int TextAppearance_Design_Suffix = 2132017896;
	public static final int TextAppearance_Design_Tab = 2132017897;
	/**
	 * The TextAppearance_M3_Sys_Typescale_ entries take 2132017898 to 2132017912. The
	 * TextAppearance_Material3_ entries follow from 2132017913.
	 */
	public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132017898;
	public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132017899;
	public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 2132017900;
	public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132017901;
	public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132017902;
	public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132017903;
	public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132017904;
	public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132017905;
	public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132017906;
	public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132017907;
	public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132017908;
	public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132017909;
	public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132017910;
	public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132017911;
	public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132017912;
	public static final int TextAppearance_Material3_ActionBar_Subtitle = 2132017913;
	public static final int TextAppearance_Material3_ActionBar_Title = 2132017914;
	public static final int TextAppearance_Material3_BodyLarge = 2132017915;
	public static final int TextAppearance_Material3_BodyMedium = 2132017916;
	public static final int TextAppearance_Material3_BodySmall = 2132017917;
	public static final int TextAppearance_Material3_DisplayLarge = 2132017918;
	public static final int TextAppearance_Material3_DisplayMedium = 2132017919;
	public static final int TextAppearance_Material3_DisplaySmall = 2132017920;
	public static final int TextAppearance_Material3_HeadlineLarge = 2132017921;
	public static final int TextAppearance_Material3_HeadlineMedium = 2132017922;
	public static final int TextAppearance_Material3_HeadlineSmall = 2132017923;
	public static final int TextAppearance_Material3_LabelLarge = 2132017924;
	public static final int TextAppearance_Material3_LabelMedium = 2132017925;
	public static final int TextAppearance_Material3_LabelSmall = 2132017926;
	public static final int TextAppearance_Material3_MaterialTimePicker_Title = 2132017927;
	public static final int TextAppearance_Material3_SearchBar = 2132017928;
	public static final int TextAppearance_Material3_SearchView = 2132017929;
	public static final int TextAppearance_Material3_SearchView_Prefix = 2132017930;
	public static final int TextAppearance_Material3_TitleLarge = 2132017931;
	public static final int TextAppearance_Material3_TitleMedium = 2132017932;
	public static final int TextAppearance_Material3_TitleSmall = 2132017933;
	public static final int TextAppearance_MaterialCalendarWidget_Date = 2132017934;
	public static final int TextAppearance_MaterialCalendarWidget_WeekDay = 2132017935;
	public static final int TextAppearance_MaterialComponents_Badge = 2132017936;
	public static final int TextAppearance_MaterialComponents_Body1 = 2132017937;
	public static final int TextAppearance_MaterialComponents_Body2 = 2132017938;
	public static final int TextAppearance_MaterialComponents_Button = 2132017939;
	public static final int TextAppearance_MaterialComponents_Caption = 2132017940;
	public static final int TextAppearance_MaterialComponents_Chip = 2132017941;
	public static final int TextAppearance_MaterialComponents_Headline1 = 2132017942;
	public static final int TextAppearance_MaterialComponents_Headline2 = 2132017943;
	public static final int TextAppearance_MaterialComponents_Headline3 = 2132017944;
	public static final int TextAppearance_MaterialComponents_Headline4 = 2132017945;
	public static final int TextAppearance_MaterialComponents_Headline5 = 2132017946;
	public static final int TextAppearance_MaterialComponents_Headline6 = 2132017947;
	public static final int TextAppearance_MaterialComponents_Overline = 2132017948;
	public static final int TextAppearance_MaterialComponents_Subtitle1 = 2132017949;
	public static final int TextAppearance_MaterialComponents_Subtitle2 = 2132017950;
	public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2132017951;
	public static final int TextAppearance_MaterialComponents_Tooltip = 2132017952;
	public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132017953;
	public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132017954;
	public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132017955;
	/**
	 * Theme holds 2132017956. No field holds 2132017957, and Theme_AppCompat continues at
	 * 2132017958. The ThemeOverlay_ entries listed in between carry much higher numbers, from
	 * 2132018081 to 2132018194.
	 */
	public static final int Theme = 2132017956;
	/**
	 * ThemeOverlay_AppCompat holds 2132018081. No field holds 2132018077 to 2132018080, the
	 * numbers between it and Theme_SmoothProgressBarDefaults at 2132018076.
	 */
	public static final int ThemeOverlay_AppCompat = 2132018081;
	public static final int ThemeOverlay_AppCompat_ActionBar = 2132018082;
	public static final int ThemeOverlay_AppCompat_Dark = 2132018083;
	public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2132018084;
	public static final int ThemeOverlay_AppCompat_DayNight = 2132018085;
	public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132018086;
	public static final int ThemeOverlay_AppCompat_Dialog = 2132018087;
	public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2132018088;
	public static final int ThemeOverlay_AppCompat_Light = 2132018089;
	public static final int ThemeOverlay_Design_TextInputEditText = 2132018090;
	public static final int ThemeOverlay_Material3 = 2132018091;
	public static final int ThemeOverlay_Material3_ActionBar = 2132018092;
	public static final int ThemeOverlay_Material3_AutoCompleteTextView = 2132018093;
	public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132018094;
	public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132018095;
	public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132018096;
	public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132018097;
	public static final int ThemeOverlay_Material3_BottomAppBar = 2132018098;
	public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132018099;
	public static final int ThemeOverlay_Material3_BottomNavigationView = 2132018100;
	public static final int ThemeOverlay_Material3_BottomSheetDialog = 2132018101;
	public static final int ThemeOverlay_Material3_Button = 2132018102;
	public static final int ThemeOverlay_Material3_Button_ElevatedButton = 2132018103;
	public static final int ThemeOverlay_Material3_Button_IconButton = 2132018104;
	public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 2132018105;
	public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132018106;
	public static final int ThemeOverlay_Material3_Button_TextButton = 2132018107;
	public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132018108;
	public static final int ThemeOverlay_Material3_Button_TonalButton = 2132018109;
	public static final int ThemeOverlay_Material3_Chip = 2132018110;
	public static final int ThemeOverlay_Material3_Chip_Assist = 2132018111;
	public static final int ThemeOverlay_Material3_Dark = 2132018112;
	public static final int ThemeOverlay_Material3_Dark_ActionBar = 2132018113;
	public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132018114;
	public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132018115;
	public static final int ThemeOverlay_Material3_Dialog = 2132018116;
	public static final int ThemeOverlay_Material3_Dialog_Alert = 2132018117;
	public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132018118;
	/**
	 * The DynamicColors overlays hold 2132018119 to 2132018121 in the order Dark, DayNight, Light.
	 */
	public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2132018119;
	public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2132018120;
	public static final int ThemeOverlay_Material3_DynamicColors_Light = 2132018121;
	public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132018122;
	public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132018123;
	public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132018124;
	public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132018125;
	public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132018126;
	public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132018127;
	public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132018128;
	public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132018129;
	public static final int ThemeOverlay_Material3_HarmonizedColors = 2132018130;
	public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132018131;
	public static final int ThemeOverlay_Material3_Light = 2132018132;
	public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132018133;
	public static final int ThemeOverlay_Material3_MaterialAlertDialog = 2132018134;
	public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132018135;
	public static final int ThemeOverlay_Material3_MaterialCalendar = 2132018136;
	public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132018137;
	public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132018138;
	public static final int ThemeOverlay_Material3_MaterialTimePicker = 2132018139;
	public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132018140;
	public static final int ThemeOverlay_Material3_NavigationRailView = 2132018141;
	public static final int ThemeOverlay_Material3_NavigationView = 2132018142;
	public static final int ThemeOverlay_Material3_PersonalizedColors = 2132018143;
	public static final int ThemeOverlay_Material3_Search = 2132018144;
	public static final int ThemeOverlay_Material3_SideSheetDialog = 2132018145;
	public static final int ThemeOverlay_Material3_Snackbar = 2132018146;
	public static final int ThemeOverlay_Material3_TabLayout = 2132018147;
	public static final int ThemeOverlay_Material3_TextInputEditText = 2132018148;
	public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132018149;
	public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132018150;
	public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132018151;
	public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132018152;
	public static final int ThemeOverlay_Material3_Toolbar_Surface = 2132018153;
	/**
	 * This single ThemeOverlay_MaterialAlertDialog_ entry holds 2132018154. It sits between the
	 * Material3 overlays, which end at 2132018153, and the MaterialComponents overlays, which
	 * start at 2132018155.
	 */
	public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132018154;
	public static final int ThemeOverlay_MaterialComponents = 2132018155;
	public static final int ThemeOverlay_MaterialComponents_ActionBar = 2132018156;
	public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132018157;
	public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132018158;
	public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132018159;
	public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132018160;
	public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132018161;
	public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132018162;
	public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132018163;
	public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132018164;
	public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132018165;
	public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132018166;
	public static final int ThemeOverlay_MaterialComponents_Dark = 2132018167;
	public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132018168;
	public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132018169;
	public static final int ThemeOverlay_MaterialComponents_Dialog = 2132018170;
	public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132018171;
	public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132018172;
	public static final int ThemeOverlay_MaterialComponents_Light = 2132018173;
	public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132018174;
	public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132018175;
	public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132018176;
	public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132018177;
	public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132018178;
	public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132018179;
	public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132018180;
	public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132018181;
	public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132018182;
	public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132018183;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2132018184;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132018185;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132018186;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132018187;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132018188;
	public static final int ThemeOverlay_MaterialComponents_TimePicker = 2132018189;
	public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132018190;
	public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132018191;
	public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132018192;
	/**
	 * ThemeOverlay_MaterialComponents_Toolbar_Primary and Toolbar_Surface hold 2132018193 and
	 * 2132018194. That is the top of the ThemeOverlay_ range, and Title1 continues at 2132018195.
	 */
	public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132018193;
	public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132018194;
	/**
	 * Theme_AppCompat holds 2132017958. This is where the Theme_ values resume after Theme at
	 * 2132017956, even though the ThemeOverlay_ declarations sit between the two in the listing.
	 */
	public static final int Theme_AppCompat = 2132017958;
	public static final int Theme_AppCompat_CompactMenu = 2132017959;
	public static final int Theme_AppCompat_DayNight = 2132017960;
	public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132017961;
	public static final int Theme_AppCompat_DayNight_Dialog = 2132017962;
	/**
	 * DayNight_DialogWhenLarge holds 2132017965, after DayNight_Dialog_Alert at 2132017963 and
	 * Dialog_MinWidth at 2132017964, even though it is listed before both.
	 */
	public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132017965;
	public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132017963;
	public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132017964;
	public static final int Theme_AppCompat_DayNight_NoActionBar = 2132017966;
	public static final int Theme_AppCompat_Dialog = 2132017967;
	/**
	 * Theme_AppCompat_DialogWhenLarge holds 2132017970, after Dialog_Alert at 2132017968 and
	 * Dialog_MinWidth at 2132017969, which are declared below it.
	 */
	public static final int Theme_AppCompat_DialogWhenLarge = 2132017970;
	public static final int Theme_AppCompat_Dialog_Alert = 2132017968;
	public static final int Theme_AppCompat_Dialog_MinWidth = 2132017969;
	/**
	 * Theme_AppCompat_Empty holds 2132017971. No field holds 2132017972, and Theme_AppCompat_Light
	 * continues at 2132017973.
	 */
	public static final int Theme_AppCompat_Empty = 2132017971;
	public static final int Theme_AppCompat_Light = 2132017973;
	public static final int Theme_AppCompat_Light_DarkActionBar = 2132017974;
	public static final int Theme_AppCompat_Light_Dialog = 2132017975;
	/**
	 * Holds 2132017978, after Light_Dialog_Alert at 2132017976 and Light_Dialog_MinWidth at
	 * 2132017977. This is the same arrangement as the DialogWhenLarge lines above.
	 */
	public static final int Theme_AppCompat_Light_DialogWhenLarge = 2132017978;
	public static final int Theme_AppCompat_Light_Dialog_Alert = 2132017976;
	public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2132017977;
	public static final int Theme_AppCompat_Light_NoActionBar = 2132017979;
	public static final int Theme_AppCompat_NoActionBar = 2132017980;
	public static final int Theme_AutofillInlineSuggestion = 2132017981;
	public static final int Theme_Catalyst = 2132017982;
	public static final int Theme_Catalyst_LogBox = 2132017983;
	public static final int Theme_Catalyst_RedBox = 2132017984;
	public static final int Theme_Design = 2132017985;
	public static final int Theme_Design_BottomSheetDialog = 2132017986;
	public static final int Theme_Design_Light = 2132017987;
	public static final int Theme_Design_Light_BottomSheetDialog = 2132017988;
	public static final int Theme_Design_Light_NoActionBar = 2132017989;
	public static final int Theme_Design_NoActionBar = 2132017990;
	public static final int Theme_FullScreenDialog = 2132017991;
	public static final int Theme_FullScreenDialogAnimatedFade = 2132017992;
	public static final int Theme_FullScreenDialogAnimatedSlide = 2132017993;
	public static final int Theme_IAPTheme = 2132017994;
	public static final int Theme_Material3_Dark = 2132017995;
	public static final int Theme_Material3_Dark_BottomSheetDialog = 2132017996;
	public static final int Theme_Material3_Dark_Dialog = 2132017997;
	/**
	 * Holds 2132018000, after Dark_Dialog_Alert at 2132017998 and Dark_Dialog_MinWidth at
	 * 2132017999, which are declared below it.
	 */
	public static final int Theme_Material3_Dark_DialogWhenLarge = 2132018000;
	public static final int Theme_Material3_Dark_Dialog_Alert = 2132017998;
	public static final int Theme_Material3_Dark_Dialog_MinWidth = 2132017999;
	public static final int Theme_Material3_Dark_NoActionBar = 2132018001;
	public static final int Theme_Material3_Dark_SideSheetDialog = 2132018002;
	public static final int Theme_Material3_DayNight = 2132018003;
	public static final int Theme_Material3_DayNight_BottomSheetDialog = 2132018004;
	public static final int Theme_Material3_DayNight_Dialog = 2132018005;
	/**
	 * Holds 2132018008, after the DayNight_Dialog_ variants at 2132018006 and 2132018007 that are
	 * listed below it.
	 */
	public static final int Theme_Material3_DayNight_DialogWhenLarge = 2132018008;
	public static final int Theme_Material3_DayNight_Dialog_Alert = 2132018006;
	public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2132018007;
	public static final int Theme_Material3_DayNight_NoActionBar = 2132018009;
	public static final int Theme_Material3_DayNight_SideSheetDialog = 2132018010;
	public static final int Theme_Material3_DynamicColors_Dark = 2132018011;
	public static final int Theme_Material3_DynamicColors_Dark_NoActionBar = 2132018012;
	public static final int Theme_Material3_DynamicColors_DayNight = 2132018013;
	public static final int Theme_Material3_DynamicColors_DayNight_NoActionBar = 2132018014;
	public static final int Theme_Material3_DynamicColors_Light = 2132018015;
	public static final int Theme_Material3_DynamicColors_Light_NoActionBar = 2132018016;
	public static final int Theme_Material3_Light = 2132018017;
	public static final int Theme_Material3_Light_BottomSheetDialog = 2132018018;
	public static final int Theme_Material3_Light_Dialog = 2132018019;
	/**
	 * Holds 2132018022, after Light_Dialog_Alert at 2132018020 and Light_Dialog_MinWidth at
	 * 2132018021.
	 */
	public static final int Theme_Material3_Light_DialogWhenLarge = 2132018022;
	public static final int Theme_Material3_Light_Dialog_Alert = 2132018020;
	public static final int Theme_Material3_Light_Dialog_MinWidth = 2132018021;
	public static final int Theme_Material3_Light_NoActionBar = 2132018023;
	public static final int Theme_Material3_Light_SideSheetDialog = 2132018024;
	public static final int Theme_MaterialComponents = 2132018025;
	public static final int Theme_MaterialComponents_BottomSheetDialog = 2132018026;
	public static final int Theme_MaterialComponents_Bridge = 2132018027;
	public static final int Theme_MaterialComponents_CompactMenu = 2132018028;
	public static final int Theme_MaterialComponents_DayNight = 2132018029;
	public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132018030;
	public static final int Theme_MaterialComponents_DayNight_Bridge = 2132018031;
	public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2132018032;
	public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132018033;
	public static final int Theme_MaterialComponents_DayNight_Dialog = 2132018034;
	/**
	 * Holds 2132018042, above all seven DayNight_Dialog_ variants listed below it, which run from
	 * 2132018035 to 2132018041.
	 */
	public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132018042;
	public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132018035;
	public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132018036;
	public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132018037;
	public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132018038;
	public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132018039;
	public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132018040;
	public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132018041;
	public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2132018043;
	public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132018044;
	public static final int Theme_MaterialComponents_Dialog = 2132018045;
	/**
	 * Holds 2132018053, above the six Dialog_ variants at 2132018046 to 2132018052 that are
	 * declared after it.
	 */
	public static final int Theme_MaterialComponents_DialogWhenLarge = 2132018053;
	public static final int Theme_MaterialComponents_Dialog_Alert = 2132018046;
	public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132018047;
	public static final int Theme_MaterialComponents_Dialog_Bridge = 2132018048;
	public static final int Theme_MaterialComponents_Dialog_FixedSize = 2132018049;
	public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132018050;
	public static final int Theme_MaterialComponents_Dialog_MinWidth = 2132018051;
	public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132018052;
	public static final int Theme_MaterialComponents_Light = 2132018054;
	public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2132018055;
	public static final int Theme_MaterialComponents_Light_Bridge = 2132018056;
	public static final int Theme_MaterialComponents_Light_DarkActionBar = 2132018057;
	public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132018058;
	public static final int Theme_MaterialComponents_Light_Dialog = 2132018059;
	/**
	 * Holds 2132018067, above the seven Light_Dialog_ variants at 2132018060 to 2132018066 that
	 * are declared after it.
	 */
	public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2132018067;
	public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2132018060;
	public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132018061;
	public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2132018062;
	public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132018063;
	public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132018064;
	public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132018065;
	public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132018066;
	public static final int Theme_MaterialComponents_Light_NoActionBar = 2132018068;
	public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132018069;
	public static final int Theme_MaterialComponents_NoActionBar = 2132018070;
	public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2132018071;
	/**
	 * The last Theme_ entries hold 2132018072 to 2132018076. Theme_SmoothProgressBarDefaults, at
	 * 2132018076, is the highest Theme_ value.
	 */
	public static final int Theme_PlayCore_Transparent = 2132018072;
	public static final int Theme_ReactNative_AppCompat_Light = 2132018073;
	public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 2132018074;
	public static final int Theme_ReactNative_TextInput_DefaultBackground = 2132018075;
	public static final int Theme_SmoothProgressBarDefaults = 2132018076;
	/**
	 * Title1 holds 2132018195, one above ThemeOverlay_MaterialComponents_Toolbar_Surface at
	 * 2132018194, the highest ThemeOverlay_ value.
	 */
	public static final int Title1 = 2132018195;
	/**
	 * Both Title2 and Title3 are blank finals. The static block gives them 2132018196 and
	 * 2132018197, between Title1 at 2132018195 and Title3_1 at 2132018198.
	 */
	public static final int Title2;
	/**
	 * Because its value is not a constant expression, a case label written as StyleRes.Title3 does
	 * not compile. Comparisons against it in other code run as ordinary field reads.
	 */
	public static final int Title3;
	public static final int Title3_1 = 2132018198;
	public static final int Title4 = 2132018199;
	/**
	 * This is a blank final assigned 2132018200 in the static block, between Title4 at 2132018199
	 * and Title5_Italic at 2132018201.
	 */
	public static final int Title5;
	public static final int Title5_Italic = 2132018201;
	public static final int TitleTextStyle = 2132018202;
	public static final int TransparentActivityTheme = 2132018203;
	/**
	 * This is a blank final assigned 2132018204 in the static block, one above
	 * TransparentActivityTheme at 2132018203 and one below TransparentProgressDialog at
	 * 2132018205.
	 */
	public static final int TransparentDialog;
	public static final int TransparentProgressDialog = 2132018205;
	public static final int TvSimple = 2132018206;
	public static final int TvSimple_TvHeader = 2132018207;
	public static final int TvSimple_TvSubHeader = 2132018208;
	/**
	 * The Ucrop entries with an uppercase U hold 2132018209 to 2132018221. The lowercase ucrop_
	 * entries near the end hold 2132018713 to 2132018719 and are separate fields with separate
	 * values, even where a name differs only in case or underscores.
	 */
	public static final int UcropBody1 = 2132018209;
	public static final int UcropCaption2 = 2132018210;
	public static final int UcropCaption4 = 2132018211;
	public static final int UcropDefault_Height_width_gravity = 2132018212;
	public static final int UcropImageViewWidgetIcon = 2132018213;
	public static final int UcropRobotoTextView_Regular = 2132018214;
	public static final int UcropTextViewCropAspectRatio = 2132018215;
	public static final int UcropTextViewWidgetText = 2132018216;
	public static final int UcropTitle1 = 2132018217;
	public static final int UcropWrapperIconState = 2132018218;
	public static final int UcropWrapperRotateButton = 2132018219;
	public static final int Ucrop_Default_Height_width_gravity = 2132018220;
	public static final int Ucrop_RobotoTextView_Medium = 2132018221;
	/**
	 * The Widget_AppCompat_ entries begin at 2132018222, directly after
	 * Ucrop_RobotoTextView_Medium at 2132018221.
	 */
	public static final int Widget_AppCompat_ActionBar = 2132018222;
	public static final int Widget_AppCompat_ActionBar_Solid = 2132018223;
	public static final int Widget_AppCompat_ActionBar_TabBar = 2132018224;
	public static final int Widget_AppCompat_ActionBar_TabText = 2132018225;
	public static final int Widget_AppCompat_ActionBar_TabView = 2132018226;
	public static final int Widget_AppCompat_ActionButton = 2132018227;
	public static final int Widget_AppCompat_ActionButton_CloseMode = 2132018228;
	public static final int Widget_AppCompat_ActionButton_Overflow = 2132018229;
	public static final int Widget_AppCompat_ActionMode = 2132018230;
	public static final int Widget_AppCompat_ActivityChooserView = 2132018231;
	public static final int Widget_AppCompat_AutoCompleteTextView = 2132018232;
	public static final int Widget_AppCompat_Button = 2132018233;
	/**
	 * ButtonBar holds 2132018239, after the Button_ variants at 2132018234 to 2132018238 that are
	 * declared below it. ButtonBar_AlertDialog takes 2132018240.
	 */
	public static final int Widget_AppCompat_ButtonBar = 2132018239;
	public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132018240;
	public static final int Widget_AppCompat_Button_Borderless = 2132018234;
	public static final int Widget_AppCompat_Button_Borderless_Colored = 2132018235;
	public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132018236;
	public static final int Widget_AppCompat_Button_Colored = 2132018237;
	public static final int Widget_AppCompat_Button_Small = 2132018238;
	/**
	 * The CompoundButton entries continue at 2132018241, after ButtonBar_AlertDialog, not after
	 * Button_Small on the line above.
	 */
	public static final int Widget_AppCompat_CompoundButton_CheckBox = 2132018241;
	public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132018242;
	public static final int Widget_AppCompat_CompoundButton_Switch = 2132018243;
	public static final int Widget_AppCompat_DrawerArrowToggle = 2132018244;
	public static final int Widget_AppCompat_DropDownItem_Spinner = 2132018245;
	public static final int Widget_AppCompat_EditText = 2132018246;
	public static final int Widget_AppCompat_ImageButton = 2132018247;
	public static final int Widget_AppCompat_Light_ActionBar = 2132018248;
	public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132018249;
	public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132018250;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132018251;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132018252;
	public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132018253;
	public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132018254;
	public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132018255;
	public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132018256;
	public static final int Widget_AppCompat_Light_ActionButton = 2132018257;
	public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2132018258;
	public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2132018259;
	public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2132018260;
	public static final int Widget_AppCompat_Light_ActivityChooserView = 2132018261;
	public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2132018262;
	public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2132018263;
	public static final int Widget_AppCompat_Light_ListPopupWindow = 2132018264;
	public static final int Widget_AppCompat_Light_ListView_DropDown = 2132018265;
	public static final int Widget_AppCompat_Light_PopupMenu = 2132018266;
	public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2132018267;
	public static final int Widget_AppCompat_Light_SearchView = 2132018268;
	public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132018269;
	public static final int Widget_AppCompat_ListMenuView = 2132018270;
	public static final int Widget_AppCompat_ListPopupWindow = 2132018271;
	public static final int Widget_AppCompat_ListView = 2132018272;
	public static final int Widget_AppCompat_ListView_DropDown = 2132018273;
	public static final int Widget_AppCompat_ListView_Menu = 2132018274;
	public static final int Widget_AppCompat_PopupMenu = 2132018275;
	public static final int Widget_AppCompat_PopupMenu_Overflow = 2132018276;
	public static final int Widget_AppCompat_PopupWindow = 2132018277;
	public static final int Widget_AppCompat_ProgressBar = 2132018278;
	public static final int Widget_AppCompat_ProgressBar_Horizontal = 2132018279;
	public static final int Widget_AppCompat_RatingBar = 2132018280;
	public static final int Widget_AppCompat_RatingBar_Indicator = 2132018281;
	public static final int Widget_AppCompat_RatingBar_Small = 2132018282;
	public static final int Widget_AppCompat_SearchView = 2132018283;
	public static final int Widget_AppCompat_SearchView_ActionBar = 2132018284;
	public static final int Widget_AppCompat_SeekBar = 2132018285;
	public static final int Widget_AppCompat_SeekBar_Discrete = 2132018286;
	public static final int Widget_AppCompat_Spinner = 2132018287;
	public static final int Widget_AppCompat_Spinner_DropDown = 2132018288;
	public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132018289;
	public static final int Widget_AppCompat_Spinner_Underlined = 2132018290;
	public static final int Widget_AppCompat_TextView = 2132018291;
	public static final int Widget_AppCompat_TextView_SpinnerItem = 2132018292;
	public static final int Widget_AppCompat_Toolbar = 2132018293;
	public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132018294;
	/**
	 * The Widget_Autofill entries hold 2132018295 to 2132018300, directly after
	 * Widget_AppCompat_Toolbar_Button_Navigation at 2132018294.
	 */
	public static final int Widget_Autofill = 2132018295;
	public static final int Widget_Autofill_InlineSuggestionChip = 2132018296;
	public static final int Widget_Autofill_InlineSuggestionEndIconStyle = 2132018297;
	public static final int Widget_Autofill_InlineSuggestionStartIconStyle = 2132018298;
	public static final int Widget_Autofill_InlineSuggestionSubtitle = 2132018299;
	public static final int Widget_Autofill_InlineSuggestionTitle = 2132018300;
	public static final int Widget_Compat_NotificationActionContainer = 2132018301;
	public static final int Widget_Compat_NotificationActionText = 2132018302;
	/**
	 * The Widget_Design_ entries take 2132018303 to 2132018313 in listing order, and the
	 * Widget_Material3_ entries follow from 2132018314.
	 */
	public static final int Widget_Design_AppBarLayout = 2132018303;
	public static final int Widget_Design_BottomNavigationView = 2132018304;
	public static final int Widget_Design_BottomSheet_Modal = 2132018305;
	public static final int Widget_Design_CollapsingToolbar = 2132018306;
	public static final int Widget_Design_FloatingActionButton = 2132018307;
	public static final int Widget_Design_NavigationView = 2132018308;
	public static final int Widget_Design_ScrimInsetsFrameLayout = 2132018309;
	public static final int Widget_Design_Snackbar = 2132018310;
	public static final int Widget_Design_TabLayout = 2132018311;
	public static final int Widget_Design_TextInputEditText = 2132018312;
	public static final int Widget_Design_TextInputLayout = 2132018313;
	public static final int Widget_Material3_ActionBar_Solid = 2132018314;
	public static final int Widget_Material3_ActionMode = 2132018315;
	public static final int Widget_Material3_AppBarLayout = 2132018316;
	public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2132018317;
	public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132018318;
	public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132018319;
	public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132018320;
	public static final int Widget_Material3_Badge = 2132018321;
	public static final int Widget_Material3_Badge_AdjustToBounds = 2132018322;
	public static final int Widget_Material3_BottomAppBar = 2132018323;
	public static final int Widget_Material3_BottomAppBar_Button_Navigation = 2132018324;
	public static final int Widget_Material3_BottomAppBar_Legacy = 2132018325;
	/**
	 * BottomNavigationView holds 2132018327 and is listed before BottomNavigation_Badge, which
	 * holds the lower 2132018326. Both follow BottomAppBar_Legacy at 2132018325.
	 */
	public static final int Widget_Material3_BottomNavigationView = 2132018327;
	public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132018328;
	public static final int Widget_Material3_BottomNavigation_Badge = 2132018326;
	public static final int Widget_Material3_BottomSheet = 2132018329;
	public static final int Widget_Material3_BottomSheet_DragHandle = 2132018330;
	public static final int Widget_Material3_BottomSheet_Modal = 2132018331;
	public static final int Widget_Material3_Button = 2132018332;
	public static final int Widget_Material3_Button_ElevatedButton = 2132018333;
	public static final int Widget_Material3_Button_ElevatedButton_Icon = 2132018334;
	public static final int Widget_Material3_Button_Icon = 2132018335;
	public static final int Widget_Material3_Button_IconButton = 2132018336;
	public static final int Widget_Material3_Button_IconButton_Filled = 2132018337;
	public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 2132018338;
	public static final int Widget_Material3_Button_IconButton_Outlined = 2132018339;
	public static final int Widget_Material3_Button_OutlinedButton = 2132018340;
	public static final int Widget_Material3_Button_OutlinedButton_Icon = 2132018341;
	public static final int Widget_Material3_Button_TextButton = 2132018342;
	public static final int Widget_Material3_Button_TextButton_Dialog = 2132018343;
	public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2132018344;
	public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2132018345;
	public static final int Widget_Material3_Button_TextButton_Icon = 2132018346;
	public static final int Widget_Material3_Button_TextButton_Snackbar = 2132018347;
	public static final int Widget_Material3_Button_TonalButton = 2132018348;
	public static final int Widget_Material3_Button_TonalButton_Icon = 2132018349;
	public static final int Widget_Material3_Button_UnelevatedButton = 2132018350;
	public static final int Widget_Material3_CardView_Elevated = 2132018351;
	public static final int Widget_Material3_CardView_Filled = 2132018352;
	public static final int Widget_Material3_CardView_Outlined = 2132018353;
	public static final int Widget_Material3_CheckedTextView = 2132018354;
	/**
	 * ChipGroup is listed before the Chip_ entries but holds 2132018365, above all ten of them at
	 * 2132018355 to 2132018364.
	 */
	public static final int Widget_Material3_ChipGroup = 2132018365;
	/**
	 * Chip_Assist holds 2132018355, one above CheckedTextView at 2132018354, two lines up.
	 */
	public static final int Widget_Material3_Chip_Assist = 2132018355;
	public static final int Widget_Material3_Chip_Assist_Elevated = 2132018356;
	public static final int Widget_Material3_Chip_Filter = 2132018357;
	public static final int Widget_Material3_Chip_Filter_Elevated = 2132018358;
	public static final int Widget_Material3_Chip_Input = 2132018359;
	public static final int Widget_Material3_Chip_Input_Elevated = 2132018360;
	public static final int Widget_Material3_Chip_Input_Icon = 2132018361;
	public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2132018362;
	public static final int Widget_Material3_Chip_Suggestion = 2132018363;
	public static final int Widget_Material3_Chip_Suggestion_Elevated = 2132018364;
	/**
	 * CircularProgressIndicator holds 2132018366, directly after ChipGroup at 2132018365 rather
	 * than after Chip_Suggestion_Elevated at 2132018364 on the line above.
	 */
	public static final int Widget_Material3_CircularProgressIndicator = 2132018366;
	public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132018367;
	public static final int Widget_Material3_CircularProgressIndicator_Legacy = 2132018368;
	public static final int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 2132018369;
	public static final int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 2132018370;
	public static final int Widget_Material3_CircularProgressIndicator_Legacy_Small = 2132018371;
	public static final int Widget_Material3_CircularProgressIndicator_Medium = 2132018372;
	public static final int Widget_Material3_CircularProgressIndicator_Small = 2132018373;
	public static final int Widget_Material3_CollapsingToolbar = 2132018374;
	public static final int Widget_Material3_CollapsingToolbar_Large = 2132018375;
	public static final int Widget_Material3_CollapsingToolbar_Medium = 2132018376;
	public static final int Widget_Material3_CompoundButton_CheckBox = 2132018377;
	public static final int Widget_Material3_CompoundButton_MaterialSwitch = 2132018378;
	public static final int Widget_Material3_CompoundButton_RadioButton = 2132018379;
	public static final int Widget_Material3_CompoundButton_Switch = 2132018380;
	public static final int Widget_Material3_DrawerLayout = 2132018381;
	public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132018382;
	public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132018383;
	public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132018384;
	public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132018385;
	public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132018386;
	public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132018387;
	public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132018388;
	public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132018389;
	public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2132018390;
	public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2132018391;
	public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2132018392;
	public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132018393;
	public static final int Widget_Material3_FloatingActionButton_Primary = 2132018394;
	public static final int Widget_Material3_FloatingActionButton_Secondary = 2132018395;
	public static final int Widget_Material3_FloatingActionButton_Small_Primary = 2132018396;
	public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 2132018397;
	public static final int Widget_Material3_FloatingActionButton_Small_Surface = 2132018398;
	public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132018399;
	public static final int Widget_Material3_FloatingActionButton_Surface = 2132018400;
	public static final int Widget_Material3_FloatingActionButton_Tertiary = 2132018401;
	public static final int Widget_Material3_Light_ActionBar_Solid = 2132018402;
	public static final int Widget_Material3_LinearProgressIndicator = 2132018403;
	public static final int Widget_Material3_LinearProgressIndicator_Legacy = 2132018404;
	public static final int Widget_Material3_MaterialButtonToggleGroup = 2132018405;
	public static final int Widget_Material3_MaterialCalendar = 2132018406;
	public static final int Widget_Material3_MaterialCalendar_Day = 2132018407;
	/**
	 * DayOfWeekLabel and DayTextView hold 2132018411 and 2132018412. They are listed before the
	 * Day_ variants but numbered after them, at 2132018408 to 2132018410.
	 */
	public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132018411;
	public static final int Widget_Material3_MaterialCalendar_DayTextView = 2132018412;
	/**
	 * Day_Invalid holds 2132018408, one above MaterialCalendar_Day at 2132018407, three lines up.
	 */
	public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2132018408;
	public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2132018409;
	public static final int Widget_Material3_MaterialCalendar_Day_Today = 2132018410;
	public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2132018413;
	public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132018414;
	public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2132018415;
	public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2132018416;
	public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132018417;
	public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2132018418;
	public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132018419;
	public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2132018420;
	public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132018421;
	public static final int Widget_Material3_MaterialCalendar_Item = 2132018422;
	public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132018423;
	public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2132018424;
	public static final int Widget_Material3_MaterialCalendar_Year = 2132018425;
	/**
	 * YearNavigationButton holds 2132018428. It is listed before Year_Selected and Year_Today,
	 * which hold 2132018426 and 2132018427.
	 */
	public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132018428;
	public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2132018426;
	public static final int Widget_Material3_MaterialCalendar_Year_Today = 2132018427;
	public static final int Widget_Material3_MaterialDivider = 2132018429;
	public static final int Widget_Material3_MaterialDivider_Heavy = 2132018430;
	public static final int Widget_Material3_MaterialTimePicker = 2132018431;
	public static final int Widget_Material3_MaterialTimePicker_Button = 2132018432;
	public static final int Widget_Material3_MaterialTimePicker_Clock = 2132018433;
	public static final int Widget_Material3_MaterialTimePicker_Display = 2132018434;
	public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2132018435;
	public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132018436;
	public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132018437;
	public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132018438;
	public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2132018439;
	public static final int Widget_Material3_NavigationRailView = 2132018440;
	public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2132018441;
	public static final int Widget_Material3_NavigationRailView_Badge = 2132018442;
	public static final int Widget_Material3_NavigationView = 2132018443;
	public static final int Widget_Material3_PopupMenu = 2132018444;
	public static final int Widget_Material3_PopupMenu_ContextMenu = 2132018445;
	public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2132018446;
	public static final int Widget_Material3_PopupMenu_Overflow = 2132018447;
	/**
	 * Search_ActionButton_Overflow is listed before SearchBar here and also numbered before it, at
	 * 2132018448 against 2132018450. This is the reverse of the RtlOverlay SearchView entries,
	 * where the SearchView line comes first and carries the higher number.
	 */
	public static final int Widget_Material3_Search_ActionButton_Overflow = 2132018448;
	public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 2132018449;
	public static final int Widget_Material3_SearchBar = 2132018450;
	public static final int Widget_Material3_SearchBar_Outlined = 2132018451;
	public static final int Widget_Material3_SearchView = 2132018452;
	public static final int Widget_Material3_SearchView_Prefix = 2132018453;
	public static final int Widget_Material3_SearchView_Toolbar = 2132018454;
	public static final int Widget_Material3_SideSheet = 2132018455;
	public static final int Widget_Material3_SideSheet_Detached = 2132018456;
	public static final int Widget_Material3_SideSheet_Modal = 2132018457;
	public static final int Widget_Material3_SideSheet_Modal_Detached = 2132018458;
	public static final int Widget_Material3_Slider = 2132018459;
	public static final int Widget_Material3_Slider_Label = 2132018460;
	public static final int Widget_Material3_Slider_Legacy = 2132018461;
	public static final int Widget_Material3_Slider_Legacy_Label = 2132018462;
	public static final int Widget_Material3_Snackbar = 2132018463;
	public static final int Widget_Material3_Snackbar_FullWidth = 2132018464;
	public static final int Widget_Material3_Snackbar_TextView = 2132018465;
	/**
	 * The Widget_Material3_TabLayout entries hold 2132018466 to 2132018468. The Widget_Material3_
	 * range ends at 2132018484 on Tooltip.
	 */
	public static final int Widget_Material3_TabLayout = 2132018466;
	public static final int Widget_Material3_TabLayout_OnSurface = 2132018467;
	public static final int Widget_Material3_TabLayout_Secondary = 2132018468;
	public static final int Widget_Material3_TextInputEditText_FilledBox = 2132018469;
	public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132018470;
	public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2132018471;
	public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132018472;
	public static final int Widget_Material3_TextInputLayout_FilledBox = 2132018473;
	public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132018474;
	public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132018475;
	public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132018476;
	public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2132018477;
	public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132018478;
	public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132018479;
	public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132018480;
	public static final int Widget_Material3_Toolbar = 2132018481;
	public static final int Widget_Material3_Toolbar_OnSurface = 2132018482;
	public static final int Widget_Material3_Toolbar_Surface = 2132018483;
	public static final int Widget_Material3_Tooltip = 2132018484;
	/**
	 * The Widget_MaterialComponents_ entries begin at 2132018485, directly after
	 * Widget_Material3_Tooltip at 2132018484.
	 */
	public static final int Widget_MaterialComponents_ActionBar_Primary = 2132018485;
	public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132018486;
	public static final int Widget_MaterialComponents_ActionBar_Solid = 2132018487;
	public static final int Widget_MaterialComponents_ActionBar_Surface = 2132018488;
	public static final int Widget_MaterialComponents_ActionMode = 2132018489;
	public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2132018490;
	public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132018491;
	public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2132018492;
	public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132018493;
	public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132018494;
	public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132018495;
	public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132018496;
	public static final int Widget_MaterialComponents_Badge = 2132018497;
	public static final int Widget_MaterialComponents_BottomAppBar = 2132018498;
	public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2132018499;
	public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132018500;
	public static final int Widget_MaterialComponents_BottomNavigationView = 2132018501;
	public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2132018502;
	public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132018503;
	public static final int Widget_MaterialComponents_BottomSheet = 2132018504;
	public static final int Widget_MaterialComponents_BottomSheet_Modal = 2132018505;
	public static final int Widget_MaterialComponents_Button = 2132018506;
	public static final int Widget_MaterialComponents_Button_Icon = 2132018507;
	public static final int Widget_MaterialComponents_Button_OutlinedButton = 2132018508;
	public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132018509;
	public static final int Widget_MaterialComponents_Button_TextButton = 2132018510;
	public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2132018511;
	public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132018512;
	public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132018513;
	public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2132018514;
	public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132018515;
	public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2132018516;
	public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132018517;
	public static final int Widget_MaterialComponents_CardView = 2132018518;
	public static final int Widget_MaterialComponents_CheckedTextView = 2132018519;
	public static final int Widget_MaterialComponents_Chip_Action = 2132018520;
	public static final int Widget_MaterialComponents_Chip_Choice = 2132018521;
	public static final int Widget_MaterialComponents_Chip_Entry = 2132018522;
	public static final int Widget_MaterialComponents_Chip_Filter = 2132018523;
	/**
	 * Unlike Widget_Material3_ChipGroup, this ChipGroup is declared after the Chip_ entries, and
	 * its value, 2132018524, follows Chip_Filter at 2132018523. Declaration position is not a
	 * consistent guide to value between the two families.
	 */
	public static final int Widget_MaterialComponents_ChipGroup = 2132018524;
	public static final int Widget_MaterialComponents_CircularProgressIndicator = 2132018525;
	public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132018526;
	public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132018527;
	public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132018528;
	public static final int Widget_MaterialComponents_CollapsingToolbar = 2132018529;
	public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2132018530;
	public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2132018531;
	public static final int Widget_MaterialComponents_CompoundButton_Switch = 2132018532;
	public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132018533;
	public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132018534;
	public static final int Widget_MaterialComponents_FloatingActionButton = 2132018535;
	public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2132018536;
	public static final int Widget_MaterialComponents_LinearProgressIndicator = 2132018537;
	public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132018538;
	public static final int Widget_MaterialComponents_MaterialCalendar = 2132018539;
	public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2132018540;
	/**
	 * DayOfWeekLabel and DayTextView hold 2132018544 and 2132018545, above the Day_ variants at
	 * 2132018541 to 2132018543 that are declared below them.
	 */
	public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132018544;
	public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132018545;
	public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132018541;
	public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132018542;
	public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132018543;
	public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132018546;
	public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132018547;
	public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132018548;
	public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132018549;
	public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132018550;
	public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132018551;
	public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132018552;
	public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132018553;
	public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132018554;
	public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132018555;
	public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2132018556;
	public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132018557;
	public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132018558;
	public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2132018559;
	/**
	 * YearNavigationButton holds 2132018562 and is listed before Year_Selected and Year_Today,
	 * which hold 2132018560 and 2132018561.
	 */
	public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132018562;
	public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132018560;
	public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132018561;
	public static final int Widget_MaterialComponents_MaterialDivider = 2132018563;
	public static final int Widget_MaterialComponents_NavigationRailView = 2132018564;
	public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2132018565;
	public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132018566;
	public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2132018567;
	public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132018568;
	public static final int Widget_MaterialComponents_NavigationView = 2132018569;
	public static final int Widget_MaterialComponents_PopupMenu = 2132018570;
	public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132018571;
	public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132018572;
	public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2132018573;
	public static final int Widget_MaterialComponents_ProgressIndicator = 2132018574;
	public static final int Widget_MaterialComponents_ShapeableImageView = 2132018575;
	public static final int Widget_MaterialComponents_Slider = 2132018576;
	public static final int Widget_MaterialComponents_Snackbar = 2132018577;
	public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2132018578;
	public static final int Widget_MaterialComponents_Snackbar_TextView = 2132018579;
	public static final int Widget_MaterialComponents_TabLayout = 2132018580;
	public static final int Widget_MaterialComponents_TabLayout_Colored = 2132018581;
	public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132018582;
	public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132018583;
	public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132018584;
	public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132018585;
	public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132018586;
	public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132018587;
	public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132018588;
	public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132018589;
	public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132018590;
	public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132018591;
	public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132018592;
	public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132018593;
	public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132018594;
	public static final int Widget_MaterialComponents_TextView = 2132018595;
	public static final int Widget_MaterialComponents_TimePicker = 2132018596;
	public static final int Widget_MaterialComponents_TimePicker_Button = 2132018597;
	public static final int Widget_MaterialComponents_TimePicker_Clock = 2132018598;
	public static final int Widget_MaterialComponents_TimePicker_Display = 2132018599;
	public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 2132018600;
	public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132018601;
	public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132018602;
	public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132018603;
	public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2132018604;
	public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132018605;
	public static final int Widget_MaterialComponents_Toolbar = 2132018606;
	public static final int Widget_MaterialComponents_Toolbar_Primary = 2132018607;
	public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132018608;
	public static final int Widget_MaterialComponents_Toolbar_Surface = 2132018609;
	public static final int Widget_MaterialComponents_Tooltip = 2132018610;
	/**
	 * The Widget_MaterialProgressBar_ entries take 2132018611 to 2132018618 in listing order.
	 */
	public static final int Widget_MaterialProgressBar_ProgressBar = 2132018611;
	public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 2132018612;
	public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 2132018613;
	public static final int Widget_MaterialProgressBar_ProgressBar_Large = 2132018614;
	public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 2132018615;
	public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 2132018616;
	public static final int Widget_MaterialProgressBar_ProgressBar_Small = 2132018617;
	public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 2132018618;
	/**
	 * Widget_Support_CoordinatorLayout holds 2132018619 and is the last entry whose name starts
	 * with a capital letter. From alertDialogStyle at 2132018620 on, names start lowercase, and
	 * the values keep rising from the same sequence.
	 */
	public static final int Widget_Support_CoordinatorLayout = 2132018619;
	public static final int alertDialogStyle = 2132018620;
	/**
	 * This is a blank final assigned 2132018621 in the static block, between alertDialogStyle at
	 * 2132018620 and app_Button at 2132018622. An annotation that needs this id as an element
	 * value will not compile with it.
	 */
	public static final int alertDialogStyleDelete;
	/**
	 * app_Button and app_button, two lines down, differ only in the case of one letter. Java
	 * identifiers are case-sensitive, so these are two fields with different values, 2132018622
	 * and 2132018624. Mistyping the case compiles without error and yields the other id.
	 */
	public static final int app_Button = 2132018622;
	public static final int app_Textview = 2132018623;
	/**
	 * Holds 2132018624, two above app_Button at 2132018622, with app_Textview at 2132018623
	 * between them.
	 */
	public static final int app_button = 2132018624;
	public static final int app_listview = 2132018625;
	public static final int blogHorizontalImageStyle = 2132018626;
	public static final int bottoViewTextStyle = 2132018627;
	/**
	 * The btn_ entries hold 2132018628 to 2132018632 in listing order.
	 */
	public static final int btn_orange = 2132018628;
	public static final int btn_orange_mach_prnt = 2132018629;
	public static final int btn_organe_osr = 2132018630;
	public static final int btn_rounded_grey = 2132018631;
	public static final int btn_rounded_grey_osr = 2132018632;
	public static final int cash_refund_desc = 2132018633;
	public static final int checkBoxStyle = 2132018634;
	public static final int checkBoxStyleFC = 2132018635;
	public static final int com_facebook_activity_theme = 2132018636;
	public static final int com_facebook_auth_dialog = 2132018637;
	public static final int com_facebook_auth_dialog_instructions_textview = 2132018638;
	public static final int com_facebook_button = 2132018639;
	public static final int com_facebook_button_like = 2132018640;
	public static final int com_facebook_button_send = 2132018641;
	public static final int com_facebook_button_share = 2132018642;
	public static final int com_facebook_loginview_default_style = 2132018643;
	public static final int communityRadioBtnLayout = 2132018644;
	public static final int communityRadioBtnLayoutLarge = 2132018645;
	public static final int cr_textView_16sp = 2132018646;
	public static final int custom = 2132018647;
	public static final int dialog_theme = 2132018648;
	public static final int edittext_search = 2132018649;
	public static final int fcEditText = 2132018650;
	public static final int fcTextView = 2132018651;
	public static final int fplDashboardImage = 2132018652;
	public static final int fplDashboardOutline = 2132018653;
	public static final int fplDashboardView = 2132018654;
	public static final int fplProfileCountHeader = 2132018655;
	public static final int fplRankLevelViewContainer = 2132018656;
	public static final int gamificationUserProfileStrip = 2132018657;
	public static final int gamificationUserProfileStripLike = 2132018658;
	public static final int heading1_M_Gray700 = 2132018659;
	public static final int heading1_R_Gray800 = 2132018660;
	public static final int horizontalLineWithMargin = 2132018661;
	public static final int image_menu_popup = 2132018662;
	public static final int item_menu_popup = 2132018663;
	public static final int layout_personalize = 2132018664;
	public static final int leaderboardRegularlikescomments_textdata = 2132018665;
	public static final int leaderboard_apidata = 2132018666;
	public static final int leaderboard_rank = 2132018667;
	public static final int leaderboard_ranker_name = 2132018668;
	public static final int list_view_style = 2132018669;
	public static final int list_view_style_Csh = 2132018670;
	public static final int listview_light_divider = 2132018671;
	public static final int mEditText = 2132018672;
	public static final int mFormColumn1 = 2132018673;
	public static final int mFormColumn2Colon = 2132018674;
	public static final int mFormColumn3 = 2132018675;
	public static final int more_less_button_style = 2132018676;
	public static final int negative = 2132018677;
	public static final int osr_yellow_bk_text_msg = 2132018678;
	public static final int padd_lr5_tb10 = 2132018679;
	public static final int parentingBreastFeeding = 2132018680;
	public static final int parentingdialog = 2132018681;
	public static final int pincodeEditText = 2132018682;
	public static final int plusTextStyle = 2132018683;
	public static final int positive = 2132018684;
	public static final int rankSeparator = 2132018685;
	public static final int rankTextStyle = 2132018686;
	public static final int redboxButton = 2132018687;
	public static final int remove_child_dialog_custom_dialog_no_btn = 2132018688;
	/**
	 * This is a blank final assigned 2132018689 in the static block, between
	 * remove_child_dialog_custom_dialog_no_btn at 2132018688 and show_more_less_without_padding at
	 * 2132018690.
	 */
	public static final int shareDialogTheme;
	public static final int show_more_less_without_padding = 2132018690;
	public static final int sizeSelectGenderLayout = 2132018691;
	public static final int sizeStepTextView = 2132018692;
	public static final int source_status = 2132018693;
	/**
	 * step1TextView to step4TextView hold 2132018694 to 2132018697, one apart each, in step order.
	 */
	public static final int step1TextView = 2132018694;
	public static final int step2TextView = 2132018695;
	public static final int step3TextView = 2132018696;
	public static final int step4TextView = 2132018697;
	/**
	 * The textView_ and textview_ entries are distinct fields despite the case difference in their
	 * prefix. They hold 2132018698 to 2132018709, and the uppercase-V group is numbered first.
	 */
	public static final int textView_12sp = 2132018698;
	public static final int textView_12sp_padding_top_bot = 2132018699;
	public static final int textView_14sp_light_text_color = 2132018700;
	public static final int textView_15sp = 2132018701;
	public static final int textView_15sp_padding_top_bot = 2132018702;
	public static final int textView_15sp_without_padding = 2132018703;
	public static final int textView_16sp = 2132018704;
	public static final int textView_16sp_padding_top_bot = 2132018705;
	public static final int textview_16sp_personalize = 2132018706;
	public static final int textview_regular_14sp = 2132018707;
	public static final int textview_regular_15sp = 2132018708;
	public static final int textview_regular_18sp = 2132018709;
	public static final int tooltip_bubble_text = 2132018710;
	public static final int tvCommunityCheckBox = 2132018711;
	public static final int tv_error = 2132018712;
	/**
	 * The lowercase ucrop_ entries hold 2132018713 to 2132018719. Similar names with an uppercase
	 * Ucrop prefix hold different values in the 2132018209 to 2132018221 range, so the two
	 * spellings are not interchangeable.
	 */
	public static final int ucrop_ImageViewWidgetIcon = 2132018713;
	public static final int ucrop_RobotoTextView_Bold = 2132018714;
	public static final int ucrop_TextViewCropAspectRatio = 2132018715;
	public static final int ucrop_TextViewWidgetText = 2132018716;
	public static final int ucrop_WrapperIconState = 2132018717;
	public static final int ucrop_WrapperRotateButton = 2132018718;
	public static final int ucrop_text_bold = 2132018719;
	public static final int userBadgesImageStyle = 2132018720;
	public static final int userBagesAndRankContainer = 2132018721;
	public static final int userLeadByContainer = 2132018722;
	public static final int userLeadbyText = 2132018723;
	public static final int userRankContainer = 2132018724;
	public static final int user_name_style = 2132018725;
	/**
	 * Holds 2132018726, the largest value in the class.
	 */
	public static final int verticalLineWithMargin = 2132018726;

	// These ids are assigned at class initialization, so they are not compile-time constants.
	static {
		// Each statement here gives one blank final above its only value. Leaving one out, or
		// assigning one twice, stops the class from compiling. The statements appear in the same
		// order as their declarations, and their values rise from 2132017175 to 2132018689. The
		// order does not change any value, because each right side is a literal.
		AppTheme_Transparent = 2132017175;
		// Body1 receives 2132017461, which is one above BlueButton's 2132017460, so the Body1
		// family begins where this assignment places it.
		Body1 = 2132017461;
		// Body2_2 and Body2_4 get 2132017482 and 2132017484, with Body2_3 at 2132017483 declared
		// between them as a constant.
		Body2_2 = 2132017482;
		Body2_4 = 2132017484;
		// Body3_3 and Body3_4 receive the adjacent values 2132017492 and 2132017493.
		Body3_3 = 2132017492;
		Body3_4 = 2132017493;
		// BottomSheetDialogTheme receives 2132017515, two above BottomNavTextInactive at
		// 2132017513.
		BottomSheetDialogTheme = 2132017515;
		Dialog_Theme_Transparent = 2132017566;
		// FullScreenDialogStyle receives 2132017610, three above EltaliaResponseCDivider at
		// 2132017607.
		FullScreenDialogStyle = 2132017610;
		NoBackgroundDialogTheme = 2132017705;
		// Title2, Title3 and Title5 receive 2132018196, 2132018197 and 2132018200. Title3_1 at
		// 2132018198 and Title4 at 2132018199 sit between them as constants.
		Title2 = 2132018196;
		Title3 = 2132018197;
		Title5 = 2132018200;
		TransparentDialog = 2132018204;
		// alertDialogStyleDelete receives 2132018621 and shareDialogTheme receives 2132018689.
		// They are the only lowercase-named fields set in this block.
		alertDialogStyleDelete = 2132018621;
		shareDialogTheme = 2132018689;
	}
}
