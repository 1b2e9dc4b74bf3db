/*
 * Hosts the four message pages in a ViewPager with tabs and picks the starting page from the
 * msgTab argument. Unread counts come from a view model shared with the host activity and are
 * requested at setup, after mark-all-read, and whenever a ClearProjectMessageEvent arrives on
 * EventBus. The EventBus registration made in initialized() is released in onDestroyView().
 */
package com.belvabex.xflc.message

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.braberel.R
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.commonAdapter.CommonFragmentAdapter
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.utils.safe
import com.belvabex.xflc.message.bus.ClearProjectMessageEvent
import com.belvabex.xflc.message.chat.PrivateMsgFragment
import com.belvabex.xflc.message.comment.CommentListFragment
import com.belvabex.xflc.message.notice.NoticeMainFragment
import com.belvabex.xflc.message.sign.SignForFragment

import kotlinx.android.synthetic.main.message_fragment_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The message tab: notices, sign-for notices, comments and private messages, one page each.
 * msgTab ("1" notices, "2" comments, "3" private messages) picks the page.
 */
class MessageFragment : BaseFragment() {

    companion object {
        fun getInstance(msgTab: String): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            // Kept in the arguments Bundle so the tab survives the system recreating the fragment.
            bundle.putString("msgTab", msgTab)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mViewModel: MessageViewModel by lazy {
        // Scoped to the activity, so every fragment of that activity shares one MessageViewModel;
        // activity!! throws if the fragment is not attached on first use.
        ViewModelProviders.of(activity!!).get(MessageViewModel::class.java)
    }
    private var mMsgTab = "1"

    override fun getLayoutId(): Int {
        return R.layout.message_fragment_main
    }

    override fun initialized() {
        EventBus.getDefault().register(this)
        mMsgTab = arguments?.getString("msgTab").safe(mMsgTab)
        val fragments = arrayListOf<Fragment>(NoticeMainFragment(), SignForFragment(), CommentListFragment(), PrivateMsgFragment())
        message_view_pager.adapter = CommonFragmentAdapter(childFragmentManager, fragments, resources.getStringArray(R.array.message_tab_titles))
        // The limit equals the page count, so all four pages stay alive while swiping.
        message_view_pager.offscreenPageLimit = fragments.size
        message_tab_layout.setupWithViewPager(message_view_pager)
        switchSelectTab(mMsgTab)
        message_all_read.setOnClickListener {
            if (RolesUtil.loginInterceptor()) {
                // The callback asks for counts again through refreshMessageCount, the same path an
                // EventBus event takes.
                mViewModel.requestNoticeAllRead(mContext) {
                    refreshMessageCount(ClearProjectMessageEvent())
                }
            }
        }
        // Loads counts once at setup; refreshMessageCount skips the request when not logged in.
        refreshMessageCount(ClearProjectMessageEvent())
    }

    /**
     * Before the view exists the tab is kept for initialized().
     */
    fun switchSelectTab(msgTab: String) {
        mMsgTab = msgTab
        // view is null before the fragment's view exists or after it is destroyed, and the pager
        // is then left alone.
        if (view != null) {
            message_view_pager.currentItem = mViewModel.switchToInt(msgTab)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessageCount(event: ClearProjectMessageEvent) {
        if (RolesUtil.isLogin()) {
            mViewModel.requestNoticeNum()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
