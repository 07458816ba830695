/*
 * Fills a FaBuGoodsActivity's fourteen view fields with views found by resource id under a root
 * view, and later sets those same fields back to null. Construction looks each id up once. unbind
 * then nulls every field and may run only once per instance.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.utils.AmountEditText;

public class FaBuGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value is what marks the bindings as already cleared.
   */
  private FaBuGoodsActivity target;

  @UiThread
  public FaBuGoodsActivity_ViewBinding(FaBuGoodsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaBuGoodsActivity_ViewBinding(FaBuGoodsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent from the tree or
    // the view is not of the given class.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.etBiaoti = Utils.findRequiredViewAsType(source, R.id.et_biaoti, "field 'etBiaoti'", EditText.class);
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'etMiaoshu'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The view with this id must be an AmountEditText, not just any EditText, or the cast check
    // fails.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", AmountEditText.class);
    target.cbYikoujia = Utils.findRequiredViewAsType(source, R.id.cb_yikoujia, "field 'cbYikoujia'", CheckBox.class);
    target.cbKexiaodao = Utils.findRequiredViewAsType(source, R.id.cb_kexiaodao, "field 'cbKexiaodao'", CheckBox.class);
    target.btnFabu = Utils.findRequiredViewAsType(source, R.id.btn_fabu, "field 'btnFabu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaBuGoodsActivity target = this.target;
    // A second unbind on the same instance throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views after unbinding.
    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.etBiaoti = null;
    target.etMiaoshu = null;
    target.recycler = null;
    target.etPrice = null;
    target.cbYikoujia = null;
    target.cbKexiaodao = null;
    target.btnFabu = null;
  }
}
