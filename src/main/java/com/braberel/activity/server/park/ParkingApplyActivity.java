/*
 * Collects the inputs for a parking rental order (car plates, garage or area choice, package,
 * start date and count) and hands them to ServerOrderUtils.parkOrderConfirm. It starts either
 * fresh, where a server call lists the rent types on offer, or with a "parkingData" extra that
 * pre-fills and can lock the choices. Every type switch, picker result and initial load goes
 * through setCarType, which resets the package and then, through setCombo, the count, start date
 * and end date. plus, reduce and onChooseDate then recompute endTime from the shown start date and
 * count. Pressing next checks the plates with the server, may ask for confirmation, and then
 * builds the order in submitParkOrder.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.R;
import com.braberel.activity.server.park.di.ParkCarNumberValid;
import com.braberel.activity.server.park.di.ParkContinue;
import com.braberel.domain.CarParkSlotVBean;
import com.braberel.domain.CarParkSuitVBean;
import com.braberel.domain.ParkingCarAddressBean;
import com.braberel.domain.ParkingCarAreaBean;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.meet.ServerOrderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ParkingApplyActivity extends BaseActivity implements ParkTimeDialog.OnChooseDate, ParkCarNumberView.CarlistClickListener, ParkCarNumberAddView.CarNumberAddViewClickListener {
    @BindView(R.id.load_view)
    LoadView mLoadView;
    @BindView(R.id.load_layout)
    RelativeLayout mLoadLayout;
    @BindView(R.id.linear_car_apply)
    LinearLayout linear_car_apply;
    @BindView(R.id.parkCarNumberView)
    ParkCarNumberView parkCarNumberView;
    @BindView(R.id.parkCarNumberAddView)
    ParkCarNumberAddView parkCarNumberAddView;
    @BindView(R.id.relative_start_time)
    LinearLayout relative_start_time;
    @BindView(R.id.park_protocol_pr)
    TextView park_protocol_pr;
    @BindView(R.id.tv_parking_no)
    TextView tvParkingUnderground;
    @BindView(R.id.tv_parking_area)
    TextView tvParkingGround;
    @BindView(R.id.tv_car_parking_address)
    TextView tvCarParkingAddress;
    @BindView(R.id.tx_start_time)
    TextView txStartTime;
    @BindView(R.id.tx_end_time)
    TextView txEndTime;
    @BindView(R.id.tv_month_hint)
    TextView tvMonthHint;
    @BindView(R.id.tv_parking_first_money)
    TextView tvParkingFirstMoney;
    @BindView(R.id.tv_parking_count)
    TextView tvParkingCount;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;

    /**
     * Last rental day as a date string, recomputed whenever the start date or count changes;
     * submitParkOrder appends 23:59:59 to it.
     */
    private String endTime;//结束时间
    /**
     * Index handed back by ParkTimeDialog and passed to it again so it reopens at the last chosen
     * start; setCombo resets it to 0.
     */
    private int position;//开始时间的位置
    private String carType = "1";//1:车库，2:车区
    private boolean isAgreeProtocol;// 是否同意此协议
    /**
     * Filled only while carType is "1"; setCarType clears it when switching to "2", and
     * parkingCarAreaBean is cleared the other way round.
     */
    ParkingCarAddressBean parkingCarAddressBean;
    ParkingCarAreaBean parkingCarAreaBean;
    /**
     * Package in use; while null, the count buttons, the date picker, the rules link and
     * submission are all refused.
     */
    CarParkSuitVBean carParkSuitVBean;
    /**
     * Default start date; in continuation mode with a non-empty "time" extra it becomes the value
     * parsed by DateUtils.getAddStringToDate.
     */
    private long curDateLong = System.currentTimeMillis();//当前时间

    private String subCommunityId;//社区ID
    /**
     * False only in continuation mode with a "time" extra; the type buttons, address picker and
     * start date are then disabled.
     */
    private boolean canChangeStartTime = true;
    private ParkContinue parkContinue;
    /**
     * True when the server offers exactly one rent type; setCarType then gives neither type button
     * a highlight background.
     */
    private boolean isSingle = false;
    /**
     * Upper bound for the monthly count, clamped from openCardCycle: 0 or 24 gives 12, 6 gives 6.
     */
    private int maxMonth = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_apply;
    }
    @Override
    protected void initialized() {
        // Not used for any request here; it is only forwarded to the order-confirm step.
        subCommunityId = getIntent().getStringExtra("subCommunityId");

        parkCarNumberView.registerCarNoClickListener(this);
        parkCarNumberAddView.registerCarNumberAddViewClickListener(this);
        // A present "parkingData" extra selects continuation mode, and the cast requires it to be
        // a ParkContinue.
        Serializable serializableExtra = getIntent().getSerializableExtra("parkingData");
        if (serializableExtra != null) {
            parkContinue = (ParkContinue) serializableExtra;
            String time = getIntent().getStringExtra("time");
            if (!TextUtils.isEmpty(time)) {
                curDateLong = DateUtils.getAddStringToDate(time);
                canChangeStartTime = false;
            }
            // Both type buttons are shown first; initContinueData then hides the one not matching
            // the rent type when the start date is locked.
            tvParkingUnderground.setVisibility(View.VISIBLE);
            tvParkingGround.setVisibility(View.VISIBLE);
            initContinueData();
        } else {
            //根据社区查询停车类型
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).carParkSuitRentType(), new SimpleRetrofitCallback<SimpleListResp<Integer>>() {
                @Override
                public void onSuccess(Call<SimpleListResp<Integer>> call, SimpleListResp<Integer> response) {
                    super.onSuccess(call, response);
                    tvCarParkingAddress.setVisibility(View.GONE);
                    if (response != null) {
                        List<Integer> data = response.getData();
                        if (data != null && data.size() > 0) {
                            // Set before setCarType so that setCarType already picks the right
                            // backgrounds.
                            isSingle = data.size() == 1;
                            // Garage wins when both codes are present, so [2, 1] preselects "1";
                            // each present code then shows its own button.
                            if (data.contains(1)) {
                                setCarType("1");
                            } else if (data.contains(2)) {
                                setCarType("2");
                            }
                            if (data.contains(1)) {
                                tvParkingUnderground.setVisibility(View.VISIBLE);
                                tvCarParkingAddress.setVisibility(View.VISIBLE);
                            }
                            if (data.contains(2)) {
                                tvParkingGround.setVisibility(View.VISIBLE);
                                tvCarParkingAddress.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }
                    // Reached for a null response or an empty or null list, and shows the no-data
                    // view instead of the form.
                    mLoadLayout.setVisibility(View.VISIBLE);
                    mLoadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_parking);
                }
            });
        }
        setBarTitle(false);
    }

    private void initContinueData() {
        // Car numbers from the continued card are shown as not editable, so the user cannot change
        // the plates on a renewal.
        parkCarNumberView.setUnEditCarNumbers(parkContinue.getCarNumList());
        // Compared case-insensitively; any rent type other than "2" is treated as a garage.
        if (parkContinue.getRentType().equalsIgnoreCase("2")) {
            if (!canChangeStartTime) {
                tvParkingUnderground.setVisibility(View.GONE);
            }
            parkingCarAreaBean = parkContinue.getParkingArea();
        } else {
            if (!canChangeStartTime) {
                tvParkingGround.setVisibility(View.GONE);
            }
            parkingCarAddressBean = parkContinue.getParkAddressInfo();
        }
        // Runs after the bean is set, so setCarType takes the package from that bean and fills the
        // price, count and dates.
        setCarType(parkContinue.getRentType());

        // Set after setCarType, so the continued card's cycle overrides the package's cycle with
        // the same 1 to 12 clamp.
        if (parkContinue.getOpenCardCycle() <= 0 || parkContinue.getOpenCardCycle() > 12) {
            maxMonth = 12;
        } else {
            maxMonth = parkContinue.getOpenCardCycle();
        }
        // When the start date is locked, the type buttons, address picker and start date lose
        // their backgrounds and drawables and stop reacting to taps.
        if (!canChangeStartTime) {
            tvParkingUnderground.setBackground(null);
            tvParkingUnderground.setEnabled(false);
            tvParkingGround.setBackground(null);
            tvParkingGround.setEnabled(false);
            tvCarParkingAddress.setCompoundDrawables(null, null, null, null);
            tvCarParkingAddress.setEnabled(false);
            txStartTime.setCompoundDrawables(null, null, null, null);
            txStartTime.setEnabled(false);
        }
    }

    /**
     * 设置车库，车区类型
     */
    private void setCarType(String carType) {
        if (this.carType == null) return;
        // The address text and package are cleared first, so a choice made under the other type
        // cannot remain.
        tvCarParkingAddress.setText("");
        this.carType = carType;
        carParkSuitVBean = null;
        // A value other than "1" or "2" leaves the package null and both beans as they were, so
        // the form falls back to setCombo(1).
        switch (this.carType) {
            case "1":
                tvSelectType.setText(R.string.select_carport);
                if (!isSingle) {
                    tvParkingUnderground.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    tvParkingGround.setBackgroundResource(R.drawable.common_bg_oval_gray);
                } else {
                    tvParkingGround.setBackground(null);
                    tvParkingUnderground.setBackground(null);
                }
                if (parkingCarAddressBean != null) {
                    // Shows the slot's room name and takes the package from the address bean, then
                    // drops any area choice, so switching types means picking again.
                    tvCarParkingAddress.setText(parkingCarAddressBean.getCarParkSlotV().getRoomNumName());
                    carParkSuitVBean = parkingCarAddressBean.getCarParkSuitV();
                }
                parkingCarAreaBean = null;
                break;
            case "2":
                tvSelectType.setText(R.string.select_area);
                if (!isSingle) {
                    tvParkingGround.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    tvParkingUnderground.setBackgroundResource(R.drawable.common_bg_oval_gray);
                } else {
                    tvParkingGround.setBackground(null);
                    tvParkingUnderground.setBackground(null);
                }
                if (parkingCarAreaBean != null) {
                    tvCarParkingAddress.setText(parkingCarAreaBean.getCarParkSuitV().getZoneName());
                    carParkSuitVBean = parkingCarAreaBean.getCarParkSuitV();
                }
                parkingCarAddressBean = null;
                break;
        }
        // maxMonth changes only when a package exists; otherwise it keeps its previous bound.
        if (carParkSuitVBean != null) {
            if (carParkSuitVBean.getOpenCardCycle() <= 0 || carParkSuitVBean.getOpenCardCycle() > 12) {
                maxMonth = 12;
            } else {
                maxMonth = carParkSuitVBean.getOpenCardCycle();
            }
        }
        // The price line is hidden here and shown again only by initCombo, so without a package
        // there is no price and the dates are reset as monthly.
        tvParkingFirstMoney.setVisibility(View.GONE);
        if (carParkSuitVBean != null) {
            initCombo();
        } else {
            setCombo(1);
        }
    }

    private void initCombo() {
        if (TextUtils.isEmpty(carType)) return;
        tvParkingFirstMoney.setVisibility(View.VISIBLE);
        // Suit type 1 shows a monthly price; any other type uses the yearly format.
        if (carParkSuitVBean.getSuitType() == 1) {
            tvParkingFirstMoney.setText(String.format(getString(R.string.renting_price_unit_month), carParkSuitVBean.getPrice()));
        } else {
            tvParkingFirstMoney.setText(String.format(getString(R.string.renting_price_unit_year), carParkSuitVBean.getPrice()));
        }
        setCombo(carParkSuitVBean.getSuitType());
    }

    /**
     * Resets the count to 1, the start to curDateLong and position to 0. Type 1 ends one month
     * later and type 2 twelve months later, so setEndTime(12, start) for a yearly package; any
     * other type leaves the hint and endTime unchanged.
     */
    private void setCombo(int type) {
        tvParkingCount.setText("1");
        txStartTime.setText(Utils.getStrByLong(curDateLong));
        position = 0;
        switch (type) {
            case 1:
                tvMonthHint.setText(R.string.civil_month);
                endTime = Utils.setEndTime(1, txStartTime.getText().toString());
                txEndTime.setText(endTime);
                break;
            case 2:
                tvMonthHint.setText(R.string.civil_year);
                endTime = Utils.setEndTime(12, txStartTime.getText().toString());
                txEndTime.setText(endTime);
                break;
        }
    }

    @OnClick({R.id.tv_next, R.id.tv_parking_no, R.id.tv_parking_area, R.id.iv_info, R.id.tv_car_parking_address, R.id.relative_start_time, R.id.btn_parking_decrease, R.id.btn_parking_plus, R.id.park_protocol, R.id.park_protocol_pr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Count changes need a package; plus and reduce themselves ignore yearly packages.
            case R.id.btn_parking_decrease:
                if (carParkSuitVBean == null) return;
                reduce(carParkSuitVBean.getSuitType());
                break;
            case R.id.btn_parking_plus:
                if (carParkSuitVBean == null) return;
                plus(carParkSuitVBean.getSuitType());
                break;
            case R.id.tv_parking_no:
                setCarType("1");
                break;
            case R.id.tv_parking_area:
                setCarType("2");
                break;
            case R.id.relative_start_time:
                // The dialog receives the last position and the default date and reports back
                // through onChooseDate.
                if (carParkSuitVBean == null || !canChangeStartTime) return;
                ParkTimeDialog.getParkTimeDialog(position, curDateLong).show(getSupportFragmentManager(), "number");
                break;
            case R.id.iv_info:
                new MaterialDialog.Builder(this).content(R.string.info_parking).positiveText(R.string.i_know).show();
                break;
            case R.id.tv_car_parking_address:
                // The picker for the current type gets the ids of the current choice; its result
                // comes back in onActivityResult under request code 1989 or 1990.
                if ("1".equals(carType)) {
                    Intent intent = new Intent(this, ParkingChooseAddressActivity.class);
                    if (parkingCarAddressBean != null && parkingCarAddressBean.getCarParkSuitV() != null && parkingCarAddressBean.getCarParkSlotV() != null) {
                        intent.putExtra("id", parkingCarAddressBean.getCarParkSuitV().getId());
                        intent.putExtra("roomNumId", parkingCarAddressBean.getCarParkSlotV().getRoomNumId());
                    }
                    startActivityForResult(intent, 1989);
                } else {
                    Intent intent = new Intent(this, ParkingChooseAreaActivity.class);
                    if (parkingCarAreaBean != null && parkingCarAreaBean.getCarParkSuitV() != null) {
                        intent.putExtra("id", parkingCarAreaBean.getCarParkSuitV().getId());
                    }
                    startActivityForResult(intent, 1990);
                }
                break;
            case R.id.tv_next://下一步
                // Order of checks: double-tap guard, at least one plate, protocol accepted, then
                // the server plate check.
                if (Tool.isFastDoubleClick()) return;
                final List<String> carNumbers = parkCarNumberView.getCarNumbers();
                if (!CollectionUtils.hasData(carNumbers)) {
                    ToastUtil.show(mContext, R.string.uama_mine_input_car_num);
                    return;
                }
                if (!isAgreeProtocol) {
                    ToastUtil.show(mContext, R.string.accept_parking_rule_tips);
                    return;
                }
                carNumValid(carNumbers);
                break;
            case R.id.park_protocol://查看停车规则
                // The rules page needs a package id, which is placed into UrlConstants.PARK_TIP.
                if (carParkSuitVBean == null || TextUtils.isEmpty(carParkSuitVBean.getId())) {
                    ToastUtil.show(mContext, R.string.select_carport_or_area_tips);
                    return;
                }
                Bundle bundle = new Bundle();
                String protocolUrl = String.format(UrlConstants.PARK_TIP, carParkSuitVBean.getId());
                bundle.putString("title", getString(R.string.parking_rule));
                bundle.putString("url", StringUtils.getProtocolUrl(mContext, protocolUrl, null));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
                break;
            case R.id.park_protocol_pr://点击是否同意协议样式
                // The agreement lives only in this field and its icon, and the next button reads
                // it.
                isAgreeProtocol = !isAgreeProtocol;
                int checkedDrawable = isAgreeProtocol ? R.mipmap.checkcircle_button : R.mipmap.defaultoption_button;
                park_protocol_pr.setCompoundDrawablesRelativeWithIntrinsicBounds(checkedDrawable, 0, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Plates are joined with commas and sent together with the card id, which is empty for a new
     * application. An empty result submits directly. Otherwise each conflicting plate is listed
     * with its user name and card status, one per line, and the order is submitted only if the
     * user confirms. The progress dialog is cancelled in onSuccess and again in onEnd.
     */
    private void carNumValid(final List<String> carNumbers) {
        if (null == carParkSuitVBean) {
            ToastUtil.show(mContext, R.string.select_carport_tips);
            return;
        }
        String mCarType = TextUtils.join(",", carNumbers);
        String cardId = parkContinue == null ? "" : parkContinue.getCardId();
        ProgressDialogUtils.showProgress(ParkingApplyActivity.this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).carNumValid(mCarType, cardId), new SimpleRetrofitCallback<SimpleListResp<ParkCarNumberValid>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ParkCarNumberValid>> call, SimpleListResp<ParkCarNumberValid> response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                List<ParkCarNumberValid> data = response.getData();
                if (data == null || data.size() == 0) {
                    submitParkOrder(carNumbers);
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    String title = getString(R.string.park_add_card_hint_time);
                    for (ParkCarNumberValid carNumber : data) {
                        stringBuilder.append(String.format(getString(R.string.park_add_card_exit), carNumber.getCarNum(), carNumber.getUserName(), carNumber.getCardStatus()));
                        stringBuilder.append("\n");
                    }
                    AlertDialog alertDialog = new AlertDialog.Builder(ParkingApplyActivity.this)
                            .setTitle(title)
                            .setMessage(stringBuilder.toString())
                            .setPositiveButton("确认", (dialog, which) -> submitParkOrder(carNumbers))
                            .setNegativeButton("取消", (dialog, which) -> {
                            }).create();
                    alertDialog.show();
                }
            }
            @Override
            public void onEnd(Call<SimpleListResp<ParkCarNumberValid>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void submitParkOrder(List<String> carNumbers) {
        if (null == carParkSuitVBean) {
            ToastUtil.show(mContext, R.string.select_carport_tips);
            return;
        }
        // The "、"-joined plates are for display on the confirm step; the order bean itself carries
        // the plate list.
        String mCarType = TextUtils.join("、", carNumbers);
        // 下单
        ParkSessionItemBean parkSessionItemBean = new ParkSessionItemBean();
        parkSessionItemBean.setCarLicenceList(carNumbers);
        // Start text S becomes "S 00:00:00" and end text E becomes "E 23:59:59", so the rental
        // covers whole days.
        parkSessionItemBean.setStartTime(String.format("%s 00:00:00", txStartTime.getText().toString()));
        parkSessionItemBean.setEndTime(String.format("%s 23:59:59", endTime));
        parkSessionItemBean.setCarParkSuitId(carParkSuitVBean.getId());
        // A garage sends the single chosen slot; an area sends the ids of all its available slots.
        // The matching bean is set whenever the package is, because setCarType takes the package
        // from that bean.
        if ("1".equals(carType)) {
            parkSessionItemBean.setRoomNumId(parkingCarAddressBean.getCarParkSlotV().getRoomNumId());
        } else {
            List<String> roomNumIdList = new ArrayList<>();
            for (CarParkSlotVBean bean : parkingCarAreaBean.getAvailableCarParkSlotVList()) {
                roomNumIdList.add(bean.getRoomNumId());
            }
            parkSessionItemBean.setRoomNumIdList(roomNumIdList);
        }
        parkSessionItemBean.setCarType(carType);
        // Count and price unit are read back from the displayed text, so the views are the source
        // of these values.
        parkSessionItemBean.setPurchaseCount(tvParkingCount.getText().toString());
        parkSessionItemBean.setPrice(carParkSuitVBean.getPrice());
        parkSessionItemBean.setParkingUnit(tvParkingFirstMoney.getText().toString());
        parkSessionItemBean.setSkuProperties(txStartTime.getText().toString() + getString(R.string.time_to_time) + endTime);
        if (parkContinue != null) {
            parkSessionItemBean.setCardId(parkContinue.getCardId());
        }
        ServerOrderUtils.parkOrderConfirm(this, mCarType, subCommunityId, parkSessionItemBean);
    }

    private void plus(int type) {
        // Yearly packages keep a count of 1. For monthly ones the count rises up to maxMonth: with
        // maxMonth 6, count 3 becomes 4 with end setEndTime(4, start), while count 6 only shows
        // the limit toast.
        if (2 == type) return;
        int num = StringUtils.String2Int(tvParkingCount.getText().toString());
        if (num < maxMonth) {
            tvParkingCount.setText(String.valueOf(++num));
            endTime = Utils.setEndTime(num, txStartTime.getText().toString());
            txEndTime.setText(endTime);
        } else {
            ToastUtil.show(this, "购买数量上限");
        }
    }

    private void reduce(int type) {
        // The monthly count never drops below 1, and each step recomputes the end date from the
        // shown start.
        if (2 == type) return;
        int num = StringUtils.String2Int(tvParkingCount.getText().toString());
        if (num > 1) {
            tvParkingCount.setText(String.valueOf(--num));
            endTime = Utils.setEndTime(num, txStartTime.getText().toString());
            txEndTime.setText(endTime);
        }
    }

    @Override
    public void onChooseDate(String mStartTime, int position) {
        // The picker opens only while a package exists. The end date uses the current count for
        // monthly packages and 12 otherwise, and a later setCarType resets the start back to
        // curDateLong.
        txStartTime.setText(mStartTime);
        this.position = position;
        int count = StringUtils.String2Int(tvParkingCount.getText().toString());
        endTime = Utils.setEndTime(1 == carParkSuitVBean.getSuitType() ? count : 12, txStartTime.getText().toString());
        txEndTime.setText(endTime);
    }

    /**
     * 设置标题
     */
    private void setBarTitle(boolean flag) {
        if (flag) {
            StyleUtil.customStyleWithLeft(this, getString(R.string.car_parking_apply_renewal));
        } else {
            StyleUtil.customStyleWithLeft(this, getString(R.string.car_parking_apply));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Request code 1989 stores an address bean and any other code an area bean. setCarType
            // then re-applies the current type to pull the package from the new bean.
            if (requestCode == 1989) {
                parkingCarAddressBean = (ParkingCarAddressBean) data.getSerializableExtra("ParkingCarAddressBean");
            } else {
                parkingCarAreaBean = (ParkingCarAreaBean) data.getSerializableExtra("ParkingCarAreaBean");
            }
            setCarType(carType);
        }
    }

    @Override
    public void addCarNumber() {
        // At most 10 plates; at the limit a toast is shown instead of the input view.
        if (parkCarNumberView.getCarNumbers().size() == 10) {
            ToastUtil.show(mContext, R.string.add_car_limit);
            return;
        }
        parkCarNumberAddView.setVisibility(View.VISIBLE);
        parkCarNumberAddView.showSoftInputFromWindow();
        EditTextUtils.openKeybord(this);
    }

    @Override
    public void tvSureAddCarNumber(String s) {
        // Adds the entered plate, then hides the input and keyboard; tapping elsewhere on the view
        // (allAddViewClick) only hides them.
        parkCarNumberView.addCarNumber(s);
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    @Override
    public void allAddViewClick() {
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listeners set in initialized; the null checks cover views that were
        // never bound.
        if (parkCarNumberView != null) {
            parkCarNumberView.removeCarNoListener();
        }
        if (parkCarNumberAddView != null) {
            parkCarNumberAddView.removeCarNumberAddViewClickListener();
        }
    }
}
