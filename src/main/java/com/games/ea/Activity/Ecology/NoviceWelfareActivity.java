/*
 * Shows the status of four newcomer tasks and routes taps on them according to that status. Each
 * onStart posts to a personInfo endpoint, and the reply writes 已完成/未完成 or 已实名/未实名 into the labels.
 * onViewClicked then reads the label text back to decide what to do, so the TextViews are the
 * state shared between the two. Until a reply arrives, the labels show whatever the layout set.
 * Tapping invite sends a second request, whose reply chooses between a toast and
 * InvitationActivity.
 */
package com.games.ea.Activity.Ecology;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Activity.Mine.RealNameActivity;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.MineBalanceBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.Event.FgmtCusEvent;
import com.games.ea.R;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/*新手福利*/
public class NoviceWelfareActivity extends BaseActivity {
    @BindView(R.id.tvQianDao)
    TextView tvQianDao;
    @BindView(R.id.tvWanFa)
    TextView tvWanFa;
    @BindView(R.id.tvShiMing)
    TextView tvShiMing;
    @BindView(R.id.tvYaoQing)
    TextView tvYaoQing;
    private boolean posterShared;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_welfare);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        // Running the request in onStart refreshes the labels each time the screen comes back, for
        // example after returning from RealNameActivity or WanFaActivity.
        super.onStart();
        //获取个人中心详情数据
        personInfo();
    }

    private void personInfo() {
        // Posts an empty parameter map; onSuccess only rewrites the three status labels and never
        // touches tvYaoQing.
        OkUtil.postRequest("https://www.ea-app.example/eaapp/my/personInfo", this, new HashMap<>(), new JsonCallback<ResponseBean<MineBalanceBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<MineBalanceBean>> response) {
                // Flags are compared as strings. "1" means done for sign-in and gameplay, but
                // real-name is tested against "0", so any value other than "0" shows 已实名. A null
                // flag would throw here, because equals is called on it.
                if (response.body().data.getIssign().equals("1")) {
                    tvQianDao.setText("已完成");
                } else {
                    tvQianDao.setText("未完成");
                }
                if (response.body().data.getIsplay().equals("1")) {
                    tvWanFa.setText("已完成");
                } else {
                    tvWanFa.setText("未完成");
                }
                if (response.body().data.getIsrealname().equals("0")) {
                    tvShiMing.setText("未实名");
                } else {
                    tvShiMing.setText("已实名");
                }

            }
        });
    }

    @OnClick({R.id.rl_go_back, R.id.rlQianDao, R.id.rlWanFa, R.id.rlShiMing, R.id.rlYaoQing})
    public void onViewClicked(View view) {
        Bundle mBundle = null;
        switch (view.getId()) {
            case R.id.rlQianDao://签到
                // Acts only while the label reads 未完成. It posts a sticky FgmtCusEvent(0), which a
                // subscriber registering later still receives, and then closes this screen.
                if (tvQianDao.getText().equals("未完成")) {
                    EventBus.getDefault().postSticky(new FgmtCusEvent(0));
                    finish();
                }
                break;
            case R.id.rlWanFa://首次玩法
                // Both branches open WanFaActivity; "type" is "0" while the task is unfinished and
                // "1" once it is done.
                if (tvWanFa.getText().equals("未完成")) {
                    mBundle = new Bundle();
                    mBundle.putString("type", "0");
                    openActivity(WanFaActivity.class, mBundle);
                } else {
                    mBundle = new Bundle();
                    mBundle.putString("type", "1");
                    openActivity(WanFaActivity.class, mBundle);
                }
                break;
            case R.id.rlShiMing://实名认证
                // Opens real-name verification only when the label reads 未实名; otherwise the tap
                // does nothing.
                if (tvShiMing.getText().toString().equals("未实名")){
                    openActivity(RealNameActivity.class);
                }
                break;
            case R.id.rlYaoQing://邀请好友
                isPosterShared();
                break;
            case R.id.rl_go_back:
                finish();
                break;

        }
    }

    //判断是否有邀请好友功能
    private void isPosterShared() {
        // A reply of "0" shows the 暂未开放 toast; any other value opens InvitationActivity.
        OkUtil.postRequest("https://www.ea-app.example/eaapp/my/isPosterShared", this, new HashMap<>(), new JsonCallback<ResponseBean<String>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body().data.equals("0")) {
                    showToast("暂未开放");
                } else {
                    openActivity(InvitationActivity.class);
                }
            }
        });
    }
}
