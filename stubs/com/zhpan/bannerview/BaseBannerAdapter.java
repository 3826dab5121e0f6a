// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview, not served on Maven Central): a small replacement written for this app.
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
