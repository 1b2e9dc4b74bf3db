/*
 * Shows a bottom-anchored dialog with two choices and a close icon. onStart sizes the window, and
 * onCreateView wires the clicks. Each choice runs its optional callback and then dismisses.
 */
package com.belvabex.service.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.braberel.R
import com.braberel.uamautil.unittype.PixelUtils
import com.belvabex.common.utils.clickWithTrigger

/**
 * The callbacks are not saved. An instance the system rebuilds through the no-argument constructor
 * has them null, so its choices only dismiss.
 */
class PostDialog(var onMessageListener: (() -> Unit)? = null, var onActivityListener: (() -> Unit)? = null) : DialogFragment() {

    override fun onStart() {
        super.onStart()
        // Window settings are applied here because the view is inflated without a parent, so its
        // layout size is not used. The transparent background removes the default frame.
        dialog?.window?.run {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = PixelUtils.dp2px(this@PostDialog.context, 230f)
                gravity = Gravity.BOTTOM
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_post_topic, null)
        view.findViewById<TextView>(R.id.tv_post_message).clickWithTrigger {
            onMessageListener?.invoke()
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_post_activity).clickWithTrigger {
            onActivityListener?.invoke()
            dialog?.dismiss()
        }
        view.findViewById<ImageView>(R.id.iv_close).clickWithTrigger {
            dialog?.dismiss()
        }
        return view
    }

}
