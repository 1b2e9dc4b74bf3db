/*
 * Shows a list of selected users passed in by the caller and lets the user prune it, then hands
 * the edited list back. The companion launcher puts the list in the intent under "iPeopleList",
 * and initialized copies it into iPeopleList, which backs the RecyclerView adapter. Clearing all
 * or tapping an entry mutates that list, refreshes the adapter and title, and sets isChanged.
 * onBackPressed reads isChanged to decide whether to return the list as the result.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.UserInfo
import java.io.Serializable
import java.util.ArrayList

class OrgAuthChooseActivity : OrganizationBaseActivity() {

    companion object {
        /**
         * Request code given to startActivityForResult, so the caller can tell this screen's
         * result apart from others.
         */
        const val Request_Code = 1011
        fun startOrgChooseActivityForResult(activity: Activity, iPeopleList: List<UserInfo> = ArrayList<UserInfo>()) {
            val intent = Intent(activity, OrgAuthChooseActivity::class.java)
            // The default empty ArrayList means the extra is always present; the same key is read
            // back in initialized and used for the result.
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            activity.startActivityForResult(intent, Request_Code)
        }
    }

    /**
     * Only becomes true after a clear or a removal, and never resets, so any edit makes the screen
     * return a result.
     */
    private var isChanged: Boolean = false
    private var iPeopleList: MutableList<UserInfo> = ArrayList()


    override fun getLayoutId(): Int = R.layout.org_choose_activity

    override fun initialized() {
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<UserInfo>)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        // The title starts with the count of users received, for example 3.
        titleBar.customStyleWithRightText(this, String.format(getString(R.string.org_has_choose_some), iPeopleList.size), getString(R.string.org_clear),
                View.OnClickListener {
                    iPeopleList.clear()
                    findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                    findViewById<TitleBar>(R.id.title_bar).titleTv.text = getString(R.string.org_has_choose_number)
                    isChanged = true

                })
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = object : RecycleCommonAdapter<UserInfo>(this, iPeopleList, R.layout.org_choose_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                // Tapping an entry removes it from the selection and refreshes the count
                helper.setOnItemClickListener(OnRecycleItemClickListener {
                    // MutableList.remove drops the first entry equal to item, then the count in
                    // the title is redrawn from the new size.
                    iPeopleList.remove(item)
                    notifyDataSetChanged()
                    findViewById<TitleBar>(R.id.title_bar).titleTv.text = String.format(getString(R.string.org_has_choose_some), iPeopleList.size)
                    isChanged = true
                })
            }

        }
        // The title bar's back area goes through onBackPressed, so it returns a result the same
        // way as the system back key.
        titleBar.leftLayout.setOnClickListener {
            onBackPressed()
        }
    }


    override fun onBackPressed() {
        // With no edits no result is set, so the caller gets RESULT_CANCELED. Opening with 3 users
        // and removing one returns RESULT_OK with 2.
        if (isChanged) {
            val intent = Intent()
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
}
