/*
 * Shows MenuToolBean items in a RecyclerView, each cell holding the tool's icon and name.
 * onCreateViewHolder builds a VH that inflates its own ItemToolsBinding, and onBindViewHolder
 * fills that binding from the item at the bound position.
 */
package com.dalvono.flashlightjiguang.tools.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.dalvono.flashlightjiguang.beans.MenuToolBean
import com.dalvono.flashlightjiguang.databinding.ItemToolsBinding

class ToolsGridAdapter : BaseQuickAdapter<MenuToolBean, ToolsGridAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: MenuToolBean?) {
       // A null item leaves the cell untouched, so it may still show a recycled item's icon and
       // name.
       item?.let {
           holder.binding.ivTools.setImageResource(it.resId)
           holder.binding.tvToolsName.text = item.name
       }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * The default binding is inflated with attachToRoot false because RecyclerView attaches the
     * item root itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemToolsBinding = ItemToolsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
