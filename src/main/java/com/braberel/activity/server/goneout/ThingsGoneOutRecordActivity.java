/*
 * Shows a paged, pull-to-refresh list of the current user's goods-out records, fetched from the
 * server 20 at a time. initialized sets up an adapter over the shared infos list, wires the
 * refresh and load-more listeners, and starts an automatic refresh. onRefresh resets curPage to 1
 * and onLoadMore raises it, and both then call getThingsGoneOutRecords. The success callback takes
 * the page number the server reports, clears the list on page 1 and appends the records. Rows
 * still waiting to go out show a QR icon and open a QR screen when tapped.
 */
package com.braberel.activity.server.goneout;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ThingsGoneOutRecordActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {

    @BindView(R.id.recycle_view)
    RefreshRecyclerView recycleView;
    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(R.id.material_style_ptr_frame)
    UamaRefreshView refreshView;
    @BindView(R.id.all_layout)
    FrameLayout allLayout;
    /**
     * Assigned inside initialized when the adapter is set on the recycler view, so it is null
     * before that call.
     */
    RecycleCommonAdapter recycleCommonAdapter;

    /**
     * Page requested or last loaded. It starts at 1, load-more raises it, refresh resets it, and a
     * successful response overwrites it with the server's page.
     */
    private int curPage = 1;

    /**
     * Backing list shared with the adapter. The callback changes it in place and then notifies the
     * recycler view, so it must not be swapped for a new list.
     */
    List<ThingGoneOutListInfo> infos = new ArrayList<>();
    @Override
    protected void initialized() {
        RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(mContext);
        recycleView.setLayoutManager(manager);
        // Each status branch sets every row view it touches, so a recycled holder never keeps the
        // previous record's color, registrant text, QR icon or arrow.
        recycleView.setAdapter(recycleCommonAdapter = new RecycleCommonAdapter<ThingGoneOutListInfo>(mContext,infos,R.layout.layout_thing_out_list_item) {
            @Override
            public void convert(final RecycleCommonViewHolder holder, final ThingGoneOutListInfo item, int position) {
                holder.setText(R.id.tv_things_name,item.getGoods());
                holder.setText(R.id.tv_time,item.getRegisterTime());
                ImageView imgQr = (ImageView) holder.getView(R.id.img_qr);
                ((UamaImageView)holder.getView(R.id.things_img)).setImage(item.getGoodsIcon());
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                // Only status 1 counts as not yet out, and every other value takes the gone-out
                // branch.
                if (item.getOutStatus() == 1){
                    //未出门
                    tvStatus.setText("未出门");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.common_color_main));
                    // Cleared explicitly so a recycled row does not show a registrant left over
                    // from another record.
                    holder.setText(R.id.tv_username,"");
                    imgQr.setVisibility(View.VISIBLE);
                    holder.setViewVisible(R.id.img_arrow,true);
                } else {
                    //已出门
                    tvStatus.setText("已出门");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.common_color_font_gray));
                    holder.setText(R.id.tv_username,"登记人："+item.getRegisterUser());
                    imgQr.setVisibility(View.GONE);
                    holder.setViewVisible(R.id.img_arrow,false);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The status is checked again at click time, so tapping a gone-out row
                        // does nothing.
                        if (item.getOutStatus() == 1){
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsOutId",item.getGoodsOutId());
                            // The QR screen receives the record id under the key goodsOutId.
                            ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutQrActivity", bundle);
                        }
                    }
                });
            }
        });
        recycleView.setLoadDataListener(this);
        refreshView.addOnRefreshListener(this);
        // The first load also goes through onRefresh, so no separate initial request exists.
        refreshView.autoRefreshData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent. onError lowers it again if the request fails.
        curPage++;
        getThingsGoneOutRecords();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getThingsGoneOutRecords();
    }

    private void getThingsGoneOutRecords(){
        // The request sends the current user's id, curPage and a page size of 20, and is enqueued
        // against this activity.
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(ServeService.class)
                .listOutInfo(DataConstants.getCurrentUser().getUserId(),curPage,20),
                new SimpleRetrofitCallback<SimplePagedListResp<ThingGoneOutListInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<ThingGoneOutListInfo>> call, SimplePagedListResp<ThingGoneOutListInfo> response) {
                        // If data, page info or the list is missing, the response is ignored:
                        // page, list and load-more flag stay as they were.
                        if (response.getData() != null && response.getData().getPageResult() != null && response.getData().getResultList() != null){
                           recycleView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                           // The server's page number wins. For example, if page 3 was asked for
                           // and the server answers with page 2, curPage becomes 2 and the next
                           // load-more asks for 3.
                           curPage = response.getData().getPageResult().getCurPage();
                           // Only a page-1 response clears the list, so a refresh replaces the
                           // records and later pages append to them.
                           if (curPage == 1)infos.clear();
                           infos.addAll(response.getData().getResultList());
                           recycleView.notifyData();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<ThingGoneOutListInfo>> call, String code, String msg) {
                        // Undoes the increment from onLoadMore. If page 3 fails, curPage drops
                        // back to 2 and the next load-more asks for 3 again. A failed page 1 stays
                        // at 1.
                        if (curPage > 1) curPage--;
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<ThingGoneOutListInfo>> call) {
                        // Both indicators are ended here, whichever one started the request.
                        refreshView.refreshComplete();
                        recycleView.loadMoreComplete();
                        // The empty-state view depends only on the records held after the request,
                        // not on whether this request returned any.
                        if (infos.size() == 0){
                            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_default_message);
                        } else {
                            loadView.loadComplete();
                        }
                    }
                });
    }

    @Override
    public String getBigTitle() {
        return "物品记录";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_things_gone_out_recored;
    }


}
