package branotia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads bitmap for an image view asynchronously.
 */
public final class ImageLoader {

    public static final String TAG = ImageLoader.class.getSimpleName() + "-Minkasu";

    /** Number of available CPUs cores */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /** Thread pool size used for image decoding. */
    public static final int POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /** Delay (in ms) after which an idle loader releases its threads */
    private final static int TRIM_INTERVAL_IN_MS = 60 * 1000; // 1 minute

    /** Directory holding the static images. */
    public final String staticImagesDir;

    /** Directory holding the dynamic images. */
    public final String dynamicImagesDir;

    public Context context;

    public final PrefsStore prefs;

    public final BitmapPool cache;

    // Dedicated threads for decoding to avoid blocking the main UI thread
    public ExecutorService executor;

    public Handler mainHandler;
    public Handler workerHandler;
    public HandlerThread handlerThread;
    /**
     * Set by ensureStarted and cleared by release. release can run on the handler thread when
     * message 3 arrives.
     */
    public boolean started;

    /**
     * Runs on handlerThread's looper, so cache lookups and path assignment never block the main
     * thread.
     */
    public final Handler.Callback callback =  new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // release
                    synchronized (ImageLoader.this) {
                        if (workerHandler == null || !workerHandler.hasMessages(2)) {
                            release();
                        }
                    }
                    break;
                case 1: // prefetch images
                    // msg.obj must be an ArrayList of ImageRequest2. Null entries are skipped.
                    ArrayList<ImageRequest2> list = (ArrayList<ImageRequest2>) msg.obj;
                    for ( ImageRequest2 request:list) {
                        if (request == null) {
                            continue;
                        }
                        assignFilePath(request);
                        BitmapDrawable image = cache.getBitmapDrawable(request.getCacheKey());
                        // Prefetch tasks get no result handler, so the decoded image only fills
                        // the cache and nothing is posted.
                        if (image == null) {
                            // Submit worker to executor
                            executor.submit(new DecodeTask(context, prefs, request,
                                    cache, null)); // don't notify main from preloading
                        }
                    }

