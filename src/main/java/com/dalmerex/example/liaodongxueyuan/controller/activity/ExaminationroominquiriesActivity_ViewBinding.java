/*
 * Connects ExaminationroominquiriesActivity's annotated view fields to the views in its layout.
 * The one-argument constructor uses the window's decor view as the search root and passes it to
 * the two-argument constructor. That constructor looks up each id and assigns the view, cast to
 * its type, to the matching field. unbind clears those same fields and the stored target, so a
 * second call throws.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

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

public class ExaminationroominquiriesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that were already cleared.
   */
  private ExaminationroominquiriesActivity target;

  @UiThread
  public ExaminationroominquiriesActivity_ViewBinding(ExaminationroominquiriesActivity target) {
    // The decor view holds the content from setContentView, so this binding must be created after
    // that call, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationroominquiriesActivity_ViewBinding(ExaminationroominquiriesActivity target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required view is missing or has
    // another type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.lvChengji = Utils.findRequiredViewAsType(source, R.id.lv_chengji, "field 'lvChengji'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationroominquiriesActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a target already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.lvChengji = null;
  }
}
