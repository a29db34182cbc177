/*
 * Holds integer resource ids for the debugger screen's text. They cover the headings and field
 * labels for the account, device, user and log sections, the start, stop and extend button
 * captions, the share subject, text and error, and messages about log state, timing, a wrong
 * environment and a wrong workspace id. The class is abstract and has no members besides these
 * static constants, so code only reads them.
 */
package app.debugger.res;

public abstract class DebuggerStringIds {
    /**
     * Each field is a static final int with a constant initializer, so the compiler inlines its
     * value into every caller. Changing a value here takes effect only after the code that reads
     * it is recompiled as well.
     */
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
}
