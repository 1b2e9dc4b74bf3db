/*
 * Lets the user pick one value for an organization attribute from a list loaded from the server.
 * The OrgTypeOtherInfo extra supplies the title suffix, the attributeSource passed to
 * getOrgTypeList and the current value. Loaded items are appended to dataList, which the adapter
 * shares, and matching items are marked chosen; SingleChooseAdapter handles the pick and returns
 * the result.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrganizationApi
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import com.belvabex.organization.mine.di.TagListInfo
import kotlinx.android.synthetic.main.org_single_choose.*
import retrofit2.Call

class SingleChooseActivity : OrganizationBaseActivity() {

    /**
     * Internal so SingleChooseAdapter can clear the flags. The adapter holds this same list
     * instance, so the list must be changed in place and never reassigned.
     */
    internal var dataList: MutableList<TagListInfo> = ArrayList()
    private var orgTypeInfo: OrgTypeOtherInfo? = null

    override fun getLayoutId(): Int = R.layout.org_single_choose

    override fun initialized() {
        // If the extra is missing or of another type, orgTypeInfo stays null: the title gets no
        // suffix and the request uses "".
        val intentData = intent.getSerializableExtra("OrgTypeOtherInfo")
        if (intentData is OrgTypeOtherInfo) {
            orgTypeInfo = intentData
        }
        title_bar.customStyleWithLeft(this,
                String.format("%s%s",
                        getString(R.string.org_please_choose), orgTypeInfo?.attributeName ?: ""))

        select_list.let {
            it.layoutManager = LinearLayoutManager(this@SingleChooseActivity)
            it.adapter = SingleChooseAdapter(this, this@SingleChooseActivity, dataList, R.layout.org_single_list_item)
        }
        AdvancedRetrofitHelper.enqueue(
                mContext,
                RetrofitManager.createService(MineOrganizationApi::class.java)
                        .getOrgTypeList(orgTypeInfo?.attributeSource ?: ""),
                object : SimpleRetrofitCallback<SimpleListResp<TagListInfo>>() {
                    override fun onSuccess(call: Call<SimpleListResp<TagListInfo>>?, resp: SimpleListResp<TagListInfo>?) {
                        if (resp?.data != null) {
                            dataList.addAll(resp.data.map { result ->
                                result.apply {
                                    // If the current value is "A", an item named "A" starts
                                    // checked; an empty current value marks no item, even one with
                                    // an empty name.
                                    isChoose = (orgTypeInfo?.attributeValue ?: "") == result.name && !TextUtils.isEmpty(orgTypeInfo?.attributeValue)
                                }
                            })
                        }
                        // Runs even when data is null, and then just redraws the empty list.
                        select_list.adapter?.notifyDataSetChanged()
                    }
                }
        )

    }

    companion object {
        fun startActivityForResult(activity: Activity, item: OrgTypeOtherInfo): Unit {
            val intent = Intent(activity, SingleChooseActivity::class.java)
            intent.putExtra("OrgTypeOtherInfo", item)
            // Uses request code 101, which the caller's onActivityResult should check.
            activity.startActivityForResult(intent, 101)
        }
    }
}
