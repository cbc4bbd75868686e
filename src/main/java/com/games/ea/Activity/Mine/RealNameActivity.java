/*
 * Runs identity verification. The user enters a name and an ID number, the app checks them
 * locally, asks for runtime permissions, then gets a token from the server and runs a face
 * liveness check through MegLiveManager. The steps chain through callbacks in a fixed order:
 * commitData gets biz_token, preDetect reports to onPreFinish, which starts detection, and
 * onDetectFinish passes the result to checkUserToken for server verification. mRoundButton is made
 * unclickable when a run starts and clickable again when the token reply arrives, on permission
 * denial, on errors, or after a failed detection.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.RealNameBean;
import com.games.ea.CallBack.DialogCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.yanzhenjie.permission.AndPermission;

import ezy.ui.view.RoundButton;

import java.util.HashMap;
import java.util.Map;

public class RealNameActivity extends BaseActivity implements DetectCallback, PreCallback {

    @BindView(R.id.real_name)
    EditText realName;
    @BindView(R.id.id_card_no)
    EditText idCardNo;
    @BindView(R.id.mRoundButton)
    RoundButton mRoundButton;

    /**
     * biz_token is set by the getToken reply and reused by checkUserToken. detectData holds the
     * detection result data.
     */
    String biz_token;
    String detectData;
    String orderNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The manager is set up here, before any preDetect or startDetect call, and given the
        // app's package name through setManifestPack.
        megLiveManager = MegLiveManager.getInstance();
        megLiveManager.setManifestPack(this, "com.games.ea");
    }

    @OnClick({R.id.back, R.id.mRoundButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mRoundButton:
                // Checks run in order: a non-empty name, a non-empty ID number, then
                // AppUtils.isRealIDCard on the ID. The first failure shows its own toast and
                // stops.
                if (!realName.getText().toString().equals("") && realName.getText().toString() != null) {
                    if (!idCardNo.getText().toString().equals("") && idCardNo.getText().toString() != null) {
                        if (AppUtils.isRealIDCard(idCardNo.getText().toString())) {
                            // Disabled before the permission request so that repeated taps cannot
                            // start a second request while the first is pending.
                            mRoundButton.setClickable(false);
                            // Camera and storage permissions are requested at runtime; onGranted
                            // sends the entered name and ID to commitData, onDenied only
                            // re-enables the button.
                            AndPermission.with(mActivity)
                                    .runtime()
                                    .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"
                                            , "android.permission.READ_EXTERNAL_STORAGE")
                                    .onGranted(data -> {
                                        commitData(realName.getText().toString(), idCardNo.getText().toString());
                                    })
                                    .onDenied(data -> {
                                        mRoundButton.setClickable(true);
                                    })
                                    .start();
                        } else {
                            showToast("请检查身份证规则");
                        }
                    } else {
                        showToast("请输入身份账号");
                    }
                } else {
                    showToast("请输入姓名");
                }

                break;
        }
    }

    /**
     * First server step: posts the real name and ID card number to getToken, and the biz_token in
     * the reply starts the face check.
     */
    private void commitData(String realname, String idCard) {
        Map<String, String> map = new HashMap<>();
        map.put("realName", realname);
        map.put("idCard", idCard);

        OkUtil.postRequest("https://www.api-host.example/eaapp/faceIdentify/getToken", this, map, new DialogCallback<ResponseBean<RealNameBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<RealNameBean>> response) {
                mRoundButton.setClickable(true);
                biz_token = response.body().data.getBiz_token();
                orderNo = response.body().data.getOrderNo();
                // preDetect uses the new biz_token with language "zh" and reports back through
                // this activity's PreCallback methods.
                megLiveManager.preDetect(mContext, biz_token, "zh", "https://api.megvii.com",
                        RealNameActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<RealNameBean>> response) {
                super.onError(response);
                mRoundButton.setClickable(true);
            }
        });
    }

    private MegLiveManager megLiveManager;

    @Override
    public void onPreStart() {

    }

    @Override
    public void onPreFinish(String token, int errorCode, String errorMessage) {
        // 1000: pre-detection succeeded, start the vertical face detection
        if (errorCode == 1000) {
            // The detection type is set just before startDetect, whose result comes back to
            // onDetectFinish.
            megLiveManager.setVerticalDetectionType(0);
            megLiveManager.startDetect(this);
        }
    }

    @Override
    public void onDetectFinish(String token, int errorCode, String errorMessage, String data) {
        // Uses the same 1000 code as onPreFinish. On it, the detection data is kept and sent on
        // for verification; any other code re-enables the button and asks the user to retry from
        // another angle.
        if (errorCode == 1000) {
            detectData = data;

            checkUserToken();
        } else {
            mRoundButton.setClickable(true);
            showToast("人脸对比不符合,请换个角度重试!");
        }
    }

    /**
     * Final step: sends biz_token from getToken and the detection data, as bizToken and mDate, to
     * checkToken. Success shows the server message and closes the screen; an error re-enables the
     * button for another try.
     */
    private void checkUserToken() {
        Map<String, String> map = new HashMap<>();
        map.put("bizToken", biz_token);
        map.put("mDate", detectData);

        OkUtil.postRequest("https://www.api-host.example/eaapp/faceIdentify/checkToken", this, map, new DialogCallback<ResponseBean<Object>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                mRoundButton.setClickable(true);
            }
        });
    }
}
