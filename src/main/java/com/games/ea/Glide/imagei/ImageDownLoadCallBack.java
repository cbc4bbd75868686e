/*
 * Callback for an image download: it receives the decoded Bitmap on success, or a failure notice
 * that carries no argument.
 */
package com.games.ea.Glide.imagei;

import android.graphics.Bitmap;

public interface ImageDownLoadCallBack {

    /**
     * 下载成功
     *
     * @param resource
     */
    void onDownLoadSuccess(Bitmap resource);

    /**
     * 下载失败
     */
    void onDownLoadFailed();
}
