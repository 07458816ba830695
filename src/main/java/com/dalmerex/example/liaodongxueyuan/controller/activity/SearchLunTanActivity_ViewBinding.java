/*
 * Attaches SearchLunTanActivity's annotated view fields to real views. The constructor finds each
 * id under a root view and stores the typed view in the matching field. unbind clears every field
 * so the activity stops referring to the views. Each instance serves one activity, and unbind
 * works only once.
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

import ezy.ui.layout.LoadingLayout;

public class SearchLunTanActivity_ViewBinding implements Unbinder {
  private SearchLunTanActivity target;

  @UiThread
  public SearchLunTanActivity_ViewBinding(SearchLunTanActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLunTanActivity_ViewBinding(SearchLunTanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type. The field name is used in
    // that error message.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.lvListviews = Utils.findRequiredViewAsType(source, R.id.lv_listviews, "field 'lvListviews'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.tvBaday = Utils.findRequiredViewAsType(source, R.id.tv_baday, "field 'tvBaday'", EditText.class);
    target.rlSousuo = Utils.findRequiredViewAsType(source, R.id.rl_sousuo, "field 'rlSousuo'", RelativeLayout.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLunTanActivity target = this.target;
    // target is nulled by the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivSousuo = null;
    target.rlTitabar = null;
    target.lvListviews = null;
    target.loading = null;
    target.tvBaday = null;
    target.rlSousuo = null;
    target.tvFabu = null;
  }
}
