/*
 * Three capture choices: image only, image with video, video only.
 */
package app.config4;

public enum CaptureMode {
    CAPTURE_IMAGE_ONLY,
    CAPTURE_IMAGE_WITH_VIDEO,
    CAPTURE_VIDEO_ONLY,
}
