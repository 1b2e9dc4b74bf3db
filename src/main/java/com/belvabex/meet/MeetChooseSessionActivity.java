/*
 * Lets the user pick one or more bookable time slots of a meeting room for one day and hands the
 * picks to an order-confirmation step. init reads the room, the chosen extra services and ids from
 * the launching Intent, builds the slot list and loads the requested date, or today. getData
 * fetches that day's slots, wraps them with room and service data in a MeetSessionResp and
 * transforms it into meetSessionBean. setData renders meetSessionBean, and the previous, next and
 * calendar clicks use it to pick the next date to load. Tapping a slot flips its check flag in
 * place, and goNext collects the checked slots and builds the order summary.
 */
package com.belvabex.meet;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.google.gson.Gson;
import com.belvabex.common.view.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetDateBean;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;
import com.belvabex.meet.bean.MeetSessionBean;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.MeetSessionResp;
import com.belvabex.meet.bean.MeetTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.eagle.eye.util.StyleUtil;

public class MeetChooseSessionActivity extends TownActivity {
    @BindView(R.id.tx_yesterday)
    TextView txYesterday;
    @BindView(R.id.tx_tomorrow)
    TextView txTomorrow;
    @BindView(R.id.tx_show_day)
    TextView txShowDay;
    @BindView(R.id.recycle_session)
    RecyclerView recycleSession;
    @BindView(R.id.loadView)
    LoadView loadView;
    /**
     * Backing list handed to the adapter once in init; setData clears and refills this same
     * instance so the adapter keeps showing it.
     */
    private List<MeetSessionItemBean> meetSessionTimeList;
    private RecycleCommonAdapter recycleCommonAdapter;
    /**
     * Result of the last successful load; it stays null until then, and onViewClicked ignores
     * every click while it is null.
     */
    private MeetSessionBean meetSessionBean;
    /**
     * Rebuilt by getChooseItem on each next-step press, so it only holds the slots checked at that
     * moment.
     */
    private List<MeetSessionItemBean> chooseSessionTimeList;
    private String id;
    private String subId;
    private String busId;
    private MeetDateBean meetDateBean;
    /**
     * Intent extra key for the first date to show; when the extra is missing or empty, init falls
     * back to Utils.getNowDate.
     */
    public final static String CHOOSE_DATE = "chooseDate";
    private MeetRoomIntroduceBean mMeetRoomIntroduceBean;
    /**
     * Ids and names of the chosen extra services, filled at the same index from the Intent list:
     * ids go into each slot request, names into the order summary text.
     */
    private List<String> mOtherServiceCheckedDataList;
    private List<String> mOtherServiceCheckedNameList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_choose_session;
    }

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.please_select_session));
        String chooseDate = getIntent().getStringExtra(CHOOSE_DATE);
        if (TextUtils.isEmpty(chooseDate)) {
            chooseDate = Utils.getNowDate();
        }
        mMeetRoomIntroduceBean = (MeetRoomIntroduceBean) getIntent().getSerializableExtra("item");
        mOtherServiceCheckedDataList = new ArrayList<>();
        mOtherServiceCheckedNameList = new ArrayList<>();
        // Each element of the raw list is treated as an OtherServiceListBean, and its id and name
        // are split into the two parallel lists in list order.
        List mOtherServiceCheckedBeanList = (List) getIntent().getSerializableExtra("otherServiceCheckedList");
        for (MeetRoomIntroduceBean.OtherServiceListBean bean : (List<MeetRoomIntroduceBean.OtherServiceListBean>) mOtherServiceCheckedBeanList) {
            mOtherServiceCheckedDataList.add(bean.getId());
            mOtherServiceCheckedNameList.add(bean.getName());
        }
        // Room id used for every slot query and passed to the calendar screen.
        id = mMeetRoomIntroduceBean.getId();
        subId = getIntent().getStringExtra("subId");
        busId = getIntent().getStringExtra("busId");
        meetSessionTimeList = new ArrayList<>();
        chooseSessionTimeList = new ArrayList<>();
        recycleSession.setLayoutManager(new LinearLayoutManager(this));
        // Row binding reads the check and reserve flags of each MeetSessionItemBean, so a row
        // always reflects the bean's current state after notifyDataSetChanged.
        recycleCommonAdapter = new RecycleCommonAdapter<MeetSessionItemBean>(this, meetSessionTimeList, R.layout.item_meet_session) {
            @Override
            public void convert(RecycleCommonViewHolder holder, MeetSessionItemBean item, int i) {
                ImageView img = (ImageView) holder.getView(R.id.img_session_check);
                TextView txTop = (TextView) holder.getView(R.id.tx_session_duration);
                TextView txMoney = (TextView) holder.getView(R.id.tx_session_money);
                TextView txCompany = (TextView) holder.getView(R.id.tx_session_company);
                img.setImageResource(item.isCheck() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                // A price for which Utils.getIntByStr returns 0 shows the free label; any other
                // price is prefixed with ¥, so "50" is shown as "¥50".
                String money = Utils.getIntByStr(item.getSchedulePrice()) == 0 ? getString(R.string.free)
                        : String.format("¥%s", item.getSchedulePrice());
                txTop.setText(String.format("%s", item.getSessionDurationTime()));
                txMoney.setText(money);
                txCompany.setText(item.getEnterpriseName());
                // A reserved slot is greyed out with its check icon hidden: with no enterprise
                // name it is shown as expired, otherwise as already reserved.
                if (item.isReserve()) {
                    if (TextUtils.isEmpty(item.getEnterpriseName())) {
                        txCompany.setText(R.string.expired_not_available_for_booking);
                    } else {
                        txCompany.setText(R.string.reserved);
                    }
                    txCompany.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    txTop.setTextColor(ContextCompat.getColor(MeetChooseSessionActivity.this, R.color.font_color_gray));
                    txMoney.setTextColor(ContextCompat.getColor(MeetChooseSessionActivity.this, R.color.font_color_gray));
                    holder.getView(R.id.relative_item).setBackgroundResource(R.drawable.bg_cancel_gray_meet);
                } else {
                    txCompany.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    if (item.isCheck()) {
                        holder.getView(R.id.relative_item).setBackgroundResource(R.drawable.bg_cancel_yellow_meet);
                    } else {
                        holder.getView(R.id.relative_item).setBackgroundResource(R.drawable.bg_cancel_white);
                    }
                    txTop.setTextColor(ContextCompat.getColor(MeetChooseSessionActivity.this, R.color.common_color_font_black));
                    txMoney.setTextColor(Color.parseColor("#FF6648"));
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Only unreserved slots can be toggled; the whole list is redrawn so the
                        // icon and background follow the new flag.
                        if (!item.isReserve()) {
                            item.setCheck(!item.isCheck());
                            recycleCommonAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        recycleSession.setAdapter(recycleCommonAdapter);
        recycleSession.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(this, 10)));
        getData(chooseDate);
    }

    /**
     * Shows the loading view and requests the slots of room id for placeDate; placeDate is kept so
     * the transformed bean records the date it describes.
     */
    private void getData(final String placeDate) {
        loadView.loading();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getDatePlaceList(id, placeDate), new SimpleRetrofitCallback<SimpleListResp<MeetSessionItemBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MeetSessionItemBean>> call, SimpleListResp<MeetSessionItemBean> response) {
                super.onSuccess(call, response);
                loadView.loadComplete();
                // With no data the previous list and meetSessionBean are left as they were, and
                // only the loading view is closed.
                if (response.getData() == null) {
                    return;
                }
                MeetSessionResp meetSessionResp = new MeetSessionResp();
                meetSessionResp.setScheduleList(response.getData());
                // Date, room id, room name and service ids travel with the slots so that transform
                // can derive the shown day and the neighbouring dates.
                meetSessionResp.setDateStr(placeDate);
                meetSessionResp.setPlaceId(id);
                meetSessionResp.setPlaceName(mMeetRoomIntroduceBean.getName());
                meetSessionResp.setOtherServiceIds(mOtherServiceCheckedDataList);
                // Replaces meetSessionBean before setData reads it, so the navigation clicks use
                // the date just loaded.
                meetSessionBean = meetSessionResp.transform();
                setData();
            }

            @Override
            public void onError(Call<SimpleListResp<MeetSessionItemBean>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                loadView.loadComplete();
                ToastUtil.show(mContext, errorMsg);
                // On failure the server message is toasted and the empty view is shown;
                // meetSessionBean keeps its last value, so navigation still starts from the last
                // loaded day.
                loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_session_to_book_today_see_other_time);
            }
        });
    }

    /**
     * Only the previous-day control is enabled or disabled here, based on isCanGoLeft; the
     * next-day control keeps its current state.
     */
    private void setData() {
        txShowDay.setText(meetSessionBean.getShowDayStr());
        if (!meetSessionBean.isCanGoLeft()) {
            txYesterday.setTextColor(ContextCompat.getColor(this, R.color.font_color_gray));
            txYesterday.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.meet_session_left_gray), null, null, null);
            txYesterday.setEnabled(false);
        } else {
            txYesterday.setTextColor(ContextCompat.getColor(this, R.color.font_color_black));
            txYesterday.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.meet_session_left), null, null, null);
            txYesterday.setEnabled(true);
        }
        // Clearing before adding means a day without slots shows the no-data view and an empty
        // list instead of the previous day's slots.
        meetSessionTimeList.clear();
        if (meetSessionBean.getMeetSessionTimeList().size() > 0) {
            meetSessionTimeList.addAll(meetSessionBean.getMeetSessionTimeList());
        } else {
            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_session_to_book_today_see_other_time);
        }
        recycleCommonAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.frame_show_day, R.id.tx_yesterday, R.id.tx_tomorrow, R.id.tx_next_step})
    public void onViewClicked(View view) {
        // Clicks before the first successful load would have no dates to work from, so they are
        // dropped.
        if (meetSessionBean == null) return;
        switch (view.getId()) {
            case R.id.frame_show_day:
                // The calendar gets the room id and the currently shown date as a MeetDateBean so
                // it can open on that day.
                Intent intent = new Intent(this, MeetCalendarActivity.class);
                intent.putExtra("id", id);
                if (meetSessionBean != null) {
                    meetDateBean = new MeetDateBean();
                    meetDateBean.setFormatDate(meetSessionBean.getPlaceDate());
                    intent.putExtra("meetDateBean", meetDateBean);
                }
                // Request code 101 must match the check in onActivityResult for the picked date to
                // be loaded.
                startActivityForResult(intent, 101);
                break;
            case R.id.tx_yesterday:
                // Loads the neighbouring date computed by the bean; the button is disabled when
                // going back is not allowed.
                getData(meetSessionBean.getLeftDate());
                break;
            case R.id.tx_tomorrow:
                getData(meetSessionBean.getRightDate());
                break;
            case R.id.tx_next_step:
                goNext();
                break;
            default:
                break;
        }

    }

    private void goNext() {
        // Continues only when both RolesUtil checks return true; otherwise the press does nothing
        // here.
        if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
            if (meetSessionBean.getMeetSessionTimeList() == null || meetSessionBean.getMeetSessionTimeList().size() == 0) {
                return;
            }
            // Gathers the checked slots; if none are checked, a toast asks the user to select one.
            getChooseItem();
            if (chooseSessionTimeList.size() == 0) {
                ToastUtil.show(mContext, R.string.no_booking_session_selected);
            } else {
                // Checked slots are serialised to JSON under scheduleInfoList together with subId.
                String meetSessionTimeListJson = new Gson().toJson(chooseSessionTimeList);
                Map<String, String> tempMap = new HashMap<>();
                tempMap.put("scheduleInfoList", meetSessionTimeListJson);
                tempMap.put("subId", subId);
                MeetTypeBean chooseMeetType = (MeetTypeBean) getIntent().getSerializableExtra("chooseMeetType");
                // Uses the room's first picture, or an empty string when the room has no pictures.
                String picUrl = mMeetRoomIntroduceBean.getPicList() != null && mMeetRoomIntroduceBean.getPicList().size() > 0 ?
                        mMeetRoomIntroduceBean.getPicList().get(0) : "";
                // Builds the label followed by the service names joined with a full-width
                // semicolon, so names A and B give the label plus "A；B"; with no services it stays
                // empty.
                StringBuilder otherService = new StringBuilder();
                if (mOtherServiceCheckedNameList.size() > 0) {
                    otherService.append("其他服务：");
                    for (int i = 0; i < mOtherServiceCheckedNameList.size(); i++) {
                        if (i > 0) {
                            otherService.append("；");
                        }
                        otherService.append(mOtherServiceCheckedNameList.get(i));
                    }
                }
                ServerOrderUtils.meetOrderConfirm(this, mMeetRoomIntroduceBean.getName(), meetSessionBean, subId, chooseMeetType, picUrl, chooseSessionTimeList, otherService.toString());
            }
        }

    }

    /**
     * Copies checked slots in list order, so the order summary follows the order of the displayed
     * list.
     */
    private void getChooseItem() {
        chooseSessionTimeList.clear();
        for (MeetSessionItemBean bean : meetSessionTimeList) {
            if (bean.isCheck()) {
                chooseSessionTimeList.add(bean);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the calendar request carrying a date bean reloads; cancelling
        // keeps the current day.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            meetDateBean = (MeetDateBean) data.getSerializableExtra("meetDateBean");
            if (meetDateBean != null) {
                getData(meetDateBean.getFormatDate());
            }
        }
    }
}
