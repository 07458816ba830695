/*
 * Looks up the sixteen views that PayrollActivity declares as fields, assigns them, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view, so
 * it must run after setContentView has attached the layout. The two-argument constructor searches
 * a root the caller supplies. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType,
 * which throws with the field's name when an id is absent or the view has another class. The held
 * target reference also serves as the bound or unbound flag that unbind checks.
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
import com.dalmerex.example.liaodongxueyuan.view.ui.Mylistview;

public class PayrollActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind so that a second unbind can be
   * detected.
   */
  private PayrollActivity target;

  @UiThread
  public PayrollActivity_ViewBinding(PayrollActivity target) {
    // Delegates with the decor view, which contains the content view. Calling this before the
    // layout is set would make every required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayrollActivity_ViewBinding(PayrollActivity target, View source) {
    this.target = target;

    // The quoted field name passed as the third argument is used only in the error message when
    // the lookup fails.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.lvGuojiagongzi = Utils.findRequiredViewAsType(source, R.id.lv_guojiagongzi, "field 'lvGuojiagongzi'", ListView.class);
    target.tvGuojiashifagongzi = Utils.findRequiredViewAsType(source, R.id.tv_guojiashifagongzi, "field 'tvGuojiashifagongzi'", TextView.class);
    target.rlGuojiashifagongzi = Utils.findRequiredViewAsType(source, R.id.rl_guojiashifagongzi, "field 'rlGuojiashifagongzi'", RelativeLayout.class);
    target.tvXiaoneigongzi = Utils.findRequiredViewAsType(source, R.id.tv_xiaoneigongzi, "field 'tvXiaoneigongzi'", TextView.class);
    target.rlXiaoneigongzi = Utils.findRequiredViewAsType(source, R.id.rl_xiaoneigongzi, "field 'rlXiaoneigongzi'", RelativeLayout.class);
    // lvXiaoneigongzi and lvRenshidailigongzi are checked against the project's Mylistview, while
    // lvGuojiagongzi is a plain ListView. The layout's view class must match, or the lookup
    // throws.
    target.lvXiaoneigongzi = Utils.findRequiredViewAsType(source, R.id.lv_xiaoneigongzi, "field 'lvXiaoneigongzi'", Mylistview.class);
    target.tvRenshidailigongzi = Utils.findRequiredViewAsType(source, R.id.tv_renshidailigongzi, "field 'tvRenshidailigongzi'", TextView.class);
    target.rlRenshi = Utils.findRequiredViewAsType(source, R.id.rl_renshi, "field 'rlRenshi'", RelativeLayout.class);
    target.lvRenshidailigongzi = Utils.findRequiredViewAsType(source, R.id.lv_renshidailigongzi, "field 'lvRenshidailigongzi'", Mylistview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayrollActivity target = this.target;
    // A second call throws instead of silently succeeding, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the view tree be released while the activity object may
    // still be referenced.
    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.lvGuojiagongzi = null;
    target.tvGuojiashifagongzi = null;
    target.rlGuojiashifagongzi = null;
    target.tvXiaoneigongzi = null;
    target.rlXiaoneigongzi = null;
    target.lvXiaoneigongzi = null;
    target.tvRenshidailigongzi = null;
    target.rlRenshi = null;
    target.lvRenshidailigongzi = null;
  }
}
