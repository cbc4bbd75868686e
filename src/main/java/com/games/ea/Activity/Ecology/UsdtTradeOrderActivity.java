/*
 * Shows one USDT trade order, fetched by the order id passed in, and drives that order's next
 * step. initData posts the id, fills in the counterparty and payment fields, then branches on flag
 * and orderstate, and through Judge on isown and ordertype. That choice sets which buttons,
 * countdown, proof-image grid or add-image grid are visible. Images picked from the album are each
 * uploaded to Qiniu storage with a token fetched for that file, and the resulting URLs gather in
 * imgPathList for uploadOrderImg to send. Every server action that succeeds finishes the activity,
 * and so does the countdown reaching its end.
 */
package com.games.ea.Activity.Ecology;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Adapter.FeedBackRecordGridViewAdapter;
import com.games.ea.Adapter.GridViewAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.ImageTokenBean;
import com.games.ea.Bean.OrderRecordBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.CountdownTimer.CountdownView;
import com.games.ea.Dialog.MyDialog;
import com.games.ea.Dialog.TiShiDialog;
import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;
import com.games.ea.Utils.AppUtils;
import com.games.ea.Utils.LogUtils;
import com.games.ea.View.CustomeGridView;
import com.games.ea.View.PlusImageActivity;
import com.games.ea.View.ShowImageActivity;
import com.lzy.okgo.model.Response;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.album.Album;

