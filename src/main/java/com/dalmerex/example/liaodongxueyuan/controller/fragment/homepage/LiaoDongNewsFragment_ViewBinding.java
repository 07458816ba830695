/*
 * Binds LiaoDongNewsFragment's RecyclerView and SmartRefreshLayout fields to the views with ids
 * lvseahome and refreshLayout in source; unbind sets them back to null.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiaoDongNewsFragment_ViewBinding implements Unbinder {
  private LiaoDongNewsFragment target;

  @UiThread
  public LiaoDongNewsFragment_ViewBinding(LiaoDongNewsFragment target, View source) {
    this.target = target;

    target.lvseahome = Utils.findRequiredViewAsType(source, R.id.lvseahome, "field 'lvseahome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing it lets one unbind reset the fields while any
    // repeated call throws.
    LiaoDongNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvseahome = null;
    target.refreshLayout = null;
  }
}
