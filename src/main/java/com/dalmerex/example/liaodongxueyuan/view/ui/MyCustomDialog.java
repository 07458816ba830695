/*
 * A progress dialog whose layout holds a title TextView, and the title may be set before or after
 * that view exists.
 */
package com.dalmerex.example.liaodongxueyuan.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

/**
 * Progress dialog shown while a request runs, with its title (e.g. "加载中...") under the spinner.
 */
public class MyCustomDialog extends Dialog {
    private TextView titleTv;
    /**
     * Kept so that a title set before onCreate is applied once the view is inflated.
     */
    private CharSequence title;

    public MyCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_custom);
        setCanceledOnTouchOutside(false);
        titleTv = findViewById(R.id.tv_custom_title);
        if (title != null) {
            titleTv.setText(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title = title;
        // Before onCreate the view is null, so only the stored field is updated.
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }
}
