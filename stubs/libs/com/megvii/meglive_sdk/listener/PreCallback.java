// Stand-in for MegLive SDK com.megvii.meglive_sdk.listener.PreCallback.
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
