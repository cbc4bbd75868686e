/*
 * Addresses for the app's network calls and web pages, all held as string constants. Each API
 * endpoint is built as HTTPURL plus a path, so changing the root moves every endpoint at once.
 * Because these are static final strings built from constant expressions, Java inlines them into
 * the classes that use them, and those classes must be recompiled after any change. Field names do
 * not always match their paths: cancelUnmatchOrder points at cancelEaOrder, and suspendOrder
 * points at suspendUsdtOrder. The web-page entries that follow the API endpoints are full absolute
 * addresses on a separate host and do not depend on HTTPURL. The poster entry ends in an
 * invitecode query parameter, so callers must append the code.
 */
package com.games.ea.Utils;

/**
 * 类介绍：接口地址
 */

public class HttpUrl {

    /**
     * 根地址
     */
    public static final String HTTPURL = "https://www.ea-app.example";

    /**
     * 1.登录
     */
    public static final String login = HTTPURL+"/eaapp/login";

    /**
     * 2.注册
     */
    public static final String register = HTTPURL+"/eaapp/register";

    /**
     * 3.发送注册/登录/修改密码 验证码
     */
    public static final String sendSMS = HTTPURL+"/eaapp/sendSMS";

    /**
     * 4.发送提币短信验证码
     */
    public static final String sendExtractSMS = HTTPURL+"/eaapp/sendExtractSMS";

    /**
     * 5.获取图片上传地址、access_key_id
     */
    public static final String getImageToken = HTTPURL+"/eaapp/getImageToken";

    /**
     * 6.修改密码
     */
    public static final String changePwd = HTTPURL+"/eaapp/changePwd";

    /**
     * 7.忘记秘密
     */
    public static final String newForgetPwd = HTTPURL+"/eaapp/newForgetPwd";

    /**
     * 9.个人信息
     */
    public static final String personInfo = HTTPURL+"/eaapp/my/personInfo";

    /**
     * 10.修改昵称
     */
    public static final String updateUserName = HTTPURL+"/eaapp/my/updateUserName";

    /**
     * 12.我的余额
     */
    public static final String myBalance = HTTPURL+"/eaapp/center/myBalance";
    /**
     * 13.获取机构游戏列表
     */
    public static final String getGameList = HTTPURL+"/eaapp/game/getGameList";

    /**
     * 14.交易大厅列表
     */
    public static final String selllist = HTTPURL+"/eaapp/ea/selllist";

    /**
     * 15.出售Ea
     */
    public static final String releaseEaOrder = HTTPURL+"/eaapp/ea/releaseEaOrder";

    /**
     * 16.取消未匹配出售单
     */
    public static final String cancelUnmatchOrder = HTTPURL+"/eaapp/ea/cancelEaOrder";

    /**
     * 17.确认授权
     */
    public static final String confirmGrantEa = HTTPURL+"/eaapp/ea/confirmGrantEa";

    /**
     * 18.Ea订单列表
     */
    public static final String myEaOrderlist = HTTPURL+"/eaapp/ea/myEaOrderlist";

    /**
     * 19.USDT订单列表
     */
    public static final String myUsdtOrderlist = HTTPURL+"/eaapp/usdt/myUsdtOrderlist";

    /**
     * 20.购买USDT接口
     */
    public static final String releaseUsdtBuyOrder = HTTPURL+"/eaapp/usdt/releaseUsdtBuyOrder";

    /**
     * 21.出售USDT接口(生成出售单)
     */
    public static final String releaseUsdtSellOrder = HTTPURL+"/eaapp/usdt/releaseUsdtSellOrder";
    /**
     * 23.USDT订单详情
     */
    public static final String orderDetail = HTTPURL+"/eaapp/usdt/orderDetail";
    /**
     * 24.上传交易支付凭证
     */
    public static final String uploadOrderImg = HTTPURL+"/eaapp/usdt/uploadOrderImg";
    /**
     * 25.确认出售
     */
    public static final String confirmGrant = HTTPURL+"/eaapp/usdt/confirmGrant";
    /**
     * 26.投诉订单
     */
    public static final String complainOrder = HTTPURL+"/eaapp/usdt/complainOrder";

