// Stand-in navigator for MagicIndicator (kept minimal): a row of titles, the selected one marked
// (selected state, bold).
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import java.util.List;

public class TitleNavigator extends LinearLayout implements IPagerNavigator {

    public TitleNavigator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Shows one title per page; the first is selected. */
    public void setTitles(List<String> titles) {
        removeAllViews();
        for (String title : titles) {
            TextView view = new TextView(getContext());
            view.setText(title);
            view.setGravity(Gravity.CENTER);
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setSelected(i == position);
            view.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
