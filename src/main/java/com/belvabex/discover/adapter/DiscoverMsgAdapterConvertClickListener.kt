/*
 * Click handler for a row that starts the web-view route through ArouterUtils, with the item's url
 * in a Bundle under "subUrl".
 */
package com.belvabex.discover.adapter

import android.os.Bundle
import android.view.View
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.life.home.finance.entity.RuleBean
import com.chad.library.adapter.base.BaseViewHolder

/** A tapped information row opens the article's page. */
class DiscoverMsgAdapterConvertClickListener(private val item: RuleBean, private val helper: BaseViewHolder,
                                             private val adapter: DiscoverMsgAdapter, private val bean: RuleBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The Bundle is built fresh on each click, so it carries item's url as it stands at tap
        // time.
        ArouterUtils.startActivity("/uama_main/SSWebView", Bundle().apply { putString("subUrl", item.url) })
    }
}