import ezy.ui.view.RoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class UsdtTradeOrderActivity extends BaseActivity {

    @BindView(R.id.tvRmbPrice)
    TextView tvRmbPrice;
    @BindView(R.id.tvUsdtNum)
    TextView tvUsdtNum;
    @BindView(R.id.tvSellName)
    TextView tvSellName;
    @BindView(R.id.mCountdownView)
    CountdownView mCountdownView;
    @BindView(R.id.tvBackCard)
    TextView tvBackCard;
    @BindView(R.id.tvBackCardNumber)
    TextView tvBackCardNumber;
    @BindView(R.id.llBottomButton)
    LinearLayout llBottomButton;
    @BindView(R.id.rbAppeal)
    RoundButton rbAppeal;
    @BindView(R.id.mRoundButton)
    RoundButton mRoundButton;
    @BindView(R.id.tvAliPayNumber)
    TextView tvAliPayNumber;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    /**
     * Read-only grid of proof images already stored for the order. It starts bound to imgPathList,
     * and initData rebinds it to imgUrlList whenever the order carries proof images.
     */
    FeedBackRecordGridViewAdapter mGridViewAdapter;
    @BindView(R.id.gridView)
    CustomeGridView gridView;
    /**
     * URLs parsed from the order's tradeimgurl. The read-only grid's click handler looks up the
     * tapped position in this list, so it must hold the same items the adapter shows.
     */
    List<String> imgUrlList = new ArrayList<>();
    @BindView(R.id.ivNotPictures)
    ImageView ivNotPictures;
    @BindView(R.id.mAddGridView)
    CustomeGridView mAddGridView;
    /**
     * Adapter for the add-image grid. It is built on the same imgPathList instance, so that list
     * is changed in place and then notifyDataSetChanged is called; reassigning the field would
     * detach it from the adapter.
     */
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Built once in initView and read only when the upload manager is first created.
     */
    private Configuration configuration;
    /**
     * Holds the public URLs of finished uploads, not local file paths; these are what
     * uploadOrderImg sends. The picker caps it at three entries.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();
    /**
     * Created lazily on the first token response and reused for every later upload.
     */
    private UploadManager uploadManager;
    /**
     * Order id taken from the launching intent and sent with every request this screen makes.
     */
    String oid;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usdt_trade_order);
        ButterKnife.bind(this);
        // When the running countdown ends, the screen closes instead of staying on an expired
        // order.
        mCountdownView.setOnCountdownEndListener(cv -> {
            finish();
        });
        // initView must run first, because it reads oid and wires the adapters that initData's
        // response then fills.
        initView();
        initData();
    }

    private void initView() {

        // The activity must be started with an "oid" string extra. If the intent carries no
        // extras, getExtras() returns null and this line throws.
        oid = getIntent().getExtras().getString("oid");

        mGridViewAdapter = new FeedBackRecordGridViewAdapter(mContext);
        // This initial binding shows nothing useful until initData swaps in imgUrlList.
        mGridViewAdapter.setmList(imgPathList);
        gridView.setAdapter(mGridViewAdapter);
        // Opens the tapped image full size, passing its URL under the "imgPath" key.
        gridView.setOnItemClickListener((parent, view, position, id) -> {

            Bundle mBundle = new Bundle();
            mBundle.putString("imgPath", imgUrlList.get(position));
            openActivity(ShowImageActivity.class, mBundle);

        });


        // Timeouts for the storage upload client, wrapped by OkUtil.qiniu.
        configuration = OkUtil.qiniu(new Configuration.Builder())
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .build();

        mGridViewAddImgAdapter = new GridViewAdapter(mContext, imgPathList);
        mAddGridView.setAdapter(mGridViewAddImgAdapter);
        // The last child is treated as the add-image cell. For example, with two uploaded images
        // plus that cell, childCount is 3, and tapping position 2 opens the picker allowing 3 - 2
        // = 1 more image. Once three images exist, the last cell is an image, so it opens the
        // viewer instead.
        mAddGridView.setOnItemClickListener((parent, view, position, id) -> {
            /**
             * 判断是否是添加图片按钮
             */
            if (position == parent.getChildCount() - 1) {
                if (imgPathList.size() == 3) {
                    //最多添加3张图片
                    viewPluImg(position);
                } else {
                    //选择图片
                    selectPic(3 - imgPathList.size());
                }
            } else {
                /**
                 * 查看大图页面
                 */
                viewPluImg(position);
            }
        });
    }

    /**
     * All of the screen's visible state comes from this single detail response. Nothing is
     * refreshed afterwards; each action finishes the activity instead.
     */
    private void initData() {

        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        OkUtil.postRequest("https://www.trade-api.example/eaapp/usdt/orderDetail", this, map, new JsonCallback<ResponseBean<OrderRecordBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<OrderRecordBean>> response) {

                // The total is shown with a yuan sign prepended to the raw string from the server.
                tvRmbPrice.setText("￥" + response.body().data.getCoinstotal());
                tvUsdtNum.setText(response.body().data.getCoinsnum());
                tvSellName.setText(response.body().data.getBuyusername());
                tvBackCard.setText(response.body().data.getBuypaybankname());

                // An empty account is shown as the placeholder text "暂无信息" (no information). The
                // copy handlers compare against that exact text to show a toast instead of
                // copying.
                if (!AppUtils.stringIsNotEmpty(response.body().data.getBuypayaccount())) {
                    tvAliPayNumber.setText("暂无信息");
                } else {
                    tvAliPayNumber.setText(response.body().data.getBuypayaccount());
                }

                if (!AppUtils.stringIsNotEmpty(response.body().data.getBuypaybankno())) {
                    tvBackCardNumber.setText("暂无信息");
                } else {
                    tvBackCardNumber.setText(response.body().data.getBuypaybankno());
                }

                // Flag "1" takes the path that can show the countdown and the action buttons. Flag
                // "2" only shows proof images read-only. Any other flag leaves the layout's
                // defaults untouched.
                switch (response.body().data.getFlag()) {
                    case "1":
                        llTime.setVisibility(View.VISIBLE);

                        // For orderstate "1" or "2", tradetimeflag "0" shows the remaining time
                        // without running it (updateShow); any other value starts the countdown.
                        // leavetime must be a decimal long, or parseLong throws
                        // NumberFormatException.
                        if (response.body().data.getOrderstate().equals("1")
                                || response.body().data.getOrderstate().equals("2")) {
                            if (response.body().data.getTradetimeflag().equals("0")) {
                                mCountdownView.updateShow(Long.parseLong(response.body().data.getLeavetime()));
                            } else {
                                mCountdownView.start(Long.parseLong(response.body().data.getLeavetime()));
                            }


                            // Parsed here as well as inside Judge, so the click lookup has the
                            // list even in Judge branches that do not rebind the adapter.
                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());


                            // Type "1" makes Judge label the appeal button "暂停交易" (pause trading),
                            // the only label the click handler acts on.
                            Judge(response, "1");


                        } else if (response.body().data.getOrderstate().equals("7")) {
                            // Orderstate "7" freezes the countdown, and Judge with type "2" labels
                            // the appeal button "已暂停" (paused). Tapping that label does nothing.
                            mCountdownView.updateShow(Long.parseLong(response.body().data.getLeavetime()));
                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());

                            Judge(response, "2");
                        } else {
                            // In any other order state there are no buttons and no timer. Stored
                            // proof images are listed if present; otherwise the no-pictures image
                            // is shown.
                            if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {
                                rbAppeal.setVisibility(View.GONE);
                                mRoundButton.setVisibility(View.GONE);

                                llTime.setVisibility(View.GONE);
                                ivNotPictures.setVisibility(View.GONE);
                                mAddGridView.setVisibility(View.GONE);
                                gridView.setVisibility(View.VISIBLE);


                                imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                                mGridViewAdapter.setmList(imgUrlList);
                                mGridViewAdapter.notifyDataSetChanged();
                            } else {
                                rbAppeal.setVisibility(View.GONE);
                                mRoundButton.setVisibility(View.GONE);

                                llTime.setVisibility(View.GONE);
                                ivNotPictures.setVisibility(View.VISIBLE);
                                mAddGridView.setVisibility(View.GONE);
                                gridView.setVisibility(View.GONE);
                            }

                        }

                        break;
                    // Flag "2" is read-only. Unlike the branch above, it hides the no-pictures
                    // image even when tradeimgurl is empty.
                    case "2":
                        rbAppeal.setVisibility(View.GONE);
                        mRoundButton.setVisibility(View.GONE);

                        ivNotPictures.setVisibility(View.GONE);
                        mAddGridView.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);

                        imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                        mGridViewAdapter.setmList(imgUrlList);
                        mGridViewAdapter.notifyDataSetChanged();
                        llTime.setVisibility(View.GONE);

                        break;
                    default:
                        break;
                }


            }
        });

    }

    /**
     * Picks the controls from isown and ordertype. The pairs ("0","0") and ("1","1") use the
     * receipt labels: with proof present they show "确认收款" (confirm receipt) plus the appeal
     * button, and without proof they show only the no-pictures image and the receipt timer label.
     * The pairs ("0","1") and ("1","0") use the payment labels: without proof they show the
     * add-image grid and "确认支付" (confirm payment), and with proof every button is hidden. Unknown
     * values change nothing.
     */
    private void Judge(Response<ResponseBean<OrderRecordBean>> response, String type) {
        switch (response.body().data.getIsown()) {
            case "0":
                switch (response.body().data.getOrdertype()) {
                    case "0":
                        // Proof has been uploaded, so the receiving side can confirm receipt or
                        // pause the trade.
                        if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {
                            llBottomButton.setVisibility(View.VISIBLE);
                            mRoundButton.setVisibility(View.VISIBLE);
                            mRoundButton.setText("确认收款");

                            rbAppeal.setVisibility(View.VISIBLE);
                            tvTime.setText("等待确认");
                            // The type argument only decides the appeal label, which in turn
                            // decides whether tapping it does anything.
                            if (type.equals("1")) {
                                rbAppeal.setText("暂停交易");
                            } else {
                                rbAppeal.setText("已暂停");
                            }

                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);

                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            mGridViewAdapter.setmList(imgUrlList);
                            mGridViewAdapter.notifyDataSetChanged();

                        } else {

                            rbAppeal.setVisibility(View.GONE);
                            mRoundButton.setVisibility(View.GONE);

                            ivNotPictures.setVisibility(View.VISIBLE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.GONE);

                            // This label sits in front of the countdown digits; the trailing
                            // spaces separate the two.
                            tvTime.setText("剩余收款时间  ");
                        }

                        break;
                    case "1":
                        if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {
                            llBottomButton.setVisibility(View.GONE);
                            rbAppeal.setVisibility(View.GONE);
                            mRoundButton.setVisibility(View.GONE);

                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);

                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            mGridViewAdapter.setmList(imgUrlList);
                            mGridViewAdapter.notifyDataSetChanged();
                            tvTime.setText("等待确认");
                        } else {

                            // No proof yet: the bottom bar shows only the confirm-payment button,
                            // and the add-image grid is where proof gets attached.
                            llBottomButton.setVisibility(View.VISIBLE);
                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);


                            rbAppeal.setVisibility(View.GONE);

                            mRoundButton.setVisibility(View.VISIBLE);
                            mRoundButton.setText("确认支付");

                            tvTime.setText("剩余打款时间  ");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case "1":
                switch (response.body().data.getOrdertype()) {
                    case "0":
                        // Same layout as isown "0" with ordertype "1": proof already sent means
                        // waiting, and no proof means the add-image grid with confirm payment.
                        if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {
                            llBottomButton.setVisibility(View.GONE);
                            rbAppeal.setVisibility(View.GONE);
                            mRoundButton.setVisibility(View.GONE);

                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);

                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            mGridViewAdapter.setmList(imgUrlList);
                            mGridViewAdapter.notifyDataSetChanged();
                            tvTime.setText("等待确认");

                        } else {
                            llBottomButton.setVisibility(View.VISIBLE);

                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);

                            rbAppeal.setVisibility(View.GONE);

                            tvTime.setText("剩余打款时间  ");
                            mRoundButton.setVisibility(View.VISIBLE);
                            mRoundButton.setText("确认支付");
                        }
                        break;
                    case "1":
                        // Same layout as isown "0" with ordertype "0", with confirm receipt and
                        // the appeal button shown once proof exists.
                        if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {

                            llBottomButton.setVisibility(View.VISIBLE);
                            rbAppeal.setVisibility(View.VISIBLE);
                            mRoundButton.setVisibility(View.VISIBLE);
                            if (type.equals("1")) {
                                rbAppeal.setText("暂停交易");
                            } else {
                                rbAppeal.setText("已暂停");
                            }

                            mRoundButton.setText("确认收款");

                            tvTime.setText("等待确认");


                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);

                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            mGridViewAdapter.setmList(imgUrlList);
                            mGridViewAdapter.notifyDataSetChanged();

                        } else {

                            llBottomButton.setVisibility(View.GONE);
                            rbAppeal.setVisibility(View.GONE);
                            mRoundButton.setVisibility(View.GONE);

                            ivNotPictures.setVisibility(View.VISIBLE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.GONE);

                            ivNotPictures.setVisibility(View.VISIBLE);
                            tvTime.setText("剩余收款时间  ");
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * maxTotal is the number of free slots, so the picker cannot push imgPathList past three. Each
     * chosen file gets its own token request and upload. URLs are appended as those asynchronous
     * uploads finish, which need not match selection order.
     */
    private void selectPic(int maxTotal) {
        Album.image(mContext)
                .multipleChoice()
                .camera(false)
                .columnCount(4)
                .selectCount(maxTotal)
                .onResult(result -> {
                    for (int i = 0; i < result.size(); i++) {
                        File mFile = new File(result.get(i).getPath());
                        imgToken(mFile);
                    }
                }).start();
    }

    /**
     * 查看大图界面
     */
    private void viewPluImg(int position) {
        // Request code 10 is the one onActivityResult checks. The viewer receives the uploaded URL
        // list and the tapped position.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", imgPathList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 from the viewer carries the list left after deletions. It is copied into
        // the existing imgPathList rather than assigned, so the add-grid adapter still sees it.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra("img_list");
            imgPathList.clear();
            imgPathList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Fetches a fresh upload key and token for this file, then uploads the file with them. On
     * success the public URL is built from the response's domain_name and the key returned by the
     * storage service.
     */
    private void imgToken(File mFile) {
        Map<String, String> map = new HashMap<>();
        OkUtil.postRequest("https://www.trade-api.example/eaapp/getImageToken", this, map, new JsonCallback<ResponseBean<ImageTokenBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<ImageTokenBean>> response) {
                if (uploadManager == null) {
                    uploadManager = new UploadManager(configuration, 3);
                }
                // The final null argument leaves the upload options at their defaults. The
                // completion handler's respInfo and jsonData describe the storage service's reply.
                uploadManager.put(mFile, response.body().data.getImgkey(), response.body().data.getImgtoken(), (key, respInfo, jsonData) -> {

                    try {
                        if (respInfo.isOK()) {
                            String path;
                            // domain_name must be non-empty, because its last character is read.
                            // For example, domain "files.host" and key "k1" give "files.host/k1";
                            // "files.host/" with the same key gives the same result, since no
                            // second slash is added.
                            if (response.body().data.getDomain_name().charAt(response.body().data.getDomain_name().length() - 1) == '/') {
                                path = response.body().data.getDomain_name() + jsonData.getString("key");
                            } else {
                                path = response.body().data.getDomain_name() + "/" + jsonData.getString("key");
                            }
                            // Only successful uploads reach the list. A failed upload or an
                            // unreadable reply only shows a toast, leaving earlier uploads in
                            // place.
                            imgPathList.add(path);
                            mGridViewAddImgAdapter.notifyDataSetChanged();
                            LogUtils.debug("上传成功");
                        } else {
                            showToast("上传失败");
                        }
                    } catch (JSONException e) {
                        showToast("上传失败");
                    }

                }, null);
            }
        });
    }

    /**
     * The four copy targets all follow one rule: if a field still shows the placeholder, a toast
     * appears; otherwise its displayed text is copied.
     */
    @OnClick({R.id.llCopyBackCard, R.id.llCopyBackCardNumber, R.id.llCopyName, R.id.rl_go_back, R.id.mRoundButton, R.id.llCopyAliPayNumber, R.id.rbAppeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCopyAliPayNumber:
                if (tvAliPayNumber.getText().toString().equals("暂无信息")) {
                    showToast("暂无信息");
                } else {

                    AppUtils.copy(tvAliPayNumber.getText().toString());
                }


                break;
            case R.id.llCopyBackCard:
                if (tvBackCard.getText().toString().equals("暂无信息")) {
                    showToast("暂无信息");
                } else {

                    AppUtils.copy(tvBackCard.getText().toString());
                }

                break;
            case R.id.llCopyBackCardNumber:
                if (tvBackCardNumber.getText().toString().equals("暂无信息")) {
                    showToast("暂无信息");
                } else {

                    AppUtils.copy(tvBackCardNumber.getText().toString());
                }
                break;
            case R.id.llCopyName:
                if (tvSellName.getText().toString().equals("暂无信息")) {
                    showToast("暂无信息");
                } else {

                    AppUtils.copy(tvSellName.getText().toString());
                }
                break;
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.mRoundButton:

                // The main button's action depends on the label Judge set. Any other label makes a
                // tap do nothing.
                if (mRoundButton.getText().toString().equals("确认支付")) {

                    // Payment can only be confirmed once at least one uploaded image URL exists.
                    // Images still uploading are not counted.
                    if (imgPathList.size() == 0) {
                        showToast("请上传付款凭证");
                    } else {
                        uploadOrderImg();
                    }

                } else if (mRoundButton.getText().toString().equals("确认收款")) {

                    // Confirming receipt goes through a warning dialog first, and only "确定" (OK)
                    // moves on to the fund-password prompt.
                    final TiShiDialog myDialog = new TiShiDialog(mActivity).builder();
                    myDialog.setGone().setTitle("放币提醒")
                            .setMsg("为了保障您的账户权益，请确认收款账户已收到对应款项")
                            .setRbCancelButton("取消", v -> myDialog.dismiss())
                            .setRbDetermineButton("确定", v -> {
                                payPassWord();
                                myDialog.dismiss();
                            }).show();


                }
                break;
            case R.id.rbAppeal:
                //暂停交易

                if (rbAppeal.getText().toString().equals("暂停交易")) {
                    suspend();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the fund-password dialog. It is not cancelable, so the back key and outside taps do
     * not close it; only the back icon or a successful confirm does. An empty password shows a
     * toast and keeps the dialog open. Otherwise the text passes through AESCBCUtil.encrypt, and
     * only that result is sent.
     */
    private void payPassWord() {

        View view = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        MyDialog myDialog = new MyDialog(mActivity, 0, 0, view, R.style.AlertDialogStyle);
        EditText passwordInputView = view.findViewById(R.id.mPayPsdInputView);
        ImageView ivGoBack = view.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(v -> myDialog.dismiss());
        TextView rbConfirm = view.findViewById(R.id.rbConfirm);
        rbConfirm.setOnClickListener(v -> {
            if (!AppUtils.stringIsNotEmpty(passwordInputView.getText().toString())) {
                showToast("请输入资金密码");
            } else {
                myDialog.dismiss();
                confirmGrant(AESCBCUtil.encrypt(passwordInputView.getText().toString()));
            }
        });

        myDialog.setCancelable(false);
        myDialog.show();
    }


    /**
     * Sends the order id and the encrypted password. On success it shows the server's message and
     * closes the screen.
     */
    private void confirmGrant(String payPassword) {

        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("paypassword", payPassword);

        OkUtil.postRequest("https://www.trade-api.example/eaapp/usdt/confirmGrant", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });


    }

    /**
     * Joins every uploaded URL into one "pathurl" value with AppUtils.listToString, sends it with
     * the order id, then shows the server's message and closes on success.
     */
    private void uploadOrderImg() {
        Map<String, String> map = new HashMap<>();
        map.put("pathurl", AppUtils.listToString(imgPathList));
        map.put("oid", oid);

        OkUtil.postRequest("https://www.trade-api.example/eaapp/usdt/uploadOrderImg", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });
    }

    /**
     * 暂停交易
     */
    private void suspend() {


        // Asks for confirmation before pausing; cancelling only dismisses the dialog.
        final TiShiDialog myDialog = new TiShiDialog(mActivity).builder();
        myDialog.setGone().setTitle("暂停交易")
                .setMsg("支付金额或上传截图不正确，暂停交易")
                .setRbCancelButton("取消", v -> myDialog.dismiss())
                .setRbDetermineButton("确定", v -> {
                    suspendOrder();
                    myDialog.dismiss();
                }).show();


    }

    /**
     * Sends only the order id. On success it shows the server's message and closes the screen, so
     * the paused state is seen the next time the order is opened.
     */
    private void suspendOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        OkUtil.postRequest("https://www.trade-api.example/eaapp/usdt/suspendUsdtOrder", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {

                showToast(response.body().msg);
                finish();

            }
        });
    }
}
