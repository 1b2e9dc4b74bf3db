/*
 * Fills in the two hooks of ServiceFragment for a tab that uses R.layout.fragment_service_index
 * and shows the hot services in a five-column grid.
 */
package com.belvabex.service;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.entity.IconBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceStyle1Fragment extends ServiceFragment {


  @BindView(R.id.recyclerView_hot_server)
  RecyclerView recyclerViewHotServer;
  private ServiceAdapter adapter;


  @Override
  public int getLayoutId() {
    return R.layout.fragment_service_index;
  }

  /**
   * 服务首页默认显示10个常用服务
   */
  @Override
  void initHotServerApp() {
    // Since addAllServer passes at most 10 items, the grid shows at most two rows of five.
    recyclerViewHotServer.setLayoutManager(new GridLayoutManager(mContext, 5));
    adapter = new ServiceAdapter(mContext, new ArrayList<>());
    // Starts with an empty adapter, which updateHotServerData later fills once getData succeeds.
    recyclerViewHotServer.setAdapter(adapter);
  }

  @Override
  void updateHotServerData(List<IconBean> data) {
    adapter.setNewData(data);
  }
}
