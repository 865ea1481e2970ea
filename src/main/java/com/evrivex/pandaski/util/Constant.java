package com.evrivex.pandaski.util;

/**
 * Values shared between screens while the app runs.
 */
public class Constant {

    /**
     * Counters of the ski lesson home page.
     */
    public static class UserHomeNum {
        public static int 错题数 = 0;
        public static int 收藏数 = 0;
        public static int 勋章数 = 0;
    }

    public static class UserTrackData {
        /**
         * Set when the user ends the current ski track.
         */
        public static boolean isFinish = false;
    }
}
