/*
 * Collects a reason and the user's labels to apply to join a neighbour club given by the caller.
 * setupViews reads the club id and list position from the intent and fills the header from the
 * current user in DataConstants. Submit first checks the profile (sex, birthday, labels), then the
 * reason, then posts the application. The label line is rebuilt from the user's label list on
 * every resume and replaced after the label editor returns. On success the result and several
 * EventBus events carry the caller's position back, and isCommit stops the "back" analytics event
 * from firing in onDestroy.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.utils.ListUtils;
import com.braberel.utils.LogUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.main.event.SelectLabelEvent;
import com.belvabex.neighbours.main.group.NeighboursJoinEvent;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ApplyJoinActivity extends BaseActivity {
    private EditText cmt_edit;
    private LinearLayout all_layout;
    private UamaImageView head_pho;
    /**
     * Caller's list position, or -1 if none was passed. It is echoed back in the activity result
     * and in the join and permission events.
     */
    private int pos;
    private TextView submit_btn, my_name_text, my_num_text;
    private String neighborClubId;
    private TextView my_tag1;
    private Context mContext;
    private UMTabLayout umTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.apply_join_layout;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.neighbours_apply_join));
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    protected void setupViews() {
        mContext = this;
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        pos = getIntent().getIntExtra("position", -1);
        head_pho = (UamaImageView) findViewById(R.id.head_pho);
        my_name_text = (TextView) findViewById(R.id.my_name_text);
        my_num_text = (TextView) findViewById(R.id.my_num_text);
        all_layout = (LinearLayout) findViewById(R.id.all_layout);
        my_tag1 = (TextView) findViewById(R.id.my_tag1);
        cmt_edit = (EditText) findViewById(R.id.cmt_edit);
        umTabLayout = findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
        // Limits the reason to 500 characters and shows the given message when input goes past
        // that.
        EditTextLimitedUtils.lengthFilter(mContext, cmt_edit, 500, getString(R.string.cannot_input_surpass_500_char));
        submit_btn = (TextView) findViewById(R.id.submit_btn);
        my_name_text.setText(DataConstants.getCurrentUser().getUserName());
        FrescoUtils.loadUrl(mContext, head_pho, DataConstants.getCurrentUser().getHeadPicName());
        my_num_text.setText(DataConstants.getCurrentUser().getMobileNum());
        my_tag1.setOnClickListener(v -> {
            if (Tool.isFastDoubleClick()) return;
            Intent intent = new Intent(mContext, MyLabelExchangeActivity.class);
            intent.putExtra("labels", DataConstants.getCurrentUser().getLabelList());
            // Request code 40 is the one onActivityResult treats as a label-editor result.
            startActivityForResult(intent, 40);
            LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_apply_labels_click");
        });

        submit_btn.setOnClickListener(v -> {
            if (Tool.isFastDoubleClick()) return;
            LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_apply_submit_click");
            // The profile counts as incomplete when sex is below 1, the birthday is empty or there
            // are no labels. The dialog offers to open PerfectInformationActivity with request
            // code 20, and submit stops here.
            if (DataConstants.getCurrentUser().getSex() < 1 || StringUtil.isNull(DataConstants.getCurrentUser().getBirthday()) || ListUtils.isNull(DataConstants.getCurrentUser().getLabelList())) {
                new UMAlertDialog.UMBuilder(this).setNeutralButtonStr(R.string.neighbour_userinfo_negative_str)
                        .setPositiveButton(getString(R.string.neighbour_userinfo_positive_str), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Tool.isFastDoubleClick()) return;
                                Bundle b = new Bundle();
                                // A result for request code 20 falls into the else branch of
                                // onActivityResult, which reloads the avatar.
                                qStartActivityForResult(PerfectInformationActivity.class, b, 20);
                            }
                        }).setMessage(getString(R.string.neighbour_userinfo_tip, getString(R.string.app_nick_name))).show();
                return;
            }
            if (DataConstants.getCurrentUser().getLabelList() == null || (DataConstants.getCurrentUser().getLabelList() != null && DataConstants.getCurrentUser().getLabelList().size() == 0)) {
                ToastUtil.show(mContext, R.string.please_set_labels);
                return;
            }
            // Whitespace-only reasons are trimmed to empty and rejected.
            String cmt = cmt_edit.getText().toString().trim();
            if (TextUtils.isEmpty(cmt)) {
                ToastUtil.show(mContext, R.string.input_apply_reason);
                return;
            }
            setData(cmt);
        });

        cmt_edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_apply_edit_reason_click");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StringBuilder msg = new StringBuilder();
        // Joins the current user's labels with "、"; for example, labels "a" and "b" give "a、b",
        // and no labels shows the not-yet-set text. Because this runs on every resume, returning
        // from other screens refreshes the line.
        for (int i = 0; i < DataConstants.getCurrentUser().getLabelList().size(); i++) {
            if (i == 0) {
                msg.append(((WorkRoomTagInfo) DataConstants.getCurrentUser().getLabelList().get(i)).getLabel());
            } else {
                msg.append("、").append(((WorkRoomTagInfo) DataConstants.getCurrentUser().getLabelList().get(i)).getLabel());
            }
        }
        if (!TextUtils.isEmpty(msg.toString())) {
            my_tag1.setText(msg.toString());
        } else {
            my_tag1.setText(R.string.not_yet_set_label);
        }
        LogUtils.i("msg", msg.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 40 with data, the user's label list is replaced only when both the returned
        // list and the current list are non-null. Any other result, including request 40 with no
        // data, only reloads the avatar.
        if (requestCode == 40 && data != null) {
            ArrayList<WorkRoomTagInfo> labels = (ArrayList<WorkRoomTagInfo>) data.getSerializableExtra("labels");
            if (labels != null && DataConstants.getCurrentUser().getLabelList() != null) {
                DataConstants.getCurrentUser().getLabelList().clear();
                DataConstants.getCurrentUser().setLabelList(labels);
            }
            // The returned comma-separated string is shown with "、 " separators; for example,
            // "a,b" becomes "a、 b".
            my_tag1.setText(data.getStringExtra("labelStr").replace(",", "、 "));
            LogUtils.i("msg", "2----------------" + data.getStringExtra("labelStr").replace(",", "、 "));
        } else {
            FrescoUtils.loadUrl(mContext, head_pho, DataConstants.getCurrentUser().getHeadPicName());
        }
    }

    private void setData(String cmt) {
        RequestParams param = new RequestParams();
        addCommonParams(param);
        param.put("neighborClubId", neighborClubId);
        param.put("reason", cmt);
        // Labels are read back from the displayed text. Both the "、 " form (after editing) and the
        // "、" form (built in onResume) turn back into commas, so "a、 b" and "a、b" are sent as "a,b".
        String labels = my_tag1.getText().toString().trim();
        // When the line still shows the not-yet-set text, no labels parameter is sent at all.
        if (labels != null && !getString(R.string.not_yet_set_label).equals(labels)) {
            labels = labels.replace("、 ", ",").replace("、", ",");
            param.put("labels", labels);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!applyJoinNeighborClub"), param, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        // On success the result carries pos back to the caller and the join and label events are
        // posted. isCommit is set before finish so onDestroy skips the back-click event.
        if (super.requestSuccess(response, url)) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putInt("pos", pos);
            intent.putExtras(b);
            setResult(RESULT_OK, intent);
            EventBus.getDefault().post(new SelectLabelEvent());
            EventBus.getDefault().post(new NeighboursJoinEvent(pos, "2"));
            isCommit = true;
            finish();
            ToastUtil.show(mContext, R.string.apply_success_tips);
            EventBus.getDefault().post(new NeighbourPermissionEvent(pos));
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the popup if it is showing and this is not a key repeat; otherwise it
        // closes the screen. Every key event is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.popWindow != null && this.popWindow.isShowing()
                    && event.getRepeatCount() == 0) {
                this.popWindow.dismiss();
            } else
                this.finish();
        }
        return true;
    }

    /**
     * True only after a successful submit. It decides whether onDestroy logs the back-click event.
     */
    boolean isCommit = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without a successful submit, by back or any other way, is logged as a back
        // click.
        if (!isCommit) {
            LotuseeAndUmengUtils.onV40Event(this, "neighbor_club_apply_back_click");
        }
    }

    View popView;
    PopupWindow popWindow;
}
