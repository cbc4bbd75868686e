/*
 * Logs each request's URL and its parsed JSON reply, then returns the response unchanged.
 * intercept proceeds down the chain first and then reads the body through resultResponse.
 * resultResponse loads the whole body into okio's buffer and decodes a clone of it, so the body
 * can still be read afterwards. A zero content length or any failure while reading or parsing,
 * such as a non-JSON body, makes resultResponse return null.
 */
package com.games.ea.CallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.games.ea.Utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class MyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String url =  chain.request().url().toString();
        LogUtils.info( "MyInterceptor", "--------------"+url+"---------------");

        Request request = chain.request();
        Response response = chain.proceed(request);
        JSONObject result = resultResponse(response);
        LogUtils.info( "Response", "--------------"+ (result != null ? result.toJSONString() : null) +"---------------");

        if (result != null) {
            String error = result.getString( "error" );
            if (error == null || error.equals( "" )) {
                result.getInteger( "code" );
            }
        }
        return response;
    }

    public Response updateToken() throws IOException {
        return null;
    }

    public JSONObject resultResponse(Response response) {
        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Buffers the full body; contentLength can be -1 when unknown, and that still passes
            // the non-zero check below.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            if (contentLength != 0) {
                Charset UTF8 = Charset.forName("UTF-8");
                // Reading a clone leaves the original buffer unconsumed for whoever reads the body
                // next.
                String result = buffer.clone().readString(UTF8);
                return JSON.parseObject(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
