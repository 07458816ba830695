/*
 * Connects LoginActivity's nine view fields to its layout and later disconnects them. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches a
 * given root. Each field is looked up by id with a class check. unbind clears the target and every
 * field, and a second call throws.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind clears it; the null marks bindings already released.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Only valid after setContentView, as the decor view is where every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A lookup throws an exception naming the quoted field if the id is missing or of another
    // class; yanjing and checkBox must both be CheckBoxes.
    target.ivLogos = Utils.findRequiredViewAsType(source, R.id.iv_logos, "field 'ivLogos'", ImageView.class);
    target.tvHuanying = Utils.findRequiredViewAsType(source, R.id.tv_huanying, "field 'tvHuanying'", TextView.class);
    target.etGonghao = Utils.findRequiredViewAsType(source, R.id.et_gonghao, "field 'etGonghao'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.yanjing = Utils.findRequiredViewAsType(source, R.id.yanjing, "field 'yanjing'", CheckBox.class);
    target.tvWangjimima = Utils.findRequiredViewAsType(source, R.id.tv_wangjimima, "field 'tvWangjimima'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvYouke = Utils.findRequiredViewAsType(source, R.id.tv_youke, "field 'tvYouke'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these fields after unbind, since each one is now null.
    target.ivLogos = null;
    target.tvHuanying = null;
    target.etGonghao = null;
    target.etPassword = null;
    target.yanjing = null;
    target.tvWangjimima = null;
    target.btnLogin = null;
    target.checkBox = null;
    target.tvYouke = null;
  }
}
