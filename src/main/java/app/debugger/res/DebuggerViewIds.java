/*
 * Holds integer resource ids for the views and the share action on the debugger screen. Only
 * debuggerRoot is initialised inline; the static block assigns all the others.
 */
package app.debugger.res;

public abstract class DebuggerViewIds {
    /**
     * Only this field is a compile-time constant, so callers get its value inlined.
     */
    public static final int debuggerRoot = 2131362383;
    public static final int action_share;
    public static final int deviceIdTextView;
    public static final int endTimeTextView;
    public static final int environmentTextView;
    public static final int errorMessageTextView;
    public static final int extendButtonView;
    public static final int infoSectionView;
    public static final int logLevelTextView;
    public static final int progressIndicatorView;
    public static final int startButtonView;
    public static final int startTimeTextView;
    public static final int stopButtonView;
    public static final int toolbar;
    public static final int uniqueIdTextView;
    public static final int workspaceIdTextView;

    static {
        action_share = 2131361900;
        deviceIdTextView = 2131362407;
        endTimeTextView = 2131362510;
        environmentTextView = 2131362515;
        errorMessageTextView = 2131362516;
        extendButtonView = 2131362632;
        infoSectionView = 2131362984;
        logLevelTextView = 2131364062;
        progressIndicatorView = 2131364347;
        startButtonView = 2131365044;
        startTimeTextView = 2131365050;
        stopButtonView = 2131365064;
        toolbar = 2131365194;
        uniqueIdTextView = 2131366445;
        workspaceIdTextView = 2131366612;
    }
}
