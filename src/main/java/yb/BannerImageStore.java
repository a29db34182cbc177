package yb;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Banner images kept on the device, one private folder a banner name (e.g. "SplashImage"): the
 * paths of the files in it, in name order.
 */
public class BannerImageStore {

    public static ArrayList<String> getImagePaths(Context context, String name) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = context.getDir(name, Context.MODE_PRIVATE).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
