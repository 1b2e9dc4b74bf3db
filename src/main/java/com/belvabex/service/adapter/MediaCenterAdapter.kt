/*
 * Shows media titles in a RecyclerView that scrolls as if endless once it holds three or more
 * entries, and turns a tap on an entry into a JSON jump payload for a registered listener.
 * setDataList replaces the backing list and redraws it. getItemCount reports an inflated count, so
 * onBindViewHolder maps each adapter position back onto the real list by modulo. Taps do nothing
 * until setOnItemClickListener has been called.
 */
package com.belvabex.service.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.braberel.R
import com.belvabex.common.entity.CommonJumpBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.service.bean.MediaBean

class MediaCenterAdapter(var context: Context) : RecyclerView.Adapter<MediaCenterAdapter.MediaViewHolder>() {
    private var mMediaList: MutableList<MediaBean> = mutableListOf()
    private val gson: Gson by lazy { Gson() }

    private var mListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_center_layout, parent, false))
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // Wraps the adapter position into the list, so with 3 entries position 7 maps to index 1.
        // The list cannot be empty here, because getItemCount returns 0 for an empty list.
        val position1 = holder.layoutPosition % mMediaList.size

        val mediaBean = mMediaList[position1]
        holder.titleView.text = mediaBean.title

        holder.itemView.clickWithTrigger {
            try {
                // Any parse exception is swallowed by the catch below, and the tap then produces
                // no callback.
                val commonJumpBean = gson.fromJson(mediaBean.skipData, CommonJumpBean::class.java)
                // Only jumps of page type "4" get the media id attached as their detail id.
                if (commonJumpBean.pageType == "4") {
                    commonJumpBean.detailId = mediaBean.id
                }
                commonJumpBean.fromBusiness = "mediaCenter"
                mListener?.invoke(gson.toJson(commonJumpBean))
            } catch (e: Exception) {
            }
        }
    }

    override fun getItemCount(): Int {
        // Three or more entries give Integer.MAX_VALUE / 2 positions for looping; zero to two
        // entries use the real count.
        return if (mMediaList.size > 2) Integer.MAX_VALUE / 2 else mMediaList.size
    }

    fun setDataList(mediaList: MutableList<MediaBean>) {
        mMediaList.clear()
        mMediaList.addAll(mediaList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        mListener = listener
    }

    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_news)
    }
}