    /**
     * 28.撤销冲突交易单
     */
    public static final String suspendOrder = HTTPURL+"/eaapp/usdt/suspendUsdtOrder";
    /**
     * 29.取消匹配出售单
     */
    public static final String cancelUsdtorder = HTTPURL+"/eaapp/usdt/cancelUsdtorder";
    /**
     * 30.获取收款、付款方式列表
     */
    public static final String getUserPayInfo = HTTPURL+"/eaapp/usdt/getUserPayInfo";
    /**
     * 31.新增收款、付款方式
     */
    public static final String addUserPayInfo = HTTPURL+"/eaapp/usdt/addUserPayInfo";
    /**
     * 32.获取团队树
     */
    public static final String teamList = HTTPURL+"/eaapp/mine/teamList";
    /**
     * 33.获取团队信息表头
     */
    public static final String teamInfo = HTTPURL+"/eaapp/mine/teamInfo";
    /**
     * 34.获取项目列表
     */
    public static final String getDictionariesList = HTTPURL+"/eaapp/center/getDictionariesList";
    /**
     * 35.合成支付码
     */
    public static final String checkToken = HTTPURL+"/eaapp/faceIdentify/checkToken";
    /**
     * 36.验证支付码
     */
    public static final String getToken = HTTPURL+"/eaapp/faceIdentify/getToken";

    /**
     * 37.充值地址
     */
    public static final String getRechargeAddr = HTTPURL+"/eaapp/ea/getRechargeAddr";

    /**
     * 38.提币
     */
    public static final String extract = HTTPURL+"/eaapp/ea/extract";

    /**
     * 39.转入EA释放EA/USDT
     */
    public static final String transferEa = HTTPURL+"/eaapp/ea/transferEa";

    /**
     * 40.转入USDT释放EA/USDT
     */
    public static final String transferUsdt = HTTPURL+"/eaapp/ea/transferUsdt";

    /**
     * 41.撤回失败/超时接口
     */
    public static final String cancelUsdtCdsOrder = HTTPURL+"/eaapp/ea/cancelUsdtCdsOrder";

    /**
     * 42.释放失败/超时接口
     */
    public static final String releaseCdsUsdtOrder = HTTPURL+"/eaapp/ea/releaseCdsUsdtOrder";

    /**
     * 43.流水转入EA  or USDT 获取交易价格
     */
    public static final String cdsUsdtOrderlist = HTTPURL+"/eaapp/ea/cdsUsdtOrderlist";

    /**
     * 44.获取生态篮子
     */
    public static final String getEcologyList = HTTPURL+"/eaapp/ecology/getEcologyList";
    /**
     * 45.获取代理商列表
     */
    public static final String getMineList = HTTPURL+"/eaapp/mine/getMineList";

    /**
     * 46.购买代理商
     */
    public static final String buyMine = HTTPURL+"/eaapp/mine/buyMine";

    /**
     * 47.第次进入刷新代理商次数
     */
    public static final String getTaskTime = HTTPURL+"/eaapp/mine/getTaskTime";

    /**
     * 48.代理商释放
     */
    public static final String mineFreed = HTTPURL+"/eaapp/mine/mineFreed";

    /**
     * 49.我的团队交易单分页列表接口
     */
    public static final String teamFlowGradesList = HTTPURL+"/eaapp/mine/teamFlowGradesList";


    /**
     * 50.我的团队交易单信息接口
     */
    public static final String teamFlowGradesInfo = HTTPURL+"/eaapp/mine/teamFlowGradesInfo";

    /**
     * 51.流水分类接口
     */
    public static final String getFlowLog = HTTPURL+"/eaapp/my/getFlowLog";

