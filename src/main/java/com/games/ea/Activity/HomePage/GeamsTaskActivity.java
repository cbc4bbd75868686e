/*
 * Shows a web page inside an AgentWeb view and, depending on the user's profile, runs a countdown
 * that posts a completion request to the server when it ends. onCreate reads the title and page
 * address from the intent extras, then initView wires the countdown's end listener and loads the
 * page, and personInfo asks the server whether the timer is needed at all. If the profile's issign
 * value is not "1", a second request returns a remaining time in minutes that starts the
 * countdown. When it reaches zero, wancheng posts the completion request and hides the timer
 * panel. Pause, resume and destroy are forwarded to the embedded web view.
 */
package com.games.ea.Activity.HomePage;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.MineBalanceBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.CountdownTimer.CountdownView;
import com.games.ea.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class GeamsTaskActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mCountdownView)
    CountdownView mCountdownView;
    @BindView(R.id.ll_jishi)
    RelativeLayout llJishi;
    @BindView(R.id.ll_webview)
    LinearLayout llWebView;
    protected AgentWeb mAgentWeb;
    String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geams_task);
        ButterKnife.bind(this);
        // Both getExtras() and its "type" entry must exist, since switching on a null String
        // throws NullPointerException; for any type other than "home", url stays null and the
        // title keeps its layout text.
        switch (getIntent().getExtras().getString("type")) {
            case "home":
                tvTitle.setText(getIntent().getStringExtra("title"));
                url = getIntent().getStringExtra("url");
                break;
            default:
                break;
        }
        // initView must run after url is assigned because it loads url immediately, and before
        // personInfo so the end listener exists before the countdown can start.
        initView();
        personInfo();
    }

    private void personInfo() {
        OkUtil.postRequest("https://www.backend.example/eaapp/my/personInfo", this, new HashMap<>(), new JsonCallback<ResponseBean<MineBalanceBean>>(mActivity) {

            @Override
            public void onSuccess(Response<ResponseBean<MineBalanceBean>> response) {
                // When issign is "1", the timer panel is hidden without asking for the task time;
                // any other value triggers the getTaskTime request.
                if (response.body().data.getIssign().equals("1")) {
                    llJishi.setVisibility(View.GONE);
                } else {
                    OkUtil.postRequest("https://www.backend.example/eaapp/mine/getTaskTime", this, new HashMap<>(), new JsonCallback<ResponseBean<String>>(mActivity) {

                        @Override
                        public void onSuccess(Response<ResponseBean<String>> response) {
                            // "0" hides the panel; any other value is read as minutes, e.g. "5"
                            // gives 5 * 60 * 1000 = 300000 ms, and a non-numeric value makes
                            // Long.valueOf throw NumberFormatException.
                            if (response.body().data.equals("0")) {
                                llJishi.setVisibility(View.GONE);
                            } else {
                                llJishi.setVisibility(View.VISIBLE);
                                long countdownMillis = Long.valueOf(response.body().data) * 60 * 1000;
                                mCountdownView.start(countdownMillis);
                            }

                        }
                    });
                }
            }
        });
    }

    private void wancheng() {
        OkUtil.postRequest("https://www.backend.example/eaapp/mine/mineFreed", this, new HashMap<>(), new JsonCallback<ResponseBean<Object>>(this) {

            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                llJishi.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        mCountdownView.setOnCountdownEndListener(cv -> wancheng());
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Cancelling stops the load of any page whose certificate check fails instead of
                // continuing to it.
                handler.cancel();

            }
        };
        mAgentWeb = AgentWeb
                .with(this)
                .setAgentWebParent(llWebView,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @OnClick({R.id.rl_go_back, R.id.rl_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                // back() returns false when the web view has no history to go back through, and
                // only then is the activity closed.
                if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            case R.id.rl_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down after super.onDestroy(), whereas pause and resume forward to
        // it before calling super.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
