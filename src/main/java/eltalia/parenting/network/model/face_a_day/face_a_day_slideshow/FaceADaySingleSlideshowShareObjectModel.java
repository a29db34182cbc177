/*
 * Carries the same four strings as FaceADaySingleSlideshowObjectModel: id, image reference, date
 * and title. The constructor sets all four at once, and the setters replace them one at a time.
 * The two classes share no parent or interface, so one cannot be passed where the other is
 * expected, and moving data between them means copying each field.
 */
package eltalia.parenting.network.model.face_a_day.face_a_day_slideshow;

public class FaceADaySingleSlideshowShareObjectModel {
    String faceId;
    String frameImage;
    String faceDate;
    String title;

    /**
     * Assigns the arguments without checking them, so null values pass straight through to the
     * getters.
     */
    public FaceADaySingleSlideshowShareObjectModel(String faceId, String frameImage, String faceDate, String title) {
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
