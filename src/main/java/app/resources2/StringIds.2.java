package app.resources2;

// String resource IDs for the community features; constants declared without a value
// here are assigned elsewhere in the class.
public abstract class StringIds {
    /**
     * The class is abstract and holds only static fields, so callers read these ids by class name
     * and it cannot be instantiated directly. Among the fields given a literal here, the value
     * rises by exactly one per declaration down this alphabetical list. Each literal therefore
     * equals the first one plus its distance from this line. For example,
     * comm_baby_allator_charecter_limit, seven declarations below, holds 2131952066 + 7 =
     * 2131952073.
     */
    public static final int comm_baby_teeth_r = 2131952066;
    /**
     * A blank static final like this one must be definitely assigned exactly once in a static
     * initializer. Leaving it unassigned, or assigning it on two paths, fails compilation. Code
     * that reads it while the class is still initializing, such as through a circular static
     * reference, sees the int default 0 rather than the real id.
     */
    public static final int comm_baby_allator_add_child_detail;
    public static final int comm_baby_allator_add_child_detail_msg;
    public static final int comm_baby_allator_add_teeth_msg1;
    public static final int comm_baby_allator_add_teeth_msg2;
    public static final int comm_baby_allator_add_teeth_shad_msg2;
    public static final int comm_baby_allator_add_tooth_details;
    /**
     * Fields with a literal initializer are compile-time constants, so javac copies the number
     * into every class that reads them. Changing a value here does not reach those callers until
     * they are recompiled too.
     */
    public static final int comm_baby_allator_charecter_limit = 2131952073;
    /**
     * Blank finals are not compile-time constants. Unlike the literal-valued fields, they cannot
     * serve as switch case labels or annotation element values, and each read fetches the field at
     * run time.
     */
    public static final int comm_baby_allator_login_msg;
    public static final int comm_baby_allator_lower_jaw = 2131952075;
    public static final int comm_baby_allator_ref_info_msg = 2131952076;
    public static final int comm_baby_allator_shadding_details = 2131952077;
    public static final int comm_baby_allator_upper_jaw = 2131952078;
    public static final int comm_dorraro_title;
    public static final int comm_dorraro_title1;
    /**
     * This is a second check of the one-per-declaration rule. Fifteen declarations after
     * comm_baby_teeth_r, the value is 2131952066 + 15 = 2131952081. Inserting, removing or
     * reordering a declaration above a literal breaks this match for every later literal, because
     * the literals themselves do not move.
     */
    public static final int comm_back_navigation = 2131952081;
    public static final int comm_back_undo;
    public static final int comm_bell = 2131952083;
    public static final int comm_bf_comment_saved;
    public static final int comm_bf_enter_comment;
    public static final int comm_bf_enter_vol;
    public static final int comm_bf_hr;
    public static final int comm_bf_last_feeding;
    public static final int comm_bf_latest_activity = 2131952089;
    public static final int comm_bf_like;
    public static final int comm_bf_likes;
    public static final int comm_bf_login_text;
    public static final int comm_bf_login_to_like;
    public static final int comm_bf_min;
    public static final int comm_bf_ml;
    public static final int comm_bf_pump;
    public static final int comm_bf_read_more_html;
    public static final int comm_bf_roundbk;
    public static final int comm_bf_sec;
    public static final int comm_bf_select_breast;
    public static final int comm_bf_start_feeding;
    public static final int comm_bf_started_feeding;
    public static final int comm_bf_summary;
    public static final int comm_bf_unable_to_connect;
    public static final int comm_bf_zero;
    /**
     * The rule also holds across the long run of blank finals above. Forty declarations after the
     * first literal, this one is 2131952066 + 40 = 2131952106.
     */
    public static final int comm_blog = 2131952106;
    public static final int comm_blog_become_anim_subtitle = 2131952107;
    public static final int comm_blog_become_anim_title = 2131952108;
    public static final int comm_blog_become_build_engagement_description;
    public static final int comm_blog_become_build_engagement_icon;
    public static final int comm_blog_become_build_engagement_title;
    public static final int comm_blog_become_chance_to_work_description;
    public static final int comm_blog_become_chance_to_work_icon;
    public static final int comm_blog_become_chance_to_work_title;
    public static final int comm_blog_become_creating_content_description;
    public static final int comm_blog_become_creating_content_icon;
    public static final int comm_blog_become_creating_content_title;
    public static final int comm_blog_become_get_rewarded_description;
    public static final int comm_blog_become_get_rewarded_icon;
    public static final int comm_blog_become_get_rewarded_title;
    public static final int comm_blog_become_useful_content_description;
    public static final int comm_blog_become_useful_content_icon;
    public static final int comm_blog_become_useful_content_title;
    public static final int comm_blog_bold = 2131952124;
    public static final int comm_blog_bullet = 2131952125;
    public static final int comm_blog_comm_folder;
    public static final int comm_blog_comment_reported_abuse;
    public static final int comm_blog_italic = 2131952128;
    public static final int comm_blog_login_register;
    public static final int comm_blog_myblog_logintoview;
    public static final int comm_blog_myblog_submit = 2131952131;
    public static final int comm_blog_mydiscussion_logintoview;
    public static final int comm_blog_number = 2131952133;
    public static final int comm_blog_publish_blog;
    public static final int comm_blog_quote = 2131952135;
    public static final int comm_blog_rupee_symbol = 2131952136;
    public static final int comm_blog_save_draft;
    public static final int comm_blog_status_draft;
    public static final int comm_blog_status_publish;
    public static final int comm_blog_write_explain_more_story;
    public static final int comm_blog_write_insert_image_alter;
    public static final int comm_blog_write_keyboard_settings;
    public static final int comm_blog_write_validation;
    public static final int comm_blog_write_validation_desc;
    public static final int comm_blog_write_validation_desc_draft;
    public static final int comm_blog_write_validation_image_restrict;
    public static final int comm_blog_write_validation_pdf_restrict;
    public static final int comm_blog_write_validation_title;
    public static final int comm_blog_write_validation_title_draft;
    public static final int comm_blog_write_what_title;
    /**
     * The rule holds here as well, eighty-five declarations down: 2131952066 + 85 = 2131952151.
     */
    public static final int comm_bookmark = 2131952151;
    public static final int comm_bookmark_you_havent_bookmarked_videos;
    public static final int comm_bumpie_icon;
    public static final int comm_calculate = 2131952154;
    public static final int comm_calculate_again = 2131952155;
    public static final int comm_calender;
    public static final int comm_camera = 2131952157;
    public static final int comm_cancellation_policy = 2131952158;
    public static final int comm_capture_memory = 2131952159;
    public static final int comm_cart = 2131952160;
    public static final int comm_close = 2131952161;
    public static final int comm_close_fill = 2131952162;
    public static final int comm_comment = 2131952163;
    public static final int comm_comment_edittext_inspectionreport = 2131952164;
    public static final int comm_comments = 2131952165;
    public static final int comm_contactus = 2131952166;
    /**
     * Field names are case-sensitive identifiers, so mixed-case names such as this one must be
     * referenced exactly as spelled.
     */
    public static final int comm_contest_DFP_unit;
    public static final int comm_contest_In_progess;
    public static final int comm_contest_active_contest;
    public static final int comm_contest_all_winner_text;
    public static final int comm_contest_and_winner;
    public static final int comm_contest_empty_contest_dashboard_msg;
    public static final int comm_contest_how_does_it_work_txt = 2131952173;
    public static final int comm_contest_how_it_work_new_member = 2131952174;
    public static final int comm_contest_leaderboard_view_leaderboard;
    public static final int comm_contest_leaderboard_viewentries;
    public static final int comm_contest_login_title_msg;
    public static final int comm_contest_memory = 2131952178;
    public static final int comm_contest_memory_upload_succes_msg;
    public static final int comm_contest_no_contest_msg;
    public static final int comm_contest_no_contest_participants;
    public static final int comm_contest_no_contest_winner_msg;
    public static final int comm_contest_no_winner_msg;
    public static final int comm_contest_past_contest;
    public static final int comm_contest_period = 2131952185;
    public static final int comm_contest_rank = 2131952186;
    public static final int comm_contest_result_date = 2131952187;
    public static final int comm_contest_rules_of_participation = 2131952188;
    public static final int comm_contest_share_your_entry = 2131952189;
    public static final int comm_contest_share_your_entry_text = 2131952190;
    public static final int comm_contest_steps_to_participate = 2131952191;
    public static final int comm_contest_txt_closed;
    public static final int comm_contest_upload_phot_select_contest;
    public static final int comm_contest_upload_phote_text = 2131952194;
    public static final int comm_contest_view_winners;
    public static final int comm_contest_warning_text = 2131952196;
    public static final int comm_contest_winner_list_view_all_winners = 2131952197;
    public static final int comm_contest_winner_our_cute_winners = 2131952198;
    public static final int comm_contest_winner_prizes;
    public static final int comm_contest_winner_selection = 2131952200;
    public static final int comm_contest_winner_selection_text = 2131952201;
    public static final int comm_contest_your_memory_uplod_in_few_min_msg;
    public static final int comm_cross = 2131952203;
    public static final int comm_day = 2131952204;
    public static final int comm_delete_item = 2131952205;
    public static final int comm_delete_new;
    public static final int comm_diagonal_arrow = 2131952207;
    public static final int comm_diet_plan_for_pregnant_title;
    public static final int comm_diet_plan_for_title;
    public static final int comm_diet_plan_hello_everyone;
    public static final int comm_diet_plan_like;
    public static final int comm_diet_plan_likes;
    public static final int comm_diet_plan_login_msg;
    public static final int comm_diet_plan_login_msg_for_pgt;
    public static final int comm_diet_plan_no_article;
    public static final int comm_diet_plan_title;
    public static final int comm_diet_plan_view;
    public static final int comm_diet_plan_views;
    public static final int comm_discuss_expertcaps = 2131952219;
    public static final int comm_discussion_ReportedAbuse;
    public static final int comm_discussion_topicdetail;
    public static final int comm_diss_comm_proble_in_file_upload;
    public static final int comm_diss_login_follow_this_topic;
    public static final int comm_diss_you_havent_follow_discuss;
    public static final int comm_diss_you_havent_follow_diss;
    public static final int comm_diss_you_havent_topic_on_discuss;
    public static final int comm_dissussion_no_discuss_available;
    public static final int comm_document = 2131952228;
    public static final int comm_dots = 2131952229;
    public static final int comm_down_arrow;
    public static final int comm_download = 2131952231;
    public static final int comm_drafts;
    public static final int comm_duedate_calculate_again = 2131952233;
    public static final int comm_duedate_days;
    public static final int comm_duedate_disclaimer = 2131952235;
    public static final int comm_duedate_faqs = 2131952236;
    public static final int comm_duedate_login_msg;
    public static final int comm_duedate_read_more = 2131952238;
    public static final int comm_earth;
    public static final int comm_edit_filled_pencil;
    public static final int comm_edit_pencil;
    /**
     * Because the literals climb strictly, no two of them share a value, so an id read from one of
     * these fields maps back to a single name in this list.
     */
    public static final int comm_empty_cb = 2131952242;
    public static final int comm_enter_url = 2131952243;
    public static final int comm_expert = 2131952244;
    public static final int comm_expert_dashboard = 2131952245;
    public static final int comm_expert_dashboard_Activities = 2131952246;
    public static final int comm_expert_dashboard_Answer_in_30 = 2131952247;
    public static final int comm_expert_dashboard_Current_average;
    public static final int comm_expert_dashboard_Day = 2131952249;
    public static final int comm_expert_dashboard_Experience = 2131952250;
    public static final int comm_expert_dashboard_Monthly_Bonus = 2131952251;
    public static final int comm_expert_dashboard_Peditrician = 2131952252;
    public static final int comm_expert_dashboard_Week = 2131952253;
    public static final int comm_expert_dashboard_answers_par_day;
    public static final int comm_expert_dashboard_authorname = 2131952255;
    public static final int comm_expert_dashboard_availableon = 2131952256;
    public static final int comm_expert_dashboard_average_questions_answers;
    public static final int comm_expert_dashboard_current_avg = 2131952258;
    public static final int comm_expert_dashboard_daily_stats = 2131952259;
    public static final int comm_expert_dashboard_daily_status;
    public static final int comm_expert_dashboard_earned = 2131952261;
    public static final int comm_expert_dashboard_earning = 2131952262;
    public static final int comm_expert_dashboard_earning_r;
    public static final int comm_expert_dashboard_earning_r0;
    public static final int comm_expert_dashboard_female;
    public static final int comm_expert_dashboard_from = 2131952266;
    public static final int comm_expert_dashboard_hospitalname = 2131952267;
    public static final int comm_expert_dashboard_join = 2131952268;
    public static final int comm_expert_dashboard_male;
    public static final int comm_expert_dashboard_monthly_retainer = 2131952270;
    public static final int comm_expert_dashboard_no_expert = 2131952271;
    public static final int comm_expert_dashboard_not_upload_pik = 2131952272;
    public static final int comm_expert_dashboard_paid_30ans = 2131952273;
    public static final int comm_expert_dashboard_paid_70 = 2131952274;
    public static final int comm_expert_dashboard_par_day;
    public static final int comm_expert_dashboard_prev_earn = 2131952276;
    public static final int comm_expert_dashboard_total = 2131952277;
    public static final int comm_expert_dashboard_txt;
    public static final int comm_expert_dashboard_week1_7 = 2131952279;
    public static final int comm_expert_dashboard_welcome = 2131952280;
    public static final int comm_eye = 2131952281;
    public static final int comm_face_a_day_DFP_unit;
    public static final int comm_face_a_day_addyourchilddetail;
    public static final int comm_face_a_day_capture;
    public static final int comm_face_a_day_contest_err_msg;
    public static final int comm_face_a_day_err_slideshow;
    public static final int comm_face_a_day_login_message;
    public static final int comm_face_a_day_memories;
    public static final int comm_face_a_day_no_profile_pic_to_post_msg;
    public static final int comm_face_a_day_pauseicon;
    public static final int comm_face_a_day_play;
    public static final int comm_face_a_day_playicon;
    public static final int comm_face_a_day_plz_wait_till;
    public static final int comm_face_a_day_slideshow_sound_url = 2131952294;
    public static final int comm_face_a_day_slideshowfor;
    public static final int comm_face_a_day_slideshowof;
    public static final int comm_face_a_day_star_slideshow_title = 2131952297;
    public static final int comm_face_a_day_star_title = 2131952298;
    public static final int comm_face_a_day_to_upload_memorable_pic;
    public static final int comm_facebook = 2131952300;
    public static final int comm_fetus;
    public static final int comm_fetus_development_vide_share_text;
    public static final int comm_fetus_email;
    public static final int comm_fetus_kick_count_completed;
    public static final int comm_fetus_kicks;
    public static final int comm_fetus_login_article_msg;
    public static final int comm_fetus_login_seession_msg;
    public static final int comm_fetus_login_to_view_kick_history = 2131952308;
    public static final int comm_fetus_login_to_view_kick_istory;
    public static final int comm_fetus_min_for_day;
    public static final int comm_fetus_minute;
    public static final int comm_fetus_movement_tracker_title;
    public static final int comm_fetus_second;
    public static final int comm_fetus_share_article_text;
    public static final int comm_fetus_start;
    public static final int comm_fetus_start_session;
    public static final int comm_fetus_stop;
    public static final int comm_fetus_superb;
    public static final int comm_fetus_video;
    public static final int comm_filter = 2131952320;
    public static final int comm_follow;
    public static final int comm_follow_fill;
    public static final int comm_gallary = 2131952323;
    public static final int comm_groups_and_miss_on_conversation;
    public static final int comm_groups_are_you_sure_remove_person_modertatot;
    public static final int comm_groups_create_group = 2131952326;
    public static final int comm_groups_create_post = 2131952327;
    public static final int comm_groups_create_your_first_post = 2131952328;
    public static final int comm_groups_created;
    public static final int comm_groups_deleted_success_msg;
    public static final int comm_groups_do_you_want_to_leave_group;
    public static final int comm_groups_give_admin_prev_delete_group;
    public static final int comm_groups_give_admin_prev_leave_group;
    public static final int comm_groups_group_activity = 2131952334;
    public static final int comm_groups_in_last_one_month;
    public static final int comm_groups_leave;
    public static final int comm_groups_make_moderator;
    public static final int comm_groups_new_posts_today;
    public static final int comm_groups_no_groups_present;
    public static final int comm_groups_nologinmsg = 2131952340;
    public static final int comm_groups_onFirstcrygroup;
    public static final int comm_groups_other_members = 2131952342;
    public static final int comm_groups_remove_as_moderator;
    public static final int comm_groups_remove_post;
    public static final int comm_groups_sharegroup;
    public static final int comm_groups_total_members;
    public static final int comm_groups_total_posts;
    public static final int comm_home_page_DFP_unit;
    public static final int comm_how_to_stop_your_baby_crying = 2131952349;
    public static final int comm_howitworks = 2131952350;
    public static final int comm_ideal_range_WHO = 2131952351;
    public static final int comm_image = 2131952352;
    public static final int comm_info;
    public static final int comm_info_with_circle = 2131952354;
    public static final int comm_intro_camera;
    public static final int comm_intro_comments;
    public static final int comm_intro_like;
    public static final int comm_intro_share;
    public static final int comm_intro_shopping;
    public static final int comm_joinus_parenting_message = 2131952360;
    public static final int comm_left_arrow_big = 2131952361;
    public static final int comm_left_bumpie = 2131952362;
    public static final int comm_left_feeding;
    public static final int comm_like;
    public static final int comm_like_fill;
    public static final int comm_list_docs;
    /**
     * Midway through the list the literals stay in step: 2131952066 + 301 = 2131952367.
     */
    public static final int comm_lock = 2131952367;
    public static final int comm_login_now = 2131952368;
    public static final int comm_login_reg_abuse_comment;
    public static final int comm_login_reg_abuse_post;
    public static final int comm_login_reg_bookmark_this_blog;
    public static final int comm_login_reg_create_edit_group;
    public static final int comm_login_reg_create_edit_group_post;
    public static final int comm_login_reg_like_this_blog;
    public static final int comm_login_reg_to_add_reply_comment;
    public static final int comm_login_to_view_my_discussion;
    public static final int comm_login_with_social_media = 2131952377;
    public static final int comm_logout = 2131952378;
    public static final int comm_mark_done;
    public static final int comm_max_one_img_available;
    public static final int comm_max_one_img_available1;
    public static final int comm_mem_13tv = 2131952382;
    public static final int comm_mem_abuse_comment_login_subtitle;
    public static final int comm_mem_abuse_memory_login_subtitle;
    public static final int comm_mem_abuse_reply_login_subtitle;
    public static final int comm_mem_comment_on_memory_login_subtitle;
    public static final int comm_mem_contest_details = 2131952387;
    public static final int comm_mem_contest_name = 2131952388;
    public static final int comm_mem_contest_result = 2131952389;
    public static final int comm_mem_contest_status = 2131952390;
    public static final int comm_mem_double_exlametory;
    public static final int comm_mem_fation_crazy = 2131952392;
    public static final int comm_mem_follow_an_author_login_subtitle;
    public static final int comm_mem_follow_an_author_login_subtitle1;
    public static final int comm_mem_like_on_comment_login_subtitle;
    public static final int comm_mem_like_photo_login_subtitle;
    public static final int comm_mem_like_reply_login_subtitle;
    public static final int comm_mem_memories;
    public static final int comm_mem_milestones;
    public static final int comm_mem_my_bumpie;
    public static final int comm_mem_my_memories;
    public static final int comm_mem_my_milestone;
    public static final int comm_mem_rank = 2131952403;
    public static final int comm_mem_reply_on_comment_login_subtitle;
    public static final int comm_mem_sharable_text;
    public static final int comm_mem_sharable_text2;
    public static final int comm_mem_sharable_text3;
    public static final int comm_mem_sharable_text4;
    public static final int comm_mem_sharable_text5;
    public static final int comm_mem_sharable_text6;
    public static final int comm_mem_sharable_text_checkout;
    public static final int comm_mem_sharable_text_checkout_my_bumpie;
    public static final int comm_mem_sharable_text_checkout_my_child;
    public static final int comm_mem_sharable_text_checkout_my_daughter;
    public static final int comm_mem_sharable_text_checkout_my_son;
    public static final int comm_mem_sharable_text_on_parenting;
    public static final int comm_mem_show_all_memories;
    public static final int comm_mem_show_all_milestones;
    public static final int comm_mem_to_be_declared = 2131952419;
    public static final int comm_mem_upload_photo_login_subtitle;
    public static final int comm_mem_view_memory_login_subtitle;
    public static final int comm_mem_winner = 2131952422;
    public static final int comm_mem_you_won = 2131952423;
    public static final int comm_members;
    public static final int comm_memories = 2131952425;
    public static final int comm_memories_no_profile_pic_to_post_msg;
    public static final int comm_memory;
    public static final int comm_memory_add_comment_reply_add_a_comment;
    public static final int comm_memory_add_comment_reply_add_a_reply;
    public static final int comm_memory_add_comment_reply_edit_reply;
    public static final int comm_memory_add_comment_reply_write_your_comment_here;
    public static final int comm_memory_add_comment_reply_write_your_reply_here;
    public static final int comm_menu = 2131952433;
    public static final int comm_milestone_DFP_unit;
    public static final int comm_milestone_add_child_to_view_mile;
    public static final int comm_milestone_flag;
    public static final int comm_milestone_no_profile_pic_to_post_msg;
    public static final int comm_mom_dashboard_base_pay;
    public static final int comm_mom_dashboard_bonus_pay;
    public static final int comm_mom_dashboard_earned = 2131952440;
    public static final int comm_mom_dashboard_empty_screen_text = 2131952441;
    public static final int comm_mom_dashboard_know_more;
    public static final int comm_mom_dashboard_lower_pay = 2131952443;
    public static final int comm_mom_dashboard_month_daily_stats;
    public static final int comm_mom_dashboard_no_eligible_month;
    public static final int comm_mom_dashboard_no_of_days = 2131952446;
    public static final int comm_mom_dashboard_params_for_cal;
    public static final int comm_mom_dashboard_payment_cal;
    public static final int comm_mom_dashboard_prev_month_earning_dashboard = 2131952449;
    public static final int comm_mom_dashboard_valid_answers = 2131952450;
    public static final int comm_mom_dashboard_view_daily_stat;
    public static final int comm_mom_dashboard_welcome = 2131952452;
    public static final int comm_mom_dashboard_within_24_hrs = 2131952453;
    public static final int comm_mom_dashboard_within_60_mins = 2131952454;
    public static final int comm_mom_dashboard_within_7_days = 2131952455;
    public static final int comm_mom_panel_dashboard = 2131952456;
    public static final int comm_my_answer;
    public static final int comm_my_bookmark_question = 2131952458;
    public static final int comm_my_bumpie;
    public static final int comm_my_bumpie_DFP_unit;
    public static final int comm_my_bumpie_all_empty;
    public static final int comm_my_bumpie_disable_week_msg1;
    public static final int comm_my_bumpie_login_msg;
    public static final int comm_my_bumpie_no_profile_pic_to_post_msg;
    public static final int comm_my_bumpie_post_on_memory_alert_msg;
    public static final int comm_my_bumpie_upload_your_bumpie;
    /**
     * This is the last literal in the list and still matches the rule: 2131952066 + 401 =
     * 2131952467. Every literal in between has kept the same one-per-declaration step.
     */
    public static final int comm_my_favorite_names = 2131952467;
    /**
     * Like the other blank finals, this id gets its value only in a static initializer. Until
     * class initialization completes, a read returns 0.
     */
    public static final int comm_my_followed_question;
}
