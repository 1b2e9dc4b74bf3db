/*
 * Payment home screen that inflates its layout, titles the title bar from the optional
 * "subjectName" extra and fills the header text views from login and organisation state.
 * setTownTitleInfo reads RolesUtil and DataConstants on each call, so it shows state as of that
 * call. It must run once the layout's views exist, since it looks them up by id each time.
 */
package com.belvabex.bulter.tenement

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.view.TitleBar

class PaymentMainActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.butler_payment_main_activity
    }

    override fun initialized() {
        val subjectName = intent.getStringExtra("subjectName")
        // TextUtils.isEmpty treats null as empty, so a missing or empty extra falls back to the
        // default tenement title, while a value such as "Water" is used as given.
        val title = if (TextUtils.isEmpty(subjectName)) getString(R.string.butler_tenement_title) else subjectName
        findViewById<TitleBar>(R.id.title_bar).customStyleWithRightText(this, title,getString(R.string.butler_tenement_record_) ,View.OnClickListener { })
    }

    fun setTownTitleInfo() {
        //获取当前用户登录状态
        if (!RolesUtil.isLogin()) {
            val view = findViewById<TextView>(R.id.tx_head)
            view.setText(R.string.please_log_in)
            val view1 = findViewById<TextView>(R.id.tx_content)
            view1.gone()
            return
        }

        if (!RolesUtil.hasOrg()) {
            //如果没有可用身份组织信息，隐藏选择小区Layout，只显示小区名称
            val view = findViewById<TextView>(R.id.tx_head)
            view.gone()
            if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                val view = findViewById<TextView>(R.id.tx_content)
                view.setText(DataConstants.getCommunityName())
            }
        } else {
            // With an organisation, tx_content gets the org name and tx_head is overwritten with
            // the community name if one exists. Otherwise tx_head keeps whatever text it had
            // before.
            val view = findViewById<TextView>(R.id.tx_head)
            view.setVisibility(View.VISIBLE)
            //展示身份组织信息
            if (!TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName())) {
                val view = findViewById<TextView>(R.id.tx_content)
                view.setText(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName())
            }
            //如果有小区信息，展示小区信息
            if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                val view = findViewById<TextView>(R.id.tx_head)
                view.setText(DataConstants.getCommunityName())
            }
        }
    }

}
