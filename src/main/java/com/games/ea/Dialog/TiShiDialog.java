/*
 * Builds and shows a custom prompt dialog from the dialog_tishi layout, with an optional title,
 * subtitle, message and up to two buttons. Calls must follow this order: constructor, then
 * builder() to inflate the views and create the Dialog, then the setters, then show(). Each setter
 * writes text and raises a show flag, but visibility changes only when show() runs setLayout. Both
 * buttons run their listener first and then dismiss the dialog.
 */
package com.games.ea.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.games.ea.R;

import ezy.ui.view.RoundButton;

/**
 * 自定义弹出框
 */
public class TiShiDialog{
    private Context context;
    private Dialog dialog;
    private Display display;
    private RelativeLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView txt_Title_msg;
    /**
     * These flags are read only by setLayout, and setGone clears all of them.
     */
    private boolean showTitle = false;
    private boolean showTitleMsg = false;

    private boolean showMsg = false;

    private boolean showRbCancel = false;
    private boolean showRbDetermine = false;
    RoundButton rbCancel;
    RoundButton rbDetermine;

    public TiShiDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public TiShiDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_tishi, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        rbCancel = view.findViewById(R.id.rbCancel);
        rbDetermine = view.findViewById(R.id.rbDetermine);
        txt_Title_msg = view.findViewById(R.id.txt_Title_msg);
        // Starts with every part hidden and every flag cleared, so only the parts set afterwards
        // appear.
        setGone();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams( new FrameLayout.LayoutParams( (int) ( display
                .getWidth() * 0.85 ) , ViewGroup.LayoutParams.WRAP_CONTENT ) );

        return this;
    }

    public TiShiDialog setGone(){
        // Before builder() the views are null, so setGone only resets the flags.
        if( lLayout_bg != null ){
            txt_title.setVisibility(View.GONE);
            txt_msg.setVisibility(View.GONE);
            rbCancel.setVisibility(View.GONE);
            rbDetermine.setVisibility(View.GONE);
            txt_Title_msg.setVisibility(View.GONE);
        }
        showTitle = false;
        showMsg = false;
        showRbCancel = false;
        showRbDetermine = false;
        showTitleMsg = false;
        return this;
    }

    public TiShiDialog setTitle(String title) {
        showTitle = true;
        // Null or empty input shows a fixed default title instead of an empty one.
        if (TextUtils.isEmpty( title )){
            txt_title.setText("冻结成功!");
        }else{
            txt_title.setText(title);
        }
        return this;
    }

    public TiShiDialog setTitleMsg(String title) {
        showTitleMsg = true;
        if (TextUtils.isEmpty( title )){
            txt_Title_msg.setText( "" );
        }else{
            txt_Title_msg.setText(title);
        }
        return this;
    }

    public TiShiDialog setMsg(String msg) {
        showMsg = true;
        if (TextUtils.isEmpty( msg )) {
            txt_msg.setText( "" );
        } else {
            txt_msg.setText( msg );
        }
        return this;
    }

    public TiShiDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TiShiDialog setRbDetermineButton(String text, final View.OnClickListener listener) {
        return setRbDetermineButton(text, -1, listener);
    }

    public TiShiDialog setRbDetermineButton(String text, int color, final View.OnClickListener listener) {
        showRbDetermine = true;
        // Only the exact empty string takes this branch; any other value, null included, goes
        // straight to setText.
        if ("".equals(text)) {
            rbDetermine.setText("");
        } else {
            rbDetermine.setText(text);
        }
        // Passing -1 selects the white color resource; any other value must be a color resource
        // id, because ContextCompat.getColor resolves it as one.
        color = color == -1 ? R.color.white : color;
        rbDetermine.setTextColor(ContextCompat.getColor(context,color));
        rbDetermine.setOnClickListener(v -> {
            if (listener != null) {
                // Turns off further clicks on this button before the listener runs, and only when
                // a listener exists. The cancel button does not do this.
                rbDetermine.setClickable(false);
                listener.onClick(v);
            }
            // Dismisses even when listener is null, so a button with no listener just closes the
            // dialog.
            dismiss();
        });
        return this;
    }

    public TiShiDialog setRbCancelButton(String text, final View.OnClickListener listener) {
        return setRbCancelButton(text, -1,listener);
    }

    public TiShiDialog setRbCancelButton(String text,int color, final View.OnClickListener listener) {
        showRbCancel = true;
        if ("".equals(text)) {
            rbCancel.setText("");
        } else {
            rbCancel.setText(text);
        }
        color = color == -1 ? R.color.white : color;
        rbCancel.setTextColor(ContextCompat.getColor(context,color));
        rbCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return this;
    }

    private void setLayout() {

        // With neither a title nor a message, the title view is still shown, empty, so the layout
        // keeps its top area.
        if (!showTitle && !showMsg) {
            txt_title.setText("");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility( View.VISIBLE );

        }


        if (showMsg) {
            txt_msg.setVisibility( View.VISIBLE );
        }

        if (showTitleMsg) {
            txt_Title_msg.setVisibility( View.VISIBLE );
        }


        // If no button was configured, the confirm button is shown with empty text and only
        // dismisses the dialog.
        if (!showRbDetermine && !showRbCancel) {
            rbDetermine.setText("");
            rbDetermine.setVisibility(View.VISIBLE);
            rbDetermine.setOnClickListener(v -> dismiss());
        }

        // The last three checks cover the remaining button cases: both buttons, confirm only, or
        // cancel only.
        if (showRbDetermine && showRbCancel) {
            rbDetermine.setVisibility(View.VISIBLE);
            rbCancel.setVisibility(View.VISIBLE);
        }

        if (showRbDetermine && !showRbCancel) {
            rbDetermine.setVisibility(View.VISIBLE);

        }

        if (!showRbDetermine && showRbCancel) {
            rbCancel.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Needs builder() first, since setLayout and dialog.show use the views and the Dialog it
     * creates.
     */
    public void show() {
        setLayout();
        dialog.show();
    }
    public boolean isShowing(){
        // Returns false before builder() because dialog is still null.
        return (dialog != null && dialog.isShowing());
    }
    public void dismiss() {
        // Does nothing before builder().
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
