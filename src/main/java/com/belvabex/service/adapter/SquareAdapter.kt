/*
 * Binds square feed posts into one shared item layout, drawing either an activity card
 * (contentType 2) or a regular post card. Recycled rows keep the visibility of whatever they
 * showed before, so each branch explicitly shows its own views and hides the other branch's.
 * Pinned posts (isTop 1) get their text passed through insertPic, which places the top icon in
 * front of it.
 */
package com.belvabex.service.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.belvabex.common.utils.safe
import com.belvabex.service.bean.SquarePostBean

class SquareAdapter : BaseQuickAdapter<SquarePostBean>(R.layout.item_square_layout, null) {

    override fun convert(helper: BaseViewHolder?, item: SquarePostBean) {
        helper?.apply {
            setText(R.id.tv_classify, item.neighborGroupTitle.safe())
            setText(R.id.tv_comment_num, item.commentNum.safe("0"))
            val tvLikeNum = getView<TextView>(R.id.tv_like_num)
            // The good badge appears only on posts marked good that are not pinned.
            setVisible(R.id.iv_good, item.isGood == 1 && item.isTop == 0)

            // Activity cards reuse the like counter to show the join count with a join icon, and
            // use the single activity cover and title 1.
            if (item.contentType == 2) {//活动
                setVisible(R.id.cl_activity_view, true)
                setVisible(R.id.cl_post_view, false)
                setVisible(R.id.tv_title_2, false)
                setVisible(R.id.iv_post_cover, false)
                setVisible(R.id.iv_cover_two_1, false)
                setVisible(R.id.iv_cover_two_2, false)
                setVisible(R.id.iv_cover_three_1, false)
                setVisible(R.id.iv_cover_three_2, false)
                setVisible(R.id.iv_cover_three_3, false)

                tvLikeNum.text = item.joinNum.safe("0")
                tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_join_count, 0, 0, 0)

                val tvTitle1 = getView<TextView>(R.id.tv_title_1)
                if (item.isTop == 1) {
                    tvTitle1.text = insertPic(item.title.safe())
                } else {
                    tvTitle1.text = item.title.safe()
                }
                // The title view is hidden when the raw title is null or empty, even though
                // insertPic would still have produced the icon.
                setVisible(R.id.tv_title_1, !TextUtils.isEmpty(item.title))
                // The apply label and the activity cover both depend on the post having at least
                // one image; the cover shows only the first image.
                setVisible(R.id.tv_apply, item.imgUrlList.size > 0)
                if (item.imgUrlList.isNullOrEmpty()) {
                    setVisible(R.id.iv_activity_cover, false)

                } else {
                    setVisible(R.id.iv_activity_cover, true)
                    Glide.with(mContext).load(item.imgUrlList.firstOrNull()).into(getView<ImageView>(R.id.iv_activity_cover))
                }

            } else {
                setVisible(R.id.cl_activity_view, false)
                setVisible(R.id.cl_post_view, true)
                setVisible(R.id.iv_activity_cover, false)
                setVisible(R.id.tv_apply, false)
                setVisible(R.id.tv_title_1, false)

                // Post cards show the like count, defaulting to "0", with a red icon when userLike
                // is 1 and a gray icon otherwise.
                tvLikeNum.text = item.likeNum.safe("0")
                if (item.userLike == 1) {
                    tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.liked_icon_32red, 0, 0, 0)
                } else {
                    tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon_32gray, 0, 0, 0)
                }

                val tvTitle2 = getView<TextView>(R.id.tv_title_2)
                if (item.isTop == 1) {
                    tvTitle2.text = insertPic(item.content.safe())
                } else {
                    tvTitle2.text = item.content.safe()
                }
                // Post cards use title 2 for the post content, hidden when the content is null or
                // empty.
                setVisible(R.id.tv_title_2, !TextUtils.isEmpty(item.content))

                // The image count picks which slot group is visible: one large cover, a pair or a
                // row of three. More than three images still fill only the three slots. With no
                // images, every slot is hidden.
                if (item.imgUrlList.size == 1) {
                    setVisible(R.id.iv_post_cover, true)
                    setVisible(R.id.iv_cover_two_1, false)
                    setVisible(R.id.iv_cover_two_2, false)
                    setVisible(R.id.iv_cover_three_1, false)
                    setVisible(R.id.iv_cover_three_2, false)
                    setVisible(R.id.iv_cover_three_3, false)
                    Glide.with(mContext).load(item.imgUrlList.firstOrNull()).into(getView<ImageView>(R.id.iv_post_cover))
                } else if (item.imgUrlList.size == 2) {
                    setVisible(R.id.iv_post_cover, false)
                    setVisible(R.id.iv_cover_two_1, true)
                    setVisible(R.id.iv_cover_two_2, true)
                    setVisible(R.id.iv_cover_three_1, false)
                    setVisible(R.id.iv_cover_three_2, false)
                    setVisible(R.id.iv_cover_three_3, false)
                    Glide.with(mContext).load(item.imgUrlList[0]).into(getView<ImageView>(R.id.iv_cover_two_1))
                    Glide.with(mContext).load(item.imgUrlList[1]).into(getView<ImageView>(R.id.iv_cover_two_2))
                } else if (item.imgUrlList.size >= 3) {
                    setVisible(R.id.iv_post_cover, false)
                    setVisible(R.id.iv_cover_two_1, false)
                    setVisible(R.id.iv_cover_two_2, false)
                    setVisible(R.id.iv_cover_three_1, true)
                    setVisible(R.id.iv_cover_three_2, true)
                    setVisible(R.id.iv_cover_three_3, true)
                    Glide.with(mContext).load(item.imgUrlList[0]).into(getView<ImageView>(R.id.iv_cover_three_1))
                    Glide.with(mContext).load(item.imgUrlList[1]).into(getView<ImageView>(R.id.iv_cover_three_2))
                    Glide.with(mContext).load(item.imgUrlList[2]).into(getView<ImageView>(R.id.iv_cover_three_3))
                } else {
                    setVisible(R.id.iv_post_cover, false)
                    setVisible(R.id.iv_cover_two_1, false)
                    setVisible(R.id.iv_cover_two_2, false)
                    setVisible(R.id.iv_cover_three_1, false)
                    setVisible(R.id.iv_cover_three_2, false)
                    setVisible(R.id.iv_cover_three_3, false)
                }
                // The count label shows only above three images: 5 images show three slots and
                // "5张", while exactly 3 images show no label. The text is set even when the label
                // is hidden.
                setVisible(R.id.tv_pic_count, item.imgUrlList.size > 3)
                setText(R.id.tv_pic_count, (item.imgUrlList.size).toString() + "张")
            }
        }

    }

    /**
     * Prepends the four-character placeholder "logo" and a space to the title, then covers those
     * four characters with an ImageSpan of the top icon. If the drawable cannot be loaded, the
     * placeholder text stays visible.
     */
    private fun insertPic(title: String?): SpannableString {
        val spUrl = "logo $title"
        val spannableString = SpannableString(spUrl)
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_top_pic)
        drawable?.apply {
            // Pads the intrinsic size by 2 px in each direction; for example, a 40x40 icon is
            // drawn at 42x42.
            setBounds(0, 0, intrinsicWidth + 2, intrinsicHeight + 2)
            val imgSpan = ImageSpan(drawable)
            spannableString.setSpan(imgSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

}
