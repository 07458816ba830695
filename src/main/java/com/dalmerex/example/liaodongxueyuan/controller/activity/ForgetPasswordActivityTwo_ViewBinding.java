/*
 * Fills the bound view fields of ForgetPasswordActivityTwo by looking each one up by id under a
 * root view, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Lookup and clearing cover the same eleven fields.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class ForgetPasswordActivityTwo_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; it is set to null on the first unbind.
   */
  private ForgetPasswordActivityTwo target;

  @UiThread
  public ForgetPasswordActivityTwo_ViewBinding(ForgetPasswordActivityTwo target) {
    // The decor view is the window's top view, so every id in the activity's content layout can be
    // found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivityTwo_ViewBinding(ForgetPasswordActivityTwo target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different class throws instead of
    // leaving a null field, and the quoted string names the field in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.etNewpassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'etNewpassword'", EditText.class);
    target.etQuerenmima = Utils.findRequiredViewAsType(source, R.id.et_querenmima, "field 'etQuerenmima'", EditText.class);
    target.cbXianshimima = Utils.findRequiredViewAsType(source, R.id.cb_xianshimima, "field 'cbXianshimima'", CheckBox.class);
    target.btnQuerenxiugai = Utils.findRequiredViewAsType(source, R.id.btn_querenxiugai, "field 'btnQuerenxiugai'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivityTwo target = this.target;
    // A second call finds target already null and throws, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.etNewpassword = null;
    target.etQuerenmima = null;
    target.cbXianshimima = null;
    target.btnQuerenxiugai = null;
  }
}
