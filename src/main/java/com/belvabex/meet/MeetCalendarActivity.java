/*
 * Lists the bookable dates of one room and returns the tapped one to the caller. init builds an
 * empty list, binds an adapter over it, then requests the dates for the id extra. The response
 * fills that same list, so the adapter and the click handler read the same rows by position.
 */
package com.belvabex.meet;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetDateBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.eagle.eye.util.StyleUtil;

/**
 * The dates a room can be booked on (extra id); a tap returns RESULT_OK with that meetDateBean.
 */
public class MeetCalendarActivity extends TownActivity {
    @BindView(R.id.list_date)
    ListView listDate;

    @Override
    protected int getLayoutId() {
        return R.layout.meet_calendar_activity;
    }

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.please_select_session));
        // The adapter, the click handler and the callback share this list; it stays empty until
        // the response arrives, so no row can be tapped before then.
        final List<MeetDateBean> dates = new ArrayList<>();
        final ListCommonAdapter<MeetDateBean> adapter = new ListCommonAdapter<MeetDateBean>(this, dates, R.layout.meet_mating_item) {
            @Override
            public void convert(ListCommonViewHolder holder, MeetDateBean bean, int position) {
                holder.setText(R.id.tx_mating, bean.getFormatDate());
            }
        };
        listDate.setAdapter(adapter);
        listDate.setOnItemClickListener((parent, view, position, id) -> {
            // MeetDateBean is Serializable, which lets it travel as an Intent extra.
            setResult(RESULT_OK, new Intent().putExtra("meetDateBean", dates.get(position)));
            finish();
        });
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getMeetCalendar(getIntent().getStringExtra("id")),
                new SimpleRetrofitCallback<SimpleListResp<MeetDateBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<MeetDateBean>> call, SimpleListResp<MeetDateBean> response) {
                        super.onSuccess(call, response);
                        // A null data list leaves the screen with no rows; rows are added and the
                        // adapter notified only when data arrives.
                        if (response.getData() != null) {
                            dates.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
