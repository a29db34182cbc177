package yc;

/** The ref2 part that screen names carry. */
public class RefParamUtils {

    /** "|ref2=" + ref2, or "" without one. */
    public static String getSuffix(String ref2) {
        return ref2 == null || ref2.trim().length() == 0 ? "" : "|ref2=" + ref2;
    }
}
