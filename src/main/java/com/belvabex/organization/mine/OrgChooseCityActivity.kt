/*
 * Lets the user pick a city and returns it to the caller. The caller's city code, located city and
 * current city come in through the launching intent. The city list is loaded through the view
 * model, then sorted and grouped, and shown in a sticky-header list with a letter index bar.
 * Tapping an item, here or on the search screen, returns it as "cityInfo" with RESULT_OK and
 * closes the screen. The loading dialog shown before the request is dismissed on both success and
 * error.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.isOEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OnCityAdapterItemClick
import com.belvabex.organization.mine.adapter.OrgCityAdapter
import com.belvabex.organization.mine.di.CityInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.getPositionForSection
import com.belvabex.organization.mine.di.setCityGroupInfo
import com.belvabex.organization.mine.di.setFirstStr
import kotlinx.android.synthetic.main.org_choose_city_activity.*
import java.util.Collections

class OrgChooseCityActivity : OrganizationBaseActivity(), OnCityAdapterItemClick {
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private lateinit var orgCityAdapter: OrgCityAdapter
    private val cityInfoMList = mutableListOf<CityInfo>()
    private var cityCode: String? = ""//城市编码
    private var locationCity: String? = ""//当前定位的城市
    private var city: String? = ""//当前城市
    /**
     * Stays -1 until the list loads and contains the located city; scrollToPosition ignores -1, so
     * tapping the located label does nothing before then.
     */
    private var locationPosition = -1//当前定位城市在列表中的位置

    override fun getLayoutId(): Int = R.layout.org_choose_city_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, getString(R.string.org_change_city))
        cityCode = intent.getStringExtra("cityCode")
        locationCity = intent.getStringExtra("locationCity")
        city = intent.getStringExtra("city")
        if (!locationCity.isOEmpty) {
            tx_location_city.text = locationCity
            tx_location_city.setOnClickListener { scrollToPosition(locationPosition) }
        }
        if (!city.isOEmpty) {
            tx_city.text = city
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        // The adapter keeps this same list instance, so new data is written into cityInfoMList in
        // place and then announced with notifyDataSetChanged.
        orgCityAdapter = OrgCityAdapter(this, cityInfoMList, this)
        recycler_view.adapter = orgCityAdapter
        recycler_view.addItemDecoration(StickyRecyclerHeadersDecoration(orgCityAdapter))
        right_side.setOnTouchingLetterChangedListener { s ->
            val position = cityInfoMList.getPositionForSection(s)
            // -1 means no entry belongs to the touched letter, so the list stays where it is.
            if (position != -1) {
                (recycler_view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }
        tx_search.setOnClickListener {
            // Search opens only after the list has loaded, and it receives the whole list.
            if (cityInfoMList.isNotEmpty()) OrgSearchCityActivity.startOrgSearchProjectActivityForResult(this, cityInfoMList)
        }
        // The adapter is set up before the observers are registered, because
        // getCityInfoListSuccess calls notifyDataSetChanged on it.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        observe(viewModel.cityInfoList, ::getCityInfoListSuccess)
        observe(viewModel.defaultError, ::onError)
        mineOrgViewModel = viewModel
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getCityInfoList_2()
    }

    private fun getCityInfoListSuccess(cityInfoList: List<CityInfo>?) {
        ProgressDialogUtils.cancelProgress()
        cityInfoMList.clear()
        // Stays -1 when no entry matches the current city, so the final scroll is skipped.
        var index = -1
        if (!cityInfoList.isEmpty) {
            val cityInfoList = cityInfoList!!.toMutableList()
            // Grouping runs after the sort, so it sees the final order.
            cityInfoList.setFirstStr()
            Collections.sort(cityInfoList, CityPinyinComparator())
            cityInfoList.setCityGroupInfo()
            cityInfoList.forEach {
                // An entry matches by name or by code. If several entries match, each one is
                // checked and index ends at the last of them.
                if (it.value == city || it.code == cityCode) {
                    index = cityInfoList.indexOf(it)
                    it.isCheck=true
                }
                // If the located city is not in the list, the earlier position is kept.
                if (it.value == locationCity) locationPosition = cityInfoList.indexOf(it)
            }
            cityInfoMList.addAll(cityInfoList)
        }
        orgCityAdapter.notifyDataSetChanged()
        scrollToPosition(index)
    }

    private fun scrollToPosition(position: Int) {
        // Places the item 40dp below the top of the list, converted to pixels for the screen
        // density.
        if (position != -1) (recycler_view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, ConvertUtils.dip2px(this, 40f))
    }

    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // The response and its msg may be null, so the toast text may be null.
        ToastUtil.show(mContext, baseResp?.msg)
    }

    override fun onItemClick(item: CityInfo) {
        val intent = Intent()
        intent.putExtra("cityInfo", item)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val RequestCode_OrgCity = 1089
        /**
         * Empty defaults make the isOEmpty checks skip filling the labels.
         */
        fun startOrgChooseCityActivityForResult(activity: Activity, cityCode: String = "", locationCity: String = "", city: String = "") {
            val intent = Intent(activity, OrgChooseCityActivity::class.java)
            intent.putExtra("cityCode", cityCode)
            intent.putExtra("locationCity", locationCity)
            intent.putExtra("city", city)
            activity.startActivityForResult(intent, RequestCode_OrgCity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1014: result of the city search screen
        if(requestCode == 1014 && resultCode == Activity.RESULT_OK && data != null){
            // A city chosen on the search screen is returned through onItemClick, so the caller
            // receives it in the same way as a direct tap.
            onItemClick(data.getSerializableExtra("cityInfo") as CityInfo)
        }
    }
}
