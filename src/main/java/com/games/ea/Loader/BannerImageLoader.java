package com.games.ea.Loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.games.ea.Glide.config.ScaleMode;
import com.games.ea.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner赋值提供者
 */
public class BannerImageLoader extends ImageLoader {

        /**
         * String.valueOf turns a null path into the text "null", which then becomes the url.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The full name is required because this class extends the banner library's
            // ImageLoader, which has the same simple name.
            com.games.ea.Glide.loader.ImageLoader.with(context)
                    .url(String.valueOf(path))
                    .placeHolder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .scale(ScaleMode.FIT_CENTER)
                    .into(imageView);

        }


}
