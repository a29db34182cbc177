/*
 * Holds the integer resource id of the debugger share menu.
 */
package app.debugger.res;

public abstract class DebuggerMenuIds {
    public static final int moe_debugger_share_menu = 2131689476;
}
