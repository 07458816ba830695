/*
 * Connects the eleven view fields of FaBuLunTanActivity to the views in its layout and later
 * disconnects them. The one-argument constructor searches from the window's decor view, while the
 * two-argument one starts from any root. Each field is looked up by id and checked against its
 * declared class. unbind clears the target and every field, and it throws if called again.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class FaBuLunTanActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; the null is the marker for bindings already
   * cleared.
   */
  private FaBuLunTanActivity target;

  @UiThread
  public FaBuLunTanActivity_ViewBinding(FaBuLunTanActivity target) {
    // Has to be built after setContentView, since all lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaBuLunTanActivity_ViewBinding(FaBuLunTanActivity target, View source) {
    this.target = target;

    // A lookup throws an exception naming the quoted field if the id is absent or the view has a
    // different class, so binding stops at the first view the layout lacks.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.etBiaoti = Utils.findRequiredViewAsType(source, R.id.et_biaoti, "field 'etBiaoti'", EditText.class);
    // tvFenlei is bound as a TextView while etBiaoti and etNeirong are bound as EditTexts, so the
    // layout must use those classes for each id.
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tvFenlei'", TextView.class);
    target.etNeirong = Utils.findRequiredViewAsType(source, R.id.et_neirong, "field 'etNeirong'", EditText.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    // recycler must be the support-library RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaBuLunTanActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields, so a later call meets the check above.
    this.target = null;

    // After these lines the activity holds none of its views, and the fields must not be used.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.rlTitabar = null;
    target.etBiaoti = null;
    target.tvFenlei = null;
    target.etNeirong = null;
    target.ivSousuo = null;
    target.ivShaixuan = null;
    target.ivPaizhao = null;
    target.recycler = null;
  }
}
