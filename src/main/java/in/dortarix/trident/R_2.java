/*
 * Groups static final int identifiers into nested classes by resource kind (string, style, layout,
 * drawable, anim and id_2), following the shape of Android's generated R classes. Nothing here
 * runs; other code refers to the constants by qualified name, such as
 * R_2.layout.fragment_web_challenge. Every field is a compile-time constant set from a literal, so
 * javac copies the value into each class that reads it, and a changed value reaches callers only
 * once they are recompiled. No class here has instance members.
 */
package in.dortarix.trident;

public final class R_2 {
    /**
     * Private so that the holder is used only through its static nested classes.
     */
    private R_2() {
    }

    /**
     * Identifiers for text entries, with names used exactly as spelled, opt_sent included;
     * renaming a field breaks, at compile time, every caller that names it.
     */
    public static final class string {
        /**
         * Private, like every nested constructor here, so each nested class serves only as a
         * namespace for constants.
         */
        private string() {
        }

        public static final int auto_reading_otp = 2131951805;
        public static final int card_network_cd = 2131951908;
        public static final int could_not_fetch = 2131952795;
        public static final int down_arrow_cd = 2131952904;
        public static final int enter_otp_manually = 2131952970;
        public static final int indicator_icon_cd = 2131953458;
        public static final int issuer_bank_cd = 2131953497;
        public static final int dortarix_icon_cd = 2131953512;
        public static final int micro_loader_cd = 2131953785;
        public static final int opt_sent = 2131954186;
        public static final int otp_hint = 2131954200;
        public static final int otp_read_success = 2131954201;
        public static final int processing_payment = 2131954343;
        public static final int processing_your_payment = 2131954344;
        public static final int resend_otp = 2131954469;
        /**
         * The name resend_timer also appears in id_2 with a different value; only the qualifying
         * nested class tells the two apart, and both are plain ints, so a mix-up still compiles.
         */
        public static final int resend_timer = 2131954470;
        public static final int secured_by_dortarix_cd = 2131954527;
        public static final int stop_submit = 2131954665;
        /**
         * submit_and_pay is likewise declared in id_2; use this one for text and the id_2 one for
         * a view.
         */
        public static final int submit_and_pay = 2131954694;
        public static final int submit_otp = 2131954696;
        public static final int submitting_otp = 2131954699;
        public static final int subtext_try_later = 2131954702;
        public static final int subtext_try_resend = 2131954703;
        public static final int tap_to_enter_manually = 2131954729;
        public static final int toolbar_close_icon_cd = 2131954817;
        /**
         * Sits beside the hypersimpl and hypertrident version entries that the sibling R_2 classes
         * of other packages hold.
         */
        public static final int trident_version = 2131954836;
    }

    /**
     * Style identifiers; these are plain ints, so passing one where a string or layout identifier
     * is expected compiles without complaint, and the kind is known only from the enclosing class.
     */
    public static final class style {
        private style() {
        }

        public static final int AppBottomSheetDialogTheme = 2132017169;
        public static final int AppModalStyle = 2132017172;
        public static final int BottomSheetDialogAnimation = 2132017514;
        public static final int Theme_TridentSDK = 2132018080;
    }

    /**
     * Layout identifiers. fragment_text_challenge and fragment_text_challenge_land are two
     * separate constants, so code that wants the second must name it explicitly; this class does
     * not choose between them.
     */
    public static final class layout {
        private layout() {
        }

        public static final int activity_challenge = 2131558463;
        public static final int dialog_3ds_dortarix = 2131558721;
        public static final int dialog_3ds_network = 2131558722;
        public static final int fragment_auto_read_otp = 2131558770;
        public static final int fragment_bottom_chip = 2131558774;
        public static final int fragment_cancel_bottom_sheet_dialog = 2131558777;
        public static final int fragment_multi_select_challenge = 2131558810;
        public static final int fragment_oob_challenge = 2131558818;
        public static final int fragment_single_select_challenge = 2131558825;
        public static final int fragment_text_challenge = 2131558827;
        public static final int fragment_text_challenge_land = 2131558828;
        public static final int fragment_web_challenge = 2131558830;
        /** The auto-read status shown in the text challenge's snackbar. */
        public static final int message_layout = 2131560000;
    }

