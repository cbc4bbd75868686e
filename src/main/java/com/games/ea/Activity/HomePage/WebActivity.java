/*
 * Shows a web page under a title bar, taking the page from the "url" extra and the title text from
 * the "title" extra. JavaScript and DOM storage are turned on before the page loads. Back, whether
 * from the key or the title bar button, steps through the WebView's history before it closes the
 * screen.
 */
package com.games.ea.Activity.HomePage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.R;

/**
 * 网页：extras "url"、"title"
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        // Sent through onBackPressed so the title bar button also steps back through history
        // first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Goes back through the pages the user followed; the screen finishes only when the first
        // page is reached.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView when the screen goes, so it stops loading and running scripts.
        webView.destroy();
        super.onDestroy();
    }
}
