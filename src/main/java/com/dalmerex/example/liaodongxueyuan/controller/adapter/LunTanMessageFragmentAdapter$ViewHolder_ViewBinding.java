/*
 * Fills the nine view fields of a LunTanMessageFragmentAdapter.ViewHolder from an inflated row,
 * and clears them on unbind. The constructor runs when the holder's constructor calls
 * ButterKnife.bind. Every lookup is required, so a row layout that lacks one of the ids, or holds
 * a view of another type, makes it throw. The avatar lookup expects the RoundImageView class.
 * unbind drops the target reference first, so a second call throws IllegalStateException instead
 * of clearing again.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.view.ui.RoundImageView;

public class LunTanMessageFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LunTanMessageFragmentAdapter.ViewHolder target;

  @UiThread
  public LunTanMessageFragmentAdapter$ViewHolder_ViewBinding(LunTanMessageFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the holder field and appears in the exception message when this
    // id is missing.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJuese = Utils.findRequiredViewAsType(source, R.id.tv_juese, "field 'tvJuese'", TextView.class);
    target.tvNeirong = Utils.findRequiredViewAsType(source, R.id.tv_neirong, "field 'tvNeirong'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    target.tvTeizititle = Utils.findRequiredViewAsType(source, R.id.tv_teizititle, "field 'tvTeizititle'", TextView.class);
    target.tvTiezineirong = Utils.findRequiredViewAsType(source, R.id.tv_tiezineirong, "field 'tvTiezineirong'", TextView.class);
    target.rlTiezi = Utils.findRequiredViewAsType(source, R.id.rl_tiezi, "field 'rlTiezi'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LunTanMessageFragmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTouxiang = null;
    target.tvName = null;
    target.tvJuese = null;
    target.tvNeirong = null;
    target.tvCreatetime = null;
    target.tvHuifu = null;
    target.tvTeizititle = null;
    target.tvTiezineirong = null;
    target.rlTiezi = null;
  }
}
