package com.dalmerex.example.liaodongxueyuan.controller.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalmerex.example.liaodongxueyuan.R;

/**
 * 查看大图: shows the image whose address comes in the "tags" extra (an image tapped in an article).
 */
public class BigImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ImageView ivBig = findViewById(R.id.iv_big);
        Glide.with(this).load(getIntent().getStringExtra("tags"))
                .apply(new RequestOptions().placeholder(R.drawable.myself_img_loading)).into(ivBig);
    }
}
