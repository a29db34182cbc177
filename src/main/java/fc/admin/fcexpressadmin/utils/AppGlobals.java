package fc.admin.fcexpressadmin.utils;

/**
 * Process-wide flags the listing screens share.
 */
public class AppGlobals {

    /** False while a listing's intro tour runs, so that videos on the listing stay paused. */
    public static boolean canResumeVideo = true;
    /** True while a listing's intro tour is still to finish. */
    public static boolean introPending;
}
