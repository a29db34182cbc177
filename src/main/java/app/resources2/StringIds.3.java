package app.resources2;

// String resource identifiers.
public abstract class StringIds {

	/**
	 * Every value with an initializer is a compile-time constant, so javac copies the number into
	 * each class that reads it. If a value here changes, every class that uses it must be
	 * recompiled too, or it keeps the old number.
	 */
	public static final int comm_my_question = 2131952469;
	public static final int comm_my_quick_read = 2131952470;
	/**
	 * A field without an initializer is not a constant expression. Callers read it at run time
	 * instead of copying its value, so it cannot be used as a switch case label or in an
	 * annotation value.
	 */
	public static final int comm_my_quickreads;
	public static final int comm_mygroups_login_to_view;
	/**
	 * The assigned values rise with the name order. For example, comm_my_question is 2131952469
	 * and comm_no_wifi, four lines later, is 2131952473, one higher per line.
	 */
	public static final int comm_no_wifi = 2131952473;
	public static final int comm_on = 2131952474;
	public static final int comm_open_discussion_camera = 2131952475;
	public static final int comm_open_discussion_close = 2131952476;
	public static final int comm_pause_feed = 2131952477;
	public static final int comm_pdf = 2131952478;
	public static final int comm_period_calender_today = 2131952479;
	public static final int comm_periodovulationcalculator_average_length_cycle;
	public static final int comm_periodovulationcalculator_date_average_lenght_missing;
	public static final int comm_periodovulationcalculator_days_last;
	public static final int comm_periodovulationcalculator_details;
	public static final int comm_periodovulationcalculator_done;
	public static final int comm_periodovulationcalculator_expected_period;
	public static final int comm_periodovulationcalculator_expected_period_description;
	public static final int comm_periodovulationcalculator_fertile_days;
	public static final int comm_periodovulationcalculator_fertile_days_description;
	public static final int comm_periodovulationcalculator_input_missing;
	public static final int comm_periodovulationcalculator_make_a_note;
	public static final int comm_periodovulationcalculator_most_fertile_days;
	public static final int comm_periodovulationcalculator_most_fertile_days_description;
	public static final int comm_periodovulationcalculator_note_saved;
	public static final int comm_periodovulationcalculator_ovulation;
	public static final int comm_periodovulationcalculator_period;
	public static final int comm_periodovulationcalculator_period_description;
	public static final int comm_periodovulationcalculator_read_less;
	public static final int comm_periodovulationcalculator_read_more;
	public static final int comm_periodovulationcalculator_select_date;
	public static final int comm_picture;
	public static final int comm_please_checkinternet;
	public static final int comm_please_enter_comment;
	/**
	 * This id follows comm_picture, comm_please_checkinternet and comm_please_enter_comment. Keep
	 * new names in sort order so the ascending values stay in step with the lines.
	 */
	public static final int comm_please_make_video_less = 2131952503;
	public static final int comm_please_make_video_less_osr = 2131952504;
	public static final int comm_please_wait_unitl_file_upload;
	public static final int comm_plus;
	/**
	 * comm_post is 2131952507, four above comm_please_make_video_less_osr at 2131952504 with three
	 * lines between. The one-per-line step holds across unassigned fields in this part.
	 */
	public static final int comm_post = 2131952507;
	public static final int comm_post_fill = 2131952508;
	public static final int comm_profile_are_you = 2131952509;
	public static final int comm_profile_dad;
	public static final int comm_profile_email;
	public static final int comm_profile_enter_future_date;
	public static final int comm_profile_expecting;
	public static final int comm_profile_guardian;
	public static final int comm_profile_i_am_an = 2131952515;
	public static final int comm_profile_login_register_to_block_an_author;
	public static final int comm_profile_login_register_to_follow_an_author;
	public static final int comm_profile_mom;
	public static final int comm_profile_public_profile;
	public static final int comm_profile_select_from_above;
	public static final int comm_profile_trying_to_conceive;
	public static final int comm_pump_feed;
	public static final int comm_pumping_complete = 2131952523;
	public static final int comm_qna_ans_post_succ;
	public static final int comm_qna_ans_save_draft;
	public static final int comm_qna_ansby;
	public static final int comm_qna_answer;
	public static final int comm_qna_best_recommended_answer = 2131952528;
	public static final int comm_qna_complete_profile_to_follow_ques;
	public static final int comm_qna_complete_profile_to_like_ans;
	public static final int comm_qna_complete_profile_to_report_abuse;
	public static final int comm_qna_do_you_ans_save_draft;
	public static final int comm_qna_do_you_want_delete_draft;
	public static final int comm_qna_draft_deleted_succ;
	public static final int comm_qna_failed_to_att_ans;
	public static final int comm_qna_failed_to_att_draft_ans;
	public static final int comm_qna_failed_to_att_ques;
	public static final int comm_qna_hey_checkout_this;
	public static final int comm_qna_identtity_not_revealed = 2131952539;
	public static final int comm_qna_login_reg_report_abuse;
	public static final int comm_qna_login_reg_share_que;
	public static final int comm_qna_login_reg_to_post_ques;
	public static final int comm_qna_login_to_view_mydraft;
	public static final int comm_qna_login_to_view_myques;
	public static final int comm_qna_login_toview_myans;
	public static final int comm_qna_login_view_followed_ques;
	public static final int comm_qna_loginreg_follow_ques;
	public static final int comm_qna_loginreg_like_ans;
	public static final int comm_qna_loginreg_post_ans;
	public static final int comm_qna_more_ans;
	public static final int comm_qna_my_ques;
	public static final int comm_qna_no_answerposted_looking;
	public static final int comm_qna_no_quest_followed;
	public static final int comm_qna_no_questionasked;
	public static final int comm_qna_no_saved_draft;
	public static final int comm_qna_noanspost;
	public static final int comm_qna_not_reportd = 2131952557;
	public static final int comm_qna_onfirstcry;
	public static final int comm_qna_please_select_child;
	public static final int comm_qna_please_typeyour_ans;
	public static final int comm_qna_qsym = 2131952561;
	public static final int comm_qna_quespost_view_your_ques = 2131952562;
	public static final int comm_qna_similar_ques_you_may_int = 2131952563;
	public static final int comm_qna_small_similar;
	public static final int comm_qna_suggestedstring;
	public static final int comm_qna_type_your_ques;
	public static final int comm_qna_view_more_articles;
	public static final int comm_qna_view_more_ques;
	public static final int comm_qna_with;
	public static final int comm_qna_wordcount;
	public static final int comm_qna_write_your_ans_here;
	public static final int comm_qna_writequeshere;
	public static final int comm_qna_your_ques_post_succ = 2131952573;
	public static final int comm_quespost_qna_gotoqna = 2131952574;
	public static final int comm_question_already_ans;
	public static final int comm_quickread_commentReportedAbuse;
	public static final int comm_quickread_nolikeusers;
	public static final int comm_quickread_noshareusers = 2131952578;
	public static final int comm_quickread_you_havent_comment_quickread;
	public static final int comm_quickread_you_havent_like_quick;
	public static final int comm_radio_button_selected;
	public static final int comm_radio_button_unselected;
	public static final int comm_redirect_fc_youtube_channel;
	public static final int comm_refresh = 2131952584;
	public static final int comm_related_articles = 2131952585;
	public static final int comm_reload_icon = 2131952586;
	public static final int comm_reply;
	public static final int comm_reply_fill;
	public static final int comm_return_policy = 2131952589;
	public static final int comm_right_arrow = 2131952590;
	public static final int comm_right_arrow_big = 2131952591;
	public static final int comm_right_bumpie = 2131952592;
	public static final int comm_right_feeding;
	public static final int comm_right_tick;
	public static final int comm_right_tick_big = 2131952595;
	public static final int comm_search = 2131952596;
	public static final int comm_select_image_choose_from_ibrary = 2131952597;
	public static final int comm_select_image_take_photo = 2131952598;
	public static final int comm_select_image_take_photo_or_video = 2131952599;
	public static final int comm_select_take_video = 2131952600;
	public static final int comm_share;
	public static final int comm_share_mobile = 2131952602;
	public static final int comm_shortlist = 2131952603;
	public static final int comm_similar_ques_loadmore = 2131952604;
	public static final int comm_single_doc = 2131952605;
	public static final int comm_smiley = 2131952606;
	public static final int comm_sort = 2131952607;
	public static final int comm_square_lock;
	public static final int comm_star = 2131952609;
	public static final int comm_start_resume_feed = 2131952610;
	public static final int comm_stop_feed = 2131952611;
	public static final int comm_suggested_articles = 2131952612;
	public static final int comm_taken_on = 2131952613;
	public static final int comm_teddy = 2131952614;
	public static final int comm_terms_of_use;
	public static final int comm_test_report = 2131952616;
	public static final int comm_tick_cb = 2131952617;
	public static final int comm_timer_clock = 2131952618;
	public static final int comm_title_preg_inspe_schedule;
	public static final int comm_title_preg_week_by_week;
	public static final int comm_title_week_by_week_fetus_dev;
	public static final int comm_title_week_by_week_fetus_dev_for;
	public static final int comm_title_week_by_week_fetus_dev_share_text;
	public static final int comm_top_story_writers = 2131952624;
	public static final int comm_topic_like_sub;
	public static final int comm_topics = 2131952626;
	public static final int comm_trending_stories = 2131952627;
	public static final int comm_truck = 2131952628;
	public static final int comm_up_arrow;
	public static final int comm_upload;
	public static final int comm_upload_photo = 2131952631;
	public static final int comm_upload_photo_contest_title_past_contest = 2131952632;
	public static final int comm_upload_photo_discard_dialog_message;
	public static final int comm_upload_photo_please_select_image_for_post = 2131952634;
	public static final int comm_upload_photo_prticipating_in = 2131952635;
	public static final int comm_upload_test = 2131952636;
	public static final int comm_user;
	public static final int comm_vaccination_add_child_details = 2131952638;
	public static final int comm_vaccination_add_child_heading = 2131952639;
	public static final int comm_vaccination_add_child_heading_text = 2131952640;
	public static final int comm_vaccination_add_custome_reminder = 2131952641;
	public static final int comm_vaccination_add_growth_details;
	public static final int comm_vaccination_add_growth_details_caps = 2131952643;
	public static final int comm_vaccination_add_reminder;
	public static final int comm_vaccination_add_reminder_cancel = 2131952645;
	public static final int comm_vaccination_add_reminder_notification = 2131952646;
	public static final int comm_vaccination_add_reminder_save = 2131952647;
	public static final int comm_vaccination_add_reminder_select_date = 2131952648;
	public static final int comm_vaccination_add_reminder_select_time = 2131952649;
	public static final int comm_vaccination_check_blog_vaccination_status = 2131952650;
	public static final int comm_vaccination_check_vaccination_status = 2131952651;
	public static final int comm_vaccination_child_info = 2131952652;
	public static final int comm_vaccination_comma_seperated_invitation;
	public static final int comm_vaccination_comment_hint = 2131952654;
	public static final int comm_vaccination_compare_who_standerd = 2131952655;
	public static final int comm_vaccination_disable_reminder = 2131952656;
	public static final int comm_vaccination_disable_reminder_for_all_vaccine = 2131952657;
	public static final int comm_vaccination_disable_reminder_for_dose = 2131952658;
	public static final int comm_vaccination_done_vaccines;
	public static final int comm_vaccination_dose_reminder_disable;
	public static final int comm_vaccination_dose_reminder_enable;
	public static final int comm_vaccination_email_fetus_movement_tracker;
	public static final int comm_vaccination_email_fetus_vaccination_growth_racker;
	public static final int comm_vaccination_email_my_reports = 2131952664;
	public static final int comm_vaccination_email_text1;
	public static final int comm_vaccination_email_text2;
	public static final int comm_vaccination_email_text3;
	public static final int comm_vaccination_email_text4;
	public static final int comm_vaccination_email_text5;
	public static final int comm_vaccination_err_invite_msg;
	public static final int comm_vaccination_get_notifications_reminders = 2131952671;
	public static final int comm_vaccination_given_on;
	public static final int comm_vaccination_given_vaccines = 2131952673;
	public static final int comm_vaccination_got_notification = 2131952674;
	public static final int comm_vaccination_growth_details;
	public static final int comm_vaccination_growth_reminder_regular = 2131952676;
	public static final int comm_vaccination_growth_tracker_msg = 2131952677;
	public static final int comm_vaccination_head_circumferance_less_then_1;
	public static final int comm_vaccination_head_circumferance_less_then_1000;
	public static final int comm_vaccination_headin_vaccin_tracker = 2131952680;
	public static final int comm_vaccination_height_should_be_less_then_1;
	public static final int comm_vaccination_height_should_be_less_then_1000;
	public static final int comm_vaccination_ideal_range = 2131952683;
	public static final int comm_vaccination_login_msg_article_like;
	public static final int comm_vaccination_mail_disccard_to_draft;
	public static final int comm_vaccination_maintain_digital_record = 2131952686;
	public static final int comm_vaccination_manage_reminder;
	public static final int comm_vaccination_meas = 2131952688;
	public static final int comm_vaccination_msg = 2131952689;
	public static final int comm_vaccination_over_due_vaccines = 2131952690;
	public static final int comm_vaccination_overdue = 2131952691;
	public static final int comm_vaccination_overdue_vaccines;
	public static final int comm_vaccination_poststring_vaccination_tracker;
	public static final int comm_vaccination_recieve_mail_shortly;
	public static final int comm_vaccination_reminder_set_for;
	public static final int comm_vaccination_s_growth_tracker;
	public static final int comm_vaccination_sample_growth_tracker = 2131952697;
	public static final int comm_vaccination_save_vaccination_tag = 2131952698;
	public static final int comm_vaccination_sendEmail = 2131952699;
	public static final int comm_vaccination_shcedule_reminders = 2131952700;
	public static final int comm_vaccination_show_all_vaccines;
	public static final int comm_vaccination_status_saved_successful;
	public static final int comm_vaccination_tag;
	public static final int comm_vaccination_taken_on = 2131952704;
	public static final int comm_vaccination_track_upcoming_blog_vaccination = 2131952705;
	public static final int comm_vaccination_track_upcoming_vaccinations = 2131952706;
	public static final int comm_vaccination_track_your_groth_detail = 2131952707;
	public static final int comm_vaccination_upcoming = 2131952708;
	public static final int comm_vaccination_upcoming_vaccination;
	public static final int comm_vaccination_upcoming_vaccinations;
	public static final int comm_vaccination_upcoming_vaccines;
	public static final int comm_vaccination_upcomming_vaccines = 2131952712;
	public static final int comm_vaccination_update_details;
	public static final int comm_vaccination_vaccination_summary = 2131952714;
	public static final int comm_vaccination_vacine_reminder_disabled;
	public static final int comm_vaccination_vacine_reminder_enabled;
	public static final int comm_vaccination_view_growth_chart;
	public static final int comm_vaccination_view_growth_chart_cap = 2131952718;
	public static final int comm_vaccination_view_sample_chart = 2131952719;
	public static final int comm_vaccination_view_vaccination_tracker = 2131952720;
	public static final int comm_vaccination_weight_should_be_less_then_1;
	public static final int comm_vaccination_weight_should_be_less_then_100;
	public static final int comm_vaccination_you_can_add_3_reminders;
	public static final int comm_vaciination_email = 2131952724;
	public static final int comm_vaciination_faq = 2131952725;
	public static final int comm_video = 2131952726;
	public static final int comm_video_compress_discard_dialog_message = 2131952727;
	public static final int comm_video_should_greater_than = 2131952728;
	public static final int comm_video_should_greater_than_osr = 2131952729;
	public static final int comm_video_should_not_greater_than = 2131952730;
	public static final int comm_video_should_not_greater_than_osr = 2131952731;
	public static final int comm_video_supported_format = 2131952732;
	public static final int comm_video_unable_to_parse_video = 2131952733;
	public static final int comm_view_certificate = 2131952734;
	public static final int comm_view_dashboard = 2131952735;
	public static final int comm_view_graph = 2131952736;
	public static final int comm_week_by_week_pregnancy_login_msg_article_like;
	public static final int comm_week_by_week_pregnancy_share_text;
	public static final int comm_week_by_week_pregnancy_share_tool_text;
	public static final int comm_week_by_week_pregnancy_text;
	public static final int comm_welcome_parenting_message = 2131952741;
	public static final int comm_whats_up_circle = 2131952742;
	public static final int comm_your_groups = 2131952743;
	public static final int comm_your_stories_about = 2131952744;
	/**
	 * The names sort by character code, and '_' (95) sorts before 'a' (97). So every comm_ name
	 * comes before comman_assessment_title, and comman comes before comment because 'a' sorts
	 * before 'e'.
	 */
	public static final int comman_assessment_title;
	public static final int comment;
	public static final int commentdiscard;
	public static final int comments;
	public static final int common_current_month;
	public static final int common_current_weeks;
	public static final int common_current_year;
	/**
	 * This starts a run of fifteen common_google_play_services_ entries, from 2131952752 to
	 * 2131952766, one per line with no gaps.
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
	public static final int common_login_to_like_comment;
	public static final int common_no_result_found = 2131952768;
	public static final int common_no_result_found_polls = 2131952769;
	public static final int common_open_on_phone = 2131952770;
	public static final int common_signin_button_text = 2131952771;
	public static final int common_signin_button_text_long = 2131952772;
	public static final int common_txt_nd;
	public static final int common_txt_rd;
	public static final int common_txt_st;
	public static final int common_txt_th;
	public static final int common_upload_photo = 2131952777;
	public static final int common_week;
	public static final int common_weeks;
	/**
	 * confirm_return is 2131952782, five above common_upload_photo at 2131952777 with only two
	 * lines between. So the step is not always one per line, and an id cannot be worked out from
	 * its neighbours alone.
	 */
	public static final int confirm_return = 2131952782;
	public static final int congratulations = 2131952783;
	public static final int connection_error;
	public static final int contact_us = 2131952785;
	public static final int contest_upload_photo = 2131952786;
	public static final int continue_shopping = 2131952787;
	public static final int continue_shopping_caps = 2131952788;
	public static final int copy_to_clip_board = 2131952789;
	public static final int copy_toast_msg = 2131952790;
	public static final int cost_per_diaper = 2131952791;
	public static final int cost_per_diaper_value = 2131952792;
	public static final int cost_per_wipe = 2131952793;
	public static final int cost_per_wipe_value = 2131952794;
	public static final int country_code_91;
	public static final int counts_of_likes_amp_comments = 2131952797;
	/**
	 * An uppercase letter (67 for 'C') sorts before '_' (95), so couponCodeDialog falls between
	 * counts_of_likes_amp_comments and coupon_code.
	 */
	public static final int couponCodeDialog = 2131952798;
	public static final int coupon_code;
	public static final int coupon_code_copied;
	public static final int coupon_popup_sub_text;
	/**
	 * cpb_default_rotation_speed is 2131952814, sixteen above couponCodeDialog at 2131952798 with
	 * three lines between, so ids are skipped here.
	 */
	public static final int cpb_default_rotation_speed = 2131952814;
	public static final int cpb_default_sweep_speed = 2131952815;
	/**
	 * The cr_ entries run from 2131952816 to 2131952824, one per line, and create continues at
	 * 2131952825.
	 */
	public static final int cr_balance_amount = 2131952816;
	public static final int cr_bank_acdetail_message = 2131952817;
	public static final int cr_err_accept_terms_conditions = 2131952818;
	public static final int cr_err_enter_account_holder_name = 2131952819;
	public static final int cr_err_enter_bank_account_no = 2131952820;
	public static final int cr_err_enter_bank_branch = 2131952821;
	public static final int cr_err_enter_bank_name = 2131952822;
	public static final int cr_err_enter_ifsc_code = 2131952823;
	public static final int cr_err_enter_valid_ifsc_code = 2131952824;
	public static final int create = 2131952825;
	public static final int create_discussion__validation_image_restrict;
	public static final int create_group;
	public static final int create_ur_discussion = 2131952828;
	public static final int credits = 2131952829;
	public static final int cur_pwd = 2131952830;
	public static final int cust_ratings = 2131952831;
	public static final int cust_reviews = 2131952832;
	public static final int custom_signin = 2131952833;
	public static final int customer_care = 2131952834;
	public static final int customer_care_no = 2131952835;
	public static final int customercare_termsandconditions = 2131952836;
	public static final int dad = 2131952837;
	public static final int dataset_1;
	public static final int dataset_2;
	public static final int date = 2131952840;
	/**
	 * The names are compared character by character, and '_' (95) sorts before 'e' (101) and 'i'
	 * (105). So date_15_yrs_before_not_accepted comes before date_invited and date_joined.
	 */
	public static final int date_15_yrs_before_not_accepted = 2131952841;
	public static final int date_invited = 2131952842;
	public static final int date_joined = 2131952843;
	public static final int date_picker_dialog_title = 2131952844;
	public static final int date_time_done = 2131952845;
	public static final int days_left;
	/**
	 * daysreturns_delivery is 2131952847, two above date_time_done at 2131952845, which leaves
	 * exactly one step for days_left between them.
	 */
	public static final int daysreturns_delivery = 2131952847;
	public static final int dead_teeth_1 = 2131952848;
	public static final int dead_teeth_2 = 2131952849;
	public static final int dead_teeth_3 = 2131952850;
	public static final int dead_teeth_4 = 2131952851;
	public static final int dead_teeth_5 = 2131952852;
	/**
	 * default_participant_name is 2131952857, five above dead_teeth_5 at 2131952852 with no line
	 * between. default_session_name then skips another id to 2131952859.
	 */
	public static final int default_participant_name = 2131952857;
	public static final int default_session_name = 2131952859;
	public static final int defaultcommunitysharetxt = 2131952861;
	public static final int defaultshoppingsharetxt = 2131952862;
	public static final int defaultshoppingsharetxtwithcouponcode = 2131952863;
	public static final int delayed_shipment_text = 2131952864;
	public static final int delete;
	/**
	 * Like couponCodeDialog, deleteCamelcase and deleteGroup sort before delete_comment_text
	 * because uppercase letters sort before '_'.
	 */
	public static final int deleteCamelcase;
	public static final int deleteGroup;
	public static final int delete_comment_text = 2131952868;
	public static final int delete_memmory_text1 = 2131952869;
	public static final int delete_memmory_text2 = 2131952870;
	public static final int delete_post_title;
	public static final int delete_review = 2131952872;
	public static final int deletpost;
	public static final int deliver_info = 2131952874;
	public static final int deliver_pincode = 2131952875;
	public static final int deliver_to = 2131952876;
	public static final int deliverable_message_appointment = 2131952877;
	public static final int delivery_in_3_hrs = 2131952878;
	/**
	 * description is 2131952881, three above delivery_in_3_hrs at 2131952878 with no line between,
	 * so ids are skipped here as well.
	 */
	public static final int description = 2131952881;
	public static final int deslimitexceed;
	/**
	 * details is 2131952883, two above description, which leaves one step for deslimitexceed
	 * between them.
	 */
	public static final int details = 2131952883;
	public static final int devivery_not_available_for_the_selected_location = 2131952884;
	public static final int dialog_cancel = 2131952885;
	public static final int did_not_match_any_products_on_site = 2131952886;
	public static final int did_you_find_this_helpful = 2131952887;
	public static final int did_you_like_the_experience = 2131952888;
	/**
	 * Across the whole file the values only increase from top to bottom. A new entry placed out of
	 * name order would break that pattern.
	 */
	public static final int didnt_like = 2131952889;
}
