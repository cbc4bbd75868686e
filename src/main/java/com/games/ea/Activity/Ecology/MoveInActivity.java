/*
 * Collects enterprise onboarding data: ten required text fields and three image slots for the ID
 * front, ID back and business license. Each slot has a pick layout and a show layout. Picking an
 * image through Album hides the pick layout, shows the preview and loads the file into it. Tapping
 * delete only swaps the two layouts back. Submit checks the fields in screen order and treats a
 * slot as filled when its show layout is not GONE. If all checks pass, it shows a success toast
 * and closes the screen.
 */
package com.games.ea.Activity.Ecology;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Glide.config.ScaleMode;
import com.games.ea.Glide.loader.ImageLoader;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.yanzhenjie.album.Album;

import java.io.File;

/**
 * 入驻
 */

public class MoveInActivity extends BaseActivity {

    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.mEditText1)
    EditText mEditText1;
    @BindView(R.id.mEditText2)
    EditText mEditText2;
    @BindView(R.id.mEditText3)
    EditText mEditText3;
    @BindView(R.id.mEditText4)
    EditText mEditText4;
    @BindView(R.id.mEditText5)
    EditText mEditText5;
    @BindView(R.id.mEditText6)
    EditText mEditText6;
    @BindView(R.id.mEditText7)
    EditText mEditText7;
    @BindView(R.id.mEditText8)
    EditText mEditText8;
    @BindView(R.id.mEditText9)
    EditText mEditText9;
    @BindView(R.id.mEditText10)
    EditText mEditText10;
    @BindView(R.id.rlShowFront)
    RelativeLayout rlShowFront;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.rlFront)
    RelativeLayout rlFront;
    @BindView(R.id.rlShowContrary)
    RelativeLayout rlShowContrary;
    @BindView(R.id.ivContrary)
    ImageView ivContrary;
    @BindView(R.id.rlContrary)
    RelativeLayout rlContrary;
    @BindView(R.id.rlShowHandBuy)
    RelativeLayout rlShowHandBuy;
    @BindView(R.id.ivHandBuy)
    ImageView ivHandBuy;
    @BindView(R.id.rlHandBuy)
    RelativeLayout rlHandBuy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_in);
        ButterKnife.bind(this);
        //保证滑动控件在最上面
        sc.smoothScrollTo(0, 0);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {

    }

    /**
     * One handler serves all buttons. Pick, delete and submit all depend on the visibility pairs
     * set here and in imgPath.
     */
    @OnClick({R.id.rl_go_back, R.id.rlFront, R.id.ivFrontDelete, R.id.rlContrary, R.id.ivContraryDelete, R.id.rlHandBuy, R.id.ivHandBuyDelete, R.id.rbSubmitCertification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.rlFront:
                // The type string must match a case label in imgPath exactly. An unmatched string
                // changes no view.
                selectPic("Front");
                break;
            case R.id.ivFrontDelete:
                // Delete only flips visibility, and ivFront keeps its old image until the next
                // pick replaces it. Submit reads this visibility, not the image.
                rlShowFront.setVisibility(View.GONE);
                rlFront.setVisibility(View.VISIBLE);
                break;
            case R.id.rlContrary:
                selectPic("Contrary");
                break;
            case R.id.ivContraryDelete:
                rlShowContrary.setVisibility(View.GONE);
                rlContrary.setVisibility(View.VISIBLE);
                break;
            case R.id.rlHandBuy:
                selectPic("HandBuy");
                break;
            case R.id.ivHandBuyDelete:
                rlShowHandBuy.setVisibility(View.GONE);
                rlHandBuy.setVisibility(View.VISIBLE);
                break;
            // Checks run in screen order and return at the first failure, so one tap shows one
            // prompt. Each text prompt appears when AppUtils.stringIsNotEmpty returns false for
            // that field.
            case R.id.rbSubmitCertification:
                //企业名称
                if (!AppUtils.stringIsNotEmpty(mEditText1.getText().toString())) {
                    showToast("请输入企业名称");
                    return;
                }
                //统一社会信用代码
                if (!AppUtils.stringIsNotEmpty(mEditText2.getText().toString())) {
                    showToast("请输入统一社会信用代码");
                    return;
                }
                //省市区
                if (!AppUtils.stringIsNotEmpty(mEditText3.getText().toString())) {
                    showToast("请输入省市区");
                    return;
                }
                //具体地址
                if (!AppUtils.stringIsNotEmpty(mEditText4.getText().toString())) {
                    showToast("请输入具体地址");
                    return;
                }
                //相关邮箱
                if (!AppUtils.stringIsNotEmpty(mEditText5.getText().toString())) {
                    showToast("请输入企业邮箱");
                    return;
                }
                //对公账户
                if (!AppUtils.stringIsNotEmpty(mEditText6.getText().toString())) {
                    showToast("请输入对公账户");
                    return;
                }

                //法人姓名
                if (!AppUtils.stringIsNotEmpty(mEditText7.getText().toString())) {
                    showToast("请输入法人姓名");
                    return;
                }

                //法人身份证号
                if (!AppUtils.stringIsNotEmpty(mEditText8.getText().toString())) {
                    showToast("请输入法人身份证号");
                    return;
                }
                //法人联系电话
                if (!AppUtils.stringIsNotEmpty(mEditText9.getText().toString())) {
                    showToast("请输入法人联系电话");
                    return;
                }
                //法人邮箱
                if (!AppUtils.stringIsNotEmpty(mEditText10.getText().toString())) {
                    showToast("请输入法人邮箱");
                    return;
                }

                // The show layout's visibility is the only "uploaded" flag. It becomes VISIBLE
                // only in imgPath and GONE only through the delete cases, so it depends on the
                // layout's starting visibility.
                if (rlShowFront.getVisibility() == View.GONE) {
                    showToast("请上传身份证正面");
                    return;
                }

                if (rlShowContrary.getVisibility() == View.GONE) {
                    showToast("请上传身份证反面");
                    return;
                }
                if (rlShowHandBuy.getVisibility() == View.GONE) {
                    showToast("请上传营业执照");
                    return;
                }

                // This is reached only when all ten fields and all three slots pass. The form data
                // is not read again here.
                showToast("提交成功");
                finish();
                break;
        }
    }

    private void selectPic(String type) {
        // multipleChoice combined with selectCount(1) lets the user pick at most one image per
        // slot.
        Album.image(mContext) // Image selection.
                .multipleChoice()
                .camera(false)
                .columnCount(4)
                .selectCount(1)
                .onResult(result -> {
                    // The loop runs once per returned item, which is at most once given
                    // selectCount(1). An empty result leaves the slot unchanged.
                    for (int i = 0; i < result.size(); i++) {
                        //错误检测
                        File uploadFile = new File(result.get(i).getPath());
                        if (uploadFile == null) {
                            showToast("请重新上传");
                        } else {
                            imgPath(type, uploadFile);
                        }
                    }
                })
                .start();
    }

    /**
     * Each case swaps the layouts before the image loads. A file that fails to load still shows
     * the error placeholder, and the slot still counts as filled at submit.
     */
    private void imgPath(String type, File path) {
        switch (type) {
            case "Front":
                rlFront.setVisibility(View.GONE);
                rlShowFront.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.NONE keeps no disk cache of the picked file. FIT_CENTER shows
                // the whole image scaled inside the preview.
                ImageLoader.with(mContext)
                        .file(path)
                        .placeHolder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .scale(ScaleMode.FIT_CENTER)
                        .into(ivFront);
                break;

            case "Contrary":
                rlContrary.setVisibility(View.GONE);
                rlShowContrary.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext)
                        .file(path)
                        .placeHolder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .scale(ScaleMode.FIT_CENTER)
                        .into(ivContrary);
                break;

            case "HandBuy":
                rlHandBuy.setVisibility(View.GONE);
                rlShowHandBuy.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext)
                        .file(path)
                        .placeHolder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .scale(ScaleMode.FIT_CENTER)
                        .into(ivHandBuy);
                break;
        }

    }
}
