/*
 * Fills the three view fields of a CampusAdapter.ViewHolder from an inflated row, and clears them
 * again on unbind. The constructor runs when ButterKnife.bind is called on a holder, and each
 * lookup throws if its id is missing from the row or the view has another type. unbind works once,
 * and a second call throws IllegalStateException.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class CampusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampusAdapter.ViewHolder target;

  @UiThread
  public CampusAdapter$ViewHolder_ViewBinding(CampusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivpicture = Utils.findRequiredViewAsType(source, R.id.ivpicture, "field 'ivpicture'", ImageView.class);
    target.tvlou = Utils.findRequiredViewAsType(source, R.id.tvlou, "field 'tvlou'", TextView.class);
    target.tvtuji = Utils.findRequiredViewAsType(source, R.id.tvtuji, "field 'tvtuji'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CampusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding cannot reach the holder again
    // after the first unbind.
    this.target = null;

    target.ivpicture = null;
    target.tvlou = null;
    target.tvtuji = null;
  }
}
