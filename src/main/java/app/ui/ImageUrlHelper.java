package app.ui;

/**
 * Still images of the videos the app shows: YouTube serves one per video id and quality.
 */
public class ImageUrlHelper {

    public enum ImageQuality {
        HIGH("hqdefault");

        private final String fileName;

        ImageQuality(String fileName) {
            this.fileName = fileName;
        }
    }

    public static String getThumbnailUrl(String videoId, ImageQuality quality) {
        return "https://img.youtube.com/vi/" + videoId + "/" + quality.fileName + ".jpg";
    }
}
