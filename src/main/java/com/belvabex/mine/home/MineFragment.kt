/*
 * Builds the personal-center screen: it finds its views, fills the profile header, house card and
 * business entry list from LiveData in MineViewModel, and sends each click to a route string once
 * RolesUtil.loginInterceptor() allows it. initialized must run first. It registers with EventBus,
 * attaches the adapter, installs the observers before initData sends the first requests, and then
 * wires the listeners. The observers, the click handlers and initBusinessData all read
 * mViewModel.mUserInfoBean.value, so the list and the pending-review jump always use the last user
 * info delivered. EventBus events and onResume trigger reloads, and onDestroyView unregisters from
 * EventBus.
 */
package com.belvabex.mine.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.braberel.utils.LotuseeAndUmengUtils
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.business.BusinessValueEvent
import com.belvabex.common.business.BusinessValueUtil
import com.belvabex.common.event.EventUtils
import com.belvabex.common.event.RefreshDataEvent
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.belvabex.common.view.CircleImageView
import com.belvabex.common.view.CommonMenuItem
import com.belvabex.common.view.UamaRefreshView
import com.belvabex.mine.R
import com.belvabex.mine.adapter.MineBusinessAdapter
import com.belvabex.mine.bean.MineBusinessBean
import com.belvabex.mine.viewmodel.MineViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment() {
    // 下拉刷新组件
    private var mRefreshView: UamaRefreshView? = null

    private var mClInfoView: ConstraintLayout? = null
    private var mMyHouseView: ConstraintLayout? = null
    private var mBusinessView: RecyclerView? = null

    private var mMyOrderView: CommonMenuItem? = null
    private var mMyBillView: CommonMenuItem? = null
    private var mMyExpressView: CommonMenuItem? = null
    private var mMyInteractView: CommonMenuItem? = null
    private var mMyInvoiceView: CommonMenuItem? = null
    private var mMyAddressView: CommonMenuItem? = null
    private var mSettingView: CommonMenuItem? = null

    private var mHeadView: CircleImageView? = null
    private var mTvName: TextView? = null
    private var mMyHouseTv: TextView? = null
    private var mIdentityTv: TextView? = null
    private var mHouseNumTv: TextView? = null
    private var mHouseAddressTv: TextView? = null
    private var mWaitPassNumberTv: TextView? = null

    /**
     * The fragment creates this instance with its constructor on first use. The same instance then
     * serves the observers, the click handlers and initBusinessData.
     */
    private val mViewModel by lazy { MineViewModel() }
    /**
     * This adapter is attached to mBusinessView in initialized and refilled by initBusinessData.
     * Its item click listener reads each item's jumpType by position.
     */
    private val mAdapter by lazy { MineBusinessAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_layout
    }

    /**
     * Observers are installed before initData so that the results of the first getUserInfo and
     * getMineNumCount calls reach the views. The adapter is set before any data can arrive.
     */
    override fun initialized() {
        EventBus.getDefault().register(this)

        mRefreshView = rootView.findViewById(R.id.um_refresh_view)
        mClInfoView = rootView.findViewById(R.id.cl_my_info)
        mMyHouseView = rootView.findViewById(R.id.cl_my_house)
        mBusinessView = rootView.findViewById(R.id.rv_business)

        mMyOrderView = rootView.findViewById(R.id.my_order_layout)
        mMyBillView = rootView.findViewById(R.id.my_bill_layout)
        mMyExpressView = rootView.findViewById(R.id.my_express_layout)
        mMyInteractView = rootView.findViewById(R.id.my_interact_layout)
        mMyInvoiceView = rootView.findViewById(R.id.my_invoice)
        mMyAddressView = rootView.findViewById(R.id.my_address_layout)
        mSettingView = rootView.findViewById(R.id.my_setting)

        mHeadView = rootView.findViewById(R.id.iv_head)
        mTvName = rootView.findViewById(R.id.tv_name)
        mMyHouseTv = rootView.findViewById(R.id.tv_my_house)
        mIdentityTv = rootView.findViewById(R.id.tv_identity)
        mHouseNumTv = rootView.findViewById(R.id.tv_my_house_number)
        mHouseAddressTv = rootView.findViewById(R.id.tv_house_address)
        mWaitPassNumberTv = rootView.findViewById(R.id.tv_wait_pass_number)

        mBusinessView?.adapter = mAdapter
        initViewCallBack()
        initData()
        initListener()
    }

    /**
     * When the user is logged in, this reloads only the user info, not the counts, so the header
     * and house card pick up changes made on other screens. It does nothing when logged out.
     */
    override fun onResume() {
        super.onResume()
        if (!RolesUtil.isLogin()) {
            return
        }
        mViewModel.getUserInfo()
    }

    /**
     * Existing observers for this owner are removed first, so a second call does not stack
     * duplicate observers that would each update the views.
     */
    private fun initViewCallBack() {
        mViewModel.mUserInfoBean.removeObservers(this)
        mViewModel.mMineNumBean.removeObservers(this)
        mViewModel.mLoadStatus.removeObservers(this)
        // A null value is ignored. Otherwise the name and avatar are set and the business list is
        // rebuilt, because its counts come from this bean. The house card is then filled, or reset
        // when there is no current organization.
        mViewModel.mUserInfoBean.observe(this, Observer {
            it?.run {
                mTvName?.text = nickName

                // The avatar is loaded only when headPicName is non-null. Otherwise the previous
                // image stays.
                headPicName?.apply {
                    Glide.with(mContext).load(this).into(mHeadView!!)
                }
                // 根据业务开关刷新业务入口
                initBusinessData()

                // return@Observer leaves only this lambda, which skips the house fields after the
                // card is reset.
                if (currentOrgInfo == null) {
                    setNotHouseData()
                    return@Observer
                }

                currentOrgInfo?.run {
                    mMyHouseTv?.text = orgName
                    mHouseAddressTv?.text = familyInfo?.ownerAddress.safe()
                    mHouseNumTv?.run {
                        text = "${familyInfo?.memberNum.safe()}位成员"
                    }
                    mHouseNumTv?.visibility = View.VISIBLE

                    val userTypeString = familyInfo?.getUserTypeString()
                    mIdentityTv?.text = userTypeString
                    // TextUtils.isEmpty is true for both null and "", so a missing or blank
                    // identity hides the label.
                    mIdentityTv?.visibility = if (TextUtils.isEmpty(userTypeString)) View.GONE else View.VISIBLE

                    mWaitPassNumberTv?.run {
                        text = "待审核${familyInfo?.waitCheckNum.safe()}人"
                    }
                    // The pending-review label shows only for a positive count: a count of 0 hides
                    // it, and a count of 2 shows it with 2.
                    mWaitPassNumberTv?.visibility = if (familyInfo?.waitCheckNum.safe() <= 0) View.GONE else View.VISIBLE
                }
            }
        })

        // The order item's dot shows the sum of two counts. For example, 1 not appraised plus 2
        // unpaid gives 3.
        mViewModel.mMineNumBean.observe(this, Observer {
            it?.run {
                mMyOrderView?.setReDotCount(noAppraiseCount.safe() + noPayCount.safe())
                mMyExpressView?.setReDotCount(noExpressCount.safe())
            }
        })

        // Every load status value stops the refresh indicator, whatever the value is.
        mViewModel.mLoadStatus.observe(this, Observer {
            mRefreshView?.setRefreshing(false)
        })
    }

    /**
     * When logged out, this shows the login prompt and the no-house state and sends no request.
     * When logged in, the results arrive through the observers set in initViewCallBack.
     */
    private fun initData() {
        if (!RolesUtil.isLogin()) {
            mTvName?.text = getString(R.string.please_login_first)
            setNotHouseData()
            // No request runs on this path, so mLoadStatus would not fire. The refresh must be
            // ended here, or the indicator keeps spinning.
            mRefreshView?.refreshComplete()
            return
        }
        mViewModel.getUserInfo()
        mViewModel.getMineNumCount()
    }

    private fun initListener() {
        // A pull-to-refresh reruns initData, which fetches both the user info and the counts.
        mRefreshView?.addOnRefreshListener(object : UamaRefreshView.OnRefreshListener {
            override fun onRefresh() {
                initData()
            }
        })
        mClInfoView?.clickWithTrigger {
            // Each click handler starts its route and logs its event only when loginInterceptor
            // returns true.
            if (RolesUtil.loginInterceptor()) {
                ArouterUtils.startActivity("/uama_mine_app/AccountManagerActivity")
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_user_info_click")
            }
        }

        mMyHouseView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity")
            }
        }

        // This opens the verification screen for the current organization. Nothing happens if no
        // user info has arrived yet or there is no current organization.
        mWaitPassNumberTv?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                mViewModel.mUserInfoBean.value?.run {
                    currentOrgInfo?.apply {
                        val bundle = Bundle()
                        bundle.putString("orgId", orgId)
                        bundle.putString("orgName", orgName)
                        bundle.putString("orgLogo", orgLogo)
                        bundle.putBoolean("isFromMineFragment", true)
                        ArouterUtils.startActivity("/uama_organization/OrgWaitVerifyActivity", bundle)
                    }
                }
            }
        }

        // The jumpType values are the ones assigned in initBusinessData. Any other value is
        // ignored.
        mAdapter.setOnRecyclerViewItemClickListener { _, i ->
            if (RolesUtil.loginInterceptor()) {
                when (mAdapter.getItem(i).jumpType) {
                    2 -> {
                        // 成长值
                        mViewModel.mUserInfoBean.value?.growthValueUrl?.apply {
                            val bundle = Bundle()
                            bundle.putString("subUrl", this)
                            ArouterUtils.startActivity("/uama_main/SSWebView",bundle)
                        }
                    }
                    30022 -> {
                        // 积分兑换
                        ArouterUtils.startActivity("/uama_mine_app/ScoreExchangeActivity")
                        LotuseeAndUmengUtils.onV40Event(mContext, "mine_score_click")
                    }
                    30023 -> {
                        // 红包
                        ArouterUtils.startActivity("/uama_main/SSWebView")
                        LotuseeAndUmengUtils.onV40Event(mContext, "mine_red_package_click")
                    }
                    30020 -> {
                        // 钱包
                        ArouterUtils.startActivity("/uama_mine/MyWalletActivity")
                        LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_click")
                    }
                }
            }
        }

        mMyOrderView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                ArouterUtils.startActivity("/uama_main/MyOrderActivity")
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_order_click")
            }
        }

        mMyBillView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                ArouterUtils.startActivity("/uama_mine_app/MyBillActivity")
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_bill_click")
            }
        }

        mMyExpressView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                ArouterUtils.startActivity("/uama_mine_app/MyExpressActivity")
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_express_click")
            }
        }

        mMyInteractView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                ArouterUtils.startActivity("/uama_neighbour/MineInteractionActivity")
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_interact_click")
            }
        }

        mMyInvoiceView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                ArouterUtils.startActivity("/uama_main/MineInvoiceActivity")
            }
        }

        mMyAddressView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                ArouterUtils.startActivity("/uama_mine_app/MineAddressActivity")
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_location_click")
            }
        }

        mSettingView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                ArouterUtils.startActivity("/setting/SettingActivity")
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_click")
            }
        }
    }

    /**
     * The house card is reset to its prompt texts and the identity, member count and
     * pending-review labels are hidden. Both the logged-out path and the no-organization path use
     * this.
     */
    private fun setNotHouseData() {
        mMyHouseTv?.text = getString(R.string.uama_mine_not_relation)
        mHouseAddressTv?.text = getString(R.string.uama_mine_relation)
        mIdentityTv?.visibility = View.GONE
        mHouseNumTv?.visibility = View.GONE
        mWaitPassNumberTv?.visibility = View.GONE
    }

    /**
     * The list is built from the switches in BusinessValueUtil, in a fixed order: points, growth,
     * red packets, wallet. Each item shows its count from the current user info. If every switch
     * is off, the adapter gets an empty list.
     */
    private fun initBusinessData() {
        val business = mutableListOf<MineBusinessBean>()

        // 积分
        if (BusinessValueUtil.hasUserIntegral()) {
            business.add(
                MineBusinessBean(
                    R.mipmap.mine_integrate,
                    getString(R.string.uama_mine_integrate),
                    mViewModel.mUserInfoBean.value?.integralCnt.safe().toString(),
                    30022
                )
            )
        }

        // 成长值
        if (BusinessValueUtil.hasGrowthValue()) {
            business.add(
                MineBusinessBean(
                    R.mipmap.mine_growth_value,
                    getString(R.string.uama_mine_growth),
                    mViewModel.mUserInfoBean.value?.growthValue.safe().toString(),
                    2
                )
            )
        }

        //  红包
        if (BusinessValueUtil.hasRedPackage()) {
            business.add(
                MineBusinessBean(
                    R.mipmap.mine_red_package,
                    getString(R.string.uama_mine_red_package),
                    mViewModel.mUserInfoBean.value?.redPacketCount.safe().toString(),
                    30023
                )
            )
        }

        // 钱包充值
        if (BusinessValueUtil.hasWalletCharge()) {
            // The wallet amount is a string, and "0.00" is passed as the default to safe.
            business.add(
                MineBusinessBean(
                    R.mipmap.mine_wallet_icon,
                    getString(R.string.uama_mine_wallet_charge),
                    mViewModel.mUserInfoBean.value?.money.safe("0.00"),
                    30020
                )
            )
        }

        // 设置新的数据
        mAdapter.setNewData(business)
    }

    /**
     * This pairs with the register call in initialized, so events no longer reach the fragment
     * once its views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Only events with pageId 1 reload the data. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlerRefreshEvent(event: RefreshDataEvent?) {
        event?.run {
            if (pageId == 1) {
                initData()
            }
        }
    }

    // 数据同步通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(actionEvent: EventUtils.DefaultRoomInfoChanged?) {
        // A change to the default room reloads both the user info and the counts.
        initData()
    }

    // 业务中心数据同步通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBusinessUI(event: BusinessValueEvent?) {
        // When the switches change, only the list is rebuilt, from the user info already held,
        // without sending a new request.
        initBusinessData()
    }
}
