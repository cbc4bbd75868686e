// Stand-in for MarqueeView (com.sunfusheng.marqueeview.MarqueeView): a ViewFlipper with one single-line TextView per
// notice, turning every 3 s once there is more than one.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<? extends CharSequence> notices) {
        stopFlipping();
        removeAllViews();
        for (CharSequence notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(notice);
            addView(textView);
        }
        // No in or out animation is set, while the library slides each notice in.
        setFlipInterval(3000);
        if (notices.size() > 1) startFlipping();
    }
}
