// Stand-in for GSYVideoPlayer's playback manager (not served): tracks the one player that is playing and the one shown full screen; no decoding.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static StandardGSYVideoPlayer current;
    private static StandardGSYVideoPlayer fullscreen;

    private GSYVideoManager() {
    }

    /** Called by a player that starts: the one playing before it is released. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    /** Called by a player that enters full screen. */
    public static void setFullscreen(StandardGSYVideoPlayer player) {
        fullscreen = player;
    }

    /** Stops the playing video and leaves full screen. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
        fullscreen = null;
    }

    public static void onPause() {
        if (current != null) {
            current.pause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.resume();
        }
    }

    /** Leaves full screen; true only when a player was full screen. */
    public static boolean backFromWindowFull(Context context) {
        if (fullscreen == null) {
            return false;
        }
        fullscreen = null;
        return true;
    }
}
