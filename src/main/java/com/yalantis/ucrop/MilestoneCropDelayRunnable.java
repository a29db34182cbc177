/*
 * Carries the crop offsets and size from MilestoneBitmapCropCallback to MilestoneCropSaveTask,
 * then starts that task and dismisses the activity's progress bar.
 */
package com.yalantis.ucrop;

class MilestoneCropDelayRunnable implements Runnable {

    final MilestoneBitmapCropCallback callback;
    final int offsetX;
    final int offsetY;
    final int imageWidth, imageHeight;

    MilestoneCropDelayRunnable(MilestoneBitmapCropCallback callback, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        this.callback = callback;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public void run() {

        new MilestoneCropSaveTask(this).execute();
        // execute returns at once, so the progress bar is dismissed while the save is still
        // running, not after it finishes.
        callback.activity.dismissProgressBar();
    }
}
