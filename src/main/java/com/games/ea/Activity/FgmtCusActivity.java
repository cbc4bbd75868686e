/*
 * Hosts the four bottom tabs in fl_content and switches between them with selectTab. The first
 * time a tab is chosen, selectTab adds its fragment under the tag "tab" plus the tab index; after
 * that it only shows and hides fragments. selectId records the visible tab: selectTab reads it to
 * skip a repeat, and onBackPressed reads it to find the fragment that gets the back key first.
 * Other screens switch tabs by posting a sticky FgmtCusEvent, and a version check sent once from
 * onCreate may open an update dialog.
 */
package com.games.ea.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Activity.Fragment.EcologyFragment;
import com.games.ea.Activity.Fragment.HomeFragment;
import com.games.ea.Activity.Fragment.MineFragment;
import com.games.ea.Activity.Fragment.TradeFragment;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Base.FragmentBackHandler;
import com.games.ea.Bean.UpDatinBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.Dialog.ShowUpdateApkDialog;
import com.games.ea.Event.FgmtCusEvent;
import com.games.ea.R;
import com.games.ea.Utils.HttpUrl;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * 主界面：首页(0)、生态(1)、交易(2)、我的(3)。每个 Fragment 第一次选中时添加，之后只显示/隐藏
 */
public class FgmtCusActivity extends BaseActivity {

    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvEcology)
    TextView tvEcology;
    @BindView(R.id.tvTrade)
    TextView tvTrade;
    @BindView(R.id.tvMine)
    TextView tvMine;
    /**
     * Tab labels in index order; a label's position in this array is the tab id that selectTab,
     * newFragment and the fragment tags all use.
     */
    TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab(0) is never skipped as a repeat.
     */
    int selectId = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fgmt_cus);
        ButterKnife.bind(this);
        // Built after ButterKnife.bind, because the bound fields are still null before it.
        tabs = new TextView[]{tvHome, tvEcology, tvTrade, tvMine};
        // Tab 0 is selected before registering, so a sticky event delivered during register lands
        // on top of it and wins.
        selectTab(0);
        EventBus.getDefault().register(this);
        getAppVersion();
    }

    @OnClick({R.id.tvHome, R.id.tvEcology, R.id.tvTrade, R.id.tvMine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHome:
                selectTab(0);
                break;
            case R.id.tvEcology:
                selectTab(1);
                break;
            case R.id.tvTrade:
                selectTab(2);
                break;
            case R.id.tvMine:
                selectTab(3);
                break;
        }
    }

    /**
     * Maps a tab index to a new fragment; any index other than 1 to 3 gets HomeFragment.
     */
    private Fragment newFragment(int id) {
        switch (id) {
            case 1:
                return new EcologyFragment();
            case 2:
                return new TradeFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    private void selectTab(int id) {
        // Choosing the tab that is already shown builds no transaction and leaves the colors as
        // they are.
        if (id == selectId) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // One pass over all tabs: the chosen tab is added or shown, every other existing fragment
        // is hidden, and every label is recolored. Example: going from 0 to 2 with only tab0
        // present adds tab2 and hides tab0; tabs 1 and 3 have no fragment and are skipped.
        for (int i = 0; i < tabs.length; i++) {
            // Found by tag, so a fragment the manager already holds, including one it restored, is
            // reused instead of being added a second time.
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == id) {
                if (fragment == null) {
                    transaction.add(R.id.fl_content, newFragment(i), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs[i].setTextColor(ContextCompat.getColor(this, i == id ? R.color.blue : R.color.text));
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, for
        // example when an event arrives while the activity is in the background.
        transaction.commitAllowingStateLoss();
        selectId = id;
    }

    /**
     * 其它界面发来的切换（新手福利的签到发 FgmtCusEvent(0)）
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FgmtCusEvent event) {
        // Because the event is sticky, a switch posted before this activity registers still
        // arrives; removing it here stops it from being delivered again on a later registration.
        selectTab(event.getSelectId());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The visible tab's fragment sees the back key first and consumes it by returning true;
        // BaseFragment returns false, so the activity handles back unless a tab overrides that.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab" + selectId);
        if (fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 版本检查：服务器版本号大于本机 versionCode 时弹出更新框
     */
    private void getAppVersion() {
        OkUtil.postRequest(HttpUrl.getAppVersion, this, new HashMap<>(), new JsonCallback<ResponseBean<UpDatinBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<UpDatinBean>> response) {
                int versionCode;
                try {
                    // If the package cannot be found, the check ends quietly and no dialog is
                    // shown.
                    versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                // version_num arrives as text and is compared as an integer: a server value of
                // "12" against an installed 11 shows the dialog, while an equal or lower value
                // shows nothing.
                if (Integer.valueOf(response.body().data.getVersion_num()) > versionCode) {
                    ShowUpdateApkDialog.newInstance(response.body().data).show(getSupportFragmentManager(), "ShowUpdateApkDialog");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
