/*
 * Lets the user pick one card from a list passed in by the caller and returns the chosen card id
 * as an activity result. The companion starter packs the list, the preselected id and a required
 * count into a bundle and opens the screen through a route with request code 191. initialized
 * reads those same three extras back, marks the preselected card, and wires a switch and a card
 * list that each close the screen with RESULT_OK.
 */
package com.braberel.activity.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.CompoundButton
import com.braberel.R
import com.braberel.activity.business.adapter.CardAdapter
import com.braberel.activity.business.adapter.OnCardItemCLickL
import com.hangzhou.jin.customview.SpaceItemDecoration
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.Utils
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.entity.EleCardInfo
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import kotlinx.android.synthetic.main.activity_ele_choose_card.*
import java.io.Serializable

class EleCardChooseActivity : BaseActivity() {

    private val carList = mutableListOf<EleCardInfo>()
    override fun initialized() {
        title_bar.setTitle("优惠套餐")
        // A null or empty id leaves every card unmarked and the switch below unchecked.
        val defaultId = intent.getStringExtra("cardId")
        val list = intent.getSerializableExtra("carList")
        // Number of items the caller needs to redeem; -1 when the extra is absent.
        val count = intent.getIntExtra("count", -1)
        if (list != null) {
            carList.addAll(list as MutableList<EleCardInfo>)
        }
        for (info in carList) {
            info.isChoose = info.id == defaultId
        }
        switchButton.isChecked = !TextUtils.isEmpty(defaultId)
        switchButton.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                // Only the off transition acts: the result carries an empty cardId, which the
                // caller can tell apart from a chosen card's id.
                if (!isChecked) {
                    val intent = Intent()
                    intent.putExtra("cardId", "")
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
        recycle_view.setLayoutManager(RefreshLinearLayoutManager(this));
        recycle_view.addItemDecoration(SpaceItemDecoration(Utils.dpToPx(this, 15f)))
        uama_refresh_view.setEnabled(false)
        recycle_view.setCanLoadMore(false)
        recycle_view.setAdapter(CardAdapter(this, carList, false, object : OnCardItemCLickL{
            override fun clickItem(position: Int) {
                // A card is rejected when its remaining redemptions are below the required count,
                // e.g. leftConversion 2 with count 3 shows the toast and keeps the screen open.
                if (carList.get(position).leftConversion < count) {
                    ToastUtil.show(this@EleCardChooseActivity, "该套餐兑换件数不足，请选择其他套餐或者支付方式")
                    return
                }
                for (info in carList) {
                    // Marks only the tapped card and clears every other mark before the list is
                    // redrawn.
                    info.isChoose = carList.indexOf(info) == position
                }
                recycle_view.getAdapter()?.notifyDataSetChanged()
                val intent = Intent()
                intent.putExtra("cardId", carList.get(position).id)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }))
    }

    private fun setListVisiable() {
        if (switchButton.isChecked()) {
            uama_refresh_view.visible()
        } else {
            uama_refresh_view.gone()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ele_choose_card
    }

    companion object{
        fun startEleCardChooseActivityForResult(activity:Activity, carList: List<EleCardInfo>, cardId: String, count: Int) {
            val bundle = Bundle()
            bundle.putString("cardId", cardId)
            bundle.putInt("count", count)
            // The list must be Serializable at runtime, e.g. an ArrayList, because initialized
            // casts the extra back to a mutable list.
            bundle.putSerializable("carList", carList as Serializable)
            ArouterUtils.startActivityForResult("/uama_main/EleCardChooseActivity", bundle, activity, 191)
        }
    }
}
