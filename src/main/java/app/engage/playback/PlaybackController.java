/*
 * Declares playback control: permission checks taking a listener, pause and play, and setting
 * named float values.
 */
package app.engage.playback;

import callback.CartEventListener;

public interface PlaybackController {

    boolean canPause(CartEventListener extension);

    boolean canPlay(CartEventListener extension);

    void pause();

    void play();

    void setFloatOption(String optionName, float value);

    void setFloatValue(String ratio, float value);
}
