/*
 * Shows one product's detail screen. The product id comes from the launching intent and is POSTed
 * to the goods-detail endpoint. A reply with code 200 is parsed into a GoodsDetailBean, whose data
 * fills the text views, the seller avatar and an image carousel; other codes only show a toast,
 * and token failures also broadcast "EXIT". The parsed data stays in a field, so tapping the
 * contact label can later read the seller's phone, confirm in a dialog, ask for the call
 * permission and place the call.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.common.runtimepermissions.PermissionsManager;
import com.dalmerex.example.liaodongxueyuan.controller.common.runtimepermissions.PermissionsResultAction;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.GoodsDetailBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShangpinDetailActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Views found by ButterKnife.bind in onCreate through the generated ShiYongTiaoKuan-style
     * binding class; they are null until then.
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
    @BindView(R.id.tv_chanpinming)
    TextView tvChanpinming;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_kexiaodao)
    TextView tvKexiaodao;
    @BindView(R.id.tv_guanzhudu)
    TextView tvGuanzhudu;
    @BindView(R.id.iv_touxiang)
    RoundImageView ivTouxiang;
    @BindView(R.id.tv_mingzi)
    TextView tvMingzi;
    @BindView(R.id.tv_lianximaijia)
    TextView tvLianximaijia;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * The activity itself, kept so the anonymous callbacks below can pass it to toasts, Glide and
     * dialogs.
     */
    private Context context;
    /**
     * Product data from the last 200 reply; the contact listener reads it when tapped, not when it
     * was set.
     */
    private GoodsDetailBean.DataBean data;
    /**
     * Product id from the "goodid" extra; it is null when the extra is absent, and then
     * getDatafromNet sends nothing.
     */
    private String goodid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangpin_detail);
        // Must follow setContentView: the binding looks the views up in the window's content, and
        // a missing required view makes it fail.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255,255,255));
        // Set before initdata, because the network callbacks use context.
        context = this;
        //接收传来的id
        goodid = getIntent().getStringExtra("goodid");
        initview();
        initdata();

    }

    /**
     * Wires the back arrow to this activity's onClick and sets the bar title.
     */
    private void initview() {
        tvBack.setOnClickListener(this);
        tvTitle.setText("商品详情");
    }

    private void initdata() {

        //联网获取数据
        getDatafromNet();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered, so every other id falls through and is ignored.
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }


    /*联网获取数据*/
    private void getDatafromNet() {
        // TextUtils.isEmpty is true for both null and "", so either leaves the screen showing its
        // layout defaults with no request.
        if (!TextUtils.isEmpty(goodid)){
            OkHttpUtils
                    .post()
                    .url(AppNetConfig.FINDGOODSDETAIL)
                    .addParams("goodsId",goodid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network failures only log and toast; the views stay unfilled and
                            // there is no retry.
                            Log.e("TAG","获取数据失败"+e);
                            ToastUtils.showToast(context,"获取数据失败,请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // After back was pressed the screen is gone; the image library refuses
                            // a destroyed activity.
                            if (isDestroyed()){
                                return;
                            }
                            LogUtil.e("TAG","获取数据成功"+response);
                            // The body is read once with fastjson just to get the status code;
                            // getIntValue gives 0 for a missing code, which matches no branch and
                            // does nothing.
                            JSONObject jsonObject = JSON.parseObject(response);
                            int code = jsonObject.getIntValue("code");
                            // Only 200 fills the screen; any code not listed here is silently
                            // ignored.
                            if (code == 200){

                                processdata(response);

                            }else if (code == 500){//请求失败
                                // 500 and 400 show the same maintenance message.
                                Toast.makeText(context,"服务器维护中",Toast.LENGTH_SHORT).show();
                            }else if (code == 400){//请求参数不全
                                Toast.makeText(context,"服务器维护中",Toast.LENGTH_SHORT).show();
                            }else if (code == 90001){//无效token
                                // Codes 90001, 90002 and 90003 each toast and then broadcast
                                // "EXIT", which the comments mark as a forced logout.
                                ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                                //强制退出
                            }else if (code == 90002){//token过期
                                ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                                //强制退出
                            }else if (code ==90003){//同一账号,不同地点登录
                                ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                                //强制退出
                            }
                        }
                    });
        }
    }

    /*解析数据*/
    private void processdata(String response) {
        // The same body is parsed a second time, now with Gson into the typed bean.
        GoodsDetailBean bean = parsed(response);
        // Stored in the field so the contact listener can reach it after this method returns.
        data  = bean.getData();
        //商品名称
        tvChanpinming.setText(data.getTitle());
        tvPrice.setText("￥"+data.getPrice());//价格
        tvKexiaodao.setText(data.getBargain());//是否可小刀

        //图片
        GoodsDetailBean.DataBean data = bean.getData();
        List<String> imgs = data.getImg();
        final ArrayList<String> images = new ArrayList<>();
        // Copies each image URL into a new ArrayList in order; three URLs give a three-page
        // carousel.
        for (int i = 0; i < imgs.size() ; i++) {
            images.add(imgs.get(i));
        }
        banner.update(images);
        // 设置轮播时间
        banner.setDelayTime(4000);
        // 设置指示器位置
        banner.setIndicatorGravity(6);
        //图片
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        //关注度
        tvGuanzhudu.setText("关注度 "+this.data.getHits());
        //头像
        Glide.with(context).load(data.getCreateByImg()).apply(new RequestOptions().placeholder(R.drawable.myself_img_tx)).into(ivTouxiang);
        //名字
        tvMingzi .setText(this.data.getCreateByName());
        //简介
        tvJianjie.setText(this.data.getContent());

        //昵称
        CatcheUtils.getString(context,"nickname");

        //打电话
        tvLianximaijia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or null number: only a toast, no dialog.
                if (TextUtils.isEmpty(ShangpinDetailActivity.this.data.getCreateByMobile())){
                    ToastUtils.showToast(context,"暂未查询到电话号码");
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("您将要拨打该号码:"+ShangpinDetailActivity.this.data.getCreateByMobile());

                    builder.setTitle("温馨提示");

                    // Confirm closes the dialog first, then asks for CALL_PHONE; nothing is
                    // dialled before the user confirms.
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // RxPermissions shows the system prompt if needed and emits one
                            // Boolean to onNext saying whether CALL_PHONE was granted.
                            RxPermissions permissions = new RxPermissions(ShangpinDetailActivity.this);
                            permissions.request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean granted) {
                                            if (granted){
                                                String phone = ShangpinDetailActivity.this.data.getCreateByMobile();
                                                // ACTION_CALL dials at once rather than opening the
                                                // dialer; a number 12345 becomes the URI
                                                // "tel:12345".
                                                Intent intents = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                                // ACTION_CALL needs CALL_PHONE, so the grant is
                                                // checked again just before starting it; if the
                                                // check fails nothing happens.
                                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                                    context.startActivity(intents);
                                                }
                                            }else{
                                                // Denied: a toast from the string resource, no call.
                                                Toast.makeText(context, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });

                        }
                    });

                    // Cancel only closes the dialog.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        });

    }

    /**
     * Gson maps the JSON fields by name onto GoodsDetailBean; a new Gson is built on each call.
     */
    private GoodsDetailBean parsed(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, GoodsDetailBean.class);
    }

    /**
     * 开启应用需要的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Asks for every permission in the manifest through PermissionsManager; a grant does
        // nothing, and a refusal shows the "cannot dial" toast.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.showToast(context, "您没有开启通话权限,无法拨打");
            }
        });
    }
    /*创建图片加载类*/
    public class GlideImageLoader extends ImageLoader {
        /**
         * Banner calls this for each page with one entry from the images list as path;
         * String.valueOf turns it into text for the URI.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            // The view takes the address first; Glide loads last, so its drawable stays.
            final Uri uri = Uri.parse(String.valueOf(path));
            imageView.setImageURI(uri);
            //Glide 加载图片简单用法
            Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.drawable.myself_img_loading)).into(imageView);
        }


    }

}
