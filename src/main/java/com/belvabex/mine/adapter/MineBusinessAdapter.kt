/*
 * Binds business entries to list rows: each row's name label shows the item's name with its icon
 * on the left, and the count label shows num passed through safe with "0".
 */
package com.belvabex.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvabex.common.utils.safe
import com.belvabex.mine.R
import com.belvabex.mine.bean.MineBusinessBean

class MineBusinessAdapter : BaseQuickAdapter<MineBusinessBean>(R.layout.item_business_layout, null) {

    override fun convert(helper: BaseViewHolder?, item: MineBusinessBean) {
        val tvName = helper?.getView<TextView>(R.id.tv_name)
        tvName?.text = item.name.safe()
        // The zeros leave the top, right and bottom drawable slots empty.
        tvName?.setCompoundDrawablesWithIntrinsicBounds(item.resId, 0, 0, 0)
        helper?.setText(R.id.tv_number, item.num.safe("0").toString())
    }
}
