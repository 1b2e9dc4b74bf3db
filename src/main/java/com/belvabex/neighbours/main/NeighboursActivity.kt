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
        // Each call adds a new NeighboursMainFragment instance into R.id.container.
        val fragment = NeighboursMainFragment()
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment)
            .show(fragment)
            .commit()
    }
}
