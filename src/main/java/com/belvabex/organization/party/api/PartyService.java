/*
 * Retrofit declaration of party-membership and organization-address endpoints. Paths are relative
 * to the base URL of the Retrofit instance that creates it, and each method returns an unexecuted
 * Call that the caller must execute or enqueue. Results arrive wrapped in SimpleResp,
 * SimpleListResp or SimplePagedListResp.
 */
package com.belvabex.organization.party.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.organization.mine.di.DefaultAddress;
import com.belvabex.organization.mine.di.DefaultAddressSet;
import com.belvabex.organization.party.PartyString;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PartyService {
    /**
     * Despite being a POST, every map entry is sent as a URL query parameter, not as a body.
     */
    @POST("partyMemberAuth/commitPartyMemberAuthApprove")
    Call<SimpleResp<String>> commitPartyMemberAuthApprove(@QueryMap Map<String, String> map);

    /**
     * The body is serialized by whichever converter the Retrofit instance is configured with.
     */
    @POST("orgInfo/defaultOrgHouseSet")
    Call<SimpleResp<String>> defaultOrgHouseSet(@Body DefaultAddressSet defaultAddressSet);

    /**
     * Paged by curPage and pageSize and filtered by orgId.
     */
    @GET("orgInfo/getOrgPassAddressList")
    Call<SimplePagedListResp<DefaultAddress>> getOrgPassAddressList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("orgId") String orgId);

    /**
     * Returns id/value pairs as PartyString.
     */
    @GET("partyMemberAuth/getPartyDutyList")
    Call<SimpleListResp<PartyString>> getPartyDutyList();

    @GET("partyMemberAuth/getPartyMemberTypeList")
    Call<SimpleListResp<PartyString>> getPartyMemberTypeList();

    @GET("partyMemberAuth/getPartyOrgFirstTagId")
    Call<SimpleResp<String>> getPartyOrgFirstTagId();
}
