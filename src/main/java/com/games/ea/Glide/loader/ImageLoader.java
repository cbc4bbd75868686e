/*
 * A static entry point for image loading. with() starts a ConfigBuilder, and getActualLoader()
 * creates a single shared GlideLoader on first use; both init and every into() go through that one
 * loader.
 */
package com.games.ea.Glide.loader;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.games.ea.Glide.config.SingleConfig;

/**
 * 类介绍：图片加载入口，BaseApp 里 init 一次，之后 ImageLoader.with(context)...into(imageView)
 */
public class ImageLoader {

    /**
     * 100 × 1024 × 1024 = 104857600 bytes.
     */
    private static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
    private static ILoader loader;

    public static void init(Context context) {
        getActualLoader().init(context, DISK_CACHE_SIZE, MemoryCategory.NORMAL, false);
    }

    public static SingleConfig.ConfigBuilder with(Context context) {
        return new SingleConfig.ConfigBuilder(context);
    }

    public static ILoader getActualLoader() {
        // Created on first use, whether that comes from init or from a load.
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }
}
