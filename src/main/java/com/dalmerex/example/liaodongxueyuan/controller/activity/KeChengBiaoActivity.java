/*
 * Shows a weekly class timetable. It fetches one week's schedule from the server, turns each day's
 * lessons into five fixed slots, and fills seven day columns plus a horizontal header of weekday
 * names and dates. onCreate binds the views, then initData fills the period-number column and
 * requests week 0. After that, each change of the AmountView week picker requests that week
 * number. A code-200 reply goes through processdata, which parses it with Gson, moves the picker
 * to the returned week, and rebuilds the adapter and item-click handler of every day present in
 * the reply. Tapping a filled slot opens a SelfDialogkechengbiao built by splitting that slot's
 * packed string.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.KeshuAdapter;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.MyAdapter;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.MyAdapterkecheng;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.TablerxingqiAdapter;
import com.dalmerex.example.liaodongxueyuan.model.KchengBiaoBean;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.LogUtil;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.dalmerex.example.liaodongxueyuan.view.ui.AmountView;
import com.dalmerex.example.liaodongxueyuan.view.ui.MyCustomDialog;
import com.dalmerex.example.liaodongxueyuan.view.ui.Mylistview;
import com.dalmerex.example.liaodongxueyuan.view.ui.SelfDialogkechengbiao;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so that onClick can handle the back arrow, which initData
 * registers; every other listener is an anonymous class.
 */
