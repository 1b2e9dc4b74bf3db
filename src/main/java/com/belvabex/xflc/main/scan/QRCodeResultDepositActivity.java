package com.belvabex.xflc.main.scan;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.xflc.main.scan.bean.QRCodeDeposit;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

/**
 * Shows the outcome of an item-deposit pickup scan. The fixed labels and the pickup time come from
 * the scan result, and the deposit details come from its deposit part. Photos, when present, fill
 * a non-scrolling four-column grid of thumbnails; tapping one opens a preview of the whole list at
 * that position. With no photos the grid is hidden.
 */
public class QRCodeResultDepositActivity extends QRCodeBaseResultActivity {
    @BindView(R.id.title)
    TextView     title;
    @BindView(R.id.type)
    TextView     type;
    @BindView(R.id.status)
    TextView     status;
    @BindView(R.id.time)
    TextView     time;
    @BindView(R.id.mode)
    TextView     mode;
    @BindView(R.id.house)
    TextView     house;
    @BindView(R.id.img)
    ImageView    img;
    @BindView(R.id.name)
    TextView     name;
    @BindView(R.id.remark)
    TextView     remark;
    @BindView(R.id.deposit_time)
    TextView     depositTime;
    @BindView(R.id.location)
    TextView     location;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Deposit part of the scan result; may be null, in which case showView fills nothing.
     */
    private QRCodeDeposit mDeposit;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_deposit_activity;
    }

    @Override
    protected void initialized() {
        QRCodeResult result = getIntent().getParcelableExtra("data");
        mDeposit = result.getDeposit();
        title.setText(R.string.pick_up_result);
        type.setText(R.string.item_deposit);
        status.setText(R.string.pick_up_successfully);
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_check));
        // The pickup time comes from the overall result, not the deposit part, so it is set even
        // when no deposit part is sent.
        time.setText(getString(R.string.pick_up_time_format, result.getTime()));
        showView();
    }

    @Override
    public void showView() {
        if (null != mDeposit) {
            remark.setText(mDeposit.getRemark());
            depositTime.setText(mDeposit.getIntime());
            house.setText(mDeposit.getUserAddress());
            mode.setText(mDeposit.getTypeStr());
            name.setText(mDeposit.getUserName());
            location.setText(mDeposit.getAddress());
            if (mDeposit.getPics() != null && mDeposit.getPics().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                // position % 4 gives the column, and every column but the last gets a 3dp right
                // gap: positions 0 to 2 and 4 to 6 get 3dp, while positions 3 and 7 get none.
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        if (position % 4 != 3) {
                            outRect.right = ConvertUtils.dip2px(mContext, 3);
                        }
                    }
                });
                // Scrolling is disabled in both directions, so the grid itself never scrolls.
                mRecyclerView.setLayoutManager(new GridLayoutManager(QRCodeResultDepositActivity.this, 4) {

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                RecycleCommonAdapter<String> adapter = new RecycleCommonAdapter<String>(this, mDeposit.getPics(), R.layout.main_scan_result_deposit_list_activity) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, String data, int position) {
                        SquareUamaImageView imageView = (SquareUamaImageView) holder.getView(R.id.img);
                        // For a URL containing ".jpg", the text before the first match is kept and
                        // "_small.jpg" is appended, so "a/b.jpg" becomes "a/b_small.jpg"; other
                        // URLs load unchanged. Only this local variable changes, so the list keeps
                        // the original URLs.
                        if(data.contains(".jpg")){
                            data = data.split(".jpg")[0] + "_small.jpg";
                            imageView.setImage(data);
                        }else{
                            imageView.setImage(data);
                        }
                        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // The preview gets the original URL list rather than the
                                // thumbnails, and starts at the tapped position.
                                new ImagePreviewPopup(mContext, mDeposit.getPics(), position).show();
                            }
                        });
                    }
                };

                mRecyclerView.setAdapter(adapter);
            } else {
                // Hidden when the photo list is null or empty.
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