    /**
     * Drawable identifiers; semi_black_color and transparent_color sit here with the images, so
     * they are looked up as drawables, and this holder has no separate color group.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int dashed_separator = 2131231176;
        public static final int down_arrow_cev = 2131231194;
        public static final int ic_challenge_indicator = 2131231434;
        public static final int ic_dortarix_icon = 2131231499;
        public static final int ic_dortarix_safe_loader = 2131231500;
        public static final int ic_micro_loader = 2131231522;
        public static final int ic_network_mastercard = 2131231528;
        public static final int ic_network_visa = 2131231529;
        public static final int ic_secure = 2131231562;
        public static final int ic_secured_by_dortarix = 2131231563;
        public static final int ic_secured_dortarix = 2131231564;
        public static final int ic_tick = 2131231587;
        public static final int jp_ic_close = 2131231618;
        public static final int loader_background_rounded = 2131231656;
        public static final int semi_black_color = 2131232052;
        public static final int transparent_color = 2131232134;
        public static final int visible_bottom_sheet_rounded = 2131232162;
    }

    /**
     * Animation identifiers; the two bottomsheet_slide entries are separate constants, so code
     * that shows and then hides a sheet must name each direction itself.
     */
    public static final class anim {
        private anim() {
        }

        public static final int bottomsheet_slide_down = 2130771980;
        public static final int bottomsheet_slide_up = 2130771981;
        public static final int rotate_icon = 2130772070;
    }

    /**
     * View identifiers. The class is named id_2 rather than id, so references are written
     * R_2.id_2.name; a few names are camelCase (otpLayout, resendLayout, visibleSheet) among
     * snake_case ones and must be used exactly as spelled.
     */
    public static final class id_2 {
        private id_2() {
        }

        public static final int action_buttons = 2131361889;
        public static final int bottom_divider = 2131362002;
        public static final int bottom_sheet_header = 2131362006;
        public static final int branding_zone = 2131362016;
        public static final int cancel = 2131362132;
        public static final int cancel_icon = 2131362135;
        public static final int cancel_text = 2131362136;
        public static final int challenge_action_zone = 2131362208;
        public static final int challenge_add_info = 2131362209;
        public static final int challenge_header_text = 2131362210;
        public static final int challenge_info_label = 2131362211;
        public static final int challenge_info_text = 2131362212;
        public static final int challenge_info_zone = 2131362213;
        public static final int challenge_label_zone = 2131362214;
        public static final int challenge_text_wrapper = 2131362215;
        public static final int checkbox_wrapper = 2131362223;
        public static final int content_text = 2131362305;
        public static final int continue_button = 2131362308;
        public static final int divider = 2131362429;
        public static final int ds_logo = 2131362449;
        public static final int exit_button = 2131362562;
        public static final int exit_button_wrapper = 2131362563;
        public static final int expand_info_icon = 2131362622;
        public static final int expand_info_label = 2131362623;
        public static final int expand_info_text = 2131362624;
        public static final int expand_info_wrapper = 2131362625;
        public static final int expand_info_zone = 2131362626;
        public static final int header_layout = 2131362776;
        public static final int header_text = 2131362777;
        public static final int header_zone = 2131362779;
        public static final int indicator_icon = 2131362982;
        public static final int issuer_image = 2131363001;
        public static final int dortarix_loader_layout = 2131363342;
        public static final int dortarix_safe_icon = 2131363343;
        public static final int dortarix_zone = 2131363344;
        public static final int loader_image_view = 2131364057;
        public static final int micro_loader = 2131364140;
        public static final int native_challenge_wrapper = 2131364191;
        public static final int otpLayout = 2131364272;
        public static final int otp_field = 2131364273;
        public static final int overlay_layout = 2131364278;
        public static final int processing_layout = 2131364333;
        public static final int processing_text = 2131364334;
        public static final int progress_bar = 2131364350;
        public static final int progress_bar_layout = 2131364351;
        public static final int ps_image = 2131364354;
        public static final int resendLayout = 2131364469;
        public static final int resend_button = 2131364470;
        public static final int resend_text = 2131364471;
        public static final int resend_timer = 2131364472;
        public static final int secured_by_dortarix = 2131364956;
        public static final int secured_dortarix = 2131364957;
        public static final int single_selection = 2131364983;
        public static final int snackbar_container = 2131365003;
        public static final int spacer = 2131365013;
        public static final int stop_auto_submit = 2131365065;
        public static final int sub_text = 2131365069;
        public static final int submit_and_pay = 2131365072;
        public static final int submit_button = 2131365074;
        public static final int switch_view = 2131365093;
        public static final int toolbar_title = 2131365201;
        public static final int top_divider = 2131365211;
        public static final int underline_stroke = 2131366443;
        public static final int visibleSheet = 2131366562;
        public static final int web_challenge_action_zone = 2131366591;
        public static final int web_challenge_wrapper = 2131366592;
        public static final int webview = 2131366593;
        public static final int whitelist_info_text = 2131366600;
        public static final int whitelist_info_zone = 2131366601;
        public static final int whole_layout = 2131366602;
        public static final int why_info_icon = 2131366603;
        public static final int why_info_label = 2131366604;
        public static final int why_info_text = 2131366605;
        public static final int why_info_wrapper = 2131366606;
        public static final int why_info_zone = 2131366607;
    }
}
