/*
 * Provides a compound search bar inflated from org_search_layout that passes keyboard search
 * actions and cancel taps to an optional InSearchListener. The hint and cancel label come from the
 * OrgSearchView styleable attributes and stay as the layout sets them when those attributes are
 * absent or empty. The view does nothing on search or cancel by itself, so the host must set
 * inSearchListener.
 */
package com.belvabex.organization.mine

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.organization.R

class OrgSearchView : ConstraintLayout {
    var inSearchListener: InSearchListener? = null

    fun clearSearch() {

    }

    constructor(context: Context) : super(context)

    /**
     * Only the constructors that take attributes inflate the layout; the one-argument constructor
     * leaves the view empty.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context) {
        initData(context, attributeSet)
    }

    // initData already runs in the delegated two-argument constructor
    constructor(context: Context, attributeSet: AttributeSet, defstyle: Int) : this(context, attributeSet)

    private fun initData(context: Context, attributeSet: AttributeSet) {
        val view = LayoutInflater.from(context).inflate(R.layout.org_search_layout, this)
        val editText = view.findViewById<EditTextWithDel>(R.id.edit_search)

        // Blank or whitespace-only input is dropped, and the listener gets the trimmed text.
        // Returning false leaves the editor's default action handling in place.
        editText.setOnEditorActionListener(TextView.OnEditorActionListener { textView: TextView, i: Int, keyEvent: KeyEvent? ->
            if (i == 3) {
                val text = textView.text
                if (text.trim().isNotEmpty()) {
                    if (null != inSearchListener) {
                        inSearchListener!!.onSearch(textView.text.trim().toString())
                    }
                }
            }
            false
        })
        val textView = view.findViewById<TextView>(R.id.tx_cancel)
        val styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.OrgSearchView)
        val searchHit = styledAttributes.getString(R.styleable.OrgSearchView_org_search_hint)
        val cancelText = styledAttributes.getString(R.styleable.OrgSearchView_org_cancel_text)
        if (!TextUtils.isEmpty(searchHit)) {
            editText.hint = searchHit!!
        }
        if (!TextUtils.isEmpty(cancelText)) {
            textView.text = cancelText!!
        }
        // The TypedArray is recycled only after both strings are read, since it can't be used
        // after recycling.
        styledAttributes.recycle()
        textView.setOnClickListener(View.OnClickListener { view: View ->
            if (null != inSearchListener) {
                inSearchListener!!.cancelSearch()
            }
        })
    }
}
