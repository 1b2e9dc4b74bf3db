/*
 * Shows the outcome of an activity sign-in scan: it reads the scan result passed under "data",
 * sets a fixed title, status and illustration, and fills the activity details only when the result
 * carries an activity part.
 */
package com.belvabex.xflc.main.scan;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.xflc.main.scan.bean.QRCodeActive;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

public class QRCodeResultActivity extends QRCodeBaseResultActivity {
    @BindView(R.id.title)
    TextView     title;
    @BindView(R.id.type)
    TextView     type;
    @BindView(R.id.status)
    TextView     status;
    @BindView(R.id.time)
    TextView     time;
    @BindView(R.id.img)
    ImageView    img;
    @BindView(R.id.activity_time)
    TextView     activityTime;
    @BindView(R.id.activity)
    TextView     activityTxt;
    @BindView(R.id.location)
    TextView     location;
    @BindView(R.id.name)
    TextView     name;
    @BindView(R.id.tel)
    TextView     tel;
    /**
     * Activity part of the scan result; showView reads it without a null check, so it may run only
     * when this is non-null.
     */
    QRCodeActive active;
    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_activity_activity;
    }

    @Override
    protected void initialized() {
        // The presenter puts the parsed scan result under the "data" extra before starting this
        // screen.
        QRCodeResult result = getIntent().getParcelableExtra("data");
        active = result.getActivity();
        title.setText(R.string.sign_in_result);
        type.setText("活动");
        status.setText(R.string.sign_in_successfully);
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_activity));
        // Without an activity part, the sign-in time and detail fields keep their layout defaults.
        if(active != null){
            time.setText(getString(R.string.sign_in_time_format, active.getSignInTime()));
            showView();
        }
    }

    @Override
    public void showView() {
        activityTxt.setText(active.getActivityName());
        location.setText(active.getActivityAddress());
        activityTime.setText(active.getItemTime());
        name.setText(active.getJoinUserName());
        tel.setText(active.getJoinUserPhone());
    }
}
