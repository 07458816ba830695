package com.dalmerex.example.liaodongxueyuan.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that gives its RecyclerView the full height of all its rows when the RecyclerView sits
 * in a scrolling parent: auto-measure lays out every row when the height is not bounded.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
