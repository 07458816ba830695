/*
 * Lets the user publish a goods listing: up to three images picked through PictureSelector, a
 * title, a description, a price, and a choice between fixed price and negotiable. selectList is
 * the shared state. The grid adapter displays it, the picker receives it to pre-check earlier
 * picks, the item preview reads it, and onActivityResult replaces it. commit turns each item's
 * compressed path into an upload file. commit checks the fields in order, then shows a progress
 * dialog and posts everything as one multipart request to ADDGOODS; a code-200 reply closes the
 * screen.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dalmerex.example.liaodongxueyuan.controller.adapter.GridImageAdapter;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.AmountEditText;
import com.dalmerex.example.liaodongxueyuan.utils.AntiShake;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.FullyGridLayoutManager;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.MyCustomDialog;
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

public class FaBuGoodsActivity extends AppCompatActivity implements View.OnClickListener {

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
    @BindView(R.id.et_price)
    AmountEditText etPrice;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_biaoti)
    EditText etBiaoti;
    @BindView(R.id.et_miaoshu)
    EditText etMiaoshu;
    @BindView(R.id.cb_yikoujia)
    CheckBox cbYikoujia;
    @BindView(R.id.cb_kexiaodao)
    CheckBox cbKexiaodao;
    @BindView(R.id.btn_fabu)
    Button btnFabu;
    /**
     * onActivityResult replaces this list object rather than filling it, so the adapter must be
     * handed the new list each time or it keeps showing the old one.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Passed to GridImageAdapter in initdata; the adapter calls it when the add-picture cell is
     * tapped.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Allows 1 to 3 images. Passing selectList pre-checks the images already picked.
            // The request code CHOOSE_REQUEST must match the case in onActivityResult.
            PictureSelector.create(FaBuGoodsActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .imageFormat(".png")
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(16, 9)
                    .hideBottomControls(false)
                    .isGif(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
    private Context context;
    /**
     * Shown just before the upload starts and dismissed in both the error and the response
     * callbacks.
     */
    private MyCustomDialog mydialog;
    /**
     * Rebuilt on each commit. Each key is "photo" plus the index plus the file path, for example
     * "photo0" followed by the first path, so two picks with the same path still get separate
     * entries.
     */
    private Map<String, File> map;
    /**
     * Holds only the file built in the latest loop step of commit.
     */
    private File files;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu_goods);

        // Must precede initview and initdata, which use the bound views.
        ButterKnife.bind(this);
        //设置状态栏颜色为白色
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        // Assigned before initdata, which passes it to the layout manager, the adapter and the
        // permission toast.
        context = this;

        initview();
        initdata();
    }

    private void initview() {
        tvBack.setOnClickListener(this);
        tvTitle.setText("商品发布");
        btnFabu.setOnClickListener(this);

        // Starts with the fixed-price icon shown as chosen and negotiable shown and set as
        // unchosen; cbYikoujia's checked state itself comes from the layout.
        cbYikoujia.setBackgroundResource(R.drawable.myself_icon_choose);
        cbKexiaodao.setBackgroundResource(R.drawable.icon_signin_choose_dis);
        cbKexiaodao.setChecked(false);
    }

    private void initdata() {
        // Three columns per row; this matches the limit of three set by setSelectMax and
        // maxSelectNum.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context,
                3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        // The adapter shares this same list object until onActivityResult swaps it.
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only picture items (TYPE_IMAGE) open a preview; other media types do nothing on tap.
                if (selectList.size() > 0) {
                    // position indexes selectList directly, so the adapter's item positions must
                    // line up with the list order.
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo maps the stored mime string to one of PictureConfig's TYPE_
                    // constants.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {

                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(FaBuGoodsActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
        // Asks for storage write access. If it is granted, the picker's cache directory is
        // cleared; if it is refused, a toast explains that permission is needed. Errors and
        // completion are ignored.
        RxPermissions permissions = new RxPermissions(this);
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
        // Keeps at most one box checked. For example, checking negotiable unchecks fixed price,
        // and that call fires this listener with false, which greys fixed price. Unchecking a box
        // only greys that box, so both can end up unchecked.
        cbYikoujia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbYikoujia.setBackgroundResource(R.drawable.myself_icon_choose);

                    cbKexiaodao.setBackgroundResource(R.drawable.icon_signin_choose_dis);


                    cbKexiaodao.setChecked(false);
                } else {
                    cbYikoujia.setBackgroundResource(R.drawable.icon_signin_choose_dis);

                }

            }
        });
        cbKexiaodao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbYikoujia.setBackgroundResource(R.drawable.icon_signin_choose_dis);

                    cbKexiaodao.setBackgroundResource(R.drawable.myself_icon_choose);

                    cbYikoujia.setChecked(false);
                } else {
                    cbKexiaodao.setBackgroundResource(R.drawable.icon_signin_choose_dis);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns another result code, which leaves the current images
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Runs makeRootDirectory on the same path first, then wraps the path in a File. A null path
     * makes the File constructor throw, and after the catch the method returns null.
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
     * mkdir creates only the last path element and does nothing if something already exists at the
     * path; any exception is dropped silently.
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

    @Override
    public void onClick(View v) {
        // When check returns true for this view id, the click ends without any action.
        AntiShake util = new AntiShake();
        if (util.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_fabu:
                commit(v);
                break;
        }
    }

    /**
     * Checks run in order: title, description, price, price rule, at least one image, userid,
     * userType. The first one that fails shows its message and stops the submit; only the
     * price-rule failure uses a Toast instead of a snackbar.
     */
    private void commit(View v) {
        String biaoti = etBiaoti.getText().toString();
        String neirong = etMiaoshu.getText().toString();
        String jiage = etPrice.getText().toString();
        String userid = CatcheUtils.getString(context, "userid");
        String userType = CatcheUtils.getString(context, "userType");
        if (TextUtils.isEmpty(biaoti)) {
            tosnackbar(v,"请填写标题");
            return;
        } else if (TextUtils.isEmpty(neirong)) {
            tosnackbar(v,"请填写商品内容");
            return;
        } else if (TextUtils.isEmpty(jiage)) {
            tosnackbar(v,"请输入价格");
            return;
        } else {
            // The multiple of 100 is set right before isConformRules, so the rule check runs with
            // that setting.
            etPrice.setMultiple(100);
            if (!etPrice.isConformRules()) {
                Toast.makeText(context, "输入价格不符合规则！！！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (selectList.size() == 0) {
            tosnackbar(v,"请选择图片");
            return;
        } else if (TextUtils.isEmpty(userid)) {
            tosnackbar(v,"请重新登录");
            return;
        } else if (TextUtils.isEmpty(userType)) {
            tosnackbar(v,"请重新登录");
            return;
        }


        // Every listing from this screen is sent with type "1".
        String type = "1";
        // bargain is 1 only when negotiable is checked. Fixed price, or neither box checked, sends
        // 0.
        int bargains = 0;
        if (cbYikoujia.isChecked()) {
            bargains = 0;
        }
        if (cbKexiaodao.isChecked()) {
            bargains = 1;
        }

        map = new HashMap<>();
        // Each selected item's compressed path becomes one entry. If an exception occurs, the
        // remaining items are skipped, but entries already put stay in the map and are still
        // uploaded.
        if (selectList != null) {

            try {
                for (int i = 0; i < selectList.size(); i++) {
                    // Appending "" turns the File returned by getFilePath into its path string
                    // before it is wrapped again.
                    files = new File(getFilePath(selectList.get(i).getCompressPath()) + "");
                    map.put("photo" + i + files, files);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Created fresh for each submit, so the callbacks dismiss the dialog from this same call.
        mydialog = new MyCustomDialog(context, R.style.myCustomDialog);
        mydialog.show();
        // One multipart POST carries the text fields and every map entry under the "imgs" part
        // name. Connect, read and write each time out after 20 seconds, which leads to onError.
        OkHttpUtils.post().url(AppNetConfig.ADDGOODS)
                .addParams("userId", userid)
                .addParams("userType", userType)
                .addParams("title", biaoti)
                .addParams("content", neirong)
                .addParams("type", type)
                .addParams("bargain", String.valueOf(bargains))
                .addParams("price", jiage)
                .files("imgs", map)
                .build()
                .connTimeOut(20 * 1000)
                .readTimeOut(20 * 1000)
                .writeTimeOut(20 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("tag", "发布失败" + e);
                        mydialog.dismiss();
                        ToastUtils.showToast(context, "发布失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("tag", "发布成功" + response);
                        mydialog.dismiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only 200 closes the screen. 500 and the three login codes show a
                        // message, and the login codes also broadcast "EXIT". Any other code only
                        // dismisses the dialog.
                        if (jsonObject.getIntValue("code") == 200) {
                            ToastUtils.showToast(context, "提交成功,等待审核成功后将发布到旧物市场");
                            finish();
                        } else if (jsonObject.getIntValue("code") == 500) {
                            ToastUtils.showToast(context, "服务器维护中");
                        } else if (jsonObject.getIntValue("code") == 90001) {
                            ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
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

    }
    /**
     * Anchors the snackbar to the clicked view, paints its background with btncolors and sets its
     * text white through the snackbar_text id.
     */
    private void tosnackbar(View view, String text) {
        Snackbar snackBar = Snackbar.make(view,text, Snackbar.LENGTH_SHORT);
        snackBar.getView().setBackgroundResource(R.color.btncolors);
        TextView snackbar_text = snackBar.getView().findViewById(R.id.snackbar_text);
        snackbar_text.setTextColor(Color.parseColor("#FFFFFF"));
        snackBar.show();
    }
}
