/*
 * A people search screen for an organization, opened for a result, that keeps two selection lists
 * in step with a cached org tree. It reads the org id, tree cache key, optional role id and
 * already added people from the Intent. It then seeds iNodeList from the tree's chosen user nodes
 * plus iPeopleList. Searches go to FrameWorkModel, whose LiveData feeds updateNetInfo or
 * requestError. In edit mode a row tap toggles that user in both lists. Confirming writes
 * chooseState back into the tree and returns what is left of iPeopleList, and a 1011 result can
 * replace iPeopleList.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.RealTreeManager
import com.belvabex.organization.tree.getITreeManager
import com.belvabex.organization.tree.getUserListByNodeList
import java.io.Serializable

/**
 * 组织架构人员搜索页面
 */
class OrgFrameWorkSearchActivity : OrganizationBaseActivity() {

    /**
     * Runs the base setup, then has organizationComponent inject this activity; viewModelFactory
     * is read from this activity when FrameWorkModel is built in initialized.
     */
    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    /**
     * Root node taken from RealTreeManager.treeCaches under the path extra; its chooseNumber plus
     * iPeopleList.size is the selected count shown at the bottom.
     */
    lateinit var systemNode: INode
    private var orgId: String = ""


    //http页面的数据
    private val userInfoList: MutableList<UserInfo> = mutableListOf()
    /**
     * Last submitted query, kept so onLoadMore repeats the same search and setTextWithColor
     * highlights it in names and numbers.
     */
    private var searchStr = ""
    /**
     * Page number as reported by the server in the last response; load more asks for curPage + 1.
     */
    private var curPage = 1
    private var orgName = ""
    var roleId = ""//运维标识

    /**
     * Union of users chosen in the tree and iPeopleList; rows are marked chosen by matching
     * structUserId against these ids, and confirm uses it to set chooseState in the tree.
     */
    var iNodeList: MutableList<NodeInfo> = mutableListOf()//被选中的集合
    /**
     * People picked on this screen or passed in by the caller; this is the list returned in the
     * result.
     */
    var iPeopleList: MutableList<NodeInfo> = mutableListOf()//新增人员的选中集合


    /**
     * In edit mode the bottom bar and check icons show and a row tap toggles selection; otherwise
     * a tap places a call.
     */
    var isEdit = false

    //已选择的人员页面
    private val chooseListener = { OrgChooseActivity.startOrgChooseActivityForResult(this, orgName, iPeopleList) }

    /**
     * Created in initialized after injection, so it must not be touched before then.
     */
    private lateinit var frameworkModel: FrameWorkModel


    override fun initialized() {
        //编辑还是普通情况
        isEdit = intent.getBooleanExtra("isEdit", false)
        orgId = intent.getStringExtra("orgId")
        roleId = intent.getStringExtra("roleId")
        orgName = intent.getStringExtra("path")
        // The !! throws if no tree is cached under the path key, so the caller must have built
        // that tree first.
        var treeCur = RealTreeManager.treeCaches.get(orgName)!!
        systemNode = treeCur!!


        // User nodes already chosen in the tree under systemNode; their NodeInfo goes into
        // iNodeList just below.
        var iTreeNodeList = getITreeManager().getAllChooseNodes(systemNode).getUserListByNodeList()
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as MutableList<NodeInfo>)
        iTreeNodeList.forEach {
            iNodeList.add(it.nodeInfo)
        }
        iNodeList.addAll(iPeopleList)
        findViewById<TextView>(R.id.tx_cancel).setOnClickListener {
            finish()
        }



        if (isEdit) {
            findViewById<ConstraintLayout>(R.id.bottom_layout).visible()
            // Count is tree choices plus people added here, e.g. 3 chosen in the tree and 2 in
            // iPeopleList shows 5.
            findViewById<TextView>(R.id.tx_has_choose).text = String.format(
                    getString(R.string.org_has_choose_some),
                    systemNode.chooseNumber + iPeopleList.size
            )//展示2个数字和

        } else {
            findViewById<ConstraintLayout>(R.id.bottom_layout).gone()
        }


        findViewById<EditTextWithDel>(R.id.tx_search).hint = getString(R.string.org_search_hint)
        findViewById<FusionTextView>(R.id.tx_move_to).text = getString(R.string.org_sure_choose)
        findViewById<FusionTextView>(R.id.tx_move_to).setOnClickListener {
            // Confirm walks every user node under systemNode and sets chooseState to 1 if its id
            // is in iNodeList, else 0. updateNodeParent runs only when the state actually changes.
            val dataList = getITreeManager().getAllNodes(systemNode).getUserListByNodeList()

            dataList.forEach { item ->
                var isHas = iNodeList.any {
                    item.nodeInfo.id == it.id
                }
                if (isHas) {
                    if (item.chooseState != 1) {
                        item.chooseState = 1
                        getITreeManager().updateNodeParent(item)
                    }
                } else {
                    if (item.chooseState != 0) {
                        item.chooseState = 0
                        getITreeManager().updateNodeParent(item)
                    }
                }
            }

            //重新验证-去除无效的
            iTreeNodeList = getITreeManager().getAllChooseNodes(systemNode).getUserListByNodeList()

            // Drops from iPeopleList anyone now chosen in the tree, so the result holds only
            // people not in it; e.g. with A in the tree and B not, only B is returned.
            iPeopleList = iPeopleList.filter {
                !iTreeNodeList.any{iNode ->
                    iNode.nodeInfo.id == it.id
                }
            }.toMutableList()


            val intent = Intent();
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }


