package app.videotrim;

/**
 * Receives progress as two long values, tb and tf, and one float, pb.
 */
public interface ProgressListener2 {
    void onProgress(long tb, long tf, float pb);
}
