/*
 * A container page for current and past activities. It takes its title text from the "title"
 * extra, colors the title bar with the party color and a white back arrow and title, then hosts a
 * PartyActivityFragment.
 */
package com.belvabex.neighbours.main.party

import androidx.core.content.ContextCompat
import com.belvabex.common.base.BaseActivity
import com.belvabex.neighbours.R
import kotlinx.android.synthetic.main.activity_party_activity.*

/**
 *<pre>
 * @des 页面描述：当前活动/往期活动容器页
 *</pre>
 */
class PartyActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_party_activity
    }

    override fun initialized() {
        activityTitle.customStyleWithLeft(this,intent.getStringExtra("title"))
        activityTitle.setBgColor(R.color.common_color_party)
        activityTitle.backIv.setImageResource(R.mipmap.back_arrow_white)
        activityTitle.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        val fragment = PartyActivityFragment.newInstance()
        // A fresh fragment is built each time, but it is added only when the container is empty.
        // This keeps a restored fragment from being doubled after recreation.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment)
            .show(fragment)
            .commit()
    }
}
