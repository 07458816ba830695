/*
 * Clips an ImageView to a rectangle with rounded corners through the platform outline API, applied
 * the same way by every constructor.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView clipped to a rounded-corner shape.
 */
public class SelectableRoundedImageView extends ImageView {
    public SelectableRoundedImageView(Context context) {
        super(context);
        init();
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is 8 dp in pixels, for example 16 px at density 2.0, and the
                // rectangle follows the view's current width and height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 8 * view.getResources().getDisplayMetrics().density);
            }
        });
        // Without this flag the outline would only shape shadows, and the content would still draw
        // square.
        setClipToOutline(true);
    }
}
