/*
 * A focusable drop-down PopupWindow whose content is a vertical white list built from ActionItems.
 * addAction appends an entry and its TextView in step, so an index into actionItems also indexes
 * itemViews. A click on a row closes the window and reports the item and its index. settextcolor
 * recolors the rows to mark one as chosen.
 */
package com.dalmerex.example.liaodongxueyuan.view.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of ActionItems. A tap on an entry tells the listener and closes the list.
 */
public class MyPopupWindow extends PopupWindow {
    private static final int NORMAL_COLOR = Color.rgb(51, 51, 51);
    private static final int CHOSEN_COLOR = Color.rgb(66, 163, 152);

    private final Context context;
    private final LinearLayout list;
    private final List<ActionItem> actionItems = new ArrayList<>();
    private final List<TextView> itemViews = new ArrayList<>();
    private OnItemOnClickListener itemOnClickListener;

    public MyPopupWindow(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        // The background drawable is set together with outside-touchable, so taps outside the list
        // close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Appends an entry. */
    public void addAction(ActionItem action) {
        // The position is the size before adding, so entries are numbered 0, 1, 2 in the order
        // they are added.
        final int position = actionItems.size();
        final ActionItem item = action;
        actionItems.add(action);
        TextView text = new TextView(context);
        // 12 dp of padding in pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(action.mTitle);
        text.setTextColor(NORMAL_COLOR);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the window is already closed when the listener acts.
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(item, position);
                }
            }
        });
        itemViews.add(text);
        list.addView(text);
    }

    /** Marks the entry at position as chosen (or not); choosing one clears the others. */
    public void settextcolor(int position, boolean chosen) {
        for (int i = 0; i < itemViews.size(); i++) {
            // A position outside the list, or chosen set to false, resets every row to the normal
            // color.
            boolean mark = i == position && chosen;
            itemViews.get(i).setTextColor(mark ? CHOSEN_COLOR : NORMAL_COLOR);
        }
    }

    /** Shows the list under anchor. */
    public void show(View anchor, Activity activity) {
        // Opens below the anchor's bottom-left corner.
        showAsDropDown(anchor);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.itemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
