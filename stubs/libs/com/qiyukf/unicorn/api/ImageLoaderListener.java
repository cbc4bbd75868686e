// Stand-in for Qiyu Unicorn SDK com.qiyukf.unicorn.api.ImageLoaderListener.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
