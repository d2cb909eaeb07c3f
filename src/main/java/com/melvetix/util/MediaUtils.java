package com.melvetix.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio focus helpers.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * With bMute true, asks other apps to stop their audio by taking the music stream's audio
     * focus (so playback or recording here is not mixed with them); with false, gives the focus
     * back. Returns whether the request was granted.
     */
    @SuppressWarnings("deprecation")
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        int result;
        if (bMute) {
            // Transient focus asks other apps to pause until it is abandoned; with a null
            // listener, losing focus here is not reported.
            result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            // Releases the focus taken above with the same null listener.
            result = am.abandonAudioFocus(null);
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
