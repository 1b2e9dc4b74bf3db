/*
 * Loads the user's bill list from a remote service in pages of 20, filtered by an optional orgId,
 * type and month. The field curPage is shared state: the first load, pull-to-refresh, a month
 * change and a matching activity result each reset it to 1, and only a successful response
 * advances it. A page-1 response replaces the list contents and later pages append to them. The
 * same infos list backs the adapter, so every change is made in place and followed by
 * notifyDataSetChanged.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.activity.wealth.MyBillDetailActivity;
import com.braberel.adapter.MyBillAdapter;
import com.braberel.domain.MyBillInfo;
import com.braberel.domain.resp.MyBillListResp;
import com.braberel.net.service.JService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyBillFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {
    /**
     * 0 means no type filter, and requestData leaves the key out.
     */
    int type = 0;
    /**
     * Empty or null means no month filter; only refresh changes it.
     */
    String selectMonth = "";
    String orgId = "";
    View rootView;
    /**
     * The adapter holds this same instance, so reassigning the field would detach the list from
     * the adapter.
     */
    List<MyBillInfo> infos;
    private NestedListView listView;
    UamaRefreshView um_refresh_view;
    private MyBillAdapter adapter;
    /**
     * Decides only whether loadComplete scrolls to the top; clearing infos depends on curPage
     * being 1.
     */
    private boolean isClear;
    /**
     * One-based number of the page the next request asks for.
     */
    int curPage = 1;
    FrameLayout all_layout;
    LinearLayout layout;

    public static MyBillFragment newInstance(int type, String orgId) {
        MyBillFragment billFragment = new MyBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("orgId", orgId);
        billFragment.setArguments(bundle);
        return billFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            // May be null; TextUtils.isEmpty treats null as empty, so requestData then omits
            // orgId.
            orgId = bundle.getString("orgId");
        }
    }

    /**
     * For example, curPage 3, type 2, an empty month and a non-empty orgId send curPage=3,
     * pageSize=20, orgId and type=2, with no month.
     */
    public void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("pageSize", "20");

        if (!TextUtils.isEmpty(orgId)) {
            map.put("orgId", orgId);
        }
        if (type != 0) {
            map.put("type", "" + type);
        }
        if (!TextUtils.isEmpty(selectMonth)) {
            map.put("month", selectMonth);
        }

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class)
                .getMyBillList(map), new SimpleRetrofitCallback<MyBillListResp>() {

            @Override
            public void onSuccess(Call<MyBillListResp> call, MyBillListResp response) {
                // The server's hasMore flag decides whether scrolling to the end calls onLoadMore
                // again.
                listView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                if (curPage == 1) {
                    infos.clear();
                }
                List<MyBillInfo> lists = response.getData().getResultList();
                for (int i = 0; i < lists.size(); i++) {
                    MyBillInfo info = lists.get(i);
                    infos.add(info);
                }
                // Checks the accumulated list, so an empty later page does not show the
                // placeholder while earlier items remain.
                if (infos.size() == 0) {
                    ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.placeholder_no_bill);
                } else {
                    ViewUtils.removeView(all_layout, layout);
                }
                loadComplete();
                // A failed request leaves curPage as it was, so the next load-more asks for the
                // same page again.
                curPage++;
            }

            @Override
            public void onError(Call<MyBillListResp> call, String errCode, String message) {
            }

            @Override
            public void onEnd(Call<MyBillListResp> call) {
                // Stops the pull-to-refresh indicator when the call ends.
                um_refresh_view.refreshComplete();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_bill_list, container, false);

        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        // Inflated without a parent; ViewUtils adds it to all_layout or removes it from there.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);

        // The list, the adapter and listView must exist before requestData runs, because onSuccess
        // writes to all three.
        infos = new ArrayList<>();
        adapter = new MyBillAdapter(mActivity, infos);

        initRefresh();

        listView = (NestedListView) rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes infos directly.
                if (id >= 0 && infos.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("billId", infos.get(position).getBillId());
                    bundle.putInt("type",infos.get(position).getSpecialType());
                    qStartActivity(MyBillDetailActivity.class, bundle);
                    LotuseeAndUmengUtils.onEvent(mActivity, "My_ServerOrder_detail");
                    LotuseeAndUmengUtils.onV40MapEvent(mActivity, "mine_my_bill_item_click", "billId", infos.get(position).getBillId(),"billType", Utils.getBillType(infos.get(position).getType(),infos.get(position).getSpecialType()));
                }
            }
        });
        isClear = true;
        curPage = 1;
        requestData();

        return rootView;
    }

    private void initRefresh() {
        um_refresh_view = (UamaRefreshView) rootView.findViewById(R.id.um_refresh_view);
        um_refresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                // Resets the list view's own page count along with curPage; loadComplete advances
                // it again through addPage.
                listView.resetPage();
                curPage = 1;
                requestData();
            }
        });
    }

    /**
     * An unchanged month is ignored. TextUtils.equals treats null and "" as different, so passing
     * null when the month is "" reloads with no month filter.
     */
    public void refresh(String selectMonth1) {
        if (!TextUtils.equals(selectMonth, selectMonth1)) {
            selectMonth = selectMonth1;
            isClear = true;
            listView.resetPage();
            curPage = 1;
            requestData();
        }
    }

    @Override
    protected void requestFailure(int requestId, String message) {
        super.requestFailure(requestId, message);
        // Also stops the indicator for failures reported through the base class.
        um_refresh_view.refreshComplete();
    }

    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        // Only reloads jump to the top, so appended pages keep the scroll position.
        if (isClear) listView.setSelection(0);

        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // Does not touch curPage; it relies on the value left by the last successful response.
        isClear = false;
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with result code 1 reloads the list from page 1.
        if (requestCode == 10 && resultCode == 1) {
            isClear = true;
            listView.resetPage();
            curPage = 1;
            requestData();
        }
    }
}
