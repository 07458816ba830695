/*
 * Hosts the four bottom tabs in one activity. onCreate binds the views, registers a receiver for
 * the "EXIT" action and opens the first tab, and changeTab decides which tab's fragment is visible
 * inside fl_main. The fragments array is the shared state: a slot is filled the first time its tab
 * is chosen and is afterwards only shown or hidden, so each tab keeps its fragment instance while
 * the activity lives.
 */
package com.dalmerex.example.liaodongxueyuan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerex.example.liaodongxueyuan.controller.activity.LoginActivity;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.HomePageFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.LunTanFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.MeFragment;
import com.dalmerex.example.liaodongxueyuan.controller.fragment.YingyongFragment;
import com.dalmerex.example.liaodongxueyuan.rongyun.broadcast.BroadcastManager;

import io.rong.imkit.RongIM;

//主界面: 首页、应用、论坛、我的四个标签
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.iv_bottom_shouye)
    ImageView ivBottomShouye;
    @BindView(R.id.tv_bottom_shouye)
    TextView tvBottomShouye;
    @BindView(R.id.ll_bottom_shouye)
    LinearLayout llBottomShouye;
    @BindView(R.id.unread)
    TextView unread;
    @BindView(R.id.iv_bottom_yingyong)
    ImageView ivBottomYingyong;
    @BindView(R.id.tv_bottom_yingyong)
    TextView tvBottomYingyong;
    @BindView(R.id.ll_bottom_yingyong)
    LinearLayout llBottomYingyong;
    @BindView(R.id.unreadtwo)
    TextView unreadtwo;
    @BindView(R.id.iv_bottom_luntan)
    ImageView ivBottomLuntan;
    @BindView(R.id.tv_bottom_luntan)
    TextView tvBottomLuntan;
    @BindView(R.id.ll_bottom_luntan)
    LinearLayout llBottomLuntan;
    @BindView(R.id.iv_bottom_me)
    ImageView ivBottomMe;
    @BindView(R.id.tv_bottom_me)
    TextView tvBottomMe;
    @BindView(R.id.ll_bottom_me)
    LinearLayout llBottomMe;
    private Context context;
    /**
     * Slot i belongs to the tab at index i of changeTab's arrays, 0 for the first tab through 3
     * for the last; a slot stays null until its tab is first chosen.
     */
    private Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to come after setContentView because the fields are looked up in the layout
        // it inflates; changeTab depends on them being filled.
        ButterKnife.bind(this);
        context = this;
        //退出登录或身份失效时回到登录页
        BroadcastManager.getInstance(context).addAction("EXIT", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RongIM.getInstance().logout();
                // commit writes synchronously, so the token is gone from "config" before the login
                // screen starts; finish then closes this activity.
                getSharedPreferences("config", MODE_PRIVATE).edit().remove("loginToken").commit();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });
        changeTab(llBottomShouye);
    }

    //切换标签: 每个标签的页面只建一次, 切换时显示所选的、隐藏其余的
    public void changeTab(View view) {
        LinearLayout[] tabs = {llBottomShouye, llBottomYingyong, llBottomLuntan, llBottomMe};
        TextView[] texts = {tvBottomShouye, tvBottomYingyong, tvBottomLuntan, tvBottomMe};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Tabs are matched by reference, so a view that is none of the four layouts leaves
            // every tab unselected and only hides fragments already made.
            boolean chosen = tabs[i] == view;
            tabs[i].setSelected(chosen);
            texts[i].setTextColor(chosen ? getResources().getColor(R.color.btncolors) : Color.GRAY);
            // Example: choosing the third tab after start gives slot 2 (null and chosen) a new
            // LunTanFragment, hides slot 0, and skips the null slots 1 and 3.
            if (chosen && fragments[i] == null) {
                fragments[i] = i == 0 ? new HomePageFragment() : i == 1 ? new YingyongFragment()
                        : i == 2 ? new LunTanFragment() : new MeFragment();
                transaction.add(R.id.fl_main, fragments[i]);
            } else if (fragments[i] != null) {
                if (chosen) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // The adds, shows and hides of this call go out together in this one transaction.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Passes the same "EXIT" key used when the receiver was registered in onCreate, before
        // super.onDestroy runs.
        BroadcastManager.getInstance(context).destroy("EXIT");
        super.onDestroy();
    }
}
