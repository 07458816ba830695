/*
 * Lets a signed-in user compose a forum post with a title, body, optional topic and up to 9
 * images, then send it to the server. Picked images go into selectList, which GridImageAdapter
 * shows in a grid and commit turns into upload files. Tapping the topic label fetches topics from
 * AppNetConfig.FINDBBSTOPIC and shows a bottom dialog; the chosen title is cached under "fenlei"
 * and mapped to its id through fenleimap. A topic id can only be resolved after at least one topic
 * fetch, because fenleimap is filled only there. commit checks the input, shows a progress dialog,
 * posts to AppNetConfig.ADDPOSTS and acts on the JSON "code" in the reply.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.dalmerex.example.liaodongxueyuan.model.LunTanTopicBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.AntiShake;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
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
 * Also serves as the click listener for the back button, the publish label, the topic label and
 * both dialog buttons, all dispatched by view id in onClick.
 */
public class FaBuLunTanActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.et_biaoti)
    EditText etBiaoti;
    @BindView(R.id.tv_fenlei)
    TextView tvFenlei;
    @BindView(R.id.et_neirong)
    EditText etNeirong;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Context context;
    private GridImageAdapter adapter;
    /**
     * The one list of picked media shared by the grid adapter, the picker's preselection and the
     * upload in commit; onActivityResult replaces it with a new list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private MyCustomDialog mydialog;
    /**
     * Holds the last upload file built in commit's loop; it is reassigned once per picked image.
     */
    private File files;
    /**
     * Upload files keyed by a per-image name; rebuilt on each commit that passes the input checks
     * and handed to the multipart request as "imgs".
     */
    private Map<String, File> map;
    /**
     * Topic id sent as "topicId"; empty string when the topic label is empty.
     */
    private String fenleiid;
    /**
     * selectedPosition is the topic position chosen in the dialog. lastPosition is the position
     * whose flag changeState clears next. list holds one selection flag per topic.
     */
    private int selectedPosition = 0;
    private MyAdapter topicAdapter;
    private int lastPosition = 0;
    private AlertDialog alertDialog;
    private List<Boolean> list = new ArrayList<>();
    private GridView gv;
    private Button btn_queren, btn_quxiao;
    /**
     * Maps each topic title to its id. It is filled after every successful topic fetch, so entries
     * pile up across fetches and a repeated title keeps the last id seen.
     */
    private HashMap<String, String> fenleimap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu_lun_tan);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        // Binding must run before initview, because the @BindView fields are still null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        context = this;
        initview();
        initdata();
    }

    private void initview() {
        tvBack.setOnClickListener(this);
        tvShoucang.setVisibility(View.VISIBLE);
        tvShoucang.setText("确认发布");
        tvFenlei.setOnClickListener(this);
        tvTitle.setText("发布帖子");
        tvShoucang.setOnClickListener(this);
    }

    private void initdata() {
        // Three columns per row for the picked-image grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        adapter.setList(selectList);
        // Must match maxSelectNum(9) in the picker so the grid and the gallery agree on the limit.
        adapter.setSelectMax(9);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the get below against taps that arrive while no media is selected.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Only images open the previewer. Other media types do nothing on tap.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(FaBuLunTanActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
        // Asks for storage write permission. Once granted, the picture library's cache directory
        // is cleared; if refused, only a toast is shown.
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
    }

    /**
     * The request code must match the case in onActivityResult, and the maximum of 9 must match
     * the adapter's setSelectMax.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Opens the gallery with the current selectList preselected, so choosing again returns the
        // full new selection rather than adding to the old one. Only images are offered; crop is
        // off, compression is on, and onActivityResult receives the result.
        @Override
        public void onAddPicClick() {
            //设置最多只能选择9张图片
            PictureSelector.create(FaBuLunTanActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave selectList and the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // obtainMultipleResult returns a new list, so the adapter must get it again
                    // via setList; otherwise it would keep showing the old list object.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /*
     * 创建根缓存目录
     */
    public static File getFilePath(String filePath) {
        // Runs makeRootDirectory first, which calls mkdir on the given path only when nothing
        // exists there. If File construction throws (for example on a null path), the trace is
        // printed and null is returned.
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
     * Creates at most one directory level with mkdir; its boolean result and any exception are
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

    @Override
    public void onClick(View v) {
        // A click is handled only when AntiShake.check returns false for the view id; otherwise it
        // is dropped.
        AntiShake util = new AntiShake();
        if (!util.check(v.getId())) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_shoucang:
                    commit(v);
                    break;
                case R.id.tv_fenlei:
                    getdatafromluntanhuati();
                    break;
                // Cancel only closes the dialog. The flags and the cached "fenlei" title already
                // set by item taps stay as they are.
                case R.id.btn_quxiao:
                    //取消 只是关闭就可以了
                    alertDialog.dismiss();
                    break;
                case R.id.btn_queren:
                    //确认
                    alertDialog.dismiss();
                    // Reads the title cached by the dialog's item taps, or by processdata's
                    // default on the first fetch, and shows it on the topic label.
                    String string = CatcheUtils.getString(context, "fenlei");
                    if (!TextUtils.isEmpty(string)) {
                        tvFenlei.setText(string);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks title, content, userid and userType in that order. The first empty one shows a
     * snackbar and stops, so only one message appears per tap.
     */
    private void commit(View v) {
        String biaoti = etBiaoti.getText().toString();
        String neirong = etNeirong.getText().toString();
        String fenlei = tvFenlei.getText().toString();
        String userid = CatcheUtils.getString(context, "userid");
        String userType = CatcheUtils.getString(context, "userType");
        if (TextUtils.isEmpty(biaoti)) {
            tosnackbar(v, "请填写标题");
        } else if (TextUtils.isEmpty(neirong)) {
            tosnackbar(v, "请填写留言内容");
        } else if (TextUtils.isEmpty(userid)) {
            tosnackbar(v, "请重新登录");
        } else if (TextUtils.isEmpty(userType)) {
            tosnackbar(v, "请重新登录");
        } else {
            map = new HashMap<>();
            if (selectList != null) {
                try {
                    for (int i = 0; i < selectList.size(); i++) {
                        // Each image uploads its compressed copy, so compress(true) in the picker
                        // must stay on. Example key: index 0 with path /x/a.png gives
                        // "photo0/x/a.png", so two entries never collide even when paths repeat.
                        files = new File(String.valueOf(getFilePath(selectList.get(i).getCompressPath())));
                        map.put("photo" + i + files, files);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(fenlei)) {
                fenleiid = "";
            } else {
                // The label text is looked up before the emptiness check below. A non-empty label
                // while fenleimap is still empty (no topic fetch yet) stops with "please choose a
                // category" and sends nothing.
                fenleiid = fenleimap.get(fenlei);
                if (fenleimap.size() == 0) {
                    tosnackbar(v, "请选择分类");
                    return;
                }
            }
            // Shown before the request and dismissed in both callbacks, so it covers the whole
            // network call.
            mydialog = new MyCustomDialog(context, R.style.myCustomDialog);
            mydialog.show();
            // With no images the request carries only form fields; the else branch adds the same
            // fields plus the "imgs" files.
            if (selectList.size() == 0) {
                //图片没有
                OkHttpUtils.post().url(AppNetConfig.ADDPOSTS)
                        .addParams("userId", userid)
                        .addParams("userType", userType)
                        .addParams("title", biaoti)
                        .addParams("content", neirong)
                        .addParams("topicId", fenleiid)
                        .build()
                        .connTimeOut(20000)
                        .readTimeOut(20000)
                        .writeTimeOut(20000)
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
                                // 200 finishes the screen after a toast. 500 shows a maintenance
                                // toast. 90002 and 90003 mean the login is no longer valid and
                                // broadcast "EXIT". Any other code only closes the progress
                                // dialog.
                                if (jsonObject.getIntValue("code") == 200) {
                                    ToastUtils.showToast(context, "发布成功,等待审核");
                                    finish();
                                } else if (jsonObject.getIntValue("code") == 500) {
                                    ToastUtils.showToast(context, "服务器维护中");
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
                //图片存在
                OkHttpUtils.post().url(AppNetConfig.ADDPOSTS)
                        .addParams("userId", userid)
                        .addParams("userType", userType)
                        .addParams("title", biaoti)
                        .addParams("content", neirong)
                        .addParams("topicId", fenleiid)
                        .files("imgs", map)
                        .build()
                        .connTimeOut(20000)
                        .readTimeOut(20000)
                        .writeTimeOut(20000)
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
                                // Reply codes are handled the same way as in the no-image branch.
                                if (jsonObject.getIntValue("code") == 200) {
                                    ToastUtils.showToast(context, "发布成功,等待审核");
                                    finish();
                                } else if (jsonObject.getIntValue("code") == 500) {
                                    ToastUtils.showToast(context, "服务器维护中");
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
        }
    }

    /**
     * Fetches the topic list each time the topic label is tapped; only code 200 builds the dialog,
     * and 90002 and 90003 broadcast "EXIT".
     */
    private void getdatafromluntanhuati() {
        OkHttpUtils.post().url(AppNetConfig.FINDBBSTOPIC).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("TAG", "获取话题失败" + e);
                ToastUtils.showToast(context, "连接服务器失败,请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("TAG", "获取话题成功" + response);
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 200) {
                    processdata(response);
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
     * Turns the topic reply into the choice dialog and the title-to-id map. A null data list ends
     * here with no dialog and no map change.
     */
    private void processdata(String response) {
        LunTanTopicBean bean = parsed(response);
        List<LunTanTopicBean.DataBean> data = bean.getData();
        if (data == null) {
            return;
        }
        if (data.size() > 0) {
            // The flag list is built only on the first fetch, with the first topic flagged. Later
            // fetches reuse it, so the earlier choice survives. Example with 3 topics: flags
            // become true, false, false.
            if (list.size() == 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == 0) {
                        list.add(0, true);
                    } else {
                        list.add(i, false);
                    }
                }
                // Makes the first topic the default cached choice, so confirming without a tap
                // still fills the label.
                CatcheUtils.putString(context, "fenlei", data.get(0).getTitle());
            }
                // A new dialog and adapter are built on each fetch; onClick's dismiss acts on
                // whichever dialog was built last.
                alertDialog = new AlertDialog.Builder(context, R.style.DialogTheme).setView(getChoiceView(data)).create();
                Window window = alertDialog.getWindow();
                // Zero decor padding together with MATCH_PARENT width makes the dialog span the
                // full screen width at the bottom.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_animation);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                alertDialog.show();
        }
        // Filled after the dialog is shown, but before the user can confirm, since this runs in
        // the same callback.
        for (int i = 0; i < data.size(); i++) {
            fenleimap.put(data.get(i).getTitle(), data.get(i).getId());
        }
    }

    /**
     * Gson maps the whole reply onto LunTanTopicBean; getData holds the topic entries.
     */
    private LunTanTopicBean parsed(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, LunTanTopicBean.class);
    }

    /**
     * Inflates the choice layout, attaches a new MyAdapter over the topics and routes both buttons
     * to this activity's onClick.
     */
    private View getChoiceView(List<LunTanTopicBean.DataBean> data) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);
        gv = view.findViewById(R.id.gv_choice);
        btn_queren = view.findViewById(R.id.btn_queren);
        btn_quxiao = view.findViewById(R.id.btn_quxiao);
        topicAdapter = new MyAdapter(context, data);
        gv.setAdapter(topicAdapter);
        // Restores the previous choice when the dialog is rebuilt. selectedPosition and the flag
        // list outlive each dialog instance.
        topicAdapter.changeState(selectedPosition);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap records the position, moves the highlight and caches the title at once;
                // Confirm then only copies that cached title to the label.
                selectedPosition = position;
                topicAdapter.changeState(position);
                CatcheUtils.putString(context, "fenlei", data.get(position).getTitle());
            }
        });
        btn_quxiao.setOnClickListener(this);
        btn_queren.setOnClickListener(this);
        return view;
    }

    /**
     * Shows a long snackbar on the given view with the btncolors background and white message
     * text.
     */
    private void tosnackbar(View view, String s) {
        Snackbar snackBar = Snackbar.make(view, s, Snackbar.LENGTH_LONG);
        // 给snackbar设置背景色
        snackBar.getView().setBackgroundResource(R.color.btncolors);
        // 给snackbar的消息文本设置颜色
        TextView mainTextView = snackBar.getView().findViewById(R.id.snackbar_text);
        mainTextView.setTextColor(Color.parseColor("#FFFFFF"));
        snackBar.show();
    }

    /**
     * Grid adapter for the topic dialog. It draws each topic title and styles it from the
     * activity's shared flag list at the same index.
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        private List<LunTanTopicBean.DataBean> data;
        private final LayoutInflater mInflater;


        public MyAdapter(Context context, List<LunTanTopicBean.DataBean> data) {
            this.data = data;
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index, not the topic bean, so callers must read topics from data
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Clears the flag at lastPosition, then flips the flag at position. Example: lastPosition
         * 0, tap 2: flag 0 becomes false, flag 2 becomes true, lastPosition becomes 2. Tapping 2
         * again first sets it false and then flips it back to true, so it stays selected.
         */
        public void changeState(int position) {
            if (lastPosition != -1) {
                list.set(lastPosition, false);
            }
            list.set(position, !list.get(position));
            lastPosition = position;
            // Redraws every cell so the old and new highlights both update.
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a cell only when there is no recycled view; reused cells get their title
            // view back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.choice_item, null);
                viewHolder.title = convertView
                        .findViewById(R.id.tv_choice);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (!"".equals(data.get(position))) {
                viewHolder.title.setText(data.get(position).getTitle());
            }

            // A true flag draws white text on free_dialog_bgdefault; every other cell gets grey
            // text (157, 157, 157) on free_dialog_bg.
            if (list.get(position)) {
                viewHolder.title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.free_dialog_bgdefault));
                viewHolder.title.setTextColor(Color.rgb(255, 255, 255));
            } else {
                viewHolder.title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.free_dialog_bg));
                viewHolder.title.setTextColor(Color.rgb(157, 157, 157));
            }
            return convertView;
        }

    }

    /**
     * Caches the title view of a grid cell so recycled cells skip findViewById.
     */
    class ViewHolder {
        TextView title;
    }
}
