/*
 * A dialog fragment that shows an update's text and opens its download address. newInstance stores
 * the bean in the fragment arguments; onCreateView reads it back and fills the text view; and the
 * commit button starts a VIEW intent for the app url.
 */
package com.games.ea.Dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Bean.UpDatinBean;
import com.games.ea.R;

/**
 * 版本更新弹框: shows update_content; the commit button opens appurl. Bound by the committed
 * ShowUpdateApkDialog_ViewBinding.
 */
public class ShowUpdateApkDialog extends DialogFragment {
    private UpDatinBean upDatinBean;

    public static ShowUpdateApkDialog newInstance(UpDatinBean upDatinBean) {
        ShowUpdateApkDialog dialog = new ShowUpdateApkDialog();
        Bundle bundle = new Bundle();
        // Stored in the arguments rather than only in a field, so a fragment the system rebuilds
        // still finds it.
        bundle.putSerializable("bean", upDatinBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_apk, container, false);
        ButterKnife.bind(this, view);
        // Relies on creation through newInstance, which is what sets these arguments. Reading the
        // bean here, before any click can happen, gives OnClick its bean.
        upDatinBean = (UpDatinBean) getArguments().getSerializable("bean");
        TextView tvUpdateContent = view.findViewById(R.id.tv_update_content);
        tvUpdateContent.setText(upDatinBean.getUpdate_content());
        return view;
    }

    @OnClick(R.id.versionchecklib_version_dialog_commit)
    public void OnClick(View view) {
        // Hands the url to any app that can view it; the dialog itself is not dismissed here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upDatinBean.getAppurl())));
    }
}
