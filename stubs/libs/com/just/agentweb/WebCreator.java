// Stand-in for AgentWeb 4.x com.just.agentweb.WebCreator (the member apps use).
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
