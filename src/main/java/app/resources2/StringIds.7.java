package app.resources2;

/*
 * Identifiers of string resources.
 */
public abstract class StringIds {
	/**
	 * Every initialized constant here is a compile-time constant, so Java copies its number into
	 * each class that reads it when that class is compiled. Changing a value in this file has no
	 * effect on callers already compiled until they are rebuilt. The same rule makes these usable
	 * as switch case labels, where two labels with the same number would fail to compile. The
	 * numbers given rise strictly in declaration order, which is alphabetical name order. They run
	 * from 2131954541 here to 2131955045 at z_to_a, a span of 504, with unused numbers between
	 * some neighbours.
	 */
	public static final int select_from_camera = 2131954541;
	public static final int select_from_gallery = 2131954542;
	public static final int select_from_gallery_with_Doc = 2131954543;
	/**
	 * From select_option_pay (2131954545) to select_quantity_to_return (2131954548), the numbers
	 * 2131954546 and 2131954547 are not used by any constant shown. A new id placed between two
	 * names keeps the ascending order only if a free number lies between its neighbours' values.
	 */
	public static final int select_option_pay = 2131954545;
	public static final int select_quantity_to_return = 2131954548;
	public static final int selected_category;
	public static final int selected_file_size_error;
	public static final int selected_file_size_error_resolution_center = 2131954553;
	public static final int selected_image_error;
	/**
	 * The three self pickup step ids are consecutive, 2131954556 to 2131954558. Code that reaches
	 * step 3 as step1 + 2 depends on that run staying unbroken.
	 */
	public static final int self_pickup_step1 = 2131954556;
	public static final int self_pickup_step2 = 2131954557;
	public static final int self_pickup_step3 = 2131954558;
	public static final int send_invites = 2131954559;
	public static final int send_otp = 2131954560;
	public static final int session_name = 2131954561;
	public static final int setting_btn_googlefit_name = 2131954562;
	public static final int setting_btn_name = 2131954563;
	public static final int settings = 2131954564;
	public static final int share = 2131954565;
	public static final int shareDisccussionString;
	public static final int share_app = 2131954567;
	public static final int share_link = 2131954568;
	public static final int share_loved = 2131954569;
	public static final int share_quiz_description;
	public static final int share_quiz_description_leader_board;
	public static final int share_this_post;
	public static final int share_tool = 2131954573;
	public static final int shareable_text_memory = 2131954574;
	public static final int sharequeswithyou = 2131954575;
	public static final int shares;
	public static final int shartextcommon = 2131954577;
	public static final int shed;
	public static final int sheding;
	public static final int shipping_charges = 2131954580;
	public static final int shipping_company = 2131954581;
	public static final int shop_by = 2131954582;
	public static final int shop_by_cat_title = 2131954583;
	public static final int shop_now = 2131954584;
	public static final int short_seconds = 2131954585;
	public static final int shortlist = 2131954586;
	public static final int shoulder = 2131954587;
	public static final int show = 2131954588;
	public static final int show_all;
	public static final int side_sheet_accessibility_pane_title = 2131954590;
	public static final int side_sheet_behavior = 2131954591;
	public static final int similarquestint;
	public static final int simiquesyoumayans;
	public static final int size_bottom = 2131954595;
	public static final int size_boy = 2131954596;
	public static final int size_capital = 2131954597;
	public static final int size_chart = 2131954598;
	public static final int size_chest = 2131954599;
	public static final int size_girl = 2131954600;
	public static final int size_infant = 2131954601;
	public static final int size_length = 2131954602;
	public static final int size_n_fit = 2131954603;
	public static final int size_nd_matrl_care = 2131954604;
	public static final int size_shoulder = 2131954605;
	public static final int size_sleeve = 2131954606;
	/**
	 * size_step1 to size_step4 are consecutive, 2131954607 to 2131954610. Like the star ids, the
	 * run lasts only while nothing sorts between these names.
	 */
	public static final int size_step1 = 2131954607;
	public static final int size_step2 = 2131954608;
	public static final int size_step3 = 2131954609;
	public static final int size_step4 = 2131954610;
	public static final int size_top = 2131954611;
	public static final int size_waist = 2131954612;
	public static final int skip = 2131954613;
	public static final int sleeve = 2131954614;
	public static final int sorry_no_kds_history_available;
	public static final int sorry_sub_text = 2131954617;
	public static final int sorry_text = 2131954618;
	public static final int sorry_this_post_is_no_longer_available;
	public static final int sorry_this_post_is_no_longer_available_article;
	public static final int sorry_this_post_is_private;
	public static final int sorry_we_have_only = 2131954622;
	public static final int sort = 2131954623;
	public static final int space_cm = 2131954624;
	public static final int space_inch = 2131954625;
	public static final int space_kg = 2131954626;
	public static final int space_ratings = 2131954627;
	public static final int space_reviews = 2131954628;
	public static final int spb_default_speed = 2131954629;
	public static final int spinbutton_description = 2131954630;
	public static final int splash_data_error;
	public static final int splash_text = 2131954632;
	public static final int spotlight_title = 2131954633;
	/**
	 * star1 to star5 hold the consecutive numbers 2131954634 to 2131954638, so star1 + 4 equals
	 * star5 here. That run holds only while no other name sorts between star1 and star5. Adding
	 * such a name, or renumbering, would break any arithmetic that relies on it.
	 */
	public static final int star1 = 2131954634;
	public static final int star2 = 2131954635;
	public static final int star3 = 2131954636;
	public static final int star4 = 2131954637;
	public static final int star5 = 2131954638;
	public static final int star_string = 2131954639;
	public static final int start_date_text;
	public static final int start_feeding = 2131954641;
	public static final int start_in_text;
	public static final int start_reviewing = 2131954643;
	public static final int start_sharing_text = 2131954644;
	public static final int start_shopping_btn = 2131954645;
	public static final int start_shopping_now = 2131954646;
	public static final int start_writing = 2131954647;
	public static final int state_busy_description = 2131954648;
	public static final int state_collapsed_description = 2131954649;
	public static final int state_expanded_description = 2131954651;
	public static final int state_mixed_description = 2131954652;
	public static final int state_off_description = 2131954654;
	public static final int state_on_description = 2131954656;
	public static final int state_unselected_description = 2131954657;
	public static final int status_bar_notification_info_overflow = 2131954658;
	/**
	 * The four step info ids are not evenly spaced: 2131954659, 2131954661, 2131954663 and
	 * 2131954664. This is because step1of2 and step2of2 sort between them. An index from 1 to 4
	 * cannot be mapped onto these ids by a fixed step.
	 */
	public static final int step1_info = 2131954659;
	public static final int step1of2 = 2131954660;
	public static final int step2_info = 2131954661;
	public static final int step2of2 = 2131954662;
	public static final int step3_info = 2131954663;
	public static final int step4_info = 2131954664;
	public static final int store_location_images = 2131954666;
	public static final int str2018 = 2131954667;
	public static final int strAll;
	/**
	 * The month constants follow alphabetical order, not calendar order. strJanuary is 2131954675,
	 * which is larger than both strFebruary (2131954673) and strDecember (2131954671). A month
	 * number therefore cannot be turned into one of these ids by adding an offset to strJanuary.
	 * Any mapping from month to string has to list the twelve constants explicitly.
	 */
	public static final int strApril = 2131954669;
	public static final int strAugust = 2131954670;
	public static final int strDecember = 2131954671;
	public static final int strDraveRenBannerContent = 2131954672;
	public static final int strFebruary = 2131954673;
	public static final int strHash = 2131954674;
	public static final int strJanuary = 2131954675;
	public static final int strJuly = 2131954676;
	public static final int strJune = 2131954677;
	public static final int strMarch = 2131954678;
	public static final int strMay = 2131954679;
	public static final int strNovember = 2131954680;
	public static final int strOctober = 2131954681;
	public static final int strPleaseSelectMonth;
	public static final int strPleaseSelectYear;
	public static final int strSeptember = 2131954684;
	public static final int strValidationManditoryFeild;
	public static final int strViewSlideShow;
	public static final int str_cropping_video_please_wait = 2131954687;
	public static final int str_delete_post = 2131954688;
	public static final int str_edit_privacy = 2131954689;
	public static final int str_jpg = 2131954690;
	public static final int str_osr_video_please_wait = 2131954691;
	public static final int sub_title_profile_detail;
	public static final int submit = 2131954693;
	public static final int submit_button = 2131954695;
	public static final int submit_otp = 2131954696;
	public static final int submit_password = 2131954697;
	public static final int submit_time = 2131954698;
	public static final int submitting_otp_auto = 2131954700;
	public static final int subscribe = 2131954701;
	public static final int success;
	public static final int success_comment_posted_successfully;
	public static final int success_delete_comment_successfully;
	public static final int success_delete_reply_successfully;
	public static final int success_reply_posted_successfully;
	public static final int success_update_comment_posted_successfully;
	public static final int success_update_reply_posted_successfully;
	public static final int suggested_articles_for_you = 2131954711;
	public static final int suggested_questions = 2131954712;
	public static final int suggested_tool_for_you = 2131954713;
	public static final int summary_description = 2131954714;
	public static final int summer_prefer = 2131954715;
	public static final int super_saver = 2131954716;
	public static final int sync_child_details = 2131954718;
	public static final int system_date_error;
	public static final int tablist_description = 2131954721;
	public static final int tag_draveren_upload_label;
	public static final int tag_friebd_upload_label;
	public static final int tag_milestone_upload_label;
	public static final int tagmanager_preview_dialog_button = 2131954725;
	public static final int tagmanager_preview_dialog_message = 2131954726;
	public static final int tagmanager_preview_dialog_title = 2131954727;
	public static final int takePhoto;
	public static final int tap_to_pause = 2131954730;
	public static final int tap_to_submit = 2131954731;
	public static final int team_eltalia = 2131954732;
	public static final int teeth;
	public static final int tell_your_experience = 2131954734;
	public static final int tentative_delivery = 2131954736;
	public static final int tentative_delivery_cart = 2131954737;
	public static final int terms = 2131954738;
	public static final int terms_conditions_bank_account = 2131954739;
	public static final int terms_n_condition = 2131954740;
	public static final int terms_of_use = 2131954741;
	public static final int text_for_warehouse_address = 2131954742;
	public static final int text_for_warehouse_address_point1 = 2131954743;
	public static final int text_for_warehouse_address_point2 = 2131954744;
	public static final int text_for_warehouse_address_point3 = 2131954745;
	public static final int text_for_warehouse_address_point4 = 2131954746;
	/**
	 * From this constant (2131954747) to text_varients (2131954753), five numbers are skipped,
	 * 2131954748 to 2131954752. The wider gap leaves room to add entries that sort between these
	 * names without breaking the ascending order.
	 */
	public static final int text_for_warehouse_address_point5 = 2131954747;
	public static final int text_varients = 2131954753;
	public static final int text_voice = 2131954754;
	public static final int text_voice_unavailable = 2131954755;
	public static final int text_when_single = 2131954756;
	public static final int thank_you = 2131954757;
	public static final int thankyou_review_message = 2131954758;
	public static final int thankyou_review_title = 2131954759;
	public static final int thankyou_subtitle_msg = 2131954760;
	public static final int thankyou_subtitle_msg2 = 2131954761;
	public static final int thankyou_title_msg = 2131954762;
	public static final int third;
	public static final int this_field_is_required = 2131954764;
	public static final int this_question_is_being_asked_for = 2131954765;
	public static final int timer_description = 2131954766;
	public static final int timevalidation;
	public static final int titleHaselFree = 2131954768;
	public static final int title_activity_become_ablogger = 2131954769;
	public static final int title_activity_next_day_delivery = 2131954772;
	public static final int title_activity_pdquestion_answer = 2131954773;
	public static final int title_activity_product_info = 2131954774;
	public static final int title_activity_product_size_chart = 2131954775;
	public static final int title_activity_product_size_material = 2131954776;
	public static final int title_activity_select_category_for_blog = 2131954777;
	public static final int title_activity_try_nbuy = 2131954778;
	public static final int title_activity_write_your_blog = 2131954779;
	public static final int title_cash_coupons = 2131954780;
	public static final int title_choose = 2131954781;
	public static final int title_gso_babyhug = 2131954782;
	public static final int title_gso_chicco = 2131954783;
	public static final int title_gso_clothing = 2131954784;
	public static final int title_gso_eltalia = 2131954785;
	public static final int title_gso_huggies = 2131954786;
	public static final int title_gso_libero = 2131954787;
	public static final int title_gso_mamypoko = 2131954788;
	public static final int title_gso_meemee = 2131954789;
	public static final int title_gso_palmers = 2131954790;
	public static final int title_gso_pampers = 2131954791;
	public static final int title_gso_softsens = 2131954792;
	public static final int title_loyalty_cash = 2131954793;
	public static final int title_premium_best_seller = 2131954794;
	public static final int title_premium_best_view_all = 2131954795;
	public static final int title_quick_reorder = 2131954796;
	public static final int title_savin_offer = 2131954797;
	public static final int titlelimitexceed;
	public static final int tnc = 2131954799;
	public static final int to_get_in_touch_with_our_customer_care_team = 2131954800;
	public static final int to_string = 2131954802;
	public static final int toast_cannot_retrieve_selected_video = 2131954803;
	public static final int toast_please_enter_date_within_one_year;
	public static final int toast_please_enter_past_date;
	public static final int tocreategroupweneedlitlemore;
	public static final int today = 2131954807;
	public static final int today_text;
	public static final int todays_error_message = 2131954809;
	public static final int todays_error_subtitle = 2131954810;
	public static final int todays_error_title = 2131954811;
	public static final int tofollowDiscussionweneedlitlemore;
	public static final int tojoingroupweneedlitlemore;
	public static final int tolikeDiscussionweneedlitlemore;
	public static final int tomarrow_text;
	public static final int toolbar_description = 2131954818;
	public static final int topBarTitleForCreateYourPost;
	public static final int top_rated = 2131954822;
	public static final int top_rated_value = 2131954823;
	public static final int topbrands_title = 2131954824;
	public static final int topostcommentorreply;
	public static final int total = 2131954826;
	public static final int total_question = 2131954827;
	public static final int total_refund_amount = 2131954828;
	public static final int total_stories;
	public static final int total_story;
	public static final int total_value = 2131954831;
	public static final int track_order = 2131954832;
	public static final int track_shipment_non_xpress = 2131954833;
	public static final int tracking_may_not_appear_online = 2131954834;
	public static final int transition_name_image = 2131954835;
	public static final int try_n_buy = 2131954837;
	public static final int tryingToConceive = 2131954838;
	public static final int tvErrorAmount = 2131954840;
	public static final int tvErrorGiftFrom = 2131954841;
	public static final int tvErrorRecipientEmailAddress = 2131954842;
	public static final int tvErrorRecipientMessage = 2131954843;
	public static final int tvErrorRecipientName = 2131954844;
	public static final int txtClickCnt = 2131954845;
	public static final int txtDate = 2131954846;
	public static final int txtDeclared;
	public static final int txtDuration = 2131954848;
	public static final int txtKick = 2131954849;
	public static final int txtKickCountFinished;
	public static final int txtKickCountProgress;
	public static final int txtKicks = 2131954852;
	public static final int txtKidsHistory = 2131954853;
	public static final int txtPrivate;
	public static final int txtPublic;
	public static final int txtShowMoreArticles = 2131954856;
	public static final int txtStart = 2131954857;
	public static final int txtToBeDeclared;
	public static final int txtTrackBabyActivity;
	public static final int txt_added_to_cart = 2131954860;
	public static final int txt_empty_product_text = 2131954861;
	public static final int txt_empty_product_text_pincode = 2131954862;
	public static final int txt_empty_searchscreen_text = 2131954863;
	public static final int txt_in;
	public static final int txt_msg_feedback_saved = 2131954865;
	public static final int txt_qsns = 2131954866;
	public static final int txt_refresh = 2131954867;
	public static final int txt_remove;
	public static final int txt_reorder_msg = 2131954869;
	public static final int txt_select_milestone_date;
	public static final int txt_select_one_more = 2131954871;
	public static final int txt_sort_alphabetical = 2131954872;
	public static final int type = 2131954873;
	public static final int type_doc = 2131954874;
	public static final int type_docx = 2131954875;
	public static final int type_pdf;
	public static final int u_may_also_like = 2131954877;
	public static final int ucrop_MilestoneCelebratingSpecialMonths = 2131954878;
	public static final int ucrop_action_fetched_user_details = 2131954879;
	public static final int ucrop_action_show_gamification_pop_up = 2131954880;
	public static final int ucrop_add_Photo = 2131954881;
	public static final int ucrop_app_will_be_slow = 2131954882;
	public static final int ucrop_ask_me_again = 2131954883;
	public static final int ucrop_comm_camera = 2131954884;
	public static final int ucrop_comm_cross = 2131954885;
	public static final int ucrop_comm_milestone_add_child_to_view_mile = 2131954886;
	public static final int ucrop_comm_upload = 2131954887;
	public static final int ucrop_error_input_data_is_absent = 2131954888;
	public static final int ucrop_fc_cross = 2131954889;
	public static final int ucrop_label_days = 2131954890;
	public static final int ucrop_label_edit_memory = 2131954891;
	public static final int ucrop_label_edit_photo = 2131954892;
	public static final int ucrop_label_landscape = 2131954893;
	public static final int ucrop_label_original = 2131954894;
	public static final int ucrop_label_portarit = 2131954895;
	public static final int ucrop_label_square = 2131954896;
	public static final int ucrop_milestone = 2131954897;
	public static final int ucrop_next = 2131954898;
	public static final int ucrop_oh_wait = 2131954899;
	public static final int ucrop_permission_description_camera = 2131954900;
	public static final int ucrop_please_check_internet_connection = 2131954901;
	public static final int ucrop_ratio_horizontal = 2131954902;
	public static final int ucrop_ratio_square = 2131954903;
	public static final int ucrop_ratio_vertical = 2131954904;
	public static final int ucrop_stickers = 2131954905;
	public static final int unblock;
	public static final int unblock_user_message;
	public static final int undermoderation;
	public static final int undermoderation_post_text;
	public static final int undermoderation_post_title;
	public static final int unverify_both = 2131954912;
	public static final int upcomming_error_message = 2131954913;
	public static final int upcomming_error_subtitle = 2131954914;
	public static final int upcomming_error_title = 2131954915;
	public static final int update = 2131954916;
	public static final int update_head_circ;
	public static final int update_height;
	public static final int update_weight;
	public static final int updated_head_circ_on;
	public static final int updated_height_on;
	public static final int updated_on;
	public static final int updated_weight_on;
	public static final int upgrade = 2131954924;
	public static final int upgrade_dialog_text = 2131954925;
	public static final int upgrade_dialog_title = 2131954926;
	public static final int upload_file_error;
	public static final int upload_photo;
	public static final int upload_photo_milestone;
	public static final int upload_video;
	public static final int upload_your_memory;
	public static final int uploaded_shortly = 2131954933;
	public static final int uploading_failed = 2131954934;
	public static final int uploading_image;
	public static final int upto = 2131954936;
	public static final int usage_details = 2131954937;
	public static final int use_my_current_location = 2131954944;
	public static final int use_now = 2131954945;
	public static final int use_pin = 2131954946;
	public static final int useasprofilepic = 2131954948;
	public static final int used_value = 2131954950;
	public static final int username = 2131954951;
	public static final int vaccination_share_text;
	public static final int vacctooltipprice;
	public static final int valid_for = 2131954956;
	public static final int valid_till;
	public static final int validation_please_complete_your_profile_to_block_an_author;
	public static final int validation_please_complete_your_profile_to_follow_an_author;
	public static final int validation_please_enter_future_date = 2131954960;
	public static final int validation_please_enter_past_date = 2131954961;
	public static final int validation_please_enter_your_comment;
	public static final int validation_please_enter_your_reply;
	public static final int validation_please_select_from_above_option = 2131954964;
	public static final int validation_please_select_memory_for_upload;
	public static final int validation_please_select_memory_for_upload1;
	public static final int validation_please_write_some_feedback;
	public static final int validation_select_valid_time_for_reminder;
	public static final int validation_you_need_to_tag_atleast_one_child_to_upload_your_post;
	public static final int validation_you_need_to_tag_atleast_one_person_child_to_upload_your_post;
	public static final int validation_you_need_to_tag_atleast_one_person_to_upload_your_post;
	public static final int value_for_money = 2131954972;
	public static final int vat = 2131954973;
	public static final int vat_message = 2131954974;
	public static final int verify_mobile_number = 2131954975;
	public static final int view_all = 2131954977;
	public static final int view_all_small = 2131954979;
	public static final int view_details = 2131954980;
	public static final int view_details_text;
	public static final int view_leaderboard = 2131954982;
	public static final int view_more = 2131954983;
	public static final int view_more_boutiques = 2131954984;
	public static final int view_notifyme = 2131954985;
	public static final int view_offers = 2131954986;
	public static final int view_shortlist = 2131954987;
	public static final int view_similar = 2131954988;
	public static final int view_svgofr = 2131954989;
	public static final int viewall_pem_title = 2131954990;
	public static final int viewmore = 2131954991;
	public static final int viewmoreproduct = 2131954992;
	public static final int views;
	public static final int viewyourans;
	public static final int viewyourques;
	public static final int votes = 2131954996;
	public static final int waist = 2131954997;
	public static final int wait_otp = 2131954998;
	public static final int waiting_for_otp_label = 2131954999;
	public static final int want_to_open_eltalia_store = 2131955000;
	public static final int warranty_avail_delivery = 2131955001;
	public static final int warranty_available = 2131955002;
	public static final int wash_care_instuction = 2131955003;
	public static final int wash_type = 2131955004;
	public static final int watermark_label_prefix = 2131955005;
	public static final int webengage_sdk_key_live = 2131955006;
	public static final int week_baby_size;
	public static final int weigth;
	/**
	 * white_teeth_1 to white_teeth_5 are consecutive, 2131955009 to 2131955013. The fifth equals
	 * the first plus 4.
	 */
	public static final int white_teeth_1 = 2131955009;
	public static final int white_teeth_2 = 2131955010;
	public static final int white_teeth_3 = 2131955011;
	public static final int white_teeth_4 = 2131955012;
	public static final int white_teeth_5 = 2131955013;
	public static final int who_graph = 2131955014;
	public static final int who_range = 2131955015;
	public static final int who_recommended = 2131955016;
	public static final int who_recommended1 = 2131955017;
	public static final int with;
	public static final int won;
	public static final int would_you_also_like_to_rate_n_our_app = 2131955020;
	public static final int write_a_review = 2131955021;
	public static final int write_for_us;
	public static final int write_review_earn_loyalty_cast = 2131955023;
	public static final int write_to_us = 2131955024;
	public static final int write_your_ans_here = 2131955025;
	public static final int xpressbees_delivery_services = 2131955026;
	public static final int yahoo = 2131955027;
	public static final int yes;
	public static final int yes_cap;
	public static final int youChild;
	public static final int youChilds;
	public static final int you_answered = 2131955032;
	public static final int you_can_buy_minimum_mrp = 2131955033;
	public static final int you_could_mention = 2131955034;
	public static final int you_get_minimum_discount = 2131955035;
	public static final int you_need_to_grant_a_permission_to_use_this_functionality = 2131955036;
	public static final int you_pay = 2131955037;
	public static final int you_will_be_notified_by_an_email_sms_once_the_product_becomes_available = 2131955038;
	public static final int you_will_lose_quiz = 2131955039;
	public static final int your_entries = 2131955040;
	public static final int your_return_request_has_been_submitted_for_approval = 2131955041;
	public static final int your_search = 2131955042;
	public static final int youtube_subscription_ad_unit = 2131955044;
	public static final int z_to_a = 2131955045;
}
