/*
 * Holds the integer resource id of the debugger screen layout.
 */
package app.debugger.res;

public abstract class DebuggerLayoutIds {
    public static final int activity_moe_debugger = 2131558526;
}
