/*
 * Lists participant-count options read from a string-array resource and lets the user pick one.
 * Options are built as MeetTypeBean items, and the one whose name matches the passed-in selection
 * is pre-checked. Tapping a row marks only that row, posts the whole list through EventBus as a
 * CountCondition event and closes the screen. dataList is built at the end of initialized, before
 * any row can be tapped.
 */
package com.belvabex.meet;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.meet.bean.MeetTypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetConditionCountActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MeetConditionAdapter mMeetConditionAdapter;
    /**
     * Intent extra key for the previously chosen MeetTypeBean; it may be absent, in which case
     * nothing starts checked.
     */
    public static final String SELECTED = "selectedBean";
    private MeetTypeBean selectedBean;
    private List<MeetTypeBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.meet_condition_activity;
    }

    @Override
    protected void initialized() {
        textTitle.setText("活动人数");
        selectedBean = (MeetTypeBean) getIntent().getSerializableExtra(SELECTED);
        mMeetConditionAdapter = new MeetConditionAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMeetConditionAdapter);
        // Clears every chosen flag before setting the tapped one, so at most one option is marked
        // when the event is posted.
        mMeetConditionAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            for (MeetTypeBean bean : dataList) {
                bean.setChooseType(false);
                // Every bean receives the tapped position as its place type id; tapping the third
                // row stores "2" on all of them.
                bean.setPlaceTypeId(String.valueOf(i));
            }
            dataList.get(i).setChooseType(true);
            mMeetConditionAdapter.setNewData(dataList);
            // Receivers get the full list and find the pick through its chosen flag.
            EventBus.getDefault().post(new MeetConditionEvent.CountCondition(dataList));
            finish();
        });
        getMeetTypeList();
    }

    @OnClick(R.id.img_back)
    public void back() {
        // Going back closes the screen without posting an event, so receivers keep their earlier
        // selection.
        super.onBackPressed();
    }

    private void getMeetTypeList() {
        dataList = new ArrayList<>();

        // Option order and text come straight from the resource array, and row positions follow
        // that order.
        List<String> stringList = Arrays.asList(getResources().getStringArray(R.array.meet_count));
        for (String item :stringList){
            MeetTypeBean bean = new MeetTypeBean();
            bean.setTypeName(item);
            dataList.add(bean);
        }

        if (selectedBean != null) {
            for (MeetTypeBean bean : dataList) {
                // Names are matched ignoring case; a selection with no name checks nothing, and
                // duplicate names in the array would all be checked.
                if (selectedBean.getTypeName() != null && selectedBean.getTypeName().equalsIgnoreCase(bean.getTypeName())) {
                    bean.setChooseType(true);
                }
            }
        }

        mMeetConditionAdapter.setNewData(dataList);

    }
}
