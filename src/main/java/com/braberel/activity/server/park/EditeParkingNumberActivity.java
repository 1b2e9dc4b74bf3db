/*
 * Lets the user edit the plates of a parking card and returns the saved list to the caller.
 * initialized fills ParkCarNumberView from the incoming plates and registers this activity with
 * both plate views. After that, ParkCarNumberView's add row opens ParkCarNumberAddView, and a
 * confirmed plate comes back here as a new row. save posts the current plates and, only once the
 * server call succeeds, hands the same list back and closes.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.EditTextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Edits the plates of a card (extras id, carLicenceList, day); the saved plates come back as
 * carNumberList.
 */
public class EditeParkingNumberActivity extends BaseActivity implements ParkCarNumberView.CarlistClickListener, ParkCarNumberAddView.CarNumberAddViewClickListener {
    private ParkCarNumberView parkCarNumberView;
    private ParkCarNumberAddView parkCarNumberAddView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_parking_number;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.edit_car_number));
        parkCarNumberView = findViewById(R.id.parkCarNumberView);
        parkCarNumberAddView = findViewById(R.id.parkCarNumberAddView);
        parkCarNumberView.registerCarNoClickListener(this);
        parkCarNumberAddView.registerCarNumberAddViewClickListener(this);
        // The extra is cast without a check. When it is absent no rows are added, and each given
        // plate becomes a removable row.
        List<String> carLicenceList = (List<String>) getIntent().getSerializableExtra("carLicenceList");
        if (carLicenceList != null) {
            for (String number : carLicenceList) parkCarNumberView.addCarNumber(number);
        }
        String day = getIntent().getStringExtra("day");
        ((TextView) findViewById(R.id.tv_edit_days)).setText(TextUtils.isEmpty(day) ? "" : String.format(getString(R.string.car_number_edit_days), day));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        // getCarNumbers returns the view's live list, so it is copied here. The copy keeps the
        // posted string and the returned extra identical even if rows are tapped away while the
        // request runs.
        List<String> numbers = new ArrayList<>(parkCarNumberView.getCarNumbers());
        // Plates are joined with commas: [A1, B2] gives "A1,B2", and no plates gives an empty
        // string.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).updateCarRelation(getIntent().getStringExtra("id"), TextUtils.join(",", numbers)), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                Intent data = new Intent();
                // The copy is an ArrayList, which is Serializable, so this cast holds.
                data.putExtra("carNumberList", (Serializable) numbers);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void addCarNumber() {
        parkCarNumberAddView.setVisibility(View.VISIBLE);
        parkCarNumberAddView.showSoftInputFromWindow();
    }

    @Override
    public void tvSureAddCarNumber(String s) {
        parkCarNumberView.addCarNumber(s);
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    @Override
    public void allAddViewClick() {
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }
}
