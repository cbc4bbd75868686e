/*
 * Shows one team member's profile and performance figures, identified by the "lowerId" intent
 * extra. onCreate starts two independent POST requests, each sending lowerId encrypted with
 * AESCBCUtil.encrypt. The first fills the nickname, the two level labels, the member counts and
 * the team total. The second fills the day, week and month amounts. The two callbacks write to
 * separate views, so the order in which they finish does not matter.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.MineTeamBean;
import com.games.ea.Bean.TeamFlowGradesInfoBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TeamPersonActivity extends BaseActivity {

    @BindView(R.id.tvNiCheng)
    TextView tvNiCheng;
    @BindView(R.id.tvDaiLiLevel)
    TextView tvDaiLiLevel;
    @BindView(R.id.tvJieDianLevel)
    TextView tvJieDianLevel;
    @BindView(R.id.tvNumberPersons)
    TextView tvNumberPersons;
    @BindView(R.id.tvOneDai)
    TextView tvOneDai;
    @BindView(R.id.tvTwoDai)
    TextView tvTwoDai;
    @BindView(R.id.tvThreeDai)
    TextView tvThreeDai;
    @BindView(R.id.tvZhiTui)
    TextView tvZhiTui;
    @BindView(R.id.tvTeamPerformance)
    TextView tvTeamPerformance;
    @BindView(R.id.tvToday)
    TextView tvToday;
    @BindView(R.id.tvYue)
    TextView tvYue;
    @BindView(R.id.tvThisMonth)
    TextView tvThisMonth;


    /**
     * Taken from the intent once and encrypted again for each request.
     */
    String lowerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_person);
        ButterKnife.bind(this);
        lowerId = getIntent().getStringExtra("lowerId");
        initView();
        teamFlowGradesInfo();
    }

    private void initView() {
        Map<String, String> map = new HashMap<>();
        map.put("lowerId",AESCBCUtil.encrypt(lowerId));
        OkUtil.postRequest("https://api.example/eaapp/mine/teamInfo", this, map, new JsonCallback<ResponseBean<MineTeamBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<MineTeamBean>> response) {
                // The whole profile block is skipped when AppUtils.allFieldIsNULL returns true for
                // the data, which leaves the layout's default texts in place.
                if (!AppUtils.allFieldIsNULL(response.body().data)) {
                    tvNiCheng.setText(response.body().data.getUsername());
                    // Maps mineId "1" to "4" to level-one through level-four agent labels. "0" and
                    // any other value show 暂无 ("none"). A null id would throw, because a switch on
                    // a String calls hashCode on it.
                    switch (response.body().data.getMineId()) {
                        case "0":
                            tvDaiLiLevel.setText("暂无");
                            break;
                        case "1":
                            tvDaiLiLevel.setText("一级代理商");
                            break;
                        case "2":
                            tvDaiLiLevel.setText("二级代理商");
                            break;
                        case "3":
                            tvDaiLiLevel.setText("三级代理商");
                            break;
                        case "4":
                            tvDaiLiLevel.setText("四级代理商");
                            break;
                        default:
                            tvDaiLiLevel.setText("暂无");
                            break;
                    }
                    // Maps teamLevel "1" to "4" to junior, intermediate, senior and super node
                    // labels. "0" and unknown values show 暂无.
                    switch (response.body().data.getTeamLevel()) {
                        case "0":
                            tvJieDianLevel.setText("暂无");
                            break;
                        case "1":
                            tvJieDianLevel.setText("初级节点");
                            break;
                        case "2":
                            tvJieDianLevel.setText("中级节点");
                            break;
                        case "3":
                            tvJieDianLevel.setText("高级节点");
                            break;

                        case "4":
                            tvJieDianLevel.setText("超级节点");
                            break;
                        default:
                            tvJieDianLevel.setText("暂无");
                            break;
                    }
                    // Each count gets the suffix 人 ("persons"); for example, a team amount of 12
                    // is shown as "12人".
                    tvNumberPersons.setText(response.body().data.getTeamAmount() + "人");
                    tvOneDai.setText(response.body().data.getOneAmount() + "人");
                    tvTwoDai.setText(response.body().data.getTwoAmount() + "人");
                    tvThreeDai.setText(response.body().data.getThreeAmount() + "人");
                    tvZhiTui.setText(response.body().data.getOneAgentAmount() + "人");
                    tvTeamPerformance.setText(response.body().data.getTeamU() + "USDT");
                }

            }
        });
    }

    private void teamFlowGradesInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("lowerId",AESCBCUtil.encrypt(lowerId));
        OkUtil.postRequest("https://api.example/eaapp/mine/teamFlowGradesInfo", this, map, new JsonCallback<ResponseBean<TeamFlowGradesInfoBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<TeamFlowGradesInfoBean>> response) {
                // The three labels receive the day, week and month amounts with USDT appended, for
                // example 5.5 shows as "5.5USDT". There is no emptiness check here, so data must
                // be non-null.
                tvToday.setText(response.body().data.getDayAmount() + "USDT");
                tvYue.setText(response.body().data.getWeekAmount() + "USDT");
                tvThisMonth.setText(response.body().data.getMonthAmount() + "USDT");
            }
        });
    }

    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        finish();
    }
}
