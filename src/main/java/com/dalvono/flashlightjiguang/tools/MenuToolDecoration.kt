package com.dalvono.flashlightjiguang.tools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid dividers: a line below every item and one at the right of every item not in the last
 * column, drawn with the given drawable.
 */
class MenuToolDecoration(context: Context, drawableRes: Int) : RecyclerView.ItemDecoration() {
    private val divider: Drawable = ContextCompat.getDrawable(context, drawableRes)!!
    private val lineHeight = maxOf(1, divider.intrinsicHeight)
    private val lineWidth = maxOf(1, divider.intrinsicWidth)

    private fun isLastColumn(parent: RecyclerView, view: View): Boolean {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        return parent.getChildAdapterPosition(view) % spanCount == spanCount - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, if (isLastColumn(parent, view)) 0 else lineWidth, lineHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val right = if (isLastColumn(parent, child)) 0 else lineWidth
            divider.setBounds(child.left, child.bottom, child.right + right, child.bottom + lineHeight)
            divider.draw(c)
            if (right > 0) {
                divider.setBounds(child.right, child.top, child.right + lineWidth, child.bottom)
                divider.draw(c)
            }
        }
    }
}
