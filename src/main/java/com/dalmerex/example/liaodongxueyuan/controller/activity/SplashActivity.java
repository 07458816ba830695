/*
 * Launch screen that waits one second and then opens either the main screen or the login screen.
 * It reads the cached login token from the "config" preferences and the user type from
 * CatcheUtils. Each branch of the user-type check ends the same way: a non-empty token opens the
 * main screen, and an empty or missing one opens login. The chosen screen replaces the splash, and
 * onDestroy cancels a pending jump.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dalmerex.example.liaodongxueyuan.MainActivity;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;

//启动页
public class SplashActivity extends AppCompatActivity {
    private Context context;
    /**
     * Created on the main thread, so the delayed jumps run there; onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        //判断是否登录
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // "" when nothing is stored, which counts as not logged in.
        final String cacheToken = sharedPreferences.getString("loginToken", "");//缓存过的token
        //是否是商家
        String usertype = CatcheUtils.getString(context, "userType");//用户类型
        // An empty or missing user type still checks the token below with the same outcomes.
        if (!TextUtils.isEmpty(usertype)){
            // Type "0" and any other type both go to main with a token and to login without one.
            if (usertype.equals("0")){//商家
                //之前登过没有
                if (!TextUtils.isEmpty(cacheToken)){//之前登录过的
                    /*延迟进入主界面*/
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    }, 1000);
                }else{//没有登陆过
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToLogin();
                        }
                    }, 1000);
                }
            }else{
                if (!TextUtils.isEmpty(cacheToken)){
                    /*延迟进入主界面*/
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    }, 1000);
                }else{//没有登录的游客进入
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToLogin();
                        }
                    }, 1000);
                }
            }
        }else{//没有登录过
            if (!TextUtils.isEmpty(cacheToken)){
                /*延迟进入主界面*/
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToMain();
                    }
                }, 1000);
            }else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToLogin();
                    }
                }, 1000);
            }
        }

    }

    //进入主界面
    private void goToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        // finish removes the splash, so back from the main screen does not return here.
        startActivity(intent);
        finish();
    }

    /*进入登陆*/
    private void goToLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        // The splash is closed here as well, so back from login leaves the app rather than showing
        // it again.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends opens neither screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
