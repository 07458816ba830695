/*
 * Connects LunTanFragment's ten view fields to views of source found by id, covering the title bar
 * controls, the list, the loading layout and the refresh layout; unbind releases them. Binding
 * happens once per view. unbind clears the stored target before the fields, so it cannot run
 * twice.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class LunTanFragment_ViewBinding implements Unbinder {
  private LunTanFragment target;

  @UiThread
  public LunTanFragment_ViewBinding(LunTanFragment target, View source) {
    this.target = target;

    // Each call throws when source lacks the id or the view is not of the given class, using the
    // quoted field text in the message; if one throws, the fields set before it stay set.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.lvListviews = Utils.findRequiredViewAsType(source, R.id.lv_listviews, "field 'lvListviews'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunTanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a field added above needs a matching
    // null line here.
    target.tvBack = null;
    target.tvTitle = null;
    target.ivSousuo = null;
    target.ivShaixuan = null;
    target.ivPaizhao = null;
    target.tvShoucang = null;
    target.rlTitabar = null;
    target.lvListviews = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}
