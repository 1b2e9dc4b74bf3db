package com.belvabex.neighbours.main

import com.belvabex.common.base.BaseActivity
import com.belvabex.neighbours.R

/**
 *<pre>
 * @des 页面描述：友邻优选首页
 *</pre>
 */
class NeighboursActivity :BaseActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_neighbours
    }

    override fun initialized() {
        // Adds a NeighboursMainFragment into R.id.container unless one was restored there.
        val fragment = NeighboursMainFragment()
        if (supportFragmentManager.findFragmentById(R.id.container) == null) supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment)
            .show(fragment)
            .commit()
    }
}
