// Stand-in for the app's server, which cannot be had: every /eaapp/... path the app calls, the SMS
// gateway (codes printed as "SMS <phone> <code>"), deposits arriving from the chain (deposit(...)),
// the Qiniu upload host (form upload to "/", zone query /v2/query) and the picture host (GET /<key>).
// State is kept in memory; answers are computed from what was sent and stored.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.math.BigDecimal.ZERO;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    /** The app's AESCBCUtil key and IV (UTF-8 bytes; AES/CBC/PKCS5Padding, Base64 text). */
    public static final String AES_KEY = "1234567890abcdef";
    public static final String AES_IV = "abcdef1234567890";

    /**
     * Settings, plain data in one place ({origin} = this server's origin). dict = getDictionariesList
     * (eaFee, eaTransferFee: fractions of the quantity; usdtFee, UsdtCashOutFee: USDT amounts;
     * smsCount "0" = SMS code required for sales, transfers and withdrawals). root = the user the
     * stand-in starts with (its invitation code is printed). rmbRate converts USDT to RMB;
     * payMinutes = time to pay a matched USDT order; taskMinutes = game task (check-in) time.
     * nodeLevels = the team performance (USDT of plans joined by levels 1-3 below) of node levels
     * 1-4; inviteReward = the inviter's direct-invitation reward (biztype 121), a fraction of the
     * plan's cost, in USDT.
     */
    static final String SETTINGS = "{"
            + "dict:{eaPrice:'0.5',eaFee:'0.05',eaTransferFee:'0.02',usdtBuyPrice:'7.2',usdtSellPrice:'6.9',"
            + "usdtCdsBuyPrice:'6.95',usdtCdsSellPrice:'7.15',usdtFee:'1',UsdtCashOutFee:'2',maxUsdtRelaseNum:'50000',"
            + "UsdtTradeTime:'00:00-24:00',EaTradeTime:'00:00-24:00',smsCount:'0'},"
            + "root:{phone:'13800000000',pwd:'123456',paypwd:'123456'},rmbRate:'7',gamevalPrice:'1',payMinutes:'30',taskMinutes:'5',playReward:'10',posterShared:'1',"
            + "nodeLevels:'2000,10000,50000,200000',inviteReward:'0.1',"
            + "version_num:'1',version_num_min:'1',appurl:'{origin}/page/download',update_content:'1.修复已知问题\\n2.优化交易体验',"
            + "plans:[{mineId:'1',mineName:'一级代理商',cost:'100',dailyIncome:'0.5',rate:'1.5'},"
            + "{mineId:'2',mineName:'二级代理商',cost:'500',dailyIncome:'2.8',rate:'2'},"
            + "{mineId:'3',mineName:'三级代理商',cost:'1000',dailyIncome:'6',rate:'2.5'},"
            + "{mineId:'4',mineName:'四级代理商',cost:'5000',dailyIncome:'32',rate:'3'}],"
            + "games:[{title:'热门推荐',imgurl:'{origin}/img/hot.png',nextList:["
            + "{title:'消除达人',imgurl:'{origin}/img/g1.png',url:'{origin}/page/g1'},"
            + "{title:'欢乐棋牌',imgurl:'{origin}/img/g2.png',url:'{origin}/page/g2'},"
            + "{title:'极速赛车',imgurl:'{origin}/img/g3.png',url:'{origin}/page/g3'},"
            + "{title:'星际塔防',imgurl:'{origin}/img/g4.png',url:'{origin}/page/g4'}]},"
            + "{title:'休闲益智',imgurl:'{origin}/img/casual.png',nextList:["
            + "{title:'数独挑战',imgurl:'{origin}/img/g5.png',url:'{origin}/page/g5'},"
            + "{title:'方块拼图',imgurl:'{origin}/img/g6.png',url:'{origin}/page/g6'}]}],"
            + "banners:['{origin}/img/banner1.png','{origin}/img/banner2.png','{origin}/img/banner3.png'],"
            + "notices:[{type:'2',title:'平台上线公告',info:'平台正式上线，欢迎体验。',ctime:'2021-01-01 10:00:00'},"
            + "{type:'2',title:'USDT交易规则',info:'匹配成功后请在30分钟内完成付款并上传凭证。',ctime:'2021-01-05 09:00:00'},"
            + "{type:'2',title:'代理商认购说明',info:'认购代理商后每日完成任务即可释放EA。',ctime:'2021-01-10 12:00:00'}]}";

    private static final List<String> NO_TOKEN = Arrays.asList("login", "register", "sendSMS", "newForgetPwd", "getAppVersion");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class U {
        String id, phone, pwd, paypwd, name, code, address, signDay, bizToken, pendingName, realname = "";
        String isplay = "0", isrealname = "0", payaccount = "", bankname = "", bankno = "";
        U inviter;
        Map<String, BigDecimal> bal = new HashMap<>();
        List<String> plans = new ArrayList<>();
    }

    static class Flow {
        U u;
        int type;
        BigDecimal amount;
        String record;
        long time = System.currentTimeMillis();
    }

    static class Rec {
        U u;
        BigDecimal amount, fee = ZERO;
        String flag = "0";
        long time = System.currentTimeMillis();
    }

    static class EaOrder {
        String id;
        U owner;
        BigDecimal num, price, left;
        int flag;
        long time = System.currentTimeMillis();
    }

    /** A user's USDT order (trade; counter = the acceptor) or an acceptor's listing (cds, state 4). */
    static class UOrder {
        String id, paymode = "", imgs = "";
        U owner, counter;
        UOrder src;
        boolean cds;
        int type, flag, state;
        BigDecimal num, price, left, held = ZERO;
        long time = System.currentTimeMillis(), matched, paidLeft;
    }

    private HttpServer http;
    private String origin;
    private JSONObject settings;
    private final Random rnd = new Random();
    private final List<U> users = new ArrayList<>();
    private final Map<String, U> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Flow> flows = new ArrayList<>();
    private final List<Rec> deposits = new ArrayList<>(), withdrawals = new ArrayList<>();
    private final List<EaOrder> eaOrders = new ArrayList<>();
    private final List<UOrder> uOrders = new ArrayList<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private U root;
    private long seq;
    private Map<String, String> params;
    private U me;
    private String msg;

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.origin = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.settings = JSON.parseObject(SETTINGS.replace("{origin}", s.origin));
        JSONObject root = s.settings.getJSONObject("root");
        s.root = s.newUser(root.getString("phone"), root.getString("pwd"), root.getString("paypwd"), null);
        s.http.createContext("/", s::handle);
        s.http.start();
        System.out.println("Root user " + s.root.phone + " / " + s.root.pwd + " (fund password " + s.root.paypwd
                + "), invitation code " + s.root.code);
        return s;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 38080);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String origin() {
        return origin;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastSms(String phone) {
        return codes.get(phone);
    }

    public synchronized String rootInvitationCode() {
        return root.code;
    }

    /**
     * A deposit from the chain: credits the user with that address ("usdt" or "ea"); "gameval"
     * credits the game value the user won in the games (no deposit record).
     */
    public synchronized void deposit(String address, String coin, String amount) {
        U u = find("address", address);
        if (u == null) {
            throw new IllegalArgumentException("no user with address " + address);
        }
        if (coin.equals("gameval")) {
            add(u, "gameval", new BigDecimal(amount), 0);
            return;
        }
        Rec r = new Rec();
        r.u = u;
        r.amount = new BigDecimal(amount);
        deposits.add(r);
        add(u, coin.equals("usdt") ? "usdt" : "ea", r.amount, coin.equals("usdt") ? 64 : 6);
    }

    /**
     * The operator's side of the user's oldest processing withdrawal: completes it (flag "1") or
     * returns it (flag "2", amount and fee credited back as biztype 73).
     */
    public synchronized void settleWithdrawal(String phone, boolean complete) {
        for (Rec r : withdrawals) {
            if (r.u.phone.equals(phone) && r.flag.equals("0")) {
                r.flag = complete ? "1" : "2";
                if (!complete) {
                    add(r.u, "usdt", r.amount, 73);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no processing withdrawal of " + phone);
    }

    /** Changes one setting (a dict key or a top-level key of SETTINGS). */
    public synchronized void setSetting(String key, String value) {
        (settings.getJSONObject("dict").containsKey(key) ? settings.getJSONObject("dict") : settings).put(key, value);
    }

    /** Sets a user's flag: isplay, isrealname or issign ("1" = checked in today). */
    public synchronized void setUserField(String phone, String field, String value) {
        U u = find("phone", phone);
        switch (field) {
            case "isplay": u.isplay = value; break;
            case "isrealname": u.isrealname = value; break;
            case "issign": u.signDay = "1".equals(value) ? LocalDate.now().toString() : null; break;
            default: throw new IllegalArgumentException(field);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("/eaapp/")) {
                params = form(ex.getRequestURI().getRawQuery());
                if (ct.startsWith("multipart/")) {
                    multipart(body, ct).forEach((k, v) -> params.put(k, new String(v, UTF_8)));
                } else {
                    params.putAll(form(new String(body, UTF_8)));
                }
                JSONObject r = new JSONObject();
                msg = "请求成功";
                try {
                    Object data = api(path.substring(7), ex.getRequestHeaders().getFirst("token"));
                    r.put("code", 200);
                    r.put("msg", msg);
                    r.put("data", data);
                } catch (Fail f) {
                    r.put("code", f.code);
                    r.put("msg", f.getMessage());
                }
                send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(r).getBytes(UTF_8));
            } else if (path.equals("/v2/query")) {
                JSONObject up = new JSONObject();
                for (String k : new String[]{"acc", "src", "old_acc", "old_src"}) {
                    JSONObject hosts = new JSONObject();
                    hosts.put("main", Collections.singletonList("127.0.0.1:" + port()));
                    hosts.put("backup", new JSONArray());
                    up.put(k, hosts);
                }
                JSONObject zone = new JSONObject();
                zone.put("ttl", 86400);
                zone.put("up", up);
                send(ex, 200, "application/json", zone.toJSONString().getBytes(UTF_8));
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                upload(ex, multipart(body, ct));
            } else if (path.startsWith("/img/")) {
                String name = path.substring(5);
                int h = name.hashCode();
                send(ex, 200, "image/png", name.startsWith("banner") ? png(360, 160, h) : png(120, 120, h));
            } else if (path.startsWith("/page/")) {
                String t = path.substring(6);
                send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + t
                        + "</title></head><body><h3>" + t + "</h3></body></html>").getBytes(UTF_8));
            } else if (files.containsKey(path.substring(1))) {
                byte[] f = files.get(path.substring(1));
                send(ex, 200, f.length > 1 && f[0] == (byte) 0x89 && f[1] == 'P' ? "image/png" : "image/jpeg", f);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    /** The Qiniu form upload: multipart fields token, key, file; answers {"key","hash"}. */
    private void upload(HttpExchange ex, Map<String, byte[]> f) throws Exception {
        // The token is accepted only if getImageToken handed out that exact string. Its deadline
        // and signature are never checked, while Qiniu checks both and reads the policy from the
        // token itself.
        String key = f.containsKey("token") ? uploadTokens.get(new String(f.get("token"), UTF_8)) : null;
        ex.getResponseHeaders().add("X-Reqid", hex(8));
        if (key == null || f.get("file") == null) {
            send(ex, 401, "application/json", "{\"error\":\"bad token or no file\"}".getBytes(UTF_8));
            return;
        }
        // A sent key replaces the token's key and is never compared with the policy scope. Qiniu
        // rejects an upload key that differs from a scope of the form bucket:key.
        if (f.containsKey("key")) {
            key = new String(f.get("key"), UTF_8);
        }
        files.put(key, f.get("file"));
        // The hash here is the plain hex SHA-1 of the file. Qiniu's hash is instead the file's
        // etag, in URL-safe Base64.
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(f.get("file"))) {
            hash.append(String.format("%02x", b));
        }
        JSONObject r = new JSONObject();
        r.put("key", key);
        r.put("hash", hash.toString());
        send(ex, 200, "application/json", r.toJSONString().getBytes(UTF_8));
    }

    // ---------------------------------------------------------------- the app's paths

    private Object api(String p, String token) throws Exception {
        me = token == null ? null : tokens.get(token);
        if (me == null && !NO_TOKEN.contains(p)) {
            throw new Fail(10003, "登录已失效，请重新登录");
        }
        switch (p) {
            case "sendSMS": {
                String m = aes("mobile");
                if (!m.startsWith("sms") || m.length() == 3) {
                    throw fail("请输入正确的手机号");
                }
                String phone = m.substring(3);
                if ("0".equals(q("smstype")) && find("phone", phone) != null) {
                    throw fail("该手机号已注册");
                }
                if ("1".equals(q("smstype")) && find("phone", phone) == null) {
                    throw fail("该手机号未注册");
                }
                return sms(phone);
            }
            case "sendExtractSMS":
                if (!me.phone.equals(q("mobile"))) {
                    throw fail("手机号与当前账号不一致");
                }
                return sms(me.phone);
            case "register": {
                String phone = need("phone", "请输入手机号");
                code(phone);
                if (find("phone", phone) != null) {
                    throw fail("该手机号已注册");
                }
                U inviter = find("code", q("pushcode"));
                if (inviter == null) {
                    throw fail("邀请码不存在");
                }
                newUser(phone, aes("pwd"), aes("paypwd"), inviter);
                msg = "注册成功";
                return null;
            }
            case "login": {
                U u = find("phone", q("phone"));
                if (u == null || !u.pwd.equals(aes("pwd"))) {
                    throw fail("账号或密码错误");
                }
                String t = hex(16);
                tokens.put(t, u);
                msg = "登录成功";
                return o("token", t, "expiratetime", System.currentTimeMillis() + 7 * 86400000L, "InvitationCode", u.code);
            }
            case "newForgetPwd": {
                U u = find("phone", q("phone"));
                if (u == null) {
                    throw fail("该手机号未注册");
                }
                code(u.phone);
                u.pwd = aes("newpwd");
                msg = "密码重置成功";
                return null;
            }
            case "changePwd":
                code(me.phone);
                if ("1".equals(q("type"))) {
                    me.paypwd = aes("newpwd");
                } else {
                    me.pwd = aes("newpwd");
                }
                msg = "修改成功";
                return null;
            case "getAppVersion":
                return o("version_num", set("version_num"), "version_num_min", set("version_num_min"),
                        "appurl", set("appurl"), "update_content", set("update_content"));
            case "getImageToken": {
                String key = "pay/" + LocalDate.now().toString().replace("-", "") + "/" + hex(8) + ".jpg";
                JSONObject policy = new JSONObject();
                policy.put("scope", "standin:" + key);
                policy.put("deadline", (int) (System.currentTimeMillis() / 1000 + 3600));
                // The middle part is random hex, not the URL-safe Base64 HMAC-SHA1 of the encoded
                // policy that a real Qiniu upload token carries. Only this server's upload path
                // accepts the token.
                String t = "standin:" + hex(10) + ":" + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(UTF_8));
                uploadTokens.put(t, key);
                return o("imgtoken", t, "imgkey", key, "domain_name", origin);
            }
            case "center/getDictionariesList": {
                JSONObject d = (JSONObject) settings.getJSONObject("dict").clone();
                d.put("eaPriceRmb", s(dec(dict("eaPrice")).multiply(dec(set("rmbRate")))));
                return d;
            }
            case "center/myBalance": {
                BigDecimal rate = dec(set("rmbRate")), eaP = dec(dict("eaPrice")), gp = dec(set("gamevalPrice"));
                BigDecimal usdt = me.bal.get("usdt"), ea = me.bal.get("ea"), g = me.bal.get("gameval");
                BigDecimal amount = usdt.add(ea.multiply(eaP)).add(g.multiply(gp));
                return o("usdt", s(usdt), "usdtRmb", s(usdt.multiply(rate)), "ea", s(ea), "eaRmb", s(ea.multiply(eaP).multiply(rate)),
                        "eaUnclaimed", s(me.bal.get("eaUnclaimed")), "gameval", s(g), "gamevalRmb", s(g.multiply(gp).multiply(rate)),
                        "gamevalUnclaimed", s(me.bal.get("gamevalUnclaimed")), "amount", s(amount), "amountRmb", s(amount.multiply(rate)),
                        "acountAddress", me.address, "flag", me.isrealname);
            }
            case "my/personInfo":
                return o("issign", signed(me) ? "1" : "0", "isplay", me.isplay, "isrealname", me.isrealname, "phone", me.phone,
                        "username", me.name, "invitecode", me.code, "superuser", me.inviter == null ? "" : me.inviter.phone,
                        "teamlevel", teamlevel(me));
            case "my/updateUserName":
                me.name = need("nickname", "请填写昵称");
                msg = "修改成功";
                return null;
            case "my/isPosterShared":
                return set("posterShared");
            case "my/getPlayReward": {
                // Paid once (isplay); flag is the text WanFaActivity toasts.
                if ("1".equals(me.isplay)) {
                    return o("flag", "奖励已领取");
                }
                me.isplay = "1";
                BigDecimal r = dec(set("playReward"));
                add(me, "ea", r, 80);
                return o("flag", "获得玩法激励" + s(r) + "EA");
            }
            case "my/getFlowLog": {
                List<String> types = Arrays.asList(q("type").split(","));
                List<Object> rows = new ArrayList<>();
                for (Flow f : reversed(flows)) {
                    if (f.u == me && types.contains(String.valueOf(f.type))) {
                        rows.add(o("record", f.record, "ctime", time(f.time), "coins_num", (f.amount.signum() > 0 ? "+" : "") + s(f.amount),
                                "biztype", f.type));
                    }
                }
                return page(rows, "page", "pagesize");
            }
            case "my/getEcologyFlowLog": {
                List<Integer> income = Arrays.asList(80, 101, 102, 103, 104, 105, 106, 107, 120, 121);
                List<Object> rows = new ArrayList<>();
                for (Flow f : reversed(flows)) {
                    if (income.contains(f.type)) {
                        rows.add(o("username", f.u.name, "coins_num", s(f.amount), "ctime", time(f.time)));
                    }
                }
                return page(rows, "page", "pagesize");
            }
            case "my/getRechargeLog":
            case "my/getWithdrawalLog": {
                List<Object> rows = new ArrayList<>();
                for (Rec r : reversed(p.endsWith("RechargeLog") ? deposits : withdrawals)) {
                    if (r.u == me) {
                        rows.add(o("ctime", time(r.time), "coins_num", s(r.amount), "flag", r.flag, "fee", s(r.fee)));
                    }
                }
                return page(rows, "page", "pagesize");
            }
            case "notice/getNoticeList": {
                List<Object> rows = new ArrayList<>();
                for (Object n : settings.getJSONArray("notices")) {
                    if (q("type").equals(((JSONObject) n).getString("type"))) {
                        rows.add(n);
                    }
                }
                return o("noticeList", page(rows, "page", "pagesize"));
            }
            case "ecology/getEcologyList": {
                List<Object> rows = new ArrayList<>();
                for (Object b : settings.getJSONArray("banners")) {
                    rows.add(o("info", b));
                }
                return o("bannerList", rows);
            }
            case "game/getGameList":
                return o("gamelist", settings.getJSONArray("games"));

            // ------------------------------------------------------------ EA trading hall
            case "ea/selllist": {
                List<Object> rows = new ArrayList<>();
                for (EaOrder e : reversed(eaOrders)) {
                    if ((e.flag == 0 || e.flag == 1) && (q("orderid").isEmpty() || q("orderid").equals(e.id))) {
                        rows.add(o("coinstype", "EA", "coinsnum", s(e.left), "orderid", e.id, "username", e.owner.name, "coinsprice", s(e.price)));
                    }
                }
                return page(rows, "pageindex", "pagesize");
            }
            case "ea/releaseEaOrder": {
                BigDecimal n = amount("coinsnum"), price = amount("coinsprice");
                payPwd("paypassword");
                enough(me, "usdt", n.multiply(price));
                add(me, "usdt", n.multiply(price).negate(), 61);
                EaOrder e = new EaOrder();
                e.id = nextId();
                e.owner = me;
                e.num = e.left = n;
                e.price = price;
                eaOrders.add(e);
                msg = "挂单成功";
                return null;
            }
            case "ea/confirmGrantEa": {
                EaOrder e = eaOrder(q("oid"));
                if (e.owner == me) {
                    throw fail("不能出售给自己的订单");
                }
                BigDecimal n = amount("coinsnum"), fee = n.multiply(dec(dict("eaFee"))), net = n.subtract(fee);
                payPwd("paypassword");
                smsIf();
                if (net.compareTo(e.left) > 0) {
                    throw fail("出售数量超过订单剩余数量");
                }
                enough(me, "ea", n);
                add(me, "ea", net.negate(), 1);
                add(me, "ea", fee.negate(), 2);
                add(me, "usdt", net.multiply(e.price), 63);
                add(e.owner, "ea", net, 3);
                e.left = e.left.subtract(net);
                e.flag = e.left.signum() == 0 ? 2 : 1;
                msg = "出售成功";
                return null;
            }
            case "ea/myEaOrderlist": {
                int flag = "3".equals(q("queryflag")) ? 2 : num("queryflag", 0);
                List<Object> rows = new ArrayList<>();
                for (EaOrder e : reversed(eaOrders)) {
                    if (e.owner == me && e.flag == flag) {
                        rows.add(o("orderid", e.id, "username", me.name, "coinsnum", s(e.num), "coinsprice", s(e.price),
                                "ordertime", time(e.time), "flag", e.flag));
                    }
                }
                return page(rows, "pageindex", "pagesize");
            }
            case "ea/cancelEaOrder": {
                EaOrder e = eaOrder(q("oid"));
                if (e.owner != me) {
                    throw fail("订单不存在");
                }
                add(me, "usdt", e.left.multiply(e.price), 62);
                e.flag = -1;
                msg = "撤销成功";
                return null;
            }

            // ------------------------------------------------------------ transfers, withdrawals, deposits
            case "ea/transferUsdt":
            case "ea/transferEa": {
                boolean usdt = p.endsWith("Usdt");
                String coin = usdt ? "usdt" : "ea";
                U to = find("address", q("address"));
                if (to == null) {
                    throw fail("收款账号不存在");
                }
                if (to == me) {
                    throw fail("不能转账给自己");
                }
                BigDecimal n = amount("num"), fee = usdt ? ZERO : n.multiply(dec(dict("eaTransferFee")));
                payPwd("password");
                smsIf();
                enough(me, coin, n);
                add(me, coin, n.subtract(fee).negate(), usdt ? 71 : 4);
                if (!usdt) {
                    add(me, coin, fee.negate(), 5);
                }
                add(to, coin, n.subtract(fee), usdt ? 72 : 6);
                msg = "转账成功";
                return null;
            }
            case "ea/extract": {
                // Chosen here (the code shows no rule): the fee comes out of num; the record stays
                // flag "0" (processing) until settleWithdrawal.
                need("address", "请输入提币地址");
                BigDecimal n = amount("num"), fee = dec(dict("UsdtCashOutFee"));
                payPwd("password");
                smsIf();
                if (n.compareTo(fee) <= 0) {
                    throw fail("提币数量须大于手续费");
                }
                enough(me, "usdt", n);
                add(me, "usdt", n.subtract(fee).negate(), 65);
                add(me, "usdt", fee.negate(), 66);
                Rec r = new Rec();
                r.u = me;
                r.amount = n;
                r.fee = fee;
                withdrawals.add(r);
                msg = "提币申请已提交";
                return null;
            }
            case "ea/getRechargeAddr":
                return o("address", me.address);

            // ------------------------------------------------------------ USDT orders and acceptors
            case "usdt/releaseUsdtBuyOrder":
            case "usdt/releaseUsdtSellOrder":
            case "ea/releaseCdsUsdtOrder": {
                boolean cds = p.startsWith("ea/");
                int type = cds ? ("1".equals(q("ordertype")) ? 1 : 0) : (p.contains("Sell") ? 1 : 0);
                if (cds && !"1".equals(me.isrealname)) {
                    throw fail("请先完成实名认证");
                }
                BigDecimal n = amount("coinsnum"), fee = dec(dict("usdtFee"));
                UOrder o = new UOrder();
                o.price = amount("coinsprice");
                payPwd("paypassword");
                if (!cds && type == 1) {
                    smsIf();
                }
                o.num = o.left = type == 1 ? n.subtract(fee) : n;
                if (o.num.signum() <= 0) {
                    throw fail("数量须大于手续费");
                }
                if (type == 1) {
                    enough(me, "usdt", n);
                    add(me, "usdt", o.num.negate(), 67);
                    add(me, "usdt", fee.negate(), 68);
                    o.held = n;
                }
                o.id = nextId();
                o.owner = me;
                o.cds = cds;
                o.type = type;
                o.paymode = q("paymode");
                o.state = cds ? 4 : 0;
                uOrders.add(o);
                for (UOrder x : new ArrayList<>(uOrders)) {
                    if (x.flag == 0 && x.cds != cds && x.type != type && x.owner != me) {
                        UOrder t = cds ? x : o, l = cds ? o : x;
                        if (t.flag == 0 && t.num.compareTo(l.left) <= 0) {
                            match(t, l);
                        }
                    }
                }
                msg = cds ? "挂单成功" : o.flag == 1 ? "下单成功，请在规定时间内完成交易" : "挂单成功，等待承兑商接单";
                return null;
            }
            case "usdt/myUsdtOrderlist":
            case "ea/cdsUsdtOrderlist": {
                boolean cds = p.startsWith("ea/");
                int qf = num("queryflag", 0), type = num("ordertype", 0);
                List<Object> rows = new ArrayList<>();
                for (UOrder t : reversed(uOrders)) {
                    boolean in = qf == 4 ? t.cds && t.owner == me && t.type == type && t.flag == 0
                            : !t.cds && (cds ? t.counter == me && t.type != type : t.owner == me && t.type == type) && inTab(qf, t);
                    if (in) {
                        rows.add(o("orderid", t.id, "ordertime", time(t.time), "coinsnum", s(t.cds ? t.left : t.num),
                                "coinsprice", s(t.price), "flag", t.flag, "isown", t.owner == me ? "1" : "0", "orderstate", t.state));
                    }
                }
                return page(rows, "pageindex", "pagesize");
            }
            case "usdt/orderDetail": {
                UOrder t = uOrder(q("oid"));
                if (t.owner != me && t.counter != me) {
                    throw fail("订单不存在");
                }
                U other = t.owner == me ? t.counter : t.owner;
                boolean ali = other != null && !"2".equals(t.paymode), bank = other != null && !"1".equals(t.paymode);
                long leave = t.state == 1 ? leave(t) : t.state == 2 || t.state == 7 ? t.paidLeft : 0;
                return o("orderid", t.id, "ordertype", t.type, "isown", t.owner == me ? "1" : "0", "flag", t.flag,
                        "orderstate", t.state, "coinsnum", s(t.num), "coinsprice", s(t.price),
                        "coinstotal", t.num.multiply(t.price).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                        "buyusername", other == null ? "" : holder(other), "buyusermobile", other == null ? "" : other.phone,
                        "buypayaccount", ali ? other.payaccount : "", "buypaybankname", bank ? other.bankname : "",
                        "buypaybankno", bank ? other.bankno : "", "tradeimgurl", t.imgs, "leavetime", leave,
                        "tradetimeflag", t.state == 1 ? "1" : "0");
            }
            case "usdt/cancelUsdtorder": {
                UOrder t = uOrder(q("oid"));
                if (t.cds || !(t.flag == 0 && t.owner == me || t.flag == 1 && t.state == 1 && payer(t) == me)) {
                    throw fail("该订单当前不能撤销");
                }
                if (t.type == 1) {
                    add(t.owner, "usdt", t.held, 69);
                }
                if (t.src != null && t.src.flag == 0) {
                    t.src.left = t.src.left.add(t.num);
                } else if (t.src != null && t.type == 0) {
                    add(t.src.owner, "usdt", t.held, 69);
                }
                t.flag = -1;
                msg = "撤销成功";
                return null;
            }
            case "ea/cancelUsdtCdsOrder": {
                UOrder l = uOrder(q("oid"));
                if (!l.cds || l.owner != me || l.flag != 0) {
                    throw fail("该订单当前不能删除");
                }
                if (l.type == 1) {
                    // An untouched listing returns all it held (fee included), as a user's cancel does.
                    add(me, "usdt", l.left.compareTo(l.num) == 0 ? l.held : l.left, 69);
                }
                l.flag = -1;
                msg = "删除成功";
                return null;
            }
            case "usdt/uploadOrderImg": {
                UOrder t = uOrder(q("oid"));
                if (t.flag != 1 || t.state != 1 || payer(t) != me) {
                    throw fail("当前订单不能上传付款凭证");
                }
                t.imgs = need("pathurl", "请上传付款凭证");
                t.paidLeft = leave(t);
                t.state = 2;
                msg = "已确认付款，等待对方放币";
                return null;
            }
            case "usdt/confirmGrant": {
                UOrder t = uOrder(q("oid"));
                if (t.flag != 1 || (t.state != 2 && t.state != 7) || payer(t) == me || (t.owner != me && t.counter != me)) {
                    throw fail("当前订单不能放币");
                }
                payPwd("paypassword");
                add(payer(t), "usdt", t.num, 70);
                t.flag = 2;
                t.state = 3;
                msg = "放币成功";
                return null;
            }
            case "usdt/suspendUsdtOrder": {
                UOrder t = uOrder(q("oid"));
                if (t.flag != 1 || t.state != 2 || payer(t) == me || (t.owner != me && t.counter != me)) {
                    throw fail("当前订单不能暂停");
                }
                t.state = 7;
                msg = "已暂停交易";
                return null;
            }
            case "usdt/getUserPayInfo":
                return o("username", holder(me), "payaccount", me.payaccount, "bankname", me.bankname, "bankno", me.bankno);
            case "usdt/addUserPayInfo":
                if (params.containsKey("payaccount")) {
                    me.payaccount = need("payaccount", "请输入支付宝号");
                } else {
                    me.bankno = need("paybankno", "请输入银行卡号");
                    me.bankname = need("paybankname", "请输入开户银行");
                }
                msg = "保存成功";
                return null;

            // ------------------------------------------------------------ agent plans, check-in, team
            case "mine/getMineList": {
                List<Object> rows = new ArrayList<>();
                for (Object x : settings.getJSONArray("plans")) {
                    JSONObject r = (JSONObject) ((JSONObject) x).clone();
                    r.put("already", String.valueOf(Collections.frequency(me.plans, r.getString("mineId"))));
                    rows.add(r);
                }
                return rows;
            }
            case "mine/buyMine": {
                JSONObject pl = plan(q("mineId"));
                if (pl == null) {
                    throw fail("代理商不存在");
                }
                payPwd("payPassword");
                BigDecimal cost = dec(pl.getString("cost"));
                enough(me, "usdt", cost);
                add(me, "usdt", cost.negate(), 100).record = pl.getString("mineId");
                // Chosen here (the code shows no rule): a plan holds cost x rate of USDT as EA to be
                // released by the daily check-in.
                add(me, "eaUnclaimed", cost.multiply(dec(pl.getString("rate"))).divide(dec(dict("eaPrice")), 8, RoundingMode.DOWN), 0);
                me.plans.add(pl.getString("mineId"));
                if (me.inviter != null) {
                    // Chosen here: the inviter's direct-invitation reward, inviteReward x cost in USDT.
                    add(me.inviter, "usdt", cost.multiply(dec(set("inviteReward"))), 121);
                }
                msg = "加入成功";
                return null;
            }
            case "mine/getTaskTime":
                return signed(me) ? "0" : set("taskMinutes");
            case "mine/mineFreed": {
                if (signed(me)) {
                    throw fail("今日已签到");
                }
                me.signDay = LocalDate.now().toString();
                // Chosen here: each held plan releases its daily income (as EA) from eaUnclaimed.
                BigDecimal r = ZERO;
                for (String id : me.plans) {
                    r = r.add(dec(plan(id).getString("dailyIncome")).divide(dec(dict("eaPrice")), 8, RoundingMode.DOWN));
                }
                r = r.min(me.bal.get("eaUnclaimed"));
                if (r.signum() > 0) {
                    add(me, "eaUnclaimed", r.negate(), 0);
                    add(me, "ea", r, 101);
                }
                msg = "签到成功";
                return null;
            }
            case "mine/teamInfo": {
                U t = target();
                List<List<U>> lv = levels(t);
                List<U> all = new ArrayList<>();
                lv.forEach(all::addAll);
                int real = 0, agents = 0;
                for (U u : all) {
                    real += "1".equals(u.isrealname) ? 1 : 0;
                }
                for (U u : lv.get(0)) {
                    agents += u.plans.isEmpty() ? 0 : 1;
                }
                return o("phone", t.phone, "username", t.name, "mineId", mineId(t), "teamLevel", teamlevel(t),
                        "teamU", s(bought(all, 0)), "teamAmount", all.size(), "teamRealAmount", real, "oneAmount", lv.get(0).size(),
                        "twoAmount", lv.get(1).size(), "threeAmount", lv.get(2).size(), "oneAgentAmount", agents);
            }
            case "mine/teamList": {
                List<Object> rows = new ArrayList<>();
                int level = Math.min(3, Math.max(1, num("queryState", 1)));
                for (U u : levels(me).get(level - 1)) {
                    rows.add(o("phone", u.phone, "mineId", mineId(u), "lowerId", u.id, "isReal", u.isrealname, "teamLevel", teamlevel(u)));
                }
                return page(rows, "curPage", "pageSize");
            }
            case "mine/teamFlowGradesInfo": {
                List<U> all = new ArrayList<>();
                levels(target()).forEach(all::addAll);
                LocalDate today = LocalDate.now();
                return o("dayAmount", s(bought(all, millis(today))), "weekAmount", s(bought(all, millis(today.with(DayOfWeek.MONDAY)))),
                        "monthAmount", s(bought(all, millis(today.withDayOfMonth(1)))));
            }
            case "mine/teamFlowGradesList": {
                List<U> all = new ArrayList<>();
                levels(me).forEach(all::addAll);
                int len = "2".equals(q("queryState")) ? 7 : 10;
                TreeMap<String, BigDecimal> sums = new TreeMap<>(Collections.reverseOrder());
                for (Flow f : flows) {
                    if (f.type == 100 && all.contains(f.u)) {
                        sums.merge(time(f.time).substring(0, len), f.amount.negate(), BigDecimal::add);
                    }
                }
                List<Object> rows = new ArrayList<>();
                sums.forEach((d, a) -> rows.add(o("days", d, "amount", s(a))));
                return page(rows, "curPage", "pageSize");
            }

            // ------------------------------------------------------------ real name
            case "faceIdentify/getToken":
                me.pendingName = need("realName", "请输入姓名");
                need("idCard", "请输入身份证号");
                me.bizToken = hex(16);
                return o("biz_token", me.bizToken, "orderNo", nextId());
            case "faceIdentify/checkToken":
                if (me.bizToken == null || !me.bizToken.equals(q("bizToken")) || !me.bizToken.equals(q("mDate"))) {
                    throw fail("人脸认证失败");
                }
                me.isrealname = "1";
                me.realname = me.pendingName;
                me.bizToken = null;
                msg = "实名认证成功";
                return null;
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- model helpers

    private U newUser(String phone, String pwd, String paypwd, U inviter) {
        U u = new U();
        u.id = String.valueOf(10001 + users.size());
        u.phone = phone;
        u.pwd = pwd;
        u.paypwd = paypwd;
        u.inviter = inviter;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        do {
            u.code = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (find("code", u.code) != null);
        u.address = "T" + random("123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz", 33);
        for (String k : new String[]{"usdt", "ea", "eaUnclaimed", "gameval", "gamevalUnclaimed"}) {
            u.bal.put(k, ZERO);
        }
        users.add(u);
        return u;
    }

    private U find(String field, String value) {
        for (U u : users) {
            String v = field.equals("phone") ? u.phone : field.equals("code") ? u.code : field.equals("address") ? u.address : u.id;
            if (v.equals(value)) {
                return u;
            }
        }
        return null;
    }

    /** Adds amt (negative = takes) to a balance; biztype > 0 also records a flow. */
    private Flow add(U u, String coin, BigDecimal amt, int biztype) {
        u.bal.put(coin, u.bal.get(coin).add(amt));
        Flow f = new Flow();
        f.u = u;
        f.type = biztype;
        f.amount = amt;
        f.record = "";
        if (biztype > 0) {
            flows.add(f);
        }
        return f;
    }

    private void enough(U u, String coin, BigDecimal amt) {
        if (u.bal.get(coin).compareTo(amt) < 0) {
            throw fail(coin.equals("usdt") ? "USDT余额不足" : "EA余额不足");
        }
    }

    private EaOrder eaOrder(String id) {
        for (EaOrder e : eaOrders) {
            if (e.id.equals(id) && (e.flag == 0 || e.flag == 1)) {
                return e;
            }
        }
        throw fail("订单不存在或已完成");
    }

    private UOrder uOrder(String id) {
        for (UOrder t : uOrders) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        throw fail("订单不存在");
    }

    /** A user order meets an acceptor listing of the other side: both parties now run the trade. */
    private void match(UOrder t, UOrder l) {
        t.counter = l.owner;
        t.src = l;
        t.flag = 1;
        t.state = 1;
        t.matched = System.currentTimeMillis();
        l.left = l.left.subtract(t.num);
        if (t.type == 0) {
            t.held = t.num;
            t.paymode = l.paymode;
        }
    }

    /** The buyer pays (RMB, off-platform) and gets the USDT; the seller receives and releases. */
    private static U payer(UOrder t) {
        return t.type == 0 ? t.owner : t.counter;
    }

    private long leave(UOrder t) {
        return Math.max(0, t.matched + Long.parseLong(set("payMinutes")) * 60000 - System.currentTimeMillis());
    }

    /** queryflag: 0 open (listed or in progress), 1 awaiting payment, 2 paid or suspended, 3 finished or cancelled. */
    private static boolean inTab(int qf, UOrder t) {
        switch (qf) {
            case 0: return t.flag == 0 || t.flag == 1;
            case 1: return t.flag == 1 && t.state == 1;
            case 2: return t.flag == 1 && (t.state == 2 || t.state == 7);
            case 3: return t.flag == 2 || t.flag == -1;
            default: return false;
        }
    }

    private JSONObject plan(String id) {
        for (Object x : settings.getJSONArray("plans")) {
            if (((JSONObject) x).getString("mineId").equals(id)) {
                return (JSONObject) x;
            }
        }
        return null;
    }

    private static String mineId(U u) {
        String m = "0";
        for (String id : u.plans) {
            m = id.compareTo(m) > 0 ? id : m;
        }
        return m;
    }

    private static String holder(U u) {
        return u.realname.isEmpty() ? u.name : u.realname;
    }

    private boolean signed(U u) {
        return LocalDate.now().toString().equals(u.signDay);
    }

    private U target() {
        U t = q("lowerId").isEmpty() ? me : find("id", aes("lowerId"));
        if (t == null) {
            throw fail("用户不存在");
        }
        return t;
    }

    /** Chosen here (the code shows no rule): the node levels whose nodeLevels threshold the team reaches. */
    private String teamlevel(U u) {
        List<U> all = new ArrayList<>();
        levels(u).forEach(all::addAll);
        BigDecimal performance = bought(all, 0);
        int level = 0;
        for (String t : set("nodeLevels").split(",")) {
            level += performance.compareTo(dec(t)) >= 0 ? 1 : 0;
        }
        return String.valueOf(level);
    }

    /** Levels 1-3 below u along the inviter chain. */
    private List<List<U>> levels(U top) {
        List<List<U>> lv = new ArrayList<>();
        List<U> cur = Collections.singletonList(top);
        for (int i = 0; i < 3; i++) {
            List<U> next = new ArrayList<>();
            for (U u : users) {
                if (u.inviter != null && cur.contains(u.inviter)) {
                    next.add(u);
                }
            }
            lv.add(next);
            cur = next;
        }
        return lv;
    }

    /** Plan purchases (flow 100) by these users since the given time. */
    private BigDecimal bought(List<U> team, long since) {
        BigDecimal sum = ZERO;
        for (Flow f : flows) {
            if (f.type == 100 && f.time >= since && team.contains(f.u)) {
                sum = sum.subtract(f.amount);
            }
        }
        return sum;
    }

    private Object sms(String phone) {
        String c = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, c);
        System.out.println("SMS " + phone + " " + c);
        msg = "验证码已发送";
        return null;
    }

    // ---------------------------------------------------------------- request helpers

    private String q(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    private String need(String k, String message) {
        if (q(k).trim().isEmpty()) {
            throw fail(message);
        }
        return q(k).trim();
    }

    private int num(String k, int dflt) {
        try {
            return Integer.parseInt(q(k));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private BigDecimal amount(String k) {
        try {
            BigDecimal b = new BigDecimal(q(k));
            if (b.signum() > 0) {
                return b;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw fail("请输入正确的数量");
    }

    private String aes(String k) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(UTF_8), "AES"), new IvParameterSpec(AES_IV.getBytes(UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(q(k))), UTF_8);
        } catch (Exception e) {
            throw fail("参数错误");
        }
    }

    private void payPwd(String k) {
        if (!me.paypwd.equals(aes(k))) {
            throw fail("资金密码错误");
        }
    }

    private void code(String phone) {
        if (!q("shortMsg").isEmpty() && aes("shortMsg").equals(codes.get(phone))) {
            return;
        }
        throw fail("验证码错误");
    }

    private void smsIf() {
        if ("0".equals(dict("smsCount"))) {
            code(me.phone);
        }
    }

    private String set(String k) {
        return settings.getString(k);
    }

    private String dict(String k) {
        return settings.getJSONObject("dict").getString(k);
    }

    private List<Object> page(List<Object> rows, String pageKey, String sizeKey) {
        int size = Math.max(1, num(sizeKey, 20)), from = Math.min(rows.size(), (Math.max(1, num(pageKey, 1)) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static Fail fail(String message) {
        return new Fail(500, message);
    }

    /** A JSON object from key/value pairs; values become strings (lists and objects stay). */
    private static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.put((String) kv[i], v instanceof Collection || v instanceof Map ? v : v == null ? "" : String.valueOf(v));
        }
        return j;
    }

    private static BigDecimal dec(String s) {
        return new BigDecimal(s);
    }

    private static String s(BigDecimal b) {
        return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
    }

    private static String time(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(TIME);
    }

    private static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    private String nextId() {
        return LocalDate.now().toString().replace("-", "") + String.format("%06d", ++seq);
    }

    private String random(String alphabet, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        }
        return b.toString();
    }

    private String hex(int bytes) {
        return random("0123456789abcdef", bytes * 2);
    }

    // ---------------------------------------------------------------- wire helpers

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> m = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) {
            return m;
        }
        String all = new String(body, ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (n.find()) {
                String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                m.put(n.group(1), v.getBytes(ISO_8859_1));
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A small PNG: a colour from the seed with a lighter band across the middle. */
    private static byte[] png(int w, int h, int seed) throws IOException {
        int rgb = (seed & 0x7f7f7f) + 0x303030;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int c = y > h / 3 && y < 2 * h / 3 ? rgb + 0x404040 : rgb;
            for (int x = 0; x < w; x++) {
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(ISO_8859_1);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
