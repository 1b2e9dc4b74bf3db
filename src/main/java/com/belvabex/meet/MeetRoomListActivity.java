/*
 * Shows a paged list of bookable meeting rooms filtered by a date, a place type and a head-count
 * type, and opens a detail screen for the room the user picks. init reads the title, ids, date and
 * both filter lists from the launching Intent, builds the list adapter and the two filter popups,
 * then requests page one and the badge count. Every filter change and every swipe-down goes
 * through onRefresh, which resets curPage to 1 and reloads the list and the badge after a 300 ms
 * delay. Reaching the end of the list calls getMeetList(true) for the next page. The shared
 * isPopOpen flag makes a tap on the filter bar while any popup is open close popups instead of
 * opening one.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.view.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.view.MaxRecyclerView;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;
import com.belvabex.meet.bean.MeetTypeBean;
import com.belvabex.meet.pickerview.popwindow.DatePickerPopWin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Acts as its own swipe-refresh listener and load-more listener, so both gestures end up in
 * getMeetList.
 */
public class MeetRoomListActivity extends TownActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Intent extra keys the launcher must fill: the date as a yyyy-MM-dd string, and both filter
     * lists as a serialized List<MeetTypeBean> in which one entry is flagged as chosen.
     */
    public static final String DATE_DATA = "dateData";
    public static final String PLACE_DATA_LIST = "placeDataList";
    public static final String COUNT_DATA_LIST = "countDataList";
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backed by meetRoomIntroduceBeanList; page results change that same list in place, so the
     * field must not be reassigned after setRecycleView.
     */
    private BaseQuickAdapter meetRoomAdapter;
    private List<MeetRoomIntroduceBean> meetRoomIntroduceBeanList;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.tx_hint)
    TextView tx_hint;
    private String subId;
    private String busId;

    @BindView(R.id.date_view)
    TextView mDateView;
    @BindView(R.id.place_view)
    TextView mPlaceView;
    @BindView(R.id.count_view)
    TextView mCountView;
    @BindView(R.id.img_date_pop)
    ImageView mImgDatePop;
    @BindView(R.id.img_place_pop)
    ImageView mImgPlacePop;
    @BindView(R.id.img_count_pop)
    ImageView mImgCountPop;

    @BindView(R.id.condition_layout)
    LinearLayout mConditionLayout;
    @BindView(R.id.place_layout)
    RelativeLayout mPlaceLayout;
    private PopupWindow mPlacePopWindow;
    private PopupWindow mCountPopWindow;
    private DatePickerPopWin pickerPopWin;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.view_red)
    View view_red;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_room_list;
    }

    /**
     * Both indices start at 0 and are advanced by getPlaceDataList and getCountDataList to the
     * first flagged entry; the popup click handlers use them to clear the old flag before setting
     * the new one.
     */
    private int mPlacePosition = 0;//选中的地点索引
    private int mCountPosition = 0;//选中的人数索引
    private MeetTypeBean mSelectedPlaceBean;//选中的地点
    private MeetTypeBean mSelectedCountBean;//选中的人数
    private MeetConditionAdapter mMeetConditionPlaceAdapter;
    private MeetConditionAdapter mMeetConditionCountAdapter;
    private List<MeetTypeBean> mDataPlaceList;
    private List<MeetTypeBean> mDataCountList;
    /**
     * Selected day as yyyy-MM-dd; it starts as the Intent extra, is sent as dateTime on every list
     * request and is handed on to the detail screen.
     */
    private String checkDate;
    /**
     * Last page number the server reported; a load-more request asks for curPage + 1, and
     * onRefresh sets it back to 1.
     */
    private int curPage = 1;

    @Override
    protected void init() {
        setTitleVisibility(false);
        String subName = getIntent().getStringExtra("subjectName");
        // Falls back to the generic booking title when the launcher passes no subject name.
        if (TextUtils.isEmpty(subName)) {
            subName = getString(R.string.meeting_booking);
        }
        textTitle.setText(subName);
        subId = getIntent().getStringExtra("subjectId");
        busId = getIntent().getStringExtra("busId");
        setRecycleView();
        initDate();
        initPlacePopWindow();
        initCountPopWindow();
        getMeetList(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        loadView.loading();
        getOrderCanUse();
    }

    private void setRecycleView() {
        // Builds the area unit once for all rows: the span from index 1 to 2 covers only the "2",
        // which is shrunk to half size and raised, so it displays as square metres.
        SpannableString spEnd = new SpannableString("m2");
        spEnd.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spEnd.setSpan(new SuperscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        meetRoomIntroduceBeanList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        meetRoomAdapter = new BaseQuickAdapter<MeetRoomIntroduceBean>(R.layout.meet_room_item, meetRoomIntroduceBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, final MeetRoomIntroduceBean item) {
                String areaStr = item.getArea();
                // A missing area still shows the unit, because an empty string is used before the
                // unit is appended.
                if (TextUtils.isEmpty(areaStr)) {
                    areaStr = "";
                }
                SpannableStringBuilder span = new SpannableStringBuilder(areaStr);
                span.append(spEnd);
                helper.setText(R.id.tx_room_name, item.getName())
                        .setText(R.id.cost_type, item.getPayTypeString())
                        .setText(R.id.tx_in_people, item.getCount() + "人")
                        .setText(R.id.address, item.getAddress());
                TextView view = helper.getView(R.id.area_view);
                view.setText(span);
                FrescoUtil.loadNetUrl((SimpleDraweeView) helper.getView(R.id.img_icon), item.getPicUrl());
                // The reserve button and a tap anywhere on the row both open the same detail
                // screen.
                helper.setOnClickListener(R.id.tx_reserve, view1 -> toDetail(item));
            }
        };

        meetRoomAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The position indexes the backing list directly, since the adapter was built over
                // that same list and has no header rows.
                toDetail(meetRoomIntroduceBeanList.get(i));
            }
        });
        recycleView.setAdapter(meetRoomAdapter);
        recycleView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(this, 15)));
        // Turns on the load-more footer; when the list scrolls to its end the adapter calls
        // onLoadMoreRequested.
        meetRoomAdapter.setLoadingView(getLoadMoreBootView(this));
        meetRoomAdapter.openLoadMore(20,true);
        meetRoomAdapter.setOnLoadMoreListener(this);
    }

    /**
     * Passes the room, the selected place type, the subject and business ids and the chosen date;
     * the selected head-count type is not forwarded.
     */
    private void toDetail(MeetRoomIntroduceBean item) {
        Intent intent = new Intent(MeetRoomListActivity.this, MeetDetailActivity.class);
        intent.putExtra("meetRoomIntroduceBean", item);
        intent.putExtra("chooseMeetType", mSelectedPlaceBean);
        intent.putExtra("subId", subId);
        intent.putExtra("busId", busId);
        intent.putExtra("chooseDate", checkDate);
        qStartActivity(intent);
    }


    @OnClick({R.id.date_layout, R.id.place_layout, R.id.count_layout})
    public void onViewClicked(View view) {
        // While any popup is open, a tap on a filter only closes all three and returns. For
        // example, with the place popup open, tapping the date filter closes the place popup
        // without showing the picker, and a second tap opens it.
        if (isPopOpen) {
            if (mPlacePopWindow != null) {
                mPlacePopWindow.dismiss();
            }
            if (mCountPopWindow != null) {
                mCountPopWindow.dismiss();
            }
            if (pickerPopWin != null) {
                pickerPopWin.dismissPopWin();
            }
            isPopOpen = false;
            return;
        }
        switch (view.getId()) {
            case R.id.date_layout:
                chooseDate();
                break;
            case R.id.place_layout: {
                if (mPlacePopWindow == null) {
                    return;
                }
                isPopOpen = true;
                if (!mPlacePopWindow.isShowing()) {
                    // On API 24 and above the popup is placed at the bar's bottom edge with an
                    // explicit height that runs to the screen bottom. Example: bar top at 200 px,
                    // bar height 120 px gives y = 320; on a 1920 px display the popup is 1600 px
                    // tall.
                    if (Build.VERSION.SDK_INT >= 24) {
                        int[] locations = new int[2];
                        mConditionLayout.getLocationOnScreen(locations);
                        int y = locations[1] + mConditionLayout.getHeight();
                        mPlacePopWindow.setHeight(DeviceUtils.getDisplayHeight(this) - y);
                        mPlacePopWindow.showAtLocation(mConditionLayout, Gravity.NO_GRAVITY, 0, y);
                    } else {
                        mPlacePopWindow.showAsDropDown(mConditionLayout);
                    }
                    mImgPlacePop.setImageResource(R.mipmap.drop_up_icon);
                } else {
                    mPlacePopWindow.dismiss();
                }
                // Replaces the listener set in initPlacePopWindow, so from the first opening
                // onward a dismissal also clears isPopOpen, not only resets the arrow.
                mPlacePopWindow.setOnDismissListener(() -> {
                    mImgPlacePop.setImageResource(R.mipmap.drop_down_icon);
                    isPopOpen = false;
                });
            }
            break;
            case R.id.count_layout: {
                if (mCountPopWindow == null) {
                    return;
                }
                isPopOpen = true;
                if (!mCountPopWindow.isShowing()) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        int[] locations = new int[2];
                        mConditionLayout.getLocationOnScreen(locations);
                        int y = locations[1] + mConditionLayout.getHeight();
                        mCountPopWindow.setHeight(DeviceUtils.getDisplayHeight(this) - y);
                        mCountPopWindow.showAtLocation(mConditionLayout, Gravity.NO_GRAVITY, 0, y);
                    } else {
                        mCountPopWindow.showAsDropDown(mConditionLayout);
                    }
                    mImgCountPop.setImageResource(R.mipmap.drop_up_icon);
                } else {
                    mCountPopWindow.dismiss();
                }
                // Same replacement as for the place popup: dismissal resets the arrow and clears
                // isPopOpen.
                mCountPopWindow.setOnDismissListener(() -> {
                    mImgCountPop.setImageResource(R.mipmap.drop_down_icon);
                    isPopOpen = false;
                });
            }
            break;
        }
    }

    @OnClick({R.id.img_back, R.id.right_relative})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.right_relative:
                qStartActivity(MeetHistoryActivity.class);
                break;
        }
    }

    private void initDate() {
        // A missing extra leaves checkDate null; the label then shows nothing and the null value
        // is still sent as dateTime.
        checkDate = getIntent().getStringExtra(DATE_DATA);
        mDateView.setText(checkDate);
    }

    boolean isPopOpen = false;// 是否打开了popwindow

    /**
     * 选择时间
     */
    public void chooseDate() {
        // A fresh picker is built on each call. It opens on checkDate, or on today when none is
        // set, and its years run from the current year to 2200.
        isPopOpen = true;
        mImgDatePop.setImageResource(R.mipmap.drop_up_icon);
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); //获取当前年份
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String toDay = sdf.format(c.getTime());
        String today;
        if (!TextUtils.isEmpty(checkDate)) {
            today = checkDate;
        } else {
            today = toDay;
        }
        // 弹出日期选择框
        pickerPopWin = new DatePickerPopWin.Builder(mContext,
                (year, month, day, dateDesc) -> {
                    try {
                        //选择日期不早于今天才会被选中
                        Date date = sdf.parse(dateDesc);
                        // Formatting now and parsing it back drops the time of day, giving today's
                        // midnight. Picking today passes because both values parse to the same
                        // midnight; picking yesterday fails and only shows the toast.
                        Date todayStart = sdf.parse(sdf.format(c.getTime()));
                        if (date.getTime() >= todayStart.getTime()) {
                            checkDate = dateDesc;
                            mDateView.setText(checkDate);
                            // An accepted date reloads from page one through the same delayed path
                            // as a swipe-down.
                            onRefresh();
                        } else {
                            ToastUtil.show(mContext, "请选择今天及以后");
                        }
                        // Reset for both accepted and rejected dates, because the picker's own
                        // dismiss listener is set only after it is shown.
                        mImgDatePop.setImageResource(R.mipmap.drop_down_icon);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }).minYear(mYear) // 最小年份
                .maxYear(2200) // 最大年份
                .dateChose(today) // 当前日期
                .build();
        pickerPopWin.showPopWin((Activity) mContext);
        pickerPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mImgDatePop.setImageResource(R.mipmap.drop_down_icon);
                isPopOpen = false;
            }
        });
    }

    private void initCountPopWindow() {
        // Both popups inflate the same layout: a list given the max-height dimension, over a blank
        // area that closes the popup when tapped.
        View contentView = getLayoutInflater().inflate(R.layout.list_pop_screen, null);
        MaxRecyclerView screenListView = (MaxRecyclerView) contentView.findViewById(R.id.screen_list);
        screenListView.setLayoutManager(new LinearLayoutManager(mContext));

        MaxRecyclerView storeTypeListView = screenListView;
        int height = getResources().getDimensionPixelOffset(R.dimen.screen_list_max_height);
        storeTypeListView.setListViewHeight(height);

        // The adapter starts on an empty list; getCountDataList later swaps in the Intent's list
        // through setNewData and assigns it to mDataCountList, which is the list this click
        // handler reads.
        mDataCountList = new ArrayList<>();
        mMeetConditionCountAdapter = new MeetConditionAdapter(mDataCountList);
        screenListView.setAdapter(mMeetConditionCountAdapter);
        mMeetConditionCountAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Moves the chosen flag from the old index to the tapped one, then reloads and closes
            // the popup.
            if (mCountPosition >= 0 && mCountPosition < mDataCountList.size()) {//防止数组越界
                mDataCountList.get(mCountPosition).setChooseType(false);
                mDataCountList.get(position).setChooseType(true);
                mMeetConditionCountAdapter.setNewData(mDataCountList);
                mCountPosition = position;
                mSelectedCountBean = mDataCountList.get(position);
                // The value sent as peopleNumType is the tapped index as a string, so choosing the
                // third entry sends "2".
                mSelectedCountBean.setPlaceTypeId(String.valueOf(position));//设置请求传参的值
                mCountView.setText(mSelectedCountBean.getTypeName());
                onRefresh();
                mCountPopWindow.dismiss();
            }
        });
        //点击空白区域关闭popwindow
        View viewDefault = contentView.findViewById(R.id.view_default);
        viewDefault.setOnClickListener(view -> mCountPopWindow.dismiss());
        mCountPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only resets the arrow; onViewClicked replaces this listener the first time the popup
        // opens.
        mCountPopWindow.setOnDismissListener(() -> mImgCountPop.setImageResource(R.mipmap.drop_down_icon));
        getCountDataList();
    }

    private void getCountDataList() {
        // Counts the entries before the first flagged one. Flags false, false, true give
        // mCountPosition 2 and select the third bean. This runs once from init, while the index
        // still holds its initial 0.
        mDataCountList = (List<MeetTypeBean>) getIntent().getSerializableExtra(COUNT_DATA_LIST);
        for (MeetTypeBean placeBean : mDataCountList) {
            if (placeBean.isChooseType()) {
                mSelectedCountBean = placeBean;
                break;
            }
            mCountPosition++;
        }
        mCountView.setText(mSelectedCountBean.getTypeName());
        mMeetConditionCountAdapter.setNewData(mDataCountList);
    }

    /**
     * Mirrors initCountPopWindow, except that the chosen bean's own placeTypeId is sent as the
     * filter value instead of being overwritten with its index.
     */
    private void initPlacePopWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.list_pop_screen, null);
        MaxRecyclerView screenListView = (MaxRecyclerView) contentView.findViewById(R.id.screen_list);
        screenListView.setLayoutManager(new LinearLayoutManager(mContext));

        MaxRecyclerView storeTypeListView = screenListView;
        int height = getResources().getDimensionPixelOffset(R.dimen.screen_list_max_height);
        storeTypeListView.setListViewHeight(height);

        mDataPlaceList = new ArrayList<>();
        mMeetConditionPlaceAdapter = new MeetConditionAdapter(mDataPlaceList);
        screenListView.setAdapter(mMeetConditionPlaceAdapter);
        mMeetConditionPlaceAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            if (mPlacePosition >= 0 && mPlacePosition < mDataPlaceList.size()) {//防止数组越界
                mDataPlaceList.get(mPlacePosition).setChooseType(false);
                mDataPlaceList.get(position).setChooseType(true);
                mMeetConditionPlaceAdapter.setNewData(mDataPlaceList);
                mPlacePosition = position;
                mSelectedPlaceBean = mDataPlaceList.get(position);
                mPlaceView.setText(mSelectedPlaceBean.getTypeName());
                onRefresh();
                mPlacePopWindow.dismiss();
            }
        });
        //点击空白区域关闭popwindow
        View viewDefault = contentView.findViewById(R.id.view_default);
        viewDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlacePopWindow.dismiss();
            }
        });
        mPlacePopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPlacePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mImgPlacePop.setImageResource(R.mipmap.drop_down_icon);
            }
        });
        getPlaceDataList();
    }

    private void getPlaceDataList() {
        // Same scan as getCountDataList: mPlacePosition ends at the index of the first bean
        // flagged as chosen.
        mDataPlaceList = (List<MeetTypeBean>) getIntent().getSerializableExtra(PLACE_DATA_LIST);
        for (MeetTypeBean placeBean : mDataPlaceList) {
            if (placeBean.isChooseType()) {
                mSelectedPlaceBean = placeBean;
                break;
            }
            mPlacePosition++;
        }
        mPlaceView.setText(mSelectedPlaceBean.getTypeName());
        mMeetConditionPlaceAdapter.setNewData(mDataPlaceList);
    }

    private void getMeetList(boolean isLoadMore) {
        // A refresh asks for curPage, which onRefresh has set to 1; a load-more asks for the next
        // page. The three filter values are added to the shared paging parameters.
        Map<String, String> paramsMap = MeetConstants.getPagerParams(isLoadMore ? (curPage + 1) : curPage);
        paramsMap.put("placeTypeId", mSelectedPlaceBean.getPlaceTypeId());
        paramsMap.put("peopleNumType", mSelectedCountBean.getPlaceTypeId());
        paramsMap.put("dateTime", checkDate);

        Call<SimplePagedListResp<MeetRoomIntroduceBean>> call = RetrofitManager.createService(ServiceService.class).getPlaceByParam(paramsMap);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<MeetRoomIntroduceBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MeetRoomIntroduceBean>> call, SimplePagedListResp<MeetRoomIntroduceBean> response) {

                super.onSuccess(call, response);
                // When the place filter row is hidden, both success and error show the "not open
                // yet" empty view and skip all list handling.
                if (mPlaceLayout.getVisibility() == View.GONE) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.meeting_booking_not_open_yet_please_pay_attention);
                    return;
                }
                loadView.loadComplete();
                swipeRefreshLayout.setRefreshing(false);
                // A response with no data, list or paging block keeps the rows already shown and
                // stops load-more; the empty view appears only when nothing has been loaded yet.
                if (response.getData() == null || response.getData().getResultList() == null || response.getData().getPageResult() == null) {
                    if (meetRoomIntroduceBeanList.size() == 0) {
                        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                    }
                    meetRoomAdapter.notifyDataChangedAfterLoadMore(false);
                    return;
                }
                PageResult pageResult = response.getData().getPageResult();
                // The server's page number is adopted as curPage. Page 1 clears the list first, so
                // a refresh replaces the rows instead of appending them. Example: after page 2,
                // load-more asks for 3, the reply reports 3, and the next load-more asks for 4.
                curPage = pageResult.getCurPage();
                if (curPage == 1) {
                    meetRoomIntroduceBeanList.clear();
                }
                meetRoomIntroduceBeanList.addAll(response.getData().getResultList());
                // The server's hasMore flag decides whether the adapter keeps offering load-more.
                meetRoomAdapter.notifyDataChangedAfterLoadMore(pageResult.isHasMore());
                if(meetRoomIntroduceBeanList.size() == 0){
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<MeetRoomIntroduceBean>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                if (mPlaceLayout.getVisibility() == View.GONE) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.meeting_booking_not_open_yet_please_pay_attention);
                    return;
                }
                loadView.loadComplete();
                swipeRefreshLayout.setRefreshing(false);
                meetRoomAdapter.notifyDataChangedAfterLoadMore(false);
                if (meetRoomIntroduceBeanList.size() == 0) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The reload runs after 300 ms, and the old rows stay visible until the page-one reply
        // clears them. Swipes, filter picks and the date picker all come through here.
        DelayUtils.doAfterDelay(300, () -> {
            swipeRefreshLayout.setRefreshing(true);
            curPage = 1;
            getMeetList(false);
            getOrderCanUse();
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // The next page number is computed inside getMeetList from curPage.
        getMeetList(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A redelivered Intent flagged paySuccess re-enables swipe and reloads from page one; the
        // badge is refetched either way, so on that path it is requested twice.
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("paySuccess", false)) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
        getOrderCanUse();
    }

    private void getOrderCanUse() {
        // Sets the red dot from a numeric string: "0" hides it, any other number such as "3" shows
        // it, text that does not parse hides it, and a null value leaves it unchanged.
        Call<SimpleResp<String>> call = RetrofitManager.createService(ServiceService.class).getOrderCanUse();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                String count = response.getData();
                if (count == null) {
                    return;
                }
                try {
                    if (Integer.parseInt(count) == 0) {
                        view_red.setVisibility(View.GONE);
                    } else {
                        view_red.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    view_red.setVisibility(View.GONE);
                }
            }

        });
    }
}
