/*
 * Sends form POSTs through OkGo and builds the Qiniu upload configuration. Both can be pointed at
 * one server given in the ea.server system property; without that property, requests and uploads
 * keep their own hosts.
 */
package com.games.ea.CallBack;

import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.util.Map;

public class OkUtil {

    /**
     * POSTs params as form fields. When the system property ea.server is set (for example
     * http://127.0.0.1:38080), the request goes to that origin with the url's path and query kept.
     */
    public static <T> void postRequest(String url, Object tag, Map<String, String> params, JsonCallback<T> callback) {
        String server = System.getProperty("ea.server");
        if (server != null && url != null) {
            int pathStart = url.indexOf('/', url.indexOf("://") + 3);
            url = server + (pathStart < 0 ? "" : url.substring(pathStart));
        }
        OkGo.<T>post(url).tag(tag).params(params).execute(callback);
    }

    /**
     * The Qiniu upload settings: when ea.server is set, uploads and the SDK's zone query go to that
     * host; unset, the SDK's own hosts stay.
     */
    public static Configuration.Builder qiniu(Configuration.Builder builder) {
        String server = System.getProperty("ea.server");
        if (server == null) {
            return builder;
        }
        Uri uri = Uri.parse(server);
        // The SDK's zone query goes to the same host and port as the upload zone below.
        Config.preQueryHost = uri.getAuthority();
        // HTTPS is used only when the server's scheme is https.
        return builder.zone(new FixedZone(new String[]{uri.getAuthority()})).useHttps("https".equals(uri.getScheme()));
    }
}
