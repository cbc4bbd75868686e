// Stand-in for MegLive SDK com.megvii.meglive_sdk.manager.MegLiveManager, in place of the camera and the face service.
// preDetect always succeeds (1000). startDetect answers with the code set by setDetectCode (1000, success, by default)
// and, as the face data, the biz token preDetect was given, which the server stand-in checks. Answers come on the
// main thread after the call returns, as the SDK's screens do.
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private static int detectCode = 1000;
    private String bizToken;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    /** Sets the result code of the next face detections (1000 = the face matched). */
    public static void setDetectCode(int code) {
        detectCode = code;
    }

    public void setManifestPack(Context context, String packageName) {
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        this.bizToken = bizToken;
        callback.onPreStart();
        new Handler(Looper.getMainLooper()).post(() -> callback.onPreFinish(bizToken, 1000, "SUCCESS"));
    }

    public void setVerticalDetectionType(int type) {
    }

    public void startDetect(DetectCallback callback) {
        int code = detectCode;
        String token = bizToken;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onDetectFinish(token, code, code == 1000 ? "SUCCESS" : "FAIL", code == 1000 ? token : null));
    }
}
