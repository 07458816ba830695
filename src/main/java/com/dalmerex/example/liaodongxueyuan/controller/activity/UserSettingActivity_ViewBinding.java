/*
 * Connects UserSettingActivity's annotated view fields to views in a layout and clears them again.
 * The one-argument constructor uses the activity window's decor view as the root and delegates to
 * the two-argument one. That constructor looks up each id and assigns the matching field. unbind
 * nulls every field and then the stored target, so a binding can be cleared only once.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null here marks a binding that is already
   * cleared.
   */
  private UserSettingActivity target;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    // The "view" field is typed as plain View, so it is fetched with findRequiredView and gets no
    // class check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvXuehao = Utils.findRequiredViewAsType(source, R.id.tv_xuehao, "field 'tvXuehao'", TextView.class);
    target.tvXingming = Utils.findRequiredViewAsType(source, R.id.tv_xingming, "field 'tvXingming'", TextView.class);
    target.tvYuanxi = Utils.findRequiredViewAsType(source, R.id.tv_yuanxi, "field 'tvYuanxi'", TextView.class);
    target.tvBanji = Utils.findRequiredViewAsType(source, R.id.tv_banji, "field 'tvBanji'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlShoujihao = Utils.findRequiredViewAsType(source, R.id.rl_shoujihao, "field 'rlShoujihao'", RelativeLayout.class);
    target.rlXiugaimima = Utils.findRequiredViewAsType(source, R.id.rl_xiugaimima, "field 'rlXiugaimima'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second unbind call fails here instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.ivTouxiang = null;
    target.view = null;
    target.tvXuehao = null;
    target.tvXingming = null;
    target.tvYuanxi = null;
    target.tvBanji = null;
    target.tvPhone = null;
    target.rlShoujihao = null;
    target.rlXiugaimima = null;
  }
}
