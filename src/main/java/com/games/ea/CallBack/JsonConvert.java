/*
 * Turns an HTTP response body into the target type: it reads the body once as text, checks the
 * code field and only then parses that same text into the type given at construction.
 */
package com.games.ea.CallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses {"code":..,"msg":..,"data":..} with fastjson. Code 200 gives the parsed bean; any other
 * code throws MyException carrying code and msg.
 */
public class JsonConvert<T> implements Converter<T> {
    private Type type;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.type = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // A response body can be read only once, so the text is kept here and parsed twice below.
        String json = response.body().string();
        JSONObject object = JSON.parseObject(json);
        // getIntValue gives 0 when code is absent, and 0 also counts as an error.
        int code = object.getIntValue("code");
        if (code != 200) {
            BaseResponseBean error = new BaseResponseBean();
            error.Code = code;
            error.Msg = object.getString("msg");
            throw new MyException(error);
        }
        // The whole reply, code and msg included, is parsed into type, so the target class must
        // match the outer object.
        return JSON.parseObject(json, type);
    }
}
