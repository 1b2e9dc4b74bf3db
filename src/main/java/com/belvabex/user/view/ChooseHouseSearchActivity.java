/*
 * Takes the house list from a sticky OrgDataInfoEvent, removing the event so it is read once, and
 * filters the list by address each time the keyboard's search action fires. Matches fill the
 * shared hits list behind the adapter. A tapped row posts a ChooseHouseEvent and closes the
 * screen; cancel closes it with nothing posted.
 */
package com.belvabex.user.view;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ChooseHouseEvent;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.event.OrgDataInfoEvent;
import com.belvabex.user.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Searches the houses of the single-house picker (its sticky OrgDataInfoEvent) by address; the
 * house tapped goes back to the picker as a ChooseHouseEvent.
 */
public class ChooseHouseSearchActivity extends BaseActivity {
    private final List<HouseInfo> hits = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.org_search_common_activity;
    }

    @Override
    protected void initialized() {
        // Removal stops a later open from reusing this list; without a sticky event the search
        // runs over an empty list and finds nothing.
        OrgDataInfoEvent event = EventBus.getDefault().removeStickyEvent(OrgDataInfoEvent.class);
        List<HouseInfo> houses = event == null ? new ArrayList<>() : event.houseInfoList;
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecycleCommonAdapter<HouseInfo>(this, hits, R.layout.org_house_item_single) {
            @Override
            public void convert(RecycleCommonViewHolder holder, HouseInfo item, int position) {
                holder.setText(R.id.tx_name, item.getHouseAddress());
                holder.setOnItemClickListener(() -> {
                    EventBus.getDefault().post(new ChooseHouseEvent(item));
                    finish();
                });
            }
        });
        EditText search = findViewById(R.id.tx_search);
        search.setHint(R.string.user_search_house);
        search.setOnEditorActionListener((v, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Each search replaces the earlier hits. The match is a case-sensitive substring
                // test on the trimmed text, so an empty query matches every house. Example: "2"
                // matches both "Block 2-301" and "12-5".
                hits.clear();
                for (HouseInfo house : houses) {
                    if (house.getHouseAddress().contains(v.getText().toString().trim())) hits.add(house);
                }
                list.getAdapter().notifyDataSetChanged();
            }
            // Returning false leaves the action to its default handling.
            return false;
        });
        findViewById(R.id.tx_cancel).setOnClickListener(v -> finish());
    }
}