                    break;
                case 2: // request image
                    ImageRequest2 requestObj = (ImageRequest2) msg.obj;
                    if (requestObj == null) {
                        break;
                    }
                    // A request that already holds a drawable is posted as it is, with no path
                    // assignment or cache lookup.
                    if ( requestObj.getDrawable() != null) {
                        // Deliver directly to the main thread if image is available
                        deliver(mainHandler, requestObj);
                    } else {
                        // The path must be set before submitting, since DecodeTask reads it and
                        // skips decoding when it is blank.
                        assignFilePath(requestObj);

                        BitmapDrawable image = cache.getBitmapDrawable(requestObj.getCacheKey());
                        if (image != null) {
                            requestObj.setDrawable(image);
                            requestObj.setLoaded(true);

                            deliver(mainHandler, requestObj);
                        } else {
                            // Submit worker to executor
                            executor.submit(new DecodeTask(context, prefs, requestObj,
                                    cache, mainHandler));
                        }
                    }
                    break;
            }
            return false;
        }
    };


    /**
     * The constructor starts the executor and handler thread at once. Both image directories sit
     * under the app's internal files directory.
     */
    public ImageLoader(Activity context, PrefsStore prefs, BitmapPool cache) {
        this.context = context;
        this.prefs = prefs;
        this.cache = cache;
        // Calculate directory paths
        staticImagesDir = this.context.getFilesDir().getAbsolutePath()
                + File.separator + "branotia_static_images";

        dynamicImagesDir = this.context.getFilesDir().getAbsolutePath()
                + File.separator + "branotia_dynamic_images";
        ensureStarted();
    }

    /**
     * Multi-thread worker that decodes a bitmap and delivers it to the main thread.
     * Implements Callable to run in a ExecutorService.
     */
    public static class DecodeTask implements Callable {

        /**
         * Held weakly so that a queued task does not keep an Activity alive. If the context is
         * collected, the decoded bitmap is discarded and nothing is cached.
         */
        public final WeakReference<Context> contextRef;

        public final BitmapPool cache;

        public final Handler resultHandler;

        public final PrefsStore prefs;

        public ImageRequest2 request;

        public DecodeTask(Context context, PrefsStore prefs, ImageRequest2 request,
                   BitmapPool cache, Handler resultHandler) {
            // Hold context using a weak reference
            this.contextRef = new WeakReference<>(context);
            this.prefs = prefs;
            this.request = request;
            this.resultHandler = resultHandler;
            this.cache = cache;
        }

        @Override
        public Object call() {

            if (request == null) {
                return null;
            }

            try {
                // Checks the cache again because another task for the same key may have finished
                // after this one was queued.
                BitmapDrawable myBitmapDrawable = cache.getBitmapDrawable(request.getCacheKey());
                if (myBitmapDrawable == null) {
                    String filePath = request.getFilePath();
                    if (SdkUtils.hasValue(filePath))  {
                        File imgFile = new File(filePath);
                        // A missing file is only recorded, never decoded. Each flag is set at most
                        // once per type, and nothing is recorded while the sync state is
                        // "in_progress".
                        if (!imgFile.exists()) {
                            // Flag the missing file unless an image sync is in progress
                            if (prefs != null
                                    && !"in_progress".equalsIgnoreCase(prefs.getString("branotia_img_sync_state", "synced"))) {
                                // Type 0 paths point into staticImagesDir and type 1 paths into
                                // dynamicImagesDir (see assignFilePath). A type 1 request still
                                // reaches the else branch when the static flag is already set.
                                Boolean fileMissingInApp = prefs.getBoolean("branotia_img_static_missing_file_state", false);
                                if (!fileMissingInApp
                                        && request.getImageType() == 0) {
                                    fileMissingInApp = true;
                                    prefs.putBoolean("branotia_img_static_missing_file_state", fileMissingInApp);
                                }
                                else if (!prefs.getBoolean("branotia_img_dyn_missing_file_state", false)
                                        && request.getImageType() == 1) {
                                    prefs.putBoolean("branotia_img_dyn_missing_file_state", true);
                                }
                            }
                        }
                        else {
                            Bitmap decodedBitmap = ImageLoader.decodeBitmap(imgFile.getAbsolutePath(),
                                    request.getWidth(), request.getHeight(), cache);
                            if (decodedBitmap != null && contextRef.get() != null) {
                                myBitmapDrawable = new BitmapDrawable(contextRef.get().getResources(), decodedBitmap);
                                cache.putBitmapDrawable(request.getCacheKey(), myBitmapDrawable);
                            }
                        }
                    }

                }
                // With neither a view nor a listener there is nothing to notify. The request is
                // nulled so that finally posts nothing and the result stays in the cache only.
                if (request.getViewRef() != null || request.getListener() != null) {
                    request.setDrawable(myBitmapDrawable);
                    request.setLoaded(myBitmapDrawable != null);
                } else {
                    request = null;
                }

            } catch (Exception e) {
                SdkUtils.logException(ImageLoader.getTag(),e);
            } finally {
                // Delivery sits in finally so that a failed decode still reaches the listener,
                // with a null drawable. A null resultHandler makes postToTarget do nothing.
                if (request != null) {
                    deliver(resultHandler, request);
                }
            }

            return null;
        }
    }

    /**
     * Decodes a bitmap from file, re-using a bitmap from the pool if one is available.
     * @param pathName the file path to decode
     * @param reqWidth the requested image width
     * @param reqHeight the requested image height
     * @param pool optional bitmap pool to reuse bitmaps
     * @return bitmap the decoded bitmap
     */
    public static Bitmap decodeBitmap(String pathName, int reqWidth, int reqHeight, BitmapPool pool) {
        return decodeSampled(pathName, reqWidth, reqHeight, pool);
    }

    /**
     * Decodes a sampled bitmap from path name, so it can meet the requested width and height.
     * A requested size of 0 stands for 512.
     * @param pathName the source image path
     * @param reqWidth the requested width
     * @param reqHeight the requested height
     * @return bitmap the decoded bitmap
     */
    public static Bitmap decodeSampled(String pathName, int reqWidth, int reqHeight,
                                          BitmapPool pool) {

        // First pass reads only the dimensions into outWidth/outHeight without allocating pixels.
        // The second pass decodes for real.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        int toDecodeWidth = reqWidth == 0 ? 512 : reqWidth;

        int toDecodeHeight = reqHeight == 0 ? 512 : reqHeight;

        options.inSampleSize = computeSampleSize(options, toDecodeWidth, toDecodeHeight);

        // At this point options already holds outWidth, outHeight and inSampleSize for the pool to
        // match against.
        configureReuse(options, pool);

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    public static void configureReuse(BitmapFactory.Options options, BitmapPool pool) {
        // Decoded bitmaps are always mutable, as inBitmap reuse requires, even when no pool is
        // given.
        options.inMutable = true;
        // Check for reusable bitmaps from pool
        if (pool != null) {
            Bitmap inBitmap = pool.getReusableBitmap(options);
            if (inBitmap != null) {
                options.inBitmap = inBitmap;
            }
        }
    }

    /**
     * Computes a power of two sample size for the decoded bitmap.
     * @param options the bitmap options with the outWidth and outHeight set
     * @param targetW the target width
     * @param targetH the target height
     * @return inSampleSize the sample size to decode with
     */
    public static int computeSampleSize(BitmapFactory.Options options, int targetW, int targetH) {

        int inSampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;

        // If the bitmap dimensions are bigger than the requested scale it down.
        if (width > targetW || height > targetH) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Doubling stops once either half dimension would fall to the target or below. A
            // 4000x3000 source with a 512x512 target gives halves 2000x1500 and sample sizes 1, 2,
            // 4: 1000/2 = 500 is not above 512, so the loop stops at 4.
            while ((halfWidth / inSampleSize) > targetW
                    && (halfHeight / inSampleSize) > targetH) {
                inSampleSize *= 2;
            }
            // Keep doubling the sample size while the weighted pixel count exceeds the cap.
            long totalPixels = (long) width * height / inSampleSize;

            // Cap of twice the square of the target height.
            long totalReqPixelsCap = (long) targetH * targetH * 2;
            while (totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Idempotent while started, and rebuilds everything after release. The pool has POOL_SIZE
     * threads: 8 cores give min(7, 4) = 4, and 2 cores give max(2, 1) = 2. context must be
     * non-null for getMainLooper.
     */
    public final synchronized void ensureStarted() {
        if (!started) {
            // Create executor
            executor = Executors.newFixedThreadPool(POOL_SIZE);

            // Create handler thread
            handlerThread = new HandlerThread("MINKASU_2FA_IMAGE_HANDLER_THREAD",
                    Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper(), callback);
            mainHandler = new Handler(context.getMainLooper());
            started = true;
        }
    }

    /**
     * Drops any pending work and releases the threads.
     * Loader will have to be started again afterwards.
     */
    public synchronized void release() {
        // Handlers are emptied first so no queued message reaches the executor being shut down.
        // shutdown() does not interrupt tasks already submitted; they still run and post to the
        // handler they were given.
        try {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }
            if (workerHandler != null) {
                workerHandler.removeCallbacksAndMessages(null);
                workerHandler = null;
            }
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
            if (handlerThread != null) {
                try {
                    handlerThread.quitSafely();
                }
                catch (Exception ex) {
                    SdkUtils.logException(ImageLoader.TAG, ex);
                }
                handlerThread = null;
            }


        } catch (Exception ex) {
            SdkUtils.logException(ImageLoader.TAG, ex);

        } finally {
            // Cleared even if a step threw, so the next ensureStarted rebuilds the loader.
            started = false;
        }
    }

    /**
     * Registers context with this loader.
     */
    public synchronized void attach(Activity context) {
        // Replaces the context used for new decode tasks and restarts the loader if release
        // already ran.
        this.context = context;

        ensureStarted();

        // Remove deferred shutdown
        if (workerHandler != null) {
            workerHandler.removeMessages(3);
        }
    }

    /**
     * Releases the threads after TRIM_INTERVAL_IN_MS (60 s) unless attach cancels it. Repeated
     * calls queue several messages, and removeMessages(3) drops them all.
     */
    public synchronized void scheduleIdleRelease() {
        if (workerHandler != null) {
            Message msg = workerHandler.obtainMessage(3);
            workerHandler.sendMessageDelayed(msg, TRIM_INTERVAL_IN_MS);
        }
    }

    /**
     * Queues the request on the worker thread, which serves it from the cache
     * or hands it to a decoder thread.
     */
    public synchronized void requestImage(ImageRequest2 request) {
        // Restarts the loader on the caller's thread. The request itself is served later on the
        // handler thread.
        ensureStarted();

        if (workerHandler != null && request !=  null) {
            Message workerMessage = workerHandler.obtainMessage(2, request);
            workerHandler.sendMessage(workerMessage);
        }
    }

    /**
     * Delivers image request to provided handler.
     * @param handler where to handle callback
     * @param request image request
     */
    public static void deliver(Handler handler, ImageRequest2 request) {
            postToTarget(handler, request);
    }

    public static void postToTarget(Handler handler, final ImageRequest2 request) {
        if (handler != null && request != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A listener takes precedence over a view and is called even when the
                        // drawable is null.
                        if (request.getListener() != null) {
                            request.getListener().onResult(request.getStatus(), request.getDrawable());
                        } else if (request.getViewRef() != null) {
                            // The view is held weakly. If it was collected, nothing is updated.
                            View targetView = request.getViewRef().get();
                            if (targetView != null && targetView instanceof ImageView) {

                                ImageView view = (ImageView) targetView;
                                view.setImageDrawable(null);

                                if(request.getDrawable() != null) {
                                    // isBackground routes the drawable to the view background
                                    // instead of its image.
                                    if(request.isBackground() == true)
                                        view.setBackground(request.getDrawable());
                                    else
                                        view.setImageDrawable(request.getDrawable());
                                } else if(request.getDefaultResId() != -1) {
                                    if(request.isBackground() == true)
                                        view.setBackgroundResource(request.getDefaultResId());
                                    else
                                        view.setImageResource(request.getDefaultResId());
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        SdkUtils.logException(ImageLoader.getTag(), ex);
                    }
                }
            });
        }
    }

    public final void assignFilePath(ImageRequest2 request) {

        String filePath;

        // Runs only while the path is blank, so calling it twice neither renames the file again
        // nor changes the path. For type 1, "logo" becomes "mk_logo.png" under dynamicImagesDir.
        // Other types keep a blank path, which DecodeTask skips.
        if (request != null && SdkUtils.isBlank(request.getFilePath())) {
            if (request.getImageType() == 0) {
                filePath = staticImagesDir + File.separator
                        + request.getFileName();
                request.setFilePath(filePath);
            } else if (request.getImageType() == 1) {
                String fileName = request.getFileName();
                fileName = "mk_" + fileName + ".png";
                request.setFileName(fileName);
                filePath = dynamicImagesDir + File.separator
                        + request.getFileName();
                request.setFilePath(filePath);
            }
        }

    }

    public static String getTag() {
        return TAG;
    }

}
