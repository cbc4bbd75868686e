package com.games.ea.Activity.Ecology;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Activity.HomePage.WebActivity;
import com.games.ea.Base.BaseActivity;
import com.games.ea.R;

/**
 * @explain EA币
 */

public class EaMoneyActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ea_money);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {

    }

    /**
     * The switch has no default, so an id listed here without a case does nothing when tapped.
     */
    @OnClick({R.id.rl_go_back, R.id.llDongHua, R.id.llQiHuaShu, R.id.llZhaoShang})
    public void onViewClicked(View view) {
        Bundle mBundle;
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.llDongHua:
                //动画
                mBundle = new Bundle();
                // The url is kept percent-encoded exactly as written, and VideoActivity receives
                // it under the "url" key.
                mBundle.putString("url", "http://oss.company.example/EA%E5%B8%81%E8%A7%86%E9%A2%91.mp4");
                openActivity(VideoActivity.class, mBundle);
                break;
            case R.id.llQiHuaShu:
                //白皮书
                mBundle = new Bundle();
                mBundle.putString("url", "http://oss.company.example/files/baipishu/index.html");
                mBundle.putString("title", "白皮书");
                openActivity(WebActivity.class, mBundle);
                break;
            case R.id.llZhaoShang:
                //白皮书
                mBundle = new Bundle();
                // This branch passes the same title as the previous one and differs only in the
                // page url.
                mBundle.putString("url", "http://oss.company.example/files/baipishu/index2.html");
                mBundle.putString("title", "白皮书");
                openActivity(WebActivity.class, mBundle);
                break;
        }
    }
}
