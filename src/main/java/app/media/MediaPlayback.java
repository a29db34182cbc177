/*
 * Contract for a closeable player with start, pause, resume, stop and release.
 */
package app.media;

import java.io.Closeable;

public interface MediaPlayback extends Closeable {
    void release();
    boolean isPaused();
    boolean isActive();
    void pause();
    void resume();
    void start();
    void stop();
}
