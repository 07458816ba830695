/*
 * Supplies BindPhoneActivity's four hooks for changing a bound number: its own layout, the heading
 * from the intent, the verb 换绑, and a 换绑成功 toast shown from bound().
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;

//换绑手机号: 标题由 "title" 传入, 成功后缓存 "phone"; 检查和请求与 BindPhoneActivity 相同
public class UnBindPhone extends BindPhoneActivity {

    @Override
    protected int layout() {
        return R.layout.activity_unbind_phone;
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String verb() {
        return "换绑";
    }

    @Override
    protected void bound() {
        ToastUtils.showToast(context, "换绑成功");
    }
}
