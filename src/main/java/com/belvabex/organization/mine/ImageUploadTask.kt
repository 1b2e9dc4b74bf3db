package com.belvabex.organization.mine

import cn.com.uama.imageuploader.LMImageUploader
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import uama.hangzhou.image.util.CacheFileUtils

/**
 * Uploads the local images of one image attribute; ImageUploadListener takes the result.
 */
class ImageUploadTask(val activity: OrgInfoStepNextActivity, val orgType: OrgTypeOtherInfo) : Runnable {
    override fun run() {
        val localPaths = orgType.imgPath.filter { !CacheFileUtils.isHttpUrl(it) }
        LMImageUploader.compressAndUpload(activity, localPaths, "user", ImageUploadListener(this))
    }
}
