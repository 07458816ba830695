/*
 * Binds MainActivity's views from a layout tree into its fields and makes the four bottom-tab
 * containers call changeTab when clicked. The constructor fills every field and attaches the
 * listeners, and unbind later undoes both. Each lookup is required, so a missing id or a view of
 * the wrong type fails with an exception whose message names the field. unbind may run only once
 * for each binding, and a second call throws.
 */
package com.dalmerex.example.liaodongxueyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind, which sets it to null; a null value later means the
   * bindings are cleared.
   */
  private MainActivity target;

  /**
   * Keeps the four clickable views, so that unbind can still remove their listeners after it has
   * nulled the activity's fields.
   */
  private View llBottomShouyeView;
  private View llBottomYingyongView;
  private View llBottomLuntanView;
  private View llBottomMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so that the lookups search the whole window
    // content; the layout must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.ivBottomShouye = Utils.findRequiredViewAsType(source, R.id.iv_bottom_shouye, "field 'ivBottomShouye'", ImageView.class);
    target.tvBottomShouye = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shouye, "field 'tvBottomShouye'", TextView.class);
    // Looks up the view and casts it in two steps because the same view is stored both as a typed
    // field and as a raw listener holder; the message names both uses, so a failure shows which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.ll_bottom_shouye, "field 'llBottomShouye' and method 'changeTab'");
    target.llBottomShouye = Utils.castView(view, R.id.ll_bottom_shouye, "field 'llBottomShouye'", LinearLayout.class);
    llBottomShouyeView = view;
    // A debouncing listener, so a quick burst of taps does not call changeTab again for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four tabs share changeTab, which has to tell them apart by the clicked view v.
        target.changeTab(v);
      }
    });
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
    target.ivBottomYingyong = Utils.findRequiredViewAsType(source, R.id.iv_bottom_yingyong, "field 'ivBottomYingyong'", ImageView.class);
    target.tvBottomYingyong = Utils.findRequiredViewAsType(source, R.id.tv_bottom_yingyong, "field 'tvBottomYingyong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_yingyong, "field 'llBottomYingyong' and method 'changeTab'");
    target.llBottomYingyong = Utils.castView(view, R.id.ll_bottom_yingyong, "field 'llBottomYingyong'", LinearLayout.class);
    llBottomYingyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTab(v);
      }
    });
    target.unreadtwo = Utils.findRequiredViewAsType(source, R.id.unreadtwo, "field 'unreadtwo'", TextView.class);
    target.ivBottomLuntan = Utils.findRequiredViewAsType(source, R.id.iv_bottom_luntan, "field 'ivBottomLuntan'", ImageView.class);
    target.tvBottomLuntan = Utils.findRequiredViewAsType(source, R.id.tv_bottom_luntan, "field 'tvBottomLuntan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_luntan, "field 'llBottomLuntan' and method 'changeTab'");
    target.llBottomLuntan = Utils.castView(view, R.id.ll_bottom_luntan, "field 'llBottomLuntan'", LinearLayout.class);
    llBottomLuntanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTab(v);
      }
    });
    target.ivBottomMe = Utils.findRequiredViewAsType(source, R.id.iv_bottom_me, "field 'ivBottomMe'", ImageView.class);
    target.tvBottomMe = Utils.findRequiredViewAsType(source, R.id.tv_bottom_me, "field 'tvBottomMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_me, "field 'llBottomMe' and method 'changeTab'");
    target.llBottomMe = Utils.castView(view, R.id.ll_bottom_me, "field 'llBottomMe'", LinearLayout.class);
    llBottomMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTab(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Checks before anything is cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so any later unbind call meets the null check above.
    this.target = null;

    target.flMain = null;
    target.ivBottomShouye = null;
    target.tvBottomShouye = null;
    target.llBottomShouye = null;
    target.unread = null;
    target.ivBottomYingyong = null;
    target.tvBottomYingyong = null;
    target.llBottomYingyong = null;
    target.unreadtwo = null;
    target.ivBottomLuntan = null;
    target.tvBottomLuntan = null;
    target.llBottomLuntan = null;
    target.ivBottomMe = null;
    target.tvBottomMe = null;
    target.llBottomMe = null;

    // Removes the listeners through the views saved here, because the activity's matching fields
    // were nulled just above.
    llBottomShouyeView.setOnClickListener(null);
    llBottomShouyeView = null;
    llBottomYingyongView.setOnClickListener(null);
    llBottomYingyongView = null;
    llBottomLuntanView.setOnClickListener(null);
    llBottomLuntanView = null;
    llBottomMeView.setOnClickListener(null);
    llBottomMeView = null;
  }
}
