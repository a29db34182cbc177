/*
 * Holds an immutable gallery entry (picture URL, video flag, video URL) that Android can pass
 * between components as a Parcel, written by writeToParcel and rebuilt through CREATOR.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture of a product's gallery: its address, or a video's thumbnail with the video's address. */
public class ImageItem implements Parcelable {

    private final String url;
    private final boolean video;
    private final String videoUrl;

    public ImageItem(String url, boolean video, String videoUrl) {
        this.url = url;
        this.video = video;
        this.videoUrl = videoUrl;
    }

    /**
     * Reads in the same order writeToParcel writes: url, the flag as one byte, then videoUrl;
     * changing one order without the other mixes up the values.
     */
    protected ImageItem(Parcel in) {
        url = in.readString();
        // Any nonzero byte reads back as true, while writeToParcel writes only 1 or 0.
        video = in.readByte() != 0;
        videoUrl = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
