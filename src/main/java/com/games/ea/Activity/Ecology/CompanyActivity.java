/*
 * Shows a company page with three entries and a back button. Each entry tap builds a new Bundle
 * with a "url" key and passes it to openActivity with the target screen class. The animation entry
 * goes to VideoActivity with only the url. The business plan and investment entries go to
 * WebActivity and also pass a "title". No state is kept between taps.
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

/**
 * @explain 关于公司
 */

public class CompanyActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {

    }

    /**
     * Every id bound here has a case below, and the switch has no default. An id added to this
     * list without a matching case is ignored on tap.
     */
    @OnClick({R.id.rl_go_back, R.id.llDongHua, R.id.llQiHuaShu, R.id.llZhaoShang})
    public void onViewClicked(View view) {
        // Each branch creates its own Bundle, so no extras carry over from an earlier tap.
        Bundle mBundle;
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.llDongHua:
                //动画
                mBundle = new Bundle();
                // The video screen gets only "url". The two web branches below also supply
                // "title".
                mBundle.putString("url", "http://oss.company.example/gongsijianjie2.mov");
                openActivity(VideoActivity.class, mBundle);
                break;
            case R.id.llQiHuaShu:
                //商业计划
                mBundle = new Bundle();
                mBundle.putString("url", "http://oss.company.example/files/jihua.html");
                mBundle.putString("title", "商业计划书");
                openActivity(WebActivity.class, mBundle);
                break;
            case R.id.llZhaoShang:
                //招商
                mBundle = new Bundle();
                mBundle.putString("url", "http://oss.company.example/files/zhaoshang.html");
                mBundle.putString("title", "艺游EA招商版");
                openActivity(WebActivity.class, mBundle);
                break;
        }
    }
}
