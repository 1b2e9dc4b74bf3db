/*
 * Lists parking slots by name and returns the one the user taps. initialized sets up an empty
 * list, then requests the first page of slots. On success, each slot is stored in slots and its
 * room-number name is added to the adapter in the same order. A tap finishes the activity with the
 * slot at that position under the extra ParkingCarAddressBean.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.domain.ParkingCarAddressBean;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Picks a parking slot; the result holds the chosen ParkingCarAddressBean.
 */
public class ParkingChooseAddressActivity extends BaseActivity {
    /**
     * Index i here matches row i of the adapter, which the item click relies on.
     */
    private final List<ParkingCarAddressBean> slots = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_choose;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.select_carport));
        ListView listView = findViewById(R.id.list_view);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // Taps can only come after rows exist, and rows exist only after slots is filled, so
        // position is in range.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("ParkingCarAddressBean", slots.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        Map<String, String> params = new HashMap<>();
        params.put("curPage", "1");
        // Only page 1 is requested, with at most 100 slots, so any slots beyond those are not
        // listed.
        params.put("pageSize", "100");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).carParkSlot(params), new SimpleRetrofitCallback<SimplePagedListResp<ParkingCarAddressBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ParkingCarAddressBean>> call, SimplePagedListResp<ParkingCarAddressBean> resp) {
                slots.addAll(resp.getData().getResultList());
                for (ParkingCarAddressBean slot : slots) {
                    adapter.add(slot.getCarParkSlotV().getRoomNumName());
                }
            }
        });
    }
}
