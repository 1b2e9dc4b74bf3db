/*
 * Row holder for an image-type extra attribute. It builds one PhotoChoose grid per holder, bind
 * loads the item's images into it, and setItemClick routes grid taps to a ChooseImageInter
 * together with the row position.
 */
package com.belvabex.organization.mine.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import uama.hangzhou.image.photochoose.PhotoChoose
import uama.hangzhou.image.photochoose.PublishImageGridVIewAdapter
import uama.hangzhou.image.widget.MyGridView

class ImageHolder(
        itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tx_input: TextView
    private val tx_must: TextView
    private val photoChoose: PhotoChoose
    private val myGridView: MyGridView

    init {

        tx_input = itemView.findViewById(R.id.tx_input)
        tx_must = itemView.findViewById(R.id.tx_must)
        myGridView = itemView.findViewById(R.id.grid_view_publish_photo)
        // The cast throws ClassCastException if the row was inflated with a context that is not an
        // Activity.
        val activity = myGridView.context as Activity
        photoChoose = PhotoChoose(activity, myGridView, 9, 3)

    }

    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        dealVisible(tx_must, "1" == otherType.required)
        // An empty imgPath skips setChooseImageList, so the picker keeps whatever list it already
        // held.
        if (!otherType.imgPath.isEmpty()) {
            photoChoose.setChooseImageList(otherType.imgPath)
            Log.i("ImageHolder", otherType.imgPath.toString())
        }

    }

    /**
     * The tapped grid index i is ignored; the callback receives this holder's picker and the
     * position captured when setItemClick was last called.
     */
    fun setItemClick(chooseImageInter: ChooseImageInter, position: Int) {
        photoChoose.setItemClickListener(object : PublishImageGridVIewAdapter.ItemClickListener {
            override fun itemClick(i: Int) {
                chooseImageInter.chooseImage(photoChoose, position)
            }
        })
    }
}
