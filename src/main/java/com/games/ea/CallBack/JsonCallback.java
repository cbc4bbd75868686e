/*
 * Base callback for OkGo requests that parses each response into T and handles failures. onStart
 * adds a token header read from preferences through mActivity. convertResponse picks the target
 * type and hands the body to JsonConvert. onError logs network failures and reacts to MyException
 * codes, opening LoginActivity for some of them. The target type comes from the Type or Class
 * constructor or, if neither was given, from the subclass's generic argument. Only the Activity
 * constructor sets mActivity, which both onStart and onError read.
 */
package com.games.ea.CallBack;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.games.ea.Activity.Login.LoginActivity;
import com.games.ea.Utils.AppUtils;
import com.games.ea.Utils.LogUtils;
import com.games.ea.Utils.MySharedPreferences;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Set by the Type constructor or resolved once from the generic superclass, then reused on
     * later conversions.
     */
    private Type type;
    /**
     * Used only when type is still null; this path builds a new JsonConvert on every call and
     * caches nothing.
     */
    private Class<T> clazz;
    /**
     * The Activity that made this request; onStart and onError both read it.
     */
    public Activity mActivity;
    public JsonCallback() {
    }
    public JsonCallback(Activity activity) {
        this.mActivity = activity;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**每次请求前添加统一token请求头**/
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The token is read from the preferences of the Activity that made this request.
        request.headers("token", MySharedPreferences.getValueByKey( mActivity, "token"));
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        if (type == null) {
            if (clazz == null) {
                // Reached only when neither a Type nor a Class was given. For example, new
                // JsonCallback<UserBean>(activity){} resolves to UserBean, and that result is
                // stored in type.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0]; // 这里不做判Type是否是ParameterizedType的判断。不是的话，直接报错
            }else{
                JsonConvert<T> convert = new JsonConvert<T>(clazz);
                return convert.convertResponse(response);
            }
        }
        JsonConvert<T> convert = new JsonConvert<T>(type);
        return convert.convertResponse(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);

        // A 404 is only logged; the exception checks below still run.
        if (response.code() == 404) {
            LogUtils.debug( "404 当前链接不存在");
        }

        if (response.getException() instanceof SocketTimeoutException) {
            Log.d("JsonCallback", "请求超时");
        } else if (response.getException() instanceof SocketException) {
            Log.d("JsonCallback", "服务器异常");
        } else if (response.getException() instanceof MyException) {
            // Codes 10003 and 10004 always open LoginActivity and finish the calling Activity.
            // 10005 redirects the same way unless LoginActivity is already in the foreground, in
            // which case it only toasts the message. Any other code toasts Msg.
            switch (( (MyException) response.getException() ).getErrorBean().Code) {
                case 10003:
                    Intent intent = new Intent(mActivity, LoginActivity.class);//在此处跳转登录界面
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    break;
                case 10004:
                    Intent intent2 = new Intent(mActivity, LoginActivity.class);//在此处跳转登录界面
                    mActivity.startActivity(intent2);
                    mActivity.finish();
                    break;
                case 10005:
                    if( AppUtils.isForeground( mActivity, LoginActivity.class.getName() )){
                        // toResponseBean copies Msg into msg, so this shows the same text as the
                        // default branch.
                        AppUtils.showToast( ((MyException) response.getException()).getErrorBean().toResponseBean().msg );
                    }else {
                        Intent intent3 = new Intent(mActivity, LoginActivity.class);//在此处跳转登录界面
                        mActivity.startActivity(intent3);
                        mActivity.finish();
                    }
                    break;
                default:
                   AppUtils.showToast(( (MyException) response.getException() ).getErrorBean().Msg );
                    break;
            }
        }
    }
}
