/*
 * Shows a list of OrgTypeOtherInfo entries as form rows, picking a text, image, file or list
 * layout from each entry's orgInputTypeEnum. getItemViewType maps that enum to codes 1 to 4,
 * onCreateViewHolder inflates the matching holder for the code, and onBindViewHolder casts the
 * holder back by the same code and fills it from the entry. Image, file and list rows pass their
 * clicks to the three callback interfaces given to the constructor, so the caller does the
 * choosing.
 */
package com.belvabex.organization.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgInputTypeEnum
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

class OrgInfoStepAdapter(
        private val orgTypeOtherInfoList: List<OrgTypeOtherInfo>,
        private val chooseFileInter: ChooseFileInter,
        private val chooseImageInter: ChooseImageInter,
        private val chooseListInter: ChooseListInter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any code outside 1 to 4 falls back to the text layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            1 -> {
                TextHolder(LayoutInflater.from(parent.context).inflate(
                        R.layout.org_step_two_text_item, parent, false))
            }
            2 -> {
                ImageHolder(LayoutInflater.from(parent.context).inflate(
                        R.layout.org_step_two_image_item, parent, false))
            }
            3 -> {
                FileHolder(LayoutInflater.from(parent.context).inflate(
                        R.layout.org_step_two_file_item, parent, false))
            }
            4 -> {
                ListHolder(LayoutInflater.from(parent.context).inflate(
                        R.layout.org_step_two_list_item, parent, false))
            }
            else -> {
                TextHolder(LayoutInflater.from(parent.context).inflate(
                        R.layout.org_step_two_text_item, parent, false))
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return orgTypeOtherInfoList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is not recyclable is not reused for another position, so the click
        // listeners set below stay tied to the row they were bound for.
        holder.setIsRecyclable(false)
        // Each cast depends on the codes matching those in onCreateViewHolder; changing one
        // mapping without the other throws ClassCastException here.
        when (holder.itemViewType) {
            1 -> {
                (holder as TextHolder).bind(orgTypeOtherInfoList[position])
            }
            2 -> {
                val imageHolder = (holder as ImageHolder)
                imageHolder.bind(orgTypeOtherInfoList[position])
                // Image rows report only their position to chooseImageInter.
                imageHolder.setItemClick(chooseImageInter, position)
            }
            3 -> {
                val fileHolder = (holder as FileHolder)
                fileHolder.bind(orgTypeOtherInfoList[position])
                // File rows also report only the position, through readFile.
                fileHolder.tx_file_choose.setOnClickListener { chooseFileInter.readFile(position) }
            }
            4 -> {
                val listHolder = (holder as ListHolder)
                listHolder.bind(orgTypeOtherInfoList[position])
                // List rows hand over the entry itself rather than its position, and the click is
                // taken from the holder's tx_file_choose view.
                listHolder.tx_file_choose.setOnClickListener { chooseListInter.chooseList(orgTypeOtherInfoList[position]) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a constant to OrgInputTypeEnum will not compile
        // until it gets a code here.
        val orgInputTypeEnum = orgTypeOtherInfoList[position].orgInputTypeEnum
        return when (orgInputTypeEnum) {
            OrgInputTypeEnum.Text -> 1
            OrgInputTypeEnum.Image -> 2
            OrgInputTypeEnum.File -> 3
            OrgInputTypeEnum.List -> 4
        }
    }
}
