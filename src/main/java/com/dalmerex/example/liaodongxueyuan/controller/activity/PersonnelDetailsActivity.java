/*
 * Shows one person's name, phone number and photo, which arrive through the starting Intent's
 * string extras "username", "userphone", "userid" and "photo", and lets the user call or message
 * that person. onCreate binds the views and reads the extras. initViews and initData then set the
 * title, text, image and click listeners, and all clicks go to the single onClick. The call row
 * asks for confirmation in a dialog, requests CALL_PHONE at run time through RxPermissions, and
 * only then places the call with ACTION_CALL. The message row opens a RongIM private chat keyed by
 * userid and shown with username.
 */
package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

public class PersonnelDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phonenumber)
    TextView tvPhonenumber;
    @BindView(R.id.rl_duanxin)
    RelativeLayout rlDuanxin;
    @BindView(R.id.rl_dianhua)
    RelativeLayout rlDianhua;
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
    @BindView(R.id.iv_touxinag)
    ImageView ivTouxinag;
    /**
     * Copied from the Intent in onCreate. Any of these may be null if its extra was not supplied.
     */
    private String username, userid, userphone, photo;
    /**
     * The activity itself, used for toasts, the dialog, Glide and the permission check inside the
     * anonymous callbacks.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel_details);
        // Must follow setContentView so the @BindView fields can be found in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        username = getIntent().getStringExtra("username");
        userphone = getIntent().getStringExtra("userphone");
        userid = getIntent().getStringExtra("userid");
        photo = getIntent().getStringExtra("photo");
        // The extras are read before initData so that the text views and the image load see them.
        initViews();
        initData();
    }

    private void initData() {

        tvName.setText(username);
        tvPhonenumber.setText(userphone);
        rlDianhua.setOnClickListener(this);
        rlDuanxin.setOnClickListener(this);
        // The same drawable is the placeholder while loading and the fallback on failure,
        // including when photo is null.
        Glide.with(context).load(photo).apply(new RequestOptions().placeholder(R.drawable.myself_img_tx).error(R.drawable.myself_img_tx)).into(ivTouxinag);

    }

    private void initViews() {
        tvBack.setOnClickListener(this);
        tvTitle.setText("人员详情");
        String[] permission = {Manifest.permission.CALL_PHONE};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_dianhua://打电话

                // isEmpty covers both a missing extra (null) and an empty string, so no dialog is
                // shown without a number.
                if (TextUtils.isEmpty(userphone)) {
                    ToastUtils.showToast(context, "暂未查询到电话号码");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("您将要拨打该号码:" + userphone);
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Built with this activity so the system prompt appears over it.
                            // request emits true to onNext if CALL_PHONE is granted and false
                            // otherwise.
                            RxPermissions permissions = new RxPermissions(PersonnelDetailsActivity.this);
                            permissions.request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        @Override
                                        public void onNext(Boolean granted) {
                                            if (granted) {
                                                Intent intents = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userphone));
                                                // ACTION_CALL needs CALL_PHONE to be held, so the
                                                // permission is checked again before startActivity.
                                                // If the check fails, nothing happens and no message
                                                // is shown.
                                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                                        == PackageManager.PERMISSION_GRANTED) {

                                                    startActivity(intents);
                                                }
                                            } else {
                                                // A denial only shows a toast, and the call is not
                                                // retried.
                                                Toast.makeText(context,
                                                        getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT) .show();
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
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }

                break;
            case R.id.rl_duanxin://打短信
                // Both userid and username must be non-empty. If either is missing, the same toast
                // appears and no chat is opened.
                if (TextUtils.isEmpty(userid)) {
                    ToastUtils.showToast(context, "服务器故障");
                } else if (TextUtils.isEmpty(username)) {
                    ToastUtils.showToast(context, "服务器故障");
                } else {
                    // Opens the chat through the RongIM singleton, with userid as the target id
                    // and username as the title shown.
                    RongIM.getInstance().startPrivateChat(context, userid, username);
                }
                break;
        }
    }
}