        //界面数据刷新
        frameworkModel = ViewModelProviders.of(this, viewModelFactory)[FrameWorkModel::class.java]


        // Both search calls feed the same updateNetInfo, so paging and row marking work the same
        // for the role and plain searches.
        observe(frameworkModel.searchStructUserInfoList, ::updateNetInfo)
        observe(frameworkModel.defaultError, ::requestError)
        observe(frameworkModel.authSearchUserList, ::updateNetInfo)






        // Only the IME search action triggers a query; an empty trimmed input just shows a toast.
        // A non-empty roleId selects the auth search, otherwise the plain struct search runs.
        findViewById<EditTextWithDel>(R.id.tx_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val inputStr = v.text.toString().trim()
                if (inputStr.length == 0) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                } else {
                    searchStr = inputStr
                    EditTextUtils.closeKeyboard(this)

                    ProgressDialogUtils.showProgress(this)
                    if (roleId.isNotEmpty()) {
                        frameworkModel.getAuthSearchUserList(orgId, roleId, searchStr)
                    } else {
                        frameworkModel.searchStructUserInfo(orgId, searchStr)
                    }

                }
            }
            // Returning false leaves the editor event unconsumed.
            false
        }


        //适配器
        findViewById<RefreshRecyclerView>(R.id.recycler_view).apply {
            layoutManager = RefreshLinearLayoutManager(this@OrgFrameWorkSearchActivity)
            // The adapter holds userInfoList itself, so updateNetInfo mutates that same list in
            // place and calls notifyData instead of replacing it.
            adapter = object : RecycleCommonAdapter<UserInfo>(
                    this@OrgFrameWorkSearchActivity,
                    userInfoList,
                    R.layout.org_frame_people_item) {

                override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {

                    // 头像图片
                    helper.setUamaImage(R.id.img_head, item.iconUrl)
                    //文字
                    setTextWithColor(helper.getView(R.id.tx_name) as TextView, item.userName)
                    setTextWithColor(helper.getView(R.id.tx_phone_number) as TextView, StringUtils.phoneAsterisk(item.mobileNum))

                    //认证状态
                    if (item.isAuth && roleId.isNotEmpty()) {
                        helper.setViewVisible(R.id.tx_real_have, true)
                        helper.setViewVisible(R.id.img_right, false)
                    } else {
                        helper.setViewVisible(R.id.tx_real_have, false)
                        helper.setViewVisible(R.id.img_right, true)
                    }

                    //右边图标
                    if (isEdit) {
                        helper.setViewVisible(R.id.img_right, true)

                        if (item.isChoose) {
                            helper.setImageResource(R.id.img_right, R.mipmap.checked_icon)
                        } else {
                            helper.setImageResource(R.id.img_right, R.mipmap.unchecked_icon_grey)
                        }
                    } else {
                        helper.setViewVisible(R.id.img_right, false)
                    }


                    //点击事件
                    helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                        override fun itemClick() {

                            // Authenticated users in role mode ignore taps entirely.
                            if (item.isAuth && roleId.isNotEmpty()) {

                            } else {
                                if (isEdit) {
                                    item.isChoose = !item.isChoose
                                    if (item.isChoose) {
                                        iNodeList.add(item.transToNodeInfo())
                                        iPeopleList.add(item.transToNodeInfo())
                                    } else {
                                        // Unchecking rebuilds both lists without every entry whose
                                        // id equals structUserId, so duplicates added earlier are
                                        // removed too.
                                        iNodeList = iNodeList.filter {
                                            it.id != item.structUserId
                                        }.toMutableList()
                                        iPeopleList = iPeopleList.filter {
                                            it.id != item.structUserId
                                        }.toMutableList()
                                    }
                                    this@OrgFrameWorkSearchActivity.findViewById<TextView>(R.id.tx_has_choose).text = String.format(
                                            getString(R.string.org_has_choose_some),
                                            systemNode.chooseNumber + iPeopleList.size
                                    )//展示2个数字和
                                    // Redraws rows so the tapped item's check icon reflects its
                                    // new isChoose.
                                    this@OrgFrameWorkSearchActivity.findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()
                                } else {
                                    // Outside edit mode a tap hands the user's name and mobile
                                    // number to PhoneUtils.makeCall.
                                    PhoneUtils(this@OrgFrameWorkSearchActivity).makeCall(item.userName, item.mobileNum)
                                }
                            }
                        }
                    })
                }
            }
        }


        //加载监听
        findViewById<RefreshRecyclerView>(R.id.recycler_view).setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            // Asks for the next page with the same searchStr and the same role or plain branch as
            // the first search.
            override fun onLoadMore() {
                if (roleId.isNotEmpty()) {
                    frameworkModel.getAuthSearchUserList(orgId, roleId, searchStr, (curPage + 1).toString())
                } else {
                    frameworkModel.searchStructUserInfo(orgId, searchStr, (curPage + 1).toString())
                }
            }
        })

        findViewById<TextView>(R.id.tx_has_choose).setOnClickListener {
            chooseListener.invoke()
        }

    }

    // 添加字体颜色
    fun setTextWithColor(textView: TextView, str: String) {

        // Splits on searchStr and colors only its first match, from the length of the first piece;
        // e.g. "Zhang San" with "San" gives ["Zhang ", ""], so indexes 6 to 9 turn blue.
        var spannableString = SpannableString(str)

        var arrs = str.split(searchStr)

        // A size below 2 means no match, and the text is set without a span.
        if(arrs.size >= 2){
            var j = arrs[0].length
            var a = searchStr.length + arrs[0].length


            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.common_color_blue)), j, a, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


            textView.setText(spannableString)
        } else {
            textView.setText(spannableString)
        }


    }


    //赋值
    private fun updateNetInfo(projectInfoPaged: PagedBean<UserInfo>?) {
        // Called first so the footer, load view and progress dialog end even when the response is
        // null.
        loadComplete()
        projectInfoPaged?.let { pagedBean ->
            //存储分页数据
            pagedBean.pageResult.let {
                // Page and hasMore come from the server, so load more stops once the server
                // reports no more pages.
                curPage = it.curPage
                findViewById<RefreshRecyclerView>(R.id.recycler_view).setCanLoadMore(it.isHasMore)
            }

            pagedBean.resultList.let { resultList ->
                if (resultList.isNotEmpty()) {
                    // Rows are marked chosen if their structUserId is in iNodeList, keeping
                    // selection across pages and new searches.
                    resultList.forEach { userinfo ->
                        var isHas = iNodeList.any {
                            it.id == userinfo.structUserId
                        }
                        userinfo.isChoose = isHas
                    }
                }

                // Page 1 replaces the list, which resets it for a new query; later pages are
                // appended.
                if (curPage != 1) {
                    userInfoList.addAll(resultList)
                } else {
                    userInfoList.clear()
                    userInfoList.addAll(resultList)
                }
                findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()
            }

        }

        // The no-data view shows only when nothing at all is listed, not when a later page is
        // empty.
        if (userInfoList.isEmpty()) {
            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
        }

    }

    //请求失败
    private fun requestError(baseResp: BaseResp?) {
        // Keeps rows already shown and shows no data only if the list is empty, then toasts the
        // server message.
        loadComplete()
        if (userInfoList.isEmpty()) {
            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }


    /**
     * Ends the load-more footer, the load view and the progress dialog; both response paths call
     * it.
     */
    private fun loadComplete() {
        findViewById<RefreshRecyclerView>(R.id.recycler_view).loadMoreComplete()
        findViewById<LoadView>(R.id.load_view).loadComplete()
        ProgressDialogUtils.cancelProgress()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                // Rebuilds iNodeList from the tree's current choices plus the returned
                // iPeopleList, re-marks visible rows and refreshes the count.
                1011 -> {
                    data?.let {
                        iNodeList.clear()
                        var iTreeNodeList = getITreeManager().getAllChooseNodes(systemNode).getUserListByNodeList()

                        iTreeNodeList.forEach {
                            iNodeList.add(it.nodeInfo)
                        }

                        iPeopleList.clear()
                        iPeopleList.addAll(it.getSerializableExtra("iPeopleList") as MutableList<NodeInfo>)
                        iNodeList.addAll(iPeopleList)
                        userInfoList.forEach { userInfo ->

                            var isHas = iNodeList.any{
                                it.id == userInfo.structUserId
                            }
                            userInfo.isChoose = isHas
                        }

                        findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()

                        //已选10人
                        findViewById<TextView>(R.id.tx_has_choose).text = String.format(
                                getString(R.string.org_has_choose_some),
                                systemNode.chooseNumber + iPeopleList.size
                        )//展示2个数字和
                    }


                }
            }
        }
    }


    companion object {

        /**
         * Request code this screen is started with by the helper below.
         */
        const val Request_Code_Search_FrameWork_City = 1014

        /**
         * The path becomes the tree cache key, iPeopleList is sent as Serializable, and an empty
         * roleId selects the plain search.
         */
        fun startOrgSearchProjectActivityForResult(activity: Activity,
                                                   orgId: String, isEdit: Boolean = false, path: String,
                                                   iPeopleList: MutableList<NodeInfo> = mutableListOf(),
                                                   roleId: String = "") {
            val intent = Intent(activity, OrgFrameWorkSearchActivity::class.java)
            intent.putExtra("isEdit", isEdit)
            intent.putExtra("orgId", orgId)
            intent.putExtra("path", path)
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            intent.putExtra("roleId", roleId)
            activity.startActivityForResult(intent, Request_Code_Search_FrameWork_City)
        }
    }

}
