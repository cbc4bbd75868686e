/*
 * Collects the settings for one image load and hands them off. The builder gathers a url or file,
 * placeholder and error images, a corner radius, a cache strategy and a scale mode. into() records
 * the target view, copies everything into an immutable SingleConfig and passes it straight to the
 * shared loader, so nothing loads until into() is called.
 */
package com.games.ea.Glide.config;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.games.ea.Glide.loader.ImageLoader;

import java.io.File;

/**
 * 类介绍：单次图片加载的配置，由 ConfigBuilder 链式生成，into() 时交给加载策略执行
 */
public class SingleConfig {

    private String url;
    private File file;
    private int placeHolderResId;
    private int errorResId;
    private int rectRoundCorner;
    private DiskCacheStrategy diskCacheStrategy;
    private int scaleMode;
    private ImageView target;

    /**
     * Private, so a config can only come from ConfigBuilder.into.
     */
    private SingleConfig(ConfigBuilder builder) {
        this.url = builder.url;
        this.file = builder.file;
        this.placeHolderResId = builder.placeHolderResId;
        this.errorResId = builder.errorResId;
        this.rectRoundCorner = builder.rectRoundCorner;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.scaleMode = builder.scaleMode;
        this.target = builder.target;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getRectRoundCorner() {
        return rectRoundCorner;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public ImageView getTarget() {
        return target;
    }

    public static class ConfigBuilder {
        private String url;
        private File file;
        private int placeHolderResId;
        private int errorResId;
        private int rectRoundCorner;
        /**
         * Defaults to automatic disk caching and center-crop scaling; the corner radius stays 0,
         * which GlideLoader treats as no rounding.
         */
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        private int scaleMode = ScaleMode.CENTER_CROP;
        private ImageView target;

        /**
         * The context is not kept; GlideLoader ties each load to the target view instead.
         */
        public ConfigBuilder(Context context) {
        }

        public ConfigBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ConfigBuilder file(File file) {
            this.file = file;
            return this;
        }

        public ConfigBuilder placeHolder(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        public ConfigBuilder error(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        /**
         * 圆角矩形，半径单位 dp
         */
        public ConfigBuilder rectRoundCorner(int rectRoundCorner) {
            this.rectRoundCorner = rectRoundCorner;
            return this;
        }

        public ConfigBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        /**
         * ScaleMode.CENTER_CROP 或 ScaleMode.FIT_CENTER
         */
        public ConfigBuilder scale(int scaleMode) {
            this.scaleMode = scaleMode;
            return this;
        }

        /**
         * Each call builds a new config from the builder's current values, so one builder can be
         * reused for several views.
         */
        public void into(ImageView target) {
            this.target = target;
            ImageLoader.getActualLoader().request(new SingleConfig(this));
        }
    }
}
