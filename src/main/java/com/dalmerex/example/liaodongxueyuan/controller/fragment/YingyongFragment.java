/*
 * Shows the main screen's application grid and routes taps on it to feature screens. initView
 * picks the tile labels and icons from the cached userType and isBi values. initData then gives
 * them to the grid adapter, after first prompting the user to open notification settings when
 * isNotificationEnabled reports notifications off. The click listener reads the same cache values
 * again and maps each grid position to an activity, so its switch cases must follow the order that
 * initView builds. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.dalmerex.example.liaodongxueyuan.controller.fragment;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalmerex.example.liaodongxueyuan.MyApplication;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.KeChengBiaoActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.OldGoodsMarketActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.PayrollActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ReportDisplayActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.ResultInquiryActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.SuggestionsComplaintsBoxActivity;
import com.dalmerex.example.liaodongxueyuan.controller.activity.TheGeneralStationActivity;
import com.dalmerex.example.liaodongxueyuan.rongyun.TeacherTongActivity;
import com.dalmerex.example.liaodongxueyuan.controller.adapter.YingYongGrildviewAdapter;
import com.dalmerex.example.liaodongxueyuan.controller.base.BaseFragments;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.SnackbarUtils;

import io.rong.imlib.model.Conversation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

//应用
public class YingyongFragment extends BaseFragments {
    /**
     * Handle returned by ButterKnife.bind in onCreateView. Unbinding it in onDestroyView sets
     * every bound view field to null, so those fields must not be used after the view is
     * destroyed.
     */
    Unbinder unbinder;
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
    /**
     * Shows one tile per entry of list; the tile positions are what the item click listener
     * switches on.
     */
    @BindView(R.id.grldview)
    GridView grldview;
    /**
     * Tile labels, rebuilt on each initView call and handed to the adapter in initData.
     */
    private ArrayList<String> list;
    private YingYongGrildviewAdapter yingYongGrildviewAdapter;
    /**
     * Drawable ids for the tiles, index-matched to list.
     */
    private Integer[] icons;

    /**
     * Inflates the layout and fills list and icons only. The returned view is not touched here;
     * the title bar and grid are set up in initData through the fields bound in onCreateView.
     */
    @Override
    public View initView() {
        View view = View.inflate(mcontext, R.layout.fragment_yingyong, null);

        list = new ArrayList<>();
        list.clear();
        // Both values are compared with equals on the returned string, so this code needs
        // getString to give a non-null value for userType and isBi.
        String usertype = CatcheUtils.getString(mcontext, "userType");
        String isbi = CatcheUtils.getString(mcontext, "isBi");
        // userType "0" gets seven tiles, plus "报表展示" as position 7 only when isBi is "1". list and
        // icons always have the same length and order, because the adapter pairs label i with
        // icon i.
        if (usertype.equals("0")) {
            list.add("校园概况");
            list.add("课表查询");
            list.add("意见箱");
            list.add("辽东文创");
            list.add("通讯录");
            list.add("移动办公");
            list.add("工资单");
            if (isbi.equals("1")) {
                list.add("报表展示");
                icons = new Integer[]{R.drawable.yy_icon_xygk, R.drawable.yy_icon_kbcx, R.drawable.yy_icon_yjx, R.drawable.yy_icon_jwjs, R.drawable.yy_icon_txl, R.drawable.yy_icon_ydbg, R.drawable.yy_icon_gzd, R.drawable.yy_icon_bbzs};
            } else {
                icons = new Integer[]{R.drawable.yy_icon_xygk, R.drawable.yy_icon_kbcx, R.drawable.yy_icon_yjx, R.drawable.yy_icon_jwjs, R.drawable.yy_icon_txl, R.drawable.yy_icon_ydbg, R.drawable.yy_icon_gzd};
            }
        } else if (usertype.equals("1")) {
            // userType "1" gets five tiles. 成绩查询 is inserted at index 2, so 意见箱 and 辽东文创 move to 3
            // and 4 compared with the "0" layout.
            list.add("校园概况");
            list.add("课表查询");
            list.add("成绩查询");
            list.add("意见箱");
            list.add("辽东文创");
            icons = new Integer[]{R.drawable.yy_icon_xygk, R.drawable.yy_icon_kbcx, R.drawable.yy_icon_cjcx, R.drawable.yy_icon_yjx, R.drawable.yy_icon_jwjs};
        } else {
            // Any other userType, including the empty string written on logout, gets only 校园概况.
            list.add("校园概况");
            icons = new Integer[]{R.drawable.yy_icon_xygk};
        }


        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, and ButterKnife then binds the annotated fields
        // onto that view. Any code reading tvBack, tvTitle or grldview has to run after this bind.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets up the title bar, may show the notification prompt, and then attaches the adapter and
     * click routing to the grid.
     */
    @Override
    public void initData() {
        tvBack.setVisibility(View.GONE);
        tvTitle.setText("应用");
        // isNotificationEnabled requires KitKat, so on older releases the prompt is skipped
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean notificationEnabled = isNotificationEnabled(mcontext);
            if (notificationEnabled == false) {
                // With setCancelable(false), back presses and touches outside do not close the
                // dialog; only the confirm or cancel button does.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.tongzhiquanxian))
                        .setCancelable(false)
                        .setPositiveButton(R.string.confirm,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface
                                                                dialog, int id) {
                                        // First tries the per-app notification settings screen.
                                        // The package is passed under the platform extra name and
                                        // again as app_package, and the uid is passed as app_uid.
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, MyApplication.getInstance().getPackageName());
                                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, MyApplication.getInstance().getApplicationInfo().uid);
                                            intent.putExtra("app_package", MyApplication.getInstance().getPackageName());
                                            intent.putExtra("app_uid", MyApplication.getInstance().getApplicationInfo().uid);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            // If that screen cannot be started, startActivity
                                            // throws ActivityNotFoundException. The catch then
                                            // opens the general details screen for this package
                                            // instead.
                                            e.printStackTrace();
                                            Intent intent = new Intent();
                                            //下面这种方案是直接跳转到当前应用的设置界面。
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", MyApplication.getInstance().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    }
                                })
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                AlertDialog alertDialog = builder.create();
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        }
        Conversation.ConversationType[] types = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
        int count = 0;
        // list and icons come from initView, so initView must have run before this line; otherwise
        // the adapter receives null for both.
        yingYongGrildviewAdapter = new YingYongGrildviewAdapter(mcontext, list, count, icons);
        grldview.setAdapter(yingYongGrildviewAdapter);
        grldview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cache is read again on each tap instead of being kept from initView. The
                // routing matches the grid on screen only while userType and isBi are unchanged
                // since the grid was built.
                String usertype = CatcheUtils.getString(mcontext, "userType");
                String isbi = CatcheUtils.getString(mcontext, "isBi");
                if (usertype.equals("0")) {
                    switch (position) {
                        case 0://校园概况
                            startActivity(new Intent(mcontext, TheGeneralStationActivity.class));
                            break;
                        case 1://课表查询
                            startActivity(new Intent(mcontext, KeChengBiaoActivity.class));
                            break;
                        case 2://意见箱
                            startActivity(new Intent(mcontext, SuggestionsComplaintsBoxActivity.class));
                            break;
                        case 3://辽东文创
                            startActivity(new Intent(mcontext, OldGoodsMarketActivity.class));
                            break;
                        case 4://通讯录
                            startActivity(new Intent(mcontext, TeacherTongActivity.class));
                            break;
                        case 5://移动办公
                            try {
                                // getLaunchIntentForPackage returns null when no launchable app
                                // has this package. Any exception from starting it lands in the
                                // catch, which tells the user the app is not installed.
                                PackageManager packageManager = getActivity().getPackageManager();
                                Intent intent = new Intent();
                                intent = packageManager.getLaunchIntentForPackage("cn.ldxy.oa");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                tosnackbar(view, "您的手机中没有安装移动办公应用");
                            }
                            break;
                        case 6://工资单
                            startActivity(new Intent(mcontext, PayrollActivity.class));
                            break;
                        case 7://报表展示
                            // Position 7 exists only if isBi was "1" when initView ran. Here the
                            // value "0" shows a no-permission snackbar, and any other value opens
                            // the report screen.
                            if (isbi.equals("0")) {
                                SnackbarUtils.with(view).setBgResource(R.color.btncolors)
                                        .setMessageColor(Color.rgb(255, 255, 255))
                                        .setMessage("您暂无权限查看BI报表").show();
                            } else {
                                startActivity(new Intent(mcontext, ReportDisplayActivity.class));
                            }
                            break;
                    }
                } else if (usertype.equals("1")) {
                    switch (position) {
                        case 0://校园概况
                            startActivity(new Intent(mcontext, TheGeneralStationActivity.class));
                            break;
                        case 1://课表查询
                            startActivity(new Intent(mcontext, KeChengBiaoActivity.class));
                            break;
                        case 2://成绩查询
                            startActivity(new Intent(mcontext, ResultInquiryActivity.class));
                            break;
                        case 3://意见箱
                            startActivity(new Intent(mcontext, SuggestionsComplaintsBoxActivity.class));
                            break;
                        case 4://辽东文创
                            startActivity(new Intent(mcontext, OldGoodsMarketActivity.class));
                            break;
                    }
                } else {
                    // This layout has a single tile, so only position 0 is routed.
                    switch (position) {
                        case 0://校园概况
                            startActivity(new Intent(mcontext, TheGeneralStationActivity.class));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows a long snackbar anchored on the tapped tile, with the btncolors background and white
     * text. The text view is found through the design library's snackbar_text id.
     */
    private void tosnackbar(View view, String msg) {
        Snackbar snackBar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackBar.getView().setBackgroundResource(R.color.btncolors);
        ((TextView) snackBar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.parseColor("#FFFFFF"));
        snackBar.show();
    }

    /**
     * Returns true only when the app-op check reports MODE_ALLOWED. On Android 8.0 and above, a
     * disabled app-wide switch returns false before that check, and any failure in the reflective
     * call also returns false.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        //Android 8.0 及以上：应用通知总开关关闭时视为通知已关闭
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // areNotificationsEnabled is the app-wide switch. If it is on, the check continues to
            // the app op below instead of returning true.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
        }
        //通过反射调用 AppOpsManager.checkOpNoThrow 检查通知权限
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // The lookup is for checkOpNoThrow(int op, int uid, String pkg) together with the
            // OP_POST_NOTIFICATION constant. If either is absent, the exception goes to the catch
            // and the method returns false.
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // OP_POST_NOTIFICATION is read as a static field, so the object passed to get is
            // ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, new Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg}) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // initData treats the resulting false as notifications being off and shows the
            // settings prompt.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must run exactly once per bind, because the binding class throws
        // IllegalStateException on a second unbind.
        unbinder.unbind();
    }
}
