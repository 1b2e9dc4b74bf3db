/*
 * Retrofit interface for four server calls: the index for one month, placing an order from form
 * fields, the calendar list and the record list. Each returns a Call that the caller must still
 * enqueue or execute.
 */
package com.belvabex.mine.party.service

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PartyDuesService {
    @GET("partyDues/partyDuesIndex")
    fun partyDuesIndex(@Query("payMonth") payMonth: String): Call<SimpleResp<PartyIndexBean>>

    @FormUrlEncoded
    @POST("partyDues/addPartyDuesOrder")
    fun addPartyDuesOrder(@FieldMap params: Map<String, String>): Call<SimpleResp<PartyOrderResult>>

    @GET("partyDues/partyDuesCalendar")
    fun partyDuesCalendar(): Call<SimpleListResp<PartyBean>>

    @GET("partyDues/partyDuesRecord")
    fun partyDuesRecord(): Call<SimpleListResp<PartyRecordBean>>
}
