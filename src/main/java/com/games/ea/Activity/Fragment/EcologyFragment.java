/*
 * Builds the ecology tab. It has a banner whose image sources come from a server list, a
 * three-column grid of nine fixed partner icons that each open a web page, a scrolling marquee of
 * earnings entries, and shortcut buttons to other screens. onCreateView binds the views, sets up
 * the banner and grid locally, and then sends two POST requests whose callbacks fill the banner
 * and the marquee. The marquee flips only between onStart and onStop. The invitation shortcut
 * first asks the server whether poster sharing is open.
 */
package com.games.ea.Activity.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Activity.Ecology.CompanyActivity;
import com.games.ea.Activity.Ecology.EaMoneyActivity;
import com.games.ea.Activity.Ecology.InvitationActivity;
import com.games.ea.Activity.Ecology.MoveInActivity;
import com.games.ea.Activity.Ecology.NoviceActivity;
import com.games.ea.Activity.Ecology.NoviceWelfareActivity;
import com.games.ea.Activity.Ecology.SubscribeActivity;
import com.games.ea.Activity.Ecology.UsdtTradeActivity;
import com.games.ea.Activity.HomePage.WebActivity;
import com.games.ea.Adapter.EcologyGridViewAdapter;
import com.games.ea.Base.BaseFragment;
import com.games.ea.Bean.EcologyBean;
import com.games.ea.Bean.EcologyFlowLogBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.Loader.BannerImageLoader;
import com.games.ea.R;
import com.lzy.okgo.model.Response;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生态
 */
