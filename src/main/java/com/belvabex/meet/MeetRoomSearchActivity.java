/*
 * Collects three booking conditions (a date, a place type and a head count) and opens the room
 * list screen with them. The date comes from a picker whose callback posts a DateCondition event.
 * Place and count arrive as PlaceCondition and CountCondition events, and each handler stores the
 * list and the chosen item in fields and updates its label. submit needs all three before it
 * forwards the stored lists, while skip fetches place types from the server and builds default
 * lists itself. The activity is registered with EventBus from initialized until onDestroy, and the
 * red indicator is refreshed on every resume.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.meet.bean.MeetTypeBean;
import com.belvabex.meet.pickerview.popwindow.DatePickerPopWin;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MeetRoomSearchActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.view_red)
    View view_red;

    @BindView(R.id.date_view)
    TextView mDateView;
    @BindView(R.id.place_view)
    TextView mPlaceView;
    @BindView(R.id.count_view)
    TextView mCountView;

    /**
     * Overlay shown while skip waits for the server.
     */
    @BindView(R.id.loadView)
    RelativeLayout mLoadView;

    /**
     * Chosen date as yyyy-MM-dd. Empty means none is chosen yet: chooseDate then opens on today,
     * and submit rejects it.
     */
    private String checkDate = "";
    /**
     * Each stays null until an event brings an item marked chosen. It is handed to the matching
     * condition screen as selectedBean.
     */
    private MeetTypeBean selectedPlaceBean, selectedCountBean;
    /**
     * The whole lists from the latest events, which submit forwards unchanged.
     */
    private List<MeetTypeBean> dataPlaceList, dataCountList;

    @Override
    protected int getLayoutId() {
        return R.layout.meet_search_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initialized() {
        // Events reach this activity only between this registration and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        String subjectName = getIntent().getStringExtra("subjectName");
        // Falls back to the meeting_booking string when the subjectName extra is missing or empty.
        if(TextUtils.isEmpty(subjectName)){
            subjectName = getString(R.string.meeting_booking);
        }
        textTitle.setText(subjectName);
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePalce(MeetConditionEvent.PlaceCondition placeCondition){
        // A null list sets dataPlaceList to null but leaves selectedPlaceBean and the label as
        // they were. If several items are marked chosen, the last one sets the label and the
        // selection.
        dataPlaceList = placeCondition.dataList;
        if(dataPlaceList == null) return;
        for(MeetTypeBean meetTypeBean : dataPlaceList){
            if(meetTypeBean.isChooseType()){
                setPlaceViewData(meetTypeBean.getTypeName());
                selectedPlaceBean = meetTypeBean;
            }
        }
    }

    /**
     * Follows the same rules as updatePalce, applied to the head-count list and selectedCountBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCount(MeetConditionEvent.CountCondition countCondition){
        dataCountList = countCondition.dataList;
        if(dataCountList == null) return;
        for(MeetTypeBean meetTypeBean : dataCountList){
            if(meetTypeBean.isChooseType()){
                setCountViewData(meetTypeBean.getTypeName());
                selectedCountBean = meetTypeBean;
            }
        }
    }

    /**
     * Receives the DateCondition that chooseDate's picker callback posts, so the date changes only
     * after it passes the today-or-later check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDate(MeetConditionEvent.DateCondition dateCondition){
        checkDate = dateCondition.date;
        setDateViewData(checkDate);
    }

    @OnClick(R.id.right_relative)
    public void meetHistory(){
        ArouterUtils.startActivity("/uama_main/MeetHistoryActivity");
    }

    @OnClick(R.id.date_layout)
    public void chooseDate() {
        // The picker callback captures this calendar, so "today" means the moment the picker
        // opened, not the moment a date is picked.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String checkSelectedDate;
        // The picker opens on the date already chosen, or on today when none is chosen.
        if(TextUtils.isEmpty(this.checkDate)) {
            checkSelectedDate = sdf.format(calendar.getTime());
        } else{
            checkSelectedDate = checkDate;
        }
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mContext, (year, month, day, dateStr) -> {
            try{
                Date chooseDate = sdf.parse(dateStr);
                // Formatting and then parsing today drops the time of day, so both values fall at
                // midnight. A pick of today gives equal times and is accepted; a pick of yesterday
                // is one day smaller and shows a toast instead.
                Date currentDate = sdf.parse(sdf.format(calendar.getTime()));
                if(chooseDate.getTime() >= currentDate.getTime()){
                    EventBus.getDefault().post(new MeetConditionEvent.DateCondition(dateStr));
                } else {
                    ToastUtil.show(mContext, "请选择今天及以后");
                }
            } catch(ParseException e){
                e.printStackTrace();
            }
        }).minYear(currentYear)
                .maxYear(2200)
                .dateChose(checkSelectedDate)
                .build();
        pickerPopWin.showPopWin((Activity) mContext);
    }

    private void setDateViewData(String dateData){
        mDateView.setText(dateData);
        mDateView.setTextColor(Color.parseColor("#333333"));
    }

    @OnClick(R.id.place_layout)
    public void choosePlace(){
        Bundle bundle = new Bundle();
        // The current selection, which may be null, goes to the place screen under selectedBean.
        bundle.putSerializable("selectedBean", selectedPlaceBean);
        ArouterUtils.startActivity("/uama_main/MeetConditionPlaceActivity", bundle);
    }

    private void setPlaceViewData(String title){
        mPlaceView.setText(title);
        mPlaceView.setTextColor(Color.parseColor("#333333"));
    }

    @OnClick(R.id.count_layout)
    public void chooseCount(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedBean", selectedCountBean);
        ArouterUtils.startActivity("/uama_main/MeetConditionCountActivity", bundle);
    }

    private void setCountViewData(String title){
        mCountView.setText(title);
        mCountView.setTextColor(Color.parseColor("#333333"));
    }

    @OnClick(R.id.img_back)
    public void back() {
        super.onBackPressed();
    }

    @OnClick(R.id.skip_layout)
    public void skip() {
        // An empty click listener on the overlay keeps taps from reaching the views behind it.
        mLoadView.setVisibility(View.VISIBLE);
        // swallow clicks while loading
        mLoadView.setOnClickListener(v -> {});
        // Fetches place types. On success it builds both condition lists itself and opens the room
        // list with today's date, without submit's checks.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getPlaceTypeList(), new SimpleRetrofitCallback<SimpleListResp<MeetTypeBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MeetTypeBean>> call, SimpleListResp<MeetTypeBean> response) {
                super.onSuccess(call, response);
                // A null or empty result returns here without navigating and without hiding the
                // overlay in this method.
                if(response.getData() == null || response.getData().size() <= 0) {
                    return;
                }

                List<MeetTypeBean> placeDataList = response.getData();
                if(placeDataList == null || placeDataList.size() == 0){
                    placeDataList = new ArrayList<>();
                }
                // A catch-all entry with an empty id goes first and is marked chosen, so the place
                // list starts with no filter.
                MeetTypeBean allMeetTypeBean = new MeetTypeBean();
                allMeetTypeBean.setTypeName("全部");
                allMeetTypeBean.setPlaceTypeId("");
                placeDataList.add(0, allMeetTypeBean);
                placeDataList.get(0).setChooseType(true);

                // Count entries come from the meet_count string array, and each id is the entry's
                // index as text: the first entry gets "0" and the third gets "2". The first entry
                // is marked chosen.
                List<String> meetCountArr = Arrays.asList(getResources().getStringArray(R.array.meet_count));
                List<MeetTypeBean> countDataList = new ArrayList<>();
                int meetCountIndex = 0;
                for(String item : meetCountArr) {
                    MeetTypeBean bean = new MeetTypeBean();
                    bean.setTypeName(item);
                    bean.setPlaceTypeId(""+meetCountIndex);
                    countDataList.add(bean);
                    meetCountIndex ++;
                }
                countDataList.get(0).setChooseType(true);

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String todayDate = sdf.format(calendar.getTime());

                Bundle bundle = new Bundle();
                bundle.putSerializable("placeDataList", (Serializable) placeDataList);
                bundle.putSerializable("countDataList", (Serializable) countDataList);
                bundle.putString("dateData", todayDate);
                // subjectId and busId are passed on from this activity's own intent; missing
                // extras are passed as null.
                bundle.putString("subjectId", getIntent().getStringExtra("subjectId"));
                bundle.putString("busId", getIntent().getStringExtra("busId"));
                ArouterUtils.startActivity("/uama_main/MeetRoomListActivity", bundle);
                mLoadView.setVisibility(View.GONE);
            }

            @Override
            public void onEnd(Call<SimpleListResp<MeetTypeBean>> call) {
                super.onEnd(call);
                // The null check keeps onEnd from failing if the bound overlay field has been
                // cleared.
                if(mLoadView != null){
                    mLoadView.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        // The checks run in the order date, place, count; the first missing one shows a toast and
        // stops.
        if(TextUtils.isEmpty(checkDate)) {
            ToastUtil.show(mContext, "请选择活动日期");
            return;
        }
        if(selectedPlaceBean == null) {
            ToastUtil.show(mContext, "请选择场地类型");
            return;
        }
        if(selectedCountBean == null) {
            ToastUtil.show(mContext, "请选择活动人数");
            return;
        }

        Bundle bundle = new Bundle();
        // The forwarded lists are those from the latest events, with the chosen flags those events
        // set.
        bundle.putSerializable("placeDataList", (Serializable) dataPlaceList);
        bundle.putSerializable("countDataList", (Serializable) dataCountList);
        bundle.putString("dateData", checkDate);
        bundle.putString("subjectId", getIntent().getStringExtra("subjectId"));
        bundle.putString("busId", getIntent().getStringExtra("busId"));
        ArouterUtils.startActivity("/uama_main/MeetRoomListActivity", bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the indicator is current each time this screen comes back to
        // the front.
        getOrderCanUse();
    }

    private void getOrderCanUse() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class)
                .getOrderCanUse(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                // Null data leaves the indicator as it was.
                if(response.getData() == null) return;
                try{
                    // The data is a count in text form. "0" hides the red dot, any other number
                    // shows it, and text that is not a number also hides it through the catch.
                    int num = Integer.parseInt(response.getData());
                    if(num == 0){
                        view_red.setVisibility(View.GONE);
                    } else{
                        view_red.setVisibility(View.VISIBLE);
                    }
                } catch(Exception e){
                    view_red.setVisibility(View.GONE);
                }
            }
        });
    }
}
