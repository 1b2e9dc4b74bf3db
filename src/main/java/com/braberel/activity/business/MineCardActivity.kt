/*
 * Shows the user's water delivery cards in two tabs, each a MineCardFragment: type 1 under the
 * usable title and type 0 under the unusable one. The titles array is listed in the same order as
 * the fragments, usable first.
 */
package com.braberel.activity.business

import androidx.fragment.app.Fragment
import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.commonAdapter.CommonFragmentAdapter
import kotlinx.android.synthetic.main.activity_card_list.*

class MineCardActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_card_list

    override fun initialized() {
        title_bar.setTitle("我的送水套餐")
        val fragments = mutableListOf<Fragment>()
        fragments.add(MineCardFragment.getInstance(1, ""))
        fragments.add(MineCardFragment.getInstance(0, ""))
        val titles = arrayOf(getString(R.string.usable), "不可用")
        view_pager.adapter = CommonFragmentAdapter(supportFragmentManager, fragments, titles)
        tab_type.setViewPager(view_pager)
    }

}
