/*
 * Moves the music stream volume one step up or down, always with the remove-sound-and-vibrate
 * flag, and shows the system volume panel only when asked.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;

public abstract class VolumeController {
    private static final Object lock = new Object();
    private static AudioManager audioManager;

    public static void adjustVolume(Context context, boolean up, boolean shouldShowUi) {

        int direction = up ? 1 : -1;
        int flag = 0;

        if (shouldShowUi) {
            flag = AudioManager.FLAG_SHOW_UI;
        }

        flag |= AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;

        getAudioManager(context).adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flag);
    }

    private static AudioManager getAudioManager(Context context) {
        // Lazily caches one AudioManager under the lock; a null context on first use leaves it
        // null, and adjustVolume then throws.
        synchronized (lock) {
            if (audioManager == null) {
                if (context != null) {
                    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                }

                return audioManager;
            } else {
                return audioManager;
            }
        }
    }
}
