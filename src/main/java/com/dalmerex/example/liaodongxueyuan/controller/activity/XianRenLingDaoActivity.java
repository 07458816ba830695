/*
 * Loads the current school leaders and shows one swipeable page per leader. onCreate binds views,
 * sets the heading and back button, then posts to FINDSCHOOLLEAD. Only a reply whose code is 200
 * reaches processdata, which turns the data array into LingDaoFragment pages plus their titles.
 * Network failures and other codes only show a toast, so the pager stays empty.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.lingdaofragment.LingDaoFragment;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.TitleNavigator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 现任领导: one page per leader in vp_pager, their titles in magic_indicator, which marks the
 * title of the page shown.
 */
public class XianRenLingDaoActivity extends AppCompatActivity {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate, so they stay non-private and are
     * null until that call.
     */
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
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Set to this in onCreate. The anonymous callbacks use it for toasts, and processdata uses it
     * to build the navigator.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_ren_ling_dao);
        // Must follow setContentView, because binding looks up the ids in the layout it inflated.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        tvTitle.setText("现任领导");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getdatafromnet();
    }

    private void getdatafromnet() {
        OkHttpUtils.post().url(AppNetConfig.FINDSCHOOLLEAD).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "获取现任领导失败" + e);
                ToastUtils.showToast(context, "获取数据失败,请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = JSON.parseObject(response);
                // getIntValue returns 0 for a missing code, so a reply without one takes the
                // 服务器维护中 branch.
                if (jsonObject.getIntValue("code") == 200) {
                    processdata(jsonObject.getJSONArray("data"));
                } else {
                    ToastUtils.showToast(context, "服务器维护中");
                }
            }
        });
    }

    private void processdata(JSONArray data) {
        final List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A null data array runs the loop zero times, giving an adapter with no pages and an empty
        // title strip.
        for (int i = 0; data != null && i < data.size(); i++) {
            JSONObject leader = data.getJSONObject(i);
            Bundle args = new Bundle();
            // Copies four string fields of each leader into the fragment's arguments, which
            // Android keeps when it recreates the fragment. A missing key stores null.
            for (String key : new String[]{"name", "title", "img", "content"}) {
                args.putString(key, leader.getString(key));
            }
            LingDaoFragment fragment = new LingDaoFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
            // Titles are added in the same order as fragments, so title i labels page i. With
            // three leaders the pager has pages 0 to 2 and three titles.
            titles.add(leader.getString("title"));
        }
        // The adapter reads the final fragments list captured here, and getCount follows its size.
        vpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        TitleNavigator navigator = new TitleNavigator(context);
        navigator.setTitles(titles);
        magicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so the marked title
        // follows the page on screen.
        ViewPagerHelper.bind(magicIndicator, vpPager);
    }
}
