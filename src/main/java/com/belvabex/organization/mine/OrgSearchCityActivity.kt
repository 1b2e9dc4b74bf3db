/*
 * Lets the user filter a city list supplied by the caller and return one chosen city as the
 * activity result. The full list arrives as a Serializable extra and is copied into cityInfoMList.
 * The adapter is bound to cityInfoSearchList, which stays empty until the first search, so no rows
 * show before then. On the keyboard search action, the trimmed text filters the full list by
 * substring, and the matches replace the shown list. Tapping a row marks it checked, returns it
 * with RESULT_OK and finishes.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.CityInfo

import java.io.Serializable

class OrgSearchCityActivity : OrganizationBaseActivity() {

    private val cityInfoMList: MutableList<CityInfo> = mutableListOf()
    private val cityInfoSearchList: MutableList<CityInfo> = mutableListOf()
    private var searchStr = ""

    companion object {
        /**
         * The caller compares this code in onActivityResult to recognise the city choice.
         */
        const val Request_Code_Choose_City = 1014

        fun startOrgSearchProjectActivityForResult(activity: Activity, cityInfoMList: List<CityInfo>) {
            val intent = Intent(activity, OrgSearchCityActivity::class.java)
            // The list passed in must be Serializable at runtime, or this cast throws.
            intent.putExtra("cityInfoMList", cityInfoMList as Serializable)
            activity.startActivityForResult(intent, Request_Code_Choose_City)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        // An absent extra makes this cast of null to List throw, so launches must go through
        // startOrgSearchProjectActivityForResult.
        cityInfoMList.addAll(intent.getSerializableExtra("cityInfoMList") as List<CityInfo>)

        findViewById<EditTextWithDel>(R.id.tx_search).hint = getString(R.string.org_search_city)

        findViewById<RefreshRecyclerView>(R.id.recycler_view).layoutManager = RefreshLinearLayoutManager(this)
        findViewById<RefreshRecyclerView>(R.id.recycler_view).setCanLoadMore(false)
        // The adapter keeps a reference to cityInfoSearchList, so the search handler refreshes
        // rows by changing that list and calling notifyData.
        findViewById<RefreshRecyclerView>(R.id.recycler_view).adapter = object : RecycleCommonAdapter<CityInfo>(this, cityInfoSearchList, R.layout.org_city_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: CityInfo, position: Int) {
                helper.run {
                    item.run {
                        setText(R.id.tx_name, value)
                        if (isCheck) {
                            setTextColor(mContext, R.id.tx_name, R.color.common_color_blue)
                        } else {
                            setTextColor(mContext, R.id.tx_name, R.color.common_color_font_black)
                        }
                        setOnItemClickListener(object : OnRecycleItemClickListener {
                            override fun itemClick() {
                                // mDatas holds the current search results; every shown city is
                                // unchecked before the tapped one is marked.
                                mDatas.map {
                                    it.isCheck = false
                                }
                                isCheck = true
                                findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()

                                val intent = Intent()
                                // this@run is the tapped CityInfo, so the caller receives it with
                                // isCheck set to true.
                                intent.putExtra("cityInfo", this@run)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        })
                    }
                }
            }
        }

        findViewById<EditTextWithDel>(R.id.tx_search).setOnEditorActionListener { textView, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Trimming makes whitespace-only input count as empty, which shows the hint
                    // toast instead of searching.
                    searchStr = textView.text.trim().toString()
                    if (searchStr.isEmpty()) {
                        ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                        return@setOnEditorActionListener false
                    } else {
                        EditTextUtils.closeKeyboard(this)
                        // contains is case-sensitive: "ing" keeps "Nanjing", but "nan" does not
                        // match it.
                        val list = cityInfoMList.filter {
                            it.value.contains(searchStr)
                        }
                        // The old results are cleared before refilling, so a search with no
                        // matches leaves the list empty under the no-data view.
                        cityInfoSearchList.clear()
                        if (list.isEmpty()) {
                            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
                        } else {
                            findViewById<LoadView>(R.id.load_view).loadComplete()
                            cityInfoSearchList.addAll(list)
                        }
                        findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()

                    }
                }
                else -> {
                }
            }
            // Returning false leaves the editor action unconsumed in every branch.
            false
        }

        // Cancelling finishes without setResult, so the caller gets RESULT_CANCELED with no city.
        findViewById<TextView>(R.id.tx_cancel).setOnClickListener {
            finish()
        }
    }
}
