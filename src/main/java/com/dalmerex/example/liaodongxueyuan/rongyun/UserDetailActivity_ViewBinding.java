/*
 * Looks up UserDetailActivity's delete-friend button and remark-name text view by id and assigns
 * them to its fields, then nulls both in unbind, which throws if it is called a second time.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Uses the activity's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    target.btnDeletefriend = Utils.findRequiredViewAsType(source, R.id.btn_deletefriend, "field 'btnDeletefriend'", Button.class);
    target.tvBeizhuming = Utils.findRequiredViewAsType(source, R.id.tv_beizhuming, "field 'tvBeizhuming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDeletefriend = null;
    target.tvBeizhuming = null;
  }
}
