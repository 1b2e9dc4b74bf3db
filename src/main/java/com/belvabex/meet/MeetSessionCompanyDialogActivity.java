/*
 * Shows one session's company name and booking time in a full-width window, read from a
 * MeetSessionItemBean passed as the sessionBean extra. Views are bound in onCreate before initData
 * fills them, and the close button finishes the activity.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.belvabex.meet.bean.MeetSessionItemBean;

public class MeetSessionCompanyDialogActivity extends Activity {

    private MeetSessionItemBean meetSessionTime;
    @BindView(R.id.tx_company)
    TextView txCompany;
    @BindView(R.id.tx_session_time)
    TextView txSessionTime;
    @BindView(R.id.tx_session_people)
    TextView txSessionPeople;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meet_company_session);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Clearing the decor padding and setting the width to MATCH_PARENT makes the window span
        // the screen, with its height fitted to the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initData();
    }

    private void initData() {
        // The caller must supply sessionBean. Without it this field is null and the next line
        // throws.
        meetSessionTime = (MeetSessionItemBean)getIntent().getSerializableExtra("sessionBean");
        txCompany.setText(meetSessionTime.getEnterpriseName());
        // The session's duration text is placed into the booking_time_format string.
        txSessionTime.setText(getString(R.string.booking_time_format,meetSessionTime.getSessionDurationTime()));
    }


    @OnClick({R.id.dialog_close, R.id.frame_phone})
    public void onViewClicked(View view) {
        // Only dialog_close has a case, and it finishes the activity.
        switch (view.getId()) {
            case R.id.dialog_close:
                finish();
                break;
        }
    }
}
