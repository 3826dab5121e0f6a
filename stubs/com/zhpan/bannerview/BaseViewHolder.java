// Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview, not served on Maven Central): a small replacement written for this app, wrapping a page view.
package com.zhpan.bannerview;

import android.view.View;

public class BaseViewHolder<T> {
    private final View itemView;

    public BaseViewHolder(View itemView) { this.itemView = itemView; }

    public <V extends View> V findViewById(int id) { return itemView.findViewById(id); }
}
