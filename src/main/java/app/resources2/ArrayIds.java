/*
 * Holds int constants for array resources, sorted by name. Values rise from 2130903040 to
 * 2130903068, but not every number in that span is used.
 */
package app.resources2;

public abstract class ArrayIds {

    public static final int arrayMonths = 2130903040;
    /**
     * The jump from 2130903040 to 2130903042 is the first of several gaps. 2130903047, 2130903048,
     * 2130903052, 2130903061 and 2130903063 are also unassigned here, so values cannot be walked
     * by adding one.
     */
    public static final int blogLanguages = 2130903042;
    public static final int com_moengage_core_screen_tracking_opt_out_activities = 2130903043;
    public static final int com_moengage_core_screen_tracking_whitelisted_packages = 2130903044;
    public static final int com_moengage_inapp_display_opt_out_activities = 2130903045;
    public static final int comm_blog_become_vp_titles = 2130903046;
    public static final int custom_months = 2130903049;
    public static final int custom_weekdays = 2130903050;
    public static final int default_filters = 2130903051;
    public static final int exo_controls_playback_speeds = 2130903053;
    public static final int fc_menu_logged_in = 2130903054;
    public static final int fc_menu_logged_in_icon = 2130903055;
    public static final int fc_menu_logged_out = 2130903056;
    public static final int fc_menu_logged_out_icon = 2130903057;
    public static final int gplus_colors = 2130903058;
    public static final int graph_section = 2130903059;
    public static final int health_permissions = 2130903060;
    public static final int homepage_array = 2130903062;
    public static final int mycolors = 2130903064;
    public static final int pdp_offer_array = 2130903065;
    public static final int pdp_recommended_product = 2130903066;
    public static final int place_holder_colors = 2130903067;
    /**
     * Highest value in the class. Like the others it is a static final int, so it can label a
     * switch case.
     */
    public static final int ucrop_place_holder_colors = 2130903068;
}
