/*
 * Binds and releases the views of the product detail screen. Each constructor finds every view by
 * id in a root view and stores it in the activity's package-private fields. unbind clears them
 * again and leaves the binding unusable after one call.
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
import com.dalmerex.example.liaodongxueyuan.view.ui.RoundImageView;
import com.youth.banner.Banner;

public class ShangpinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; null means the bindings are already cleared.
   */
  private ShangpinDetailActivity target;

  @UiThread
  public ShangpinDetailActivity_ViewBinding(ShangpinDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangpinDetailActivity_ViewBinding(ShangpinDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // layout or the view has another type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.tvChanpinming = Utils.findRequiredViewAsType(source, R.id.tv_chanpinming, "field 'tvChanpinming'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvKexiaodao = Utils.findRequiredViewAsType(source, R.id.tv_kexiaodao, "field 'tvKexiaodao'", TextView.class);
    target.tvGuanzhudu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhudu, "field 'tvGuanzhudu'", TextView.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", RoundImageView.class);
    target.tvMingzi = Utils.findRequiredViewAsType(source, R.id.tv_mingzi, "field 'tvMingzi'", TextView.class);
    target.tvLianximaijia = Utils.findRequiredViewAsType(source, R.id.tv_lianximaijia, "field 'tvLianximaijia'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangpinDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view reference so the activity no longer holds the destroyed views.
    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.tvChanpinming = null;
    target.tvPrice = null;
    target.tvKexiaodao = null;
    target.tvGuanzhudu = null;
    target.ivTouxiang = null;
    target.tvMingzi = null;
    target.tvLianximaijia = null;
    target.tvJianjie = null;
    target.banner = null;
  }
}
