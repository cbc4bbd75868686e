// Stand-in for GSYVideoPlayer com.shuyu.gsyvideoplayer.listener.VideoAllCallBack (type only; the app passes null).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
