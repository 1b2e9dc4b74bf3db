/*
 * Hosts the voice assistant conversation by wiring AssistantAdapter to the datas list and, on
 * start, asking VoiceAssistantBusiness for the service list. On success it adds a robot greeting
 * followed by the service-type grid; on failure it adds only the no-service robot message.
 * Choosing a service type posts a ServiceEvent on the default EventBus, and getTextBean and
 * getTypeBean build rows of each kind.
 */
package com.belvabex.xflc.voice;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ServiceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音助手主页
 */
public class AssistantMainFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    protected RecyclerView rvContent;
    /**
     * Shared with the adapter, which appends to this list directly.
     */
    protected ArrayList<WorkOrderBean> datas = new ArrayList<>();

    protected AssistantAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.butler_voice_assistant_main_fragment;
    }

    @Override
    protected void initialized() {
        initView();
        initData();
    }

    protected void initView() {
        mAdapter = new AssistantAdapter(getActivity(), datas);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(mAdapter);
        mAdapter.setSelectListener(serviceType -> {
            // The chosen category name fills both ServiceEvent arguments.
            EventBus.getDefault().post(new ServiceEvent(serviceType, serviceType));
        });
    }

    protected void initData() {
        getVoiceService();
    }

    /**
     * Builds a text row; the type should be TEXT_CUSTOMER or TEXT_ROBOT so the adapter picks a
     * text layout.
     */
    public WorkOrderBean getTextBean(String result, int type) {
        WorkOrderBean workOrderBean = new WorkOrderBean();
        workOrderBean.setContent(result);
        workOrderBean.setType(type);
        return workOrderBean;
    }

    public WorkOrderBean getTypeBean(List<ServiceBean> list) {
        WorkOrderBean workOrderBean = new WorkOrderBean();
        workOrderBean.setServiceList(list);
        workOrderBean.setType(AssistantAdapter.SERVICE_TYPE);
        return workOrderBean;
    }

    /**
     * 获取服务类型列表
     */
    private void getVoiceService() {
        VoiceAssistantBusiness.getInstance().getServiceList(new CallBack<List<ServiceBean>>() {
            @Override
            public void onSuccess(List<ServiceBean> datas) {
                // No rows are added once the view is no longer bound.
                if (rvContent == null) return;
                // Both adds are posted to the RecyclerView, so they run on its UI thread in this
                // order: the greeting first, then the grid built from the returned services.
                rvContent.post(() -> mAdapter.add(getTextBean(getString(R.string.voice_assistant_help_tip, DataConstants.getCurrentUser().getNickname(), getString(R.string.app_nick_name)), AssistantAdapter.TEXT_ROBOT)));
                rvContent.post(() -> mAdapter.add(getTypeBean(datas)));
            }

            @Override
            public void onFailure(String code, String message) {
                if (rvContent == null) return;
                rvContent.post(() -> mAdapter.add(getTextBean(getString(R.string.voice_assistant_no_service_tip, DataConstants.getCurrentUser().getNickname(), getString(R.string.app_nick_name)), AssistantAdapter.TEXT_ROBOT)));
            }
        }, true);
    }
}
