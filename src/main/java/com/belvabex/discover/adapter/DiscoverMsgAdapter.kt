/*
 * Shows knowledge items (RuleBean) in a BaseQuickAdapter list. Each row has an optional picture,
 * title, a type tag and a view count. A tap on the row layout goes to
 * DiscoverMsgAdapterConvertClickListener, which receives the item, holder and adapter.
 */
package com.belvabex.discover.adapter

import android.content.Context
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.belvabex.common.view.UamaImageView
import com.belvabex.life.home.finance.entity.RuleBean

class DiscoverMsgAdapter (val context: Context?, mutableList : MutableList<RuleBean>): BaseQuickAdapter<RuleBean>(R.layout.fragment_discover_knowledge_item,mutableList) {
    override fun convert(helper: BaseViewHolder?, item: RuleBean) {
        helper?.run {
            // A null or empty picUrl hides the image view; otherwise the image view is shown and
            // loaded. Both branches set visibility, so a recycled row never keeps the previous
            // item's state.
            if(item.picUrl.isNullOrEmpty()) {
                setVisible(R.id.uiv_classroom_knowledge,false)
            } else {
                setVisible(R.id.uiv_classroom_knowledge,true)
                (getView(R.id.uiv_classroom_knowledge) as UamaImageView).setImage(item.picUrl)
            }
            setText(R.id.ll_classroom_item_title, item.title?:"")
            // The type is wrapped in hash marks, so type "news" shows "#news#" and a null type
            // shows "##".
            setText(R.id.ll_classroom_item_time, String.format("#%s#", item.type ?: ""))
            // A null viewCount is shown as "0" instead of blank.
            setText(R.id.view_count, item.viewCount ?:"0")
            (getView(R.id.layout) as LinearLayout).setOnClickListener(DiscoverMsgAdapterConvertClickListener(item,helper,this@DiscoverMsgAdapter,item))
        }
    }
}
