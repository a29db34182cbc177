// Stands in for SuperToasts' Style (com.github.johnpersano:supertoasts), the look a toast starts from.
package com.github.johnpersano.supertoasts.library;

public class Style {
    public static final int TYPE_STANDARD = 1;
    public static final int TYPE_PROGRESS_CIRCLE = 3;
    public static final int FRAME_KITKAT = 2;
    public static final int ANIMATIONS_POP = 4;

    int type = TYPE_STANDARD;
    int duration = 2000;
    int frame = FRAME_KITKAT;
    int animations = ANIMATIONS_POP;
    String text = "";
    int textColor = 0xFFFFFFFF;
    int color = 0xFF607D8B;
    int progressBarColor = 0xFFFFFFFF;
}
