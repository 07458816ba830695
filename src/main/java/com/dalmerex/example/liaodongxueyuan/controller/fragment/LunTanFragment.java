/*
 * Shows a paged list of forum posts fetched by HTTP POST, with pull-to-refresh, load-more and a
 * topic filter picked in a grid dialog. Requests share the url, curPage and state fields.
 * setRequesParams resets them to page 1 and normal state, and the refresh and load-more listeners
 * rewrite url before calling getdatafromnet or getdatafromnettwo. When a response arrives,
 * showData reads state to decide whether to replace, prepend or append posts. Topic ids come from
 * a separate request: processdatas maps titles to ids in fenleimap, and the confirm button turns
 * the title cached by the grid into fenleiid.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.activity.FaBuLunTanActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.SearchLunTanActivity;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.LunTanFragmentAdapter;
import com.dalmerex.example.liaodongxueyuan.controller.base.BaseFragments;
import com.dalmerex.example.liaodongxueyuan.model.LunTanTopicBean;
import com.dalmerex.example.liaodongxueyuan.model.QunewsBean;
import com.dalmerex.example.liaodongxueyuan.utils.AntiShake;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.PopuWindowLunTan;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LunTanFragment extends BaseFragments implements View.OnClickListener {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.iv_paizhao)
    ImageView ivPaizhao;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.lv_listviews)
    ListView lvListviews;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rebuilt on every topic request; the confirm and cancel branches of onClick dismiss whichever
     * dialog was built last.
     */
    private AlertDialog alertDialog;
    private Button btn_quxiao;
    private Button btn_queren;
    private GridView gv;
    /**
     * Grid index of the chosen topic, kept across dialog openings so getChoiceView can highlight
     * it again.
     */
    private int selectedPosition = 0;
    /**
     * Index whose flag changeState clears before it sets the new one; starts at the "全部" entry,
     * index 0.
     */
    private int lastPosition = 0;
    /**
     * One selection flag per grid entry, index 0 being "全部". The list lives as long as the
     * fragment, so flags survive between dialog openings.
     */
    private List<Boolean> list = new ArrayList<Boolean>();
    private List<QunewsBean.DataBean.ListBean> datalist;
    private LunTanFragmentAdapter luntanfragmentadapter;
    private PopuWindowLunTan popuWindowLunTan;//定义一个PopuWindowLunTan
    private String url;
    private int pageSize = 10;
    /**
     * Starts at 1. totalPage is replaced by the server's page count on each non-empty response,
     * and load-more fetches only while curPage is below it.
     */
    private int curPage = 1;
    private int totalPage = 1;
    /**
     * Set by whichever path starts a request and read by showData when the response arrives.
     */
    private int state = STATE_NORMAL;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRES = 2;
    private static final int STATE_LOADMORE = 3;
    /**
     * Null or empty means no topic filter, and refresh and load-more then take the unfiltered
     * request path.
     */
    private String fenleiid;
    /**
     * Maps a topic title shown in the grid to its server id; "全部" maps to an empty string.
     */
    private HashMap<String, String> fenleimap = new HashMap<>();
    Unbinder unbinder;

    @Override
    public View initView() {
        return View.inflate(mcontext, R.layout.fragment_luntan, null);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields from the root view. Unbinding in onDestroyView
        // sets them back to null, which the network callbacks test for through refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume fires the refresh listener below, so the list reloads from page 1 with the
        // current filter, for example after returning from the posting screen.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        tvTitle.setText("论坛");//设置标题栏为论坛
        // The listeners below are still attached, so only the visibility needs changing to enable
        // these icons.
        ivShaixuan.setVisibility(View.GONE);//设置话题下拉框不显示
        ivShaixuan.setOnClickListener(this);
        tvBack.setVisibility(View.GONE);
        ivSousuo.setVisibility(View.GONE);//设置搜索框不显示
        ivPaizhao.setVisibility(View.GONE);
        ivSousuo.setOnClickListener(this);
        ivPaizhao.setOnClickListener(this);
        // The first load fetches page 1 without a topic filter.
        setRequesParams();
        getdatafromnet();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The url is rebuilt here rather than through setRequesParams, because that method
                // would reset state to STATE_NORMAL.
                curPage = 1;
                url=AppNetConfig.FINDBBSPOSTSLIST + "?pageSize="+pageSize+"&pageNo="+curPage;
                if(TextUtils.isEmpty(fenleiid)){
                    getdatafromnet();
                }else {
                    getdatafromnettwo(fenleiid);
                }
                // The request is asynchronous, so state is already STATE_REFRES when the response
                // reaches showData.
                state = STATE_REFRES;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with a server page count of 3, pulls fetch pages 2 and 3; the next pull
                // finds curPage 3 not below 3 and ends load-more.
                if(curPage<totalPage){
                    curPage +=1;
                    url=AppNetConfig.FINDBBSPOSTSLIST + "?pageSize="+pageSize+"&pageNo="+curPage;
                    if(TextUtils.isEmpty(fenleiid)){
                        getdatafromnet();
                    }else {
                        getdatafromnettwo(fenleiid);
                    }
                    state = STATE_LOADMORE;
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData(); // 将不会再次触发加载更多事件
                }
            }
        });
        //设置再次请求的监听点击监听
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Retries the current url without a topic filter.
            getdatafromnet();
            }
        });
    }

    /**
     * 添加点击监听
     */

    @Override
    public void onClick(View v) {
        AntiShake util = new AntiShake();
        // A click is handled only when AntiShake.check returns false for the view id.
        if(!util.check(v.getId())) {
            // Every handled click, including the dialog buttons, needs a cached userid; when it is
            // empty or missing the login prompt is shown instead.
            String userid = CatcheUtils.getString(mcontext,"userid");
            //未登录则弹出登录提示对话框
            if(TextUtils.isEmpty(userid)){
                Logout();
            }else {
                switch (v.getId()) {
                    case R.id.iv_shaixuan://话题下拉框
                        getdatafromluntanhuati();
                        break;
                    case R.id.iv_sousuo:
                        startActivity(new Intent(mcontext, SearchLunTanActivity.class));
                        break;
                    case R.id.iv_paizhao://论坛发帖页面
                        startActivity(new Intent(getActivity(), FaBuLunTanActivity.class));
                        break;
                    case R.id.btn_queren://确认
                        alertDialog.dismiss();
                        // The grid stores the title it clicked. fenleimap turns it into an id:
                        // "全部" gives an empty string, and an unknown title gives null.
                        String luntanshaixuan = CatcheUtils.getString(getActivity(), "luntanshaixuan");
                        fenleiid = fenleimap.get(luntanshaixuan);
                        // Resets to page 1 and STATE_NORMAL, so showData builds a fresh adapter
                        // for the filtered results.
                        setRequesParams();
                        getdatafromnettwo(fenleiid);
                        break;
                    case R.id.btn_quxiao://取消
                        alertDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /*测试论坛下拉话题数据*/
    private void getdatafromluntanhuaticeshi() {
        // Requests the topic list and only logs it; a code of 200 leads to no further action.
        OkHttpUtils.post()
                .url(AppNetConfig.FINDBBSTOPIC)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TAG", "获取话题失败" + e);
                        ToastUtils.showToast(getActivity(), "连接服务器失败,请检查网络");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取话题成功" + response);
                        int code = JSON.parseObject(response).getIntValue("code");
                        if (code == 200) {

                        }
                    }
                });
    }

    /**
     * 背景变成半透明
     */
    private void lightOff() {
        // Sets the host window's alpha to 0.3 to dim everything behind it.
        WindowManager.LayoutParams layoutParams = mcontext.getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        mcontext.getWindow().setAttributes(layoutParams);
    }
    /**
     * 获取论坛话题数据
     */
    private void getdatafromluntanhuati() {
        OkHttpUtils.post()
                .url(AppNetConfig.FINDBBSTOPIC)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TAG", "获取话题失败" + e);
                        // A null refreshLayout means the view was destroyed while the request ran,
                        // so no UI is touched.
                        if (refreshLayout == null) {
                            return;
                        }
                        ToastUtils.showToast(getActivity(), "连接服务器失败,请检查网络");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取话题成功" + response);
                        if (refreshLayout == null) {
                            return;
                        }
                        // fastjson reads only the status code. Any other code is dropped silently,
                        // and no dialog appears.
                        int code = JSON.parseObject(response).getIntValue("code");
                        if (code == 200) {
                            processdatas(response);
                        }
                    }
                });
    }

    /**
     * 去解析和处理数据
     */
    private void processdatas(String response) {
        // Builds the grid labels with "全部" at index 0 and topic i at index i + 1. For topics A and
        // B the labels are ["全部", "A", "B"], so grid position p matches data index p - 1.
        LunTanTopicBean lunTanTopicBean = parseds(response);
        List<LunTanTopicBean.DataBean> data = lunTanTopicBean.getData();
        final ArrayList<String> listhuati = new ArrayList<>();
        listhuati.clear();
        listhuati.add(0, "全部");
        int i = 0;
        for (i = 0; i < data.size(); i++) {
            listhuati.add(i + 1, data.get(i).getTitle());
        }
        if (data.size() > 0 || listhuati != null) {
            //只在list为空时初始化选中状态，使再次弹出对话框时保持当前所选值的选中状态
            if (list.size() == 0) {
                for (i = 0; i < listhuati.size(); i++) {
                    if (i == 0) {
                        list.add(0, true);
                    } else {
                        list.add(i, false);
                    }
                }
                // The first opening caches "全部" as the choice, so confirming without a click
                // clears the filter.
                CatcheUtils.putString(getActivity(), "luntanshaixuan", listhuati.get(0));//一开始显示为全部
            }
            // Topics added on the server since the last opening get unselected flags.
            for (i = list.size(); i < listhuati.size(); i++) {
                list.add(i, false);
            }
            // The dialog's buttons and grid are wired in getChoiceView. The confirm and cancel
            // branches in onClick rely on this alertDialog field.
            alertDialog = new AlertDialog.Builder(getActivity(), R.style.DialogTheme)
                    .setView(getChoiceView(listhuati))
                    .create();
            //去除padding
            Window window = alertDialog.getWindow();
            // The dialog sits at the top of the screen, full width, with the padding removed and
            // offsets of 100 and 150.
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.dialog_animation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.x = 100;
            lp.y = 150;
            window.setAttributes(lp);
            alertDialog.show();
        }
        // Filled before the user can press confirm. Titles are keys, so if two topics share a
        // title the later id wins.
        fenleimap.put("全部","");
        for (int j = 0; j < data.size(); j++) {
            fenleimap.put(listhuati.get(j+1),data.get(j).getId());
        }
    }

    /**
     * 论坛话题的解析
     */
    private LunTanTopicBean parseds(String response) {
        return new Gson().fromJson(response, LunTanTopicBean.class);
    }

    /**
     * 创建对话框界内容
     */
    private View getChoiceView(final ArrayList<String> data) {
        // Both buttons go through this fragment's onClick, so they share its login check and click
        // throttle.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choice, null);
        gv = view.findViewById(R.id.gv_choice);
        btn_queren = view.findViewById(R.id.btn_queren);
        btn_quxiao = view.findViewById(R.id.btn_quxiao);
        final MyAdapter adapter = new MyAdapter(getActivity(), data);
        gv.setAdapter(adapter);
        // Restores the highlight of the saved choice. When lastPosition equals selectedPosition,
        // the flag is cleared and then toggled back to true.
        adapter.changeState(selectedPosition);
        //GridView的点击事件
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title is cached as soon as it is clicked, and confirm reads it later. Cancel
                // only closes the dialog; it leaves the cached title and the highlight as they
                // are.
                selectedPosition = position;
                adapter.changeState(position);
                CatcheUtils.putString(getActivity(), "luntanshaixuan", data.get(position));//点击后所选项保存起来
            }
        });
        btn_quxiao.setOnClickListener(this);
        btn_queren.setOnClickListener(this);
        return view;
    }
    /**
     * 筛选界面中数据的适配器
     */
    class MyAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> data;
        private final LayoutInflater mInflater;
        public MyAdapter(FragmentActivity activity, ArrayList<String> data) {
            this.data = data;
            this.context = activity;
            this.mInflater = LayoutInflater.from(activity);
        }
        @Override
        public int getCount() {
            return data.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position, not the title; click handling reads titles from data directly.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Keeps at most one entry selected. Example: with lastPosition 2 and a click on 5, flag 2
         * is cleared and flag 5 becomes true. Clicking 5 again clears it and toggles it back to
         * true, so it stays selected.
         */
        public void changeState(int position) {
            // Nothing sets lastPosition to -1, so the previous entry is always cleared.
            if (lastPosition != -1) {
                list.set(lastPosition, false);
            }
            list.set(position, !list.get(position));
            lastPosition = position;
            notifyDataSetChanged();
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.choice_item, null);
                viewHolder.title = convertView.findViewById(R.id.tv_choice);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (!"".equals(data.get(position))) {
                viewHolder.title.setText(data.get(position));
            }
            //选中颜色
            if (list.get(position)) {
                viewHolder.title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.free_dialog_bgdefault));
                viewHolder.title.setTextColor(Color.rgb(255, 255, 255));
            } else {
                viewHolder.title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.free_dialog_bg));
                viewHolder.title.setTextColor(Color.rgb(157, 157, 157));
            }
            return convertView;
        }
        class ViewHolder {
            TextView title;
        }
    }

    /**
     * 分类数据的请求
     */
    private void getdatafromnettwo(String fenleiid) {
        // Posts to the current paged url, with the topic id added as a form parameter.
        OkHttpUtils.post()
                .url(url)
                .addParams("topicId",fenleiid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TAG", "筛选获取失败" + e);
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        loading.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "筛选获取成功" + response);
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        int code = JSON.parseObject(response).getIntValue("code");
                        if (code == 200) {
                            // The response is used only once a list adapter exists. clearData
                            // empties the shown posts before processdata fills them according to
                            // state.
                            if(luntanfragmentadapter!=null){
                                luntanfragmentadapter.clearData();//清空原数据
                                processdata(response);
                            }
                        }
                    }
                });
    }
    /**
     * 请求的参数
     */
    private void setRequesParams() {
        // Returns to page 1 and STATE_NORMAL, so the next response replaces the adapter instead of
        // merging into it.
        state = STATE_NORMAL;
        curPage= 1;
        url = AppNetConfig.FINDBBSPOSTSLIST + "?pageSize="+pageSize+"&pageNo="+curPage;
    }
    /**
     * 首页的数据
     */
    private void getdatafromnet() {
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("TAG", "获取失败" + e);
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        loading.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取成功" + response);
                        if (refreshLayout == null) {
                            return;
                        }
                        // Both spinners are finished whatever the code, so a failed page never
                        // leaves the indicator running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        int code = JSON.parseObject(response).getIntValue("code");
                        if (code == 200) {
                            processdata(response);
                        }
                    }
                });
    }
    /**
     * 去解析和显示
     */
    private void processdata(String josn) {
        // Gson maps the whole body, while fastjson read only the code earlier.
        QunewsBean qunewsBean = parsed(josn);
        QunewsBean.DataBean data = qunewsBean.getData();
        datalist = data.getList();
        //有数据则显示
        if(datalist==null||datalist.size()==0){
            loading.showEmpty();
        }else {
            loading.showContent();
            totalPage= data.getPageCount();
            showData();
        }
    }
    /**
     * 显示数据
     */
    private void showData() {
        // STATE_NORMAL builds a new adapter, STATE_REFRES clears the list and inserts at 0, and
        // STATE_LOADMORE appends at the current count. Example: with 10 posts shown and a page of
        // 10 more, the new posts go in at index 10, giving 20.
        switch (state) {
            case STATE_NORMAL:
                luntanfragmentadapter = new LunTanFragmentAdapter(getActivity(), datalist);
                lvListviews.setAdapter(luntanfragmentadapter);
                break;
            case STATE_REFRES://下拉刷新
                if (luntanfragmentadapter != null) {
                    luntanfragmentadapter.clearData();
                    //相当于刷新好之后加到位置0的前面去
                    luntanfragmentadapter.addData(0, datalist);
                }else {
                    // With no adapter yet, a refresh falls back to a normal load, which creates
                    // one.
                    setRequesParams();
                    getdatafromnet();
                }
                refreshLayout.finishRefresh();
                break;
            case STATE_LOADMORE://上拉加载更多
                if(luntanfragmentadapter !=null){
                    //相当于加载更多好之后加到数据集合后面去
                    luntanfragmentadapter.addData(luntanfragmentadapter.getDataCount(), datalist);
                }
                refreshLayout.finishLoadMore();
                break;
        }
    }
    /**
     * 没有登录的请求dialog,点击确认跳转到登录页面
     */
    private void Logout() {
        // Confirm opens the login screen, finishes the host activity and blanks the cached profile
        // keys. Cancel only closes the prompt.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.weidenglu))
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(mcontext, LoginActivity.class));
                        getActivity().finish();
                        CatcheUtils.putString(mcontext, "userid", "");
                        CatcheUtils.putString(mcontext, "userType", "");
                        CatcheUtils.putString(mcontext, "nickname",  "");
                        CatcheUtils.putString(mcontext, "bm", "");
                        CatcheUtils.putString(mcontext, "xsm",  "");
                        CatcheUtils.putString(mcontext, "zym",  "");
                        CatcheUtils.putString(mcontext, "njmc",  "");
                        CatcheUtils.putString(mcontext, "img",  "");
                        CatcheUtils.putString(mcontext, "phone", "");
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
    /**
     * 解析
     */
    private QunewsBean parsed(String json) {
        return new Gson().fromJson(json, QunewsBean.class);
    }
}
