// Stand-in for zBarLibary cn.bertsir.zbar.QrManager, in place of the camera: startScan hands the callback the code
// text that a run or test has put in front of it with putCode (one code per scan); with none there, nothing is read.
package cn.bertsir.zbar;

import android.app.Activity;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    private static String code;

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /** Puts a code in front of the stand-in camera; the next scan reads it. */
    public static void putCode(String text) {
        code = text;
    }

    public QrManager init(QrConfig config) {
        return this;
    }

    /**
     * Calls back synchronously inside startScan, where zBarLibary opens its scan screen and calls
     * back later.
     */
    public void startScan(Activity activity, OnScanResultCallback callback) {
        if (code == null) return;
        ScanResult result = new ScanResult();
        result.setContent(code);
        code = null;
        callback.onScanSuccess(result);
    }
}
