/*
 * Fragment base that inflates its layout once, caches the view and reuses it whenever the view is
 * created again, so the init hooks run only on the first creation. Data loading is deferred:
 * `loadNetData` runs once, when both `onViewCreated` has happened and the user-visible hint is
 * true, whichever of the two comes second. Subclasses supply the layout id and override the hooks
 * they need.
 */
package com.belvabex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BaseLazyFragment : Fragment() {

    private var mIsViewInitiated = false
    private var mIsDataInitiated = false
    protected var isRegisterEvent = false
        private set
    private var contentView: View? = null

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Later calls, after the view was destroyed and is created again, skip inflation and the
        // init hooks and return the cached tree.
        if (contentView == null) {
            contentView = setLayoutResId(inflater, getLayoutId(), container)
            initView()
            initData()
            initListener()
        }
        // The cached view may still be attached to its old container; detaching it avoids the
        // "child already has a parent" error when the fragment manager adds it again.
        val parent = contentView?.parent as ViewGroup?
        parent?.removeView(contentView)

        return contentView
    }

    protected open fun initView() {

    }

    protected open fun initData() {

    }

    protected open fun initListener() {

    }

    open fun setLayoutResId(inflater: LayoutInflater, resId: Int, container: ViewGroup?): View {
        return inflater.inflate(resId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIsViewInitiated = true
        // If the visible hint is already true here, loading happens now; otherwise it waits for
        // `setUserVisibleHint(true)`.
        prepareLoadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a change to visible tries to load; becoming hidden changes nothing.
        if (isVisibleToUser) {
            prepareLoadData()
        }
    }

    // Loads data only once, after the view exists and the fragment is visible
    private fun prepareLoadData() {
        if (userVisibleHint && mIsViewInitiated && !mIsDataInitiated) {
            loadNetData()
            mIsDataInitiated = true
        }
    }

    protected open fun loadNetData() {

    }

    /**
     * Returns null until `onCreateView` has inflated the view.
     */
    fun <V : View> findViewById(id: Int): V? {
        return contentView?.findViewById(id)
    }
}
