/*
 * Shows a paged list of work rooms for the `type` argument, loading 20 rows per request, with
 * pull-to-refresh and load-more both going through loadData. The fragment is also the adapter's
 * Neibourlisten, so row actions come back to prised, which toggles focus, and sendMsg, which opens
 * a detail screen for a result. `infos` mirrors the adapter's rows index for index, and the row
 * index of a pending focus request is kept in `position` until requestSuccess applies the result.
 * The root view and init run only once per fragment instance, so data, the broadcast receiver and
 * the EventBus subscription outlive view recreation until onDestroy.
 */
package com.braberel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.neighbour.api.NeighbourApiService;
import com.braberel.adapter.WorkRoomListAdapter;
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class WorkRoomFragment extends BaseFragment implements Neibourlisten {
    private UamaRefreshView uamaRefreshView;
    private WorkRoomListAdapter recycleListAdapter;
    private LinearLayout layout;
    private FrameLayout all_layout;
    private RecyclerView refreshRecyclerView;
    private View rootView;
    /**
     * Row index of the focus request in flight, written by togggleRelation and read by
     * requestSuccess; only one pending request is tracked, so a second tap before the reply
     * replaces it.
     */
    private int position;
    /**
     * Rows in the order they were loaded; an index here must match the adapter position, so every
     * removal is applied to both lists.
     */
    ArrayList<WorkRoomInfo> infos;
    /**
     * Taken from the first row of each non-empty page; an empty page leaves the previous value in
     * place.
     */
    public String isOpenWorkRoom = "0";
    /**
     * Stays -1 if no arguments were set; it is sent as the "type" request parameter, 0 sets the
     * adapter type to "1", and 2 keeps rows in place on a focus change and reports isOpenWorkRoom
     * to dataListener.
     */
    int type = -1;
    /**
     * Next page to request: a refresh resets it to 1, and every successful response adds one, so
     * after a refresh loads page 1, the next load-more asks for page 2.
     */
    int curPage = 1;
    /**
     * Outer listener that receives isOpenWorkRoom for type 2 and the refresh broadcast; it is
     * cleared when the view is destroyed.
     */
    private Neibourlisten dataListener;
    public Neibourlisten getDataListener() {
        return dataListener;
    }

    public void setDataListener(Neibourlisten dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * The type goes into the arguments rather than a field so it is restored with the fragment,
     * and onCreate reads it back.
     */
    public static WorkRoomFragment newInstance(int type) {
        WorkRoomFragment fragment = new WorkRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dataListener != null) {
            dataListener = null;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in init, which runs once per fragment, not once per view.
        mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, type stays -1 and is sent as "-1".
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Inflated only once and reused across view recreation, which is why init and its
            // registrations run only once per fragment.
            rootView = inflater.inflate(R.layout.neighbours_workroom_fragment, container, false);
            init();
        }
        return rootView;

    }

    private void init() {

        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Empty-state view inflated without a parent; ViewUtils adds it to or removes it from
        // all_layout as the data changes.
        layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        refreshRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        setAdapter();
        // infos was created two lines above, so this condition always holds and the first page is
        // always requested here.
        if (infos.size() == 0) {
            loadData(true);
        }
        // These registrations are paired with the unregister calls in onDestroy, not
        // onDestroyView.
        registBroad();
        EventBus.getDefault().register(this);
    }

    private void setAdapter() {
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with its own empty list, and each refresh replaces it through
        // setNewData.
        recycleListAdapter = new WorkRoomListAdapter(new ArrayList<WorkRoomInfo>(), 0);
        if (type == 0)
            recycleListAdapter.setType("1");
        recycleListAdapter.setDataListener(this);
        recycleListAdapter.openLoadMore(20, true);
        // Load-more keeps the current curPage, which the last success has already advanced.
        recycleListAdapter.setOnLoadMoreListener(() -> loadData(false));
        refreshRecyclerView.setAdapter(recycleListAdapter);
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uamaRefreshView);
        uamaRefreshView.setOnRefreshListener(() -> loadData(true));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A refresh restarts from page 1, and a load-more appends the next page; the response
     * callbacks update infos, the adapter and the empty-state view together.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> params = new HashMap();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", "20");
        params.put("type", "" + type);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(NeighbourApiService.class).queryWorkRoomList(params),
                new SimpleRetrofitCallback<SimplePagedListResp<WorkRoomInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<WorkRoomInfo>> call, SimplePagedListResp<WorkRoomInfo> response) {
                        // Advanced before the content is checked, so a response with no list still
                        // moves the page forward.
                        curPage++;
                        // A missing body, data or list shows the empty state and leaves infos and
                        // the adapter as they were.
                        if (response == null
                                || response.getData() == null
                                || response.getData().getResultList() == null) {
                            ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_data_default_message);
                        } else {
                            List<WorkRoomInfo> array = response.getData().getResultList();
                            if (null != array && array.size() > 0) {
                                isOpenWorkRoom = array.get(0).getIsOpenWorkRoom();
                            }
                            if (dataListener != null && type == 2) {
                                dataListener.prised(StringUtils.String2Int(isOpenWorkRoom));
                            }

                            // On refresh infos is rebuilt from this page and the adapter gets the
                            // page list, so both hold the same rows in the same order.
                            if (isRefresh) {
                                infos.clear();
                            }
                            infos.addAll(array);
                            if (isRefresh) {
                                recycleListAdapter.setNewData(array);
                                // An empty first page returns before the empty-state view would be
                                // removed below.
                                if (array.size() == 0) {
                                    ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_data_default_message);
                                    return;
                                }
                            } else {
                                // A missing page result counts as no more pages, which ends
                                // load-more on the adapter.
                                boolean hasMore = response.getData().getPageResult() != null ? response.getData().getPageResult().isHasMore() : false;
                                recycleListAdapter.notifyDataChangedAfterLoadMore(array,
                                        hasMore);
                            }
                            // Reached for every non-empty refresh and every load-more, hiding any
                            // empty state shown earlier.
                            ViewUtils.removeView(all_layout, layout);
                        }
                    }

                    // Errors leave infos, the adapter and curPage unchanged, so the same page is
                    // requested again next time.
                    @Override
                    public void onError(Call<SimplePagedListResp<WorkRoomInfo>> call, String errorCode, String msg) {

                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<WorkRoomInfo>> call) {
                        // Stops the refresh indicator on completion of the request.
                        if (uamaRefreshView != null)
                            uamaRefreshView.refreshComplete();
                    }
                });
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String URL_TAG) {
        if (super.requestSuccess(response, URL_TAG)) {
            if (URL_TAG.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {
                WorkRoomInfo info = infos.get(position);
                String count;
                if (info.getIsFocus() == 0) {
                    count = StringUtils.addOne(info.getFansCount());
                    infos.get(position).setIsFocus(1);
                } else {
                    count = StringUtils.minusOne(info.getFansCount());
                    infos.get(position).setIsFocus(0);
                }
                infos.get(position).setFansCount(count);
                // With type 2 the row stays and is redrawn; otherwise it is removed from both
                // infos and the adapter so their indexes stay aligned, and removing the last row
                // shows the empty state.
                if (type == 2) {
                    recycleListAdapter.notifyItemChanged(position);
                } else {
                    infos.remove(position);
                    recycleListAdapter.remove(position);
                    if (infos.size() == 0) {
                        ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_data_default_message);
                    }
                }
            }
        }
        // Runs for every response passed through this method, whether or not it was a focus
        // request.
        uamaRefreshView.refreshComplete();
        return false;
    }

    @Override
    public void prised(final int position) {
        // Returns without any request when AppUtils decides the address-review toast applies.
        if (AppUtils.isShowAddressExamineToast(mActivity)) {
            return;
        }
        HashMap<String, String> map = MapUtils.getHashMap();
        map.put("workroomId", StringUtils.newString(infos.get(position).getWorkRoomId()));
        map.put("workroomName", StringUtils.newString(infos.get(position).getWorkRoomName()));
        map.put("communityId", PreferenceUtils.getCommunityId());
        if (infos.get(position).getIsFocus() == 1) {
            map.put("status", "0");
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_list_focus", map);
            new UMAlertDialog.UMBuilder(getContext())
                    .setNegativeButtonStr(getString(R.string.neighbour_publish_no_open_cancel))
                    .setPositiveButton(R.string.cancel_focus, (dialog, which) -> togggleRelation(position))
                    .setMessage(R.string.cancel_focus_or_not)
                    .show();
        } else {
            map.put("status", "1");
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_list_focus", map);
            togggleRelation(position);
        }
    }

    private void togggleRelation(int position) {
        // Sends nothing unless the user passes the login check and has an identity. The current
        // isFocus goes out as "type", so the server gets the state before the toggle, and
        // requestSuccess flips it afterwards.
        if (RolesUtil.loginInterceptor()) {
            if (!RolesUtil.hasIdentity(getContext())) {
                return;
            }
            this.position = position;
            RequestParams params = new RequestParams();
            addCommonParams(params);

            params.put("workRoomId", infos.get(this.position).getWorkRoomId());
            params.put("type", infos.get(this.position).getIsFocus());
            post(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"), params);
        }


    }

    @Override
    public void sendMsg(int position) {
        // A negative index or an empty list would fail on infos.get, so nothing is launched.
        if (position < 0 || infos.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("workRoomId", infos.get(position).getWorkRoomId());
        bundle.putInt("position", position);
        ArouterUtils.startActivityForResult("/uama_neighbours/MyWorkRoomActivity", bundle, getActivity(), 102);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && data != null) {
            // If the result has no position it defaults to row 0, and if it has no focus flag it
            // defaults to 0.
            int position = data.getIntExtra("position", 0);
            int isFocus = data.getIntExtra("isFocus", 0);
            infos.get(position).setIsFocus(isFocus);
            // Hands a copy of infos to the adapter as its data.
            recycleListAdapter.setNewData(new ArrayList<>(infos));
        }
    }

    private void registBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refreshList");
        mActivity.registerReceiver(mRefreshBroadcastReceiver, filter);

    }

    /**
     * Does not reload this list; it forwards prised(1) to the outer dataListener when one is set.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshList")) {
                if (dataListener != null) {
                    dataListener.prised(1);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        uamaRefreshView.autoRefresh();
        loadData(true);
    }
}
