/*
 * Shows one month's pay for the cached user in three sections, each with a total text and a detail
 * list. Users can switch between the current month and the two before it. initdata works out the
 * three month strings, loads the current month and builds the popup that the title-bar text opens.
 * getdatafromnet loads the current month. getdatafromnetlishi loads the month picked in the popup.
 * Both post userId and date to the same address and pass a 200 reply to Processdata. The picked
 * position is kept through CatcheUtils under Constant.POSITION, and onDestroy resets it to 0.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.PayrollAdapter;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.PayrollrenliAdapter;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.PayrollxiaoneiAdapter;
import com.dalmerex.example.liaodongxueyuan.controller.common.runtimepermissions.Constant;
import com.dalmerex.example.liaodongxueyuan.model.GongziBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.ActionItem;
import com.dalmerex.example.liaodongxueyuan.view.ui.MyPopupWindow;
import com.dalmerex.example.liaodongxueyuan.view.ui.Mylistview;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class PayrollActivity extends AppCompatActivity {

    private Context context;
    /**
     * These three hold yyyy-MM strings set once in initdata; they serve as popup labels and as the
     * date parameter of the requests.
     */
    private String datenow;
    private String dateLastMonth;
    private String dateMonthBefore;
    /**
     * Created in initdata, which onCreate calls right after initview. It therefore exists before
     * the title-bar click handler can use it.
     */
    private MyPopupWindow titlePopup;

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
    @BindView(R.id.tv_guojiashifagongzi)
    TextView tvGuojiashifagongzi;
    @BindView(R.id.rl_guojiashifagongzi)
    RelativeLayout rlGuojiashifagongzi;
    @BindView(R.id.lv_guojiagongzi)
    ListView lvGuojiagongzi;
    @BindView(R.id.tv_renshidailigongzi)
    TextView tvRenshidailigongzi;
    @BindView(R.id.rl_renshi)
    RelativeLayout rlRenshi;
    @BindView(R.id.lv_renshidailigongzi)
    Mylistview lvRenshidailigongzi;
    @BindView(R.id.tv_xiaoneigongzi)
    TextView tvXiaoneigongzi;
    @BindView(R.id.rl_xiaoneigongzi)
    RelativeLayout rlXiaoneigongzi;
    @BindView(R.id.lv_xiaoneigongzi)
    Mylistview lvXiaoneigongzi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payroll);
        ButterKnife.bind(this);
        //沉浸式状态栏
        StatusBarCompat.setStatusBarColor(this,Color.rgb(255,255,255));
        context=this;
        initview();
        initdata();
    }

    private void initdata() {
        // The pattern keeps only year and month, so the date parameter names a whole month.
        SimpleDateFormat sdf =  new SimpleDateFormat( "yyyy-MM" );
        Calendar c=Calendar.getInstance();
        //获取本月的日期
        c.setTime(new Date());
        datenow = sdf.format(c.getTime());
        //获取上月的日期
        c.add(Calendar.MONTH, -1);
        dateLastMonth = sdf.format(c.getTime());
        //获取上上月的日期
        c.add(Calendar.MONTH, -1);
        dateMonthBefore = sdf.format(c.getTime());

        // The current month is requested at once, before the popup is built; the reply comes back
        // asynchronously.
        getdatafromnet();

         // Item order matters: positions 0, 1 and 2 map to datenow, dateLastMonth and
         // dateMonthBefore in the click handler below.
         titlePopup = new MyPopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(this, "当月("+datenow+")"));
        titlePopup.addAction(new ActionItem(this, "前一月("+dateLastMonth+")"));
        titlePopup.addAction(new ActionItem(this, "前二月("+dateMonthBefore+")"));

        titlePopup.setItemOnClickListener(new MyPopupWindow.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (position){
                    case 0:
                        // The position is stored as a string. Each case also asks titlePopup to
                        // highlight that item. Calling it before or after the request makes no
                        // difference, because the request only starts the asynchronous call.
                        CatcheUtils.putString(context, Constant.POSITION, String.valueOf(position));
                        titlePopup.settextcolor(position,true);
                        getdatafromnetlishi(datenow);
                        break;
                    case 1:
                        CatcheUtils.putString(context, Constant.POSITION, String.valueOf(position));
                        getdatafromnetlishi(dateLastMonth);
                        titlePopup.settextcolor(position,true);
                        break;
                    case 2:
                        CatcheUtils.putString(context, Constant.POSITION, String.valueOf(position));
                        getdatafromnetlishi(dateMonthBefore);
                        titlePopup.settextcolor(position,true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //历史工资
    private void getdatafromnetlishi(String riqi) {
        // The user id is read from the cache on every call, so a changed cached id applies to the
        // next request.
        String userid = CatcheUtils.getString(context, "userid");

        OkHttpUtils
                .post()
                .url(AppNetConfig.FINDGZ)
                .addParams("userId",userid)
                .addParams("date",riqi)
                .build()
                .execute(new StringCallback() {
                    // A network failure leaves the current display unchanged and says so.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(context, "获取工资单失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取工资单数据成功" + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only 200 shows data. 90001, 90002 and 90003 each show a toast and
                        // broadcast EXIT, and any other code changes nothing.
                        if (jsonObject.getIntValue("code") == 200) {
                            Processdata(response);
                        }else if (jsonObject.getIntValue("code") == 90001) {
                            ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        } else if (jsonObject.getIntValue("code") == 90002) {
                            ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        } else if(jsonObject.getIntValue("code")==90003){
                            ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        }
                    }
                });
    }

    //当月工资
    private void getdatafromnet() {
        String userid = CatcheUtils.getString(context, "userid");

        OkHttpUtils
                .post()
                .url(AppNetConfig.FINDGZ)
                .addParams("userId",userid)
                .addParams("date",datenow)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("TAG", "获取工资单数据成功" + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 200) {
                            Processdata(response);
                        }else if (jsonObject.getIntValue("code") == 90001) {
                            ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                        } else if (jsonObject.getIntValue("code") == 90002) {
                            ToastUtils.showToast(context,"您的身份信息已经失效,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        } else if(jsonObject.getIntValue("code")==90003){
                            ToastUtils.showToast(context,"您的账号已经在别的设备上登录,请重新登录");
                            BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                        }
                    }
                });
    }

    /**
     * Each reply replaces all three adapters, so switching months swaps the rows instead of adding
     * to them.
     */
    private void Processdata(String response) {
        GongziBean gongziBean = parsed(response);
        GongziBean.DataBean gongziBeandata = gongziBean.getData();
        List<GongziBean.DataBean.GjListBean> gjList = gongziBeandata.getGjList();
        List<GongziBean.DataBean.XnListBean> xnList = gongziBeandata.getXnList();
        List<GongziBean.DataBean.RsListBean> rsList = gongziBeandata.getRsList();
        lvXiaoneigongzi.setAdapter(new PayrollxiaoneiAdapter(context,xnList));
        lvRenshidailigongzi.setAdapter(new PayrollrenliAdapter(context,rsList));
        lvGuojiagongzi.setAdapter(new PayrollAdapter(context,gjList));

        // The totals are set whatever the lists hold; a section is hidden only through its
        // surrounding layout below.
        tvGuojiashifagongzi.setText(gongziBeandata.getGjValue());
        tvXiaoneigongzi.setText(gongziBeandata.getXnValue());
        tvRenshidailigongzi.setText(gongziBeandata.getRsValue());

        // A section is shown only when its list is non-null and has at least one item; otherwise
        // the whole block, total included, is GONE.
        if(gjList!=null&&gjList.size()!=0){
            rlGuojiashifagongzi.setVisibility(View.VISIBLE);
        }else {
            rlGuojiashifagongzi.setVisibility(View.GONE);
        }

        if(rsList!=null&&rsList.size()!=0){
            rlRenshi.setVisibility(View.VISIBLE);
        }else {
            rlRenshi.setVisibility(View.GONE);
        }

        if(xnList!=null&&xnList.size()!=0){
            rlXiaoneigongzi.setVisibility(View.VISIBLE);
        }else {
            rlXiaoneigongzi.setVisibility(View.GONE);
        }

    }
    private GongziBean parsed(String response) {
        // Gson maps the whole reply onto GongziBean.
        Gson gson = new Gson();
        return gson.fromJson(response, GongziBean.class);
    }

    private void initview() {
        tvTitle.setText("工资单");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title-bar text view is reused here as the button that opens the month popup.
        tvShoucang.setVisibility(View.VISIBLE);
        tvShoucang.setText("历史工资");
        tvShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the tapped view.
                titlePopup.show(v,PayrollActivity.this);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores 0 again, the current-month position that this screen loads on start.
        CatcheUtils.putString(context, Constant.POSITION, String.valueOf(0));
    }
}
