/*
 * A Runnable that fetches one image as a bitmap through Glide and reports success or failure to
 * the callback, on whatever thread runs it.
 */
package com.games.ea.Glide.GlideUtils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.games.ea.Glide.imagei.ImageDownLoadCallBack;

/**
 * 类介绍：在子线程里用 Glide 下载一张图片，结果交给回调
 */
public class DownLoadImageService implements Runnable {

    private Context context;
    private String url;
    private ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            // get() blocks until the load ends, so run must go off the main thread; any failure,
            // interruption included, is passed to onDownLoadFailed.
            Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
            callBack.onDownLoadSuccess(bitmap);
        } catch (Exception e) {
            callBack.onDownLoadFailed();
        }
    }
}
