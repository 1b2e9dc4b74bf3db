/*
 * Pages the user's cards from the server and shows them with pull-to-refresh, load-more and
 * empty-state messages. The card type comes from the arguments set in getInstance; it picks the
 * request filter and the adapter flag, and decides whether tapping a card opens the redeemable
 * product list. getData requests either the current page or the next one. onSuccess takes curPager
 * from the server's page result and replaces the list when page 1 comes back, while onEnd stops
 * both loading indicators and picks the empty or loaded state.
 */
package com.braberel.activity.business

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import com.braberel.R
import com.braberel.activity.business.adapter.CardAdapter
import com.braberel.activity.business.adapter.OnCardItemCLickL
import com.hangzhou.jin.customview.SpaceItemDecoration
import com.braberel.fragment.BaseFragment
import com.braberel.net.BusinessCircleService
import com.braberel.utils.Utils
import com.belvabex.common.entity.EleCardInfo
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import kotlinx.android.synthetic.main.mine_card_fragment.*
import retrofit2.Call

/**
 * 我的套餐界面
 */
class MineCardFragment : BaseFragment() {

    /**
     * Card type sent to the server; MineCardActivity shows 1 in the usable tab and 0 in the
     * unusable tab.
     */
    private var type = 0
    /**
     * Last page number reported by the server; load-more asks for curPager + 1, and only onSuccess
     * advances it.
     */
    private var curPager = 1
    /**
     * Backing list shared with the adapter, so it is changed in place and the view is redrawn with
     * notifyData.
     */
    private val curList: MutableList<EleCardInfo> = ArrayList()

    companion object {

        // The values go into the fragment's arguments Bundle, so the card type is still there when
        // the framework recreates the fragment.
        fun getInstance(cardType: Int,id:String): MineCardFragment {
            val instance = MineCardFragment()
            val args = Bundle()
            args.putInt("CardType", cardType)
            args.putString("id", id)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mine_card_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when no arguments are set.
        type = arguments?.getInt("CardType") ?: 0
        recycle_view.setLayoutManager(RefreshLinearLayoutManager(activity))
        val dpToPx = Utils.dpToPx(activity, 15f)
        recycle_view.addItemDecoration(SpaceItemDecoration(dpToPx))
        recycle_view.setAdapter(CardAdapter(context!!, curList, type == 0, null, object : OnCardItemCLickL {
            override fun clickItem(position: Int) {
                // Only usable cards (type 1) open the product list, filtered by that card's
                // goodsId.
                if (type == 1){
                    val bundle = Bundle()
                    bundle.putBoolean("isConvertGood", true)
                    bundle.putString("goodsId", curList[position].goodsId)
                    bundle.putString("subName", "可兑换商品")
                    ArouterUtils.startActivity("/uama_main/TagProductListActivity", bundle)
                }
            }
        }))
        uama_refresh_view.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Resetting to page 1 makes onSuccess clear the list before it adds the fresh
                // first page.
                curPager = 1
                getData()
            }
        })
        recycle_view.setLoadDataListener(object: RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                getData(true)
            }
        })
        uama_refresh_view.autoRefreshData()
        getData()
    }

    fun getData(isLoadMore: Boolean = false){
        val eleService = RetrofitManager.createService(BusinessCircleService::class.java)
        // Page size is fixed at 20; e.g. after page 2 has loaded, load-more requests page 3, while
        // a refresh requests page 1.
        AdvancedRetrofitHelper.enqueue(this, eleService.getCardInfo(if(isLoadMore) curPager + 1 else curPager,20,type), object : SimpleRetrofitCallback<SimplePagedListResp<EleCardInfo>>() {
            override fun onSuccess(call: Call<SimplePagedListResp<EleCardInfo>>, resp: SimplePagedListResp<EleCardInfo>?) {
                super.onSuccess(call, resp)
                // Without a pageResult the page number, load-more flag and clearing are skipped,
                // but any resultList is still appended.
                val pageResult = if(resp == null || resp.data == null) null else resp.data.pageResult
                pageResult?.let {
                    curPager = pageResult.curPage
                    recycle_view.setCanLoadMore(pageResult.isHasMore)
                    // Clearing only when the server reports page 1 keeps load-more pages appended
                    // and makes a refresh replace the list.
                    if(curPager == 1) curList.clear()
                }
                curList.addAll(resp?.data?.resultList ?: ArrayList())
                recycle_view.notifyData()
            }
            override fun onEnd(call: Call<SimplePagedListResp<EleCardInfo>>) {
                super.onEnd(call)
                // Stops both the pull-to-refresh and the load-more indicators, since either one
                // may have started this request.
                uama_refresh_view.refreshComplete()
                recycle_view.loadMoreComplete()
                // The empty state looks at the whole list, not just the last page. Usable cards
                // get a button to the purchase list, while unusable cards only get a message.
                if(curList.isEmpty()){
                    if(type == 1){
                        load_view.loadCompleteNoData("当前没有可用送水套餐，建议去购买哦~")
                        load_view.showNoneTextBtn("去购买", View.OnClickListener { ArouterUtils.startActivity("/uama_main/TagProductListActivity", Bundle().apply {
                            putBoolean("isCardList", true)
                            putString("subName", "购买送水套餐")
                        }) })
                    }else{
                        load_view.loadCompleteNoData("暂无不可用送水套餐")
                    }
                }else{
                    load_view.loadComplete()
                }
            }
        })
    }
}
