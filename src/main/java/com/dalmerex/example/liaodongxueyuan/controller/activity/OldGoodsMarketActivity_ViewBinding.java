/*
 * ButterKnife binding for the goods-market activity: it looks up eight views by id and stores them
 * in the activity's package-visible fields, and unbind nulls them again. The one-argument
 * constructor uses the window's decor view as the root, so the layout must already be set, as
 * onCreate does before ButterKnife.bind.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class OldGoodsMarketActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the bindings as released.
   */
  private OldGoodsMarketActivity target;

  @UiThread
  public OldGoodsMarketActivity_ViewBinding(OldGoodsMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldGoodsMarketActivity_ViewBinding(OldGoodsMarketActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name identifies
    // it in the error when it doesn't.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvBaday = Utils.findRequiredViewAsType(source, R.id.tv_baday, "field 'tvBaday'", EditText.class);
    target.rlSousuo = Utils.findRequiredViewAsType(source, R.id.rl_sousuo, "field 'rlSousuo'", RelativeLayout.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    target.lvseahome = Utils.findRequiredViewAsType(source, R.id.lvseahome, "field 'lvseahome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldGoodsMarketActivity target = this.target;
    // A second unbind throws rather than silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its reference to the activity.
    this.target = null;

    target.tvBack = null;
    target.tvBaday = null;
    target.rlSousuo = null;
    target.tvFabu = null;
    target.lvseahome = null;
    target.refreshLayout = null;
    target.ivSousuo = null;
    target.loading = null;
  }
}
