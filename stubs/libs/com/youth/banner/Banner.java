// Stand-in for Banner 1.4.x com.youth.banner.Banner: one page view per image, filled by the ImageLoader, shown one at
// a time and turned every delayTime ms while auto play is on; tapping a page reports its position. No indicator.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are children of a ViewFlipper, so they change only on the timer; the library's Banner is a
 * ViewPager, which the user can also swipe.
 */
public class Banner extends ViewFlipper {
    private ImageLoaderInterface imageLoader;
    private List<?> imageUrls = new ArrayList<>();
    private boolean isAutoPlay = true;
    private int delayTime = 2000;
    private OnBannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** The stand-in draws no indicator. */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            View view = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), imageUrls.get(i), view);
            final int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) listener.OnBannerClick(position);
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setFlipInterval(delayTime);
        if (isAutoPlay && imageUrls.size() > 1) startFlipping();
        return this;
    }
}
