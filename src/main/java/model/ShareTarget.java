package model;

import android.graphics.drawable.Drawable;

/**
 * One app that can receive a share: its icon, its label and its package name.
 */
public class ShareTarget {
    private Drawable icon;
    private String label;
    private String packageName;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
