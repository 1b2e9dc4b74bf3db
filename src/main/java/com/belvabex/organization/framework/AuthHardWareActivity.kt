/*
 * Shows the hardware list for one address as tabbed pages. The companion starter passes orgId,
 * houseId and address as extras, and initialized reads them, sets up the title bar and tabs,
 * subscribes to the view model and requests the list. The first successful response builds one
 * page per item plus a trailing page with no data, then attaches them to the ViewPager. Each later
 * response, requested again in onRestart, is pushed into the pages already built.
 * gotoAuthHardWareUserActivity opens the user screen for one item with the same ids.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.UMTabLayout
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.AuthHardPagerAdapter
import com.belvabex.organization.framework.di.AuthHardWareData
import com.belvabex.organization.framework.di.FrameWorkModel

class AuthHardWareActivity : OrganizationBaseActivity() {

    private lateinit var frameWorkModel: FrameWorkModel
    /**
     * Filled once, on the first successful response, and its size then fixes how many pages exist.
     */
    private val fragments = mutableListOf<Fragment>()
    private lateinit var address: String
    private lateinit var orgId: String
    private lateinit var addressId: String

    override fun getLayoutId(): Int = R.layout.org_auth_hardware_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // Missing extras become empty strings, so the lateinit fields are always set before use,
        // and the houseId extra is kept as addressId.
        address = intent.getStringExtra("address") ?: ""
        orgId = intent.getStringExtra("orgId") ?: ""
        addressId = intent.getStringExtra("houseId") ?: ""

        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, address)
        findViewById<UMTabLayout>(R.id.sliding_tabs).setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.common_color_red))
        findViewById<UMTabLayout>(R.id.sliding_tabs).setDistributeEvenly(false)

        // Results arrive only through these observers: a success goes to getListSuccess, while an
        // error just closes the progress dialog and builds no pages.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java).apply {
            observe(getAuthHardWareListResp, ::getListSuccess)
            observe(getListError, ::getListDataError)
        }
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHardWareList(orgId, addressId)
    }

    private fun getListSuccess(list: List<AuthHardWareData>?) {
        ProgressDialogUtils.cancelProgress()
        // Pages are built only on the first response; for example, a list of two items gives three
        // pages (two with data and one trailing page with no arguments), while the adapter
        // receives only two titles.
        if (fragments.isEmpty()) {
            fragments.clear()
            list?.forEach {
                fragments.add(getFragment(it))
            }
            // trailing page without data
            fragments.add(getFragment(null))
            findViewById<ViewPager>(R.id.viewpager).adapter = AuthHardPagerAdapter(supportFragmentManager, list?.map { it.name ?: "" }
                    ?: emptyList(), fragments)
            findViewById<UMTabLayout>(R.id.sliding_tabs).setViewPage(findViewById<ViewPager>(R.id.viewpager))
        } else {
            // Later responses update pages by position, and any page past the end of the new list,
            // such as the trailing one, receives null.
            fragments.forEachIndexed { index, fragment ->
                (fragment as AuthHardFragment).setDataByActivity(list?.getOrNull(index))
            }
        }
    }

    private fun getFragment(authData: AuthHardWareData?): AuthHardFragment {
        val bundle = Bundle()
        // The authData key is left out for a null item, which is how the trailing page ends up
        // with no data.
        authData?.let {
            bundle.putSerializable("authData", it)
        }
        val fragment = AuthHardFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun getListDataError(baseResp: BaseResp) {
        ProgressDialogUtils.cancelProgress()
    }

    fun gotoAuthHardWareUserActivity(authData: AuthHardWareData, isGet: Boolean) {
        AuthHardWareUserActivity.startAuthHardWareGetActivity(this, orgId, addressId, authData, isGet)
    }

    /**
     * Reloads whenever the activity comes back to the foreground, so returning from the user
     * screen refreshes the pages; this relies on frameWorkModel having been set in initialized.
     */
    override fun onRestart() {
        super.onRestart()
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHardWareList(orgId, addressId)
    }

    companion object {
        /**
         * These extra keys must match the ones read in initialized, where houseId is stored as
         * addressId.
         */
        fun startAuthHardWareActivity(activity: Activity, orgId: String, houseId: String, address: String) {
            val intent = Intent(activity, AuthHardWareActivity::class.java)
            intent.putExtra("address", address)
            intent.putExtra("orgId", orgId)
            intent.putExtra("houseId", houseId)
            activity.startActivity(intent)
        }
    }

}
