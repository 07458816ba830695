/*
 * Keeps one non-cancelable progress dialog, with a spinner and a loading label built in code, in
 * static fields. show records which context owns the current dialog and skips a repeat show for
 * the same owner. dismiss closes the dialog and clears both fields, so the next show starts fresh.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one progress dialog shown while a request runs.
 */
public class LoadDialog extends Dialog {
    private static LoadDialog loadDialog;
    private static Context owner;

    private LoadDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels, so at density 2.0 this is 32 px.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText("加载中...");
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }

    /** Shows the dialog over context unless it already shows one. */
    public static void show(Context context) {
        // A finishing activity is skipped, so no dialog is attached to a window that is closing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The same owner with a visible dialog keeps it and does not stack a second one.
        if (loadDialog != null && loadDialog.isShowing() && owner == context) {
            return;
        }
        // A different owner gets a new dialog, and the field now points only to that one.
        loadDialog = new LoadDialog(context);
        owner = context;
        loadDialog.show();
    }

    /** Closes the dialog if it is showing. */
    public static void dismiss(Context context) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        loadDialog = null;
        // Clearing owner drops the static reference to the context.
        owner = null;
    }
}
