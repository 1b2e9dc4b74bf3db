/*
 * Holds the data behind the service directory, plus a mode that is either TYPE_COMPLETE or
 * TYPE_EDIT and decides what each tap means. getServerList loads the user's apps and the sections.
 * After that, selectIndex picks the section whose list the view shows, and section taps,
 * onPageIndexAdd and onPageIndexMinus move it. In edit mode, taps add to or remove from mineApps
 * and only refresh the view. Nothing is sent until the edit button is pressed again; then
 * setMineApps submits the list and returns to TYPE_COMPLETE only if the request succeeds.
 */
package com.belvabex.xflc.home.server;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.DataCacheManager;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.IconSubmitBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class AllServerPresenter extends AllServerContract.Presenter {

    private static final int TYPE_COMPLETE = 0;
    public static final int TYPE_EDIT = 1;
    private int currentClickType = TYPE_COMPLETE;

    private MainFramentService apiService;
    private List<IconBean> mineApps =new ArrayList<>();
    private List<IconBean> editBeforeMineApps = new ArrayList<>();
    private List<AllServerResp.AllAppsBean> allApps = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    /**
     * Index into both allApps and types; the two lists are kept the same length so one index
     * serves both.
     */
    private int selectIndex = 0;

    @Inject
    public AllServerPresenter() {
        apiService = RetrofitManager.createService(MainFramentService.class);
    }


    @Override
    protected void getServerList() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getAllAppsList(),new SimpleRetrofitCallback<SimpleResp<AllServerResp>>(){
            @Override
            public void onSuccess(Call<SimpleResp<AllServerResp>> call, SimpleResp<AllServerResp> response) {
                AllServerResp serverResp = response.getData();
                // A response without data leaves every list and the view untouched.
                if (serverResp==null) return;
                // Each list is replaced only when the response has entries, so an empty list from
                // the server keeps what was loaded before.
                if (CollectionUtils.hasData(serverResp.getMineApps())){
                    mineApps.clear();
                    mineApps.addAll(serverResp.getMineApps());
                }
                if (CollectionUtils.hasData(serverResp.getAllApps())){
                    allApps.clear();
                    allApps.addAll(serverResp.getAllApps());
                }
                if (CollectionUtils.hasData(mineApps)){
                    getView().setMyAppVisible();
                    getView().setMyAppView(mineApps);
                }else {
                    getView().setMyAppEmptyView();
                }
                if (CollectionUtils.hasData(allApps)){
                    types.clear();
                    // selectIndex is not reset here, so a reload keeps showing the section that
                    // was selected.
                    if (allApps.get(selectIndex)!=null){
                        getView().setServerList(allApps.get(selectIndex).getList(),mineApps,allApps.get(selectIndex).getSectionImg());
                    }
                    for (AllServerResp.AllAppsBean allAppsBean :allApps){
                       // A null section keeps an empty name so types stays aligned with allApps.
                       types.add(allAppsBean != null ? allAppsBean.getName() : "");
                    }
                    getView().setServerType(types,selectIndex );
                }
            }
        });
    }

    @Override
    protected int getStatus() {
        return currentClickType;
    }

    @Override
    protected void editButtonClick(Context context, List<IconBean> myApps) {
        if(!RolesUtil.isLogin()){
            return;
        }
        // The first press enters edit mode and saves a copy of the current apps. The second press
        // submits myApps, the adapter's possibly reordered list.
        if(currentClickType == TYPE_COMPLETE) {
            //1. 当前状态切换为编辑
            currentClickType = TYPE_EDIT;
            //2. 备份之前的数据
            editBeforeMineApps.clear();
            editBeforeMineApps.addAll(mineApps);
            getView().setViewEditeStatus();
        }else{
            // Mode is not switched back here. setMineApps does that in its success callback, so a
            // failed save leaves the screen in edit mode.
            setMineApps(context, myApps);
            if (CollectionUtils.hasData(myApps)){
                String appInfo = "";
                for (IconBean bean : myApps){
                    appInfo += bean.getCustomName() + ",";
                }
                // Drops the trailing comma. For example, names A and B build "A,B," and end as
                // "A,B".
                appInfo = appInfo.substring(0,appInfo.length() - 1 );
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_done_click", "appinfo", appInfo);
            }
        }
    }

    /**
     * Sends only subId and subCommunityId for each app, as a JSON array. An empty list is still
     * sent as "[]". A null list sends nothing and leaves the mode unchanged.
     */
    private void setMineApps(Context context, final List<IconBean> myApps) {
        if( myApps != null){
            List<IconSubmitBean> submitBeans = new ArrayList<>();
            if(myApps.size() > 0){
                for( IconBean bean : myApps ){
                    IconSubmitBean submitBean = new IconSubmitBean();
                    submitBean.setSubId(bean.getSubId());
                    submitBean.setSubCommunityId(bean.getSubCommunityId());
                    submitBeans.add(submitBean);
                }
            }
            String json = new Gson().toJson(submitBeans);
            ProgressDialogUtils.showProgress(context);
            AdvancedRetrofitHelper.enqueue(this, apiService.setMineApps(json), new SimpleRetrofitCallback<SimpleResp>() {
                @Override
                public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                    ProgressDialogUtils.cancelProgress();
                    currentClickType = TYPE_COMPLETE;
                    // The submitted list becomes the presenter's copy; the cache and the home
                    // screen refresh event then follow the saved state.
                    mineApps = myApps;
                    if(CollectionUtils.hasData(mineApps)){
                        getView().setMyAppVisible();
                    }else{
                        getView().setMyAppEmptyView();
                    }
                    getView().setViewNomal();
                    DataCacheManager.getInstance().setMineAppHistory(myApps);
                    EventBus.getDefault().post(new EventUtils.MainHomeFragment(EventUtils.MainHomeFragment.REFRESH));
                }

                @Override
                public void onError(Call<SimpleResp> call, String errCode, String errMsg) {
                    super.onError(call, errCode, errMsg);
                    // Only the progress dialog is closed, so the user stays in edit mode with the
                    // unsaved list.
                    ProgressDialogUtils.cancelProgress();
                }
            });
        }
    }

    @Override
    protected void myAppItemClick(int position) {
        if (currentClickType==TYPE_COMPLETE){
                getView().jumpServer(mineApps.get(position));
            }else {
                // In edit mode a tap on one of the user's apps removes it at that position and
                // pushes the shortened list to the view.
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_delete_click", "subId", mineApps.get(position).getSubRelationId());
                mineApps.remove(position);
                getView().changeMyApps(mineApps);
            }
    }

    @Override
    protected void allServerItemClick(int position) {
        if (currentClickType==TYPE_COMPLETE){
                getView().jumpServer(allApps.get(selectIndex).getList().get(position));
                if (CollectionUtils.hasData(mineApps)) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_item_click", "name", allApps.get(selectIndex).getList().get(position).getCustomName());
                }
            }else {
            //如果当前点击的是已经存在的就不响应
            try {
                for (IconBean iconBean : mineApps) {
                    if (!TextUtils.isEmpty(iconBean.getSubId()) && iconBean.getSubId().equals(allApps.get(selectIndex).getList().get(position).getSubId())) {
                        return;
                    }
                }
            } catch (Exception e) {
                LMLog.e(e.getMessage());
            }

            // Caps the user's apps at eight. With seven apps the tap adds an eighth; with eight
            // the tip is shown and nothing is added.
            if (mineApps.size()<8){
                if (allApps.get(selectIndex) != null) {
                    mineApps.add(allApps.get(selectIndex).getList().get(position));
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_add_click", "subId", allApps.get(selectIndex).getList().get(position).getSubRelationId());
                }
                getView().setMyAppVisible();
                getView().changeMyApps(mineApps);
            }else {
                ToastUtil.show(mContext, R.string.max_apps_added_in_main_page_tip);
            }

        }
    }

    @Override
    protected void serverTypeItemClick(int position) {
        selectIndex =position;
        if (allApps.get(selectIndex)!=null)
        getView().setServerList(allApps.get(selectIndex).getList(),mineApps,allApps.get(selectIndex).getSectionImg());
        // Always resent, even when the section is null, so the highlight follows the new index.
        getView().setServerType(types,selectIndex );
        if (CollectionUtils.hasData(types)) {
            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_all_app_type_click", "name", types.get(position));
        }
    }

    @Override
    protected void onPageIndexAdd() {
        int sum = allApps.size();
        // Advances only when a later section exists. With 3 sections, index 1 gives 3 - 1 = 2 and
        // moves to 2, while index 2 gives 1 and stops.
        if(sum - selectIndex > 1 ){
            selectIndex++;
            if (allApps.get(selectIndex)!=null)
                getView().setServerList(allApps.get(selectIndex).getList(),mineApps,allApps.get(selectIndex).getSectionImg());
            getView().setServerType(types,selectIndex );
        }
    }

    @Override
    protected void onPageIndexMinus() {
        // Steps back until index 0. Reaching or already being at 0 also calls the view's show.
        if(selectIndex!= 0){
            selectIndex--;
            if (allApps.get(selectIndex)!=null)
                getView().setServerList(allApps.get(selectIndex).getList(),mineApps,allApps.get(selectIndex).getSectionImg());
            getView().setServerType(types,selectIndex );
        }
        if(selectIndex == 0 ){
            getView().show();
        }
    }
}
