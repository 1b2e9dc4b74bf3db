/*
 * Declares three discover requests: the page head and the latest neighbour post as RxJava
 * Observables, and a paged activity list as a plain Call that takes curPage and pageSize. Retrofit
 * can return the Observable methods only when an RxJava call adapter is set on its instance.
 */
package com.belvabex.discover.api;

import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.discover.bean.DiscoverBean;
import com.belvabex.discover.bean.DiscoverLastBean;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DiscoverService {
    @GET("discover/getDiscover")
    Observable<SimpleResp<DiscoverBean>> getDiscover();

    @GET("discover/getDiscoverLast")
    Observable<SimpleResp<DiscoverLastBean>> getDiscoverLast();

    @GET("discover/getActivityList")
    Call<SimplePagedListResp<MyActivityInfo>> getActivityList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);
}
