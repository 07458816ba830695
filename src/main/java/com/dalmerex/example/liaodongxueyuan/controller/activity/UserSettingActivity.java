/*
 * Shows the signed-in user's profile from the extras it was started with, lets the user pick a new
 * avatar, uploads it, and opens the screens for rebinding the phone number and changing the
 * password. onCreate copies the extras into fields, initView puts them on screen, and initData
 * wires the click handlers and asks for storage permission. Tapping the avatar opens the picture
 * selector, whose result reaches onActivityResult, which shows the compressed image and passes its
 * path to getdatafromnet for a multipart upload. A successful upload caches the new image URL
 * under "img" and broadcasts "CHANGEINFO". onResume rereads the cached phone number each time the
 * screen comes back.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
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
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.model.UpTouxiangBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.MyCustomDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 用户设置界面
 */
public class UserSettingActivity extends AppCompatActivity implements View.OnClickListener {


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
    ImageView ivTouxiang;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_xuehao)
    TextView tvXuehao;
    @BindView(R.id.tv_xingming)
    TextView tvXingming;
    @BindView(R.id.tv_yuanxi)
    TextView tvYuanxi;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_shoujihao)
    RelativeLayout rlShoujihao;
    @BindView(R.id.rl_xiugaimima)
    RelativeLayout rlXiugaimima;
    /**
     * Set to this activity in onCreate, so every Toast, dialog, Glide request and cache call here
     * is tied to the activity.
     */
    private Context context;
    /**
     * userid and usertype come from the intent and must both be non-empty, or getdatafromnet sends
     * nothing.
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
    /**
     * A new dialog is made for each upload and dismissed on every path: on error, on any response,
     * or at once when the ids are missing.
     */
    private MyCustomDialog dialogcustom;
    /**
     * Null until the first pick; after that it holds the last result and is passed back through
     * selectionMedia, so the selector opens with that image already chosen.
     */
    private List<LocalMedia> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(
                this,
                Color.rgb(255, 255, 255));
        context = this;

        userid = getIntent().getStringExtra("userid");
        // The extra key here is "userType" with a capital T, unlike the lowercase keys around it.
        usertype = getIntent().getStringExtra("userType");

        nickname = getIntent().getStringExtra("nickname");
        bm = getIntent().getStringExtra("bm");
        xsm = getIntent().getStringExtra("xsm");
        zym = getIntent().getStringExtra("zym");
        njmc = getIntent().getStringExtra("njmc");
        img = getIntent().getStringExtra("img");
        phone = getIntent().getStringExtra("phone");
        // initView must run after the fields above are set, because it copies them straight into
        // the views.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the cached "phone" value replaces the
        // "phone" extra that initView showed. Coming back from UnBindPhone shows any number that
        // screen stored.
        tvPhone.setText(CatcheUtils.getString(context, "phone"));
    }

    private void initData() {
        tvBack.setOnClickListener(this);
        ivTouxiang.setOnClickListener(this);
        rlShoujihao.setOnClickListener(this);
        rlXiugaimima.setOnClickListener(this);
        // Storage permission is asked for on every open. If granted, the picture selector's cache
        // directory is cleared; if refused, only a Toast is shown, and the other three callbacks
        // do nothing.
        RxPermissions permissions = new RxPermissions(UserSettingActivity.this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    PictureFileUtils.deleteCacheDirFile(context);
                } else {
                    Toast.makeText(UserSettingActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    private void initView() {
        tvTitle.setText("用户设置");
        tvXuehao.setText(userid);
        tvXingming.setText(nickname);
        tvYuanxi.setText(xsm);
        tvBanji.setText(bm);
        tvPhone.setText(phone);

        // The placeholder drawable stays in the avatar view until the image at img has loaded.
        Glide.with(context)
                .load(img)
                .apply(new RequestOptions().placeholder(R.drawable.myself_img_tx))
                .into(ivTouxiang);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_touxiang:
                // One image exactly (max and min 1, SINGLE mode), from the gallery or the camera,
                // with compression on, so each result has a compressed path. The result comes back
                // to onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(UserSettingActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .imageFormat(PictureMimeType.PNG)
                        .enableCrop(false)
                        .compress(true)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(16, 9)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(true)
                        .selectionMedia(selectList)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.rl_shoujihao:
                // The title extra sets the heading of the rebinding screen. onResume refreshes the
                // phone when the user returns.
                startActivity(new Intent(context, UnBindPhone.class)
                        .putExtra("title", "换绑手机号码"));
                break;
            case R.id.rl_xiugaimima:
                startActivity(new Intent(context, ModifyPassword.class));
                break;
        }

    }

    /**
     * 该方法为回调的照片集合 有了该集合 我们就可以对它进行操作了
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or any other result code is ignored, and selectList keeps its old
        // value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // With a single selection this loop runs once. It shows the compressed file at
                    // once and then uploads the same path.
                    for (LocalMedia media : selectList) {
                        Glide.with(context).
                                load(media.getCompressPath()).
                                into(ivTouxiang);
                        getdatafromnet(media.getCompressPath());
                    }
                    break;
            }

        }
    }

    /**
     * Runs makeRootDirectory on the path and then wraps the same path in a File. It returns null
     * only if the File constructor throws.
     */
    public static File getFilePath(String path) {
        File file = null;
        makeRootDirectory(path);
        try {
            file = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Creates one directory level with mkdir, and only when nothing exists at the path. For an
     * image file that already exists it does nothing. The mkdir result and any exception are
     * ignored.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    private void getdatafromnet(String filePath) {
        File path = getFilePath(filePath);//这个是File，路径是根据你的图片路径

        // Concatenating with "" turns the File back into its path string, so imageFile points at
        // the same file as path.
        File imageFile = new File(path + "");//这是你选好的File

//对话框
        dialogcustom = new MyCustomDialog(context, R.style.myCustomDialog);
        dialogcustom.setTitle("加载中...");
        dialogcustom.show();

        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(usertype)) {
            // Multipart POST carrying the form fields userId and userType, plus the file part
            // "img" whose file name is the full local path. Connect, read and write timeouts are
            // 20000 ms each.
            OkHttpUtils.post()
                    .url(AppNetConfig.EDITIMG)
                    .addParams("userId", userid)
                    .addParams("userType", usertype)
                    .addFile("img", path + "", imageFile)
                    .build()
                    .connTimeOut(20000)
                    .readTimeOut(20000)
                    .writeTimeOut(20000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure or a non-success HTTP status lands here. The
                            // dialog closes and a failure toast is shown; the avatar already shown
                            // locally is not reverted.
                            Log.e("TAG", "修改失败" + e);
                            dialogcustom.dismiss();
                            ToastUtils.showToast(context, "修改失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("TAG", "修改成功" + response);
                            dialogcustom.dismiss();
                            // fastjson's getIntValue returns 0 when "code" is missing, so a
                            // response without a code matches no branch and shows nothing.
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject.getIntValue("code") == 200) {
                                ToastUtils.showToast(context, "修改成功");
                                // The body is parsed a second time with Gson to read data.img.
                                // Caching it under "img" and broadcasting "CHANGEINFO" let other
                                // screens pick up the new avatar.
                                UpTouxiangBean upTouxiangBean = parsed(response);
                                UpTouxiangBean.DataBean data = upTouxiangBean.getData();
                                CatcheUtils.putString(context, "img", data.getImg());
                                BroadcastManager.getInstance(context).sendBroadcast("CHANGEINFO");
                            } else if (jsonObject.getIntValue("code") == 30003) {
                                ToastUtils.showToast(context, "参数错误");
                            } else if (jsonObject.getIntValue("code") == 500) {
                                ToastUtils.showToast(context, "服务器维护中");
                            } else if (jsonObject.getIntValue("code") == 90001) {
                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                // Codes 90001, 90002 and 90003 each show a re-login message and
                                // send the "EXIT" broadcast. 30003 and 500 only show a message.
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            } else if (jsonObject.getIntValue("code") == 90002) {
                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            } else if (jsonObject.getIntValue("code") == 90003) {
                                ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            }
                        }
                    });
        } else {
            dialogcustom.dismiss();
        }
    }

    /**
     * 解析JSON
     */
    private UpTouxiangBean parsed(String response) {
        //使用Gson解析
        return new Gson().fromJson(response, UpTouxiangBean.class);
    }

    private String getPath() {
        // Builds the "/Luban/image/" path under external storage. mkdirs creates any missing
        // levels, and the same path is returned whether or not anything was created.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
}
