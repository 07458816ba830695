/*
 * Wires KeChengBiaoActivity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the whole window, and unbind may run only once.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.view.ui.AmountView;
import com.dalmerex.example.liaodongxueyuan.view.ui.Mylistview;

/**
 * Holds the activity until unbind, which sets it to null to mark the binding spent.
 */
public class KeChengBiaoActivity_ViewBinding implements Unbinder {
  private KeChengBiaoActivity target;

  @UiThread
  public KeChengBiaoActivity_ViewBinding(KeChengBiaoActivity target) {
    // The decor view is the root of the whole window, so every id below is looked up across the
    // activity's full layout; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeChengBiaoActivity_ViewBinding(KeChengBiaoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has a
    // different type, so the layout must contain all twelve views.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.amount_view = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amount_view'", AmountView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.rlrecylerview = Utils.findRequiredViewAsType(source, R.id.rlrecylerview, "field 'rlrecylerview'", RecyclerView.class);
    target.lv_keshu = Utils.findRequiredViewAsType(source, R.id.lv_keshu, "field 'lv_keshu'", Mylistview.class);
    target.lvZhouyi = Utils.findRequiredViewAsType(source, R.id.lv_zhouyi, "field 'lvZhouyi'", Mylistview.class);
    target.lvZhouer = Utils.findRequiredViewAsType(source, R.id.lv_zhouer, "field 'lvZhouer'", Mylistview.class);
    target.lvZhousan = Utils.findRequiredViewAsType(source, R.id.lv_zhousan, "field 'lvZhousan'", Mylistview.class);
    target.lvZhousi = Utils.findRequiredViewAsType(source, R.id.lv_zhousi, "field 'lvZhousi'", Mylistview.class);
    target.lvZhouwu = Utils.findRequiredViewAsType(source, R.id.lv_zhouwu, "field 'lvZhouwu'", Mylistview.class);
    target.lvZhouliu = Utils.findRequiredViewAsType(source, R.id.lv_zhouliu, "field 'lvZhouliu'", Mylistview.class);
    target.lvZhouri = Utils.findRequiredViewAsType(source, R.id.lv_zhouri, "field 'lvZhouri'", Mylistview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeChengBiaoActivity target = this.target;
    // A second unbind call ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity from holding the old layout after
    // unbinding.
    target.tvBack = null;
    target.amount_view = null;
    target.rlTitabar = null;
    target.rlrecylerview = null;
    target.lv_keshu = null;
    target.lvZhouyi = null;
    target.lvZhouer = null;
    target.lvZhousan = null;
    target.lvZhousi = null;
    target.lvZhouwu = null;
    target.lvZhouliu = null;
    target.lvZhouri = null;
  }
}
