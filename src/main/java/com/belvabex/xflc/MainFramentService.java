/*
 * Declares the Retrofit HTTP endpoints for the home screen, square, notices, search, addresses,
 * cards and cart. Each path is resolved against the base URL of the Retrofit instance that creates
 * the interface. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it. Responses come back wrapped in SimpleResp for one object, SimpleListResp for a
 * list, SimplePagedListResp for a page, or BaseResp when no data is read. Paged endpoints take the
 * page number as curPage and the page length as pageSize.
 */
package com.belvabex.xflc;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.braberel.domain.EagleEyeKeyBean;
import com.braberel.domain.MagicBoxBean;
import com.braberel.domain.UamaBoxPlayerBean;
import com.belvabex.common.business.BusinessKeyBean;
import com.belvabex.common.business.BusinessValueBean;
import com.belvabex.common.business.CardTagIDBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.entity.SignKeyBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.service.bean.MediaCenterBean;
import com.belvabex.service.bean.ServiceHomeBean;
import com.belvabex.service.bean.SquareCategoryBean;
import com.belvabex.service.bean.SquareH5UrlsBean;
import com.belvabex.service.bean.SquarePostBean;
import com.belvabex.service.bean.SquareTopServerBean;
import com.belvabex.xflc.bean.MyOrgAddress;
import com.belvabex.xflc.home.MainFramentInfo;
import com.belvabex.xflc.home.search.ServerAndGoodsResp;
import com.belvabex.xflc.home.server.AllServerResp;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit creates the implementation at runtime from these annotations, and a returned Call can
 * be executed only once, so use clone() to repeat a request.
 */
public interface MainFramentService {

    @GET("mineapps/mineAllAppsList")
    Call<SimpleResp<AllServerResp>> getAllAppsList();

    @GET("home/getYzAppHome")
    Call<SimpleResp<MainFramentInfo>> getAppHome();

    @GET("spuare/getSpuareServerList")
    Call<SimpleListResp<SquareTopServerBean>> getSquareServerList();

    /**
     * 查询社区广告
     */
    @GET("ad/getCommunityAd")
    Call<SimpleListResp<FocusBean>> getCommunityAd(@Query("screenSize") String screenSize, @Query("curPage") int page,
                                                   @Query("pageSize") int size);

    /**
     * Sends only pageSize and no curPage, so which page comes back is left to the server.
     */
    @GET("spuare/getMediaCenterList")
    Call<SimpleResp<MediaCenterBean>> getSquareInfoData(@Query("pageSize") int size);


    @GET("spuare/getSpuareOpenH5Urls")
    Call<SimpleResp<SquareH5UrlsBean>> getSquareOpenH5UrlsList();

    /**
     * groupCategoryId is sent as a query string, and a null value leaves the parameter out of the
     * URL.
     */
    @GET("neighbor/getActivityAndNeighborCommunityByCategory")
    Call<SimplePagedListResp<SquarePostBean>> getActivityAndNeighborList(@Query("groupCategoryId") String groupCategoryId, @Query("curPage") int page,
                                                                         @Query("pageSize") int size);

    @GET("h5neighborGroup/getAllCategoryGroup")
    Call<SimpleListResp<SquareCategoryBean>> getAllCategoryGroupList();

    @GET("sign/getAppVersionKey")
    Call<SimpleResp<SignKeyBean>> getSignKey();

    /**
     * The count arrives as a String, unlike getUnreadCount, which is typed Integer, so callers
     * must parse it themselves.
     */
    @GET("notice/getPropertyNoticeNum")
    Call<SimpleResp<String>> getSysNoticeNum();

    @GET("notice/getAllImportantNotice")
    Call<SimpleListResp<NoticeListItem>> getAllImportantNoticeList();

    /**
     * Arguments go keyword, page, size, while searchTopicResultList takes page, size, keyword, so
     * check the order when changing calls.
     */
    @GET("home/search/knowledge")
    Call<SimplePagedListResp<RuleBean>> searchKnowledge(@Query("keyword") String keyword, @Query("curPage") int page, @Query("pageSize") int Size);

    /**
     * 校验二维码
     */
    @GET("device/qrCode")
    Call<SimpleResp> verifyQRCode(@Query("qrCode") String qrCode);

    /**
     * The Java parameter addressId is sent under the form field name houseId.
     */
    @FormUrlEncoded
    @POST("orgInfo/changeMyOrgAddress")
    Call<BaseResp> changeMyOrgAddress(@Field("orgId") String orgId, @Field("houseId") String addressId);

    /**
     * Overloads the two-argument method but calls a different path, orgInfo/getMyOrgAddressList,
     * and returns MyOrgAddress items.
     */
    @GET("orgInfo/getMyOrgAddressList")
    Call<SimpleListResp<MyOrgAddress>> getMyOrgOwnerAsset();

    /**
     * Coordinates are passed as strings and sent exactly as given.
     */
    @GET("ownerAsset/getMyOrgOwnerAsset")
    Call<SimpleListResp<OwnerUserAddressBean>> getMyOrgOwnerAsset(@Query("longitude") String longitude, @Query("latitude") String latitude);

    @GET("card/unread/count")
    Call<SimpleResp<Integer>> getUnreadCount(@Query("lastRequestTime") String lastRequestTime);

    @GET("eagle/eye/getEagleEyeKey")
    Call<SimpleResp<EagleEyeKeyBean>> getEyeKey();

    /**
     * The converter registered with Retrofit serializes the player bean into the request body.
     */
    @POST("eagle/eye/magicBoxPlay")
    Call<SimpleResp<MagicBoxBean>> togglePlayer(@Body UamaBoxPlayerBean uamaBoxPlayerBean);

    @GET("user/ecard/cardTypeMap")
    Call<SimpleListResp<CardTagIDBean>> getCardTagID();

    /**
     * The whole key list is serialized as a single body, and values come back as a list of
     * BusinessValueBean.
     */
    @POST("businessMould/businessValue/list")
    Call<SimpleListResp<BusinessValueBean>> updateBusinessValue(@Body List<BusinessKeyBean> keyList);

    /**
     * Each map entry becomes its own query parameter.
     */
    @GET("search")
    Call<SimpleResp<ServerAndGoodsResp>> searchGoodsAndServer(@QueryMap Map<String, String> params);

    /**
     * SimpleListResp is raw here, so the element type is not checked at compile time.
     */
    @GET("goods/getHotSearchList")
    Call<SimpleListResp> getHotSearchList();

    /**
     * Although this is a PUT, subInfo travels in the query string, not in a body.
     */
    @PUT("mineapps/setMineApps")
    Call<SimpleResp> setMineApps(@Query("subInfo") String subInfo);

    @GET("home/getUserInfoAndAsset")
    Call<SimpleResp<UserInfo>> getUserInfoAndAsset();

    @GET("productCarts/getProductCartsCount")
    Call<SimpleResp<ShopCartCount>> getShopCarNum();

    @GET("home/registerRedPacket")
    Call<SimpleListResp<RedPacket>> registerRedPacket();

    @GET("home/search/nei")
    Call<SimplePagedListResp<NeighbourDetailBean>> searchTopicResultList(@Query("curPage") int page, @Query("pageSize") int Size, @Query("keyword") String keyword);

    @GET("home/getYzAppSubjectHome")
    Call<SimpleResp<ServiceHomeBean>> getServiceHome();
}
