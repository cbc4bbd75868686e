/*
 * Shows a deposit address passed in the intent extra "acountAddress", both as text and as a QR
 * code. The address can be copied. The save action asks for the storage-write permission through
 * AndPermission. Once granted, getViewBitmap draws llWebview onto a white bitmap, and the result
 * is passed to DonwloadSaveImg.
 */
package com.games.ea.Activity.Mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.games.ea.Base.BaseActivity;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.games.ea.Utils.DonwloadSaveImg;
import com.yanzhenjie.permission.AndPermission;

public class CollectionNumberActivity extends BaseActivity {
    String acountAddress;
    @BindView(R.id.tvChargeAddress)
    TextView tvChargeAddress;
    @BindView(R.id.ll_webview)
    RelativeLayout llWebview;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_number);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        acountAddress = getIntent().getStringExtra("acountAddress");
        tvChargeAddress.setText(acountAddress);
        // The QR code is built from the same string that is shown as text, so scanning it gives
        // the displayed address.
        Bitmap qrBitmap = QRUtils.getInstance().createQRCode(acountAddress);
        ivErweima.setImageBitmap(qrBitmap);
    }

    //    获取View中的图片
    private Bitmap getViewBitmap(View rootView) {

        //获取到rootView的宽和高
        int w = rootView.getMeasuredWidth();
        // Uses the measured size, so the view must already be laid out. Bitmap.createBitmap
        // rejects a width or height of zero.
        int h = rootView.getMeasuredHeight();

        //创建一个宽高跟rootView一模一样的Bit图
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

        //创建画布
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white first, so transparent parts of the view come out white in the
        // saved image.
        canvas.drawColor(Color.WHITE);

        //把全部的布局内容画到画布上，此时bitmap上已经绘制好了布局内容
        rootView.draw(canvas);

        return bitmap;
    }

    @OnClick({R.id.rl_go_back, R.id.tvCopyAddress, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//            返回键
            case R.id.rl_go_back:
                finish();
                break;
//              复制地址
            case R.id.tvCopyAddress:
                AppUtils.copy(tvChargeAddress.getText().toString());
                break;
//            保存图片
            case R.id.tvNext:
                AndPermission.with(mContext)
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(data -> {
                            // The view is drawn to a bitmap only after permission is granted, so a
                            // denial saves nothing.
                            DonwloadSaveImg.donwloadImg(CollectionNumberActivity.this, getViewBitmap(llWebview));
                        })
                        .onDenied(data -> {
                            // On denial, only a toast is shown.
                            showToast("拒绝权限申请，可能会导致该部分功能不能使用");
                        })
                        .start();
                break;
        }
    }
}
