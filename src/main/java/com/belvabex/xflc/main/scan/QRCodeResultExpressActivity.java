/*
 * Shows the outcome of a parcel pickup scan. The fixed labels and the pickup time come from the
 * scan result, and each entry in its express list becomes one row showing the firm, the firm id
 * and the checked-in time.
 */
package com.belvabex.xflc.main.scan;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.xflc.main.scan.bean.QRCodeExpress;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

import java.util.List;

public class QRCodeResultExpressActivity extends QRCodeBaseResultActivity {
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
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Parcel entries from the scan result; may be null or empty.
     */
    private List<QRCodeExpress> mExpressList;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_express_activity;
    }

    @Override
    protected void initialized() {
        QRCodeResult result = getIntent().getParcelableExtra("data");
        mExpressList = result.getExpress();
        title.setText(R.string.pick_up_result);
        type.setText(R.string.mine_my_express);
        status.setText(R.string.pick_up_successfully);
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_express));
        // The pickup time comes from the overall result, so it is shown even when the parcel list
        // is empty.
        time.setText(getString(R.string.pick_up_time_format, result.getTime()));
        showView();
    }

    @Override
    public void showView() {
        // With a null or empty list, no layout manager or adapter is set, so the list area shows
        // nothing.
        if (mExpressList != null && mExpressList.size() > 0) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecycleCommonAdapter<QRCodeExpress> adapter = new RecycleCommonAdapter<QRCodeExpress>(this, mExpressList, R.layout.main_scan_result_express_activity_list) {
                @Override
                public void convert(RecycleCommonViewHolder holder, QRCodeExpress data, int position) {
                    // A full-width colon is appended to the firm name so it reads as a label in
                    // front of the id.
                    holder
                            .setText(R.id.express_name, data.getExpFirm() + "：")
                            .setText(R.id.express_code, data.getExpFirmId())
                            .setText(R.id.time, data.getExpCheckedInTime());
                }
            };

            mRecyclerView.setAdapter(adapter);
        }
    }
}
