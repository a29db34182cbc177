/*
 * Holds a shared list of three image file names, added when the class initialises.
 */
package branotia;

import java.util.ArrayList;

public abstract class ImageResources {
    public static final ArrayList<String> imageNames = new ArrayList<String>() {{
                add("mk_lock.png");
                add("mk_img_biometric.png");
                add("mk_logo_small.png");
            }};
}
