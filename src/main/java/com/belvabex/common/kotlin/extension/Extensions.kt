/*
 * Kotlin helpers shared by screens: LiveData observing tied to a lifecycle, View visibility
 * switches, null-tolerant emptiness checks and the unwrapping of server responses. Most extensions
 * have a top-level twin with a @JvmName, so Java calls them as static methods under distinct
 * names. Every response transform goes through checkStatus, which rejects any status other than
 * "100" before mapping out the data, and moves delivery to the main thread.
 */
package com.belvabex.common.kotlin.extension

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import cn.com.uama.retrofitmanager.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The status of a successful response. */
private const val SUCCESS = "100"

/**
 * The observer lasts as long as the owner's lifecycle, and body receives each value, including
 * null if the LiveData holds one.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(this, Observer { body(it) })
}

@JvmName("observeOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) = owner.observe(liveData, body)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

/**
 * true shows the view; false makes it GONE, so it takes no layout space.
 */
fun View.dealVisible(show: Boolean) = if (show) visible() else gone()

@JvmName("dealVisibleView")
fun dealVisible(view: View, show: Boolean) = view.dealVisible(show)

/** A null collection counts as empty. */
fun Collection<*>?.isEmpty(): Boolean = this == null || this.size == 0

@get:JvmName("isEmptyProperty")
val Collection<*>?.isEmpty: Boolean get() = isEmpty()

@JvmName("isEmptyCollection")
fun isEmpty(collection: Collection<*>?) = collection.isEmpty()

/**
 * True for null and for "", but false for whitespace such as " ".
 */
@get:JvmName("isOEmptyProperty")
val String?.isOEmpty: Boolean get() = this == null || this.isEmpty()

fun isOEmpty(str: String?) = str.isOEmpty

/** The last part of a path: "/a/b/c.pdf" gives "c.pdf". */
fun getFileName(path: String?) = path?.substringAfterLast('/') ?: ""

/**
 * Lets a response with status "100" through and turns any other into an ApiException, which
 * ErrorConsumer hands to onError with the server's BaseResp. Results arrive on the main thread.
 */
private fun <R : BaseResp> Observable<R>.checkStatus(): Observable<R> = map {
    // A null status fails here too, because null != "100".
    if (it.status != SUCCESS) throw ApiException(it)
    it
}.observeOn(AndroidSchedulers.mainThread())

/**
 * If data is null, RxJava 2's map rejects the null result with a NullPointerException, which
 * reaches onError.
 */
fun <T> Observable<SimpleResp<T>>.trans(): Observable<T> = checkStatus().map { it.data }

fun <T> Observable<SimpleListResp<T>>.listTrans(): Observable<List<T>> = checkStatus().map { it.data }

fun <T> Observable<SimplePagedListResp<T>>.pagedListTrans(): Observable<PagedBean<T>> = checkStatus().map { it.data }

fun Observable<BaseResp>.transBaseResp(): Observable<BaseResp> = checkStatus()

/**
 * Same as transBaseResp: both only check the status and keep the whole BaseResp.
 */
fun Observable<BaseResp>.inn(): Observable<BaseResp> = checkStatus()
