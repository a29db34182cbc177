/*
 * Models the two thumbs of a range slider, each holding its index, a bitmap drawn from a drawable
 * resource, a value and an x and y position. createSelectors is the only way to get instances. It
 * stores the Resources in a static field that createBitmapFromResource reads, then builds thumbs 0
 * and 1. The caller then moves the thumbs through the position and value setters and sizes its
 * layout from the first thumb.
 */
package app.rangeslider;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.resources.DrawableIds;

import java.util.List;
import java.util.Vector;

public class RangeSelectorThumb {
    private int width;
    private int height;

    // resources
    private static Resources resources;

    // position variables
    private float positionX = 0, positionY = 0;
    private float value;

    // array variables
    private int index;

    private Bitmap bitmap;

    private RangeSelectorThumb() {}

    /**
     * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable with no
     * intrinsic size reports -1, which createBitmap rejects.
     */
    private static Bitmap createBitmapFromResource(int resource) {
        Drawable mDrawable = resources.getDrawable(resource);
        Canvas mCanvas = new Canvas();
        Bitmap mBitmap = Bitmap.createBitmap(
                mDrawable.getIntrinsicWidth(),
                mDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        mCanvas.setBitmap(mBitmap);
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(),
                mDrawable.getIntrinsicHeight());
        mDrawable.draw(mCanvas);
        return mBitmap;
    }

    /**
     * Width and height are cached from the bitmap so the size getters need no bitmap access.
     */
    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    private void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }

    public float getValue() {
        return value;
    }

    public float getPositionY() {
        return positionY;
    }

    public float getPositionX() {
        return positionX;
    }

    public int getWidth() {
        return width;
    }

    private int getHeight() {
        return height;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    /**
     * Reads thumb 0, so the list must not be empty. Both thumbs come from the same drawable, so
     * either thumb gives the same size.
     */
    public static int getFirstHeight(List<RangeSelectorThumb> range_arr) {
        return range_arr.get(0).getHeight();
    }

    public static int getFirstWidth(List<RangeSelectorThumb> range_arr) {
        return range_arr.get(0).getWidth();
    }

    public static List<RangeSelectorThumb> createSelectors(Resources resources) {
        // Must be set before any bitmap is built, because createBitmapFromResource reads this
        // static field; a later call replaces it for every thumb.
        RangeSelectorThumb.resources = resources;
        // initialize a vector containing all range_arr
        List<RangeSelectorThumb> range_arr = new Vector<RangeSelectorThumb>();
        RangeSelectorThumb mRangeSelector;
        // Always builds exactly two thumbs, indexed 0 and 1, with both branches drawing the same
        // resource.
        for (int i = 0; i < 2; i++) {
            mRangeSelector = new RangeSelectorThumb();
            mRangeSelector.setIndex(i);
            if (i == 0)
                mRangeSelector.setBitmap(createBitmapFromResource(DrawableIds.ic_range_selector_white));
            else
                mRangeSelector.setBitmap(createBitmapFromResource(DrawableIds.ic_range_selector_white));
            range_arr.add(mRangeSelector);
        }

        return range_arr;
    }
}