    /**
     * 52.流转分类接口
     */
    public static final String getEcologyFlowLog = HTTPURL+"/eaapp/my/getEcologyFlowLog";

    /**
     * 53.充值分类接口
     */
    public static final String getRechargeLog = HTTPURL+"/eaapp/my/getRechargeLog";

    /**
     * 54.提币分类接口
     */
    public static final String getWithdrawalLog = HTTPURL+"/eaapp/my/getWithdrawalLog";

    /**
     * 55.奖励分类接口
     */
    public static final String getPlayReward = HTTPURL+"/eaapp/my/getPlayReward";

    /**
     * 56.通告列表接口
     */
    public static final String getNoticeList = HTTPURL+"/eaapp/notice/getNoticeList";

    /**
     * 57.检查更新
     */
    public static final String getAppVersion = HTTPURL+"/eaapp/getAppVersion";
    /**
     * 58.是否分享海报
     */
    public static final String isPosterShared = HTTPURL+"/eaapp/my/isPosterShared";
    /**
     * 59.海报链接
     */
    public static final String haibao = "http://oss.ea-app.example/yiyouwenjian/zhuce/index.html?invitecode=";
    /**
     * 60.生意来源/优网简介
     */
    public static final String jieshao_yiyou = "http://oss.ea-app.example/yiyouwenjian/yiyou/1.html";
    /**
     * 61.生意优势和特点
     */
    public static final String ea_jieshao = "http://oss.ea-app.example/yiyouwenjian/yiyou/2.html";
    /**
     * 62.法律条款和用户协议
     */
    public static final String yonghuxieyi = "http://oss.ea-app.example/yiyouwenjian/yiyou/yonghuxieyi.html";
    /**
     * 63.关于语言优网创业平台，让昌金融产品风险提示
     */
    public static final String gonglue_tiyan = "http://oss.ea-app.example/yiyouwenjian/yiyou/3.html";
    /**
     * 64.收益模式　或　计算规则
     */
    public static final String gonglue_ShouYi = "http://oss.ea-app.example/yiyouwenjian/yiyou/4.html";
    /**
     * 65.交易规则
     */
    public static final String gonglue_JiaoYi = "http://oss.ea-app.example/yiyouwenjian/yiyou/6.html";
    /**
     * 66.人购规则
     */
    public static final String gonglue_RenGou = "http://oss.ea-app.example/yiyouwenjian/yiyou/5.html";
    /**
     * 67.推广技巧
     */
    public static final String gonglue_TuiGuang = "http://oss.ea-app.example/yiyouwenjian/yiyou/7.html";
    /**
     * 68.必看：跑马式
     */
    public static final String gonglue_PaoMo = "http://oss.ea-app.example/yiyouwenjian/yiyou/8.html";
    /**
     * 69.必学：增发流转式
     */
    public static final String gonglue_ZengFa = "http://oss.ea-app.example/yiyouwenjian/yiyou/9.html";
    /**
     * 70.常见问题
     */
    public static final String gonglue_ChangJian = "http://oss.ea-app.example/yiyouwenjian/yiyou/10.html";
    /**
     * 71.白皮书收藏版
     */
    public static final String gonglue_baipishuc = "http://oss.ea-app.example/yiyouwenjian/baipishu/index.html";
    /**
     * This entry shares the numbered heading of the field above it and has no comment of its own.
     * Like the other page addresses, it is a complete absolute string, so changing HTTPURL leaves
     * it untouched.
     */
    public static final String gonglue_baipishue = "http://oss.ea-app.example/yiyouwenjian/baipishu/index2.html";
    /**
     * 72.运营规划
     */
    public static final String gonglue_jihua = "http://oss.ea-app.example/yiyouwenjian/yiyou/jihua.html";
    /**
     * 73.招商+1亿代理名额！华章引领合作之道！
     */
    public static final String gonglue_zhaoshang = "http://oss.ea-app.example/yiyouwenjian/yiyou/zhaoshang.html";

}