public class KeChengBiaoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate before initData runs, because initData, the network
     * callbacks and the click handlers all pass it on to adapters, CatcheUtils, ToastUtils and
     * dialogs.
     */
    private Context context;
    /**
     * Horizontal header row. Each successful reply gives it a new TablerxingqiAdapter holding the
     * weekday names and the dates from that reply.
     */
    @BindView(R.id.rlrecylerview)
    RecyclerView rlrecylerview;

    /**
     * Day columns. processdata routes the server's weekDay keys to these lists: "monday" to
     * lvZhouyi, "tuesday" to lvZhouer, and so on through "saturday" to lvZhouliu, with "weekday"
     * going to lvZhouri. Each column gets the five rows built by listdata.
     */
    @BindView(R.id.lv_zhouri)
    Mylistview lvZhouri;
    @BindView(R.id.lv_zhouyi)
    Mylistview lvZhouyi;
    @BindView(R.id.lv_zhouer)
    Mylistview lvZhouer;
    @BindView(R.id.lv_zhousan)
    Mylistview lvZhousan;
    @BindView(R.id.lv_zhousi)
    Mylistview lvZhousi;
    @BindView(R.id.lv_zhouwu)
    Mylistview lvZhouwu;
    @BindView(R.id.lv_zhouliu)
    Mylistview lvZhouliu;
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    /**
     * Week picker. Its change listener starts a fetch for the chosen week, and processdata writes
     * the server's week back into it.
     */
    @BindView(R.id.amount_view)
    AmountView amount_view;
    /**
     * Left-hand column showing the period numbers 1 to 10, filled once by initData and never
     * refreshed.
     */
    @BindView(R.id.lv_keshu)
    Mylistview lv_keshu;


    /**
     * Rebuilt by fillDataList with the labels for weeks 1 to 211 at startup and again on every
     * week change.
     */
    private List<String> dataList;//数据
    /**
     * Dialog for the slot tapped most recently. Each tap replaces it with a new instance, and the
     * confirm button dismisses whichever instance this field holds when it is pressed.
     */
    private SelfDialogkechengbiao kechengbiao;
    /**
     * One adapter per day column. MyAdapter serves Monday, Wednesday, Friday and Sunday (the
     * server's "weekday" entries), and MyAdapterkecheng serves Tuesday, Thursday and Saturday.
     */
    private MyAdapter mondayAdapter;
    private MyAdapterkecheng tuesdayAdapter;
    private MyAdapter wednesdayAdapter;
    private MyAdapterkecheng thursdayAdapter;
    private MyAdapter fridayAdapter;
    private MyAdapterkecheng saturdayAdapter;
    private MyAdapter sundayAdapter;
    /**
     * Loading dialog that each getDataFromNet call creates and shows, and that both the error and
     * the response callbacks dismiss.
     */
    private MyCustomDialog myCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng_biao);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        context = this;
        initData();

        // Passes 212 to the picker, the same number that fillDataList uses as its exclusive loop
        // limit.
        amount_view.setGoods_storage(212);
        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                fillDataList();
                getDataFromNet(amount);

            }
        });
        fillDataList();

    }

    /**
     * Registers the back-arrow click, fills the period column and starts the first fetch. mykeshu
     * ends up holding the strings "1" to "10", with index i holding i + 1, so index 0 is "1" and
     * index 9 is "10".
     */
    private void initData() {
        tvBack.setOnClickListener(this);

        ArrayList<String> mykeshu = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mykeshu.add(i, (i + 1) + "");
        }
        lv_keshu.setAdapter(new KeshuAdapter(context, mykeshu));

        getDataFromNet(0);
    }

    /**
     * Posts the userId and userType read from CatcheUtils under the keys "userid" and "userType"
     * to AppNetConfig.FINDKB. The two branches differ only in the extra "week" parameter. A reply
     * is parsed twice: once with fastjson to read "code", then again with Gson inside processdata.
     */
    private void getDataFromNet(int amount) {
        final String userid = CatcheUtils.getString(context, "userid");
        final String usertype = CatcheUtils.getString(context, "userType");

        // Creates a fresh loading dialog for this request and replaces the field's previous
        // reference with it.
        myCustomDialog = new MyCustomDialog(this, R.style.myCustomDialog);
        myCustomDialog.show();

        // Week 0 asks the server for the current week
        if (amount == 0) {
            OkHttpUtils
                    .post()
                    .url(AppNetConfig.FINDKB)
                    .addParams("userId", userid)
                    .addParams("userType", usertype)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "获取课程表失败" + e);
                            ToastUtils.showToast(context, "获取课程失败,请检查网络");

                            myCustomDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("TAG", "获取课程表成功" + response);

                            // The dialog is dismissed before parsing, so it closes even if the
                            // body is not valid JSON and parseObject throws.
                            myCustomDialog.dismiss();
                            JSONObject jsonObject = JSON.parseObject(response);
                            // Only code 200 updates the timetable. Code 500 shows a maintenance
                            // message. Codes 90001, 90002 and 90003 show a re-login message and
                            // broadcast "EXIT" through BroadcastManager. Any other code, including
                            // a missing one that getIntValue reads as 0, changes nothing beyond
                            // closing the dialog.
                            if (jsonObject.getIntValue("code") == 200) {
                                processdata(response);
                            } else if (jsonObject.getIntValue("code") == 500) {


                                Toast.makeText(KeChengBiaoActivity.this, "服务器维护中", Toast.LENGTH_SHORT).show();
                            } else if (jsonObject.getIntValue("code") == 90001) {

                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                            } else if (jsonObject.getIntValue("code") == 90002) {
                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            } else if (jsonObject.getIntValue("code") == 90003) {
                                // 账号已在别处登录
                                ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                            }

                        }
                    });
        } else {

            // Same request with the chosen week added as a string; for example, amount 5 sends
            // week=5.
            OkHttpUtils
                    .post()
                    .url(AppNetConfig.FINDKB)
                    .addParams("userId", userid)
                    .addParams("userType", usertype)
                    .addParams("week", amount + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", "获取课程表失败" + e);
                            ToastUtils.showToast(context, "获取课程失败,请检查网络");

                            myCustomDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Handles the reply exactly like the week-0 callback, so any change to
                            // these code branches has to be made in both copies.
                            LogUtil.e("TAG", "获取课程表成功" + response);

                            myCustomDialog.dismiss();
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject.getIntValue("code") == 200) {
                                processdata(response);
                            } else if (jsonObject.getIntValue("code") == 500) {


                                Toast.makeText(KeChengBiaoActivity.this, "服务器维护中", Toast.LENGTH_SHORT).show();
                            } else if (jsonObject.getIntValue("code") == 90001) {

                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                            } else if (jsonObject.getIntValue("code") == 90002) {
                                ToastUtils.showToast(context, "您的身份信息已经失效,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");
                            } else if (jsonObject.getIntValue("code") == 90003) {
                                // 账号已在别处登录
                                ToastUtils.showToast(context, "您的账号已经在别的设备上登录,请重新登录");
                                BroadcastManager.getInstance(context).sendBroadcast("EXIT");

                            }

                        }
                    });
        }


    }

    /**
     * Precondition: the reply already carried code 200 and has a non-null data object. The picker
     * is set to data.getWeek() before the columns are touched, so even a reply without weekData
     * moves it. A day missing from weekData keeps the adapter and click handler from an earlier
     * reply, because only a matching case reassigns them. If weekData is null or empty, the header
     * is left unchanged as well.
     */
    private void processdata(String response) {
        KchengBiaoBean kchbiao = parsed(response);
        KchengBiaoBean.DataBean data = kchbiao.getData();

        int week = data.getWeek();

        amount_view.setAmount(week);

        List<KchengBiaoBean.DataBean.WeekDataBean> weekData = data.getWeekData();

        // Dates in the order the server lists the days, so index i matches weekData index i. The
        // header receives this list without reordering.
        ArrayList<String> riqi = new ArrayList<>();

        if (weekData != null && weekData.size() != 0) {
            for (int i = 0; i < weekData.size(); i++) {
                String weekDay = weekData.get(i).getWeekDay();
                String weekDate = weekData.get(i).getWeekDate();
                riqi.add(i, weekDate);

                // Each entry is "kcm-jsm&bjm"; the dialog splits it back into its parts
                switch (weekDay) {

                    case "monday":

                        // mondaySlots is final so that the click listener reads this reply's five
                        // strings. A later reply builds a new list and a new listener rather than
                        // changing this one.
                        final List<String> mondaySlots = listdata(weekData.get(i).getKjData());
                        mondayAdapter = new MyAdapter(this, mondaySlots);

                        lvZhouyi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                // A new dialog per tap, stored in the shared field so that the
                                // confirm listener below can reach it.
                                kechengbiao = new SelfDialogkechengbiao(context);


                                // An empty string means no lesson in that period; the dialog is
                                // then shown without any course data set. For a filled slot such
                                // as "Math-Room1&C2", setKechengmingstr gets the text before the
                                // first '-' ("Math"), setDizhistr gets the text between the first
                                // '-' and the last '&' ("Room1"), and setTeachernamestr gets the
                                // text after the first '&' ("C2"). The split relies on kcm
                                // containing no '-' and on the string holding a single '&'.
                                if (mondaySlots.get(position).length() > 0) {
                                    kechengbiao.setDizhistr(mondaySlots.get(position).substring(mondaySlots.get(position).indexOf("-") + 1, mondaySlots.get(position).lastIndexOf("&")));

                                    kechengbiao.setKechengmingstr(mondaySlots.get(position).substring(0, mondaySlots.get(position).indexOf("-")));

                                    kechengbiao.setTeachernamestr(mondaySlots.get(position).substring(mondaySlots.get(position).indexOf("&") + 1));

                                    // The phone field is always blank, because no part of the
                                    // packed slot string carries one.
                                    kechengbiao.setPhonestr("");
                                }


                                // The button label is passed as an empty string, and the listener
                                // does nothing except close the dialog.
                                kechengbiao.setYesOnclickListener("", new SelfDialogkechengbiao.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        kechengbiao.dismiss();
                                    }
                                });

                                kechengbiao.show();
                            }
                        });

                        // The adapter is attached after the listener. Both are replaced on every
                        // processdata call whose reply includes "monday".
                        lvZhouyi.setAdapter(mondayAdapter);

                        break;

                    case "tuesday":
                        final List<String> tuesdaySlots = listdata(weekData.get(i).getKjData());
                        // Tuesday's slots come from the same listdata call, and its click handling
                        // copies Monday's, so a change to the slot format must be applied in all
                        // seven day blocks.
                        tuesdayAdapter = new MyAdapterkecheng(this, tuesdaySlots);


                        lvZhouer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                kechengbiao = new SelfDialogkechengbiao(context);


                                if (tuesdaySlots.get(position).length() > 0) {

                                    kechengbiao.setDizhistr(tuesdaySlots.get(position).substring(tuesdaySlots.get(position).indexOf("-") + 1, tuesdaySlots.get(position).lastIndexOf("&")));

                                    kechengbiao.setKechengmingstr(tuesdaySlots.get(position).substring(0, tuesdaySlots.get(position).indexOf("-")));

                                    kechengbiao.setTeachernamestr(tuesdaySlots.get(position).substring(tuesdaySlots.get(position).indexOf("&") + 1));

                                    kechengbiao.setPhonestr("");
                                }


                                kechengbiao.setYesOnclickListener("", new SelfDialogkechengbiao.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {

                                        kechengbiao.dismiss();
                                    }
                                });

                                kechengbiao.show();
                            }
                        });


                        lvZhouer.setAdapter(tuesdayAdapter);
                        break;

                    case "wednesday":
                        // Wednesday follows the Monday pattern exactly, with its own final slot
                        // list captured by its listener.
                        final List<String> wednesdaySlots = listdata(weekData.get(i).getKjData());
                        wednesdayAdapter = new MyAdapter(this, wednesdaySlots);


                        lvZhousan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                kechengbiao = new SelfDialogkechengbiao(context);

                                if (wednesdaySlots.get(position).length() > 0) {

                                    kechengbiao.setDizhistr(wednesdaySlots.get(position).substring(wednesdaySlots.get(position).indexOf("-") + 1, wednesdaySlots.get(position).lastIndexOf("&")));

                                    kechengbiao.setKechengmingstr(wednesdaySlots.get(position).substring(0, wednesdaySlots.get(position).indexOf("-")));

                                    kechengbiao.setTeachernamestr(wednesdaySlots.get(position).substring(wednesdaySlots.get(position).indexOf("&") + 1));

                                    kechengbiao.setPhonestr("");
                                }


                                kechengbiao.setYesOnclickListener("", new SelfDialogkechengbiao.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {

                                        kechengbiao.dismiss();
                                    }
                                });

                                kechengbiao.show();
                            }
                        });


                        lvZhousan.setAdapter(wednesdayAdapter);
                        break;

                    case "thursday":
                        // Thursday uses MyAdapterkecheng like Tuesday, with the same split of the
                        // packed string on tap.
                        final List<String> thursdaySlots = listdata(weekData.get(i).getKjData());
                        thursdayAdapter = new MyAdapterkecheng(this, thursdaySlots);


                        lvZhousi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                kechengbiao = new SelfDialogkechengbiao(context);

                                if (thursdaySlots.get(position).length() > 0) {

                                    kechengbiao.setDizhistr(thursdaySlots.get(position).substring(thursdaySlots.get(position).indexOf("-") + 1, thursdaySlots.get(position).lastIndexOf("&")));

                                    kechengbiao.setKechengmingstr(thursdaySlots.get(position).substring(0, thursdaySlots.get(position).indexOf("-")));

                                    kechengbiao.setTeachernamestr(thursdaySlots.get(position).substring(thursdaySlots.get(position).indexOf("&") + 1));

                                    kechengbiao.setPhonestr("");
                                }


                                kechengbiao.setYesOnclickListener("", new SelfDialogkechengbiao.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {

                                        kechengbiao.dismiss();
                                    }
                                });

                                kechengbiao.show();
                            }
                        });


                        lvZhousi.setAdapter(thursdayAdapter);
                        break;
                    case "friday":
                        // Friday is filled the same way, from the kjData entries listed under
                        // "friday".
                        final List<String> fridaySlots = listdata(weekData.get(i).getKjData());
                        fridayAdapter = new MyAdapter(this, fridaySlots);

                        lvZhouwu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                kechengbiao = new SelfDialogkechengbiao(context);

                                if (fridaySlots.get(position).length() > 0) {

                                    kechengbiao.setDizhistr(fridaySlots.get(position).substring(fridaySlots.get(position).indexOf("-") + 1, fridaySlots.get(position).lastIndexOf("&")));

                                    kechengbiao.setKechengmingstr(fridaySlots.get(position).substring(0, fridaySlots.get(position).indexOf("-")));

                                    kechengbiao.setTeachernamestr(fridaySlots.get(position).substring(fridaySlots.get(position).indexOf("&") + 1));

                                    kechengbiao.setPhonestr("");
                                }

                                kechengbiao.setYesOnclickListener("", new SelfDialogkechengbiao.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {

                                        kechengbiao.dismiss();
                                    }
                                });

                                kechengbiao.show();
                            }
                        });


                        lvZhouwu.setAdapter(fridayAdapter);
                        break;

                    case "saturday":
                        // Saturday is handled the same way as Tuesday and Thursday.
                        final List<String> saturdaySlots = listdata(weekData.get(i).getKjData());
                        saturdayAdapter = new MyAdapterkecheng(this, saturdaySlots);


                        lvZhouliu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                kechengbiao = new SelfDialogkechengbiao(context);

                                if (saturdaySlots.get(position).length() > 0) {

                                    kechengbiao.setDizhistr(saturdaySlots.get(position).substring(saturdaySlots.get(position).indexOf("-") + 1, saturdaySlots.get(position).lastIndexOf("&")));

                                    kechengbiao.setKechengmingstr(saturdaySlots.get(position).substring(0, saturdaySlots.get(position).indexOf("-")));

                                    kechengbiao.setTeachernamestr(saturdaySlots.get(position).substring(saturdaySlots.get(position).indexOf("&") + 1));

                                    kechengbiao.setPhonestr("");
                                }

                                kechengbiao.setYesOnclickListener("", new SelfDialogkechengbiao.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {

                                        kechengbiao.dismiss();
                                    }
                                });

                                kechengbiao.show();
                            }
                        });


                        lvZhouliu.setAdapter(saturdayAdapter);
                        break;

                    case "weekday":
                        // Entries keyed "weekday" are treated exactly like the other days, with
                        // the same five-slot list and the same tap handling.
                        final List<String> sundaySlots = listdata(weekData.get(i).getKjData());
                        sundayAdapter = new MyAdapter(this, sundaySlots);

                        lvZhouri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                kechengbiao = new SelfDialogkechengbiao(context);

                                if (sundaySlots.get(position).length() > 0) {


                                    kechengbiao.setDizhistr(sundaySlots.get(position).substring(sundaySlots.get(position).indexOf("-") + 1, sundaySlots.get(position).lastIndexOf("&")));
                                    kechengbiao.setKechengmingstr(sundaySlots.get(position).substring(0, sundaySlots.get(position).indexOf("-")));
                                    kechengbiao.setTeachernamestr(sundaySlots.get(position).substring(sundaySlots.get(position).indexOf("&") + 1));

                                    kechengbiao.setPhonestr("");
                                }

                                kechengbiao.setYesOnclickListener("", new SelfDialogkechengbiao.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {

                                        kechengbiao.dismiss();
                                    }
                                });

                                kechengbiao.show();
                            }
                        });


                        lvZhouri.setAdapter(sundayAdapter);
                        break;
                }

            }

            // The header labels are fixed as seven entries from Monday to Sunday whatever the
            // reply contains, so riqi may hold fewer or more dates than there are labels.
            final ArrayList<String> xingqi = new ArrayList<>();
            xingqi.add(0, "周一");
            xingqi.add(1, "周二");
            xingqi.add(2, "周三");
            xingqi.add(3, "周四");
            xingqi.add(4, "周五");
            xingqi.add(5, "周六");
            xingqi.add(6, "周日");

            // Each successful reply sets a new horizontal layout manager and adapter, replacing
            // the header completely rather than updating it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlrecylerview.setLayoutManager(layoutManager);
            rlrecylerview.setAdapter(new TablerxingqiAdapter(context, xingqi, riqi));
        }
    }

    /**
     * Always returns exactly five strings, one per slot, each either empty or packed as
     * kcm-jsm&bjm. For example, one lesson with skjc "3", kcm "Math", jsm "Room1" and bjm "C2"
     * yields "", "Math-Room1&C2", "", "", "". If two lessons share an skjc, the later one in
     * kjData overwrites the earlier one. An skjc outside the five listed values, such as "2", is
     * dropped.
     */
    private List<String> listdata(List<KchengBiaoBean.DataBean.WeekDataBean.KjDataBean> kjData) {

        List<String> list = new ArrayList<>();

        list.clear();
        list.add(0, "");
        list.add(1, "");
        list.add(2, "");
        list.add(3, "");
        list.add(4, "");

        // Lessons starting at period 1, 3, 5, 7 and 9 fill the five slots of the day
        if (kjData.size() > 0) {
            for (int j = 0; j < kjData.size(); j++) {

                // Matching compares whole strings, so an skjc of "01" would not land in slot 0.
                if (kjData.get(j).getSkjc().equals("1")) {
                    list.set(0, kjData.get(j).getKcm() + "-" + kjData.get(j).getJsm() + "&" + kjData.get(j).getBjm());
                } else if (kjData.get(j).getSkjc().equals("3")) {
                    list.set(1, kjData.get(j).getKcm() + "-" + kjData.get(j).getJsm() + "&" + kjData.get(j).getBjm());
                } else if (kjData.get(j).getSkjc().equals("5")) {
                    list.set(2, kjData.get(j).getKcm() + "-" + kjData.get(j).getJsm() + "&" + kjData.get(j).getBjm());
                } else if (kjData.get(j).getSkjc().equals("7")) {
                    list.set(3, kjData.get(j).getKcm() + "-" + kjData.get(j).getJsm() + "&" + kjData.get(j).getBjm());
                } else if (kjData.get(j).getSkjc().equals("9")) {
                    list.set(4, kjData.get(j).getKcm() + "-" + kjData.get(j).getJsm() + "&" + kjData.get(j).getBjm());
                }

            }
        } else {
            // An empty kjData leaves all five slots as empty strings, which the click handlers
            // treat as having no lesson.
            list.set(0, "");
            list.set(1, "");
            list.set(2, "");
            list.set(3, "");
            list.set(4, "");
        }


        return list;
    }

    /**
     * Maps the whole reply onto KchengBiaoBean with Gson. A body whose shape does not fit the bean
     * surfaces as a Gson exception thrown inside processdata.
     */
    private KchengBiaoBean parsed(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, KchengBiaoBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Produces 211 labels, "第1周" to "第211周", because i runs from 1 while i < 212. Each call builds
     * a new list instead of clearing the old one.
     */
    public void fillDataList() {
        dataList = new ArrayList<>();
        for (int i = 1; i < 212; i++) {
            dataList.add("第" + i + "周");
        }
    }


}
