package com.belvabex.xflc.message

import android.os.Bundle
import android.widget.TextView

import com.braberel.R
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.utils.safe

/**
 * The message tab. msgTab ("1" notices, "2" comments, "3" private messages) picks the page; the
 * message centre fills the pages.
 */
class MessageFragment : BaseFragment() {

    companion object {
        fun getInstance(msgTab: String): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            bundle.putString("msgTab", msgTab)
            fragment.arguments = bundle
            return fragment
        }
    }

    var mMsgTab = "1"

    override fun getLayoutId(): Int {
        return R.layout.main_message_tab
    }

    override fun initialized() {
        mMsgTab = arguments?.getString("msgTab").safe(mMsgTab)
        switchSelectTab(mMsgTab)
    }

    fun switchSelectTab(msgTab: String) {
        mMsgTab = msgTab
        view?.findViewById<TextView>(R.id.tv_message_tab)?.text = msgTab
    }
}
