/*
 * Shows the user's asset balances and routes to the related asset screens. On each onStart it
 * posts myBalance, which fills the text views, the acceptor entry's visibility and acountAddress.
 * It also posts getDictionariesList, which fills the four USDT price fields. The click handler
 * passes those cached fields on as extras. They stay null until their responses arrive, so until
 * then taps on collection info, buy/sell and acceptor do nothing.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Activity.Ecology.UsdtTradeActivity;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.DictionariesListBean;
import com.games.ea.Bean.MineAssetsBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class MineAssetsActivity extends BaseActivity {

    @BindView(R.id.tvUsdtTotal)
    TextView tvUsdtTotal;
    @BindView(R.id.tvCnyTotal)
    TextView tvCnyTotal;
    @BindView(R.id.tvUsdtAvailable)
    TextView tvUsdtAvailable;
    @BindView(R.id.tvUsdtConversion)
    TextView tvUsdtConversion;
    @BindView(R.id.tvEaAvailable)
    TextView tvEaAvailable;
    @BindView(R.id.tvEaWaitingPicked)
    TextView tvEaWaitingPicked;
    @BindView(R.id.tvEaConversion)
    TextView tvEaConversion;
    @BindView(R.id.tvGamesAvailable)
    TextView tvGamesAvailable;
    @BindView(R.id.tvGamesConversion)
    TextView tvGamesConversion;
    @BindView(R.id.llAcceptor)
    LinearLayout llAcceptor;

    /**
     * Set only by the myBalance response and passed to CollectionNumberActivity. It gates that
     * entry until it is non-empty.
     */
    String acountAddress;
    /**
     * buyPrice/sellPrice and cdsBuyPrice/cdsSellPrice are two price pairs filled together by the
     * dictionaries response.
     */
    String buyPrice;
    String sellPrice;
    String cdsBuyPrice;
    String cdsSellPrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_assets);
        ButterKnife.bind(this);
    }

    private void initView() {
        OkUtil.postRequest("https://www.app-backend.example/eaapp/center/myBalance", MineAssetsActivity.this, new HashMap<>(), new JsonCallback<ResponseBean<MineAssetsBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<MineAssetsBean>> response) {
                // "0" hides the acceptor entry and "1" shows it. Any other flag leaves its current
                // visibility unchanged.
                if(response.body().data.getFlag().equals("0")){
                    llAcceptor.setVisibility(View.GONE);
                }else if(response.body().data.getFlag().equals("1")){
                    llAcceptor.setVisibility(View.VISIBLE);
                }

                acountAddress = response.body().data.getAcountAddress();
                // Only the two totals go through limitDouble with 4 as its argument. The per-asset
                // values are shown exactly as the server returned them.
                tvUsdtTotal.setText(AppUtils.limitDouble(response.body().data.getAmount(), 4));
                tvCnyTotal.setText(AppUtils.limitDouble(response.body().data.getAmountRmb(), 4));
                tvUsdtAvailable.setText(response.body().data.getUsdt());
                tvUsdtConversion.setText(response.body().data.getUsdtRmb());
                tvEaAvailable.setText(response.body().data.getEa());
                tvEaWaitingPicked.setText(response.body().data.getEaUnclaimed());
                tvEaConversion.setText(response.body().data.getEaRmb());
                tvGamesAvailable.setText(response.body().data.getGameval());
                tvGamesConversion.setText(response.body().data.getGamevalRmb());
            }
        });
    }

    private void dictionaries(){
        OkUtil.postRequest("https://www.app-backend.example/eaapp/center/getDictionariesList", MineAssetsActivity.this, new HashMap<>(), new JsonCallback<ResponseBean<DictionariesListBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<DictionariesListBean>> response) {
                buyPrice = response.body().data.getUsdtBuyPrice();
                sellPrice = response.body().data.getUsdtSellPrice();
                cdsBuyPrice = response.body().data.getUsdtCdsBuyPrice();
                cdsSellPrice = response.body().data.getUsdtCdsSellPrice();
            }
        });
    }

    /**
     * Loading in onStart rather than onCreate re-fetches balances and prices each time the screen
     * becomes visible again, for example on return from TransferActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initView();
        dictionaries();
    }

    @OnClick({R.id.rl_go_back, R.id.llTransfer, R.id.llUsdtBuyOrSell, R.id.llAcceptor, R.id.llCollectionInformation, R.id.llRechargeMoney, R.id.rlUsdt, R.id.rlEa, R.id.llCoin})
    public void onViewClicked(View view) {
        // Declared once and given a fresh Bundle in each case that opens a screen with extras.
        Bundle mBundle;
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.rlEa:
                // "num" holds a comma-separated list of record codes. This EA list is the same one
                // MineIncomeActivity uses for its first tab.
                Bundle EaBundle = new Bundle();
                EaBundle.putString("type", "EA");
                EaBundle.putString("num", "1,2,3,4,5,6");
                openActivity(UsdtDetailsActivity.class, EaBundle);
                break;
            case R.id.rlUsdt:
                Bundle UsdtBundle = new Bundle();
                UsdtBundle.putString("type", "USDT");
                // USDT details use the same code list as MineIncomeActivity's "USDT明细" tab.
                UsdtBundle.putString("num", "61,62,63,64,65,66,67,68,69,70,71,72,73,74,75");
                openActivity(UsdtDetailsActivity.class, UsdtBundle);
                break;
            case R.id.llRechargeMoney://充值
                openActivity(RechargeActivity.class);
                break;
            case R.id.llTransfer://转账
                openActivity(TransferActivity.class);
                break;
            case R.id.llCollectionInformation://收款信息
                // Does nothing until myBalance has delivered a non-empty address.
                if(AppUtils.stringIsNotEmpty(acountAddress)){
                    mBundle = new Bundle();
                    mBundle.putString("acountAddress", acountAddress);
                    openActivity(CollectionNumberActivity.class,mBundle);
                }
                break;
            case R.id.llUsdtBuyOrSell://USDT买入卖出
                // Waits for the dictionaries response. Both regular prices arrive in the same
                // callback as buyPrice.
                if(AppUtils.stringIsNotEmpty(buyPrice)){
                    mBundle = new Bundle();
                    mBundle.putString("buyPrice", buyPrice);
                    mBundle.putString("sellPrice", sellPrice);
                    openActivity(UsdtTradeActivity.class,mBundle);
                }
                break;
            case R.id.llAcceptor:
                if(AppUtils.stringIsNotEmpty(buyPrice)){
                    mBundle = new Bundle();
                    // Passes the cds price pair under the same "buyPrice"/"sellPrice" keys that
                    // the trade screen receives.
                    mBundle.putString("buyPrice", cdsBuyPrice);
                    mBundle.putString("sellPrice", cdsSellPrice);
                    openActivity(AcceptorActivity.class,mBundle);
                }
                break;
            case R.id.llCoin:
                openActivity(CoinActivity.class);
                break;
        }

    }
}
