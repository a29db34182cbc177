/*
 * Holds named int constants in the same shape as DrawableIds. Most are compile-time constants set
 * inline, and seven are blank finals that the static block assigns. The values rise strictly down
 * the list, with gaps of varying size between them.
 */
package resources.ids;

/**
 * Abstract and made only of static fields, so callers read the fields directly and need no
 * instance.
 */
public abstract class StringIds {
	/**
	 * An inline static final int is a compile-time constant, so classes that use it keep the value
	 * they were compiled with until they are recompiled.
	 */
	public static final int abc_action_bar_home_description = 2131951676;
	public static final int abc_action_bar_up_description = 2131951677;
	public static final int abc_action_menu_overflow_description = 2131951678;
	public static final int abc_action_mode_done = 2131951679;
	public static final int abc_activity_chooser_view_see_all = 2131951680;
	public static final int abc_activitychooserview_choose_application = 2131951681;
	public static final int abc_capital_off = 2131951682;
	public static final int abc_capital_on = 2131951683;
	public static final int abc_menu_alt_shortcut_label = 2131951684;
	public static final int abc_menu_ctrl_shortcut_label = 2131951685;
	public static final int abc_menu_delete_shortcut_label = 2131951686;
	public static final int abc_menu_enter_shortcut_label = 2131951687;
	public static final int abc_menu_function_shortcut_label = 2131951688;
	public static final int abc_menu_meta_shortcut_label = 2131951689;
	public static final int abc_menu_shift_shortcut_label = 2131951690;
	public static final int abc_menu_space_shortcut_label = 2131951691;
	public static final int abc_menu_sym_shortcut_label = 2131951692;
	public static final int abc_prepend_shortcut_label = 2131951693;
	public static final int abc_search_hint = 2131951694;
	public static final int abc_searchview_description_clear = 2131951695;
	public static final int abc_searchview_description_query = 2131951696;
	public static final int abc_searchview_description_search = 2131951697;
	public static final int abc_searchview_description_submit = 2131951698;
	public static final int abc_searchview_description_voice = 2131951699;
	public static final int abc_shareactionprovider_share_with = 2131951700;
	public static final int abc_shareactionprovider_share_with_application = 2131951701;
	public static final int abc_toolbar_collapse_description = 2131951702;
	/**
	 * A jump of 79, from 2131951702 above to 2131951781.
	 */
	public static final int app_name = 2131951781;
	public static final int assist = 2131951802;
	public static final int assist_logo = 2131951803;
	/**
	 * A jump of 949 from 2131951803. This group of 15 entries then runs without a gap up to
	 * 2131952766.
	 */
	public static final int common_google_play_services_enable_button = 2131952752;
	public static final int common_google_play_services_enable_text = 2131952753;
	public static final int common_google_play_services_enable_title = 2131952754;
	public static final int common_google_play_services_install_button = 2131952755;
	public static final int common_google_play_services_install_text = 2131952756;
	public static final int common_google_play_services_install_title = 2131952757;
	public static final int common_google_play_services_notification_channel_name = 2131952758;
	public static final int common_google_play_services_notification_ticker = 2131952759;
	public static final int common_google_play_services_unknown_issue = 2131952760;
	public static final int common_google_play_services_unsupported_text = 2131952761;
	public static final int common_google_play_services_update_button = 2131952762;
	public static final int common_google_play_services_update_text = 2131952763;
	public static final int common_google_play_services_update_title = 2131952764;
	public static final int common_google_play_services_updating_text = 2131952765;
	public static final int common_google_play_services_wear_update_text = 2131952766;
	public static final int common_open_on_phone = 2131952770;
	public static final int common_signin_button_text = 2131952771;
	public static final int common_signin_button_text_long = 2131952772;
	public static final int do_not_send_otp = 2131952898;
	public static final int dummy = 2131952927;
	public static final int easypay_config_endpoint = 2131952930;
	public static final int easypay_config_endpoint01 = 2131952931;
	public static final int easypay_config_endpoint02 = 2131952932;
	public static final int easypay_error_endpoint = 2131952933;
	public static final int easypay_hide_password = 2131952934;
	public static final int easypay_logevent_endpoint = 2131952935;
	public static final int easypay_password = 2131952936;
	public static final int easypay_show_password = 2131952937;
	public static final int easypay_submit = 2131952938;
	public static final int enter_one_time_password = 2131952968;
	public static final int enter_otp = 2131952969;
	public static final int fast_and_secure = 2131953114;
	public static final int hello_blank_fragment = 2131953410;
	/**
	 * A blank final given 2131953412 in the static block, between 2131953410 above and 2131953771
	 * below. It is read at run time and cannot serve as a switch case label.
	 */
	public static final int hide;
	public static final int message_detected = 2131953771;
	public static final int message_not_detected = 2131953772;
	public static final int native_please_do_not = 2131954100;
	public static final int number_correct = 2131954162;
	public static final int number_incorrect = 2131954163;
	/**
	 * The static block gives this field 2131954198 and the next one 2131954199, which keeps the
	 * rising order after 2131954163.
	 */
	public static final int otp_could_not_detcted;
	public static final int otp_detected;
	public static final int password_text = 2131954227;
	public static final int preferred_options = 2131954329;
	public static final int processing = 2131954342;
	public static final int redirect_text = 2131954436;
	public static final int rember = 2131954448;
	public static final int reset_password_text = 2131954471;
	public static final int search_menu_title = 2131954519;
	public static final int seconds = 2131954526;
	public static final int select_option_pay = 2131954545;
	public static final int send_otp = 2131954560;
	/**
	 * Set to 2131954588 in the static block, between 2131954560 above and 2131954658 below.
	 */
	public static final int show;
	public static final int status_bar_notification_info_overflow = 2131954658;
	public static final int submit = 2131954693;
	public static final int submit_button = 2131954695;
	public static final int submit_password = 2131954697;
	/**
	 * Gets 2131954698 in the static block, so the sequence 2131954697, 2131954698, 2131954700
	 * still rises.
	 */
	public static final int submit_time;
	public static final int submitting_otp_auto = 2131954700;
	public static final int tap_to_pause = 2131954730;
	public static final int tap_to_submit = 2131954731;
	public static final int use_pin = 2131954946;
	public static final int username = 2131954951;
	public static final int verify_mobile_number = 2131954975;
	/**
	 * The static block gives these last two 2131954998 and 2131954999, the largest values in the
	 * list.
	 */
	public static final int wait_otp;
	public static final int waiting_for_otp_label;

	static {
		// Runs once, at class initialization. Each of the seven blank finals must be assigned
		// exactly once here, or the class does not compile. Reading any of them from another class
		// triggers this block, which reading the inline constants does not.
		hide = 2131953412;
		otp_could_not_detcted = 2131954198;
		otp_detected = 2131954199;
		show = 2131954588;
		submit_time = 2131954698;
		wait_otp = 2131954998;
		waiting_for_otp_label = 2131954999;
	}
}
