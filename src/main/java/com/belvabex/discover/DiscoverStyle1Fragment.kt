/*
 * Concrete discover screen that uses fragment_discover_head as its header. childConfig looks up
 * the header views, attaches the shared activityAdapter to a vertical list, titles the circle
 * section with the app name, and wires three buttons to navigation routes. The base class then
 * drives the visibility of the activity and circle sections, the latest-user image and the red
 * point through the overridden callbacks.
 */
package com.belvabex.discover

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.R
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.discover.bean.DiscoverLastBean

class DiscoverStyle1Fragment : DiscoverFragment() {

    /**
     * These views are all assigned in childConfig, which the base calls before loadData, so the
     * request callbacks find them set.
     */
    private lateinit var latestUserImg: UamaImageView
    private lateinit var redPointView: ImageView
    private lateinit var recyclerActivityList: RecyclerView
    private lateinit var circleLayout: RelativeLayout
    private lateinit var activityLayout: LinearLayout

    override fun childConfig() {
        recyclerActivityList = headView.findViewById(R.id.recycle_activity_list)
        recyclerActivityList.layoutManager = LinearLayoutManager(context)
        recyclerActivityList.adapter = activityAdapter
        latestUserImg = headView.findViewById(R.id.latestUserImg)
        redPointView = headView.findViewById(R.id.redPoint)
        headView.findViewById<TextView>(R.id.townCircleTitle).setText(getString(R.string.neighbours_title, getString(R.string.app_name)))
        circleLayout = headView.findViewById(R.id.circle_layout)
        activityLayout = headView.findViewById(R.id.activity_layout)
        headView.findViewById<RelativeLayout>(R.id.goNeighboursBtn).setOnClickListener {
            ArouterUtils.startActivity("/uama_neighbour/NeighboursActivity")
        }
        headView.findViewById<LinearLayout>(R.id.activityListBtn).setOnClickListener {
            // Calls the base goActivityList explicitly; this class does not override it, so the
            // plain call would behave the same.
            super@DiscoverStyle1Fragment.goActivityList();
        }
        headView.findViewById<LinearLayout>(R.id.msgListBtn).setOnClickListener {
            super@DiscoverStyle1Fragment.goMsgList();
        }
    }

    override fun getHeadLayoutId() = R.layout.fragment_discover_head

    override fun activityLayoutVisible(visible: Boolean) {
        activityLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun circleLayoutVisible(visible: Boolean) {
        circleLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun showPoint(bean: DiscoverLastBean?) {
        // A null bean changes nothing. A null picture URL becomes an empty string, and the red
        // point shows only when redPoint is 1; any other value hides it.
        val lastBean = if (bean != null) bean else null
        if (lastBean != null) {
            latestUserImg.setImage(lastBean.picUrl ?: "")
            redPointView.setVisibility(if (lastBean.redPoint == 1) View.VISIBLE else View.GONE)
        }
    }

}
