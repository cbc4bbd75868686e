/*
 * Loads album pictures into views through Glide with default options; an album file is loaded by
 * its path through the same method used for a url string.
 */
package com.games.ea.Loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 相册（Album）的图片加载器
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        // Glide follows the lifecycle of the view's screen, so the load stops when that screen
        // goes away.
        Glide.with(imageView)
                .load(url)
                .into(imageView);
    }
}
