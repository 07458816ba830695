/*
 * Lets the user edit an existing goods entry: the id arrives in the launching Intent, the stored
 * title, content, price, bargain mode and image URLs are fetched and filled into the form, and on
 * confirm the edited entry is posted back to the server. selectList is the shared state. It
 * receives the server images, the gallery picker is seeded from it and replaces it, the grid
 * adapter displays it, and commit splits it into kept server URLs and local files to upload.
 * ButterKnife must bind the views in onCreate before initview and initdata touch them. In both
 * requests, response codes 90001, 90002 and 90003 show a toast and broadcast "EXIT".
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
import android.util.Log;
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
import com.dalmerex.example.liaodongxueyuan.model.GoodsBianjiBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.AmountEditText;
import com.dalmerex.example.liaodongxueyuan.utils.FullyGridLayoutManager;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.MyCustomDialog;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Serves as the one click listener for the back icon and the confirm button; both are registered
 * in initview and dispatched in onClick.
 */
public class BianJiShangPinActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;
    @BindView(R.id.et_biaoti)
    EditText etBiaoti;
    @BindView(R.id.et_miaoshu)
    EditText etMiaoshu;
    @BindView(R.id.et_price)
    AmountEditText etPrice;
    @BindView(R.id.cb_yikoujia)
    CheckBox cbYikoujia;
    @BindView(R.id.cb_kexiaodao)
    CheckBox cbKexiaodao;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_fabu)
    Button btnFabu;
    /**
     * Holds this activity. It is assigned in onCreate before initdata runs, and is then used for
     * the adapter, toasts, the dialog and the broadcast manager.
     */
    private Context context;
    private GridImageAdapter adapter;
    /**
     * Starts empty. processdata inserts the server images into it, and onActivityResult replaces
     * the whole list object with the picker result, so the adapter has to be handed the new list
     * each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Rebuilt in commit on each submit that passes validation. It maps one key per local image to
     * its compressed file, which is sent as multipart "imgs".
     */
    private Map<String,File> map;

    /**
     * Holds the last local file built in commit's loop and is only read right after it is
     * assigned.
     */
    private File files;
    /**
     * Read from the "goodid" extra. When it is empty nothing is loaded, but commit still sends it
     * as the "id" parameter.
     */
    private String goodsid;
    /**
     * Created and shown in commit just before the upload, and dismissed in onError and in
     * onResponse of both requests.
     */
    private MyCustomDialog mydialog;
    /**
     * The image URLs of the loaded entry, which processdata copies into selectList.
     */
    private List<String> img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bian_ji_shang_pin);
        // Must run before initview and initdata, because both use the @BindView fields, and those
        // are only filled once the layout above is set.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        //接收从编辑界面传来的GoodId
        goodsid = getIntent().getStringExtra("goodid");
        // Set before initdata, which passes context to the adapter, the toasts and the
        // storage-permission result.
        context = this ;
        initview();
        //初始化数据
        initdata();

    }

    /**
     * Starts the asynchronous load first. The adapter is built later in this same call, so it
     * already exists when the response reaches processdata. After that it sets up the three-column
     * image grid, the image preview on tap, a storage permission request and the mutual exclusion
     * between the two pricing checkboxes.
     */
    private void initdata() {
        //从网络获取数据
        getDatafromNet();
        //添加图片的Recycler
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // onAddPicClickListener is a field initializer declared further down. Field initializers
        // run at construction, so it is not null by the time it is used here.
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        adapter.setList(selectList);
        // Three images at most, the same limit as maxSelectNum(3) in the picker.
        adapter.setSelectMax(3);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // This guards against an empty list. Only TYPE_IMAGE opens the preview; clicks
                // on other types do nothing.
                if (selectList.size() > 0) {
                    // position indexes selectList directly, which relies on the adapter showing
                    // this same list object in the same order.
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo turns the stored picture type string into a PictureConfig
                    // media type, which the switch then matches.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(BianJiShangPinActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });

        RxPermissions permissions = new RxPermissions(BianJiShangPinActivity.this);
        // The answer arrives in onNext. The cache is cleared only when write permission is
        // granted; otherwise a toast explains the missing permission and nothing is deleted.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // By default, only the PictureSelector cache directory is cleared
                            PictureFileUtils.deleteCacheDirFile(context);
                        } else {
                            Toast.makeText(context,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Checking one box unchecks the other, so the pair acts like radio buttons. Tapping a
        // checked box again leaves both unchecked, and commit then sends bargain 0.
        cbYikoujia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    Toast.makeText(context,"选中了一口价",Toast.LENGTH_SHORT).show();
                    cbYikoujia.setBackgroundResource(R.drawable.myself_icon_choose);
                    cbKexiaodao.setBackgroundResource(R.drawable.icon_signin_choose_dis);
                    cbKexiaodao.setChecked(false);
                }else {
                    // 设置不选中效果
                    cbYikoujia.setBackgroundResource(R.drawable.icon_signin_choose_dis);
                }
            }
        });
        cbKexiaodao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    Toast.makeText(context,"选中可小刀",Toast.LENGTH_SHORT).show();
                    cbYikoujia.setBackgroundResource(R.drawable.icon_signin_choose_dis);
                    cbKexiaodao.setBackgroundResource(R.drawable.myself_icon_choose);
                    cbYikoujia.setChecked(false);
                }else {
                    cbKexiaodao.setBackgroundResource(R.drawable.icon_signin_choose_dis);
                }
            }
        });
    }
    // 我的编辑 获取提交的原数据
    private void getDatafromNet() {

        // With no id nothing is requested and the form stays blank.
        if (!TextUtils.isEmpty(goodsid)){
            OkHttpUtils.post().url(AppNetConfig.GETEDITGOODS)
                    .addParams("goodsId",goodsid)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG","获取编辑数据失败"+e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("TAG","获取编辑数据成功"+response);
                            //解析数据
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Only code 200 fills the form. Code 500 and any unlisted code leave
                            // the form as it is, while 90001, 90002 and 90003 show a toast and
                            // broadcast "EXIT".
                            if (jsonObject.getIntValue("code")==200){
                                processdata(response);
                            }else if (jsonObject.getIntValue("code")== 500){

                            }else if (jsonObject.getIntValue("code")== 90001){
                                ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                                broadcastManager.sendBroadcast("EXIT");

                            }else if (jsonObject.getIntValue("code")== 90002){
                                ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                                broadcastManager.sendBroadcast("EXIT");
                            }else if (jsonObject.getIntValue("code")== 90003){
                                ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                                BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                                broadcastManager.sendBroadcast("EXIT");
                            }
                        }
                    });
        }

    }

    //解析获取的数据
    private void processdata(String response) {
        // The same body is parsed a second time, this time by Gson into GoodsBianjiBean, to reach
        // the data fields.
        GoodsBianjiBean bean = prased(response);
        GoodsBianjiBean.DataBean data = bean.getData();
        // 获取图片地址
        img = data.getImg();
        etBiaoti.setText(data.getTitle());
        etMiaoshu.setText(data.getContent());
        etPrice.setText(data.getPrice());
        //解析类别
        if (data.getBargain().equals("0")){
            cbYikoujia.setBackgroundResource(R.drawable.myself_icon_choose);
            cbKexiaodao.setBackgroundResource(R.drawable.icon_signin_choose_dis);
            // This runs from the network callback, after initdata has attached the checkbox
            // listeners. These setChecked calls therefore fire those listeners too, and the
            // matching toast appears while the form loads.
            cbKexiaodao.setChecked(false);
            cbYikoujia.setChecked(true);
        }else{
            cbYikoujia.setBackgroundResource(R.drawable.icon_signin_choose_dis);
            cbKexiaodao.setBackgroundResource(R.drawable.myself_icon_choose);
            cbYikoujia.setChecked(false);
            cbKexiaodao.setChecked(true);
        }
        //解析图片地址
        for (int i = 0; i <img.size() ; i++) {

            LocalMedia media = new LocalMedia();
            media.setPath(img.get(i));
            media.setMimeType(PictureConfig.TYPE_IMAGE);
            // add(i, media) puts each URL at position i. Server images therefore come first, in
            // server order, ahead of anything already in the list; three URLs land at positions 0,
            // 1 and 2.
            selectList.add(i,media);
        }
        //绑定到适配器
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();

    }

    /**
     * 使用Gson解析数据
     * @param response
     * @return
     */
    private GoodsBianjiBean prased(String response) {
        // A new Gson is created for each call and maps the whole body onto GoodsBianjiBean.
        Gson gson = new Gson();
        return gson.fromJson(response, GoodsBianjiBean.class);
    }

    /**
     * 选择图片的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves selectList and the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Opens the gallery for images only, allowing up to three picks and the camera. commit reads
     * getCompressPath for each local image, which is why compress(true) matters here.
     * selectionMedia(selectList) preselects the images the user already has.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(BianJiShangPinActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 仅图片
                    .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                    .maxSelectNum(3)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                    .isGif(true)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * 根据路径创建文件
     * @return file
     */
    public static File getFilePath(String filePath){

        File file= null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  file;
    }

    /**
     * 根据路径创建文件夹
     *
     * @param filePath
     */
    public static void makeRootDirectory(String filePath) {
        // If nothing exists at filePath, mkdir makes one directory at exactly that path, and only
        // when its parent exists. Its boolean result is ignored and any exception is swallowed, so
        // the caller gets no signal either way.
        File file= null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Runs after ButterKnife.bind. It relabels the title and the button for editing and sends both
     * clicks to onClick.
     */
    private void initview() {
        //设置返回
        tvBack.setOnClickListener(this);
        tvTitle.setText("商品编辑");
        btnFabu.setText("确认编辑");
        btnFabu.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Only the confirm button and the back icon are registered in initview, so no other id
        // arrives here.
        switch (v.getId()) {
            case R.id.btn_fabu:
                //完成按钮 请求网络
                commit(v);

                break;
            case R.id.tv_back://返回  销毁当前activity
                this.finish();
                break;

        }
    }

    /**
     * Reads the three fields, then checks title, content, empty price, price rule and images in
     * that order, stopping at the first failure. On success it splits selectList into kept server
     * URLs and local files, shows the progress dialog and posts the edit, attaching files as
     * multipart only when there is at least one local image.
     */
    private void commit(View v) {
        //标题
        String biaoti = etBiaoti.getText().toString();
        //内容
        String neirong = etMiaoshu.getText().toString();
        //价格
        String jiage = etPrice.getText().toString();

        // This is set before both isConformRules checks below.
        etPrice.setMultiple(100);
        // The rule check here only chooses which toast to show. A price that breaks the rule stops
        // the submit below; otherwise the raw text in jiage is what gets sent as price.
        if (etPrice.isConformRules()) {
            Toast.makeText(context, "" + etPrice.getContent(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "输入价格不符合规则！！！", Toast.LENGTH_SHORT).show();
        }

        /**
         * 判断合法性
         */
        if (TextUtils.isEmpty(biaoti)) {
            tosnackbar(v, "请填写标题");
        } else if (TextUtils.isEmpty(neirong)) {
            tosnackbar(v, "请填写商品内容");
        } else if (TextUtils.isEmpty(jiage)) {
            tosnackbar(v, "请选择价格");
        } else if (!etPrice.isConformRules()) {
            // Returns silently here because the toast above has already reported the price rule.
            return;
        } else if (selectList.size() == 0) {
            tosnackbar(v, "请选择图片");
        } else {
            //类型
            String type = "1"; // 1--默认代表物品
            //是否一口价
            int bargains = 0;
            if (cbYikoujia.isChecked()) {
                // 一口价
                bargains=0;
            }
            if (cbKexiaodao.isChecked()) {
                // 可小刀
                bargains=1;
            }
            // A new map is made on each submit, so entries from an earlier attempt do not carry
            // over.
            map = new HashMap<>();
            //如果能走到这一步,说明已经选择好了所有的数据了
            // 创建一个list用来存放图片信息
            ArrayList<String> listlaoyu = new ArrayList<>();

            if (selectList != null) {

                try {
                    for (int i = 0; i < selectList.size(); i++) {
                        // For a path starting with "http", substring(0, 4) is exactly "http" and
                        // indexOf returns 0, so http and https URLs count as images already on the
                        // server and everything else as a local file. A path shorter than four
                        // characters throws, and the catch below stops the loop at that point.
                        if ( selectList.get(i).getPath().substring(0, 4).indexOf("http") == -1) {
                            //本地图片
                            // 压缩图片
                            files=new File((getFilePath(selectList.get(i).getCompressPath())+""));
                            // The key joins "photo", the index and the file path; for example,
                            // index 1 with path /a/b.png gives the key "photo1/a/b.png".
                            map.put("photo"+i+files, files);
                        } else {
                            listlaoyu.add(selectList.get(i).getPath());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (selectList.size() == 0) {
               tosnackbar(v,"请选择图片");
            } else {
                //请求接口 使用gson把已有图片地址的数组传入参数当中
                Gson gson = new Gson();
               // Gson turns the kept server URLs into a JSON string array that is sent as
               // savePath. With no kept URLs it is "[]".
               String  path = gson.toJson(listlaoyu);
                /**
                 * 添加进度Dialog
                 */
                mydialog = new MyCustomDialog(context,R.style.myCustomDialog);
                mydialog.show();
                //上传
                if (map != null && map.size() != 0) {

                    OkHttpUtils.post().url(AppNetConfig.EDITGOODS)
                            .addParams("id",goodsid)
                            .addParams("title",biaoti)
                            .addParams("content",neirong)
                            .addParams("type",type)
                            .addParams("bargain",String.valueOf(bargains))
                            .addParams("price",jiage)
                            .addParams("savePath",path)
                            .files("imgs",map)
                            .build()
                            .connTimeOut(20000)
                            .readTimeOut(20000)
                            .writeTimeOut(20000)
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtil.e("tag", "编辑提交失败"+e);
                                    mydialog.dismiss();
                                    ToastUtils.showToast(context,"编辑提交失败,请检查网络");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil.e("tag", "编辑提交成功" + response);
                                    // Dismissed before parsing, so the dialog closes even if
                                    // parseObject below throws.
                                    mydialog.dismiss();

                                    JSONObject jsonObject = JSON.parseObject(response);
                                    // Only code 200 closes the screen. Code 500 shows a toast,
                                    // 90001 to 90003 broadcast "EXIT", and any other code leaves
                                    // the form open for another try.
                                    if (jsonObject.getIntValue("code")==200){
                                        ToastUtils.showToast(context,"提交成功");
                                        //上传成功,关闭当前界面
                                        BianJiShangPinActivity.this.finish();

                                    }else if (jsonObject.getIntValue("code")== 500){
                                        ToastUtils.showToast(context,"服务器维护中");

                                    }else if (jsonObject.getIntValue("code")== 90001){
                                        ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                                        broadcastManager.sendBroadcast("EXIT");

                                    }else if (jsonObject.getIntValue("code")== 90002){
                                        ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                                        broadcastManager.sendBroadcast("EXIT");
                                    }else if (jsonObject.getIntValue("code")== 90003){
                                        ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                                        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                                        broadcastManager.sendBroadcast("EXIT");
                                    }
                                }
                            });
                } else {
                    // 不含本地图片的物品上传

                    OkHttpUtils.post().url(AppNetConfig.EDITGOODS)
                            .addParams("id",goodsid)
                            .addParams("title",biaoti)
                            .addParams("content",neirong)
                            .addParams("type",type)
                            .addParams("bargain",String.valueOf(bargains))
                            .addParams("price",jiage)
                            .addParams("savePath",path)
                            .build()
                            .connTimeOut(20000)
                            .readTimeOut(20000)
                            .writeTimeOut(20000)
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtil.e("tag", "编辑提交失败"+e);
                                    mydialog.dismiss();
                                    ToastUtils.showToast(context,"编辑提交失败,请检查网络");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil.e("tag", "编辑提交成功" + response);
                                    mydialog.dismiss();

                                    JSONObject jsonObject = JSON.parseObject(response);
                                    if (jsonObject.getIntValue("code")==200){
                                        // Differs from the multipart branch only in the toast
                                        // text; here too the screen finishes only on code 200.
                                        ToastUtils.showToast(context,"编辑成功,等待审核成功后将发布到旧物市场");
                                        //上传成功,关闭当前界面
                                        BianJiShangPinActivity.this.finish();
                                    }else if (jsonObject.getIntValue("code")== 500){
                                        ToastUtils.showToast(context,"服务器维护中");

                                    }else if (jsonObject.getIntValue("code")== 90001){
                                        ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                                        broadcastManager.sendBroadcast("EXIT");

                                    }else if (jsonObject.getIntValue("code")== 90002){
                                        ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                                        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                                        broadcastManager.sendBroadcast("EXIT");
                                    }else if (jsonObject.getIntValue("code")== 90003){
                                        ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                                        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                                        broadcastManager.sendBroadcast("EXIT");
                                    }
                                }
                            });   }
             }

        }
    }

    /**
     * Shows the message as a long Snackbar on the given view, with the btncolors color as its
     * background. It finds the text view by the design library's snackbar_text id and makes the
     * text white.
     */
    private void tosnackbar(View view, String s) {
            Snackbar snackBar = Snackbar.make(view, s, Snackbar.LENGTH_LONG);
            snackBar.getView().setBackgroundResource(R.color.btncolors);
            TextView text = snackBar.getView().findViewById(R.id.snackbar_text);
            text.setTextColor(Color.parseColor("#FFFFFF"));
            snackBar.show();
    }


}
