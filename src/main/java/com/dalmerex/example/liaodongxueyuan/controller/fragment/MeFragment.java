/*
 * Shows the user's "me" screen: it reads cached profile values by string key through CatcheUtils,
 * fills the header, switches the menu between logged-in and logged-out states, and routes row taps
 * to other activities. The layout from initView is bound in onCreateView and released in
 * onDestroyView, so initData and onResume may touch the bound views only in that window. Most
 * profile values are read once in initData, while img and phone are re-read and the avatar
 * reloaded on every onResume. Logging out, after a confirm dialog, sends an "EXIT" broadcast,
 * blanks the cached keys and finishes the host activity.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.AboutMeActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.IpostedthegoodsActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.MyCollectionActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.MyMessageActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ShiYongTiaoKuanActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.UserSettingActivity;
import com.dalmerex.example.liaodongxueyuan.controller.base.BaseFragments;
import com.dalmerex.example.liaodongxueyuan.controller.common.UserManage;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.CircleImageView;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MeFragment extends BaseFragments implements View.OnClickListener {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @BindView(R.id.tv_xingming)
    TextView tvXingming;
    @BindView(R.id.tv_banjizhuanye)
    TextView tvBanjizhuanye;
    @BindView(R.id.iv_yonghushezhi)
    ImageView ivYonghushezhi;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.iv_wodexiaoxi)
    ImageView ivWodexiaoxi;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R.id.iv_fabushangpin)
    ImageView ivFabushangpin;
    @BindView(R.id.rl_fabushangpin)
    RelativeLayout rlFabushangpin;
    @BindView(R.id.iv_shiyongtiaokuan)
    ImageView ivShiyongtiaokuan;
    @BindView(R.id.rl_shyongtiaokuan)
    RelativeLayout rlShyongtiaokuan;
    @BindView(R.id.iv_aboutme)
    ImageView ivAboutme;
    @BindView(R.id.rl_aboutme)
    RelativeLayout rlAboutme;
    @BindView(R.id.btn_tuichudenglu)
    Button btnTuichudenglu;
    /**
     * Local copies of cached profile values: initData reads most of them and onResume reads img
     * and phone. onClick forwards all of them as extras to the settings screen.
     */
    private String userid;
    private String usertype;
    private String nickname;
    private String bm;
    private String xsm;
    private String zym;
    private String njmc;
    private String img;
    private String phone;
    @BindView(R.id.btn_denglu)
    Button btnDenglu;
    @BindView(R.id.btn_zhuce)
    Button btnZhuce;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_mymessage)
    TextView tvMymessage;
    @BindView(R.id.tv_mycollection)
    TextView tvMycollection;
    @BindView(R.id.tv_fabushangpin)
    TextView tvFabushangpin;

    /**
     * Set in onCreateView and used once in onDestroyView; unbinding nulls every bound view field,
     * so no code may touch those views after that point.
     */
    Unbinder unbinder;

    @Override
    public View initView() {
        // A null parent means no container layout params are applied while inflating; the
        // containing view group supplies them later.
        return View.inflate(mcontext, R.layout.fragment_me, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the root returned by the base class, so every @BindView field is set
        // before initData or onResume uses it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so a value changed while this fragment was paused is picked up
        // without rebuilding the view.
        img = CatcheUtils.getString(mcontext, "img");
        phone=CatcheUtils.getString(mcontext,"phone");
        // Passing getActivity() ties the Glide request to the host activity's lifecycle; the
        // placeholder shows until the image loads.
        Glide.with(getActivity()).load(img).apply(new RequestOptions().placeholder(R.drawable.myself_img_tx)).into(ivTouxiang);
    }

    @Override
    public void initData() {
        userid = CatcheUtils.getString(getActivity(), "userid");
        usertype = CatcheUtils.getString(mcontext, "userType");
        nickname = CatcheUtils.getString(mcontext, "nickname");
        // Only an isGoods value of exactly "0" hides the posted-goods row; any other value,
        // including an empty string, shows it.
        if (CatcheUtils.getString(mcontext, "isGoods").equals("0")) {
            rlFabushangpin.setVisibility(View.GONE);
        } else {
            rlFabushangpin.setVisibility(View.VISIBLE);
        }
        bm = CatcheUtils.getString(mcontext, "bm");
        xsm = CatcheUtils.getString(mcontext, "xsm");
        zym = CatcheUtils.getString(mcontext, "zym");
        njmc = CatcheUtils.getString(mcontext, "njmc");
        tvBack.setVisibility(View.GONE);
        tvTitle.setText("我的");
        // Every row routes to onClick below, which picks the target by view id.
        rlMessage.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        rlFabushangpin.setOnClickListener(this);
        rlAboutme.setOnClickListener(this);
        rlShyongtiaokuan.setOnClickListener(this);
        rlFabushangpin.setOnClickListener(this);
        btnTuichudenglu.setOnClickListener(this);
        // An empty userid means no user is logged in. The login button replaces logout, the name
        // line shows a welcome text, three rows get their disabled icons, and four labels turn
        // grey (170, 170, 170).
        if (TextUtils.isEmpty(userid)) {
            btnDenglu.setVisibility(View.VISIBLE);
            btnTuichudenglu.setVisibility(View.GONE);
            tvXingming.setVisibility(View.VISIBLE);
            tvXingming.setText("欢迎使用！");
            ivYonghushezhi.setBackgroundResource(R.drawable.myself_icon_setting_dis);
            ivShoucang.setBackgroundResource(R.drawable.myself_icon_collecting_dis);
            ivFabushangpin.setBackgroundResource(R.drawable.myself_icon_send_dis);
            tvSetting.setTextColor(Color.rgb(170,170,170));
            tvMymessage.setTextColor(Color.rgb(170,170,170));
            tvMycollection.setTextColor(Color.rgb(170,170,170));
            tvFabushangpin.setTextColor(Color.rgb(170,170,170));
            // This must come after the setOnClickListener calls above, because setting a listener
            // makes a view clickable again; reversing the order would leave these rows tappable.
            rlSetting.setClickable(false);
            rlMessage.setClickable(false);
            rlCollection.setClickable(false);
            rlFabushangpin.setClickable(false);
            // Opens login, finishes the host activity, and blanks the same fourteen cached keys
            // that Logout clears.
            btnDenglu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                    getActivity().finish();
                    CatcheUtils.putString(mcontext, "userid", "");
                    CatcheUtils.putString(mcontext, "userType", "");
                    CatcheUtils.putString(mcontext, "nickname", "");
                    CatcheUtils.putString(mcontext, "username", "");
                    CatcheUtils.putString(mcontext, "bm", "");
                    CatcheUtils.putString(mcontext, "xsm", "");
                    CatcheUtils.putString(mcontext, "zym", "");
                    CatcheUtils.putString(mcontext, "njmc", "");
                    CatcheUtils.putString(mcontext, "img", "");
                    CatcheUtils.putString(mcontext, "phone", "");
                    CatcheUtils.putString(mcontext, "isBi", "");
                    CatcheUtils.putString(mcontext, "isGoods", "");
                    CatcheUtils.putString(mcontext, "tokenRy", "");
                    CatcheUtils.putString(mcontext, "token", "");
                }
            });
        } else {
            // With a cached userid, the second line depends on userType. For "1" it joins bm and
            // zym with no separator, so bm "A" and zym "B" give "AB"; any other type shows a fixed
            // label.
            tvXingming.setVisibility(View.VISIBLE);
            tvBanjizhuanye.setVisibility(View.VISIBLE);
            if (usertype.equals("1")) {
                tvXingming.setText(nickname);
                tvBanjizhuanye.setText(bm + zym);
            } else {
                tvXingming.setText(nickname);
                tvBanjizhuanye.setText("辽东学院");
            }
        }

        // Loads the avatar from the img field, which onResume fills; onResume repeats this load on
        // every return to the fragment.
        Glide.with(getActivity()).load(img).apply(new RequestOptions().placeholder(R.drawable.myself_img_tx)).into(ivTouxiang);
    }


    @Override
    public void onClick(View v) {
        // Ids without a case do nothing here; the login button has its own listener set in
        // initData.
        switch (v.getId()) {
            case R.id.btn_tuichudenglu:
                Logout();
                break;
            case R.id.rl_message://我的消息
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case R.id.rl_setting://个人设置
                // Only the settings screen receives the profile, passed as extras under the same
                // key names the cache uses.
                Intent intent = new Intent(getActivity(), UserSettingActivity.class);
                intent.putExtra("userid", userid);
                intent.putExtra("userType", usertype);
                intent.putExtra("nickname", nickname);
                intent.putExtra("bm", bm);
                intent.putExtra("xsm", xsm);
                intent.putExtra("zym", zym);
                intent.putExtra("njmc", njmc);
                intent.putExtra("img", img);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.rl_collection://我的收藏
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.rl_fabushangpin://我发布的商品
                startActivity(new Intent(getActivity(), IpostedthegoodsActivity.class));
                break;
            case R.id.rl_shyongtiaokuan://使用条款
                startActivity(new Intent(getActivity(), ShiYongTiaoKuanActivity.class));
                break;
            case R.id.rl_aboutme://关于
                startActivity(new Intent(getActivity(), AboutMeActivity.class));
                break;
        }
    }

    /**
     * setCancelable(false) stops the back key from dismissing the dialog, so the user must pick
     * confirm or cancel.
     */
    private void Logout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.quit_confirm))
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // First the broadcast is sent, then UserManage's saved info and each
                        // cached key are set to empty strings, and last the host activity is
                        // finished.
                        BroadcastManager.getInstance(mcontext).sendBroadcast("EXIT");
                        UserManage.getInstance().saveUserInfo(mcontext, "", "");
                        CatcheUtils.putString(mcontext, "userid", "");
                        CatcheUtils.putString(mcontext, "userType", "");
                        CatcheUtils.putString(mcontext, "nickname", "");
                        CatcheUtils.putString(mcontext, "username", "");
                        CatcheUtils.putString(mcontext, "bm", "");
                        CatcheUtils.putString(mcontext, "xsm", "");
                        CatcheUtils.putString(mcontext, "zym", "");
                        CatcheUtils.putString(mcontext, "njmc", "");
                        CatcheUtils.putString(mcontext, "img", "");
                        CatcheUtils.putString(mcontext, "phone", "");
                        CatcheUtils.putString(mcontext, "isBi", "");
                        CatcheUtils.putString(mcontext, "isGoods", "");
                        CatcheUtils.putString(mcontext, "tokenRy", "");
                        CatcheUtils.putString(mcontext, "token", "");
                        mcontext.finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
