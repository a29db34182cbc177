/*
 * Shows image URLs ending in .svg or .png in an ImageView, using a saved copy in internal storage
 * when one exists and the remote URL otherwise. Each miss on the local copy adds a PendingDownload
 * to a static list, and when no drain is running, processDownloadQueue empties that list at once.
 * Each entry goes to a download method chosen by its isSvg flag, but only when the device is
 * online. In debug builds a successful remote load also submits a FileDownloadTask to the shared
 * background executor.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.AppManager;
import app.config4.AppConstants;
import app.image.ImageLoader;
import app.address.PictureLayerListener;
import app.resources.DrawableIds;

/**
 * Loads .svg and .png URLs through Glide as PictureDrawable, preferring a copy stored in the app's
 * private "EltaLia" directory.
 */
public abstract class SvgImageLoader {

    /**
     * Static, so pending entries are shared by all callers in the process.
     */
    private static ArrayList pendingDownloads = new ArrayList<>();
    /**
     * True only while processDownloadQueue is draining; it keeps getOrQueueLocalFile from starting
     * a second drain.
     */
    private static boolean downloading;


    private static UtilsMarker placeholderListener = new UtilsMarker() {};

    /**
     * Glide disk caching is turned off, so reuse depends on the local copy rather than on Glide's
     * cache, and the request is sized to the view's current width and height.
     */
    public static void loadSvgInto(Context context, final String url, ImageView imageView, String LONG_PRESS_LOCAL_PARENTING) {

        // Any other extension leaves the ImageView untouched, with no placeholder set.
        if (url.endsWith(".svg") || url.endsWith(".png")) {
            String folderPath = "dirSvg";
            // Passes false for isSvg, so entries queued from here are drained through
            // downloadImage even for .svg URLs.
            String localPath = getOrQueueLocalFile(context, folderPath, url, false);
            Uri imgPath;

            // A saved copy wins; otherwise the remote URL is loaded while the download queue
            // handles the miss.
            if (localPath != null && localPath.trim().length() > 0) {
                imgPath = Uri.fromFile(new File(localPath));
            } else {
                imgPath = Uri.parse(url);
            }

            ((com.bumptech.glide.RequestBuilder) ImageLoader.withContext(context)
                    .as(PictureDrawable.class)
                    .placeholder(DrawableIds.place_holder)
                    .override(imageView.getWidth(), imageView.getHeight())

                    .listener(new PictureLayerListener() {
                    @Override
                    public boolean onPictureResourceReady(PictureDrawable resource, Object model, com.bumptech.glide.request.target.Target target,
                                                          com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Only in debug mode, and only after a remote load, is a background
                        // download of the URL submitted.
                        if (AppConstants.isDebugMode) {
                            if (localPath == null || localPath.trim().length() <= 0) {
                                SvgImageLoader.enqueueDownload(AppManager.getInstance().getContext(),"dirSvg", url);
                            }
                        }
                        return super.onPictureResourceReady(resource, model, target, dataSource, isFirstResource);
                    }
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                            return super.onLoadFailed(e, model, target, isFirstResource);
                        }
                        @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource,
                                                   boolean isFirstResource) {
                        // The request was built with as(PictureDrawable.class), so the cast holds
                        // and all handling lives in onPictureResourceReady.
                        return onPictureResourceReady((PictureDrawable) resource, model, target, dataSource, isFirstResource);
                    }
                })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).load(imgPath).into(imageView);

        }

    }


    public static void downloadSvg(Context context, String folderPath, String url) {
    }


    /**
     * Returns the absolute path of the saved copy when it exists; otherwise queues a download and
     * returns null.
     */
    public static String getOrQueueLocalFile(Context context, String folderPath, String url, boolean isSvg) {
        // Create imageDir
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());

        File svgDir = cw.getDir("EltaLia", Context.MODE_PRIVATE);
        // Slashes become "$" to make one flat file name, so "a/b/c.svg" is stored as "a$b$c.svg"
        // under the given subfolder.
        String imageName = url.replace("/", "$");
        File svgFile = new File(svgDir + "/" + folderPath + "/" + imageName);
        if (svgFile.exists()) {
            return svgFile.getAbsolutePath();
        } else {
            PendingDownload pDownload = new PendingDownload(folderPath, url, isSvg);
            // Each miss adds another entry, so repeated requests for the same missing file queue
            // it more than once.
            if (pendingDownloads == null) {
                pendingDownloads = new ArrayList<>();
            }
            pendingDownloads.add(pDownload);

            // Because the drain below runs to completion on the calling thread, the flag is
            // already false again by the time the next miss arrives.
            if (!downloading) {
                processDownloadQueue();
            }
        }
        return null;
    }


    /**
     * Takes the head entry off the list and then handles the rest. The flag is set even when offline. Only an empty
     * or null list clears it.
     */
    private static void processDownloadQueue() {
        if (pendingDownloads != null && pendingDownloads.size() > 0) {
            downloading = true;
            // Entries are removed whether or not they get downloaded, so offline entries are
            // discarded rather than retried.
            PendingDownload pDownload = (PendingDownload) pendingDownloads.remove(0);
            if (AppUtils.isNetworkConnected(AppManager.getInstance().getContext())) {
                if (pDownload.isSvg()) {
                    SvgImageLoader.downloadSvg(AppManager.getInstance().getContext(), pDownload.getFolderName(), pDownload.getUrl());
                } else {
                    SvgImageLoader.downloadImage(AppManager.getInstance().getContext(), pDownload.getFolderName(), pDownload.getUrl());
                }
            }
            // Recursion drains the whole list, one stack frame per entry, before the flag is
            // cleared.
            processDownloadQueue();
        } else {
            downloading = false;
        }
    }

    public static void downloadImage(Context context, String folderPath, String url) {
    }

    /**
     * Unlike the queue, this work runs on the shared background executor, off the calling thread.
     */
    public static void enqueueDownload(Context context, String folderPath, String url) {
        BackgroundExecutor.getInstance().execute(new FileDownloadTask(context, folderPath, url));
    }
}
