/*
 * Carries three strings and an image so they can cross a Parcel. writeToParcel stores the strings
 * and then the image's Bitmap. The private constructor reads them back in that order and rebuilds
 * the image as a BitmapDrawable, using application resources from AppManager.
 */
package model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import app.AppManager;

public class PermissionsDialogModel2 implements Parcelable {
    private String title = "";
    private String description = "";
    private String action = "";
    private Drawable imageDrawable;

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "PermissionsDialogModel{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", action='" + action + '\'' +
                ", imageDrawable=" + imageDrawable +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(action);
        // Only a BitmapDrawable can be written, since any other Drawable fails this cast; a null
        // image is written as null.
        dest.writeParcelable(imageDrawable != null ? ((BitmapDrawable) imageDrawable).getBitmap() : null, flags);
    }

    public PermissionsDialogModel2(String title, String description, String action, Drawable imageDrawable) {
        this.title = title;
        this.description = description;
        this.action = action;
        this.imageDrawable = imageDrawable;
    }

    private PermissionsDialogModel2(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.action = in.readString();
        // Changing the order or count of reads here without the same change in writeToParcel
        // shifts every later value.
        Bitmap bitmap = in.readParcelable(getClass().getClassLoader());
        // A BitmapDrawable is built even when the bitmap read is null, so an image that was null
        // before parceling comes back as a non-null Drawable.
        this.imageDrawable = new BitmapDrawable(AppManager.getInstance().getAppContext().getResources(), bitmap);
    }

    /**
     * The platform finds this field by name to rebuild instances through the private constructor.
     */
    public static final Creator<PermissionsDialogModel2> CREATOR = new Creator<PermissionsDialogModel2>() {
        @Override
        public PermissionsDialogModel2 createFromParcel(Parcel source) {
            return new PermissionsDialogModel2(source);
        }

        @Override
        public PermissionsDialogModel2[] newArray(int size) {
            return new PermissionsDialogModel2[size];
        }
    };
}
