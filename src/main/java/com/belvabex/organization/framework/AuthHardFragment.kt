/*
 * Shows a hardware authorization summary with two sections, authorized and unauthorized users,
 * each with a count, a "see all" link and up to four avatars. onViewCreated reads an
 * AuthHardWareData from the arguments under "authData" and passes it to setDataByActivity. That
 * method keeps the data and either shows the LoadView no-data state or calls updateUi. updateUi
 * first calls hideAllImage and then fills both sections in turn. Every method reaches widgets
 * through view!!, so it must run only while the fragment's view exists, and the host activity must
 * be an AuthHardWareActivity.
 */
package com.belvabex.organization.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.UamaImageView
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHardWareData

class AuthHardFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.org_hardware_fragment, container, false)
    }

    /**
     * Holds the latest data given to setDataByActivity; the click listeners read this field at tap
     * time, not when they are set, so a later call changes what a tap sends.
     */
    private var authData: AuthHardWareData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var data: AuthHardWareData? = null
        // If the argument is missing, data stays null and the no-data state is shown; a stored
        // value of another Serializable type makes the cast throw.
        arguments?.getSerializable("authData")?.let {
            data = it as AuthHardWareData
        }
        setDataByActivity(data)
    }

    /**
     * 设置授权数据并渲染页面，数据为空时显示无数据
     */
    fun setDataByActivity(authDataGet: AuthHardWareData?) {
        authData = authDataGet
        // A null value returns before updateUi, so the count texts, avatars and listeners are not
        // touched here.
        if (authData == null) {
            view!!.findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_more_hard_ware_whit))
            return
        }
        updateUi()
    }

    private fun updateUi() {
        // 已经授权信息
        view!!.findViewById<TextView>(R.id.tx_get_number).text = String.format(getString(R.string.org_auth_hard_ware_number), authData?.authUserCount
                ?: "")
        // Every avatar is hidden before the lists are applied, so slots from an earlier call do
        // not stay visible. For example, after four avatars and then a list of two, image_3 and
        // image_4 end up gone.
        hideAllImage()
        // The count is compared as the string "0". A null count skips this branch, so the link is
        // still enabled and shows an empty count.
        if ("0" == authData?.authUserCount) {
            view!!.findViewById<TextView>(R.id.tx_see_all).text = ""
            view!!.findViewById<TextView>(R.id.tx_see_all).isEnabled = false
            view!!.findViewById<TextView>(R.id.tx_see_all).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            view!!.findViewById<ConstraintLayout>(R.id.view_bottom).gone()
        } else {
            view!!.findViewById<TextView>(R.id.tx_see_all).text = getString(R.string.org_auth_hard_ware_see_all)
            view!!.findViewById<TextView>(R.id.tx_see_all).isEnabled = true
            view!!.findViewById<ConstraintLayout>(R.id.view_bottom).visible()
            view!!.findViewById<TextView>(R.id.tx_see_all).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_icon_grey, 0)

            // Only indices 0 to 3 have a slot. With six images, the first four are shown and the
            // last two are dropped; with two, only image_1 and image_2 become visible.
            authData?.authUserHeadImgs?.forEachIndexed { index, image ->
                when (index) {
                    0 -> {
                        view!!.findViewById<UamaImageView>(R.id.image_1).setImage(image)
                        view!!.findViewById<UamaImageView>(R.id.image_1).visible()
                    }
                    1 -> {
                        view!!.findViewById<UamaImageView>(R.id.image_2).setImage(image)
                        view!!.findViewById<UamaImageView>(R.id.image_2).visible()
                    }
                    2 -> {
                        view!!.findViewById<UamaImageView>(R.id.image_3).setImage(image)
                        view!!.findViewById<UamaImageView>(R.id.image_3).visible()
                    }
                    3 -> {
                        view!!.findViewById<UamaImageView>(R.id.image_4).setImage(image)
                        view!!.findViewById<UamaImageView>(R.id.image_4).visible()
                    }
                }
            }
        }
        // Both listeners are set on every update, whichever branch ran. The Boolean picks the
        // list, true for authorized and false for unauthorized, and the current authData is passed
        // along.
        view!!.findViewById<TextView>(R.id.tx_see_all).setOnClickListener { (activity as AuthHardWareActivity).gotoAuthHardWareUserActivity(authData!!, true) }
        view!!.findViewById<TextView>(R.id.tx_un_see_all).setOnClickListener { (activity as AuthHardWareActivity).gotoAuthHardWareUserActivity(authData!!, false) }

        // 未授权信息
        view!!.findViewById<TextView>(R.id.tx_un_get_number).text = String.format(getString(R.string.org_un_auth_hard_ware_number), authData?.unauthUserCount
                ?: "")
        // This follows the same rule as the authorized section, except that the link shows a text
        // instead of being blanked when the count is "0".
        if ("0" == authData?.unauthUserCount) {
            view!!.findViewById<TextView>(R.id.tx_un_see_all).text = getString(R.string.org_auth_hard_ware_no)
            view!!.findViewById<TextView>(R.id.tx_un_see_all).isEnabled = false
            view!!.findViewById<ConstraintLayout>(R.id.view_un_bottom).gone()
            view!!.findViewById<TextView>(R.id.tx_un_see_all).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            view!!.findViewById<TextView>(R.id.tx_un_see_all).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_icon_grey, 0)
            view!!.findViewById<TextView>(R.id.tx_un_see_all).text = getString(R.string.org_auth_hard_ware_see_all)
            view!!.findViewById<TextView>(R.id.tx_un_see_all).isEnabled = true
            view!!.findViewById<ConstraintLayout>(R.id.view_un_bottom).visible()

            // The unauthorized avatars use the same four-slot mapping, so entries after the fourth
            // are ignored.
            authData?.unauthUserHeadImgs?.forEachIndexed { index, image ->
                when (index) {
                    0 -> {
                        view!!.findViewById<UamaImageView>(R.id.image_un_1).setImage(image)
                        view!!.findViewById<UamaImageView>(R.id.image_un_1).visible()
                    }
                    1 -> {
                        view!!.findViewById<UamaImageView>(R.id.image_un_2).setImage(image)
                        view!!.findViewById<UamaImageView>(R.id.image_un_2).visible()
                    }
                    2 -> {
                        view!!.findViewById<UamaImageView>(R.id.image_un_3).setImage(image)
                        view!!.findViewById<UamaImageView>(R.id.image_un_3).visible()
                    }
                    3 -> {
                        view!!.findViewById<UamaImageView>(R.id.image_un_4).setImage(image)
                        view!!.findViewById<UamaImageView>(R.id.image_un_4).visible()
                    }
                }
            }
        }

    }

    /**
     * All eight avatar views in both sections are hidden, so each section shows only the slots its
     * current list fills.
     */
    private fun hideAllImage() {
        view!!.findViewById<UamaImageView>(R.id.image_1).gone()
        view!!.findViewById<UamaImageView>(R.id.image_2).gone()
        view!!.findViewById<UamaImageView>(R.id.image_3).gone()
        view!!.findViewById<UamaImageView>(R.id.image_4).gone()
        view!!.findViewById<UamaImageView>(R.id.image_un_1).gone()
        view!!.findViewById<UamaImageView>(R.id.image_un_2).gone()
        view!!.findViewById<UamaImageView>(R.id.image_un_3).gone()
        view!!.findViewById<UamaImageView>(R.id.image_un_4).gone()
    }
}
