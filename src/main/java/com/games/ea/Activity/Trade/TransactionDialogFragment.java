/*
 * Shows a sell dialog for EA anchored to the bottom of the screen. It reads oid, ea, eaFee and
 * eaPrice from the fragment arguments, lets the user type a quantity, and previews the fee and the
 * total. A dictionary request sets smsCount, which decides whether the verification-code row is
 * shown and required. Tapping sell opens a payment-password dialog; confirming encrypts the
 * password, and the code when needed, and posts the sale, then sends a sticky TradeEvent and
 * dismisses. onCreateDialog must run first, because initView wires every view and field that the
 * later callbacks use.
 */
package com.games.ea.Activity.Trade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.games.ea.Bean.DictionariesListBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.Dialog.MyDialog;
import com.games.ea.Event.TradeEvent;
import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;
import com.games.ea.Utils.AppUtils;
import com.games.ea.Utils.MySharedPreferences;
import com.lzy.okgo.model.Response;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易市场出售弹框
 */
public class TransactionDialogFragment extends DialogFragment {
    /**
     * Kept so that the sale callback in confirmGrantEa can close this dialog.
     */
    Dialog dialog;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.tvObtainVerification) TextView tvObtainVerification;
    EditText etQuantityNum;
    TextView tvEaBalance,tvEaServiceCharge,tvEaPrice,tvTotalAmount;
    LinearLayout llYanZheng;
    /**
     * Set from the arguments in initView, except smsCount, which stays null until the dictionary
     * request succeeds.
     */
    String oid,ea,eaFee,eaPrice,smsCount;
    private Context mContext;
    /**
     * A 60-second countdown that locks the get-code button; it is created in initView and
     * cancelled in onDestroyView.
     */
    TimeCount time;

    /**
     * Schedules delayRun after quantity edits; any pending posts are removed in onDestroyView.
     */
    private Handler handler = new Handler();

    /**
     * 显示弹框，允许状态丢失
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Sets the private mDismissed flag to false and mShownByMe to true through reflection,
        // matching the state a normal show() leaves; a missing field or an access error is only
        // printed, and the add still happens.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the CommonDialog style with no title and no closing on an outside touch; the window
        // is then pinned to the bottom at full width.
        dialog = new Dialog(getActivity(), R.style.CommonDialog);
        mContext = getActivity();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_transaction);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }
    /**
     * Worked example: quantity 100, eaFee "0.01", eaPrice "2" gives a fee of 1, then (100 − 1) × 2
     * = 198. Both values are shown cut to 4 decimals by AppUtils.limitDouble. Both show 0 while
     * the screen that opened the dialog had no eaFee and eaPrice yet.
     */
    private Runnable delayRun = () -> {
        // Runs 700 ms after an edit; an empty quantity or a missing fee resets both outputs
        // instead of parsing.
        if (etQuantityNum.getText().toString().isEmpty() || eaFee == null) {
            tvEaServiceCharge.setText("0");
            tvTotalAmount.setText("0");
        } else {
            Double num = Double.valueOf(etQuantityNum.getText().toString());
            Double service = num * Double.parseDouble(eaFee);
            tvEaServiceCharge.setText(AppUtils.limitDouble(String.valueOf(service),4));
            double netQuantity = num - service;
            double totalAmount = netQuantity * Double.parseDouble(eaPrice);
            tvTotalAmount.setText(AppUtils.limitDouble(String.valueOf(totalAmount),4));
        }
    };
    private void initView(Dialog dialog) {
        // 60000 ms in total with 1000 ms ticks, so the button counts down in whole seconds before
        // it is re-enabled.
        time = new TimeCount(60000, 1000);
        //通过 getArguments()接收数据
        oid = getArguments().getString("oid");
        ea = getArguments().getString("ea");
        eaFee = getArguments().getString("eaFee");
        eaPrice = getArguments().getString("eaPrice");
        tvEaBalance = dialog.findViewById(R.id.tvEaBalance);
        etQuantityNum = dialog.findViewById(R.id.etQuantityNum);
        llYanZheng = dialog.findViewById(R.id.llYanZheng);
        TextView tvAllSell = dialog.findViewById(R.id.tvAllSell);
        // All-sell copies the full balance into the quantity field, which fires the watcher and so
        // the preview.
        tvAllSell.setOnClickListener(v -> etQuantityNum.setText(ea));
        tvEaServiceCharge = dialog.findViewById(R.id.tvEaServiceCharge);
        tvEaPrice = dialog.findViewById(R.id.tvEaPrice);
        tvTotalAmount = dialog.findViewById(R.id.tvTotalAmount);
        etVerificationCode = dialog.findViewById(R.id.etVerificationCode);
        tvObtainVerification = dialog.findViewById(R.id.tvObtainVerification);
        tvObtainVerification.setOnClickListener(v -> sendExtractSMS());
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        AppUtils.NoEnter(etQuantityNum);
        TextView tvSell = dialog.findViewById(R.id.tvSell);
        // The "请输入数量" toast runs whenever AppUtils.stringIsNotEmpty returns false for the quantity
        // text.
        tvSell.setOnClickListener(v -> {
            if (!AppUtils.stringIsNotEmpty(etQuantityNum.getText().toString())){
                AppUtils.showToast("请输入数量"); return;
            }
            // smsCount is set only by the dictionary response. "0" means the code row is shown and
            // a code must be entered before the password step; before that response, none is asked.
            if ("0".equals(smsCount)){
                if (!AppUtils.stringIsNotEmpty(etVerificationCode.getText().toString())){
                    AppUtils.showToast("请输入验证码"); return;
                }else {
                    payPassWord();
                }
            }else {
                payPassWord();
            }
        });
        tvEaBalance.setText(ea);
        tvEaPrice.setText(eaPrice);
        // The largest number of decimals kept in the quantity field.
        int digits = 4;
        etQuantityNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*
                 * 删除“.”后面超过4位后的数据
                 */
                if (s.toString().contains(".")) {
                    // Example: "1.234567" has 6 digits after the dot, so it is cut to "1.2345" and
                    // the cursor moves to the end; each setText here fires the watcher again on
                    // the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + digits + 1);
                        etQuantityNum.setText(s);
                        etQuantityNum.setSelection(s.length());
                    }
                }
                /*
                 * 判断输入框内容，使第一位不能是小数点
                 */
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etQuantityNum.setText(s);
                    etQuantityNum.setSelection(2);
                }
                /*
                 * 以0开头时，第二位只能是小数点
                 */
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etQuantityNum.setText(s.subSequence(0, 1));
                        etQuantityNum.setSelection(1);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("") || s.toString() == null) {
                    tvEaServiceCharge.setText("0");
                    tvTotalAmount.setText("0");
                } else {
                    // Each non-empty edit posts another delayRun 700 ms later, and the preview
                    // reads the field at that moment.
                    handler.postDelayed(delayRun, 700);
                }
            }
        });
        dictionaries();
    }
    private void dictionaries(){
        HashMap<String, String> map = new HashMap<>();
        OkUtil.postRequest("https://api.example/eaapp/center/getDictionariesList", this, map, new JsonCallback<ResponseBean<DictionariesListBean>>(getActivity()){
            @Override
            public void onSuccess(Response<ResponseBean<DictionariesListBean>> response) {
                // Any value other than "0" hides the code row, and confirmGrantEa then sends no
                // shortMsg.
                smsCount =response.body().data.getSmsCount();
                if (smsCount.equals("0")){
                    llYanZheng.setVisibility(View.VISIBLE);
                }else {
                    llYanZheng.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown and drops any pending preview, so that neither touches views after
        // they are destroyed.
        time.cancel();
        handler.removeCallbacks(delayRun);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label and lets the user request another code.
            tvObtainVerification.setText("获取验证码");
            tvObtainVerification.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tvObtainVerification.setClickable(false);
            // Example: 59999 ms left shows "59s".
            tvObtainVerification.setText(millisUntilFinished / 1000 + "s");
        }
    }
    //发送手机验证码
    private void sendExtractSMS(){
        Map<String, String> map = new HashMap<>();
        // The phone number comes from shared preferences under "phone"; smstype is always sent as
        // "4".
        String phone = MySharedPreferences.getValueByKey(mContext, "phone");
        map.put("mobile", phone);
        map.put("smstype", "4");
        OkUtil.postRequest("https://api.example/eaapp/sendExtractSMS", this, map, new JsonCallback<ResponseBean<Object>>(getActivity()){
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                time.start();
                AppUtils.showToast(response.body().msg);
            }
        });
    }
    private void payPassWord(){
        // Inflates the password layout into a MyDialog that cannot be cancelled; the back arrow
        // closes it without selling.
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        MyDialog myDialog = new MyDialog(getActivity(), 0, 0, view, R.style.AlertDialogStyle);
        EditText mPayPsdInputView = view.findViewById(R.id.mPayPsdInputView);
        ImageView ivGoBack = view.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(v -> myDialog.dismiss());
        RoundButton rbConfirm = view.findViewById(R.id.rbConfirm);
        rbConfirm.setOnClickListener(v -> {
            // An empty entry keeps the dialog open; otherwise the password is encrypted with
            // AESCBCUtil before it is passed on.
            if (!AppUtils.stringIsNotEmpty(mPayPsdInputView.getText().toString())){
                AppUtils.showToast("请输入资金密码"); return;
            }
            myDialog.dismiss();
            confirmGrantEa(AESCBCUtil.encrypt(mPayPsdInputView.getText().toString()));
        });
        myDialog.setCancelable(false);
        myDialog.show();
    }
    //确认出售EA卡
    private void confirmGrantEa(String payPassword){
        final Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("paypassword", payPassword);
        // coinsnum is the raw quantity text, not the fee-adjusted amount shown in the preview.
        map.put("coinsnum", etQuantityNum.getText().toString());
        // The encrypted code is added only under the same smsCount rule that the sell button
        // checks.
        if ("0".equals(smsCount)){
            map.put("shortMsg", AESCBCUtil.encrypt(etVerificationCode.getText().toString()));
        }
        OkUtil.postRequest("https://api.example/eaapp/ea/confirmGrantEa", this, map, new JsonCallback<ResponseBean<Object>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                AppUtils.showToast(response.body().msg);
                // Posted sticky, so subscribers that register later still receive TradeEvent("1").
                EventBus.getDefault().postSticky(new TradeEvent("1"));
                dialog.dismiss();
            }
        });
    }
}
