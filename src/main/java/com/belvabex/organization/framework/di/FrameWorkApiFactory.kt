package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.RetrofitManager

/**
 * The Retrofit proxy FrameWorkService forwards to, built like MineOrganizationService's.
 */
fun createFrameWorkApi(): FrameWorkApi = RetrofitManager.getOtherRetrofit().create(FrameWorkApi::class.java)
