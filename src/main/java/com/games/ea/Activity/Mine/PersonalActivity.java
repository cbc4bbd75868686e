/*
 * Shows the user's profile as returned by the personInfo endpoint, and lets the user change the
 * nickname or copy the invitation code. initView posts one request and fills the bound views from
 * the reply. It also stores the real-name flag through saveSharedValue. The save button checks the
 * edited nickname and hands it to updateUserName, which shows the server message and closes the
 * screen on success.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.MineBalanceBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.tvInvitationCode)
    TextView tvInvitationCode;
    @BindView(R.id.tvDirectly)
    TextView tvDirectly;
    @BindView(R.id.tvNodeLevel)
    TextView tvNodeLevel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        OkUtil.postRequest("https://www.api-host.example/eaapp/my/personInfo", this, new HashMap<String, String>(),
                new JsonCallback<ResponseBean<MineBalanceBean>>(mActivity) {
                    @Override
                    public void onSuccess(Response<ResponseBean<MineBalanceBean>> response) {
                        // The flag is stored under "isrealname" before any view is updated; "0"
                        // shows not verified, "1" verified, and any other value leaves tvRealName
                        // unchanged.
                        saveSharedValue("isrealname", response.body().data.getIsrealname());
                        if (response.body().data.getIsrealname().equals("0")) {
                            tvRealName.setText("未实名");
                        } else if (response.body().data.getIsrealname().equals("1")) {
                            tvRealName.setText("已实名");
                        }
                        tvPhoneNumber.setText(response.body().data.getPhone());
                        etUserName.setText(response.body().data.getUsername());
                        tvInvitationCode.setText(response.body().data.getInvitecode());
                        tvDirectly.setText(response.body().data.getSuperuser());

                        // Team levels "0" to "4" map to none, junior, intermediate, senior and
                        // super node; any other value leaves tvNodeLevel as it was.
                        switch (response.body().data.getTeamlevel()){
                            case "0":
                                tvNodeLevel.setText("无");
                                break;
                            case "1":
                                tvNodeLevel.setText("初级节点");
                                break;
                            case "2":
                                tvNodeLevel.setText("中级节点");
                                break;
                            case "3":
                                tvNodeLevel.setText("高级节点");
                                break;
                            case "4":
                                tvNodeLevel.setText("超级节点");
                                break;
                        }
                    }
                });
    }

    @OnClick({R.id.rl_go_back, R.id.tvSave, R.id.llCopyInvitation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.llCopyInvitation:
                // Copies whatever tvInvitationCode currently shows, so the result depends on the
                // last profile reply.
                AppUtils.copy(tvInvitationCode.getText().toString());
                break;
            case R.id.tvSave:
                // The update runs when AppUtils.stringIsNotEmpty returns true. Otherwise the user
                // is asked to enter a nickname.
                if (AppUtils.stringIsNotEmpty(etUserName.getText().toString())) {
                    updateUserName();
                } else {
                    showToast("请填写昵称");
                }
                break;
        }
    }

    private void updateUserName() {
        Map<String, String> map = new HashMap<>();
        // The nickname is sent exactly as typed; onViewClicked has already checked that it is not
        // empty.
        map.put("nickname", etUserName.getText().toString());

        OkUtil.postRequest("https://www.api-host.example/eaapp/my/updateUserName", this, map, new JsonCallback<ResponseBean<Object>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // The server's msg is shown before finish, and the toast stays visible after the
                // screen closes.
                showToast(response.body().msg);
                finish();
            }
        });
    }
}
