/*
 * Downloads an image through the app's ImageLoader and writes it as a WebP file in the app cache
 * directory, on a shared background pool so the caller never waits. downloadImageToCache only
 * schedules cacheImageToFile. That method skips any name already cached, fetches the bitmap with
 * the auth string sent as a request header, and then compresses it into the file.
 */
package fc.admin.fcexpressadmin.utils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config4.AppConfig;
import app.image.ImageLoader;

public abstract class ImageCacheUtils {
    private static final ExecutorService DOWNLOAD_EXECUTOR = Executors.newCachedThreadPool();
    public static void downloadImageToCache(Context context,
                                            String ImageUrl,
                                            String fileName,
                                            String headerAuth) {
        // Every call runs on one shared pool whose idle threads are reclaimed. The download runs off
        // the calling thread.
        DOWNLOAD_EXECUTOR.execute(() ->
                cacheImageToFile(context, fileName, ImageUrl, headerAuth));
    }

    private static void cacheImageToFile(Context context, String fileName, String ImageUrl, String headerAuth) {
        try {
            File cacheFile = new File(context.getCacheDir(), fileName);
            // An existing file of that name is kept as is, so a later call with the same fileName
            // never refreshes it.
            if (cacheFile.exists()) {
                return;
            }


            GlideUrl url = new GlideUrl(ImageUrl, new LazyHeaders.Builder()
                    .addHeader("AL", headerAuth)
                    .build()
            );

            // get() blocks this pool thread until the bitmap is loaded or the request fails.
            Bitmap bitmap = (Bitmap) ImageLoader.withContext(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();


            try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                // API 30 and later use WEBP_LOSSY, while older releases use the plain WEBP format;
                // the quality value comes from the app configuration.
                bitmap.compress(Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP, AppConfig.getInstance().getImageQualitySetting(), out);
            }
        } catch (Exception e) {
            // Any failure in lookup, download or writing is only printed here; the caller is never
            // told.
            e.printStackTrace();
        }
    }
}
