/*
 * Checks how JsonCallback and JsonConvert react to the server's result codes. Most tests build an
 * error by hand, a MyException carrying a BaseResponseBean, and pass it to onError of a callback
 * bound to a given activity. The test then reads whether that activity finishes, which screen it
 * started and which toast shows. One test instead sends a real request with a saved token and
 * waits for the screen to close. The last test runs JsonConvert directly on an OkHttp Response
 * built in memory.
 */
package com.games.ea.CallBack;

import android.app.Activity;

import com.alibaba.fastjson.TypeReference;
import com.games.ea.Activity.HomePage.WebActivity;
import com.games.ea.Activity.Login.LoginActivity;
import com.games.ea.Activity.Mine.MineAssetsActivity;
import com.games.ea.AppTestBase;
import com.games.ea.Bean.LoginBean;
import com.games.ea.Utils.MySharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class JsonCallbackTest extends AppTestBase {

    /** A request with a token the server does not know comes back as 10003 and opens the login screen. */
    @Test
    public void unknownTokenOpensLogin() {
        // Saved before the screen starts, so the request it sends on opening already carries this
        // token.
        MySharedPreferences.save(RuntimeEnvironment.getApplication(), "token", "expired");
        Activity assets = start(MineAssetsActivity.class);
        // The answer comes back asynchronously, so the test waits on isFinishing before asking
        // which screen was started.
        waitFor(assets::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(assets));
    }

    /** 10004 opens login; 10005 only toasts while login is in front (other codes: LoginActivityTest's wrong password). */
    @Test
    public void otherCodes() {
        // The page only gives the callback an owner. The codes come from answer, not from anything
        // the page loads.
        Activity web = start(WebActivity.class, "url", server.origin() + "/page/a", "title", "a");
        answer(web, 10004, "m4");
        assertTrue(web.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(web));

        // The same code as the next case, but delivered on LoginActivity. Here the screen stays
        // open, shows the message as a toast and starts nothing.
        Activity login = start(LoginActivity.class);
        answer(login, 10005, "m5");
        assertFalse(login.isFinishing());
        assertEquals("m5", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // A second WebActivity on another page shows that 10005 on any screen but login acts like
        // 10004.
        Activity other = start(WebActivity.class, "url", server.origin() + "/page/b", "title", "b");
        answer(other, 10005, "m5");
        assertTrue(other.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(other));
    }

    /** Each callback acts on the screen that made its request, not on one opened since. */
    @Test
    public void expiryFinishesTheScreenThatAsked() {
        Activity first = start(WebActivity.class, "url", server.origin() + "/page/a", "title", "a");
        // The callback is made while first is in front. Second is then started, with its own
        // callback, before any error arrives.
        JsonCallback<Object> asked = callback(first);
        Activity second = start(WebActivity.class, "url", server.origin() + "/page/b", "title", "b");
        callback(second);
        // The error goes to the older callback only. If JsonCallback acted on whichever screen is
        // newest, second would finish instead and both asserts would fail.
        asked.onError(error(10004, "m4"));
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }

    /** JsonConvert: code 200 gives the bean, any other code throws MyException with code and msg. */
    @Test
    public void convertReadsTheCode() throws Throwable {
        // The anonymous TypeReference subclass keeps the full generic type ResponseBean<LoginBean>
        // at run time, so convert can parse data as a LoginBean.
        JsonConvert<ResponseBean<LoginBean>> convert = new JsonConvert<>(new TypeReference<ResponseBean<LoginBean>>() {
        }.getType());
        ResponseBean<LoginBean> ok = convert.convertResponse(json("{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}"));
        assertEquals("t1", ok.data.getToken());
        assertEquals("ok", ok.msg);
        try {
            // This body has only code and msg. Since the code is not 200, convert must throw, and
            // fail() catches the case where it returns normally.
            convert.convertResponse(json("{\"code\":10003,\"msg\":\"again\"}"));
            fail();
        } catch (MyException e) {
            // The exception carries the parsed BaseResponseBean, whose fields are the capitalised
            // Code and Msg.
            assertEquals(10003, e.getErrorBean().Code);
            assertEquals("again", e.getErrorBean().Msg);
        }
    }

    /**
     * Makes a fresh callback for the activity and delivers the error to it at once.
     */
    private static void answer(Activity activity, int code, String msg) {
        callback(activity).onError(error(code, msg));
    }

    /**
     * onSuccess is empty because these tests only take the error path, which JsonCallback itself
     * handles.
     */
    private static JsonCallback<Object> callback(Activity activity) {
        return new JsonCallback<Object>(activity) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Object> response) {
            }
        };
    }

    /**
     * Wraps code and msg in a MyException inside an OkGo error Response that is not from cache and
     * has a null call and null raw response.
     */
    private static com.lzy.okgo.model.Response<Object> error(int code, String msg) {
        BaseResponseBean bean = new BaseResponseBean();
        bean.Code = code;
        bean.Msg = msg;
        return com.lzy.okgo.model.Response.error(false, null, null, new MyException(bean));
    }

    /**
     * A minimal OkHttp Response: the builder needs a request, protocol, code and message, and the
     * URL is never contacted.
     */
    private static Response json(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
    }
}
