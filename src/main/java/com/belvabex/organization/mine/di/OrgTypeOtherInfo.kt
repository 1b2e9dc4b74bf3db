/*
 * Describes one extra attribute of an organization type, keeping its raw value as a string in
 * attributeValue. initData parses that string as a JSON list into imgPath or filePath, chosen by
 * the input type from orgInputTypeEnum. The constructor does not call initData, so both paths stay
 * at their given values until it runs.
 */
package com.belvabex.organization.mine.di

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class OrgTypeOtherInfo(val attributeLength: Long = 0L,//属性长度
                            val attributeName: String = "",//属性名称
                            val id: String = "0",//属性id
                            val tagId: String = "",//标签id
                            val required: String = "0",//是否必填
                            val inputType: String = "1",//字段类型
                            var attributeValue: String = "",//值
                            var imgPath: ArrayList<String> = ArrayList(),//照片集合
                            var filePath: String = "",//文件路径
                            var hasFileUploadResult: Boolean = false,//是否上传了文件
                            val attributeValueId: String = "0",
                            val attributeSource: String = ""
) : Serializable {
    /**
     * Each step checks the input type on its own, so at most one of them parses attributeValue.
     */
    fun initData() {
        initImagePath()
        initFilePath()
    }

    private fun initImagePath() {
        // For an image attribute, ["a.jpg","b.jpg"] gives two paths. Any other type, or an empty
        // value, replaces imgPath with a new empty list.
        imgPath = if (!TextUtils.isEmpty(attributeValue) && orgInputTypeEnum == OrgInputTypeEnum.Image) {
            Gson().fromJson(attributeValue, object : TypeToken<List<String>>() {}.type)
        } else {
            ArrayList()
        }
    }

    private fun initFilePath() {
        // Unlike the image step, filePath keeps its earlier value when this check fails.
        if (!TextUtils.isEmpty(attributeValue) && orgInputTypeEnum == OrgInputTypeEnum.File) {
            val fileList: List<String> = Gson().fromJson(attributeValue, object : TypeToken<List<String>>() {}.type)
            // Only the first entry is kept: ["x.pdf","y.pdf"] gives "x.pdf", and [] gives "".
            filePath = if (!fileList.isEmpty()) fileList[0] else ""
        }
    }

    /**
     * An unrecognized inputType is treated as Text.
     */
    val orgInputTypeEnum: OrgInputTypeEnum
        get() = when (inputType) {
            OrgInputTypeEnum.Text.type -> OrgInputTypeEnum.Text
            OrgInputTypeEnum.Image.type -> OrgInputTypeEnum.Image
            OrgInputTypeEnum.File.type -> OrgInputTypeEnum.File
            OrgInputTypeEnum.List.type -> OrgInputTypeEnum.List
            else -> OrgInputTypeEnum.Text
        }
}
