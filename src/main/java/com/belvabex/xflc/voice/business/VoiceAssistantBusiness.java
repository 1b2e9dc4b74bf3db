/*
 * Single shared entry point for the voice assistant's service categories and work-order
 * submission. Category requests go through the Retrofit VoiceService created once in the
 * constructor. The returned list is kept in mCache, so getServiceList, getServiceNameList and
 * getService can answer later calls without a request. getService only searches that cache, so it
 * finds nothing until one of the list methods has loaded it. commitOrder optionally uploads images
 * first, then builds the JSON body with createOrderParams, posts it and reports the result through
 * the caller's CallBack.
 */
package com.belvabex.xflc.voice.business;

import android.text.TextUtils;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.utils.RetrofitUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.xflc.voice.api.VoiceService;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Callers obtain this through getInstance; the constructor is private.
 */
public class VoiceAssistantBusiness implements IVoiceAssistant {
    private static VoiceAssistantBusiness mInstance;
    private boolean isInService = false;
    private VoiceService mService;
    /**
     * Last category list from the server; null or empty means the next list request goes to the
     * network, and clearCache sets it back to null.
     */
    private List<ServiceBean> mCache;

    private VoiceAssistantBusiness(){
        mService = RetrofitManager.createService(VoiceService.class);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, so the cache
     * and the in-service flag are shared by all callers.
     */
    public static IVoiceAssistant getInstance() {
        if (mInstance == null) {
            mInstance = new VoiceAssistantBusiness();
        }
        return mInstance;
    }

    @Override
    public void getServiceList(final CallBack<List<ServiceBean>> callback, boolean forceRefresh) {
        // A request is made when forced or when nothing usable is cached; e.g. after clearCache,
        // or after a response whose list was empty, a call with forceRefresh false still requests
        // again.
        if (forceRefresh || mCache == null || mCache.size() <= 0) {
            AdvancedRetrofitHelper.enqueue(this, mService.queryVoiceService(),
                    new SimpleRetrofitCallback<SimpleListResp<ServiceBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleListResp<ServiceBean>> call, SimpleListResp<ServiceBean> resp) {
                            // The response list replaces the cache before the caller is notified,
                            // and the caller receives that very list object.
                            mCache = resp.getData();
                            callback.onSuccess(resp.getData());
                        }

                        @Override
                        public void onError(Call<SimpleListResp<ServiceBean>> call, String errorCode, String errorMsg) {
                            super.onError(call, errorCode, errorMsg);
                            // A failed request leaves the previous cache in place, so a later
                            // non-forced call can still serve it if it was non-empty.
                            callback.onFailure(errorCode, errorMsg);
                        }
                    });
        } else {
            // Served from memory with no request; the caller gets the cached list itself, so
            // changes it makes show up in later results.
            callback.onSuccess(mCache);
        }
    }

    @Override
    public ServiceBean getService(String name) {
        // Returns the first category whose name matches exactly, or null when nothing matches or
        // the cache is not loaded, since no request is made here.
        if (mCache != null && mCache.size() > 0) {
            for (ServiceBean bean : mCache) {
                if (TextUtils.equals(bean.getFirstCategoryName(), name)) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public void getServiceNameList(final CallBack<List<String>> callback, boolean forceRefresh) {
        if (forceRefresh || mCache == null || mCache.size() <= 0) {
            AdvancedRetrofitHelper.enqueue(this, mService.queryVoiceService(),
                    new SimpleRetrofitCallback<SimpleListResp<ServiceBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleListResp<ServiceBean>> call, SimpleListResp<ServiceBean> resp) {
                            mCache = resp.getData();
                            callback.onSuccess(getServiceNameList(mCache));
                        }

                        @Override
                        public void onError(Call<SimpleListResp<ServiceBean>> call, String errorCode, String errorMsg) {
                            super.onError(call, errorCode, errorMsg);
                            callback.onFailure(errorCode, errorMsg);
                        }
                    });
        } else {
            callback.onSuccess(getServiceNameList(mCache));
        }
    }

    @Override
    public void setServiceState(boolean isInService) {
        this.isInService = isInService;
    }

    @Override
    public boolean isInService() {
        return isInService;
    }

    @Override
    public void commitOrder(final WorkOrderBean bean, List<String> imagePaths, final CallBack callBack) {
        if (imagePaths != null && imagePaths.size() > 0) {
            LMImageUploader.compressAndUpload(AppUtils.context, imagePaths, "order", new UploadListener() {
                        @Override
                        public void onSuccess(String picJson) {
                            // The upload's picJson becomes picList; here this is the
                            // UploadListener, not VoiceAssistantBusiness, so enqueue gets a
                            // different first argument than in the other calls.
                            AdvancedRetrofitHelper.enqueue(this,
                                    mService.insertVoiceOrderInfo(createOrderParams(bean, picJson)),
                                    new SimpleRetrofitCallback<SimpleResp>() {
                                        @Override
                                        public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                                            super.onSuccess(call, resp);
                                            callBack.onSuccess(resp);
                                        }

                                        @Override
                                        public void onError(Call<SimpleResp> call, String errorCode, String errorMsg) {
                                            super.onError(call, errorCode, errorMsg);
                                            callBack.onFailure(errorCode, errorMsg);
                                        }
                                    });
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            callBack.onFailure(errorCode, errorMsg);
                        }
                    }
            );
        } else {
            // A null or empty path list passes an empty picJson, so the body carries no picList
            // key.
            AdvancedRetrofitHelper.enqueue(this,
                    mService.insertVoiceOrderInfo(createOrderParams(bean, "")),
                    new SimpleRetrofitCallback<SimpleResp>() {
                        @Override
                        public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                            super.onSuccess(call, resp);
                            callBack.onSuccess(resp);
                        }

                        @Override
                        public void onError(Call<SimpleResp> call, String errorCode, String errorMsg) {
                            super.onError(call, errorCode, errorMsg);
                            callBack.onFailure(errorCode, errorMsg);
                        }
                    });
        }
    }

    @Override
    public void clearCache() {
        if (mCache != null) {
            mCache.clear();
        }
        mCache = null;
    }

    /**
     * One name per category in cache order, with duplicates and null names kept as they are.
     */
    private List<String> getServiceNameList(List<ServiceBean> list) {
        List<String> nameList = new ArrayList<>();
        for (ServiceBean bean : list) {
            nameList.add(bean.getFirstCategoryName());
        }
        return nameList;
    }

    /**
     * picJson must be a JSON array string or empty. Any exception is caught: keys put before it
     * stay in the body and later ones are skipped, and the request is still built.
     */
    public static RequestBody createOrderParams(WorkOrderBean bean, String picJson) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderRemark", bean.getContent());
            // A null or empty picJson leaves picList out entirely rather than sending an empty
            // array.
            if (!TextUtils.isEmpty(picJson)) {
                JSONArray picJsonArray = new JSONArray(picJson);
                jsonObject.put("picList", picJsonArray);
            }
            jsonObject.put("subCommunityId", bean.getSubCommunityId());
            jsonObject.put("firstCategoryId", bean.getFirstCategoryId());
            jsonObject.put("communityId", DataConstants.getCommunityId());
            // Only the first pass address is sent; an empty list, or a null first entry, leaves
            // out both userAddress and userAddressId.
            List<OwnerAssetBean> lists = DataConstants.getPassAddressBean();
            if (lists.size() > 0) {
                OwnerAssetBean ownerAssetBean = lists.get(0);
                if (ownerAssetBean != null) {
                    jsonObject.put("userAddress", ownerAssetBean.toStringWithCommName());
                    jsonObject.put("userAddressId", ownerAssetBean.getOwnerAssetId());
                }
            }
            jsonObject.put("isOpenTime", 1); //是否有开放时间表示默认有
            jsonObject.put("sourceType", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitUtils.getPostString(jsonObject.toString());
    }
}
