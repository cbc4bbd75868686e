package com.games.ea.Glide.loader;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.MemoryCategory;
import com.games.ea.Glide.GlideUtils.DownLoadImageService;
import com.games.ea.Glide.config.SingleConfig;

/**
 * 类介绍：图片加载策略接口类
 */
public interface ILoader {

    //初始化全局配置
    void init(Context context, int diskCacheSizeBytes, MemoryCategory memoryCategory, boolean isLowMemoryActivity);

    //加载策略
    void request(SingleConfig config);

    //丢进相册
    void saveImageIntoGallery(DownLoadImageService downLoadImageService);

    //是否有缓存标识
    boolean isCached(String url);

    //清理内存缓存
    void clearMemoryCache(View view);

    //停止glide加载
    void pause();

    //恢复glide加载
    void resume();

    //清理磁盘缓存
    void clearDiskCache();

    //清理内存
    void clearMemory();

    //清理所有或者指定的内存缓存
    void clearAllMemoryCaches();

    //根据不同级别来调整降低或者清理内存缓存
    void trimMemory(int level);
}
