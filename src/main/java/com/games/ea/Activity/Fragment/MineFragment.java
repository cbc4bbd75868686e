/*
 * Entry page for the account screens: it binds its layout and turns each row click into an
 * openActivity call. Most rows open their screen with no extras. Two screens are shared between
 * rows, and a "type" extra picks the mode: RechargeRecordActivity gets "1" or "2" for its two
 * record lists, and FundPassWordActivity gets "0" or "1" for its two passwords.
 */
package com.games.ea.Activity.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Activity.Mine.AnnouncementActivity;
import com.games.ea.Activity.Mine.CollectionEditActivity;
import com.games.ea.Activity.Mine.FundPassWordActivity;
import com.games.ea.Activity.Mine.MineAssetsActivity;
import com.games.ea.Activity.Mine.MineIncomeActivity;
import com.games.ea.Activity.Mine.MineTeamActivity;
import com.games.ea.Activity.Mine.PersonalActivity;
import com.games.ea.Activity.Mine.RechargeRecordActivity;
import com.games.ea.Base.BaseFragment;
import com.games.ea.R;

/**
 * 我的：各个“我的”界面的入口
 */
public class MineFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Every id listed here needs a matching case below; an id without one falls through the switch
     * and the click does nothing.
     */
    @OnClick({R.id.tvMineAssets, R.id.tvMineIncome, R.id.tvMineTeam, R.id.tvPersonal, R.id.tvAnnouncement, R.id.tvCollectionEdit,
            R.id.tvRechargeRecord, R.id.tvCoinRecord, R.id.tvLoginPassWord, R.id.tvFundPassWord})
    public void onViewClicked(View view) {
        // Created on every click, although only the last four cases fill it; the other cases call
        // openActivity without it.
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvMineAssets:
                openActivity(MineAssetsActivity.class);
                break;
            case R.id.tvMineIncome:
                openActivity(MineIncomeActivity.class);
                break;
            case R.id.tvMineTeam:
                openActivity(MineTeamActivity.class);
                break;
            case R.id.tvPersonal:
                openActivity(PersonalActivity.class);
                break;
            case R.id.tvAnnouncement:
                openActivity(AnnouncementActivity.class);
                break;
            case R.id.tvCollectionEdit:
                openActivity(CollectionEditActivity.class);
                break;
            case R.id.tvRechargeRecord:
                //充币记录
                mBundle.putString("type", "1");
                // Same screen as the row below; only the type extra differs ("1" here, "2" there).
                openActivity(RechargeRecordActivity.class, mBundle);
                break;
            case R.id.tvCoinRecord:
                //提币记录
                mBundle.putString("type", "2");
                openActivity(RechargeRecordActivity.class, mBundle);
                break;
            case R.id.tvLoginPassWord:
                //修改登录密码
                mBundle.putString("type", "0");
                // Same screen as the fund password row below, which sends "1"; this row sends "0".
                openActivity(FundPassWordActivity.class, mBundle);
                break;
            case R.id.tvFundPassWord:
                //修改资金密码
                mBundle.putString("type", "1");
                openActivity(FundPassWordActivity.class, mBundle);
                break;
        }
    }
}
