/*
 * Receives the result of one file upload started by a FileUploadTask, stores it on that task's
 * orgType entry, and uses the activity's shared orgTypeOtherInfoList to decide between submitting
 * the organization and closing the progress dialog.
 */
package com.belvabex.organization.mine

import cn.com.uama.imageuploader.UploadListener
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.mine.di.needUploadFileOrImage
import com.belvabex.organization.mine.di.whitUploadFileNumber

class FileUploadListener(private val task: FileUploadTask) : UploadListener {
    override fun onSuccess(data: String) {
        // The returned data string becomes the entry's value that is later sent with the
        // organization.
        task.orgType.attributeValue = data
        // Submission happens only once needUploadFileOrImage on the whole list is false. Otherwise
        // the dialog is closed only when whitUploadFileNumber reaches zero.
        if (!task.activity.orgTypeOtherInfoList.needUploadFileOrImage()) {
            task.activity.uploadOrganization(task.activity.orgTypeOtherInfoList)
        } else if (task.activity.orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
            ProgressDialogUtils.cancelProgress()
        }
    }

    override fun onError(message: String, detail: String) {
        // A failed upload is still marked as having a result.
        task.orgType.hasFileUploadResult = true
        ToastUtil.show(task.activity.mContext, message)
        if (task.activity.orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
            ProgressDialogUtils.cancelProgress()
        }
    }

}
