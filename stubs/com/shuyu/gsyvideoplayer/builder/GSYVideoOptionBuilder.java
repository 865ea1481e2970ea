// Stand-in for GSYVideoPlayer's option builder (not served): the app only creates one, so it holds nothing.
package com.shuyu.gsyvideoplayer.builder;

public class GSYVideoOptionBuilder {
}
