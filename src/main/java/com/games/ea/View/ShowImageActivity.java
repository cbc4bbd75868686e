/*
 * Shows one full-screen image whose address comes from the "imgPath" extra, fit-centred, with the
 * same mipmap as placeholder and error image. A tap on the image closes the screen.
 */
package com.games.ea.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Glide.config.ScaleMode;
import com.games.ea.Glide.loader.ImageLoader;
import com.games.ea.R;

/**
 * 查看一张图片（extra "imgPath"），点击图片关闭
 */
public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        // Binding has to follow setContentView so that ivImage is found in the inflated layout;
        // loading before it would target a null view.
        ButterKnife.bind(this);
        ImageLoader.with(mContext)
                .url(getIntent().getStringExtra("imgPath"))
                .placeHolder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .scale(ScaleMode.FIT_CENTER)
                .into(ivImage);
    }

    @OnClick(R.id.ivImage)
    public void onViewClicked() {
        finish();
    }
}
