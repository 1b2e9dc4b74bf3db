/*
 * Sets the title bar from a string resource and places a NewActivityFragment in the container,
 * once per container.
 */
package com.belvabex.discover

import androidx.fragment.app.Fragment
import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.view.TitleBar
import com.belvabex.neighbours.main.active.NewActivityFragment

class ActivityActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_new_activity

    override fun initialized() {
        findViewById<TitleBar>(R.id.activityTitle).customStyleWithLeft(this, getString(R.string.activity_history))
        var fragment: Fragment = NewActivityFragment.newInstance()
        // The fragment is added only when the container holds none, so a recreated activity that
        // already has one does not stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) supportFragmentManager.beginTransaction().add(R.id.container, fragment).show(fragment).commit()
    }
}
