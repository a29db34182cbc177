package eltalia.parenting.app.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.address.ImageLoader;

/**
 * Keeps icons (the poll smileys, stars and hearts) on the device: each address is stored once in the
 * app's cache under the given folder name, and shown from there once it is stored.
 */
public class ImageCacheUtils {

    /** Downloads the image in the background, unless it is stored already. */
    public static void cacheImage(Context context, final String url, String dirName, String tag) {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        final File file = new File(context.getCacheDir(), cacheName(url, dirName));
        if (file.exists()) {
            return;
        }
        BackgroundExecutor.background().execute(() -> {
            File part = new File(file.getPath() + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                part.delete();
                return;
            }
            part.renameTo(file);
        });
    }

    /** Shows the stored copy; without one, loads the address and stores it for next time. */
    public static void loadImage(Context context, ImageView imageView, String url, String dirName, String tag) {
        if (url == null || url.trim().length() == 0) {
            imageView.setImageDrawable(null);
            return;
        }
        File file = new File(context.getCacheDir(), cacheName(url, dirName));
        if (file.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            ImageLoader.loadBitmap(url, imageView, 0, tag);
            cacheImage(context, url, dirName, tag);
        }
    }

    public static void loadCachedImage(Context context, ImageView imageView, String url, String dirName, String tag) {
        loadImage(context, imageView, url, dirName, tag);
    }

    private static String cacheName(String url, String dirName) {
        return dirName + "_" + Integer.toHexString(url.hashCode());
    }
}
