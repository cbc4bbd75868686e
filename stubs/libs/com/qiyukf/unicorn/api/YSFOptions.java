// Stand-in for Qiyu Unicorn SDK com.qiyukf.unicorn.api.YSFOptions (the field the app sets).
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
