/*
 * Shows a tutorial menu in which each row opens WebActivity on a fixed page, while the back row
 * closes the screen. onCreate sets the layout and then has ButterKnife wire the ids listed in the
 * @OnClick annotation to onViewClicked. That method builds a Bundle with a url and a title for the
 * tapped row and hands it to openActivity.
 */
package com.games.ea.Activity.Ecology;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Activity.HomePage.WebActivity;
import com.games.ea.Base.BaseActivity;
import com.games.ea.R;

/*新手教程*/

public class NoviceActivity extends BaseActivity {
    /**
     * The layout must be set before ButterKnife.bind, because binding looks up the clicked ids
     * inside that layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }

    /**
     * Each id in this list has its own case below. A new row needs its id both here and in a case;
     * an id that has no case would be silently ignored.
     */
    @OnClick({R.id.rlJieShao, R.id.rlTiYan, R.id.rlRenGou, R.id.rlShouYi, R.id.rlTuiGuang, R.id.rlJiaoYi, R.id.rlEaJieShao, R.id.rlChangJian, R.id.rlZengFa, R.id.rlPaoMo, R.id.rl_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlJieShao://艺游介绍
                // Each case builds a fresh Bundle with the keys "url" and "title" and passes it to
                // openActivity along with WebActivity. Page numbers do not follow row order: this
                // row uses page 1, 体验代理商 uses 3 and EA币介绍 uses 2.
                Bundle mBundle = new Bundle();
                mBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/1.html");
                mBundle.putString("title", "艺游介绍");
                openActivity(WebActivity.class, mBundle);
                break;
            case R.id.rlTiYan://体验代理商
                Bundle mTiYanBundle = new Bundle();
                mTiYanBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/3.html");
                mTiYanBundle.putString("title", "体验代理商");
                openActivity(WebActivity.class, mTiYanBundle);
                break;
            case R.id.rlRenGou://认购代理商
                Bundle mRenGouBundle = new Bundle();
                mRenGouBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/5.html");
                mRenGouBundle.putString("title", "认购代理商");
                openActivity(WebActivity.class, mRenGouBundle);
                break;
            case R.id.rlShouYi://代理商收益
                Bundle mShouYiBundle = new Bundle();
                mShouYiBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/4.html");
                mShouYiBundle.putString("title", "代理商收益");
                openActivity(WebActivity.class, mShouYiBundle);
                break;
            case R.id.rlTuiGuang://推广收益
                Bundle mTuiGuangBundle = new Bundle();
                mTuiGuangBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/7.html");
                mTuiGuangBundle.putString("title", "推广收益");
                openActivity(WebActivity.class, mTuiGuangBundle);
                break;
            case R.id.rlJiaoYi://如何交易
                Bundle mJiaoYiBundle = new Bundle();
                mJiaoYiBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/6.html");
                mJiaoYiBundle.putString("title", "如何交易");
                openActivity(WebActivity.class, mJiaoYiBundle);
                break;
            // Page 2 belongs to this row, although it sits seventh in the switch.
            case R.id.rlEaJieShao://EA币介绍
                Bundle mEaBundle = new Bundle();
                mEaBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/2.html");
                mEaBundle.putString("title", "EA币介绍");
                openActivity(WebActivity.class, mEaBundle);
                break;
            // Pages 10, 9 and 8 go to the last three content rows in reverse order.
            case R.id.rlChangJian://常见问题
                Bundle mChangJianBundle = new Bundle();
                mChangJianBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/10.html");
                mChangJianBundle.putString("title", "常见问题");
                openActivity(WebActivity.class, mChangJianBundle);
                break;
            case R.id.rlZengFa://是否增发
                Bundle mZengFaBundle = new Bundle();
                mZengFaBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/9.html");
                mZengFaBundle.putString("title", "是否增发");
                openActivity(WebActivity.class, mZengFaBundle);
                break;
            case R.id.rlPaoMo://是否有泡沫
                Bundle mPaoMoBundle = new Bundle();
                mPaoMoBundle.putString("url", "http://oss.ea-app.example/yiyouwenjian/yiyou/8.html");
                mPaoMoBundle.putString("title", "是否有泡沫");
                openActivity(WebActivity.class, mPaoMoBundle);
                break;
            // The back row opens nothing; it only finishes this activity.
            case R.id.rl_go_back://返回
                finish();
                break;
        }
    }
}
