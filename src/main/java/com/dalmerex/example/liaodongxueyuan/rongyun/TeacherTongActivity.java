/*
 * Hosts the directory and friends fragments in one container and switches between them with show
 * and hide, so each keeps its state while hidden. The first bottom-bar item shows the directory,
 * any other view passed to changeTab shows the friends, and the labels are recolored to match. The
 * title bar's back icon finishes the screen, and its search icon opens SearchFriendActivity.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerex.example.liaodongxueyuan.R;
import com.githang.statusbar.StatusBarCompat;

/**
 * The staff contacts hub: the first tab is the staff directory, the second the user's friends; the
 * search icon opens SearchFriendActivity.
 */
public class TeacherTongActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate and null before that call.
     */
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
    @BindView(R.id.fl_teacher)
    FrameLayout flTeacher;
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
    @BindView(R.id.rl_titabar)
    RelativeLayout rlTitabar;

    /**
     * Both fragments are created once in onCreate and stay added; changeTab only toggles which one
     * is visible.
     */
    private Fragment booksFragment;
    private Fragment friendsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_tong);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.rgb(255, 255, 255));
        tvTitle.setText("通讯录");
        tvBack.setOnClickListener(this);
        // The search icon is made visible here and wired to this activity's onClick.
        ivSousuo.setVisibility(View.VISIBLE);
        ivSousuo.setOnClickListener(this);
        booksFragment = new TeacherBooksFragment();
        friendsFragment = new FriendListFragment();
        // Both fragments are added before changeTab runs, and commitNow applies the add at once,
        // so the show/hide transaction finds them already attached.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_teacher, booksFragment)
                .add(R.id.fl_teacher, friendsFragment)
                .commitNow();
        // Opens on the directory tab.
        changeTab(llBottomShouye);
    }

    /** Shows the directory for the first bottom tab and the friends for the second. */
    public void changeTab(View view) {
        // Any view other than ll_bottom_shouye selects the friends tab.
        boolean books = view.getId() == R.id.ll_bottom_shouye;
        getSupportFragmentManager().beginTransaction()
                .show(books ? booksFragment : friendsFragment)
                .hide(books ? friendsFragment : booksFragment)
                .commitNow();
        // Exactly one label is colored as selected each time.
        int selected = getResources().getColor(R.color.btncolors);
        int normal = Color.rgb(136, 136, 136);
        tvBottomShouye.setTextColor(books ? selected : normal);
        tvBottomYingyong.setTextColor(books ? normal : selected);
    }

    @Override
    public void onClick(View v) {
        // Clicks on other views fall through the switch and do nothing; only back and search are
        // registered here.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_sousuo:
                startActivity(new Intent(this, SearchFriendActivity.class));
                break;
        }
    }
}
