// Stand-in for GSYVideoPlayer com.shuyu.gsyvideoplayer.GSYVideoManager. The stand-in player renders nothing and
// holds no media player, so there is nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    public static void releaseAllVideos() {
    }
}
