/*
 * Fills the ten @BindView fields of SuggestionsComplaintsBoxActivity by looking up each id in a
 * root view, and clears them again. ButterKnife.bind in the activity builds this binder. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls every field and
 * can run only once.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.view.ui.MyRecyclerView;

public class SuggestionsComplaintsBoxActivity_ViewBinding implements Unbinder {
  private SuggestionsComplaintsBoxActivity target;

  @UiThread
  public SuggestionsComplaintsBoxActivity_ViewBinding(SuggestionsComplaintsBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionsComplaintsBoxActivity_ViewBinding(SuggestionsComplaintsBoxActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // string names the field in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.etNeirong = Utils.findRequiredViewAsType(source, R.id.et_neirong, "field 'etNeirong'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.btnTijiao = Utils.findRequiredViewAsType(source, R.id.btn_tijiao, "field 'btnTijiao'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionsComplaintsBoxActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.etNeirong = null;
    target.recycler = null;
    target.btnTijiao = null;
  }
}
