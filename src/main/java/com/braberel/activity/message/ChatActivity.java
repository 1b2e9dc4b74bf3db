/*
 * Shows a private conversation with one user, lets the current user reply and lets them block that
 * user. `setupViews` builds the list and input views first, then resolves the peer from intent
 * extras and loads the message history. History and sent messages are both appended to `infos`,
 * the list that backs the adapter. Each change is followed by a refresh, a height recalculation
 * and a jump to the end. Blocking goes through a bottom menu and a confirmation dialog, then posts
 * a `UserBlockedEvent`.
 */
package com.braberel.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.PrivateMessagedapter;
import com.braberel.domain.MessageInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.Tool;
import com.braberel.utils.Utility;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.MyListView;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.xflc.message.api.MessageApiService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private MyListView mListView;
    private PrivateMessagedapter mAdapter;
    private ChatEditText mEditTextContent;
    private TextView mBtnSend;
    private String msgName, msgId, userId;
    MessageInfo msgInfo;
    /**
     * Shared with `PrivateMessagedapter`. After every mutation it must be followed by
     * `notifyDataSetChanged` and `Utility.setListViewHeightBasedOnChildren`.
     */
    private List<MessageInfo> infos = new ArrayList<>();
    /**
     * Created lazily on the first block request and reused after that.
     */
    private NeighboursApiService neighboursApiService;

    @Override
    protected int getLayoutId() {
        return R.layout.chat;
    }

    @Override
    protected void setupViews() {
        // Must run before anything else here, because the hint below needs `mEditTextContent` and
        // the request callback needs `mAdapter` and `mListView`.
        initView();
        msgInfo = (MessageInfo) getIntent().getSerializableExtra("msgInfo");
        msgId = getIntent().getStringExtra("msgId");
        msgName = getIntent().getStringExtra("msgName");
        userId = getIntent().getStringExtra("userId");
        // A serialized `MessageInfo` overrides all three separate extras, even when its own fields
        // are null.
        if (msgInfo != null) {
            msgId = msgInfo.getMsgId();
            msgName = msgInfo.getUserName();
            userId = msgInfo.getUserId();
        }
        // Without a name, the title falls back to the generic message string and the input hint is
        // left unchanged.
        String temp = getString(R.string.message);
        if (!TextUtils.isEmpty(msgName)) {
            temp = msgName;
            mEditTextContent.setHint(String.format(getString(R.string.reply_somebody), msgName));
        }
        StyleUtil.customStyleWithBoth1(ChatActivity.this, temp, v -> {
                    // Both title-bar actions ignore taps that `Tool.isFastDoubleClick` flags as
                    // repeats.
                    if (Tool.isFastDoubleClick())return;
                    finish();
                },
                R.mipmap.dotdotdot_icon, v -> {
                    if (Tool.isFastDoubleClick())return;
                    showBottomMenu();
                });
        requestData(true);
    }

    @Override
    protected void initialized() {

    }

    private void showBottomMenu() {
        // The menu has a single entry, so the callback ignores which item was chosen and always
        // opens the confirmation.
        String[] items = new String[]{getString(R.string.block_this_users_message)};
        MessageDialog.showBottomMenu(this, items, (item) -> {
            MessageDialog.showDoubleConfirmDialog(
                    mContext,
                    getString(R.string.block_dialog_alert_title),
                    getString(R.string.block_dialog_alert_message),
                    getString(R.string.block_dialog_alert_note),
                    getString(R.string.common_confirm),
                    getString(R.string.common_cancel),
                    (int result) -> {
                        // Only a result of 1 goes on to block. Any other result closes the dialog
                        // without acting.
                        if (result == 1) {
                            doBlock(userId);
                        }
                    });
        });
    }

    /**
     * Returns silently when no user id is known. On success it shows a toast and posts the blocked
     * id, while this screen stays open.
     */
    private void doBlock(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (neighboursApiService == null) {
            neighboursApiService = RetrofitManager.createService(NeighboursApiService.class);
        }
        AdvancedRetrofitHelper.enqueue(this,
                neighboursApiService.blockUser(userId),
                new SimpleRetrofitCallback<BaseResp>() {

                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        ToastUtil.show(mContext, R.string.block_success);
                        EventBus.getDefault().post(new UserBlockedEvent(userId));
                    }
                });
    }

    /**
     * Appends the returned history to whatever `infos` already holds; it does not clear the list
     * first. Selecting position `infos.size()` jumps to the end of the list. Errors and completion
     * are left empty.
     */
    public void requestData(boolean pullToRefresh) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(MessageApiService.class).getUserPrivateMessageDetail(userId),
                new SimpleRetrofitCallback<SimpleResp<PrivateMessageDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PrivateMessageDetailBean>> call, SimpleResp<PrivateMessageDetailBean> resp) {
                        if (resp != null) {
                            if( resp.getData() != null && resp.getData().getMessageList() != null) {
                                infos.addAll(resp.getData().getMessageList());
                                mAdapter.notifyDataSetChanged();
                                Utility.setListViewHeightBasedOnChildren(mListView);
                                EventBus.getDefault().post(new RefreshDataEvent(2));
                                mListView.setSelection(infos.size());
                            }
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<PrivateMessageDetailBean>> call, String error, String msg) {

                    }

                    @Override
                    public void onEnd(Call<SimpleResp<PrivateMessageDetailBean>> call) {

                    }
                });
    }

    public void initView() {
        mListView = (MyListView) findViewById(R.id.listview);
        mAdapter = new PrivateMessagedapter(mContext, infos);
        mListView.setAdapter(mAdapter);
        Utility.setListViewHeightBasedOnChildren(mListView);

        // The keyboard is hidden on entry so the history is visible at first.
        mEditTextContent = (ChatEditText) findViewById(R.id.chat_editmessage);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);

        mBtnSend = (TextView) findViewById(R.id.chat_send);
        mBtnSend.setOnClickListener(this);
        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard closes.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                closeKeyboard(mEditTextContent);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick())return;
        if (v.getId() == R.id.chat_send) { //发送
            // Trimming means input made only of spaces, such as "   ", becomes empty and is
            // refused with a toast instead of being sent.
            String contString = mEditTextContent.getText().toString().trim();
            if (TextUtils.isEmpty(contString)) {
                ToastUtil.show(mContext, R.string.you_cannot_send_empty_message);
            } else {
                send(contString);
                // The analytics event is logged when the send is started, before the server
                // replies.
                LotuseeAndUmengUtils.onEvent(mContext, "PrivateMessage_send");
            }
        }
    }

    /**
     * The progress dialog shown here is dismissed in `onEnd`, after the request completes.
     */
    private void send(String msg) {
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(MessageApiService.class).addChat(msg, userId, "0"),
                new SimpleRetrofitCallback<SimpleResp<MessageInfo>>() {

                    @Override
                    public void onEnd(Call<SimpleResp<MessageInfo>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<MessageInfo>> call, SimpleResp<MessageInfo> resp) {
                        // The returned message is stamped with the current user's id and avatar
                        // before it is appended. A null result appends nothing but still refreshes
                        // and clears the input.
                        MessageInfo info = resp.getData();
                        if (info != null) {
                            info.setUserId(DataConstants.getCurrentUser().getUserId());
                            info.setHeadPicName(DataConstants.getCurrentUser().getHeadPicName());
                        }
                        if (info != null) infos.add(info);
                        mAdapter.notifyDataSetChanged();
                        Utility.setListViewHeightBasedOnChildren(mListView);
                        // The input is cleared only in the success path, so text from a failed
                        // send stays in the box.
                        mEditTextContent.setText("");
                        closeKeyboard(mEditTextContent);
                        mListView.setSelection(infos.size());
                    }
                });
    }
}
