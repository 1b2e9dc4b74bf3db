/*
 * Declares the voice assistant's operations: service types and their names delivered through
 * callbacks, each with a flag to force a refresh. It also covers looking up one type by name, an
 * in-service flag, sending a work order with image paths, and clearing the cache.
 */
package com.belvabex.xflc.voice.business;

import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;

import java.util.List;

/**
 * The voice assistant's service types and work-order submission.
 */
public interface IVoiceAssistant {
    void getServiceList(CallBack<List<ServiceBean>> callback, boolean forceRefresh);

    ServiceBean getService(String name);

    void getServiceNameList(CallBack<List<String>> callback, boolean forceRefresh);

    void setServiceState(boolean isInService);

    boolean isInService();

    void commitOrder(WorkOrderBean bean, List<String> imagePaths, CallBack callBack);

    void clearCache();
}
