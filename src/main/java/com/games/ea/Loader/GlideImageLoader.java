/*
 * An image loader for the customer service SDK; its constructor ignores the context and keeps no
 * state.
 */
package com.games.ea.Loader;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服的图片加载器：BaseApp 在 Unicorn.init 时交给客服 SDK
 */
public class GlideImageLoader implements UnicornImageLoader {

    public GlideImageLoader(Context context) {
    }
}
