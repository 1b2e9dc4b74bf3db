/*
 * Supplies a variant head for the discover screen, with its own head layout. childConfig finds the
 * title and two rows inside headView, sets the title from the app name, opens the routed
 * neighbours screen on a circle-row tap and calls the parent's activity list on an activity-row
 * tap. childConfig must run before either visibility hook, because it is what assigns the lateinit
 * row fields.
 */
package com.belvabex.discover

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.braberel.R
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.discover.bean.DiscoverLastBean

class DiscoverStyle2Fragment : DiscoverFragment() {

    private lateinit var circleLayout: LinearLayout
    private lateinit var activityLayout: LinearLayout

    override fun getHeadLayoutId(): Int = R.layout.fragment_discover_head2

    /**
     * Left empty, so this head never shows a point for the latest-discover bean.
     */
    override fun showPoint(bean: DiscoverLastBean?) {
    }

    override fun childConfig() {
        val titleText = headView.findViewById<TextView>(R.id.townCircleTitle)
        titleText.text = getString(R.string.neighbours_title, getString(R.string.app_name))
        circleLayout = headView.findViewById<View>(R.id.circleLayout) as LinearLayout
        activityLayout = headView.findViewById<View>(R.id.activityLayout) as LinearLayout
        circleLayout.setOnClickListener {
            ArouterUtils.startActivity("/uama_neighbour/NeighboursActivity")
        }
        activityLayout.setOnClickListener { super.goActivityList() }
    }

    override fun activityLayoutVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden row also gives up its space in the head.
        activityLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun circleLayoutVisible(visible: Boolean) {
        circleLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
