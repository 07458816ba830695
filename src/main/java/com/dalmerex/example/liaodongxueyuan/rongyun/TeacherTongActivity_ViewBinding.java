/*
 * Binds TeacherTongActivity's header views, content frame and two bottom tab rows, and routes
 * clicks on both tab rows to changeTab. Each tab row is found once as a plain View, cast to
 * LinearLayout for its field, and also kept in a private field so unbind can detach its listener
 * later. A missing or mistyped view makes the constructor throw. unbind nulls the fields, removes
 * both click listeners, and throws if the binding was already cleared.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class TeacherTongActivity_ViewBinding implements Unbinder {
  private TeacherTongActivity target;

  /**
   * Kept only so unbind can remove the home tab's click listener.
   */
  private View llBottomShouyeView;

  /**
   * Kept only so unbind can remove the second tab's click listener.
   */
  private View llBottomYingyongView;

  @UiThread
  public TeacherTongActivity_ViewBinding(TeacherTongActivity target) {
    // Searches the activity's decor view, so its layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTongActivity_ViewBinding(final TeacherTongActivity target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.flTeacher = Utils.findRequiredViewAsType(source, R.id.fl_teacher, "field 'flTeacher'", FrameLayout.class);
    target.ivBottomShouye = Utils.findRequiredViewAsType(source, R.id.iv_bottom_shouye, "field 'ivBottomShouye'", ImageView.class);
    target.tvBottomShouye = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shouye, "field 'tvBottomShouye'", TextView.class);
    // The message names both the field and the method because this single view feeds
    // llBottomShouye and the changeTab click; the same View object is then cast and stored.
    view = Utils.findRequiredView(source, R.id.ll_bottom_shouye, "field 'llBottomShouye' and method 'changeTab'");
    target.llBottomShouye = Utils.castView(view, R.id.ll_bottom_shouye, "field 'llBottomShouye'", LinearLayout.class);
    llBottomShouyeView = view;
    // DebouncingOnClickListener hands a click to doClick and drops rapid repeats, so a quick
    // double tap reaches changeTab once; changeTab receives the tapped row as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTab(v);
      }
    });
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
    target.ivBottomYingyong = Utils.findRequiredViewAsType(source, R.id.iv_bottom_yingyong, "field 'ivBottomYingyong'", ImageView.class);
    target.tvBottomYingyong = Utils.findRequiredViewAsType(source, R.id.tv_bottom_yingyong, "field 'tvBottomYingyong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_yingyong, "field 'llBottomYingyong' and method 'changeTab'");
    target.llBottomYingyong = Utils.castView(view, R.id.ll_bottom_yingyong, "field 'llBottomYingyong'", LinearLayout.class);
    llBottomYingyongView = view;
    // Same wiring as the home tab, so both rows share changeTab and are told apart only by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTab(v);
      }
    });
    target.unreadtwo = Utils.findRequiredViewAsType(source, R.id.unreadtwo, "field 'unreadtwo'", TextView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherTongActivity target = this.target;
    // A repeated unbind fails here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.flTeacher = null;
    target.ivBottomShouye = null;
    target.tvBottomShouye = null;
    target.llBottomShouye = null;
    target.unread = null;
    target.ivBottomYingyong = null;
    target.tvBottomYingyong = null;
    target.llBottomYingyong = null;
    target.unreadtwo = null;
    target.rlTitabar = null;

    // The listeners are removed after the fields are nulled, because the kept views still point at
    // the rows; those references are dropped last.
    llBottomShouyeView.setOnClickListener(null);
    llBottomShouyeView = null;
    llBottomYingyongView.setOnClickListener(null);
    llBottomYingyongView = null;
  }
}
