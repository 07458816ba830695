/*
 * Lets a logged-in user send a suggestion or complaint with up to nine images. onCreate binds the
 * views, wires the back and submit clicks and the text box's touch handler, then sets up a
 * three-column image grid whose add tile opens a multi-image picker. Picked items come back
 * through onActivityResult into selectList, which the grid adapter shows. A submit click that
 * AntiShake lets through runs commit, which checks the text and the cached user fields, builds a
 * map of compressed image files and posts the form to AppNetConfig.ADDGUESTBOOK. The response code
 * then decides between closing the screen, showing a message or broadcasting "EXIT".
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dalmerex.example.liaodongxueyuan.controller.adapter.GridImageAdapter;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.AntiShake;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.FullyGridLayoutManager;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.MyCustomDialog;
import com.dalmerex.example.liaodongxueyuan.view.ui.MyRecyclerView;
import com.githang.statusbar.StatusBarCompat;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SuggestionsComplaintsBoxActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnTouchListener {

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
    @BindView(R.id.et_neirong)
    EditText etNeirong;
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.btn_tijiao)
    Button btnTijiao;

    /**
     * The current image selection, read by the adapter, by the picker through selectionMedia, and
     * by commit. onActivityResult swaps in a new list, so the adapter is handed the new reference
     * there as well.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    private Context context;
    /**
     * Shown before each submit request and dismissed in both the error and the response callback.
     */
    private MyCustomDialog mydialog;
    private File files;
    /**
     * Rebuilt from selectList on every commit that passes validation, and sent as the "imgs" files
     * when at least one image is selected.
     */
    private Map<String, File> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions_complaints_box);
        // Must run right after setContentView so the @BindView fields are filled before initview
        // and initdata touch them.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        initview();
        initdata();
    }

    private void initview() {
        tvBack.setOnClickListener(this);
        btnTijiao.setOnClickListener(this);
        tvTitle.setText("意见箱");
        // Lets a long message scroll inside its parent (see onTouch).
        etNeirong.setOnTouchListener(this);
    }

    private void initdata() {
        // 照片适配器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        // The adapter shares this list object. The limit of nine matches maxSelectNum(9) in the
        // picker, so the grid and the picker agree.
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Position indexes selectList, so an empty list means there is nothing to preview.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Only an image opens a preview; taps on other media types do nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(SuggestionsComplaintsBoxActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            break;
                        case 3:
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // 动态申请权限
        RxPermissions permissions = new RxPermissions(this);
        // Asks for storage write access. When it is granted the picker's cache directory is
        // cleared; when it is refused only a toast is shown. Subscription errors are ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            PictureFileUtils.deleteCacheDirFile(context);
                        } else {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick replaces the selection; a cancelled picker leaves the grid as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker was seeded with the current selection through selectionMedia, so
                    // its result is taken as the whole new selection and replaces the list rather
                    // than being appended.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter
            .onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            // Images only, one to nine in multiple mode, with a camera tile and compression on
            // (files under 100 KB stay as they are). commit uploads each item's getCompressPath,
            // so it depends on compress(true) here.
            PictureSelector.create(SuggestionsComplaintsBoxActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)//是否可预览图片
                    .isCamera(true)
                    .isZoomAnim(true)
                    .imageFormat(PictureMimeType.PNG)
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false) //是否显示裁剪矩形边框
                    .showCropGrid(false)      // 是否显示裁剪矩形网格
                    .openClickSound(false)/// 是否开启点击声音
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Runs makeRootDirectory on the same path, then wraps the path in a File. It returns null only
     * if building the File throws.
     */
    public static File getFilePath(String filePath) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * mkdir makes only the last path element, and only when nothing exists at that path yet. Every
     * exception is swallowed, so callers never see a failure.
     */
    public static void makeRootDirectory(String filePath) {
        File file;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        AntiShake util = new AntiShake();
        if (util.check(v.getId())) {
            return;//判读是否在短时间内多次点击
        } else {
            // Back closes the screen and submit runs commit. Other ids have no case.
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.btn_tijiao:
                    commit(v);
                    break;
            }
        }
    }

    /**
     * Checks run in order: empty content first, then the cached userid, then userType. Both login
     * checks show the same message, and a request goes out only when all three are non-empty.
     */
    private void commit(View v) {
        final String neirong = etNeirong.getText().toString();
        String userid = CatcheUtils.getString(context, "userid");
        String userType = CatcheUtils.getString(context, "userType");
        if (TextUtils.isEmpty(neirong)) {
            tosnackbar(v, "请填写留言内容");
        } else if (TextUtils.isEmpty(userid)) {
            tosnackbar(v, "请重新登录");
        } else if (TextUtils.isEmpty(userType)) {
            tosnackbar(v, "请重新登录");
        } else {

            // Keys join "photo", the index and the file path. For example, item 0 at /a/b.png
            // gives "photo0/a/b.png", so two items with the same path still get separate keys.
            map = new HashMap<>();
            if (selectList != null) {
                        // An exception stops the loop but keeps the entries added so far, and the
                        // request is still sent.
                        try {
                            for (int i = 0; i < selectList.size(); i++) {
                                files = new File(String.valueOf(getFilePath(selectList.get(i).getCompressPath())));
                                map.put("photo" + i + files, files);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
            }
            mydialog = new MyCustomDialog(context, R.style.myCustomDialog);
            mydialog.show();
            // With no images this sends a plain form post. Otherwise it sends the same fields plus
            // the map as "imgs" files. Both use 20000 ms for connect, read and write.
            if (selectList.size() == 0) {
                OkHttpUtils.post().url(AppNetConfig.ADDGUESTBOOK).
                        addParams("userId", userid)
                        .addParams("userType", userType)
                        .addParams("content", neirong).build().connTimeOut(20000).readTimeOut(20000).
                        writeTimeOut(20000).
                        execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil.e("tag", "提交失败" + e);
                                mydialog.dismiss();
                                ToastUtils.showToast(context, "提交失败,请检查网络");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil.e("tag", "提交成功" + response);
                                mydialog.dismiss();
                                // Only 200 closes the screen. 90001, 90002 and 90003 broadcast
                                // "EXIT" after their message. Any other code, including a missing
                                // one or a body that is no JSON object (getIntValue gives 0), only
                                // dismisses the dialog and leaves the form open.
                                JSONObject jsonObject = JSON.isValidObject(response) ? JSON.parseObject(response) : new JSONObject();
                                if (jsonObject.getIntValue("code") == 200) {
                                    ToastUtils.showToast(context, "提交成功");
                                    finish();
                                } else if (jsonObject.getIntValue("code") == 500) {
                                    ToastUtils.showToast(context, "服务器维护中");
                                } else if (jsonObject.getIntValue("code") == 90001) {
                                    ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                    BroadcastManager.getInstance(context).
                                            sendBroadcast("EXIT");
                                } else if (jsonObject.getIntValue("code") == 90002) {
                                    ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                    BroadcastManager.getInstance(context).
                                            sendBroadcast("EXIT");
                                } else if (jsonObject.getIntValue("code") == 90003) {
                                    ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");
                                    BroadcastManager.getInstance(context).
                                            sendBroadcast("EXIT");
                                }
                            }
                        });
            } else {
                OkHttpUtils.post().url(AppNetConfig.ADDGUESTBOOK).
                        addParams("userId", userid)
                        .addParams("userType", userType)
                        .addParams("content", neirong)
                        .files("imgs", map)
                        .build().connTimeOut(20000).readTimeOut(20000).
                        writeTimeOut(20000).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("tag", "提交失败" + e);
                        mydialog.dismiss();
                        ToastUtils.showToast(context, "提交失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("tag", "提交成功" + response);
                        mydialog.dismiss();
                        JSONObject jsonObject = JSON.isValidObject(response) ? JSON.parseObject(response) : new JSONObject();
                        if (jsonObject.getIntValue("code") == 200) {
                            ToastUtils.showToast(context, "提交成功");
                            finish();
                        } else if (jsonObject.getIntValue("code") == 500) {
                            ToastUtils.showToast(context, "服务器维护中");
                        } else if (jsonObject.getIntValue("code") == 90001) {
                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).
                                    sendBroadcast("EXIT");
                        } else if (jsonObject.getIntValue("code") == 90002) {
                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).
                                    sendBroadcast("EXIT");
                        } else if (jsonObject.getIntValue("code") == 90003) {
                            ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");
                            BroadcastManager.getInstance(context).
                                    sendBroadcast("EXIT");
                        }
                    }
                });
            }
        }
    }

    /**
     * Long snackbar on the btncolors background. Its text view is found through the support
     * library's snackbar_text id and painted white.
     */
    private void tosnackbar(View view, String text) {
        Snackbar snackBar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        snackBar.getView().setBackgroundResource(R.color.btncolors);
        TextView tvSnackbarText = snackBar.getView().findViewById(R.id.snackbar_text);
        tvSnackbarText.setTextColor(Color.parseColor("#FFFFFF"));
        snackBar.show();
    }

    //解决滑动冲突
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 解决EditText与ScrollView的滚动冲突
        if (view.getId() == R.id.et_neirong) {
            // 如果可以滚动则让父布局不拦截子布局的事件
            if (canVerticalScroll(etNeirong)) {
                // While the text can scroll, the parent may not take over the gesture. ACTION_UP
                // lifts that block so the parent can scroll again on the next gesture.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // Returning false leaves the event to the EditText itself, so cursor placement and its own
        // scrolling still work.
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText
     * @return true：可以滚动  false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Example: layout height 500, view height 300, padding 10 top and 10 bottom gives an
        // extent of 280 and a difference of 220. At scrollY 0 the test 0 < 219 is true. Content
        // that fits exactly gives 0 and returns false here. Shorter content, say a difference of
        // -50, fails both tests at scrollY 0.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
