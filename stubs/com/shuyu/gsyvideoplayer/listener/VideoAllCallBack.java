// Stand-in for GSYVideoPlayer's playback callback type (not served): the app only clears it with null, and the stand-in player reports no playback events.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
