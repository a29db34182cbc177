/*
 * Runs the multi-image picker: loads gallery file paths from a MediaStore cursor, tracks which
 * images are selected and in what order, and accepts camera captures after a network and size
 * check. The gallery list and its parallel Boolean selection flags are static, so all presenter
 * instances share them. selectedImages and captureCount belong to each instance, and captureCount
 * doubles as the next selection number. Results go back through ImageSelectionView, which is asked
 * to refresh single items or show the loaded lists.
 */
package app.imageselection;

import app.AppManager;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import app.resources.ColorRes;
import app.resources2.StringIds;

import attachment.AttachmentItem;

import eltalia.commonlibrary.app.camerautils.CameraLauncher;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.UriPathUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageSelectionPresenter implements ImagePicker {

    /**
     * Static and replaced in place by loadImages, so code holding these list objects sees the new
     * contents.
     */
    public static ArrayList images = new ArrayList();
    public static ArrayList selectionStates = new ArrayList();

    /**
     * Running count of picked images; toggleSelection uses it as the next selection number and
     * lowers it when a pick is removed.
     */
    int captureCount = 0;

    /**
     * Static bridge so the camera callback can reach the private size measurement.
     */
    static double sizeOf(ImageSelectionPresenter selectMultipleImagesActivity, Uri data) {
        return selectMultipleImagesActivity.measureSizeMb(data);
    }

    private String TAG = "SelectMultipleImagesActivity";
    public ArrayList selectedImages = new ArrayList();
    ImageSelectionView view;

    public ImageSelectionPresenter(ImageSelectionView view) {
        this.view = view;
    }

    /**
     * Returns the image size in megabytes of 1,000,000 bytes. Content URIs are measured by reading
     * the whole stream and file URIs by the file length; any other scheme or a failure gives 0.0.
     * Example: 8,000,000 bytes gives 8.0.
     */
    private double measureSizeMb(Uri data) {


        double currentImageLengthInMB = 0.0;
        double currentImageLength = 0;

        String scheme = data.getScheme();
        System.out.println("Scheme type " + scheme);

        if (scheme.equals("content")) {

            try (InputStream in =
                        AppManager.getInstance().getAppContext().getContentResolver().openInputStream(data)) {

                // Reading in 8 KB chunks counts the bytes without holding the whole image in
                // memory.
                byte[] buffer = new byte[8192];
                long total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    total += read;
                }
                currentImageLength = total;

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else if (scheme.equals("file")) {
            String realPath = UriPathUtils.getPath(AppManager.getInstance().getAppContext(), data);
            try {
                currentImageLength = (double) new File(realPath).length();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        System.out.println("File size in bytes" + currentImageLength);
        if (currentImageLength != 0) {
            currentImageLengthInMB = currentImageLength / 1000 / 1000;
        }


        return currentImageLengthInMB;
    }

    @Override
    public void toggleSelection(int position) {

        // Taken when the image is already selected or five images are already picked. This branch
        // only deselects, so tapping an unselected image at the limit does nothing.
        if (selectionStates.get(position).equals(true) || selectedImages.size() >= 5) {

            if (selectionStates.get(position).equals(true) && selectedImages.indexOf(images.get(position)) != -1) {
                // The removed image's number is kept so that later picks can be moved down by one.
                int deletedCountValue = ((ImageModel) (images.get(position))).selectedCount;
                captureCount--;
                selectedImages.remove(selectedImages.indexOf(images.get(position)));
                selectionStates.set(position, !(Boolean) selectionStates.get(position));
                view.refreshItem(position);

                // Renumber the selections that came after the removed one
                for (int i = 0; i < images.size(); i++) {
                    // Example: with picks numbered 1, 2 and 3, removing number 2 turns 3 into 2,
                    // leaves 1 unchanged, and captureCount drops to 2.
                    if (deletedCountValue < ((ImageModel) (images.get(i))).getSelectedCount()) {
                        ((ImageModel) (images.get(i))).setSelectedCount(((ImageModel) (images.get(i))).getSelectedCount()-1);
                        view.refreshItem(i);
                    }
                }
            }
        }
        else {
            // Selecting appends the image and gives it the next number, so the numbers follow pick
            // order.
            view.onImageSelected(((ImageModel) (images.get(position))).getPath());
            selectedImages.add((ImageModel) (images.get(position)));
            captureCount++;
            ((ImageModel) (images.get(position))).setSelectedCount(captureCount);
            selectionStates.set(position, !(Boolean) selectionStates.get(position));
            view.refreshItem(position);
        }

    }

    @Override
    public void addImage(String imagepath) {
        // Only a non-null path is added; it gets selection number 1 and raises captureCount.
        ImageModel model = new ImageModel(imagepath, 1);

        if (imagepath != null) {
            selectedImages.add(model);
            captureCount++;
        }
    }

    @Override
    public void loadImages(Cursor cursor) {

        // New lists are built first and copied into the shared static lists only after the whole
        // cursor has been read.
        ArrayList allImages = new ArrayList<>(cursor.getCount());
        ArrayList states = new ArrayList<>(cursor.getCount());

        // Walks the cursor from its last row to its first, so the list is in reverse cursor order;
        // rows whose file no longer exists are skipped.
        if (cursor.moveToLast()) {
            do {
                // An interrupted thread stops the load early, closing the cursor and leaving the
                // shared lists and the view untouched.
                if (Thread.interrupted()) {
                    cursor.close();
                    return;
                }

                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                File file = new File(imagePath);
                if (file.exists()) {
                    ImageModel model = new ImageModel();
                    model.setPath(imagePath);
                    allImages.add(model);
                    states.add(false);

                }

            } while (cursor.moveToPrevious());
        }
        cursor.close();
        images.clear();
        images.addAll(allImages);
        selectionStates.clear();
        selectionStates.addAll(states);
        view.showImages(images, selectionStates, selectedImages);
    }

    @Override
    public void pickFromCamera(CameraLauncher cameraLauncher) {
        // The timestamp and captureCount are read now for the camera tag, before the callback can
        // change captureCount.
        String timestamp = AppUtils.getTimestampForFileName();
        cameraLauncher.setUriCallback(new CameraLauncher.UriCallback() {
            @Override
            public void onUriReady(Uri uri) {
                // A capture is accepted only when a network connection is present and the image is
                // at most 8.0 MB; otherwise a no-connection dialog or an error message is shown.
                if (AppUtils.isNetworkConnected(AppManager.getInstance().getAppContext())) {
                    if (sizeOf(ImageSelectionPresenter.this, uri) <= 8.0) {
                        AttachmentItem itemUrl = new AttachmentItem();
                        // The file name uses captureCount before it is raised: with captureCount
                        // at 2, the name is Picture_2.jpg and the stored selection number is 3.
                        itemUrl.setFileName("Picture_" + captureCount + ".jpg");
                        itemUrl.setFilePath(null);
                        itemUrl.setUri(uri);
                        captureCount++;
                        BitmapFactory.Options options;
                        options = new BitmapFactory.Options();
                        // Decoding only the bounds fills outWidth and outHeight without loading
                        // the pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);
                        itemUrl.setHeight(options.outHeight);
                        itemUrl.setWidth(options.outWidth);
                        selectedImages.add(new ImageModel(uri.getPath(), captureCount));
                        view.onImageSelected(uri.getPath());


                    } else {
                        view.showError(view.getStringResource(StringIds.selected_image_error));

                    }

                } else {
                    DialogUtils.showNoConnectionDialog(AppManager.getInstance().getAppContext());
                }
            }
        }).setTag("Picture_" + captureCount + "_" + timestamp + ".jpg")
                .setMaxCount(ColorRes.comm_pink)
                .start();
    }


    @Override
    public ArrayList getSelectedImages() {
        return selectedImages;
    }

}
