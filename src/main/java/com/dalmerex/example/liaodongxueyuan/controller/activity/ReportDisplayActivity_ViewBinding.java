/*
 * Assigns the nine views that ReportDisplayActivity declares, including the ConstraintLayout
 * "top", and clears them on unbind. Lookups search from the decor view unless a root is given.
 * Each lookup throws if its id is missing or its view has another class. Once unbind has run,
 * target is null and any further unbind throws IllegalStateException.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class ReportDisplayActivity_ViewBinding implements Unbinder {
  private ReportDisplayActivity target;

  @UiThread
  public ReportDisplayActivity_ViewBinding(ReportDisplayActivity target) {
    // Needs setContentView to have run first, because the decor view must already contain the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDisplayActivity_ViewBinding(ReportDisplayActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.lvListviews = Utils.findRequiredViewAsType(source, R.id.lv_listviews, "field 'lvListviews'", ListView.class);
    // The view at R.id.top must be a ConstraintLayout, or this lookup throws.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance already counts as unbound while they are being
    // set to null.
    this.target = null;

    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.lvListviews = null;
    target.top = null;
  }
}
