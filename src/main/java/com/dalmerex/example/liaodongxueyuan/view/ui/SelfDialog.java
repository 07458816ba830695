/*
 * A themed confirm dialog with a title, an editable message field and yes/no buttons. Text and
 * listeners are held in fields, and initData copies the text into the views. Every setter calls
 * initData, and onCreate calls it again, so values given before the dialog is shown are applied
 * once the layout exists. Button clicks look up the current listener at click time, so a listener
 * replaced after show takes effect.
 */
package com.dalmerex.example.liaodongxueyuan.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

/**
 * Dialog with a title, an editable message and yes/no buttons. Title, labels and listeners may be
 * set before or after show().
 */
public class SelfDialog extends Dialog {
    private Button yes;
    private Button no;
    private TextView titleTv;
    private EditText messageTv;
    private String titleStr;
    private String yesStr;
    private String noStr;

    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    public SelfDialog(Context context) {
        super(context, R.style.MyDialogs);
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNoOnclickListener(String text, onNoOnclickListener onNoOnclickListener) {
        // A null text keeps the current label, and only the listener is replaced.
        if (text != null) {
            noStr = text;
        }
        this.noOnclickListener = onNoOnclickListener;
        initData();
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String text, onYesOnclickListener onYesOnclickListener) {
        if (text != null) {
            yesStr = text;
        }
        this.yesOnclickListener = onYesOnclickListener;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_self);
        setCanceledOnTouchOutside(false);
        // The views must be found before initData and initEvent, since both use them.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not dismiss the dialog, so the listener must do that if needed.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /** Copies the fields into the views once they exist. */
    private void initData() {
        // titleTv stands for all the views: it is null until onCreate has called initView.
        if (titleTv == null) {
            return;
        }
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        yes = findViewById(R.id.btn_self_yes);
        no = findViewById(R.id.btn_self_no);
        titleTv = findViewById(R.id.tv_self_title);
        // The message is an EditText that callers read back through getMessageTv.
        messageTv = findViewById(R.id.et_self_message);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Stored as a String so that initData can apply it after the view is inflated.
        titleStr = title == null ? null : title.toString();
        initData();
    }

    /** The message field; it exists once the dialog has been shown. */
    public EditText getMessageTv() {
        return messageTv;
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }
}
