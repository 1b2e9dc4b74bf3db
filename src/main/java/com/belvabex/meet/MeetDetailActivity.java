/*
 * Shows the details of one venue and lets the user tick optional extra services before moving on
 * to session selection. init reads the venue id from the incoming bean, and getDetailData fetches
 * the full record. On success, setDataView fills the picture banner with a page counter, the name,
 * the capacity, the address, the facility grid and the service list. Ticking a service toggles its
 * checked flag and keeps otherServiceCheckedList in step. The submit click passes the fetched
 * record, the ticked services and several values carried over unchanged from the incoming intent
 * to MeetChooseSessionActivity.
 */
package com.belvabex.meet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.meet.adapter.StringBannerViewHolder;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.eagle.eye.util.StyleUtil;

public class MeetDetailActivity extends TownActivity {


    @BindView(R.id.convenientBanner_main)
    ConvenientBanner<String> convenientBannerMain;
    @BindView(R.id.tx_room_name)
    TextView txRoomName;
    @BindView(R.id.tx_in_people)
    TextView txInPeople;
    @BindView(R.id.address_view)
    TextView mAddressView;
    @BindView(R.id.meet_facility_grid)
    NoScrollGridView meetFacilityGrid;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tx_submit)
    TextView txSubmit;
    @BindView(R.id.tx_pager_change)
    TextView txPagerChange;

    //提交数据
    private MeetRoomIntroduceBean meetRoomIntroduceBean;
    @BindView(R.id.tx_none_service)
    TextView txNoneService;
    @BindView(R.id.tx_none_facility)
    TextView txNoneFacility;
    @BindView(R.id.meet_service_detail)
    LinearLayout mMeetServiceDetail;

    /**
     * Services the user has ticked, in tick order. The list is rebuilt empty on each setDataView
     * and sent to the next screen on submit.
     */
    private List<MeetRoomIntroduceBean.OtherServiceListBean> otherServiceCheckedList;

    /**
     * subId and busId are not used on this screen. They are only handed on to
     * MeetChooseSessionActivity.
     */
    private String subId;
    private String busId;

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.venue_details));
        // This local bean only supplies the id for the request. The field of the same name stays
        // null until the detail reply arrives, and that null is what makes onViewClicked ignore
        // taps before loading.
        MeetRoomIntroduceBean meetRoomIntroduceBean = (MeetRoomIntroduceBean) getIntent().getSerializableExtra("meetRoomIntroduceBean");
        subId = getIntent().getStringExtra("subId");
        busId = getIntent().getStringExtra("busId");
        // With no bean in the intent no request is made, so the screen stays empty and submit does
        // nothing.
        if (meetRoomIntroduceBean == null) {
            return;
        }
        getDetailData(meetRoomIntroduceBean.getId());
    }

    private void getDetailData(String id) {
        AdvancedRetrofitHelper.enqueue(MeetDetailActivity.this, RetrofitManager.createService(ServiceService.class).getCPlaceDetailById(id), new SimpleRetrofitCallback<SimpleResp<MeetRoomIntroduceBean>>() {

            @Override
            public void onSuccess(Call<SimpleResp<MeetRoomIntroduceBean>> call, SimpleResp<MeetRoomIntroduceBean> response) {
                super.onSuccess(call, response);
                // A reply with null data leaves the views unfilled and the field null.
                if (response.getData() != null) {
                    meetRoomIntroduceBean = response.getData();
                    setDataView();
                }
            }
        });
    }

    private void setDataView() {
        // The banner height is three quarters of the width reported by AppUtils. For example, a
        // width of 1080 gives a height of 810.
        ViewUtils.setRelativeLayoutWH(convenientBannerMain, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getInstance().getWidth() * 3 / 4);
        convenientBannerMain.setPages(
                new CBViewHolderCreator<StringBannerViewHolder>() {
                    @Override
                    public StringBannerViewHolder createHolder() {
                        return new StringBannerViewHolder();
                    }
                }, meetRoomIntroduceBean.getPicList()).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // Looping is off, so the selected index runs from 0 to size-1 and i + 1 below is the human
        // page number.
        convenientBannerMain.setCanLoop(false);
        // With no pictures the counter is hidden. The line below still sets its text, which then
        // reads "1/0" but is not shown.
        if (meetRoomIntroduceBean.getPicList().size()==0) {
            txPagerChange.setVisibility(View.GONE);
        }
        txPagerChange.setText(String.format("%s/%s", 1, meetRoomIntroduceBean.getPicList().size()));
        convenientBannerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // i is zero-based. Selecting the third of five pictures shows "3/5".
                txPagerChange.setText(String.format("%s/%s", i + 1, meetRoomIntroduceBean.getPicList().size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        txInPeople.setText(String.format("可容纳%s人", meetRoomIntroduceBean.getCount()));
        txRoomName.setText(meetRoomIntroduceBean.getName());
        mAddressView.setText(meetRoomIntroduceBean.getAddress());
        //配套设施
        meetFacilityGrid.setNumColumns(3);
        // getEquipList must not be null here. An empty list shows the "no facility" text in place
        // of the grid.
        if (meetRoomIntroduceBean.getEquipList().size() == 0) {
            txNoneFacility.setVisibility(View.VISIBLE);
            meetFacilityGrid.setVisibility(View.GONE);
        } else {
            txNoneFacility.setVisibility(View.GONE);
            meetFacilityGrid.setVisibility(View.VISIBLE);
            meetFacilityGrid.setAdapter(new ListCommonAdapter<String>(this, meetRoomIntroduceBean.getEquipList(), R.layout.meet_mating_item) {

                @Override
                public void convert(ListCommonViewHolder holder, String meetMating, int position) {
                    holder.setText(R.id.tx_mating, meetMating);
                }
            });
        }

        otherServiceCheckedList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each row shows the service picture only when it has a URL, draws the check icon from the
        // item's checked flag, and toggles that flag on tap. notifyDataSetChanged redraws the
        // icons after each toggle.
        BaseQuickAdapter<MeetRoomIntroduceBean.OtherServiceListBean> adapter = new BaseQuickAdapter<MeetRoomIntroduceBean.OtherServiceListBean>(R.layout.meet_detail_item, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder helper, final MeetRoomIntroduceBean.OtherServiceListBean item) {
                UamaImageView viewById = helper.getView(R.id.image);
                if (TextUtils.isEmpty(item.getPictureUrl())) {
                    viewById.setVisibility(View.GONE);
                } else {
                    viewById.setVisibility(View.VISIBLE);
                    viewById.setImage(item.getPictureUrl());
                }
                helper.getView(R.id.check_icon).setBackgroundResource(item.isChecked() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                // A price_ of exactly 0.0f shows "免费". Otherwise the text joins price and unit, so
                // a price of "50" with unit "h" shows "￥50/h". The remark line is hidden when the
                // remark is empty.
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.price, 0.0f == item.getPrice_() ? "免费" : String.format("￥%s/%s", item.getPrice(), item.getUnit()))
                        .setText(R.id.content, item.getRemark()).setVisible(R.id.content, !TextUtils.isEmpty(item.getRemark()));
                helper.getView(R.id.layout).setOnClickListener(view -> {
                    if (item.isChecked()) {
                        item.setChecked(false);
                        // Only items added on a previous tap are removed here, so the list holds
                        // each ticked item once.
                        otherServiceCheckedList.remove(item);
                        notifyDataSetChanged();
                    } else {
                        item.setChecked(true);
                        otherServiceCheckedList.add(item);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        // A null or empty service list hides the whole service section and shows the "no service"
        // text.
        if (meetRoomIntroduceBean.getOtherServiceList() != null && meetRoomIntroduceBean.getOtherServiceList().size() != 0) {
            mMeetServiceDetail.setVisibility(View.VISIBLE);
            txNoneService.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(meetRoomIntroduceBean.getOtherServiceList());
        } else {
            txNoneService.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mMeetServiceDetail.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.meet_detail_activity;
    }


    @OnClick(R.id.tx_submit)
    public void onViewClicked() {
        // The field is only set by a successful detail reply, so taps before that are ignored.
        if (meetRoomIntroduceBean == null) {
            return;
        }
        Intent intent = new Intent(MeetDetailActivity.this, MeetChooseSessionActivity.class);
        intent.putExtra("item", meetRoomIntroduceBean);
        // The cast works because the list is always created as an ArrayList in setDataView.
        intent.putExtra("otherServiceCheckedList", (Serializable) otherServiceCheckedList);
        // chooseMeetType and chooseDate are copied from this activity's own intent without being
        // read here.
        intent.putExtra("chooseMeetType", getIntent().getSerializableExtra("chooseMeetType"));
        intent.putExtra("subId", subId);
        intent.putExtra("busId", busId);
        intent.putExtra("chooseDate", getIntent().getStringExtra("chooseDate"));
        startActivity(intent);
    }
}
