// Stand-in for AgentWeb 4.x com.just.agentweb.WebViewClient: the WebViewClient apps extend and hand to AgentWeb.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
