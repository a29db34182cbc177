/*
 * Integer ids for fade, slide (up, down, left, right) and flip in/out animation resources. Because
 * they are static final compile-time constants, each value is copied into any class that uses it.
 */
package app.resources.animation;

public abstract class AnimationResourceIds {
     public static final int fade_in = 2130772008;
     public static final int fade_out = 2130772013;
     public static final int slide_down_in = 2130772072;
     public static final int slide_down_out = 2130772074;
     public static final int slide_left_in = 2130772081;
     public static final int slide_left_out = 2130772082;
     public static final int slide_right_in = 2130772086;
     public static final int slide_right_out = 2130772087;
     public static final int slide_up_in = 2130772090;
     public static final int slide_up_out = 2130772091;
    public static final int flip_in = 2130772018;
    public static final int flip_out = 2130772019;
}
