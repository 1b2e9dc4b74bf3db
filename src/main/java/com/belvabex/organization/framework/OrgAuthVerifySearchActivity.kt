/*
 * Lets the user search a list of people handed in by the calling screen, highlight matches, and,
 * when editing is allowed, tick people and send the updated list back. The launcher puts the list
 * and an edit flag into the intent, and initialized reads them into iPeopleList. A search filters
 * iPeopleList into userInfoList, which the adapter shows. Taps either place a call or toggle
 * isChoose and update the selected count. searchStr is shared between the search handler and
 * setTextWithColor, so it is set before the list is redrawn, and the confirm button returns
 * iPeopleList as the result.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.UserInfo
import java.io.Serializable

class OrgAuthVerifySearchActivity : OrganizationBaseActivity() {
    companion object {
        const val Request_Code_OrgAuthSearch = 1007
        /**
         * The caller gets the result in onActivityResult under Request_Code_OrgAuthSearch. The
         * list is cast to Serializable, so its runtime type must be serializable. With canEdit
         * false, the screen only searches and calls.
         */
        fun startOrgAuthVerifySearchActivityForResult(activity: Activity, iPeopleList: MutableList<UserInfo>, canEdit: Boolean = false) {
            activity.startActivityForResult(Intent(activity, OrgAuthVerifySearchActivity::class.java).apply {
                putExtra("iPeopleList", iPeopleList as Serializable)
                putExtra("canEdit", canEdit)
            }, Request_Code_OrgAuthSearch)
        }
    }


    private var canEdit = false
    /**
     * These are the rows on screen, a filtered subset of iPeopleList. The list starts empty, so
     * nothing shows before the first search. The adapter holds this same instance, so it is
     * changed in place with clear and addAll rather than reassigned.
     */
    private val userInfoList: MutableList<UserInfo> = mutableListOf()
    /**
     * This is the full list from the intent. Filtering reads from it, the selected count is taken
     * from it, and it is what the confirm button returns.
     */
    private var iPeopleList: MutableList<UserInfo> = mutableListOf()
    /**
     * This is empty until the first non-blank search. setTextWithColor reads it when rows are
     * bound.
     */
    private var searchStr = ""
    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        // The caller must supply the iPeopleList extra, because the result is cast straight to a
        // list of UserInfo.
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as MutableList<UserInfo>)
        canEdit = intent.getBooleanExtra("canEdit", false)
        findViewById<RefreshRecyclerView>(R.id.recycler_view).layoutManager = RefreshLinearLayoutManager(this)
        findViewById<RefreshRecyclerView>(R.id.recycler_view).adapter = object : RecycleCommonAdapter<UserInfo>(this@OrgAuthVerifySearchActivity, userInfoList, R.layout.org_frame_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                setTextWithColor(helper.getView(R.id.tx_name), item.userName)
                setTextWithColor(helper.getView(R.id.tx_phone_number), StringUtils.phoneAsterisk(item.mobileNum))
                // The tick icon is shown only in edit mode. Its image follows item.isChoose each
                // time the row is bound.
                helper.setViewVisible(R.id.img_right, canEdit)
                fun setCheckStatus(isChoose: Boolean) {
                    when (isChoose) {
                        true -> helper.setImageResource(R.id.img_right, R.mipmap.checked_icon)
                        false -> helper.setImageResource(R.id.img_right, R.mipmap.unchecked_icon_grey)
                    }
                }
                setCheckStatus(item.isChoose)
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        fun makePhoneCall() {
                            if (!canEdit) {
                                PhoneUtils(this@OrgAuthVerifySearchActivity).makeCall(item.userName, item.mobileNum)
                                return
                            }
                            // In edit mode a tap flips the row's flag. It then copies the flag to
                            // every entry in iPeopleList with the same structUserId. map is used
                            // only for this side effect, and the list it returns is discarded.
                            item.isChoose = !item.isChoose
                            iPeopleList.map {
                                if (item.structUserId == it.structUserId) {
                                    it.isChoose = item.isChoose
                                }
                            }
                            // The count covers the whole list, not only the visible rows. For
                            // example, with 3 people ticked and 1 visible, it shows 3.
                            findViewById<TextView>(R.id.tx_has_choose).text = String.format(getString(R.string.org_has_choose_some), iPeopleList.filter { it.isChoose }.size)
                            findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()

                        }
                        makePhoneCall()
                    }
                })

            }
        }
        findViewById<EditTextWithDel>(R.id.tx_search).hint = getString(R.string.org_search_hint)
        // The starting count reflects the isChoose flags already set by the caller.
        findViewById<TextView>(R.id.tx_has_choose).text = String.format(getString(R.string.org_has_choose_some), iPeopleList.filter { it.isChoose }.size)
        findViewById<TextView>(R.id.tx_cancel).setOnClickListener {
            finish()
        }
        findViewById<FusionTextView>(R.id.tx_move_to).setOnClickListener {
            // This is the only place that sets RESULT_OK. Cancel finishes without setting a
            // result, so the caller receives RESULT_CANCELED.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("iPeopleList", iPeopleList as Serializable)
            })
            finish()
        }
        findViewById<EditTextWithDel>(R.id.tx_search).setOnEditorActionListener { textView, action, _ ->
            fun searchInfo() {
                // Actions other than search are ignored. Returning false afterwards leaves the
                // default editor handling in place.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    val inputStr = textView.text.toString().trim()
                    if (inputStr.isEmpty()) {
                        ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                        return
                    }
                    searchStr = inputStr
                    EditTextUtils.closeKeyboard(this@OrgAuthVerifySearchActivity)
                    // The match is a case-sensitive substring test on the name or the unmasked
                    // mobile number. For example, "138" matches any number containing 138.
                    val fitList = iPeopleList.filter {
                        it.userName.contains(searchStr) || it.mobileNum.contains(searchStr)
                    }
                    userInfoList.clear()
                    userInfoList.addAll(fitList)
                    findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()
                    // An empty result switches the load view to its no-data state, and a non-empty
                    // one clears it.
                    if (userInfoList.isEmpty()) {
                        findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
                    } else {
                        findViewById<LoadView>(R.id.load_view).loadComplete()
                    }
                }
            }
            searchInfo()
            return@setOnEditorActionListener false
        }
        // The bottom bar, which holds the count and the confirm button, is shown only in edit
        // mode.
        fun bottomLayoutIsShow(canEdit: Boolean) {
            when (canEdit) {
                true -> findViewById<ConstraintLayout>(R.id.bottom_layout).visible()
                false -> findViewById<ConstraintLayout>(R.id.bottom_layout).gone()
            }
        }
        bottomLayoutIsShow(canEdit)
    }

    // Highlights the first occurrence of the current search text
    fun setTextWithColor(textView: TextView, str: String) {
        val info = SpannableString(str)
        // The length of the first piece is the index of the first match. For "Alice Li" and the
        // search "Li", the pieces are ["Alice ", ""], so the span covers 6 to 8. With no match
        // there is one piece, and the text is set without colour.
        val result = info.split(searchStr)
        if (result.size >= 2) {
            val startLength = result[0].length
            val endLength = startLength + searchStr.length
            info.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_blue)), startLength, endLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = info
        } else {
            textView.text = info
        }
    }
}
