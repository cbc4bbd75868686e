// Stand-in for OkGo 3.0.x com.lzy.okgo.request.base.Request: builds the OkHttp request from url, tag, headers and
// params, runs it on OkHttp's threads (retrying timeouts), converts off the main thread, answers on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected int retryCount;
    protected HttpHeaders headers = new HttpHeaders();
    protected LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
        headers.put(OkGo.getInstance().getCommonHeaders());
        retryCount = OkGo.getInstance().getRetryCount();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Null keys or values are skipped; isReplace (default true) drops earlier values of the key. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params == null) return (R) this;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() == null || e.getValue() == null) continue;
            List<String> values = urlParamsMap.get(e.getKey());
            if (values == null) urlParamsMap.put(e.getKey(), values = new ArrayList<>());
            if (replace) values.clear();
            values.add(e.getValue());
        }
        return (R) this;
    }

    protected abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    protected Headers generateHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.add(e.getKey(), e.getValue());
        return builder.build();
    }

    /** onStart runs here on the calling thread, before the OkHttp request is built. */
    public void execute(Callback<T> callback) {
        // The library posts onStart to the main thread; here it runs synchronously, before execute
        // returns.
        callback.onStart(this);
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest(generateRequestBody()));
        } catch (Throwable t) {
            deliver(callback, Response.error(false, null, null, t));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            int tries;

            @Override
            public void onFailure(Call c, IOException e) {
                if (e instanceof SocketTimeoutException && tries++ < retryCount) {
                    c.clone().enqueue(this);
                } else if (!c.isCanceled()) {
                    deliver(callback, Response.error(false, c, null, e));
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    // Carries an IllegalStateException where the library uses its HttpException,
                    // so an instanceof HttpException check on the error will not match.
                    deliver(callback, Response.error(false, c, response,
                            new IllegalStateException("network error! http response code is 404 or 5xx!")));
                    return;
                }
                try {
                    deliver(callback, Response.success(false, callback.convertResponse(response), c, response));
                } catch (Throwable t) {
                    deliver(callback, Response.error(false, c, response, t));
                }
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
