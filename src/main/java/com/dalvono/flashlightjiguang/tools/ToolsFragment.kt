/*
 * Shows the tools tab as a two-column grid of MenuData's entries. Tapping an item first goes
 * through a reward ad, keyed by the tool name. Only the reward callback calls onRewardEarned,
 * which passes the name to MenuData.showToolsContent to open the tool's screen.
 */
package com.dalvono.flashlightjiguang.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.dalvono.flashlightjiguang.R
import com.dalvono.flashlightjiguang.beans.MenuToolBean
import com.dalvono.flashlightjiguang.databinding.FragmentToolsBinding
import com.dalvono.flashlightjiguang.tools.adapter.ToolsGridAdapter
import com.brivatec.gremorelib.outmanager.OutRewardAdProcessor

class ToolsFragment : Fragment() {

    private lateinit var viewBinding: FragmentToolsBinding

    private var spanCount = 2
    /**
     * Created once per fragment instance, so it outlives the view and is reattached to each new
     * RecyclerView in initView.
     */
    private var gridAdapter: ToolsGridAdapter = ToolsGridAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentToolsBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The divider decoration is skipped when the fragment has no context.
        context?.let {
            val itemDecoration = MenuToolDecoration(it, R.drawable.ccomb_tool_bar_color)
            viewBinding.toolRecycle.addItemDecoration(itemDecoration)
        }

        viewBinding.toolRecycle.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = gridAdapter
        }
        gridAdapter.setOnItemClickListener { adapter, _, position ->
            val toolBean = adapter.getItem(position)
            OutRewardAdProcessor.showRewardAd(
                activity,
                toolBean?.name
            ) { onRewardEarned(toolBean) }
        }

        gridAdapter.submitList(MenuData.getToolMenu())
    }

    private fun onRewardEarned(bean: MenuToolBean?) {
        // Returns without launching when the tapped item was null or the fragment is no longer
        // attached to an activity.
        bean ?: return
        activity?.let {
            MenuData.showToolsContent(it, bean.name)
        }
    }
}
