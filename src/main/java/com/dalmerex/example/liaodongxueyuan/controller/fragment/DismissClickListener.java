/*
 * Dialog button handler whose only action on a click is to dismiss the dialog that delivered it,
 * whichever button id it reports.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final YingyongFragment fragment;

    DismissClickListener(YingyongFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
