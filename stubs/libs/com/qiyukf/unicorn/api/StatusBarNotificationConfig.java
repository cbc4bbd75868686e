// Stand-in for Qiyu Unicorn SDK com.qiyukf.unicorn.api.StatusBarNotificationConfig (the app keeps the defaults).
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
