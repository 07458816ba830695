/*
 * Finds the twelve views the post detail screen uses, among them the reply input, the
 * pull-to-refresh container and the list, by id in a view tree, casts each and writes it into the
 * activity's fields; unbind nulls those fields again. Without an explicit source the activity's
 * window decor view is searched, and unbinding twice throws.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TieziDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private TieziDetailActivity target;

  @UiThread
  public TieziDetailActivity_ViewBinding(TieziDetailActivity target) {
    // getWindow() is read here, so this form needs the activity's content view set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TieziDetailActivity_ViewBinding(TieziDetailActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    // The refresh container is cast to the SmartRefreshLayout class itself; a layout holding
    // another view type under this id makes the lookup throw.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etHuifu = Utils.findRequiredViewAsType(source, R.id.et_huifu, "field 'etHuifu'", EditText.class);
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    target.rlHuifu = Utils.findRequiredViewAsType(source, R.id.rl_huifu, "field 'rlHuifu'", RelativeLayout.class);
    target.lvListviews = Utils.findRequiredViewAsType(source, R.id.lv_listviews, "field 'lvListviews'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieziDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes later unbind calls fail fast rather than clear the fields
    // again.
    this.target = null;

    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.refreshLayout = null;
    target.etHuifu = null;
    target.tvHuifu = null;
    target.rlHuifu = null;
    target.lvListviews = null;
  }
}
