/*
 * Connects the fourteen view fields of BianJiShangPinActivity to the views in its layout and later
 * disconnects them. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches the root it is given. Each field is found by id and checked against
 * the expected class. unbind clears the stored target and then every field, and a second call is
 * refused.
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

public class BianJiShangPinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads its null state to spot a repeated call.
   */
  private BianJiShangPinActivity target;

  @UiThread
  public BianJiShangPinActivity_ViewBinding(BianJiShangPinActivity target) {
    // Only valid once setContentView has run, since the decor view must already contain the
    // layout's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BianJiShangPinActivity_ViewBinding(BianJiShangPinActivity target, View source) {
    this.target = target;

    // Every lookup throws an exception naming the quoted field when the id is absent or the view
    // is of another class, so a layout missing any one of these views stops binding there.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.etBiaoti = Utils.findRequiredViewAsType(source, R.id.et_biaoti, "field 'etBiaoti'", EditText.class);
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'etMiaoshu'", EditText.class);
    // etPrice is checked against AmountEditText rather than plain EditText, so the layout must use
    // that class, or a subclass of it, for et_price.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", AmountEditText.class);
    target.cbYikoujia = Utils.findRequiredViewAsType(source, R.id.cb_yikoujia, "field 'cbYikoujia'", CheckBox.class);
    target.cbKexiaodao = Utils.findRequiredViewAsType(source, R.id.cb_kexiaodao, "field 'cbKexiaodao'", CheckBox.class);
    // recycler is bound as the support-library RecyclerView, which the layout's view must be.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.btnFabu = Utils.findRequiredViewAsType(source, R.id.btn_fabu, "field 'btnFabu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BianJiShangPinActivity target = this.target;
    // Calling unbind twice throws here rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any further unbind call fails the check above.
    this.target = null;

    // From here on the activity holds no references to these views and must not touch the fields.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.rlTitabar = null;
    target.ivSousuo = null;
    target.ivShaixuan = null;
    target.ivPaizhao = null;
    target.etBiaoti = null;
    target.etMiaoshu = null;
    target.etPrice = null;
    target.cbYikoujia = null;
    target.cbKexiaodao = null;
    target.recycler = null;
    target.btnFabu = null;
  }
}
