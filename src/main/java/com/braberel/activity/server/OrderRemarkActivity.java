/*
 * Lets the user edit a free-text order remark and hands it back to the calling screen. A remark
 * the caller passes under the "mark" extra is prefilled in the field. Confirm returns the field's
 * text under the same "mark" key with RESULT_OK, while the other title action only closes the
 * page.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.StyleUtil;

public class OrderRemarkActivity extends BaseActivity {

    @BindView(R.id.et_message)
    EditText etMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_remark;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {
        // The first listener closes the keyboard and finishes without calling setResult, so the
        // caller gets RESULT_CANCELED and no remark; the second listener returns the text.
        StyleUtil.customStyleWithBoth2(this,
                getString(R.string.interaction_apply_detail_note),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceUtils.closeKeyBoard(etMessage, mContext);
                        finish();
                    }
                },
                mContext.getString(R.string.common_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty field is still returned, as an empty string, rather than being
                        // skipped.
                        String mark = etMessage.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("mark", mark);
                        setResult(RESULT_OK, intent);
                        finish();
                        DeviceUtils.closeKeyBoard(etMessage, mContext);
                    }
                }
        );
        TextView tvRight = (TextView) findViewById(R.id.head_right_tv);
        tvRight.setTextColor(getResources().getColor(R.color.common_color_money));
        String mark = getIntent().getStringExtra("mark");
        // A null or empty extra leaves the field blank; otherwise the cursor moves to the end of
        // the prefilled text, e.g. a 5-character remark puts it after the fifth character.
        if (!TextUtils.isEmpty(mark)) {
            etMessage.setText(mark);
            etMessage.setSelection(mark.length());
        }
    }

}
