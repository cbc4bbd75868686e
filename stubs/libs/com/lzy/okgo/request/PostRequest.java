// Stand-in for OkGo 3.0.x com.lzy.okgo.request.PostRequest: POSTs the params as an HTML form.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        // Always a form body, whereas the library's request can also send multipart, JSON or raw
        // bodies.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : urlParamsMap.entrySet()) {
            for (String value : e.getValue()) body.add(e.getKey(), value);
        }
        return body.build();
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return new okhttp3.Request.Builder().url(url).headers(generateHeaders()).tag(tag).post(requestBody).build();
    }
}
