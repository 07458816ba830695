/*
 * Connects XianRenLingDaoActivity's title bar views, its ViewPager and its MagicIndicator to views
 * in a layout, and clears them again. The one-argument constructor roots the lookup at the
 * window's decor view; the two-argument one assigns each field from its required id. unbind nulls
 * the fields once and throws on a repeat call.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerex.example.liaodongxueyuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XianRenLingDaoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means this binding has already been released.
     */
    private XianRenLingDaoActivity target;

    @UiThread
    public XianRenLingDaoActivity_ViewBinding(XianRenLingDaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XianRenLingDaoActivity_ViewBinding(XianRenLingDaoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another class.
        // Because of that, the layout must contain all nine ids.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
        target.ivSousuo = Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
        target.ivPaizhao = Utils.findRequiredViewAsType(source, R.id.iv_paizhao, "field 'ivPaizhao'", ImageView.class);
        target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
        target.rlTitabar = Utils.findRequiredViewAsType(source, R.id.rl_titabar, "field 'rlTitabar'", RelativeLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XianRenLingDaoActivity target = this.target;
        // The target is read and nulled before the fields are cleared, so a second unbind call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.ivSousuo = null;
        target.tvTitle = null;
        target.tvShoucang = null;
        target.ivPaizhao = null;
        target.ivShaixuan = null;
        target.rlTitabar = null;
        target.vpPager = null;
        target.magicIndicator = null;
    }
}
