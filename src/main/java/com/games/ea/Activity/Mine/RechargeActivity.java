/*
 * Fetches a recharge address from the server and shows it both as text and as a QR code. The user
 * can copy that address, or save a snapshot of a layout as an image once the storage permission is
 * granted. onCreate binds the views with ButterKnife before initView sends the request, because
 * the success callback writes into those bound fields. The snapshot is rendered at click time from
 * the layout's measured size.
 */
package com.games.ea.Activity.Mine;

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
import com.games.ea.Bean.ChargeBean;
import com.games.ea.CallBack.DialogCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.games.ea.Utils.DonwloadSaveImg;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;

public class RechargeActivity extends BaseActivity {


    @BindView(R.id.tvChargeAddress)
    TextView tvChargeAddress;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.ll_webview)
    RelativeLayout llWebview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Posts an empty parameter map. On success the same address string fills the text view and
        // is encoded into the QR bitmap, so the copy button later copies exactly what the server
        // returned.
        OkUtil.postRequest("https://api.example/eaapp/ea/getRechargeAddr", this, new HashMap<>(), new DialogCallback<ResponseBean<ChargeBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<ChargeBean>> response) {
                tvChargeAddress.setText(response.body().data.getAddress());
                Bitmap bitmap = QRUtils.getInstance().createQRCode(response.body().data.getAddress());
                ivErweima.setImageBitmap(bitmap);
            }
        });
    }
    /**
     * Renders the view into a new bitmap the size of its measured width and height. The bitmap is
     * filled white first so transparent areas come out white. The view must already be measured,
     * because Bitmap.createBitmap rejects a zero width or height. ARGB_4444 stores two bytes per
     * pixel.
     */
    private Bitmap getViewBitmap(View view) {
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        view.draw(c);
        return bmp;
    }


    /**
     * One handler serves three ids: back closes the screen, copy passes the displayed address text
     * to AppUtils.copy, and next asks for write-storage permission at runtime.
     */
    @OnClick({R.id.rl_go_back, R.id.tvCopyAddress,R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            //复制地址
            case R.id.tvCopyAddress:
                AppUtils.copy(tvChargeAddress.getText().toString());
                break;
            case R.id.tvNext:
                AndPermission.with(mContext)
                        .runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(data -> {
                            // Inside the lambda, this still refers to the activity, since lambdas
                            // do not rebind this. The snapshot is only taken after the permission
                            // is granted.
                            DonwloadSaveImg.donwloadImg(this, getViewBitmap(llWebview));
                        })
                        .onDenied(data -> showToast("拒绝权限申请，可能会导致该部分功能不能使用"))
                        .start();
                break;
        }
    }



}
