/*
 * Fills each banner page with a solid color taken from that page's color string, set as the
 * background of the page's iv_colorful image view.
 */
package com.dalvono.flashlightjiguang.tools.adapter

import android.graphics.Color
import android.widget.ImageView
import com.dalvono.flashlightjiguang.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ColorfulAdapter : BaseBannerAdapter<String>() {
    override fun bindData(
        holder: BaseViewHolder<String>,
        data: String?,
        position: Int,
        pageSize: Int
    ) {
        val imageView = holder.findViewById<ImageView>(R.id.iv_colorful)
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        imageView.setBackgroundColor(Color.parseColor(data))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_colorful
    }

}
