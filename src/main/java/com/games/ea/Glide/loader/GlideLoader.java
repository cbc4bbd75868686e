/*
 * Runs image work through Glide. init must come first: it keeps the application context, installs
 * a disk cache of the given size and sets the memory category, and the cache, pause, resume and
 * isCached methods all use that stored context. request turns a SingleConfig into request options
 * and loads the image into the config's target view, whose lifecycle Glide then follows.
 */
package com.games.ea.Glide.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.games.ea.Glide.GlideUtils.DownLoadImageService;
import com.games.ea.Glide.config.ScaleMode;
import com.games.ea.Glide.config.SingleConfig;

import java.io.File;

/**
 * 类介绍：ILoader 的 Glide 4 实现
 */
public class GlideLoader implements ILoader {

    private Context context;

    @Override
    public void init(Context context, int diskCacheSizeBytes, MemoryCategory memoryCategory, boolean isLowMemoryActivity) {
        // The application context outlives any activity, so keeping it here holds no screen in
        // memory.
        this.context = context.getApplicationContext();
        // Builds the Glide singleton with a disk cache in the app's internal cache folder, capped
        // at diskCacheSizeBytes.
        Glide.init(this.context, new GlideBuilder()
                .setDiskCache(new InternalCacheDiskCacheFactory(this.context, diskCacheSizeBytes)));
        // A low-memory activity always gets the LOW category, whatever category was passed in.
        Glide.get(this.context).setMemoryCategory(isLowMemoryActivity ? MemoryCategory.LOW : memoryCategory);
    }

    @Override
    public void request(SingleConfig config) {
        RequestOptions options = new RequestOptions()
                .placeholder(config.getPlaceHolderResId())
                .error(config.getErrorResId())
                .diskCacheStrategy(config.getDiskCacheStrategy());
        // Any mode other than FIT_CENTER falls back to center crop.
        Transformation<Bitmap> scale = config.getScaleMode() == ScaleMode.FIT_CENTER ? new FitCenter() : new CenterCrop();
        if (config.getRectRoundCorner() > 0) {
            // The corner is given in dp: 8 dp at density 3 gives a 24 px radius. Scaling runs
            // before rounding, so the corners fall on the final image; a tiny radius that
            // truncates to 0 px is raised to 1.
            int radius = (int) (config.getRectRoundCorner() * config.getTarget().getResources().getDisplayMetrics().density);
            options = options.transforms(scale, new RoundedCorners(Math.max(radius, 1)));
        } else {
            options = options.transform(scale);
        }
        // A file, when one is set, takes priority over the url.
        RequestBuilder<Drawable> builder = config.getFile() != null
                ? Glide.with(config.getTarget()).load(config.getFile())
                : Glide.with(config.getTarget()).load(config.getUrl());
        builder.apply(options).into(config.getTarget());
    }

    @Override
    public void saveImageIntoGallery(DownLoadImageService downLoadImageService) {
        // Each call starts a fresh thread, because the service blocks while it loads.
        new Thread(downLoadImageService).start();
    }

    /**
     * 只查磁盘缓存，需在子线程调用
     */
    @Override
    public boolean isCached(String url) {
        try {
            // onlyRetrieveFromCache makes the request fail instead of downloading when nothing is
            // cached, and the catch turns that failure into false.
            File file = Glide.with(context).downloadOnly()
                    .load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit().get();
            return file != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void clearMemoryCache(View view) {
        // Cancels the view's request and frees what it held, so the view no longer shows that
        // load.
        Glide.with(view).clear(view);
    }

    @Override
    public void pause() {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resume() {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void clearDiskCache() {
        // Glide's disk cache has to be cleared off the main thread, hence the new thread.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    @Override
    public void clearMemory() {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearAllMemoryCaches() {
        // Drops the memory caches, as a system low-memory signal would.
        Glide.get(context).onLowMemory();
    }

    @Override
    public void trimMemory(int level) {
        Glide.get(context).trimMemory(level);
    }
}
