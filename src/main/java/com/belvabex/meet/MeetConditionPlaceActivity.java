/*
 * Shows a list of place types loaded from the server and lets the user pick one as a filter. On
 * start it reads the previously chosen MeetTypeBean from the intent and then requests the list.
 * When the list arrives it puts a synthetic first entry (named "全部") in front of the server
 * entries and flags every entry whose place type id matches the previous choice. Tapping a row
 * flags only that row, posts the whole list on EventBus as a MeetConditionEvent.PlaceCondition,
 * and closes the screen. An empty reply or an error shows the no-data view instead.
 */
package com.belvabex.meet;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.LoadView;
import com.belvabex.meet.bean.MeetTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MeetConditionPlaceActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.loadView)
    LoadView mLoadView;

    private MeetConditionAdapter mMeetConditionAdapter;
    private MeetTypeBean selectedBean;
    private List<MeetTypeBean> dataList;
    /**
     * Intent extra key for the MeetTypeBean chosen earlier, so the reopened list can mark it
     * again.
     */
    public static final String SELECTED = "selectedBean";

    @Override
    protected int getLayoutId() {
        return R.layout.meet_condition_activity;
    }

    @Override
    protected void initialized() {
        textTitle.setText("场地类型");
        selectedBean = (MeetTypeBean) getIntent().getSerializableExtra(SELECTED);
        mMeetConditionAdapter = new MeetConditionAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMeetConditionAdapter);
        // The adapter starts with an empty list and only gets rows through setNewData(dataList),
        // so a click can only come after dataList is loaded, and the position indexes dataList
        // directly.
        mMeetConditionAdapter.setOnRecyclerViewItemClickListener((itemView, position) -> {
            // All flags are cleared first so that exactly one entry is chosen in the list posted
            // below.
            for (MeetTypeBean data : dataList) {
                data.setChooseType(false);
            }
            dataList.get(position).setChooseType(true);
            mMeetConditionAdapter.setNewData(dataList);
            // Subscribers get the full list rather than the single bean, and must find the entry
            // whose choose flag is true.
            EventBus.getDefault().post(new MeetConditionEvent.PlaceCondition(dataList));
            finish();
        });

        getMeetTypeList();
    }

    @OnClick(R.id.img_back)
    public void back() {
        super.onBackPressed();
    }

    private void getMeetTypeList() {
        AdvancedRetrofitHelper.enqueue(MeetConditionPlaceActivity.this,
                RetrofitManager.createService(ServiceService.class).getPlaceTypeList(),
                new SimpleRetrofitCallback<SimpleListResp<MeetTypeBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<MeetTypeBean>> call, SimpleListResp<MeetTypeBean> response) {
                        super.onSuccess(call, response);

                        // A null or empty server list goes to the no-data view, so the synthetic
                        // first entry is only added when there is at least one real place type.
                        if (response.getData() != null && response.getData().size() > 0) {
                            dataList = response.getData();
                            if (dataList == null || dataList.size() == 0) {
                                dataList = new ArrayList<>();
                            }
                            MeetTypeBean bean = new MeetTypeBean();
                            bean.setTypeName("全部");
                            bean.setPlaceTypeId("");
                            // Inserted at index 0 so it is always the top row, and it takes part
                            // in the selection match below like any other entry.
                            dataList.add(0, bean);
                            if (selectedBean != null) {
                                for (MeetTypeBean data : dataList) {
                                    // The null check on the previous id keeps equalsIgnoreCase
                                    // from being called on null. If several entries share the
                                    // previous id, every one of them is flagged.
                                    if (selectedBean.getPlaceTypeId() != null && selectedBean.getPlaceTypeId().equalsIgnoreCase(data.getPlaceTypeId())) {
                                        data.setChooseType(true);
                                    }
                                }
                            }
                            mMeetConditionAdapter.setNewData(dataList);
                        } else {
                            mLoadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<MeetTypeBean>> call, String errorCode, String errorMsg) {
                        super.onError(call, errorCode, errorMsg);
                        // The binding class sets mLoadView to null in unbind, so a late error
                        // reply must not touch it.
                        if (mLoadView != null) {
                            mLoadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                        }
                    }
                });
    }
}
