/*
 * Composes a new comment, or a reply to a named user, on a neighbour post and sends it. The intent
 * supplies the post id, an optional message id and an optional user name; the name switches the
 * title and hint to reply mode. The title-bar send button checks the text and posts it. On a
 * successful response it broadcasts "action.refreshList", sets an addCmt result, shows a toast and
 * closes.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.constant.UrlConstants;

import org.json.JSONObject;

public class CmtDetailActivity extends BaseActivity implements View.OnClickListener {
    // 添加评论输入框
    private EditText cmt_edit;

    /**
     * userName selects reply mode, id is the post id, toSomeBody is the formatted reply hint and
     * title is the title-bar text.
     */
    private String userName, id, toSomeBody, title;
    private String msgId;

    @Override
    protected int getLayoutId() {
        return R.layout.cmt_detail_layout;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setupViews() {
        // userName and msgId are optional; without a user name the screen stays a plain comment
        // page.
        userName = getIntent().getStringExtra("userName");
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msgId");
        LotuseeAndUmengUtils.onEvent(mContext, "Neighbor_comments");
        cmt_edit = (EditText) findViewById(R.id.cmt_edit);
        if (!TextUtils.isEmpty(userName)) {

            title = getString(R.string.neighbour_comment_reply_title);
            // 点击回复某人评论
            toSomeBody = String.format(getString(R.string.reply_somebody),
                    userName);
            // The hint is the reply text with its middle part coloured by setTextInfo.
            cmt_edit.setHint(setTextInfo(toSomeBody));
        } else {
            title = getString(R.string.neighbour_comment);
        }
        // Builds the title bar with cancel and send texts. The listener handles send, and an empty
        // text after trimming only shows a toast.
        StyleUtil.customStyleWithRightText(this, title, mContext.getString(R.string.common_cancel), getString(R.string.common_send),
                new MyOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) return;
                        String cmt = cmt_edit.getText().toString().trim();
                        if (TextUtils.isEmpty(cmt)) {
                            ToastUtil.show(mContext,
                                    R.string.neighbour_comment_no_content);
                            return;
                        }
                        InsertMsg(cmt);
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    // 评论和回复某人评论输入框的内容格式
    private SpannableString setTextInfo(String text) {
        // Colours characters from index 2 up to but not including length - 2; for a 10-character
        // hint that is indices 2 to 7. The first two and last two characters keep the default
        // colour.
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_main)), 2, text.length() - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    // 发送评论
    private void InsertMsg(String messageInfo) {
        RequestParams param = new RequestParams();
        addCommonParams(param);
        // The same post id is sent both as id and as neighbourId.
        param.put("id", id);
        param.put("neighbourId", id);
        // msgId is sent only when it is non-null and non-empty, so a plain comment request has no
        // msgId field.
        if (msgId != "" && msgId != null && !msgId.equals("")) {
            param.put("msgId", msgId);
        }
        param.put("messageInfo", messageInfo);
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighbourComments"), param);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        if (super.requestSuccess(response, url)) {
            // Only a response for the comment URL triggers the success steps.
            if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighbourComments"))) {
                // Order: notify other screens, set the result, show the toast, then finish.
                Change();
                backUp();
                ToastUtil.show(mContext, R.string.neighbour_comment_success);
                finish();
            }
        }
        return false;
    }

    // 向页面发送广播刷新
    public void Change() {
        // Broadcasts "action.refreshList" so receivers of that action can reload their lists.
        Intent intent = new Intent();
        intent.setAction("action.refreshList");
        sendBroadcast(intent);
    }

    /**
     * 评论成功后设置返回结果
     */
    private void backUp() {
        Intent intent = new Intent();
        // The addCmt flag lets the caller know a comment was added when it handles RESULT_OK.
        intent.putExtra("addCmt", true);
        setResult(RESULT_OK, intent);
    }
}
