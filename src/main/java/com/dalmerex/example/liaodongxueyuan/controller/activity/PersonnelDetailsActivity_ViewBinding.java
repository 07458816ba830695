/*
 * Fills the twelve view fields that PersonnelDetailsActivity marks with @BindView and sets them to
 * null again in unbind. The one-argument constructor searches the activity's decor view, so it
 * expects the layout to be set already; the two-argument form searches the given root. Every
 * lookup is required: a missing id or a view of the wrong class throws, and the message names the
 * field. The target reference is the only state and marks whether the bindings are live.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class PersonnelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to reject a second call.
   */
  private PersonnelDetailsActivity target;

  @UiThread
  public PersonnelDetailsActivity_ViewBinding(PersonnelDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonnelDetailsActivity_ViewBinding(PersonnelDetailsActivity target, View source) {
    this.target = target;

    // These ids must match the activity's @BindView annotations, because the activity reads these
    // fields in initViews and initData right after binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tvPhonenumber'", TextView.class);
    target.rlDuanxin = Utils.findRequiredViewAsType(source, R.id.rl_duanxin, "field 'rlDuanxin'", RelativeLayout.class);
    target.rlDianhua = Utils.findRequiredViewAsType(source, R.id.rl_dianhua, "field 'rlDianhua'", RelativeLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    // ivTouxinag is the ImageView that the activity loads the photo into with Glide.
    target.ivTouxinag = Utils.findRequiredViewAsType(source, R.id.iv_touxinag, "field 'ivTouxinag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonnelDetailsActivity target = this.target;
    // A repeated call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all of the activity's view fields are null and must not be used.
    target.tvName = null;
    target.tvPhonenumber = null;
    target.rlDuanxin = null;
    target.rlDianhua = null;
    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.ivTouxinag = null;
  }
}
