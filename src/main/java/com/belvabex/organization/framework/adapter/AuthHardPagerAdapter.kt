/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter and gives each tab a title, taking
 * the last tab's title from a string resource.
 */
package com.belvabex.organization.framework.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belvabex.common.utils.AppUtils
import com.belvabex.organization.R

class AuthHardPagerAdapter(fm: FragmentManager, private val tabsTitle: List<String>, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): String {
        // The last page never reads tabsTitle, so with 3 fragments only positions 0 and 1 use
        // tabsTitle.
        return if (position == count - 1) {
            AppUtils.getStrByResId(R.string.org_whit_happened)
        } else {
            tabsTitle[position]
        }
    }
}
