/*
 * Assigns ten view fields of JingCaiShiPinFragment from source by id, each cast to the type its
 * field expects, and unbind sets all ten back to null. The constructor is meant for the UI thread
 * once the fragment's view exists. Each binding allows only one unbind call.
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

/**
 * Fills JingCaiShiPinFragment's view fields from activity_on_line_ke_tang and clears them again on
 * unbind.
 */
public class JingCaiShiPinFragment_ViewBinding implements Unbinder {
  private JingCaiShiPinFragment target;

  @UiThread
  public JingCaiShiPinFragment_ViewBinding(JingCaiShiPinFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message, so the layout must contain all ten views.
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.tvZanwushuj = Utils.findRequiredViewAsType(source, R.id.tv_zanwushuj, "field 'tvZanwushuj'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JingCaiShiPinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any further unbind hits the check above and throws.
    this.target = null;

    // After these lines the fragment no longer holds its views, so code that reads these fields
    // later gets null.
    target.tvShoucang = null;
    target.tvZanwushuj = null;
    target.ivPaizhao = null;
    target.tvTitle = null;
    target.ivSousuo = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.lvVideo = null;
    target.refreshLayout = null;
    target.tvBack = null;
  }
}
