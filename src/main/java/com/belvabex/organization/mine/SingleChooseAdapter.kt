/*
 * Binds each TagListInfo row to its name and a checked or unchecked icon chosen by isChoose.
 * Tapping a row makes it the only chosen item, returns its name under "value" with RESULT_OK and
 * finishes the activity.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.TagListInfo

class SingleChooseAdapter(
        private val activity: SingleChooseActivity, context: Context,
        list: List<TagListInfo>,
        layoutId: Int
) : RecycleCommonAdapter<TagListInfo>(context, list, layoutId) {
    override fun convert(helper: RecycleCommonViewHolder, item: TagListInfo, position: Int) {
        helper.setText(R.id.tv_select_list_item, item.name)
        val img: Int = when {
            item.isChoose -> R.mipmap.checked_icon
            else -> R.mipmap.unchecked_icon_grey
        }
        helper.getView<ImageView>(R.id.iv_select_list_selected).setImageResource(img)
        helper.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun itemClick() {
                // Used only for its side effect of clearing every flag in the activity's dataList.
                // That is the list this adapter displays, so exactly one item ends up chosen.
                activity.dataList.map { result -> result.isChoose = false }
                item.isChoose = true
                notifyDataSetChanged()
                // The caller reads the picked name from the "value" extra of this result.
                val intent = Intent()
                intent.putExtra("value", item.name)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        })
    }
}
