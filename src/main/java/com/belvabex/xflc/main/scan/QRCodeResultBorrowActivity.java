/*
 * Shows the outcome of an item-borrowing scan. initialized reads the scan result from the "data"
 * extra and sets fixed labels and an illustration. When a lending part exists, showView fills in
 * the times and lists the borrowed item names, one per row.
 */
package com.belvabex.xflc.main.scan;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.xflc.main.scan.bean.QRCodeGoodsLend;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

import java.util.ArrayList;
import java.util.List;

public class QRCodeResultBorrowActivity extends QRCodeBaseResultActivity {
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
    @BindView(R.id.in_time)
    TextView     inTime;
    @BindView(R.id.out_time)
    TextView     outTime;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Lending part of the scan result; showView assumes it is non-null.
     */
    QRCodeGoodsLend goods;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_borrow_activity;
    }

    @Override
    protected void initialized() {
        QRCodeResult result = getIntent().getParcelableExtra("data");
        goods = result.getGoodsLend();
        title.setText("登记结果");
        type.setText("物品借用");
        status.setText("登记成功");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_check2));
        if(goods != null){
            showView();
        }
    }

    @Override
    public void showView() {
        // The registration time and the outTime field both show getLendOutTime, while the planned
        // return time goes to inTime.
        time.setText("登记时间：" + goods.getLendOutTime());
        inTime.setText(goods.getPlanReturnTime());
        outTime.setText(goods.getLendOutTime());
        // Falls back to an empty list when no item names are sent, so the adapter always gets a
        // list and the rows area stays empty.
        List<String> temp = new ArrayList<>();
        if(goods.getLendGoods() != null){
            temp = goods.getLendGoods();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BaseQuickAdapter<String>(R.layout.main_scan_result_borrow_item,  temp) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Each row shows one item name as plain text.
                helper.setText(R.id.txt, item);
            }
        });
    }
}
