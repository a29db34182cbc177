package app.resources2;

/**
 * String resource ids. Fields declared without an initializer get their value in a static
 * initializer elsewhere in this class.
 */
public abstract class StringIds {
  /**
   * Each field with an initializer is a compile-time constant. javac copies values such as
   * 2131954052 directly into every class that reads them. If a value changes here, those readers
   * keep the old number until they are recompiled as well. The class is abstract and holds only
   * static fields, so it cannot be instantiated directly and is read through the class name.
   */
  public static final int mtrl_switch_thumb_group_name=2131954052;
  public static final int mtrl_switch_thumb_path_checked=2131954053;
  public static final int mtrl_switch_thumb_path_morphing=2131954054;
  public static final int mtrl_switch_thumb_path_name=2131954055;
  public static final int mtrl_switch_thumb_path_pressed=2131954056;
  public static final int mtrl_switch_thumb_path_unchecked=2131954057;
  public static final int mtrl_switch_track_decoration_path=2131954058;
  public static final int mtrl_switch_track_path=2131954059;
  public static final int mtrl_timepicker_cancel=2131954060;
  public static final int mtrl_timepicker_confirm=2131954061;
  /**
   * A blank static final is not a constant expression. It cannot be used as a switch case label or
   * an annotation element, and every read fetches the field at run time instead of an inlined
   * number. Java requires each such field to be assigned exactly once during class initialization,
   * so dropping or duplicating that assignment is a compile error.
   */
  public static final int my;
  public static final int my_acc=2131954063;
  public static final int my_account_heading=2131954064;
  /**
   * Runs of blank fields, such as my_answer through my_bookmark, sit between initialized fields.
   * Turning one into an initialized constant changes how it compiles, as described above.
   */
  public static final int my_answer;
  public static final int my_blogs;
  public static final int my_bookmark;
  public static final int my_bumpie=2131954068;
  public static final int my_chd_dtls=2131954069;
  public static final int my_consultants_names=2131954070;
  public static final int my_consultation;
  public static final int my_drafts;
  public static final int my_earning=2131954073;
  public static final int my_favorite_names=2131954074;
  public static final int my_groups;
  public static final int my_memories=2131954076;
  public static final int my_memory_all_empty;
  public static final int my_memory_selected_empty_part1;
  public static final int my_memory_selected_empty_part2;
  public static final int my_milestone=2131954080;
  public static final int my_milestone_all_empty;
  public static final int my_milestone_selected_empty_part1;
  public static final int my_milestone_selected_empty_part2;
  public static final int my_posts=2131954084;
  public static final int my_profile;
  public static final int my_question=2131954086;
  public static final int my_review=2131954087;
  public static final int my_review_tab1=2131954088;
  public static final int my_review_tab2=2131954089;
  public static final int my_review_web=2131954090;
  public static final int my_rewards_and_coupon;
  public static final int my_shortlist=2131954092;
  public static final int name=2131954093;
  public static final int name_value=2131954094;
  public static final int nameofyourgroup=2131954095;
  /**
   * native_artical_id is read at run time, while native_template_id and
   * native_template_id_for_pdp_offer below it are inlined constants. Code that mixes them in a
   * switch can use only the latter as case labels.
   */
  public static final int native_artical_id;
  public static final int native_body=2131954097;
  public static final int native_headline=2131954098;
  public static final int native_media_view=2131954099;
  public static final int native_please_do_not=2131954100;
  public static final int native_rotating_id;
  public static final int native_template_id=2131954102;
  public static final int native_template_id_for_pdp_offer=2131954103;
  /**
   * The sequence skips 2131954104 between native_template_id_for_pdp_offer and this field. The ids
   * are not contiguous, so no id should be derived from a neighbour's by adding or subtracting.
   */
  public static final int never_miss_an_update=2131954105;
  public static final int new_arrivals=2131954106;
  public static final int new_arrivals_value=2131954107;
  public static final int new_paranting_style=2131954108;
  public static final int new_password_and_retype_new_password_do_not_match=2131954109;
  public static final int new_paswrd_different_from_current=2131954110;
  public static final int newest=2131954111;
  public static final int next=2131954112;
  public static final int next_day_delivery=2131954113;
  public static final int next_dy_deli=2131954114;
  public static final int next_usage_date=2131954115;
  public static final int no;
  public static final int noPageTypeAlertMessage=2131954117;
  public static final int noPastContestMsg;
  public static final int no_breastfeeding_activity;
  public static final int no_cap;
  public static final int no_childs_present=2131954121;
  public static final int no_connection;
  public static final int no_connection_error;
  public static final int no_connection_title=2131954124;
  public static final int no_connection_try_again=2131954125;
  public static final int no_data_found=2131954126;
  public static final int no_events_for_applied_flt_error_message=2131954127;
  public static final int no_events_for_applied_flt_error_title=2131954128;
  public static final int no_existing_return_entries=2131954129;
  public static final int no_filters_available=2131954130;
  public static final int no_internet_connection;
  public static final int no_items=2131954132;
  public static final int no_items_notify_me=2131954133;
  public static final int no_items_recently_viewed=2131954134;
  public static final int no_items_short_list=2131954135;
  public static final int no_memory_found=2131954136;
  public static final int no_of_contacts=2131954137;
  public static final int no_offers_avail=2131954138;
  public static final int no_permissions_granted=2131954139;
  public static final int no_quiz_earning_found_message=2131954140;
  public static final int no_quiz_earning_found_title=2131954141;
  public static final int no_reaction_found=2131954142;
  public static final int no_reaction_used=2131954143;
  public static final int no_result_found;
  public static final int no_thanks=2131954145;
  public static final int nofollower;
  public static final int noparticipants;
  /**
   * The values jump from 2131954145 to 2131954150, which spans four numbers, but only two blank
   * fields sit between them. So a blank field's position in the list does not tell its value, and
   * neighbouring numbers must not be used to fill it in.
   */
  public static final int noreturns_delivery=2131954150;
  public static final int not_purchased_not_rated=2131954151;
  public static final int not_purchased_sub_msg=2131954152;
  public static final int note=2131954154;
  public static final int notifications=2131954156;
  public static final int notifications_permission_confirm=2131954157;
  public static final int notifications_permission_decline=2131954158;
  public static final int notifications_permission_title=2131954159;
  public static final int notify_me=2131954160;
  public static final int notify_submit=2131954161;
  public static final int number_correct=2131954162;
  public static final int number_incorrect=2131954163;
  public static final int nw_pwd=2131954164;
  public static final int off_text=2131954165;
  public static final int offer_code=2131954166;
  public static final int offer_name=2131954168;
  public static final int offers_delivery=2131954169;
  public static final int offline_dialog_image_description=2131954170;
  public static final int offline_dialog_text=2131954171;
  public static final int offline_notification_title=2131954172;
  public static final int offline_notification_title_with_advertiser=2131954173;
  public static final int offline_opt_in_confirm=2131954174;
  public static final int offline_opt_in_decline=2131954175;
  public static final int offline_opt_in_message=2131954176;
  public static final int offline_opt_in_title=2131954177;
  public static final int oh_wait;
  /**
   * ok and okay are separate fields. Only okay carries an initializer here, so only okay can be
   * inlined or used as a case label.
   */
  public static final int ok;
  public static final int okay=2131954180;
  public static final int oldest=2131954181;
  public static final int open_disc_invalid_file_type=2131954183;
  public static final int openvidu_secret=2131954184;
  public static final int openvidu_url=2131954185;
  public static final int optional=2131954187;
  public static final int options_clear=2131954188;
  public static final int order_date=2131954189;
  public static final int order_id=2131954190;
  public static final int order_no=2131954191;
  public static final int orderdate=2131954192;
  public static final int ordered_qty=2131954193;
  public static final int ordernumber=2131954194;
  public static final int orderstatus=2131954195;
  public static final int other=2131954196;
  public static final int other_partipants_position;
  public static final int otp_could_not_detcted=2131954198;
  public static final int otp_detected=2131954199;
  /**
   * The values go from 2131954199 to 2131954202 here. Alphabetical neighbours in this list can be
   * more than one apart even when both are initialized.
   */
  public static final int out_of_stock=2131954202;
  public static final int out_of_stock_Btn_text=2131954203;
  public static final int outline_teeth_1=2131954204;
  public static final int outline_teeth_2=2131954205;
  public static final int outline_teeth_3=2131954206;
  public static final int outline_teeth_4=2131954207;
  public static final int outline_teeth_5=2131954208;
  public static final int overlay_permissions_dialog_des=2131954209;
  public static final int ovulation_future;
  public static final int ovulation_past;
  public static final int pack=2131954212;
  public static final int pack_of=2131954213;
  public static final int pack_of_space=2131954214;
  public static final int pack_size=2131954215;
  public static final int parenting_logo=2131954216;
  public static final int parenting_logo_fpl=2131954217;
  public static final int parenting_menu=2131954218;
  public static final int parenting_noti=2131954219;
  public static final int parenting_profile=2131954220;
  public static final int parenting_search=2131954221;
  public static final int participant_name=2131954222;
  /**
   * participants and participents are two separate fields. Renaming one to the other's spelling
   * would clash with the existing declaration, and it would break every reference to the old name.
   */
  public static final int participants;
  public static final int participate_now;
  public static final int participation_block_user;
  public static final int participents;
  public static final int password_text=2131954227;
  public static final int password_toggle_content_description=2131954228;
  public static final int past_measurements=2131954229;
  public static final int path_password_eye=2131954231;
  public static final int path_password_eye_mask_strike_through=2131954232;
  public static final int path_password_eye_mask_visible=2131954233;
  public static final int path_password_strike_through=2131954234;
  public static final int pdfdownloadsucc;
  public static final int pdp_baby_gear_cat_id=2131954237;
  public static final int pdp_bath_n_skin_care_cat_id=2131954238;
  public static final int pdp_cloths_cat_id=2131954239;
  public static final int pdp_combo_cat_id=2131954240;
  public static final int pdp_combo_product_id_end=2131954241;
  public static final int pdp_coupon_offer_apps=2131954242;
  public static final int pdp_delivery_additional_shipping_charges=2131954243;
  public static final int pdp_delivery_cash_on_delivery_avail_message=2131954244;
  public static final int pdp_delivery_cash_on_delivery_message=2131954245;
  public static final int pdp_delivery_loyalty_cash_info=2131954246;
  public static final int pdp_delivery_notify_confirm=2131954247;
  public static final int pdp_delivery_product_not_available_on_pincode=2131954248;
  public static final int pdp_diaper_cat_id=2131954249;
  public static final int pdp_diapering_cat_id=2131954250;
  public static final int pdp_dis_continue_message=2131954251;
  public static final int pdp_feeding_nursery_cat_id=2131954252;
  public static final int pdp_free_prod_sub_cat_id=2131954253;
  public static final int pdp_including_gst=2131954254;
  public static final int pdp_moms_mat_cat_id=2131954255;
  public static final int pdp_product_video=2131954256;
  public static final int pdp_size_new_born=2131954257;
  public static final int pdp_size_preemie=2131954258;
  public static final int pdp_size_tiny_preemie=2131954259;
  public static final int pdp_stroller_sub_cat_id=2131954260;
  public static final int pdp_toys_n_gaming_cat_id=2131954261;
  public static final int pdp_upload_memory=2131954262;
  public static final int pdp_utm_content=2131954263;
  public static final int pdpsrmessage=2131954265;
  public static final int per_breast_pad=2131954266;
  public static final int per_diaper=2131954267;
  public static final int per_wipe=2131954268;
  public static final int period=2131954269;
  public static final int period_and_ovulation_description=2131954270;
  public static final int period_ovulation_average_length_of_cycle=2131954271;
  public static final int period_ovulation_first_day_of_your_last_period=2131954272;
  public static final int period_ovulation_how_many_days_did_it_last=2131954273;
  public static final int permission_description_camera;
  public static final int permission_description_file=2131954275;
  public static final int permission_description_video=2131954276;
  public static final int permission_googlefit_syc_title;
  public static final int permission_msg=2131954278;
  public static final int permission_msg_for_fit;
  public static final int permission_read_phone_state=2131954280;
  public static final int permission_storage=2131954281;
  public static final int permission_title=2131954282;
  public static final int permissions_dialog_title=2131954283;
  public static final int personalize=2131954284;
  public static final int pincode_check_message=2131954285;
  public static final int pincode_error=2131954286;
  public static final int pincode_eltalia_happiness=2131954287;
  public static final int pincode_thanks_for_sharing=2131954288;
  public static final int pincode_thanks_for_sharing_subtext=2131954289;
  public static final int pink_teeth_1;
  public static final int pink_teeth_2=2131954292;
  public static final int pink_teeth_3=2131954293;
  public static final int pink_teeth_4=2131954294;
  public static final int pink_teeth_5=2131954295;
  public static final int play_quiz_again=2131954296;
  public static final int please_check_internet_connection;
  public static final int please_check_video_url;
  public static final int please_enable_location_access=2131954300;
  public static final int please_enable_location_access1=2131954301;
  public static final int please_enter_correct_pincode=2131954302;
  public static final int please_enter_message=2131954303;
  public static final int please_enter_pincode=2131954304;
  public static final int please_enter_valid_mob_no=2131954305;
  public static final int please_search_a_valid_term=2131954308;
  public static final int please_select_a_child;
  public static final int please_try_again;
  public static final int please_try_again_for_toast;
  public static final int please_upload_images=2131954312;
  public static final int please_wait=2131954313;
  public static final int plus_icon=2131954314;
  public static final int plus_more=2131954315;
  public static final int pm;
  public static final int policies=2131954317;
  public static final int policy=2131954318;
  public static final int poll_details;
  public static final int poll_result=2131954320;
  public static final int polls=2131954321;
  public static final int pop_up_good=2131954322;
  public static final int pop_up_must_buy=2131954323;
  public static final int pop_up_very_good=2131954324;
  public static final int post_as_abuse_under_review;
  public static final int posts;
  public static final int posts_a_day;
  public static final int preferred_options=2131954329;
  public static final int pregnancy_inspection_dialog_text;
  public static final int prev_assembly_ammount=2131954331;
  public static final int prev_month_line1=2131954332;
  public static final int prev_month_line2=2131954333;
  public static final int previous=2131954334;
  public static final int price=2131954335;
  public static final int price_dose=2131954336;
  public static final int price_high_low=2131954337;
  public static final int price_low_high=2131954338;
  public static final int price_value=2131954339;
  public static final int prizeListTxt;
  public static final int problem_in_fetching_current_location=2131954341;
  public static final int processing=2131954342;
  /**
   * processing is 2131954342 and productExpiryText is 2131954345. Camel-case names such as
   * productExpiryText sort among the underscore names by their plain characters, so a new field
   * cannot be placed by numeric order alone.
   */
  public static final int productExpiryText=2131954345;
  public static final int product_added_toCart=2131954346;
  public static final int product_in_this_combo=2131954347;
  public static final int product_info=2131954348;
  public static final int product_material=2131954349;
  public static final int product_name=2131954350;
  public static final int profile_image_tag;
  public static final int progressbar_description=2131954352;
  public static final int provide_correct_mob_no;
  public static final int publish=2131954355;
  public static final int purchase_date=2131954356;
  public static final int qa_answered=2131954357;
  public static final int qa_question;
  public static final int qa_questions=2131954359;
  public static final int qna_back_btn=2131954360;
  public static final int quality=2131954361;
  public static final int quantities_available=2131954362;
  public static final int que_detail_page_ad_unit;
  public static final int quespostsucc;
  public static final int question=2131954365;
  public static final int question_for=2131954366;
  public static final int question_is_abused=2131954367;
  public static final int question_is_abused_desc=2131954368;
  public static final int questions_parenting_thankyou_page;
  public static final int quick_reorder_mepty_message=2131954370;
  public static final int quickbitest;
  public static final int quiz;
  public static final int quiz_active;
  public static final int quiz_alarm_gif;
  public static final int quiz_back_press_alert_message=2131954375;
  public static final int quiz_certificate;
  public static final int quiz_club_cash;
  public static final int quiz_details_label1=2131954378;
  public static final int quiz_details_label_active;
  public static final int quiz_details_label_upcoming;
  public static final int quiz_expired;
  public static final int quiz_first_cry_com;
  public static final int quiz_eltalia_parenting;
  public static final int quiz_leaderboard=2131954384;
  public static final int quiz_listing_page_ad_unit;
  public static final int quiz_manage_reminder;
  public static final int quiz_my_earnings;
  public static final int quiz_no_participants=2131954388;
  public static final int quiz_participants;
  public static final int quiz_popup_cancel=2131954390;
  public static final int quiz_popup_ok=2131954391;
  public static final int quiz_result=2131954392;
  public static final int quiz_result_leaderboard=2131954393;
  public static final int quiz_set_google_calendar_reminder=2131954394;
  public static final int quiz_terms_conditions;
  public static final int quiz_total_earning_label=2131954396;
  public static final int quiz_upcoming;
  public static final int quiz_winner_announcement_msg=2131954398;
  public static final int quiz_winner_club_cash;
  public static final int quiz_your_result_page;
  public static final int qwikTitle;
  public static final int radiogroup_description=2131954402;
  public static final int rate_app=2131954405;
  public static final int rate_baby_gear=2131954406;
  public static final int rate_your_experience=2131954407;
  public static final int rated_empty_subtitle_msg=2131954408;
  public static final int rated_empty_title_msg=2131954409;
  public static final int rated_n_reviewed=2131954410;
  public static final int rated_this_prod=2131954411;
  public static final int ratings=2131954412;
  public static final int reaction_comment_will_appear_shortly_msg;
  public static final int reaction_view_care=2131954415;
  public static final int reaction_view_like=2131954416;
  public static final int reaction_view_love=2131954417;
  public static final int reaction_view_nice=2131954418;
  public static final int reaction_view_wow=2131954419;
  public static final int read;
  public static final int read_more=2131954421;
  public static final int read_more_three_dot=2131954422;
  public static final int read_sgvofr=2131954423;
  public static final int read_sgvofr_header=2131954424;
  public static final int read_ur_review=2131954425;
  /**
   * readless, readmore, read_more and readmore1 are four distinct fields. Merging any of them
   * means moving every reference first.
   */
  public static final int readless;
  public static final int readmore;
  public static final int readmore1=2131954428;
  public static final int reason_for_return=2131954429;
  public static final int receipinetname=2131954430;
  public static final int recently_viewed=2131954431;
  public static final int recipientemailaddress=2131954432;
  public static final int recipientsmessage=2131954433;
  public static final int recommended_dfp_native_id=2131954434;
  public static final int recommended_products=2131954435;
  public static final int redirect_text=2131954436;
  public static final int refres=2131954437;
  public static final int refund_amount=2131954438;
  public static final int refund_amount_btn=2131954439;
  public static final int refund_details=2131954440;
  public static final int refund_information=2131954441;
  public static final int refund_timelines_for_all_modes_10_15_working_days=2131954442;
  public static final int refund_used=2131954443;
  public static final int register_with_google_plus=2131954444;
  public static final int relevance=2131954445;
  public static final int relevance_value=2131954446;
  public static final int remaining_value=2131954447;
  public static final int rember=2131954448;
  public static final int remember_me=2131954449;
  public static final int remind_me;
  public static final int remind_me_later=2131954451;
  public static final int remind_set;
  public static final int reminder;
  public static final int reminder_set_successfully;
  public static final int removePosttext;
  public static final int remove_all=2131954457;
  public static final int remove_photo=2131954458;
  public static final int removed_from_cart=2131954459;
  public static final int removed_from_notify_me=2131954460;
  public static final int removed_from_recently_viewed=2131954461;
  public static final int removed_from_shortlist=2131954462;
  public static final int replies;
  public static final int reply;
  public static final int report_abuse;
  public static final int report_and_block;
  public static final int reported_for_abuse;
  public static final int request_refund_working_days_message=2131954468;
  public static final int reset_password_text=2131954471;
  public static final int reset_your_password=2131954472;
  public static final int restrictedComoErrorMsg=2131954473;
  public static final int restrictedqtyMsg_only=2131954474;
  public static final int restrictedqtyMsg_quantites_of_this_product_can_be_purchased=2131954475;
  public static final int restrictedqtyMsg_quantity_of_this_product_can_be_purchased=2131954476;
  public static final int retry=2131954477;
  public static final int return_policy=2131954478;
  public static final int return_reason_hint=2131954479;
  public static final int return_sub_reason_hint=2131954480;
  public static final int returnpolicy=2131954481;
  public static final int retype_new_password=2131954482;
  public static final int reverse_pickup=2131954483;
  public static final int reverse_pickup_available_msg=2131954484;
  public static final int reverse_pickup_not_available_msg=2131954485;
  public static final int review_it_now=2131954486;
  public static final int review_posted_size=2131954487;
  public static final int review_under_moderation=2131954488;
  public static final int reviews=2131954489;
  public static final int right;
  public static final int right_breast;
  public static final int rn_tab_description=2131954492;
  public static final int rs=2131954493;
  public static final int rs345=2131954494;
  public static final int rs_sign=2131954495;
  public static final int rs_string=2131954496;
  /**
   * s1 through s7 are consecutive, running from 2131954497 to 2131954503, one step per field.
   * Inserting a field into this run does not shift the existing numbers, because each value is
   * written out explicitly.
   */
  public static final int s1=2131954497;
  public static final int s2=2131954498;
  public static final int s3=2131954499;
  public static final int s4=2131954500;
  public static final int s5=2131954501;
  public static final int s6=2131954502;
  public static final int s7=2131954503;
  public static final int safety=2131954504;
  public static final int same_and_next_day_delivery=2131954505;
  public static final int same_day_delivery=2131954506;
  public static final int same_day_email_delivery=2131954507;
  public static final int sample_ui;
  public static final int sample_ui_message;
  public static final int save=2131954510;
  public static final int saveAsDrafts=2131954511;
  /**
   * saveChanges and save_changes differ only in spelling. Java treats them as two unrelated
   * fields, and the same holds for save below them.
   */
  public static final int saveChanges;
  public static final int save_changes;
  public static final int save_changes_msg;
  public static final int scrollbar_description=2131954516;
  public static final int search_for_products_brands=2131954518;
  public static final int search_menu_title=2131954519;
  public static final int search_store_text=2131954520;
  public static final int searchbar_scrolling_view_behavior=2131954521;
  public static final int searchview_clear_text_content_description=2131954522;
  public static final int searchview_navigation_content_description=2131954523;
  public static final int sec_chekout=2131954524;
  public static final int second;
  public static final int seconds=2131954526;
  public static final int seeDetails=2131954528;
  public static final int selctPtoductForTag_memory=2131954529;
  public static final int select=2131954530;
  public static final int selectDelLocation=2131954531;
  public static final int select_a_loction_to_see_product_availability=2131954532;
  public static final int select_amount=2131954533;
  public static final int select_any_two=2131954534;
  public static final int select_child=2131954535;
  /**
   * The last value here is 2131954536, which is 15529111 below Integer.MAX_VALUE (2147483647).
   * Every initialized id in this class is therefore a positive int with no risk of overflow in the
   * field itself.
   */
  public static final int select_city=2131954536;
}
