/*
 * Plays the video whose address comes in the "url" extra in a StandardGSYVideoPlayer, which starts
 * as soon as the screen is created. OrientationUtils is created after setUp and drives the
 * fullscreen button. The lifecycle callbacks pass pause, resume and release on to the player. Both
 * the hardware back key and the title bar button go through onViewClicked, which leaves landscape
 * first and finishes only when the screen is already in portrait.
 */
package com.games.ea.Activity.Ecology;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频：extra "url"
 */
public class VideoActivity extends BaseActivity {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        videoPlayer.setUp(getIntent().getStringExtra("url"), true, "");
        // Must exist before the fullscreen listener below can run, because that listener calls
        // orientationUtils on every click.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // A fullscreen click rotates the screen through orientationUtils instead of using the
        // player's own fullscreen handling.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
        // Turns on touch gestures on the player while it is not fullscreen.
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player the manager holds, then detaches the orientation listener;
        // orientationUtils is never null here because onCreate always sets it.
        GSYVideoManager.releaseAllVideos();
        orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // Sent through onViewClicked so the back key also leaves landscape before the screen
        // closes.
        onViewClicked();
    }

    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        //全屏时先退出全屏
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // The click runs resolveByClick, which turns the screen back from landscape; the
            // activity stays open, so a second back is needed to leave.
            videoPlayer.getFullscreenButton().performClick();
        } else {
            // Clears the player's callbacks before finishing so none of them reach the closing
            // activity.
            videoPlayer.setVideoAllCallBack(null);
            finish();
        }
    }
}
