/*
 * Dialog button handler that logs the user out. It starts the login screen with the fragment's
 * context and finishes the activity hosting that fragment. It then overwrites each cached session
 * value, such as userid, userType, isBi and token, with an empty string through CatcheUtils.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final YingyongFragment fragment;

    LogoutClickListener(YingyongFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.startActivity(new Intent(this.fragment.mcontext, LoginActivity.class));
        // The activity hosting the fragment is finished after the login screen is started, so the
        // login screen is what remains on screen.
        this.fragment.getActivity().finish();

        // Keys are overwritten with "" rather than removed. An empty userType matches neither "0"
        // nor "1" in YingyongFragment, so a later grid falls to its single-tile branch.
        CatcheUtils.putString(this.fragment.mcontext, "userid", "");
        CatcheUtils.putString(this.fragment.mcontext, "username", "");
        CatcheUtils.putString(this.fragment.mcontext, "userType", "");
        CatcheUtils.putString(this.fragment.mcontext, "nickname", "");
        CatcheUtils.putString(this.fragment.mcontext, "bm", "");
        CatcheUtils.putString(this.fragment.mcontext, "xsm", "");
        CatcheUtils.putString(this.fragment.mcontext, "zym", "");
        CatcheUtils.putString(this.fragment.mcontext, "njmc", "");
        CatcheUtils.putString(this.fragment.mcontext, "img", "");
        CatcheUtils.putString(this.fragment.mcontext, "phone", "");
        CatcheUtils.putString(this.fragment.mcontext, "isBi", "");
        CatcheUtils.putString(this.fragment.mcontext, "isGoods", "");
        CatcheUtils.putString(this.fragment.mcontext, "token", "");
    }
}
