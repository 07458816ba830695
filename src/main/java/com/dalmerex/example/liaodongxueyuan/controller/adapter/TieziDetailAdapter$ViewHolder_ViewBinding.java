/*
 * ButterKnife-style binding for TieziDetailAdapter.ViewHolder. The constructor looks up seven
 * views by id in the row and assigns them to the holder's fields. unbind nulls all seven fields
 * and detaches the holder, and it may be called once.
 */
package com.dalmerex.example.liaodongxueyuan.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.view.ui.RoundImageView;

public class TieziDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TieziDetailAdapter.ViewHolder target;

  @UiThread
  public TieziDetailAdapter$ViewHolder_ViewBinding(TieziDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type. A layout change therefore surfaces at bind time.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJuese = Utils.findRequiredViewAsType(source, R.id.tv_juese, "field 'tvJuese'", TextView.class);
    target.tvNeirong = Utils.findRequiredViewAsType(source, R.id.tv_neirong, "field 'tvNeirong'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    target.listviewpinglun = Utils.findRequiredViewAsType(source, R.id.listviewpinglun, "field 'listviewpinglun'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieziDetailAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTouxiang = null;
    target.tvName = null;
    target.tvJuese = null;
    target.tvNeirong = null;
    target.tvCreatetime = null;
    target.tvHuifu = null;
    target.listviewpinglun = null;
  }
}
