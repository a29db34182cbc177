package app.resources2;

/**
 * Every field is a static int, so this class only supplies numeric ids by name. Being abstract
 * stops direct construction with new but does not stop subclassing. A field with a literal
 * initializer is a compile-time constant, so javac copies its number into each class that reads
 * it. Changing one of those numbers therefore has no effect on already compiled callers until they
 * are rebuilt as well.
 */
public abstract class StringIds {

    /**
     * A static final field with no initializer is not a compile-time constant. Code that reads it
     * sees the value at run time, not a copied number, and it cannot be used as a switch case
     * label or an annotation value. This applies to every field below declared the same way.
     */
    public static final int group_revamp_edit_category;
    public static final int group_revamp_fail_error;
    /**
     * The assigned values rise strictly in file order and no two are equal. Keep new numbers
     * unique, because two fields sharing a value cannot be told apart. A switch listing both as
     * constant case labels would also fail to compile.
     */
    public static final int group_revamp_find_group = 2131953380;
    public static final int group_revamp_group_desc_sub_label = 2131953381;
    public static final int group_revamp_group_dsc_hint_label = 2131953382;
    /**
     * group_revamp_group_dsc_label and the next field have no initializer, yet they sit between
     * 2131953382 and 2131953385. File order matches name order, not the numbers assigned.
     */
    public static final int group_revamp_group_dsc_label;
    public static final int group_revamp_group_name_label;
    public static final int group_revamp_group_post_sub_label = 2131953385;
    public static final int group_revamp_limit_upload_files;
    public static final int group_revamp_name_post = 2131953387;
    public static final int group_revamp_post_select_cat;
    public static final int group_revamp_post_title;
    public static final int group_revamp_search_error;
    public static final int group_revamp_select_category_title = 2131953391;
    public static final int group_revamp_select_group_label = 2131953392;
    public static final int group_revamp_select_group_title = 2131953393;
    public static final int group_revamp_selected_category = 2131953394;
    public static final int group_revamp_selected_group = 2131953395;
    public static final int group_view_all;
    public static final int groups;
    public static final int groups_draft_empty_message = 2131953398;
    public static final int growth_tracker = 2131953399;
    /**
     * Consecutive assigned values are not always one apart. growth_tracker is 2131953399 and
     * guardian is 2131953401, so no field shown here holds 2131953400. Never derive one id by
     * adding an offset to another.
     */
    public static final int guardian = 2131953401;
    public static final int head;
    public static final int head_circ;
    public static final int head_circumference;
    public static final int header_description = 2131953405;
    public static final int height;
    public static final int height_is_above_the_who_standards;
    public static final int height_is_below_the_who_standards;
    public static final int height_is_in_the_who_standards;
    public static final int hello_blank_fragment = 2131953410;
    public static final int here = 2131953411;
    public static final int hide = 2131953412;
    public static final int hide_bottom_view_on_scroll_behavior = 2131953413;
    public static final int highest_disc = 2131953414;
    public static final int highest_disc_value = 2131953415;
    public static final int hint_child_dob = 2131953416;
    public static final int hint_child_dob_due_date = 2131953417;
    public static final int hint_child_name = 2131953418;
    public static final int hint_email_id = 2131953419;
    public static final int hint_feedback = 2131953420;
    public static final int hint_name = 2131953421;
    public static final int how_can_we_improve = 2131953422;
    public static final int how_does_it_work = 2131953423;
    public static final int how_it_works;
    public static final int how_it_works_pregnancy_inspection = 2131953425;
    public static final int how_sgvsofr_works = 2131953426;
    public static final int how_sgvsofr_works_header = 2131953427;
    /**
     * The jump here is 10, from 2131953427 on the line above to 2131953437. Fields that sit next
     * to each other in the file can be far apart in value.
     */
    public static final int icon_content_description = 2131953437;
    public static final int ideal_head_circ;
    public static final int ideal_height;
    public static final int ideal_weight;
    public static final int ifsc_code = 2131953441;
    public static final int ifsc_code_wo = 2131953442;
    public static final int image_description = 2131953443;
    public static final int imagebutton_description = 2131953444;
    public static final int import_contacts = 2131953445;
    public static final int in;
    public static final int in_app_update_cdownloading = 2131953447;
    public static final int in_app_update_confirmation = 2131953448;
    public static final int in_app_update_install = 2131953449;
    public static final int in_app_update_just_downloaded = 2131953450;
    public static final int in_app_update_new_version_available = 2131953451;
    public static final int in_app_update_reload = 2131953452;
    public static final int in_app_update_update = 2131953453;
    /**
     * in_string is 2131953455 and the line above is 2131953453, so 2131953454 is skipped. This
     * spot is easy to miss when reading the names as a contiguous run.
     */
    public static final int in_string = 2131953455;
    public static final int inches = 2131953456;
    public static final int infant_chest_desc = 2131953459;
    public static final int infant_length_desc = 2131953460;
    public static final int infant_shoulder_desc = 2131953461;
    public static final int infant_sleeve_desc = 2131953462;
    public static final int initiate_refund = 2131953463;
    public static final int inreplto;
    public static final int intellibaby_subscriptions = 2131953465;
    public static final int intellikit_subscriptions = 2131953466;
    public static final int internet_connection_not_available = 2131953467;
    public static final int intro_listing_age = 2131953468;
    public static final int intro_listing_filters = 2131953469;
    public static final int intro_listing_gender = 2131953470;
    public static final int intro_listing_header_similar_products = 2131953471;
    public static final int intro_listing_long_press = 2131953472;
    public static final int intro_parenting_detail = 2131953473;
    public static final int intro_parenting_knowledgebase_detail;
    public static final int intro_parenting_knowledgebase_title;
    public static final int intro_parenting_networkingforparents_detail;
    public static final int intro_parenting_networkingforparents_title;
    public static final int intro_parenting_toolsutaideforstageparenting_detail;
    public static final int intro_parenting_toolsutaideforstageparenting_title;
    public static final int inv_cre_dialog_header = 2131953481;
    public static final int inv_link_for_friends = 2131953482;
    public static final int inv_your_link = 2131953483;
    public static final int invitation_message = 2131953486;
    public static final int invite = 2131953487;
    public static final int invites_credit = 2131953488;
    public static final int invoice = 2131953489;
    public static final int ironing_instruction = 2131953490;
    public static final int is;
    public static final int is_applicable_for_location = 2131953492;
    public static final int is_higher_as_per_who_standards;
    public static final int is_in_the_who_standards;
    public static final int is_lower_as_per_who_standards;
    public static final int item_added_cart = 2131953498;
    public static final int item_removed_cart;
    public static final int item_view_role_description = 2131953500;
    public static final int jaw_bg;
    public static final int join_us_on_eltalia_parenting = 2131953502;
    public static final int joined;
    public static final int joingrouppop;
    public static final int joining;
    public static final int kg;
    public static final int kilobyte = 2131953514;
    public static final int label_disable_reminder_for_all_test = 2131953515;
    public static final int label_disable_reminder_for_test = 2131953516;
    public static final int label_disclaimer = 2131953517;
    public static final int label_expert_panel;
    public static final int label_feedback;
    public static final int label_period_ovulation_calculator;
    public static final int label_vac_add_child_img_head_growth_tracker = 2131953521;
    public static final int lable_headin_growth_tracker = 2131953522;
    public static final int lable_reactions_screen = 2131953523;
    public static final int lable_upload_memories;
    public static final int lable_upload_milestone;
    public static final int lable_upload_your_milestone;
    public static final int last_day_error_message = 2131953527;
    public static final int last_day_error_title = 2131953528;
    public static final int last_day_today = 2131953529;
    public static final int last_updated_weight_on = 2131953530;
    public static final int latest_activity = 2131953531;
    public static final int lbl_thank_you = 2131953532;
    public static final int lbl_thanx = 2131953533;
    public static final int lbl_yes = 2131953534;
    public static final int lc_cash_unverifed = 2131953535;
    public static final int lc_cash_verifed = 2131953536;
    public static final int ldb_name = 2131953537;
    public static final int ldb_offer_details = 2131953538;
    public static final int ldb_prize = 2131953539;
    public static final int ldb_rank = 2131953540;
    public static final int ldb_score = 2131953541;
    public static final int ldb_secs = 2131953542;
    public static final int ldb_view_certificate = 2131953543;
    public static final int leaveGroup;
    public static final int left;
    public static final int left_breast;
    public static final int length = 2131953547;
    public static final int length_for_bottom = 2131953548;
    public static final int length_for_top = 2131953549;
    public static final int less;
    public static final int less1;
    public static final int level0;
    public static final int level1;
    public static final int level2;
    public static final int like;
    public static final int like_count = 2131953556;
    public static final int like_this_post = 2131953557;
    public static final int likes;
    public static final int line_daatset;
    public static final int link_description = 2131953560;
    /**
     * listing_page0 through listing_page7 run 2131953561 to 2131953568 with step 1. Code indexing
     * them by page number must still name each field, because other runs in this class skip
     * values.
     */
    public static final int listing_page0 = 2131953561;
    public static final int listing_page1 = 2131953562;
    public static final int listing_page2 = 2131953563;
    public static final int listing_page3 = 2131953564;
    public static final int listing_page4 = 2131953565;
    public static final int listing_page5 = 2131953566;
    public static final int listing_page6 = 2131953567;
    public static final int listing_page7 = 2131953568;
    public static final int listing_page_community;
    public static final int listing_page_community_discussion;
    public static final int listing_page_community_discussion_for_testing = 2131953571;
    public static final int listing_share = 2131953572;
    public static final int listing_share_title = 2131953573;
    public static final int listing_tag_best_seller = 2131953574;
    public static final int listing_tag_combo_pack = 2131953575;
    public static final int listing_tag_free_offer = 2131953576;
    public static final int listing_tag_left = 2131953577;
    public static final int listing_tag_new = 2131953578;
    public static final int listing_tag_premium = 2131953579;
    public static final int littleMoreAboutText;
    public static final int littleMoreAboutTextForAnswer;
    public static final int littleMoreAboutTextForDraft;
    public static final int littleMoreAboutTextUploadPhoto;
    public static final int littleMoreArticle;
    public static final int littleMoreToBlock;
    public static final int littleMoreToBookmarkVideo = 2131953586;
    public static final int littleMoreToComment;
    public static final int littleMoreToFetusMovement;
    public static final int littleMoreToFetusSessionAction;
    public static final int littleMoreToFollow;
    public static final int littleMoreToLikeAnswer;
    public static final int littleMoreToLikeBabyName;
    public static final int littleMoreToLikeComment;
    public static final int littleMoreToLikeDietPlan;
    public static final int littleMoreToLikeMemory;
    public static final int littleMoreToLikeReply;
    public static final int littleMoreToLikeVaccinationArtlicle;
    public static final int littleMoreToLikeVideo;
    public static final int littleMoreToLikeCysaVoPregnancyArtlicle;
    public static final int littleMoreToLoginFromBabyName;
    public static final int littleMoreToReply;
    public static final int littleMoreToShortlistBabyName;
    public static final int load_more = 2131953603;
    public static final int loading_ellipsize = 2131953604;
    public static final int location_cperm = 2131953606;
    public static final int location_custom_subtitle = 2131953607;
    public static final int location_permission_req = 2131953609;
    public static final int location_pin = 2131953610;
    public static final int login_articles_message;
    public static final int login_or_register = 2131953613;
    public static final int login_or_register_to_for_stepathon;
    public static final int login_or_register_to_viewpdf;
    public static final int login_positive_text = 2131953616;
    public static final int login_register_like_polls;
    public static final int login_register_vote_polls;
    public static final int login_subtitle;
    public static final int login_subtitle_period_and_ovulation;
    public static final int login_subtitle_period_and_ovulation_description;
    public static final int login_subtitle_share_memories_flow1;
    public static final int login_subtitle_share_quickread_flow;
    public static final int login_title = 2131953624;
    public static final int login_to_abuse_this_comment;
    public static final int login_to_download;
    public static final int login_to_share;
    public static final int login_to_view_breastfeeding_activity;
    public static final int loginforjoingroup;
    public static final int logout = 2131953630;
    public static final int loyalty_cash_des = 2131953631;
    public static final int loyaltycash_delivery = 2131953632;
    /**
     * The m3_, material_ and mtrl_ runs keep the same strictly rising order as the rest. Inserting
     * or renaming a field here must keep each number unique across the whole class, not just
     * within its prefix.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131953633;
    public static final int m3_ref_typeface_brand_medium = 2131953634;
    public static final int m3_ref_typeface_brand_regular = 2131953635;
    public static final int m3_ref_typeface_plain_medium = 2131953636;
    public static final int m3_ref_typeface_plain_regular = 2131953637;
    public static final int m3_sys_motion_easing_emphasized = 2131953638;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131953639;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131953640;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131953641;
    public static final int m3_sys_motion_easing_legacy = 2131953642;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131953643;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131953644;
    public static final int m3_sys_motion_easing_linear = 2131953645;
    public static final int m3_sys_motion_easing_standard = 2131953646;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131953647;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131953648;
    public static final int magazine;
    public static final int magazine_ad_unit;
    /**
     * The step from 2131953648 above to 2131953708 here is 60. Numeric distance between two fields
     * says nothing about how many fields lie between them in this file.
     */
    public static final int maintanDigitalRecord = 2131953708;
    public static final int male;
    public static final int manage_returns_top_msg_text = 2131953711;
    public static final int mandatory_update_required = 2131953712;
    public static final int markVacinationTag;
    public static final int mark_as_not_abuse;
    public static final int material_clock_display_divider = 2131953715;
    public static final int material_clock_toggle_content_description = 2131953716;
    public static final int material_hour_24h_suffix = 2131953717;
    public static final int material_hour_selection = 2131953718;
    public static final int material_hour_suffix = 2131953719;
    public static final int material_minute_selection = 2131953720;
    public static final int material_minute_suffix = 2131953721;
    public static final int material_motion_easing_accelerated = 2131953722;
    public static final int material_motion_easing_decelerated = 2131953723;
    public static final int material_motion_easing_emphasized = 2131953724;
    public static final int material_motion_easing_linear = 2131953725;
    public static final int material_motion_easing_standard = 2131953726;
    public static final int material_n_care = 2131953727;
    public static final int material_slider_range_end = 2131953728;
    public static final int material_slider_range_start = 2131953729;
    public static final int material_slider_value = 2131953730;
    public static final int material_timepicker_am = 2131953731;
    public static final int material_timepicker_clock_mode_description = 2131953732;
    public static final int material_timepicker_hour = 2131953733;
    public static final int material_timepicker_minute = 2131953734;
    public static final int material_timepicker_pm = 2131953735;
    public static final int material_timepicker_select_time = 2131953736;
    public static final int material_timepicker_text_input_mode_description = 2131953737;
    public static final int max_qty_msg = 2131953738;
    public static final int measurements = 2131953739;
    /**
     * megabyte is 2131953748, nine past measurements at 2131953739. Values can be skipped even
     * between two fields that both carry initializers.
     */
    public static final int megabyte = 2131953748;
    public static final int member;
    public static final int memo_op_pic_tell_us = 2131953750;
    public static final int memo_op_video_tell_us;
    public static final int memory;
    public static final int memory_detail = 2131953753;
    public static final int memory_icon_text = 2131953754;
    public static final int memory_intro1_desc;
    public static final int memory_intro1_title;
    public static final int memory_intro2_desc;
    public static final int memory_intro2_title;
    public static final int memory_intro3_desc;
    public static final int memory_intro3_title;
    public static final int memory_intro4_desc;
    public static final int memory_intro4_title;
    public static final int memory_intro5_desc;
    public static final int memory_intro5_title;
    public static final int memory_share_popup_text_mod = 2131953765;
    public static final int memory_shop_product_heading = 2131953766;
    public static final int menu_description = 2131953767;
    public static final int menubar_description = 2131953768;
    public static final int menuitem_description = 2131953769;
    public static final int message = 2131953770;
    public static final int message_detected = 2131953771;
    public static final int message_not_detected = 2131953772;
    public static final int messenger_send_button_text = 2131953773;
    public static final int microBlogExplainHint;
    public static final int microBlogExplainMoreSubLabel = 2131953775;
    public static final int microBlogSelectCat = 2131953776;
    public static final int microBlogSelectedCat = 2131953777;
    public static final int microBlogSltLanguageLabel = 2131953778;
    public static final int microBlogTitleDesc = 2131953779;
    public static final int microBlogTitleHint;
    public static final int microBlogTitleSubLabel = 2131953781;
    public static final int microBlogWriteYourBlog;
    public static final int microDiscussionDescLimitLabel = 2131953783;
    public static final int microDiscussionTitleLimitLabel = 2131953784;
    public static final int milestone_date_error;
    public static final int milestone_login;
    public static final int milestones;
    public static final int minus_less = 2131953789;
    public static final int mipermission;
    /**
     * The gap here is 167, from minus_less at 2131953789 to 2131953956. The one blank field in
     * between cannot fill it, so the numbers do not cover a dense range.
     */
    public static final int mobile_no_col = 2131953956;
    public static final int mobile_number = 2131953957;
    public static final int moderator = 2131953958;
    public static final int modern_mom_parenting = 2131953959;
    public static final int moe_core_rich_landing_title = 2131953960;
    public static final int moe_debugger_account_info_environment = 2131953961;
    public static final int moe_debugger_account_info_heading_text = 2131953962;
    public static final int moe_debugger_account_info_workspace_id = 2131953963;
    public static final int moe_debugger_activity_label = 2131953964;
    public static final int moe_debugger_device_info_device_id = 2131953965;
    public static final int moe_debugger_device_info_heading_text = 2131953966;
    public static final int moe_debugger_disable_log_update_message = 2131953967;
    public static final int moe_debugger_enable_log_update_message = 2131953968;
    public static final int moe_debugger_info = 2131953969;
    public static final int moe_debugger_info_end_time = 2131953970;
    public static final int moe_debugger_info_extend_button_text = 2131953971;
    public static final int moe_debugger_info_heading_text = 2131953972;
    public static final int moe_debugger_info_log_level = 2131953973;
    public static final int moe_debugger_info_start_button_text = 2131953974;
    public static final int moe_debugger_info_start_time = 2131953975;
    public static final int moe_debugger_info_stop_button_text = 2131953976;
    public static final int moe_debugger_na_text = 2131953977;
    public static final int moe_debugger_share_error_text = 2131953978;
    public static final int moe_debugger_share_subject = 2131953979;
    public static final int moe_debugger_share_text = 2131953980;
    public static final int moe_debugger_timing_update_message = 2131953981;
    public static final int moe_debugger_user_info_heading_text = 2131953982;
    public static final int moe_debugger_user_info_unique_id = 2131953983;
    public static final int moe_debugger_wrong_environment = 2131953984;
    public static final int moe_debugger_wrong_workspace_id_message = 2131953985;
    public static final int moe_rich_push_dismiss_button = 2131953986;
    public static final int mom = 2131953987;
    public static final int months = 2131953988;
    public static final int more;
    public static final int more1;
    public static final int more_options;
    public static final int more_options_from = 2131953992;
    public static final int more_options_in = 2131953993;
    public static final int more_than = 2131953994;
    public static final int most_fertile_future;
    public static final int most_fertile_past;
    public static final int most_helpful = 2131953997;
    public static final int mosthelpful = 2131953998;
    public static final int msg_view_near_by_loc = 2131953999;
    public static final int mtrl_badge_numberless_content_description = 2131954000;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131954001;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131954002;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131954003;
    public static final int mtrl_checkbox_button_icon_path_name = 2131954004;
    public static final int mtrl_checkbox_button_path_checked = 2131954005;
    public static final int mtrl_checkbox_button_path_group_name = 2131954006;
    public static final int mtrl_checkbox_button_path_name = 2131954007;
    public static final int mtrl_checkbox_button_path_unchecked = 2131954008;
    public static final int mtrl_checkbox_state_description_checked = 2131954009;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131954010;
    public static final int mtrl_checkbox_state_description_unchecked = 2131954011;
    public static final int mtrl_chip_close_icon_content_description = 2131954012;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131954013;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131954014;
    public static final int mtrl_picker_a11y_next_month = 2131954015;
    public static final int mtrl_picker_a11y_prev_month = 2131954016;
    public static final int mtrl_picker_announce_current_range_selection = 2131954017;
    public static final int mtrl_picker_announce_current_selection = 2131954018;
    public static final int mtrl_picker_announce_current_selection_none = 2131954019;
    public static final int mtrl_picker_cancel = 2131954020;
    public static final int mtrl_picker_confirm = 2131954021;
    public static final int mtrl_picker_date_header_selected = 2131954022;
    public static final int mtrl_picker_date_header_title = 2131954023;
    public static final int mtrl_picker_date_header_unselected = 2131954024;
    public static final int mtrl_picker_day_of_week_column_header = 2131954025;
    public static final int mtrl_picker_end_date_description = 2131954026;
    public static final int mtrl_picker_invalid_format = 2131954027;
    public static final int mtrl_picker_invalid_format_example = 2131954028;
    public static final int mtrl_picker_invalid_format_use = 2131954029;
    public static final int mtrl_picker_invalid_range = 2131954030;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131954031;
    public static final int mtrl_picker_navigate_to_year_description = 2131954032;
    public static final int mtrl_picker_out_of_range = 2131954033;
    public static final int mtrl_picker_range_header_only_end_selected = 2131954034;
    public static final int mtrl_picker_range_header_only_start_selected = 2131954035;
    public static final int mtrl_picker_range_header_selected = 2131954036;
    public static final int mtrl_picker_range_header_title = 2131954037;
    public static final int mtrl_picker_range_header_unselected = 2131954038;
    public static final int mtrl_picker_save = 2131954039;
    public static final int mtrl_picker_start_date_description = 2131954040;
    public static final int mtrl_picker_text_input_date_hint = 2131954041;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131954042;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131954043;
    public static final int mtrl_picker_text_input_day_abbr = 2131954044;
    public static final int mtrl_picker_text_input_month_abbr = 2131954045;
    public static final int mtrl_picker_text_input_year_abbr = 2131954046;
    public static final int mtrl_picker_today_description = 2131954047;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131954048;
    public static final int mtrl_picker_toggle_to_day_selection = 2131954049;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131954050;
    /**
     * This is the largest value shown, 2131954051. It leaves 2147483647 - 2131954051 = 15529596 of
     * headroom below Integer.MAX_VALUE. Adding more than that to any value here wraps to a
     * negative int rather than failing.
     */
    public static final int mtrl_picker_toggle_to_year_selection = 2131954051;
}
