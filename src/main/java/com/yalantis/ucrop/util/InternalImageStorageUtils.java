/*
 * Decides whether a server image already has a copy in the app's private storage and, if not,
 * queues it for download. Callers of checkImageToInternalSorage get a local path on a hit and null
 * on a miss; each miss is appended to a shared static queue. download works from the head of that
 * queue while downloadStarted is set, and the completion listener removes the finished head before
 * calling download again. makeImageRequestWithGlideSVG uses that lookup to load an SVG into an
 * ImageView, either from the local file or from the server. The save helpers hand bitmaps, streams
 * or SVG URLs to background tasks.
 */
package com.yalantis.ucrop.util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.network.SvgSoftwareLayerSetter;
import com.yalantis.ucrop.network.TaskSaveImageToInternalStorage;
import com.yalantis.ucrop.network.application.AppControllerCommon;
import eltalia.parenting.network.model.ImageStorageModel;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class InternalImageStorageUtils {
	/**
	 * Folder names created under the private "EltaLia" directory, one per kind of image; the same
	 * name must be used for saving and for lookup.
	 */
	public static final String DIR_TYPE_BANNER_IMAGE = "dirTypeBannerImages";
	public static final String DIR_TYPE_FREE_HEIGHT = "dirTypeFreeHeight";
	public static final String DIR_TYPE_CATEGORY_IMAGES = "dirTypeCategoryImages";
	public static final String DIR_TYPE_BUTIQUE_IMAGE = "dirTypeButiqueImages";
	public static final String DIR_TYPE_POLLS = "dirPollsImage";
	public static final String DIR_TYPE_SVG = "dirSvg";
	public static final String     DIR_TYPE_CATEGORY_LANDING_SECTION_IMAGES = "dirTypeCategoryLandingSectionImages";

	protected static final String TAG = InternalImageStorageUtils.class.getSimpleName();
	/**
	 * FIFO of pending downloads shared by all callers; index 0 is the entry being downloaded now.
	 */
	private static ArrayList<ImageStorageModel> list = new ArrayList<>();

	/**
	 * Passes the stream with a null bitmap and true, whereas the bitmap variant passes the
	 * reverse, so the boolean tells the task which source to write.
	 */
	public static void saveGifToInternalSorage(Context context, String imgDirType, InputStream inputStream, String imgPath, final TaskSaveImageToInternalStorage.OnTaskComplete onTaskComplete) {
		new TaskSaveImageToInternalStorage(context, imgDirType, imgPath, null, inputStream, true, onTaskComplete).executeCustomTask();
	}

	/**
	 * @param onTaskComplete : listener called when the save task completes
	 */
	public static void saveImageToInternalSorage(Context context, String imgDirType, Bitmap b, String imgPath, final TaskSaveImageToInternalStorage.OnTaskComplete onTaskComplete) {
		new TaskSaveImageToInternalStorage(context, imgDirType, imgPath, b, null, false, onTaskComplete).executeCustomTask();
	}

	public static void saveSVGImageToInternalSorage(Context context, String oututDirName, String inputImagePathUrl) {
		new TaskSaveSVGImageToInternalStorage(context, oututDirName, inputImagePathUrl).executeCustomTask();
	}
	/**
	 * True while the head of the queue is being fetched; it stops checkImageToInternalSorage from
	 * starting a second chain.
	 */
	private static boolean downloadStarted;

	private static TaskSaveImageToInternalStorage.OnTaskComplete onTaskComplete = new TaskSaveImageToInternalStorage.OnTaskComplete() {
		@Override
		public void onComplete(String localPath) {
			if (list != null && list.size() > 0) {
				// Removes the finished head so that download then reads the next entry at index 0.
				ImageStorageModel imageStorageModel = list.remove(0);
				download();
			}
		}
	};

	private static void download() {
		if (list != null && list.size() > 0) {
			downloadStarted = true;
			ImageStorageModel imageStorageModel = list.get(0);
			// When offline, the flag is cleared but the entry stays queued, so the next cache miss
			// restarts the chain from the same head.
			if(Utils.isConnected(AppControllerCommon.getInstance().getAppContext())){
				if (imageStorageModel.isGif()) {
					requestGifToStoreInBackgroundViaGLide(AppControllerCommon.getInstance().getAppContext(), imageStorageModel.getImgDirType(), imageStorageModel.getImgPath());
				} else {
					requestImageToStoreInBackgroundViaGLide(AppControllerCommon.getInstance().getAppContext(), imageStorageModel.getImgDirType(), imageStorageModel.getImgPath());
				}
			} else {
				downloadStarted = false;
			}


		} else {
			downloadStarted = false;
		}

	}

	public static String checkImageToInternalSorage(Context context, String imageFolder, String serverImagePath, boolean isGif) {
		ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
		File directory = cw.getDir("EltaLia", Context.MODE_PRIVATE);

		// Every "/" becomes "$", so a server path such as "img/a/b.png" is stored as the single
		// file name "img$a$b.png" inside imageFolder.
		String replacedServerImagePath = serverImagePath.replace("/", "$");

		File tempFile = new File(directory + "/" + imageFolder + "/" + replacedServerImagePath);
		if (tempFile.exists()) {
			return tempFile.getAbsolutePath();
		} else {

			ImageStorageModel imageStorageModel = new ImageStorageModel(imageFolder, serverImagePath, isGif);
			if (list == null) {
				list = new ArrayList<>();
			}

			// No duplicate check is made, so two misses for the same path before it is saved queue
			// it twice.
			list.add(imageStorageModel);

			// A download starts only when none is running; otherwise the new entry waits its turn
			// in the queue.
			if (!downloadStarted) {
				download();
			}
		}
		return null;
	}

	public static void makeImageRequestWithGlideSVG(Context context, String serverImagePath, ImageView ivBanner, String errorPlaceholderImg) {

		// Paths that do not end in ".svg" are ignored and the view is left unchanged.
		if (serverImagePath.endsWith(".svg")) {
			String absolutepath = checkImageToInternalSorage(context, DIR_TYPE_SVG, serverImagePath, false);
			Uri uri = null;
			// A non-blank local path loads from the file; otherwise Glide fetches the original
			// server URL.
			if (absolutepath != null && absolutepath.trim().length() > 0) {
				File file = new File(absolutepath);
				uri = Uri.fromFile(file);
			} else {
				uri = Uri.parse(serverImagePath);
			}

			((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
							.as(PictureDrawable.class)
							.placeholder(R.drawable.place_holder))
							.override(ivBanner.getWidth(), ivBanner.getHeight()))
							.listener(new SvgSoftwareLayerSetter<Uri>() {
								@Override
								public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
									return super.onLoadFailed(e, model, target, isFirstResource);
								}

								@Override
								public boolean onResourceReady(PictureDrawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
									if (Constants.WRITE_AND_READ_PERMISSION) {
										// The SVG is saved only after a remote load succeeds and
										// only when the permission flag is set, so a local copy is
										// never written twice by this path.
										if (absolutepath == null || absolutepath.trim().length() <= 0) {
											//save the image in internal memory
											InternalImageStorageUtils.saveSVGImageToInternalSorage(AppControllerCommon.getInstance().getAppContext(), DIR_TYPE_SVG, serverImagePath);
										}
									}
									return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
								}
							}).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
							.load(uri).into(ivBanner);
		}

	}

	// Does nothing.
	public static void requestGifToStoreInBackgroundViaGLide(Context context, String imageFolder, String serverImagePath) {
	}



	// Does nothing.
	public static void requestImageToStoreInBackgroundViaGLide(Context context, String imageFolder, String serverImagePath) {
	}

}
