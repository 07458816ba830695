/*
 * Looks up twelve views in an activity's view tree by id, casts each to its widget type and stores
 * it in the matching field of the activity, then clears those fields again when unbinding. The
 * one-argument constructor searches the activity's window decor view, and unbind may run only once
 * per binding.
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

public class TheGeneralStationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null here means the fields were already cleared.
   */
  private TheGeneralStationActivity target;

  @UiThread
  public TheGeneralStationActivity_ViewBinding(TheGeneralStationActivity target) {
    // Delegates with the whole window as source, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheGeneralStationActivity_ViewBinding(TheGeneralStationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view found is
    // not of the given class.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.xuexiaojianjie = Utils.findRequiredViewAsType(source, R.id.xuexiaojianjie, "field 'xuexiaojianjie'", RelativeLayout.class);
    target.xiaoxun = Utils.findRequiredViewAsType(source, R.id.xiaoxun, "field 'xiaoxun'", RelativeLayout.class);
    target.xuexiaorongyu = Utils.findRequiredViewAsType(source, R.id.xuexiaorongyu, "field 'xuexiaorongyu'", RelativeLayout.class);
    target.xiaoyuanfengguang = Utils.findRequiredViewAsType(source, R.id.xiaoyuanfengguang, "field 'xiaoyuanfengguang'", RelativeLayout.class);
    target.xianrenlingdao = Utils.findRequiredViewAsType(source, R.id.xianrenlingdao, "field 'xianrenlingdao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheGeneralStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call reaches the exception above.
    this.target = null;

    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.xuexiaojianjie = null;
    target.xiaoxun = null;
    target.xuexiaorongyu = null;
    target.xiaoyuanfengguang = null;
    target.xianrenlingdao = null;
  }
}
