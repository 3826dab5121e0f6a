// Stand-in for BannerViewPager (com.zhpan.bannerview, not served on Maven Central): a small replacement written for this app;
// shows one page of the adapter's layout at a time and, while auto-playing, moves to the next page every interval.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::next;
    private boolean autoPlay, canLoop;
    private int interval = 3000, page;
    private BaseBannerAdapter<T> adapter;
    private BaseViewHolder<T> holder;
    private List<T> data = new ArrayList<>();

    public BannerViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    public void setCanLoop(boolean canLoop) { this.canLoop = canLoop; }

    public void setInterval(int interval) { this.interval = interval; }

    /**
     * Ignored here, because this stub draws no indicator.
     */
    public void setIndicatorSlideMode(int mode) {}

    public void setAdapter(BaseBannerAdapter<T> adapter) { this.adapter = adapter; }

    public void create() {
        if (!data.isEmpty()) show(page);
        start();
    }

    public void refreshData(List<T> list) {
        data = new ArrayList<>(list);
        if (!data.isEmpty()) show(0);
        start();
    }

    /**
     * One inflated view and holder serve every page, so a page change just rebinds them, with no
     * swiping or animation as in the library's pager.
     */
    private void show(int position) {
        if (holder == null) {
            View view = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(0), this, false);
            addView(view);
            holder = new BaseViewHolder<>(view);
        }
        page = position;
        adapter.bindData(holder, data.get(position), position, data.size());
    }

    private void next() {
        if (page + 1 < data.size()) show(page + 1);
        else if (canLoop) show(0);
        else return;
        start();
    }

    private void start() {
        handler.removeCallbacks(next);
        if (autoPlay && !data.isEmpty()) handler.postDelayed(next, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
