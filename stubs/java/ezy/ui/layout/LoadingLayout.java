// Stand-in for the ezy LoadingLayout library: wraps one content view and shows it, a loading
// spinner, an empty text or an error text whose tap calls the retry listener. Starts loading.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private View content;
    private View loadingPage;
    private TextView emptyPage;
    private TextView errorPage;
    private OnClickListener retryListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        loadingPage = new ProgressBar(getContext());
        addView(loadingPage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyPage = page("暂无数据");
        errorPage = page("加载失败，点击重试");
        errorPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        show(loadingPage);
    }

    private TextView page(String text) {
        TextView page = new TextView(getContext());
        page.setText(text);
        page.setGravity(Gravity.CENTER);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }

    public LoadingLayout setRetryListener(OnClickListener listener) {
        retryListener = listener;
        return this;
    }

    /**
     * Once another page shows, nothing here brings the spinner back, unlike the library, whose
     * showLoading does.
     */
    public void showContent() {
        show(content);
    }

    public void showEmpty() {
        show(emptyPage);
    }

    public void showError() {
        show(errorPage);
    }
}
