// Stand-in for the Duoyou ad SDK com.duoyou.task.openapi.DyAdApi, in place of the ad service: init does nothing.
package com.duoyou.task.openapi;

import android.content.Context;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, String channel) {
    }
}
