/*
 * Shows a list of tree nodes as tags, drawing the last tag in black with tx_right hidden and every
 * earlier tag in blue with it shown, and passes a tapped node to InItemClickListener.
 * setOnItemClick must be called before any tag is tapped, because the listener is lateinit and is
 * read inside the click handler.
 */
package com.belvabex.organization.framework.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode

class OrgTagAdapter(val context: Context, private val nodeList: MutableList<INode> = ArrayList()) : RecycleCommonAdapter<INode>(context, nodeList, R.layout.org_tag_item) {

    private lateinit var inItemClickListener: InItemClickListener

    override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
        val txName = helper.getView<TextView>(R.id.tx_name)
        txName.text = item.name

        // The last index decides the style: with three nodes, positions 0 and 1 are blue and
        // position 2 is black.
        if (position == nodeList.size -1){
            txName.setTextColor(ContextCompat.getColor(context,R.color.common_color_font_black))
            helper.setViewVisible(R.id.tx_right,false)

        }else{
            txName.setTextColor(ContextCompat.getColor(context,R.color.common_color_blue))
            helper.setViewVisible(R.id.tx_right,true)
        }

        helper.setOnItemClickListener(object : OnRecycleItemClickListener{
            override fun itemClick() {
                inItemClickListener.onItemClick(item)
            }
        })
    }

    fun setOnItemClick(inItemClickListener: InItemClickListener){
        this.inItemClickListener = inItemClickListener
    }

    fun setData(nodeList: List<INode>){
        // The list is refilled in place because it is the same list handed to the base adapter's
        // constructor, so notifyDataSetChanged works on the new items.
        this.nodeList.clear()
        this.nodeList.addAll(nodeList)
        notifyDataSetChanged()
    }
}
