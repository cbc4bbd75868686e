/*
 * Builds the trade tests' fixtures along two paths. Direct HTTP posts to the class's server handle
 * setup and checks that need no screen. The app's own screens provide the hall and the sell
 * dialog. release depends on post, and user depends on AppTestBase's register and login flow, so
 * each token is the one the app itself saved.
 */
package com.games.ea.Activity.Trade;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.AppTestBase;
import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Helpers of the trade tests: users with balances, orders listed through the stand-in, the hall and its sell dialog. */
abstract class TradeTestBase extends AppTestBase {

    /** Posts a form to the stand-in with this token, as the app does; answers the reply's data. */
    static Object post(String token, String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                // kv holds name, value pairs, and only the values are URL-encoded. An odd count
                // throws when kv[i + 1] is read.
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/eaapp/" + path).openConnection();
            // Writing a body makes HttpURLConnection send a POST. With no pairs the body is empty,
            // but the method is still POST.
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            c.getOutputStream().write(body.toString().getBytes(UTF_8));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                for (int b; (b = in.read()) >= 0; ) {
                    out.write(b);
                }
            }
            JSONObject reply = JSON.parseObject(new String(out.toByteArray(), UTF_8));
            // Any code other than 200 fails the test with the server's msg, so callers never
            // receive an error reply.
            if (reply.getIntValue("code") != 200) {
                throw new AssertionError(reply.getString("msg"));
            }
            return reply.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new logged-in user given deposits (coin, amount pairs); its token. */
    static String user(String phone, String... deposits) {
        newUser(phone, deposits);
        return saved("token");
    }

    /** The user's balance of coin ("usdt" or "ea") as myBalance answers it. */
    static String balance(String token, String coin) {
        return ((JSONObject) post(token, "center/myBalance")).getString(coin);
    }

    /** Lists an EA buy order of num at 0.5 USDT for this user; its order id. */
    static String release(String token, String num) {
        post(token, "ea/releaseEaOrder", "coinsnum", num, "coinsprice", "0.5", "ordersource", "0", "paypassword", AESCBCUtil.encrypt("pay123"));
        // The id is read from the first entry of the user's queryflag 0 list. This relies on the
        // order just released being listed first.
        return ((JSONArray) post(token, "ea/myEaOrderlist", "queryflag", "0")).getJSONObject(0).getString("orderid");
    }

    /** The main screen's Trade tab, once its requests have answered. */
    static Fragment hall() {
        FgmtCusActivity main = start(FgmtCusActivity.class);
        click(main, R.id.tvTrade);
        // The Trade tab's fragment is found by the tag tab2. settled then lets its requests answer
        // before it is returned.
        Fragment hall = main.getSupportFragmentManager().findFragmentByTag("tab2");
        settled();
        return hall;
    }

    /** The sell dialog's view, opened by a row's tvSell. */
    static View sellDialog(FragmentActivity screen, View row) {
        click(row, R.id.tvSell);
        settled();
        // The dialog is found by the tag dialogFragment. Its decor view is returned so that text
        // and click lookups search the whole dialog window.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialogFragment")).getDialog().getWindow().getDecorView();
    }
}
