/*
 * Clips an ImageView to an oval that fills its bounds through the platform outline API. Every
 * constructor runs the same setup, so views inflated from layouts and views built in code look
 * alike.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle shape.
 */
public class CircleImageView extends ImageView {
    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is rebuilt from the current size on each outline query, so a non-square
                // view gets an ellipse rather than a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
