/*
 * Holds one slideshow entry as four strings: an id, an image reference, a date and a title. The
 * constructor sets all four together, and the setters can later replace any one of them. The
 * fields are package-private, so classes in this package can also read and write them directly.
 */
package eltalia.parenting.network.model.face_a_day.face_a_day_slideshow;

public class FaceADaySingleSlideshowObjectModel {
    String faceId;
    String frameImage;
    String faceDate;
    String title;

    /**
     * Stores each argument exactly as given, with no checks, so any field may hold null or an
     * empty string.
     */
    public FaceADaySingleSlideshowObjectModel(String faceId, String frameImage, String faceDate, String title) {
        this.faceId = faceId;
        this.frameImage = frameImage;
        this.faceDate = faceDate;
        this.title=title;
    }

    public String getFaceDate() {
        return faceDate;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getFrameImage() {
        return frameImage;
    }
    public String getTitle() {
        return title;
    }

    public void setFaceDate(String faceDate) {
        this.faceDate = faceDate;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
