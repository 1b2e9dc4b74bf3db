/*
 * Binds one person node to a row showing name, phone number, avatar and a check icon. In edit mode
 * the icon toggles the node's chooseState, tells iTreeManager.updateNodeParent and then fires
 * InOnItemCheck; outside edit mode a row tap passes the name and number to PhoneUtils.makeCall.
 * Authorization mode hides the phone number and decides the icon from canOperator, showing
 * tx_real_have for nodes that cannot be operated.
 */
package com.belvabex.organization.framework.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.iTreeManager

class PeopleHolder(itemView: View, private val inOnItemCheck: InOnItemCheck) : RecyclerView.ViewHolder(itemView) {
    private val txName: TextView
    private val txPeopleNumber: TextView
    private val imgRight: ImageView
    private val imgHead: UamaImageView
    private val txRealHave: TextView
    private val viewTop: View

    /**
     * Views are looked up once here so that bind only sets their contents.
     */
    init {
        txName = itemView.findViewById(R.id.tx_name)
        txPeopleNumber = itemView.findViewById(R.id.tx_phone_number)
        imgRight = itemView.findViewById(R.id.img_right)
        imgHead = itemView.findViewById(R.id.img_head)
        txRealHave = itemView.findViewById(R.id.tx_real_have)
        viewTop = itemView.findViewById(R.id.view_top)
    }

    //是否显示分割线
    fun setTopMarginVisible(isShow: Boolean) {
        if (isShow) {
            viewTop.visible()
        } else if (!isShow) {
            viewTop.gone()
        }
    }

    fun bind(iNode: INode, isEdit: Boolean, isAuthorization: Boolean) {
        val nodeInfo = iNode.nodeInfo
        txName.text = iNode.nodeInfo.name
        txPeopleNumber.text = StringUtils.phoneAsterisk(nodeInfo.phoneNumber)
        imgHead.setImage(nodeInfo.imgUrl)
        // Any chooseState other than 1 counts as unchecked, so 0 or 2 both give the grey icon; the
        // click handler below changes the state but not the icon.
        val iconRes = if (iNode.chooseState != 1) R.mipmap.unchecked_icon_grey else R.mipmap.checked_icon
        //获取选中状态
        if (isEdit) {
            imgRight.visible()
            imgRight.setImageResource(iconRes)
            imgRight.setOnClickListener {
                // Toggles 1 to 0 and any other value to 1, so 2 becomes 1; the tree update runs
                // before the callback fires.
                if (iNode.chooseState != 1) {
                    iNode.chooseState = 1
                } else {
                    iNode.chooseState = 0
                }
                iTreeManager.updateNodeParent(iNode)
                inOnItemCheck.onItemCheckStateChange()
            }
        } else if (!isEdit) {
            imgRight.gone()
        }

        itemView.setOnClickListener {
            // In edit mode row taps do nothing, so selection changes only through the check icon.
            if (isEdit) {
                return@setOnClickListener
            }
            PhoneUtils(itemView.context).makeCall(nodeInfo.name, nodeInfo.phoneNumber)
        }
        //不是授权时才显示手机号
        if (isAuthorization) {
            txPeopleNumber.gone()
            val canOperator = iNode.canOperator
            if (canOperator) {
                txRealHave.gone()
                imgRight.visible()
                imgRight.isEnabled = true
            } else if (!canOperator) {
                txRealHave.visible()
                imgRight.gone()
                imgRight.isEnabled = false
            }
        } else if (!isAuthorization) {
            txPeopleNumber.visible()
            txRealHave.gone()
        }
    }
}
