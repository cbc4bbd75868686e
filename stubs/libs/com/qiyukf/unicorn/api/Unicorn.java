// Stand-in for Qiyu Unicorn SDK com.qiyukf.unicorn.api.Unicorn, in place of the customer-service chat: no chat opens;
// openServiceActivity records the last title so a run or test can see the request.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    public static String lastTitle;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
    }
}
