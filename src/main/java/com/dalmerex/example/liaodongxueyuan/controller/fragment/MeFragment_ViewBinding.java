/*
 * Connects MeFragment's view fields to the views under a given root, then disconnects them. The
 * constructor looks up each id and assigns it to the matching field, and unbind sets the same
 * fields back to null. Every lookup is required and typed, so a missing id or a view of another
 * class fails at bind time. Each binding can be unbound once; the cleared target reference marks
 * it as used.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Held only while bound; null means this binding was already cleared.
   */
  private MeFragment target;

  /**
   * Must run on the main thread because it reads the view tree. Each lookup is independent, so the
   * order of assignment does not matter.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or the view has the
    // wrong class; for example, a missing tv_back reports field 'tvBack'.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
    target.tvXingming = Utils.findRequiredViewAsType(source, R.id.tv_xingming, "field 'tvXingming'", TextView.class);
    target.tvBanjizhuanye = Utils.findRequiredViewAsType(source, R.id.tv_banjizhuanye, "field 'tvBanjizhuanye'", TextView.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    target.rlFabushangpin = Utils.findRequiredViewAsType(source, R.id.rl_fabushangpin, "field 'rlFabushangpin'", RelativeLayout.class);
    target.rlShyongtiaokuan = Utils.findRequiredViewAsType(source, R.id.rl_shyongtiaokuan, "field 'rlShyongtiaokuan'", RelativeLayout.class);
    target.rlAboutme = Utils.findRequiredViewAsType(source, R.id.rl_aboutme, "field 'rlAboutme'", RelativeLayout.class);
    target.btnTuichudenglu = Utils.findRequiredViewAsType(source, R.id.btn_tuichudenglu, "field 'btnTuichudenglu'", Button.class);
    target.ivYonghushezhi = Utils.findRequiredViewAsType(source, R.id.iv_yonghushezhi, "field 'ivYonghushezhi'", ImageView.class);
    target.ivWodexiaoxi = Utils.findRequiredViewAsType(source, R.id.iv_wodexiaoxi, "field 'ivWodexiaoxi'", ImageView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.ivFabushangpin = Utils.findRequiredViewAsType(source, R.id.iv_fabushangpin, "field 'ivFabushangpin'", ImageView.class);
    target.ivShiyongtiaokuan = Utils.findRequiredViewAsType(source, R.id.iv_shiyongtiaokuan, "field 'ivShiyongtiaokuan'", ImageView.class);
    target.ivAboutme = Utils.findRequiredViewAsType(source, R.id.iv_aboutme, "field 'ivAboutme'", ImageView.class);
    target.btnDenglu = Utils.findRequiredViewAsType(source, R.id.btn_denglu, "field 'btnDenglu'", Button.class);
    target.btnZhuce = Utils.findRequiredViewAsType(source, R.id.btn_zhuce, "field 'btnZhuce'", Button.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvMymessage = Utils.findRequiredViewAsType(source, R.id.tv_mymessage, "field 'tvMymessage'", TextView.class);
    target.tvMycollection = Utils.findRequiredViewAsType(source, R.id.tv_mycollection, "field 'tvMycollection'", TextView.class);
    target.tvFabushangpin = Utils.findRequiredViewAsType(source, R.id.tv_fabushangpin, "field 'tvFabushangpin'", TextView.class);
    // The layout must hold a CircleImageView at this id, or the typed lookup fails.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
  }

  /**
   * Any subclass that overrides unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Rejects a second unbind on the same binding, for example if onDestroyView runs twice without
    // a new bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulling each field lets the discarded view tree be collected while the fragment instance
    // lives on. MeFragment's String profile fields are not touched.
    target.tvBack = null;
    target.ivSousuo = null;
    target.tvTitle = null;
    target.tvShoucang = null;
    target.ivPaizhao = null;
    target.ivShaixuan = null;
    target.rlTitabar = null;
    target.tvXingming = null;
    target.tvBanjizhuanye = null;
    target.rlSetting = null;
    target.rlMessage = null;
    target.rlCollection = null;
    target.rlFabushangpin = null;
    target.rlShyongtiaokuan = null;
    target.rlAboutme = null;
    target.btnTuichudenglu = null;
    target.ivYonghushezhi = null;
    target.ivWodexiaoxi = null;
    target.ivShoucang = null;
    target.ivFabushangpin = null;
    target.ivShiyongtiaokuan = null;
    target.ivAboutme = null;
    target.btnDenglu = null;
    target.btnZhuce = null;
    target.tvSetting = null;
    target.tvMymessage = null;
    target.tvMycollection = null;
    target.tvFabushangpin = null;
    target.ivTouxiang = null;
  }
}
