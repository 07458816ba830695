/*
 * Binds YingyongFragment's annotated view fields to the views with matching ids under the given
 * root, and clears them again on unbind. Each lookup is required: a missing id or a view of
 * another class makes ButterKnife throw, with the quoted field description in the message. The
 * target is held until unbind, which sets every bound field to null and refuses a second call.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class YingyongFragment_ViewBinding implements Unbinder {
  private YingyongFragment target;

  @UiThread
  public YingyongFragment_ViewBinding(YingyongFragment target, View source) {
    this.target = target;

    // The description strings only name the field in the error message; a mismatch between id and
    // view class fails here, at bind time.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.grldview = Utils.findRequiredViewAsType(source, R.id.grldview, "field 'grldview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YingyongFragment target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws instead of touching a
    // fragment whose views are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.grldview = null;
  }
}
