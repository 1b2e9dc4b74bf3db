package com.belvabex.organization.mine

import cn.com.uama.imageuploader.LMImageUploader
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

/**
 * Uploads the chosen file of one file attribute; FileUploadListener takes the result.
 */
class FileUploadTask(val activity: OrgInfoStepNextActivity, val orgType: OrgTypeOtherInfo) : Runnable {
    override fun run() {
        LMImageUploader.upload(listOf(orgType.filePath), "user", FileUploadListener(this))
    }
}
