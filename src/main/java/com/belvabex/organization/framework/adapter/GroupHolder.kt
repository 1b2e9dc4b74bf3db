/*
 * Binds a group node of the organization tree into a row whose look depends on edit mode. In edit
 * mode the right icon toggles the node between fully chosen and not chosen, writes it back with
 * getITreeManager().updateNode, then calls onItemCheckStateChange. Outside edit mode it shows an
 * arrow. A row tap goes to onGoNextItem, and in edit mode a node with canRead false is greyed and
 * disabled.
 */
package com.belvabex.organization.framework.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.getITreeManager

class GroupHolder(itemView: View, private val inOnItemCheck: InOnItemCheck) : RecyclerView.ViewHolder(itemView) {
    private val txName: TextView = itemView.findViewById(R.id.tx_name) as TextView
    private val txNumber: TextView = itemView.findViewById(R.id.tx_number) as TextView
    private val imgRight: ImageView = itemView.findViewById(R.id.img_right) as ImageView

    fun bind(iNode: INode, isEdit: Boolean) {
        val nodeInfo = iNode.nodeInfo
        txName.text = iNode.nodeInfo.name
        if (isEdit) {
            // Shows chosen over total: chooseNumber 2 and childNumber 5 give （2/5）.
            txNumber.text = String.format("（%s/%s）", iNode.chooseNumber, nodeInfo.childNumber)
            // Only chooseState 1 counts as checked; any other value, such as 0, shows the
            // unchecked icon.
            imgRight.setImageResource(if (iNode.chooseState != 1) R.mipmap.unchecked_icon_grey else R.mipmap.checked_icon)
            imgRight.isClickable = true
            imgRight.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (iNode.chooseState != 1) {//全选逻辑
                        iNode.chooseState = 1//自己全选
                        iNode.chooseNumber = nodeInfo.childNumber//自己已选择数量 =所有下一级数量
                    } else {
                        iNode.chooseState = 0//自己取消全选
                        iNode.chooseNumber = 0//已选择的个数为0
                    }
                    // The node is written back before the listener is told of the change.
                    getITreeManager().updateNode(iNode)//更新本地数测
                    inOnItemCheck.onItemCheckStateChange()
                }

            })
            //如果选择的数量==全部的数量  则禁用点击
            val isAllChild = iNode.chooseNumber == nodeInfo.childNumber
            if (isAllChild) {
                itemView.isClickable = false
            } else {
                itemView.isClickable = true
            }
        } else {
            // Outside edit mode only the total is shown, for example （5）.
            txNumber.text = String.format("（%s）", nodeInfo.childNumber)
            imgRight.setImageResource(R.mipmap.arrow_icon_grey)
            imgRight.isClickable = false
            itemView.isClickable = true
        }
        val hasAuthorization = iNode.canRead
        // Read permission only matters in edit mode; outside it the row stays enabled and black
        // even when canRead is false.
        if (!hasAuthorization && isEdit) {
            itemView.isEnabled = false
            txName.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_gray))
            txNumber.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_gray))
        } else {
            itemView.isEnabled = true
            txName.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_black))
            txNumber.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_black))
        }
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                inOnItemCheck.onGoNextItem(iNode)
            }
        })
        // setOnClickListener makes the view clickable again, so the all-chosen rule is applied
        // again after it; with 5 of 5 chosen the row ignores taps.
        if (isEdit && iNode.chooseNumber == nodeInfo.childNumber) itemView.isClickable = false
    }
}