public class EcologyFragment extends BaseFragment {
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    /**
     * The order of this list must match the click switch below: index 5 is ecology_wangyi, and
     * position 5 opens the 163 page.
     */
    List<Integer> imgList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecology, container, false);
        // Binding must come before initView and the requests, because they use the bound views.
        ButterKnife.bind(this, view);
        initView();
        initData();
        advertising();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee starts flipping when the fragment becomes visible and stops in onStop.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    private void initView() {
        mBanner.setImageLoader(new BannerImageLoader());
        //设置是否自动播放
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        // The listener is empty, so banner clicks do nothing.
        mBanner.setOnBannerListener(position -> {
        });

        // imgList is a field, so it is cleared first; otherwise a recreated view would get
        // duplicate icons.
        imgList.clear();
        imgList.add(R.mipmap.ecology_switch);
        imgList.add(R.mipmap.ecology_biz);
        imgList.add(R.mipmap.ecology_bat);
        imgList.add(R.mipmap.ecology_ubi);
        imgList.add(R.mipmap.ecology_cap);
        imgList.add(R.mipmap.ecology_wangyi);
        imgList.add(R.mipmap.ecology_tengxun);
        imgList.add(R.mipmap.ecology_jiuyou);
        imgList.add(R.mipmap.ecology_rxing);

        EcologyGridViewAdapter mGridViewAdapter = new EcologyGridViewAdapter(mActivity);
        // Nested scrolling is off and vertical scrolling is disabled below, so the grid does not
        // scroll by itself; its nine icons fill three rows of three.
        mRecyclerView.setNestedScrollingEnabled(false);
        //设置 GridLayoutManager 并设置每行 3 个
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            } // 禁止列表垂直滑动
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mGridViewAdapter);
        // The icons are added after the adapter is attached, so notifyDataSetChanged makes the
        // grid draw them.
        mGridViewAdapter.addData(imgList);
        mGridViewAdapter.notifyDataSetChanged();
        // The position indexes imgList. Each case builds a fresh Bundle with "url" and "title" for
        // WebActivity.
        mGridViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle;
            // There is no default case, so a position above 8 does nothing.
            switch (position) {
                case 0:
                    mBundle = new Bundle();
                    mBundle.putString("url", "https://www.nintendo.com");
                    mBundle.putString("title", "任天堂");
                    openActivity(WebActivity.class, mBundle);
                    break;
                case 1:
                    mBundle = new Bundle();
                    mBundle.putString("url", "https://www.blizzard.com");
                    mBundle.putString("title", "暴雪娱乐");
                    openActivity(WebActivity.class, mBundle);
                    break;
                case 2:
                    mBundle = new Bundle();
                    mBundle.putString("url", "https://www.blizzardgames.cn");
                    mBundle.putString("title", "战网");
                    openActivity(WebActivity.class, mBundle);
                    break;
                case 3:
                    mBundle = new Bundle();
                    mBundle.putString("url", "https://www.ubisoft.com.cn");
                    mBundle.putString("title", "育碧游戏");
                    openActivity(WebActivity.class, mBundle);
                    break;
                case 4:
                    mBundle = new Bundle();
                    mBundle.putString("url", "https://www.capcom.com.tw");
                    mBundle.putString("title", "卡普空");
                    openActivity(WebActivity.class, mBundle);
                    break;
                case 5:
                    mBundle = new Bundle();
                    mBundle.putString("url", "http://game.163.com/m");
                    mBundle.putString("title", "网易游戏");
                    openActivity(WebActivity.class, mBundle);
                    break;
                case 6:
                    mBundle = new Bundle();
                    mBundle.putString("url", "https://game.qq.com/m/m202012");
                    mBundle.putString("title", "腾讯游戏");
                    openActivity(WebActivity.class, mBundle);
                    break;
                case 7:
                    mBundle = new Bundle();
                    mBundle.putString("url", "https://app.9game.cn/ios.html");
                    mBundle.putString("title", "九游");
                    openActivity(WebActivity.class, mBundle);
                    break;
                case 8:
                    mBundle = new Bundle();
                    mBundle.putString("url", "https://www.rockstargames.com");
                    mBundle.putString("title", "R星");
                    openActivity(WebActivity.class, mBundle);
                    break;
            }
        });
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Sends an empty map. On success the banner is rebuilt from the response, and the images
        // stay empty until then.
        OkUtil.postRequest("https://www.app-host.example/eaapp/ecology/getEcologyList", this, map, new JsonCallback<ResponseBean<EcologyBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<EcologyBean>> response) {
                List<String> bannerList = new ArrayList<>();
                // Each banner entry contributes its getInfo value as one image source, in server
                // order.
                for (int i = 0; i < response.body().data.getBannerList().size(); i++) {
                    bannerList.add(response.body().data.getBannerList().get(i).getInfo());
                }
                // Images must be set before start, because start displays whatever list is set at
                // that moment.
                mBanner.setImages(bannerList);
                mBanner.start();
            }
        });
    }

    private void advertising() {
        Map<String, String> map = new HashMap<>();
        // Asks for page 1 with a page size of 500, so up to that many entries can arrive in a
        // single response.
        map.put("page", "1");
        map.put("pagesize", "500");
        OkUtil.postRequest("https://www.app-host.example/eaapp/my/getEcologyFlowLog", this, map, new JsonCallback<ResponseBean<List<EcologyFlowLogBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<EcologyFlowLogBean>>> response) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < response.body().data.size(); i++) {
                    // Each line joins username, "本次收益", coins and three spaces, then ctime; for
                    // example, user "u1" with 5 coins at time "t" gives "u1本次收益5   t".
                    list.add(response.body().data.get(i).getUsername() + "本次收益" + response.body().data.get(i).getCoins_num() + "   " + response.body().data.get(i).getCtime());
                }
                // startWithList replaces the marquee content with the new lines.
                marqueeView.startWithList(list);

            }
        });
    }

    @OnClick({R.id.llUsdt, R.id.llInvitation, R.id.llEaMoney, R.id.llSubscribe, R.id.llCompany, R.id.llKeFu, R.id.llNovice, R.id.llNoviceWelfare, R.id.rlRuZhu})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id among the nine ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.llUsdt:
                openActivity(UsdtTradeActivity.class);
                break;
            case R.id.llInvitation:
                // The invitation screen is not opened directly; the server reply decides it.
                isPosterShared();
                break;
            case R.id.llEaMoney:
                openActivity(EaMoneyActivity.class);
                break;
            case R.id.llSubscribe:
                openActivity(SubscribeActivity.class);
                break;
            case R.id.llCompany:
                openActivity(CompanyActivity.class);
                break;
            case R.id.llKeFu:
                consultService(getActivity(), "", "乐玩客服", null);
                break;
            case R.id.llNovice:
                openActivity(NoviceActivity.class);
                break;
            case R.id.llNoviceWelfare:
                openActivity(NoviceWelfareActivity.class);
                break;
            case R.id.rlRuZhu:
                openActivity(MoveInActivity.class);
                break;
        }
    }

    private void isPosterShared() {
        Map<String, String> map = new HashMap<>();
        OkUtil.postRequest("https://www.app-host.example/eaapp/my/isPosterShared", this, map, new JsonCallback<ResponseBean<String>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // A data value of exactly "0" shows a not-yet-open toast. Any other value opens
                // InvitationActivity.
                if (response.body().data.equals("0")) {
                    showToast("暂未开放");
                } else {
                    openActivity(InvitationActivity.class);
                }
            }
        });
    }
}
