package com.dalmerex.example.liaodongxueyuan.view.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmerex.example.liaodongxueyuan.rongyun.widget.CircleImageView;

/**
 * An ImageView clipped to a round (circle) shape: the same view as CircleImageView, under the name
 * the layouts and adapters use.
 */
public class RoundImageView extends CircleImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
