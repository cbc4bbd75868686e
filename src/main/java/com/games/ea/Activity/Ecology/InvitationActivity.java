/*
 * Builds an invitation poster screen: a QR code for a registration page carrying the stored
 * invitation code, shown over a choice of five poster images. The screen opens with poster 1
 * behind llWebview and a blurred copy of it as the page background. Each poster tile shows one
 * matching preview image, hides the other four, puts that poster behind llWebview and rebuilds the
 * blurred background. The save button asks for external storage write permission. Once granted, it
 * draws llWebview, with whatever poster is set at that moment, into a bitmap and hands it to
 * DonwloadSaveImg.
 */
package com.games.ea.Activity.Ecology;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.games.ea.Base.BaseActivity;
import com.games.ea.R;
import com.games.ea.Utils.BlurBitmapUtil;
import com.games.ea.Utils.DonwloadSaveImg;
import com.yanzhenjie.permission.AndPermission;

/**
 * 邀请码
 */

public class InvitationActivity extends BaseActivity {

    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.iv_haibao1)
    ImageView ivHaibao1;
    @BindView(R.id.iv_haibao2)
    ImageView ivHaibao2;
    @BindView(R.id.iv_haibao3)
    ImageView ivHaibao3;
    @BindView(R.id.iv_haibao4)
    ImageView ivHaibao4;
    @BindView(R.id.iv_haibao5)
    ImageView ivHaibao5;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.ll_webview)
    RelativeLayout llWebview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haibao1);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化
     */
    @SuppressLint("NewApi")
    private void initView() {
        // The value from getSharedValue("InvitationCode") is concatenated as the invitecode query
        // parameter. The QR bitmap is 250 by 250 pixels.
        Bitmap qrBitmap = QRUtils.getInstance().createQRCode("http://oss.company.example/files/zhuce/index.html?invitecode="+getSharedValue("InvitationCode"), 250, 250);
        //显示二维码
        ivErweima.setImageBitmap(qrBitmap);
        //设置高斯模糊
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.haibao1, null);
        // Every tile branch uses this same radius of 25. Keeping them equal makes the first screen
        // look the same as tapping tile 1, which decodes the same haibao1 image.
        Bitmap blurBitmap = BlurBitmapUtil.blurBitmap(this, bitmap, 25);
        Drawable drawable = new BitmapDrawable(blurBitmap);
        // rlBackground holds the blurred poster, and llWebview holds the sharp one. Only llWebview
        // is captured when saving.
        rlBackground.setBackground(drawable);
    }

    /**
     * 把View变成Bitmap
     */
    private Bitmap getViewBitmap(View view) {
        // Measured sizes are only set after layout, so this must run once the view has been laid
        // out. A width or height of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // ARGB_4444 uses 2 bytes per pixel. For example, a 720 by 1280 view gives 720 × 1280 × 2 =
        // 1,843,200 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        // Painting white before view.draw means transparent parts of the view come out white in
        // the saved image, not transparent.
        Canvas canvas = new Canvas(bitmap);
        //全白的色块显示
        canvas.drawColor(Color.WHITE);
        //绘制图
        view.draw(canvas);
        return bitmap;
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.rl_go_back, R.id.ll_haibao1, R.id.ll_haibao2, R.id.ll_haibao3, R.id.ll_haibao4, R.id.ll_haibao5, R.id.ll_button})
    public void onViewClicked(View view) {
        //需要将Bitmap画成高斯模糊，不然文字看不清楚
        Bitmap bitmap, blurBitmap;
        Drawable drawable;
        // The five tile branches follow one pattern: set visibility, set the llWebview poster,
        // then decode, blur and apply the same poster to rlBackground.
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.ll_haibao1:
                // Exactly one preview image is left VISIBLE, and GONE also removes the other four
                // from layout.
                ivHaibao1.setVisibility(View.VISIBLE);
                ivHaibao2.setVisibility(View.GONE);
                ivHaibao3.setVisibility(View.GONE);
                ivHaibao4.setVisibility(View.GONE);
                ivHaibao5.setVisibility(View.GONE);
                //背景和截屏必须清空，不然会影响图片
                rlBackground.setBackground(null);
                llWebview.setBackground(null);
                // This sets the poster that the save button later captures from llWebview.
                llWebview.setBackgroundResource(R.mipmap.haibao1);
                //设置高斯模糊
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.haibao1, null);
                blurBitmap = BlurBitmapUtil.blurBitmap(this, bitmap, 25);
                drawable = new BitmapDrawable(blurBitmap);
                rlBackground.setBackground(drawable);
                break;
            case R.id.ll_haibao2:
                ivHaibao1.setVisibility(View.GONE);
                ivHaibao2.setVisibility(View.VISIBLE);
                ivHaibao3.setVisibility(View.GONE);
                ivHaibao4.setVisibility(View.GONE);
                ivHaibao5.setVisibility(View.GONE);
                //背景和截屏必须清空，不然会影响图片
                rlBackground.setBackground(null);
                llWebview.setBackground(null);
                llWebview.setBackgroundResource(R.mipmap.haibao2);
                //设置高斯模糊
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.haibao2, null);
                blurBitmap = BlurBitmapUtil.blurBitmap(this, bitmap, 25);
                drawable = new BitmapDrawable(blurBitmap);
                rlBackground.setBackground(drawable);
                break;
            case R.id.ll_haibao3:
                ivHaibao1.setVisibility(View.GONE);
                ivHaibao2.setVisibility(View.GONE);
                ivHaibao3.setVisibility(View.VISIBLE);
                ivHaibao4.setVisibility(View.GONE);
                ivHaibao5.setVisibility(View.GONE);
                // Unlike tiles 1 and 2, this branch does not clear rlBackground first. The
                // background is still replaced at the end of the branch.
                llWebview.setBackground(null);
                llWebview.setBackgroundResource(R.mipmap.haibao3);
                //设置高斯模糊
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.haibao3, null);
                blurBitmap = BlurBitmapUtil.blurBitmap(this, bitmap, 25);
                drawable = new BitmapDrawable(blurBitmap);
                rlBackground.setBackground(drawable);
                break;
            case R.id.ll_haibao4:
                ivHaibao1.setVisibility(View.GONE);
                ivHaibao2.setVisibility(View.GONE);
                ivHaibao3.setVisibility(View.GONE);
                ivHaibao4.setVisibility(View.VISIBLE);
                ivHaibao5.setVisibility(View.GONE);
                // Clearing before setBackgroundResource drops the previous poster drawable before
                // the new one is set.
                llWebview.setBackground(null);
                llWebview.setBackgroundResource(R.mipmap.haibao4);
                //设置高斯模糊
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.haibao4, null);
                blurBitmap = BlurBitmapUtil.blurBitmap(this, bitmap, 25);
                drawable = new BitmapDrawable(blurBitmap);
                rlBackground.setBackground(drawable);
                break;
            case R.id.ll_haibao5:
                ivHaibao1.setVisibility(View.GONE);
                ivHaibao2.setVisibility(View.GONE);
                ivHaibao3.setVisibility(View.GONE);
                ivHaibao4.setVisibility(View.GONE);
                ivHaibao5.setVisibility(View.VISIBLE);
                // Same sequence as tiles 3 and 4, with haibao5 used for both the sharp and the
                // blurred copy.
                llWebview.setBackground(null);
                llWebview.setBackgroundResource(R.mipmap.haibao5);
                //设置高斯模糊
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.haibao5, null);
                blurBitmap = BlurBitmapUtil.blurBitmap(this, bitmap, 25);
                drawable = new BitmapDrawable(blurBitmap);
                rlBackground.setBackground(drawable);
                break;
            // getViewBitmap runs inside onGranted, so the capture reflects llWebview at grant
            // time, which is the last chosen poster.
            case R.id.ll_button:
                //截取当前的View,设置白底
                AndPermission.with(mContext)
                        .runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(data ->
                                DonwloadSaveImg.donwloadImg(this, getViewBitmap(llWebview))
                        ).onDenied(data -> {
                    // On denial, only this toast is shown and nothing is captured or saved.
                    showToast("拒绝权限申请，可能会导致该部分功能不能使用");
                }).start();
                break;
        }
    }
}
