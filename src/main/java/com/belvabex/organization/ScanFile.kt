/*
 * Screen for picking a file and showing its name. Tapping the card asks for storage read
 * permission, then opens the system chooser under request code 345, and onActivityResult turns the
 * returned URI into a path.
 */
package com.belvabex.organization

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.belvabex.common.listener.SuccessListener
import com.braberel.uamautil.permission.PermissionUtils
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.ContentUtil
import com.yanzhenjie.permission.AndPermission

class ScanFile : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.org_scan_file_activity

    override fun initialized() {
        this.findViewById<CardView>(R.id.choose_file).setOnClickListener {
            readFile()
        }
    }

    private fun readFile() {
        // selectFile runs only from the onGranted callback, so a denial leaves the screen
        // unchanged.
        AndPermission.with(this).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE).onGranted {
            selectFile()
        }.start()
    }

    private fun selectFile() {
        PermissionUtils.checkExternalPermission(mContext, null, SuccessListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                // 345 must match the check in onActivityResult; if no app handles GET_CONTENT, a
                // toast is shown instead.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.org_choose_file_upload)), 345)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(this@ScanFile, getString(R.string.org_please_install_file_manager), Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 345) {
            if (data != null) {
                // Returns early when the intent or its URI is missing, so uri below is non-null.
                if (null == data.data) {
                    return
                }
            } else {
                return
            }

            val uri = data.data

            var oldPath = ContentUtil.getPath(this, uri)
            this.findViewById<TextView>(R.id.tx_choose).text = oldPath

            // Show only the file name after the last path separator
            val startPos = oldPath.lastIndexOf("/") + 1
            val endPos = oldPath.length
            // For /sdcard/Download/a.pdf the last slash is at index 16, so startPos is 17 and
            // a.pdf remains; a path with no slash gives startPos 0 and stays whole.
            oldPath = oldPath.substring(startPos, endPos)
            this.findViewById<TextView>(R.id.tx_choose).text = oldPath
        }
    }
}
