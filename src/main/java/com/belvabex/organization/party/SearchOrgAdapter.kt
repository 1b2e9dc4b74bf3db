/*
 * Binds each search result to a row, showing the parent name before the org name and coloring the
 * first match of the query. Each row gets its own click listener, which carries that item.
 */
package com.belvabex.organization.party

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.SearchOrgInfo

class SearchOrgAdapter(private val activity: PartyOrgSearchActivity,context: Context?, datas:MutableList<SearchOrgInfo>, layoutId: Int) :RecycleCommonAdapter<SearchOrgInfo>(context,datas,layoutId){
    override fun convert(helper: RecycleCommonViewHolder, item: SearchOrgInfo, position: Int) {
        val tv = helper.getView<TextView>(R.id.tv_select_list_item)
        var title=item.orgName
        if(item.topOrgName.length>0){
            title=item.topOrgName +" > "+item.orgName
        }
        val str = SpannableString(title)
        // Splitting orgName on the query shows whether it matches: two or more parts mean a match,
        // and the first part's length is the match's offset. Only text inside orgName is searched,
        // never topOrgName.
        val split=item.orgName.split(activity.searchStr)
        if(split.size>=2){
            var start=split[0].length
            if(item.topOrgName.isEmpty()){
                start=start
            }else{
                // skip the top org name and the " > " separator
                start=start+3+ item.topOrgName.length
            }

            // Example: topOrgName "A", orgName "xyzB" and query "yz" give the title "A > xyzB".
            // The split yields "x" and "B", so start = 1+3+1 = 5 and end = 7, which colors "yz".
            val end=start+activity.searchStr.length
            str.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity,R.color.common_color_blue)),
                    start,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv.text = str
        }else{
            tv.text = title;
        }
        helper.setOnItemClickListener(SearchOrgItemClickListener(activity,item))
    }
}
