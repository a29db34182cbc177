/*
 * Mutable data for one kick-count strip entry. Icon resource, count and state are the only values
 * with getters, and they are what the adapter reads when binding. Alpha, scale, pivots, scaleY,
 * tint, duration and offsetFactor are only written, by the adapter's highlight methods. Every
 * field starts at Java's default of 0 until set.
 */
package app.dorvavo;

public class KickCountItem {
    private int iconRes;
    private int count;
    /**
     * 7 is the current entry, 1 to 3 are before it and 4 to 6 after it, nearest first; the default
     * 0 binds like a distant before-entry.
     */
    private int state;
    private float alpha;
    private float scale;
    private float pivotX;
    private float pivotY;
    private float scaleY;

    public int getIconRes() {
        return iconRes;
    }

    public int getState() {
        return state;
    }

    public int getCount() {
        return count;
    }

    public void setOffsetFactor(float offsetFactor) {
        this.offsetFactor = offsetFactor;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Tint and duration are always set to white and 200 by the highlight methods.
     */
    private int tint;
    private int duration;
    private float offsetFactor;

    public void setState(int state) {
        this.state = state;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }


}
