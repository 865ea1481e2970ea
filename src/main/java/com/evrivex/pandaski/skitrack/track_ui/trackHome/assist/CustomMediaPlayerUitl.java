package com.evrivex.pandaski.skitrack.track_ui.trackHome.assist;

import android.media.MediaPlayer;

/**
 * One voice prompt at a time: playing a clip rewinds and pauses the one still sounding.
 */
public class CustomMediaPlayerUitl {
    private static CustomMediaPlayerUitl sInstance;
    private MediaPlayer current;

    private CustomMediaPlayerUitl() {
    }

    public static synchronized CustomMediaPlayerUitl getInstance() {
        if (sInstance == null) {
            sInstance = new CustomMediaPlayerUitl();
        }
        return sInstance;
    }

    /**
     * Starts mediaPlayer from where it is (the start, for a new or finished clip). A null player,
     * e.g. from a MediaPlayer.create that failed, is ignored.
     */
    public synchronized void play(MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (current != null && current != mediaPlayer && current.isPlaying()) {
                current.pause();
                current.seekTo(0);
            }
        } catch (IllegalStateException e) {
            // the previous clip was released by its owner
        }
        current = mediaPlayer;
        mediaPlayer.start();
    }
}
