package com.games.ea.Loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服的图片加载器（Glide）
 */
public class GlideImageLoader implements UnicornImageLoader {

    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 只取缓存里的图片，没有时返回 null
     */
    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            return Glide.with(context).asBitmap()
                    .load(uri)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit(size(width), size(height))
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        Glide.with(context).asBitmap()
                .load(uri)
                .into(new SimpleTarget<Bitmap>(size(width), size(height)) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onLoadComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        listener.onLoadFailed(null);
                    }
                });
    }

    /**
     * 宽高不大于 0 时按原图大小
     */
    private int size(int value) {
        return value > 0 ? value : Target.SIZE_ORIGINAL;
    }
}
