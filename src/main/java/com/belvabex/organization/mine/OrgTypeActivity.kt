/*
 * Lets the user pick organization sub-types, grouped under parent tags, and returns the picked
 * ones to the caller. The companion's startOrgTypeActivity starts it for a result, passing
 * community ids and an optional earlier selection. It then asks MineOrgViewModel for the tag
 * groups. When the observed list arrives, it refills orgTypeList, reapplies the earlier selection
 * through doChildOrgType and refreshes the outer adapter. Each group row holds a nested list whose
 * rows toggle isCheck on the shared ChildOrgType objects. The title bar's confirm button collects
 * the checked children and returns them as a Serializable extra with RESULT_OK.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.ChildOrgType
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgType
import com.belvabex.organization.mine.di.canChooseAble
import com.belvabex.organization.mine.di.doChildOrgType
import kotlinx.android.synthetic.main.org_type_activity.*
import java.io.Serializable

@Route(path = "/uama_organization/OrgTypeActivity")
class OrgTypeActivity : OrganizationBaseActivity() {

    /**
     * Earlier selection from the caller; stays null when the extra is absent and is read only when
     * the tag groups arrive.
     */
    private var childOrgTypeList: List<ChildOrgType>? = null
    /**
     * typeAdapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    internal var orgTypeList: MutableList<OrgType> = mutableListOf()
    private lateinit var typeAdapter: RecycleCommonAdapter<OrgType>
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private lateinit var communityIdList: ArrayList<String>

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_type_activity
    }

    override fun initialized() {
        organizationComponent.inject(this)

        (title_bar as TitleBar).customStyleWithRightText(this, getString(R.string.org_type), getString(R.string.org_sure), View.OnClickListener {
            // Built at click time, so it reflects every toggle made so far.
            val list: List<ChildOrgType> = getCheckTypeList()
            // With nothing checked, a hint is shown and the screen stays open.
            if (list.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_company_type_hint)
                return@OnClickListener
            }
            val intent = Intent()
            // Sent back under the same key that is read for the incoming selection.
            intent.putExtra("childOrgTypeList", list as java.io.Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        // The cast does not check element types.
        val serializableExtra = intent.getSerializableExtra("childOrgTypeList")
        if (serializableExtra != null) {
            childOrgTypeList = serializableExtra as List<ChildOrgType>
        }
        communityIdList = intent.getStringArrayListExtra("communityIdList")
        recycler_view.layoutManager = LinearLayoutManager(this)

        // One row per OrgType, showing its tagName plus a nested list of its children, which is
        // hidden when that list is empty.
        typeAdapter = object : RecycleCommonAdapter<OrgType>(this, orgTypeList, R.layout.org_type_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: OrgType, position: Int) {
                helper.setText(R.id.tx_type_group, item.tagName)
                val recyclerView = helper.getView(R.id.recycler_view) as RecyclerView
                if (item.list.isEmpty()) {
                    recyclerView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(this@OrgTypeActivity)
                    // Holders are recycled, so convert can run many times on the same nested
                    // RecyclerView; this check keeps one divider instead of adding another on each
                    // bind.
                    if (recyclerView.itemDecorationCount == 0) {
                        recyclerView.addItemDecoration(DividerItemDecoration(this@OrgTypeActivity, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line))
                    }
                    // The inner adapter wraps item.list directly, so toggles change the
                    // ChildOrgType objects inside orgTypeList that getCheckTypeList later reads.
                    recyclerView.adapter = object : RecycleCommonAdapter<ChildOrgType>(this@OrgTypeActivity, item.list, R.layout.org_type_child_item) {
                        override fun convert(helper: RecycleCommonViewHolder, item: ChildOrgType, position: Int) {
                            // Keeps the inner adapter, because inside the anonymous listener
                            // `this` is the listener.
                            val _self = this
                            helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                                override fun itemClick() {
                                    // The flip happens only when canChooseAble, checked against
                                    // every group, allows it, and then only this inner list is
                                    // redrawn.
                                    if (orgTypeList.canChooseAble(item)) {
                                        item.isCheck = !item.isCheck
                                        _self.notifyDataSetChanged()
                                    }
                                }
                            })
                            helper.setText(R.id.tx_type_child, item.twoTagName)
                            helper.setImageResource(R.id.img_check, if (item.isCheck) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                        }
                    }
                }
            }
        }
        recycler_view.adapter = typeAdapter
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // The observer is registered before the load call, so the result reaches
        // setOrgTypeRecycle.
        observe(mineOrgViewModel.orgTypeList, ::setOrgTypeRecycle)
        mineOrgViewModel.getOrgTagList(communityIdList)
    }

    /**
     * Each earlier child is passed to each group's list. For example, 2 groups and 3 earlier
     * children make 6 doChildOrgType calls.
     */
    private fun setOrgTypeRecycle(orgTypeListData: List<OrgType>?) {
        orgTypeList.clear()
        if (!orgTypeListData.isEmpty()) {
            orgTypeList.addAll(orgTypeListData!!)
        }
        if (!childOrgTypeList.isEmpty()) {
            for (type in orgTypeList) {
                for (child in childOrgTypeList!!) {
                    type.list.doChildOrgType(child)
                }
            }
        }
        typeAdapter.notifyDataSetChanged()
    }

    /**
     * Walks groups, then children, in display order. Each checked child is stamped with its
     * parent's tagName and id before it is added.
     */
    private fun getCheckTypeList(): List<ChildOrgType> {
        val result = mutableListOf<ChildOrgType>()
        for (type in orgTypeList) {
            for (child in type.list) {
                if (child.isCheck) {
                    child.oneTagName = type.tagName
                    child.oneTagId = type.id
                    result.add(child)
                }
            }
        }
        return result
    }

    companion object {

        /**
         * Result request code passed to ArouterUtils when the screen is started.
         */
        const val REQUEST_CODE = 909

        /**
         * An empty or null selection is left out of the bundle, so the screen then opens with
         * childOrgTypeList null.
         */
        fun startOrgTypeActivity(childOrgTypeList: List<ChildOrgType>? = null, activity: Activity, communityIdList: ArrayList<String>) {
            val bundle = Bundle()
            bundle.putStringArrayList("communityIdList", communityIdList)
            if (!childOrgTypeList.isEmpty()) {
                bundle.putSerializable("childOrgTypeList", childOrgTypeList as Serializable)
            }
            ArouterUtils.startActivityForResult("/uama_organization/OrgTypeActivity", bundle, activity, REQUEST_CODE)
        }
    }
}
