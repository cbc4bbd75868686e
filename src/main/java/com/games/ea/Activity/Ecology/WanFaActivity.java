/*
 * Shows a gameplay-introduction video and, when started with the intent extra "type" equal to "0",
 * also shows a countdown whose end asks the server for a play reward. onCreate binds the views,
 * reads the extra and then calls initView, which sets up the player, fullscreen switching and the
 * countdown listener. The lifecycle callbacks pause, resume and release the player and its
 * orientation helper. The back control first leaves landscape fullscreen and only finishes the
 * screen once it is no longer landscape.
 */
package com.games.ea.Activity.Ecology;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Bean.PlayRewardBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.CountdownTimer.CountdownView;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;

/**
 * 玩法介绍
 */
public class WanFaActivity extends AppCompatActivity {
    @BindView(R.id.mCountdownView)
    CountdownView mCountdownView;
    @BindView(R.id.ll_jishi)
    RelativeLayout llJishi;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    /**
     * Created in initView and used by the fullscreen button, the back control and onDestroy, so
     * initView must run before any of them.
     */
    OrientationUtils orientationUtils;//管理全屏
    /**
     * Holds the "type" intent extra; only "0" turns on the timed reward.
     */
    String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wanfa);
        ButterKnife.bind(this);
        // The extra must be present, because initView calls equals on this value directly.
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        // Only type "0" starts the countdown, so only that entry path can ever reach PlayReward.
        if (type.equals("0")) {
            llJishi.setVisibility(View.VISIBLE);
            // 240000 ms is 4 minutes of counting before the end listener fires.
            mCountdownView.start(240000);
        } else {
            llJishi.setVisibility(View.GONE);
        }
        // 设置播放URL
        String source1 = "http://oss.app-host.example/wanfajieshao1.mp4";
        // The true flag is passed through to GSYVideoPlayer's setUp, and the empty string is the
        // title.
        videoPlayer.setUp(source1, true, "");
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //隐藏播放器自带的返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按钮功能
        videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        // 开始播放
        videoPlayer.startPlayLogic();

        // 倒计时结束后领取奖励
        mCountdownView.setOnCountdownEndListener(cv -> {
            // Runs once when the countdown reaches its end, and only if the countdown was started
            // above.
            PlayReward();
        });
    }

    /**
     * 完成任务奖励
     */
    private void PlayReward() {
        // Posts an empty parameter map, so the request carries no fields of its own.
        OkUtil.postRequest("https://www.app-host.example/eaapp/my/getPlayReward", this, new HashMap<>(), new JsonCallback<ResponseBean<PlayRewardBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<PlayRewardBean>> response) {
                // The toast text is the flag value from the returned PlayRewardBean.
                AppUtils.showToast(response.body().data.getFlag());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the video paused while the screen is not in the foreground.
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
        // Releases every player held by GSYVideoManager, not just this one.
        GSYVideoManager.releaseAllVideos();
        // The null check covers a destroy that happens before initView has created the helper.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape, clicking the fullscreen button again goes through resolveByClick and
            // returns to portrait instead of closing the screen.
            videoPlayer.getFullscreenButton().performClick();
        } else {
            // Clears the player callbacks before finish, so no player events are delivered to the
            // closing activity.
            videoPlayer.setVideoAllCallBack(null);
            finish();
        }
    }
}
