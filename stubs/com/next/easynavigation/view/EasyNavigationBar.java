// Stand-in for EasyNavigationBar (com.next.easynavigation, not served on Maven Central): a small replacement written for this app, a content area over a row of tabs.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private final FrameLayout content;
    private final LinearLayout bar;
    private String[] titles;
    private List<Fragment> fragments;
    private FragmentManager manager;
    private int[] selectIcons, normalIcons;
    private int selectColor, normalColor, textSize = 12, current;
    private float iconSize = 24;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    private OnTabClickListener listener;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titles) { this.titles = titles; return this; }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) { this.fragments = fragments; return this; }

    public EasyNavigationBar fragmentManager(FragmentManager manager) { this.manager = manager; return this; }

    public EasyNavigationBar selectIconItems(int[] icons) { selectIcons = icons; return this; }

    public EasyNavigationBar normalIconItems(int[] icons) { normalIcons = icons; return this; }

    /**
     * Ignored in this stub, which changes pages only on a tab tap; the library lets pages be
     * swiped when this is true.
     */
    public EasyNavigationBar canScroll(boolean canScroll) { return this; }

    /**
     * Ignored here, so the bar is always a plain row of equal tabs; the library uses the mode to
     * add a centre button.
     */
    public EasyNavigationBar mode(int mode) { return this; }

    public EasyNavigationBar selectTextColor(int color) { selectColor = color; return this; }

    public EasyNavigationBar normalTextColor(int color) { normalColor = color; return this; }

    public EasyNavigationBar iconSize(float dp) { iconSize = dp; return this; }

    public EasyNavigationBar tabTextSize(int sp) { textSize = sp; return this; }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) { this.scaleType = scaleType; return this; }

    public void setOnTabClickListener(OnTabClickListener listener) { this.listener = listener; }

    public EasyNavigationBar build() {
        int px = (int) (iconSize * getResources().getDisplayMetrics().density);
        FragmentTransaction t = manager.beginTransaction();
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(scaleType);
            tab.addView(icon, new LayoutParams(px, px));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            title.setText(titles[i]);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> select(v, position));
            bar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < fragments.size(); i++) {
            t.add(content.getId(), fragments.get(i));
            if (i > 0) t.hide(fragments.get(i));
        }
        t.show(fragments.get(0)).commitNowAllowingStateLoss();
        current = 0;
        paint();
        return this;
    }

    private void select(View view, int position) {
        if (position == current) {
            if (listener != null) listener.onTabReSelectEvent(view, position);
            return;
        }
        if (listener != null && listener.onTabSelectEvent(view, position)) return;
        manager.beginTransaction().hide(fragments.get(current)).show(fragments.get(position)).commitNowAllowingStateLoss();
        current = position;
        paint();
    }

    private void paint() {
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) bar.getChildAt(i);
            boolean on = i == current;
            ((ImageView) tab.getChildAt(0)).setImageResource(on ? selectIcons[i] : normalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(on ? selectColor : normalColor);
        }
    }
}
