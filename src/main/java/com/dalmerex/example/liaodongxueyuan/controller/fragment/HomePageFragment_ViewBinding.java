/*
 * Binds the home page fragment's banner, collapsing toolbar, tab layout and pager fields to the
 * views with matching ids in source; unbind clears them again.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has another type; the
    // quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.dealsHeaderTab = Utils.findRequiredViewAsType(source, R.id.deals_header_tab, "field 'dealsHeaderTab'", TabLayout.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above instead of running
    // twice.
    this.target = null;

    target.banner = null;
    target.collapsingToolbar = null;
    target.dealsHeaderTab = null;
    target.page = null;
  }
}
