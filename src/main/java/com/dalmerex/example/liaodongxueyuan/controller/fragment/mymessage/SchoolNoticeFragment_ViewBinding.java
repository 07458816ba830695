/*
 * Binds SchoolNoticeFragment's lvListviews to the ListView with id lv_listviews and its
 * refreshLayout to the SmartRefreshLayout with id refreshLayout, both taken from source.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment.mymessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills SchoolNoticeFragment's view fields from layout_fragment_schoolnotice and clears them again
 * on unbind.
 */
public class SchoolNoticeFragment_ViewBinding implements Unbinder {
  private SchoolNoticeFragment target;

  @UiThread
  public SchoolNoticeFragment_ViewBinding(SchoolNoticeFragment target, View source) {
    this.target = target;

    // If this lookup throws, no field has been set yet; if the second one throws, lvListviews
    // stays assigned.
    target.lvListviews = Utils.findRequiredViewAsType(source, R.id.lv_listviews, "field 'lvListviews'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target null, any later unbind fails at the check above.
    this.target = null;

    target.lvListviews = null;
    target.refreshLayout = null;
  }
}
