/*
 * Builds the home tab: an image carousel filled from a banner request, above a two-page tab pager.
 * initData starts the banner request, then wires the pager and renames its tabs. The reply is
 * parsed twice: fastjson reads the status code, and Gson extracts the image URLs that feed the
 * banner. onDestroyView unbinds the views, so the callback checks banner for null before touching
 * it when a late reply arrives.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.base.BaseFragments;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.homepage.LiaoDongNewsFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.homepage.SchoolGongGaoFragment;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.FirstBannerBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.widget.LoadDialog;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePageFragment extends BaseFragments {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.deals_header_tab)
    TabLayout dealsHeaderTab;
    @BindView(R.id.page)
    ViewPager page;
    Unbinder unbinder;
    /**
     * Titles are applied by index after setupWithViewPager, so their order must match the order
     * fragments are added in initData: news first, announcements second.
     */
    private String[] tabTitles = {"辽东新闻", "学校公告"};
    /**
     * Myadapter reads both its page count and its pages from this list by position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public View initView() {
        return View.inflate(mcontext, R.layout.fragment_homepage, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the root view the base class returns; unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are cleared, which is what the null check on banner in
        // the network callback relies on.
        unbinder.unbind();
    }

    @Override
    public void initData() {

        //获取轮播图
        getdatafromnet();
        //将新闻弄到vp里面
        fragmentList.add(new LiaoDongNewsFragment());
        fragmentList.add(new SchoolGongGaoFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        page.setAdapter(new Myadapter(getChildFragmentManager()));
        //绑定上下联动
        dealsHeaderTab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds one tab per adapter page. Myadapter supplies no page titles,
        // so the loop below sets the tab text.
        dealsHeaderTab.setupWithViewPager(page);

        // getTabAt(i) returns a tab only for i below the page count, so tabTitles must not be
        // longer than fragmentList.
        for (int i = 0; i < tabTitles.length; i++) {
            dealsHeaderTab.getTabAt(i).setText(tabTitles[i]);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onresumehome");
    }


    /**
     * 请求网络，获取轮播图数据
     */

    private void getdatafromnet() {
        // The dialog is dismissed in both callbacks before any other check, so it closes even when
        // the view is already gone.
        LoadDialog.show(mcontext);
        OkHttpUtils.post().url(AppNetConfig.FINDBANNER).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadDialog.dismiss(mcontext);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("TAG", "轮播图" + response);
                LoadDialog.dismiss(mcontext);
                if (banner == null) return;      //界面已销毁
                JSONObject jsonObject = JSON.parseObject(response);
                // Code 200 passes the raw string to processdata. Codes 90001, 90002 and 90003 each
                // show a toast and broadcast EXIT. Any other code leaves the banner unchanged and
                // shows no message.
                if (jsonObject.getIntValue("code") == 200) {
                    processdata(response);
                } else if (jsonObject.getIntValue("code") == 90001) {
                    ToastUtils.showToast(mcontext, "您的身份信息已经失效,请重新登录");
                    BroadcastManager.getInstance(mcontext).sendBroadcast("EXIT");
                } else if (jsonObject.getIntValue("code") == 90002) {
                    ToastUtils.showToast(mcontext, "您的身份信息已经失效,请重新登录");
                    BroadcastManager.getInstance(mcontext).sendBroadcast("EXIT");
                } else if (jsonObject.getIntValue("code") == 90003) {
                    ToastUtils.showToast(mcontext, "您的账号已经在别的设备上登录,请重新登录");
                    BroadcastManager.getInstance(mcontext).sendBroadcast("EXIT");
                }
            }
        });
    }

    /**
     * 获取轮播图
     *
     * @param response
     */

    private void processdata(String response) {

        // Second parse of the same reply, this time into FirstBannerBean to reach the entry list.
        FirstBannerBean firstBannerBean = parsed(response);

        final List<FirstBannerBean.DataBean> data = firstBannerBean.getData();

        ArrayList<String> imgurl = new ArrayList<>();

        // Only the img field of each entry is kept; for example, two entries give a two-URL list
        // shown as two slides.
        for (int i = 0; i < data.size(); i++) {

            imgurl.add(data.get(i).getImg());
        }
        // 可用后台的数据来设置轮播图数量图片和文字
        banner.update(imgurl);
        // 设置轮播时间
        banner.setDelayTime(4000);
        // 设置指示点（小黑点）位置 居中
        banner.setIndicatorGravity(6);
        // The URL list and the loader are set before start(); each path in imgurl is handed to
        // GlideImageLoader.displayImage for its slide.
        banner.setImages(imgurl).setImageLoader(new GlideImageLoader()).start();
        // The click handler is empty, so tapping a slide does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

    }

    private FirstBannerBean parsed(String response) {
        return new Gson().fromJson(response, FirstBannerBean.class);

    }


    /**
     * Bridges the banner library to Glide: the banner calls displayImage with each path from
     * imgurl and the slide's ImageView.
     */
    public class GlideImageLoader extends ImageLoader {


        /**
         * path arrives as an Object. String.valueOf turns it into text for the URI, while Glide
         * receives the original object. The loading drawable shows while loading and on failure.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The view takes the address first; Glide loads last, so its drawable stays.
            Uri uri = Uri.parse(String.valueOf(path));
            imageView.setImageURI(uri);

            //用Glide加载图片
            Glide.with(context).load(path).
                    apply(new RequestOptions()
                            .error(R.drawable.myself_img_loading)
                            .placeholder(R.drawable.myself_img_loading)).into(imageView);
        }
    }


    /**
     * FragmentPagerAdapter keeps each page in the fragment manager once created, and calls getItem
     * only when no fragment exists yet for that position.
     */
    class Myadapter extends FragmentPagerAdapter {

        public Myadapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            fragmentList.get(position).onDestroy();
        }


    }


}
