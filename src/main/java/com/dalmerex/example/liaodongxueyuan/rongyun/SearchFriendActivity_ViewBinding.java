/*
 * Wires SearchFriendActivity's annotated fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument one looks up each
 * id in source and casts the view to the field's type, throwing if a view is missing or of another
 * type. unbind nulls every field it set, so the activity no longer holds those views, and a second
 * call throws IllegalStateException because target was already cleared.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.SelectableRoundedImageView;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind uses it as the bound flag and then clears it.
   */
  private SearchFriendActivity target;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // The whole window is the search root, so the activity's layout must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mEtSearch'", EditText.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_header, "field 'searchImage'", SelectableRoundedImageView.class);
    target.searchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'searchName'", TextView.class);
    target.searchItem = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchItem'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.btnSousuo = Utils.findRequiredViewAsType(source, R.id.btn_sousuo, "field 'btnSousuo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.searchImage = null;
    target.searchName = null;
    target.searchItem = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.ivSousuo = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.btnSousuo = null;
  }
}
