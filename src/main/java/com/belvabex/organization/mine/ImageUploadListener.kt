/*
 * Receives the result of one image upload started by an ImageUploadTask and stores the uploaded
 * image list on that task's orgType entry as JSON. It then checks the activity's shared
 * orgTypeOtherInfoList to decide whether every upload is done and the organization can be
 * submitted, or only the progress dialog should close.
 */
package com.belvabex.organization.mine

import cn.com.uama.imageuploader.UploadListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.mine.di.needUploadFileOrImage
import com.belvabex.organization.mine.di.whitUploadFileNumber
import uama.hangzhou.image.util.CacheFileUtils

class ImageUploadListener(private val task: ImageUploadTask) : UploadListener {
    override fun onSuccess(data: String) {
        // The upload result is expected to be a JSON array of strings, and it is parsed into a
        // mutable list so more entries can be appended.
        val onSuccessFilePathList =
            Gson().fromJson<MutableList<String>>(data, object : TypeToken<MutableList<String>>() {}.type)
        // Entries of imgPath that pass CacheFileUtils.isHttpUrl are kept after the newly uploaded
        // ones. For example, a result of ["a"] and imgPath ["b", "c"], where only "c" passes,
        // gives ["a", "c"].
        onSuccessFilePathList.addAll(task.orgType.imgPath.filter {
            CacheFileUtils.isHttpUrl(it)
        })
        // The merged list is stored back as JSON text in attributeValue.
        task.orgType.attributeValue = Gson().toJson(onSuccessFilePathList)
        if (!task.activity.orgTypeOtherInfoList.needUploadFileOrImage()) {
            task.activity.uploadOrganization(task.activity.orgTypeOtherInfoList)
        } else if (task.activity.orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
            ProgressDialogUtils.cancelProgress()
        }
    }

    override fun onError(message: String?, detail: String?) {
        // A failure still counts as a finished upload for this entry. The message may be null and
        // is handed to ToastUtil as is.
        task.orgType.hasFileUploadResult = true
        ToastUtil.show(task.activity.mContext, message)
        if (task.activity.orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
            ProgressDialogUtils.cancelProgress()
        }
    }

}
