/*
 * Backs a ViewPager of square category tabs with two parallel lists, fragments and category beans,
 * which setData replaces together. Each time the pager instantiates a page, the matching category
 * bean configures its fragment. Every fragment passed in must be a SquareItemFragment, and there
 * must be a bean for each fragment index.
 */
package com.belvabex.service.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.belvabex.service.SquareItemFragment
import com.belvabex.service.bean.SquareCategoryBean

class SquarePageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val mTabBeanList: ArrayList<SquareCategoryBean> = arrayListOf()
    private val mFragmentList: ArrayList<Fragment> = arrayListOf()

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    /**
     * This runs for newly created and reattached fragments alike, so the group id is applied and a
     * refresh is requested every time a page is instantiated.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as SquareItemFragment
        mTabBeanList[position].apply {
            fragment.setGroupIdAndRefreshData(id, hasSecond == 1, categoryMoreUrl)
        }

        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTabBeanList[position].groupCategoryName
    }

    override fun getItemPosition(obj: Any): Int {
        // Always returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so the new
        // lists from setData take effect.
        return POSITION_NONE
    }

    fun setData(fragmentList: List<Fragment>, tabStringList: List<SquareCategoryBean>) {
        mFragmentList.clear()
        mFragmentList.addAll(fragmentList)

        mTabBeanList.clear()
        mTabBeanList.addAll(tabStringList)

        notifyDataSetChanged()
    }

    /**
     * Returns the internal list itself, so a later setData changes what callers see.
     */
    fun getData(): List<SquareCategoryBean> {
        return mTabBeanList
    }

}
