/*
 * Searches forum posts by title. Each edit in tvBaday is trimmed and stored in neirong, and once
 * that text is longer than one character every further edit posts it to the search endpoint. The
 * Enter key, the tv_fabu button and the loading layout's retry button send the same stored text. A
 * reply with code 200 is parsed with Gson into SearchLunTanBean, and its post list fills a
 * LunTanSearchAdapter on the list view. The LoadingLayout starts empty and switches to content,
 * empty or error as replies come in.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.LunTanSearchAdapter;
import com.dalmerex.example.liaodongxueyuan.model.SearchLunTanBean;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

import okhttp3.Call;

/**
 * Description：功能 搜索论坛
 */
public class SearchLunTanActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.lv_listviews)
    ListView lvListviews;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.tv_baday)
    EditText tvBaday;
    @BindView(R.id.rl_sousuo)
    RelativeLayout rlSousuo;
    private Context context;
    /**
     * Replaced by a fresh adapter on every non-empty result. It is not reused between searches.
     */
    private LunTanSearchAdapter luntanfragmentadapter;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    /**
     * The last trimmed input, shared by the text watcher, key listener, click handler and retry.
     * It stays null until the first edit.
     */
    private String neirong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lun_tan);
        ButterKnife.bind(this);
        //颜色兼容
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        initview();
        initdata();


    }

    private void initview() {
        // Before any search runs, the empty view stands in for the list.
        loading.showEmpty();
    }

    private void initdata() {
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        tvFabu.setOnClickListener(this);
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdatafromnet(neirong);
            }
        });

        //监控输入框中字符串的改变
        tvBaday.addTextChangedListener(new TextWatcher() {
            //字符串变化之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //字符串变化的时候
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText itself rather than s and trims it. For example, " ab "
                // becomes "ab", whose length of 2 triggers a request, while "a" does not.
                neirong = tvBaday.getText().toString().trim();
                // A single character is still stored in neirong, so Enter or the tv_fabu button
                // can send it even though typing alone does not.
                if (neirong.length() > 1) {
                    //去网络获取数据
                    getdatafromnet(neirong);
                }


            }

            //字符串变化之后
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvBaday.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //如果输入的是回车键,且弹起就去网络获取数据
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //去网络获取数据
                    getdatafromnet(neirong);
                    return true;
                }
                return false;
            }
        });
    }

    private void getdatafromnet(String neirong) {
        // Covers null as well as "", which happens when retry, Enter or the button is used before
        // anything is typed. In that case only a toast is shown.
        if (TextUtils.isEmpty(neirong)) {
            ToastUtils.showToast(context, "请输入搜索内容");
        } else {
            // The page size of 500 travels in the URL query string, while the title goes as a form
            // parameter of the POST body.
            OkHttpUtils.post()
                    .url(AppNetConfig.SEARCH + "?pageSize=500")
                    .addParams("title", neirong)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToast(context, "获取数据失败,请检查网络");
                            loading.showError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("TAG", "获取搜索数据成功" + response);
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Only 200 and 500 are acted on. Any other code leaves the list and
                            // loading layout exactly as they were.
                            if (jsonObject.getIntValue("code") == 200) {
                                Processdata(response);
                            } else if (jsonObject.getIntValue("code") == 500) {
                                Toast.makeText(context, "服务器维护中", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

    }

    /**
     * On an empty or null list, only the empty view is shown and the previous adapter is not
     * replaced. A non-empty list gets a new adapter.
     */
    private void Processdata(String response) {
        SearchLunTanBean bean = parsed(response);
        SearchLunTanBean.DataBean data = bean.getData();
        List<SearchLunTanBean.DataBean.ListBean> list = data.getList();
        data.getIsEmpty();
        if (list == null || list.size() == 0) {
            loading.showEmpty();
        } else {
            loading.showContent();
            luntanfragmentadapter = new LunTanSearchAdapter(context, list);
            lvListviews.setAdapter(luntanfragmentadapter);
        }
    }

    private SearchLunTanBean parsed(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, SearchLunTanBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_fabu:
                getdatafromnet(neirong);
                break;
        }
    }
}
