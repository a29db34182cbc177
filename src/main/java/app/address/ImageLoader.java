/*
 * Static helpers that rewrite image URLs and pass them to the app's image-request builder
 * (app.image.ImageLoader, driven with Glide types), plus two bitmap helpers that mask a bitmap to
 * an oval. The three loadImage entry points run a URL through a pipeline. A CDN URL is switched
 * from .jpg to .webp, resizeUrlForScreen splices in a size segment chosen from the screen bucket
 * and a TrackingScreen, and the result goes to a loadBitmap or loadLocation variant. Every
 * lower-level loader repeats the webp rewrite or goes straight to the builder, so each can also be
 * called directly with a raw URL; several first upgrade http: to https: through toHttps. Each
 * loader reports failures to AnalyticsUtils.trackNoOp, and the listener variants also forward
 * success or failure to an ImageLoadListener. Nothing is stored between calls; the CDN base URLs,
 * the location preference and the decode-format flag are read fresh on each call.
 */
package app.address;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

import app.AppManager;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.ShoppingUrls;
import app.image.task.BitmapEncodeTask;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;

/**
 * Abstract with only static members and a nested interface, so it cannot be instantiated directly
 * and acts as a holder for these helpers.
 */
public abstract class ImageLoader {

    /**
     * Scales src to width by height with filtering off, so resampling is nearest-neighbour rather
     * than bilinear. It then masks the scaled copy to an oval via toCircle. Any exception from
     * either step is printed and swallowed, leaving the result null, so callers must handle a null
     * return.
     */
    public static Bitmap scaleToCircle(Bitmap src, int width, int height) {
        Bitmap newbt = null;
        try {
            //this code block can cause IllegalArgumentException: width and height must be > 0 Exception
            newbt = Bitmap.createScaledBitmap(src, width, height, false);
            // toCircle recycles its input, so the scaled intermediate is freed here and only the
            // masked copy is returned.
            newbt = toCircle(newbt);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newbt;
    }

    /**
     * Queues a BitmapEncodeTask for src on the shared BackgroundExecutor and returns at once. The
     * outcome reaches the caller only through the callback, on whatever thread the task uses to
     * invoke it.
     */
    public static void processCircleAsync(final Bitmap src, BitmapEncodeTask.Callback callback) {
        BackgroundExecutor.getInstance().execute(new BitmapEncodeTask(src, callback));
    }

    /**
     * Converts a square bitmap in to a circular one
     *
     * @param src input bitmap which is to be converted to a circular bitmap
     * @return the converted Bitmap
     */
    public static Bitmap toCircle(Bitmap src) {
        // The output has src's exact size and uses ARGB_8888 so that pixels outside the oval can
        // be fully transparent; a 4-byte-per-pixel 200x200 result takes 160,000 bytes.
        Bitmap newbt = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(newbt);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears every pixel to alpha 0 first, so anything the oval does not cover stays
        // transparent in the result.
        c.drawARGB(0, 0, 0, 0);
        // The oval colour never shows. Only its opaque alpha matters, because SRC_IN keeps the
        // bitmap's colour wherever the destination is already opaque.
        paint.setColor(Color.RED);
        // The oval fills the whole bounds, so a square src gives a circle and a non-square src
        // gives an ellipse.
        c.drawOval(rectF, paint);
        // The transfer mode must be set after the oval and before the bitmap. Set earlier, the
        // oval itself would be drawn SRC_IN onto an empty canvas and nothing would appear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Using the same rect for source and destination copies src pixel for pixel, with no
        // scaling.
        c.drawBitmap(src, rect, rect, paint);
        // src is recycled here, so callers must not draw, read or reuse the bitmap they passed in
        // after this call.
        src.recycle();
        return newbt;
    }

    /**
     * Builds a sized variant of an image URL by dropping bigthumb, thumb and box path segments and
     * inserting a size segment just before the file name. Example: "a/thumb/p.jpg" with
     * PRODUCT_DETAIL and width 720 gives "a/583x720/p.jpg". url must be non-null, since split is
     * called on it before any check.
     */
    public static String resizeUrlForScreen(int screenWidth, String url, TrackingScreen currentScreen) {
        String imageSize = "";
        String replacedUrl = "";
        // String.split drops trailing empty strings, so a URL ending in "/" loses that slash and
        // its last real segment is treated as the file name.
        String urlSplited[] = url.split("/");
        // Image size segment is chosen according to the screen bucket and the screen
        switch (currentScreen) {
            case PRODUCT_LISTING_GRID:
                // Only the exact widths 480, 720 and 1080 are matched; any other width leaves
                // imageSize empty and the URL is returned unchanged.
                if (screenWidth == 480) {
                    imageSize = "127x154";
                } else if (screenWidth == 720 || screenWidth == 1080) {
                    imageSize = "438X531";
                }
                break;
            case PRODUCT_LISTING_LISTVIEW:
                if (screenWidth == 480) {
                    imageSize = "108x131";
                } else if (screenWidth == 720) {
                    imageSize = "165x200";
                } else if (screenWidth == 1080) {
                    imageSize = "243x294";
                }
                break;
            case PRODUCT_LISTING_SINGLE:
                if (screenWidth == 480) {
                    imageSize = "270x327";
                } else if (screenWidth == 720) {
                    imageSize = "406x492";
                } else if (screenWidth == 1080) {
                    imageSize = "610x739";
                }
                break;
            // Each screen has its own size table; a caller passing the wrong TrackingScreen gets a
            // different size segment for the same width.
            case PRODUCT_DETAIL_DIAPER:
                if (screenWidth == 480) {
                    imageSize = "319x393";
                } else if (screenWidth == 720) {
                    imageSize = "478x589";
                } else if (screenWidth == 1080) {
                    imageSize = "717x884";
                }
                break;
            case PRODUCT_DETAIL:
                if (screenWidth == 480) {
                    imageSize = "389x480";
                } else if (screenWidth == 720) {
                    imageSize = "583x720";
                } else if (screenWidth == 1080) {
                    imageSize = "875x1080";
                }
                break;
            case RECENTLY_VIEW:
            case CART:
            case COMBO_YML_FBT_LIST:
                // RECENTLY_VIEW, CART and COMBO_YML_FBT_LIST share one table: 150x182 at 480,
                // 226x273 at 720 and 339x411 at 1080.
                if (screenWidth == 480) {
                    imageSize = "150x182";
                }
                if (screenWidth == 720) {
                    imageSize = "226x273";
                } else if (screenWidth == 1080) {
                    imageSize = "339x411";
                }
                break;
            case CATEGORY_LANDING:
                if (screenWidth == 480) {
                    imageSize = "120x146";
                } else if (screenWidth == 720) {
                    imageSize = "226x273";
                } else if (screenWidth == 1080) {
                    imageSize = "270x327";
                }
                break;
            case PRODUCT_DETAIL_ZOOM:
                // PRODUCT_DETAIL_ZOOM is the one case with a fallback. Any width other than 720 or
                // 1080, including 480 and unmatched widths, gets 900x1091, so zoom URLs are always
                // rewritten.
                imageSize = "900x1091";
                if (screenWidth == 720) {
                    imageSize = "1350x1636";
                } else if (screenWidth == 1080) {
                    imageSize = "1600x1939";
                }
                break;
            // Screens without a case leave imageSize empty, so their URLs pass through unchanged.
            default:
                imageSize = "";
                break;
        }
        StringBuffer sbURL = new StringBuffer();
        // When no size was chosen the original url is returned as is, thumb and box segments
        // included.
        if (imageSize.trim().equalsIgnoreCase("") || imageSize.length() <= 0) {
            replacedUrl = url;
        } else {
            for (int i = 0; i < urlSplited.length - 1; i++) {
                if (!urlSplited[i].equalsIgnoreCase("bigthumb")
                        && !urlSplited[i].equalsIgnoreCase("thumb")
                        && !urlSplited[i].equalsIgnoreCase("box")) {

                    sbURL.append(urlSplited[i] + "/");
                }
            }
            // The size segment goes between the rebuilt path and the file name, so "a/box/p.webp"
            // with size 127x154 becomes "a/127x154/p.webp".
            sbURL.append(imageSize + "/" + urlSplited[urlSplited.length - 1]);
            replacedUrl = sbURL.toString();
        }

        return replacedUrl;
    }

    /**
     * Entry point that rewrites the URL for webp and screen size, then picks a loader by screen.
     * Listing screens use loadLocationImage, which adds the location header; all other screens,
     * and a null currentScreen, use loadBitmap. resId is the placeholder resource.
     */
    public static void loadImage(Context context, String imageURL, ImageView iv, int resId, TrackingScreen currentScreen, String callingClass) {
        // Rewrites to webp for any URL under the shopping CDN base, or for a parenting CDN URL
        // that ends in .jpg. String.replace swaps every ".jpg" occurrence, not just the extension,
        // and a shopping CDN URL with no ".jpg" is left unchanged.
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        // Resizing needs a screen and a non-blank URL containing "/"; without this guard
        // resizeUrlForScreen would fail on null or pass a slash-free URL through as only its size
        // plus name.
        if (currentScreen != null && imageURL != null && !imageURL.trim().equalsIgnoreCase("") && imageURL.contains("/")) {
            // Integer.parseInt throws NumberFormatException if the screen bucket is not a plain
            // integer, and nothing here catches it.
            imageURL = ImageLoader.resizeUrlForScreen(Integer.parseInt(CommonUtils.getScreenBucket(context)), imageURL, currentScreen);
        }
        // Runs after the resize, so the location loader receives the already sized URL; its own
        // webp check then finds no ".jpg" left and changes nothing.
        if (currentScreen == TrackingScreen.PRODUCT_LISTING_LISTVIEW || currentScreen == TrackingScreen.PRODUCT_LISTING_SINGLE || currentScreen == TrackingScreen.PRODUCT_LISTING_GRID) {
            loadLocationImage(imageURL, iv, resId, callingClass);
        } else {
            loadBitmap(imageURL, iv, resId, callingClass);
        }
    }

    /**
     * Same URL rewriting as loadImage, but always loads through loadBitmapWithListener. Listing
     * screens therefore get no location header here, and the listener is told of success or
     * failure.
     */
    public static void loadImageWithListener(Context context, String imageURL, ImageView iv, int resId, TrackingScreen currentScreen, String callingClass, ImageLoadListener imageLoadListener) {
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        if (currentScreen != null && imageURL != null && !imageURL.trim().equalsIgnoreCase("") && imageURL.contains("/")) {
            imageURL = ImageLoader.resizeUrlForScreen(Integer.parseInt(CommonUtils.getScreenBucket(context)), imageURL, currentScreen);
        }
        // loadBitmapWithListener repeats the webp check, which is a no-op after the rewrite above
        // because every ".jpg" has already been replaced.
        loadBitmapWithListener(imageURL, iv, resId, callingClass, imageLoadListener);
    }

    /**
     * Variant of loadImage that shows a solid colour while loading. It routes listing screens to
     * loadLocationImageDrawable and all others to loadBitmapDrawable, which also upgrades http: to
     * https:.
     */
    public static void loadImageWithColorPlaceholder(Context context, String imageURL, ImageView iv, ColorDrawable colorDrawable, TrackingScreen currentScreen, String callingClass) {
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        if (currentScreen != null && imageURL != null && !imageURL.trim().equalsIgnoreCase("") && imageURL.contains("/")) {
            imageURL = ImageLoader.resizeUrlForScreen(Integer.parseInt(CommonUtils.getScreenBucket(context)), imageURL, currentScreen);
        }
        if (currentScreen == TrackingScreen.PRODUCT_LISTING_LISTVIEW || currentScreen == TrackingScreen.PRODUCT_LISTING_SINGLE || currentScreen == TrackingScreen.PRODUCT_LISTING_GRID) {
            loadLocationImageDrawable(imageURL, iv, colorDrawable, callingClass);
        } else {
            loadBitmapDrawable(imageURL, iv, colorDrawable, callingClass);
        }
    }

    /**
     * Loads an animated GIF into imageView with a resource placeholder, after upgrading http: to
     * https:. There is no webp or size rewrite here, so the URL must already point at a GIF.
     */
    public static void loadWithListener(String imageURL, ImageView imageView, int placeHolderId, String callingClass, ImageLoadListener imageLoadListener) {
        final String finalImageUrl = toHttps(imageURL);
        // The target size is the view's width and height at call time, so calling before layout
        // passes whatever sizes the view currently reports.
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asGif()
                .load(finalImageUrl)
                .centerCrop()
                .override(imageView.getWidth(), imageView.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(placeHolderId)
                .listener(new RequestListener<GifDrawable>() {
                    // Logs the failure with the final URL and notifies the listener. Returning
                    // false lets Glide carry on with its normal failure handling on the target
                    // rather than treating the event as consumed.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadFaliure();
                        }
                        return false;
                    }

                    // Returning false lets Glide set the GIF on the view itself; the listener only
                    // learns that loading succeeded and never receives the drawable.
                    @Override
                    public boolean onResourceReady(GifDrawable gifDrawable, Object o, com.bumptech.glide.request.target.Target<GifDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadSuccesFromGlide();
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Same GIF load as loadWithListener, but the placeholder is any Drawable instead of a resource
     * id.
     */
    public static void loadWithDrawableListener(String imageURL, ImageView imageView, Drawable placeholder, String callingClass, ImageLoadListener imageLoadListener) {
        final String finalImageUrl = toHttps(imageURL);
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asGif()
                .load(finalImageUrl)
                .centerCrop()
                .override(imageView.getWidth(), imageView.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadFaliure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable gifDrawable, Object o, com.bumptech.glide.request.target.Target<GifDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadSuccesFromGlide();
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Same GIF load as loadWithListener, with a ColorDrawable placeholder so a solid colour shows
     * while loading.
     */
    public static void loadWithColorListener(String imageURL, ImageView imageView, ColorDrawable colorDrawable, String callingClass, ImageLoadListener imageLoadListener) {
        final String finalImageUrl = toHttps(imageURL);
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asGif()
                .load(finalImageUrl)
                .centerCrop()
                .override(imageView.getWidth(), imageView.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(colorDrawable)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadFaliure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable gifDrawable, Object o, com.bumptech.glide.request.target.Target<GifDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadSuccesFromGlide();
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Loads a static bitmap into iv with a resource placeholder. It applies the webp rewrite but
     * not toHttps, so an http: URL is requested as given.
     */
    public static void loadBitmap(String imageURL, ImageView iv, int resId, String callingClass) {
        // Repeated here so direct callers get the webp rewrite too; for URLs already rewritten by
        // loadImage it changes nothing.
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        // A final copy is needed because the anonymous listener below can only capture effectively
        // final locals, and imageURL is reassigned above.
        final String finalImageUrl = imageURL;
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed bitmap on disk.
        // PREFER_RGB_565 halves memory against ARGB_8888, 2 bytes per pixel instead of 4, so a
        // 500x500 image takes 500,000 bytes instead of 1,000,000, but drops alpha.
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asBitmap()
                .load(imageURL)
                .format(Bitmap.CompressFormat.PNG)
                .quality(100)
                .centerCrop()
                .override(iv.getWidth(), iv.getHeight())
                .override(iv.getWidth(), iv.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(resId)
                .bitmapConfig(AppManager.isServerCompatible ? com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565 : com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .listener(new RequestListener<Bitmap>() {
                    // Only records the failure with the URL after webp rewriting; there is no
                    // listener in this variant.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Like loadBitmap but notifies imageLoadListener. It uses DiskCacheStrategy.DATA, which caches
     * only the original downloaded bytes, so each display re-decodes and re-crops from disk.
     */
    public static void loadBitmapWithListener(String imageURL, ImageView iv, int resId, String callingClass, ImageLoadListener imageLoadListener) {
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        final String finalImageUrl = imageURL;
        // Requested URL and analytics URL are the same string, the one after the webp rewrite.
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asBitmap()
                .load(imageURL)
                .format(Bitmap.CompressFormat.PNG)
                .quality(100)
                .centerCrop()
                .override(iv.getWidth(), iv.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .placeholder(resId)
                .bitmapConfig(AppManager.isServerCompatible ? com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565 : com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadFaliure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadSuccesFromGlide();
                        }
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Loads a bitmap with a ColorDrawable placeholder, passed as resId, and notifies the listener.
     * It also applies Glide's DownsampleStrategy.NONE through setTransformation, a Glide option
     * for decoding without downsampling.
     */
    public static void loadCircleBitmapWithListener(String imageURL, ImageView iv, ColorDrawable resId, String callingClass, ImageLoadListener imageLoadListener) {
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        final String finalImageUrl = imageURL;
        // The webp-rewritten URL is requested without toHttps, so http: URLs stay http:.
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asBitmap()
                .load(imageURL)
                .format(Bitmap.CompressFormat.PNG)
                .quality(100)
                .override(iv.getWidth(), iv.getHeight())
                .setTransformation(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.NONE)
                .centerCrop()
                .override(iv.getWidth(), iv.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(resId)
                .bitmapConfig(AppManager.isServerCompatible ? com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565 : com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadFaliure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadSuccesFromGlide();
                        }
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Upgrades http: to https: before the webp check, so the CDN comparison sees the https form.
     * For that check to match, the CDN base URLs must also use https:.
     */
    public static void loadBitmapDrawable(String imageURL, ImageView imageView, Drawable placeholder, String callingClass) {
        imageURL = toHttps(imageURL);
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        final String finalImageUrl = imageURL;
        // Same options as loadBitmap apart from the Drawable placeholder; no listener is notified.
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asBitmap()
                .load(imageURL)
                .format(Bitmap.CompressFormat.PNG)
                .quality(100)
                .centerCrop()
                .override(imageView.getWidth(), imageView.getHeight())
                .override(imageView.getWidth(), imageView.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .bitmapConfig(AppManager.isServerCompatible ? com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565 : com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Upgrades to https:, applies the webp rewrite and notifies the listener.
     * DiskCacheStrategy.NONE means nothing from this load is written to or read from the disk
     * cache.
     */
    public static void loadRgbBitmapWithListener(String imageURL, ImageView iv, int resId, String callingClass, ImageLoadListener imageLoadListener) {
        imageURL = toHttps(imageURL);
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        final String finalImageUrl = imageURL;
        // The bitmapConfig expression here yields PREFER_RGB_565 whatever isServerCompatible
        // holds.
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asBitmap()
                .load(imageURL)
                .format(Bitmap.CompressFormat.PNG)
                .quality(100)
                .centerCrop()
                .override(iv.getWidth(), iv.getHeight())
                .override(iv.getWidth(), iv.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .bitmapConfig(AppManager.isServerCompatible ? com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565 : com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                .placeholder(resId)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadFaliure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageDownloadSuccesFromGlide();
                        }
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Upgrades to https:, applies the webp rewrite and loads with a Drawable placeholder. It
     * always prefers ARGB_8888, ignoring isServerCompatible, so transparency is kept.
     * DiskCacheStrategy.RESOURCE caches only the decoded, transformed bitmap, not the original
     * download.
     */
    public static void loadRoundedDrawable(String imageURL, ImageView imageView, Drawable placeholder, String callingClass) {
        imageURL = toHttps(imageURL);
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        final String finalImageUrl = imageURL;
        // Like loadCircleBitmapWithListener, this passes DownsampleStrategy.NONE before
        // centerCrop.
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asBitmap()
                .load(imageURL)
                .format(Bitmap.CompressFormat.PNG)
                .quality(100)
                .setTransformation(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.NONE)
                .centerCrop()
                .override(imageView.getWidth(), imageView.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(placeholder)
                .bitmapConfig(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Loads with a Drawable placeholder and sends the stored location details as the AL request
     * header. loadImageWithColorPlaceholder uses it for listing screens.
     */
    public static void loadLocationImageDrawable(String imageURL, ImageView imageView, Drawable placeholder, String callingClass) {
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        final String finalImageUrl = imageURL;
        // Read on every call, so a change to the stored location applies to the next request
        // without any reset here.
        String finalLocation_Details = AppUtils.getStringPref(AppManager.getInstance().getAppContext(), "locationdetails");

        // The stored location details are sent with the image request as the "AL" header
        com.bumptech.glide.load.model.GlideUrl urlWithHeaders = new com.bumptech.glide.load.model.GlideUrl(imageURL, new com.bumptech.glide.load.model.LazyHeaders.Builder()
                .addHeader("AL", finalLocation_Details)
                .build());
        // Glide builds a GlideUrl's cache key from the URL string alone. With
        // DiskCacheStrategy.ALL, an image cached under one AL value can therefore be served for a
        // later request carrying a different value.
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asBitmap()
                .load(urlWithHeaders)
                .format(Bitmap.CompressFormat.PNG)
                .quality(100)
                .centerCrop()
                .override(imageView.getWidth(), imageView.getHeight())
                .override(imageView.getWidth(), imageView.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .bitmapConfig(AppManager.isServerCompatible ? com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565 : com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, boolean b) {
                        // Reports the plain URL string, without headers, since finalImageUrl was
                        // captured before the GlideUrl wrapping.
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Resource-placeholder counterpart of loadLocationImageDrawable. It performs the same webp
     * rewrite, reads the same location preference and sends it as the AL header; loadImage uses it
     * for listing screens.
     */
    public static void loadLocationImage(String imageURL, ImageView iv, int resId, String callingClass) {
        if ((ShoppingUrls.getInstance().getCdnUrl() != null && imageURL != null && imageURL.contains(ShoppingUrls.getInstance().getCdnUrl())) ||
                (CommunityUrls.getInstance().getCdnParentingUrl() != null && imageURL != null && imageURL.contains(CommunityUrls.getInstance().getCdnParentingUrl()) && imageURL.endsWith(".jpg"))) {
            imageURL = imageURL.replace(".jpg", ".webp");
        }
        // Read before the GlideUrl is built, so each request carries the location value current at
        // call time.
        String finalLocation_Details = AppUtils.getStringPref(AppManager.getInstance().getAppContext(), "locationdetails");
        com.bumptech.glide.load.model.GlideUrl urlWithHeaders = new com.bumptech.glide.load.model.GlideUrl(imageURL, new com.bumptech.glide.load.model.LazyHeaders.Builder()
                .addHeader("AL", finalLocation_Details)
                .build());
        // Captured after the header wrapping but from the same string, so analytics reports the
        // webp-rewritten URL.
        final String finalImageUrl = imageURL;
        app.image.ImageLoader.withContext(AppManager.getInstance().getAppContext())
                .asBitmap()
                .load(urlWithHeaders)
                .format(Bitmap.CompressFormat.PNG)
                .quality(100)
                .centerCrop()
                .override(iv.getWidth(), iv.getHeight())
                .override(iv.getWidth(), iv.getHeight())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(resId)
                .bitmapConfig(AppManager.isServerCompatible ? com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565 : com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, boolean b) {
                        AnalyticsUtils.trackNoOp(finalImageUrl, e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .into(iv);
    }

    public static String toHttps(String url) {
        if (url != null) {
            if (!url.isEmpty()) {
                // replaceFirst takes a regex, but "http:" holds no special characters, and
                // startsWith ensures the replaced match is the leading one.
                return url.startsWith("http:") ? url.replaceFirst("http:", "https:") : url;
            }
        }
        return url;
    }

    /**
     * Callback for the listener-taking loaders. Success is signalled from Glide's onResourceReady
     * and failure from onLoadFailed, and neither method receives the image or the error. Callers
     * may pass null, since each call site checks for it.
     */
    public interface ImageLoadListener {
        public void onImageDownloadSuccesFromGlide();

        public void onImageDownloadFaliure();
    }

}
