/*
 * Integer ids for in-app message control resources: close, fullscreen, minimise, mute, pause, play
 * and unmute. As compile-time constants, they are inlined wherever they are read.
 */
package app.resources.animation;

public abstract class InAppResourceIds {
    public static final int moengage_inapp_close = 2131231811;
    public static final int moengage_inapp_fullscreen = 2131231812;
    public static final int moengage_inapp_minimise = 2131231813;
    public static final int moengage_inapp_mute = 2131231814;
    public static final int moengage_inapp_pause = 2131231815;
    public static final int moengage_inapp_play = 2131231816;
    public static final int moengage_inapp_unmute = 2131231817;
}
