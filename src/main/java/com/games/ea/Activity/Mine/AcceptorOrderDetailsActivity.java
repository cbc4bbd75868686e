/*
 * Shows one order's details to the accepting merchant and lets them act on it according to the
 * state the server reports. initData posts the order id from the launching intent and fills in the
 * payer fields. It then reads flag and orderstate to show either a read-only image list or hand
 * off to Judge, which picks a "确认收款" release layout, a "确认支付" upload layout, or a waiting view.
 * Images chosen from the album are each uploaded to Qiniu with a fresh token, collected in
 * imgPathList and submitted by uploadOrderImg. Clicks are routed by the buttons' current text, and
 * each successful server action closes the screen.
 */
package com.games.ea.Activity.Mine;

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

/**
 * 接单商家订单详情
 */
public class AcceptorOrderDetailsActivity extends BaseActivity {

    /**
     * Shows the time left on the order; when it reaches its end the listener set in onCreate
     * finishes the activity.
     */
    @BindView(R.id.mCountdownView)
    CountdownView mCountdownView;
    /**
     * Read-only grid of the server's trade images; tapping a cell opens ShowImageActivity with the
     * imgUrlList entry at the same position.
     */
    @BindView(R.id.gridView)
    CustomeGridView gridView;
    @BindView(R.id.tvUsdtNum)
    TextView tvUsdtNum;
    /**
     * Its text works as a mode switch: "确认支付" submits the uploaded proof, "确认收款" starts the
     * release flow, and any other text makes a click do nothing.
     */
    @BindView(R.id.mRoundButton)
    RoundButton mRoundButton;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSellName)
    TextView tvSellName;
    @BindView(R.id.tvBackCard)
    TextView tvBackCard;
    @BindView(R.id.tvBackCardNumber)
    TextView tvBackCardNumber;
    @BindView(R.id.tvAliPayNumber)
    TextView tvAliPayNumber;
    @BindView(R.id.ivNotPictures)
    ImageView ivNotPictures;
    /**
     * Upload grid backed by imgPathList, shown only on the paying layouts chosen in Judge.
     */
    @BindView(R.id.mAddGridView)
    CustomeGridView mAddGridView;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    /**
     * Starts out bound to imgPathList in initView, but is switched to imgUrlList whenever server
     * images are displayed.
     */
    FeedBackRecordGridViewAdapter mGridViewAdapter;
    @BindView(R.id.rbAppeal)
    RoundButton rbAppeal;
    @BindView(R.id.llBottomButton)
    LinearLayout llBottomButton;
    private GridViewAdapter mGridViewAddImgAdapter;//上传初述图片
    /**
     * URLs parsed from the order's tradeimgurl; its indexes must match gridView positions, so it
     * is replaced together with the adapter's list on every load.
     */
    List<String> imgUrlList = new ArrayList<>();
    /**
     * Qiniu URLs of images uploaded from this screen, not local file paths; it is the list
     * submitted by uploadOrderImg and edited through PlusImageActivity.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();
    @BindView(R.id.tvRmbPrice)
    TextView tvRmbPrice;
    /**
     * Built once in initView and used only when the first UploadManager is created.
     */
    private Configuration configuration;
    /**
     * Created lazily on the first successful token response and reused for later uploads.
     */
    private UploadManager uploadManager;//七牛上传
    /**
     * Order id from the intent extras; it is sent with every request this screen makes.
     */
    String oid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptor_order_details);
        // Binding has to come before the listener below and before initView, because the view
        // fields are null until ButterKnife fills them.
        ButterKnife.bind(this);
        mCountdownView.setOnCountdownEndListener(cv -> finish());

        // initView must run first: it reads oid and creates mGridViewAdapter, and initData needs
        // both.
        initView();
        initData();
    }

    private void initView() {
        // The launching intent must carry an "oid" string extra.
        oid = getIntent().getExtras().getString("oid");
        mGridViewAdapter = new FeedBackRecordGridViewAdapter(mContext);
        mGridViewAdapter.setmList(imgPathList);
        gridView.setAdapter(mGridViewAdapter);
        // Uses imgUrlList, not the adapter's list, so the two must be the same list whenever
        // gridView is visible; initData and Judge always set them together.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("imgPath", imgUrlList.get(position));
            openActivity(ShowImageActivity.class, mBundle);
        });
        //图片动态添加
        configuration = OkUtil.qiniu(new Configuration.Builder()).connectTimeout(10).responseTimeout(60).build();
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, imgPathList);
        mAddGridView.setAdapter(mGridViewAddImgAdapter);
        // A tap on the last child cell opens the viewer when three images are already uploaded,
        // and otherwise opens the picker for the remaining slots; for example, one uploaded image
        // gives selectPic(2). Any other cell opens the viewer at that position.
        mAddGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == parent.getChildCount() - 1) {
                if (imgPathList.size() == 3) {
                    viewPluImg(position);
                } else {
                    selectPic(3 - imgPathList.size());
                }
            } else {
                viewPluImg(position);
            }
        });
    }

    /**
     * Loads the order once and decides the whole layout from the response; nothing here refreshes
     * it later.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        OkUtil.postRequest("https://www.app.example/eaapp/usdt/orderDetail", this, map, new JsonCallback<ResponseBean<OrderRecordBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<OrderRecordBean>> response) {
                // The price is shown with a ￥ prefix in front of coinstotal, while coinsnum goes
                // into tvUsdtNum as it is.
                tvRmbPrice.setText("￥" + response.body().data.getCoinstotal());
                tvUsdtNum.setText(response.body().data.getCoinsnum());
                tvSellName.setText(response.body().data.getBuyusername());
                tvBackCard.setText(response.body().data.getBuypaybankname());
                // When stringIsNotEmpty returns false, the field shows 暂无信息. The copy handlers
                // compare against this exact text, so both places must change together.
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
                // Flag "1" gives the live view with a timer; flag "2" gives a read-only image list
                // with the timer hidden. Any other flag changes no visibility and leaves the
                // layout's defaults.
                switch (response.body().data.getFlag()) {
                    case "1":
                        llTime.setVisibility(View.VISIBLE);
                        // Orderstates "1" and "2" are treated as active (Judge type "1"), "7" as
                        // paused (type "2"), and every other state gets the finished view below.
                        // Long.parseLong throws NumberFormatException if leavetime is not numeric.
                        if (response.body().data.getOrderstate().equals("1") || response.body().data.getOrderstate().equals("2")) {
                            //计算倒计时时间
                            if (response.body().data.getTradetimeflag().equals("0")) {
                                // A tradetimeflag of "0" only displays leavetime without ticking;
                                // any other value starts the countdown, which closes the screen
                                // when it ends.
                                mCountdownView.updateShow(Long.parseLong(response.body().data.getLeavetime()));
                            } else {
                                mCountdownView.start(Long.parseLong(response.body().data.getLeavetime()));
                            }
                            // Filled here ahead of Judge; Judge reassigns it from the same field
                            // whenever images exist.
                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            Judge(response, "1");
                        } else if (response.body().data.getOrderstate().equals("7")) {
                            // Paused orders show the remaining time frozen rather than counting
                            // down.
                            mCountdownView.updateShow(Long.parseLong(response.body().data.getLeavetime()));
                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            Judge(response, "2");
                        } else {
                            // Finished states: every action control and the timer are hidden,
                            // leaving either the image list or the no-pictures marker.
                            if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {
                                //图片列表显示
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
                                //无图片
                                rbAppeal.setVisibility(View.GONE);
                                mRoundButton.setVisibility(View.GONE);
                                llTime.setVisibility(View.GONE);
                                ivNotPictures.setVisibility(View.VISIBLE);
                                mAddGridView.setVisibility(View.GONE);
                                gridView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "2":
                        // Flag "2" always shows the grid, even when tradeimgurl is empty, and
                        // never shows the no-pictures marker.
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
                }
            }
        });
    }

    /**
     * type is "1" for an active order and "2" for a paused one, and it only changes the appeal
     * button label. isown and ordertype choose the side: equal values (0/0, 1/1) give the
     * receiving layout with "确认收款", and different values (0/1, 1/0) give the paying layout with
     * "确认支付". Values outside "0" and "1" leave all views untouched.
     */
    private void Judge(Response<ResponseBean<OrderRecordBean>> response, String type) {
        switch (response.body().data.getIsown()) {
            case "0":
                switch (response.body().data.getOrdertype()) {
                    case "0":
                        // The stringIsNotEmpty result chooses between listing the server images and
                        // the alternative, which is the no-pictures marker on receiving sides and
                        // the upload grid on paying sides.
                        if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {
                            mRoundButton.setVisibility(View.VISIBLE);
                            mRoundButton.setText("确认收款");
                            rbAppeal.setVisibility(View.VISIBLE);
                            llBottomButton.setVisibility(View.VISIBLE);
                            tvTime.setText("等待确认");
                            // The label controls the click: onViewClicked calls suspend only for
                            // "暂停交易", so "已暂停" makes rbAppeal inert.
                            if (type.equals("1")) {
                                rbAppeal.setText("暂停交易");
                            } else {
                                rbAppeal.setText("已暂停");
                            }
                            //图片列表显示
                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            mGridViewAdapter.setmList(imgUrlList);
                            mGridViewAdapter.notifyDataSetChanged();
                        } else {
                            //无图片
                            rbAppeal.setVisibility(View.GONE);
                            mRoundButton.setVisibility(View.GONE);
                            llBottomButton.setVisibility(View.GONE);
                            ivNotPictures.setVisibility(View.VISIBLE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.GONE);
                            // The receiving side has nothing to act on until the payer's images
                            // arrive, so the bottom bar is hidden and only the marker shows.
                            tvTime.setText("剩余收款时间  ");
                        }
                        break;
                    case "1":
                        // Paying side: once images exist it just waits; with none, it shows the
                        // upload grid and "确认支付".
                        if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {
                            //图片列表显示
                            rbAppeal.setVisibility(View.GONE);
                            mRoundButton.setVisibility(View.GONE);
                            llBottomButton.setVisibility(View.GONE);
                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            mGridViewAdapter.setmList(imgUrlList);
                            mGridViewAdapter.notifyDataSetChanged();
                            tvTime.setText("等待确认");
                        } else {
                            //无图片
                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                            rbAppeal.setVisibility(View.GONE);
                            mRoundButton.setVisibility(View.VISIBLE);
                            mRoundButton.setText("确认支付");
                            llBottomButton.setVisibility(View.VISIBLE);
                            tvTime.setText("剩余打款时间  ");
                        }
                        break;
                }
                break;
            case "1":
                switch (response.body().data.getOrdertype()) {
                    case "0":
                        // Same paying-side layout as isown "0" with ordertype "1".
                        if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {
                            //图片列表显示
                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            mGridViewAdapter.setmList(imgUrlList);
                            mGridViewAdapter.notifyDataSetChanged();
                            tvTime.setText("等待确认");
                            rbAppeal.setVisibility(View.GONE);
                            llBottomButton.setVisibility(View.GONE);
                            mRoundButton.setVisibility(View.GONE);
                        } else {
                            //无图片
                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                            rbAppeal.setVisibility(View.GONE);
                            tvTime.setText("剩余打款时间  ");
                            mRoundButton.setVisibility(View.VISIBLE);
                            llBottomButton.setVisibility(View.VISIBLE);
                            mRoundButton.setText("确认支付");
                        }
                        break;
                    case "1":
                        // Same receiving-side layout as isown "0" with ordertype "0", including
                        // the type-dependent appeal label.
                        if (AppUtils.stringIsNotEmpty(response.body().data.getTradeimgurl())) {
                            mRoundButton.setVisibility(View.VISIBLE);
                            mRoundButton.setText("确认收款");
                            rbAppeal.setVisibility(View.VISIBLE);
                            llBottomButton.setVisibility(View.VISIBLE);
                            if (type.equals("1")) {
                                rbAppeal.setText("暂停交易");
                            } else {
                                rbAppeal.setText("已暂停");
                            }
                            tvTime.setText("等待确认");
                            //图片列表显示
                            ivNotPictures.setVisibility(View.GONE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                            imgUrlList = AppUtils.StringToList(response.body().data.getTradeimgurl());
                            mGridViewAdapter.setmList(imgUrlList);
                            mGridViewAdapter.notifyDataSetChanged();
                        } else {
                            //无图片
                            rbAppeal.setVisibility(View.GONE);
                            mRoundButton.setVisibility(View.GONE);
                            llBottomButton.setVisibility(View.GONE);
                            ivNotPictures.setVisibility(View.VISIBLE);
                            mAddGridView.setVisibility(View.GONE);
                            gridView.setVisibility(View.GONE);
                            ivNotPictures.setVisibility(View.VISIBLE);
                            tvTime.setText("剩余收款时间  ");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * gridview选择照片
     */
    private void selectPic(int maxTotal) {
        // Each pick returns at most the maxTotal free slots. Every chosen file is uploaded
        // separately, with its own token request.
        Album.image(mContext)
                .multipleChoice()
                .camera(false)
                .columnCount(4)
                .selectCount(maxTotal)
                .onResult(result -> {
                    // Uploads run asynchronously and each one appends its URL when it finishes, so
                    // imgPathList may end up in completion order rather than pick order.
                    for (int i = 0; i < result.size(); i++) {
                        File uploadFile = new File(result.get(i).getPath());
                        imgToken(uploadFile);
                    }
                }).start();
    }

    /**
     * 查看图片
     */
    private void viewPluImg(int position) {
        // Request code 10 pairs with the check in onActivityResult; the viewer receives
        // imgPathList and the tapped position.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", imgPathList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 carries the viewer's edited list. Other codes, including a plain back
        // press, keep imgPathList as it is.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> toDeletePicList = data.getStringArrayListExtra("img_list");
            // Clear-and-add keeps the same list object that was handed to both adapters in
            // initView, so the add grid sees the new contents after the notify.
            imgPathList.clear();
            imgPathList.addAll(toDeletePicList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取七牛鉴权token
     */
    private void imgToken(File uploadFile) {
        // A new token is requested for each file; the response supplies the key, the upload token
        // and the domain used to build the final URL.
        OkUtil.postRequest("https://www.app.example/eaapp/getImageToken", this, new HashMap<>(), new JsonCallback<ResponseBean<ImageTokenBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<ImageTokenBean>> response) {
                if (uploadManager == null) {
                    // The configuration from initView, with its 10 s connect and 60 s response
                    // timeouts, applies to every upload made by this manager.
                    uploadManager = new UploadManager(configuration, 3);
                }
                uploadManager.put(uploadFile, response.body().data.getImgkey(), response.body().data.getImgtoken(),
                        (key, respInfo, jsonData) -> {
                            try {
                                if (respInfo.isOK()) {
                                    String imgUrl = "";
                                    // The last character of the domain decides whether a slash is
                                    // inserted: domain "d/" with key "k" gives "d/k", and domain
                                    // "d" gives "d/k" as well.
                                    char check = response.body().data.getDomain_name().charAt(response.body().data.getDomain_name().length() - 1);
                                    if (check == '/') {
                                        // The URL is built from the key returned in the upload
                                        // response, not from the imgkey that was sent.
                                        imgUrl = response.body().data.getDomain_name() + jsonData.getString("key");
                                    } else {
                                        imgUrl = response.body().data.getDomain_name() + "/" + jsonData.getString("key");
                                    }
                                    // A URL is added only after Qiniu reports success; failures
                                    // and unreadable responses add nothing and only show a toast.
                                    imgPathList.add(imgUrl);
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

    @OnClick({R.id.rl_go_back, R.id.llCopyAliPayNumber, R.id.mRoundButton, R.id.llCopyBackCardNumber, R.id.llCopyName, R.id.llCopyBackCard, R.id.rbAppeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each copy handler compares the field with the "暂无信息" placeholder and shows a toast
            // instead of copying when they match.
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
            case R.id.mRoundButton:
                if (mRoundButton.getText().toString().equals("确认支付")) {
                    // An empty imgPathList blocks submission, so at least one image must have
                    // finished uploading before "确认支付" does anything.
                    if (imgPathList.size() == 0) {
                        showToast("请上传付款凭证");
                    } else {
                        uploadOrderImg();
                    }
                } else if (mRoundButton.getText().toString().equals("确认收款")) {
                    // Release goes through three steps: this confirmation dialog, then the
                    // payment-password dialog, then confirmGrant.
                    TiShiDialog myDialog = new TiShiDialog(mActivity).builder();
                    myDialog.setGone().setTitle("放币提醒").setMsg("为了保障您的账户权益，请确认收款账户已收到对应款项")
                            .setRbCancelButton("取消", view1 -> myDialog.dismiss()).setRbDetermineButton("确定", view1 -> {
                        payPassWord();
                        myDialog.dismiss();
                    }).show();
                }
                break;
            case R.id.rbAppeal:
                // A "已暂停" label falls through without any action.
                if (rbAppeal.getText().toString().equals("暂停交易")) {
                    suspend();
                }
                break;
            // Back only closes the screen; no request is sent.
            case R.id.rl_go_back:
                finish();
                break;
        }
    }

    /**
     * Asks for confirmation before suspendOrder runs; cancelling just dismisses the dialog.
     */
    private void suspend() {
        TiShiDialog myDialog = new TiShiDialog(mActivity).builder();
        myDialog.setGone().setTitle("暂停交易").setMsg("支付金额或上传截图不正确，暂停交易")
                .setRbCancelButton("取消", view1 -> myDialog.dismiss()).setRbDetermineButton("确定", view1 -> {
            suspendOrder();
            myDialog.dismiss();
        }).show();
    }

    /**
     * 暂停订单
     */
    private void suspendOrder() {
        // On success the screen closes after the toast instead of reloading, so the new state is
        // shown only when the order is opened again.
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        OkUtil.postRequest("https://www.app.example/eaapp/usdt/suspendUsdtOrder", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });
    }

    /**
     * 输入支付密码
     */
    private void payPassWord() {
        // The dialog's layout supplies the password field, the back icon and the confirm button.
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        final MyDialog myDialog = new MyDialog(mActivity, 0, 0, view, R.style.AlertDialogStyle);
        EditText passwordInputView = view.findViewById(R.id.mPayPsdInputView);
        ImageView ivGoBack = view.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(view1 -> myDialog.dismiss());
        TextView rbConfirm = view.findViewById(R.id.rbConfirm);
        rbConfirm.setOnClickListener(view12 -> {
            // When stringIsNotEmpty returns false for the input, the prompt is shown and the dialog
            // stays open.
            if (!AppUtils.stringIsNotEmpty(passwordInputView.getText().toString())) {
                showToast("请输入资金密码");
            } else {
                myDialog.dismiss();
                // The dialog is dismissed before the request, and the password is encrypted with
                // AESCBCUtil so the plain text is never put in the request map.
                confirmGrant(AESCBCUtil.encrypt(passwordInputView.getText().toString()));
            }
        });
        // Non-cancelable, so only the back icon or a non-empty confirm closes it.
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * 确定放币
     */
    private void confirmGrant(String encrypt) {
        // Sends the order id together with the encrypted payment password; on success the screen
        // toasts and closes.
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("paypassword", encrypt);
        OkUtil.postRequest("https://www.app.example/eaapp/usdt/confirmGrant", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });
    }

    /**
     * 上传订单图片
     */
    private void uploadOrderImg() {
        Map<String, String> map = new HashMap<>();
        // The uploaded Qiniu URLs are joined by AppUtils.listToString into the single pathurl
        // field.
        map.put("pathurl", AppUtils.listToString(imgPathList));
        map.put("oid", oid);
        OkUtil.postRequest("https://www.app.example/eaapp/usdt/uploadOrderImg", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });
    }
}
