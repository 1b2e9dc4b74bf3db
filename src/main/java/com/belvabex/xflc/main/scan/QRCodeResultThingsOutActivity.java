/*
 * Shows the outcome of a goods-out registration scan. initialized reads a QRCodeResult from the
 * launching intent, keeps its goods-out part in mGoodsOut, fills the fixed header texts and
 * illustration, then calls showView. showView copies the registration time and goods text into the
 * views. When there are photos, it shows them as a non-scrolling four-column grid of thumbnails,
 * and tapping one opens a full preview.
 */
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
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.xflc.main.scan.bean.QRCodeGoodsOut;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

/**
 * 文件描述：物品出门
 */
public class QRCodeResultThingsOutActivity extends QRCodeBaseResultActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.deposit_time)
    TextView depositTime;
    @BindView(R.id.remark)
    TextView remark;

    /**
     * Set in initialized and read by showView and by each thumbnail's click listener; null when
     * the result carries no goods-out part.
     */
    private QRCodeGoodsOut mGoodsOut;

    @Override
    protected void initialized() {
        // The launching intent must carry a QRCodeResult under the key "data", because the next
        // line dereferences it.
        QRCodeResult data = getIntent().getParcelableExtra("data");
        mGoodsOut = data.getGoodsOut();

        title.setText("登记结果");
        type.setText("物品出门");
        status.setText("登记成功");
        img.setBackground(ContextCompat.getDrawable(this
                , R.mipmap.main_qrcode_success_illustration_things_out));
        // Must run after mGoodsOut is assigned, since showView reads only that field.
        showView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_things_activity;
    }

    @Override
    public void showView() {
        // With no goods-out data, every text and the grid keep whatever the layout defines.
        if (mGoodsOut != null) {
            time.setText("登记时间：" + mGoodsOut.getPassTime());
            remark.setText(mGoodsOut.getGoods());
            // The same pass time is shown here without the label prefix used in the time view.
            depositTime.setText(mGoodsOut.getPassTime());

            if (mGoodsOut.getImageList() != null && mGoodsOut.getImageList().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                // Adds a 3 dp right gap to every cell except the last of each row of four:
                // positions 0, 1 and 2 get the gap, position 3 gets none, and position 7 (7 % 4 =
                // 3) gets none again.
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) % 4 != 3) {
                            outRect.right = ConvertUtils.dip2px(mContext, 3);
                        }
                    }
                });
                // Four columns, with scrolling turned off in both directions so the grid never
                // scrolls by itself.
                mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                RecycleCommonAdapter adapter = new RecycleCommonAdapter<String>(this
                        , mGoodsOut.getImageList(), R.layout.main_scan_result_deposit_list_activity) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, final String item, final int position) {
                        SquareUamaImageView view = holder.getView(R.id.img);
                        String temp;
                        // Thumbnails are requested by inserting "_small" before the extension:
                        // "a/b.jpg" splits to "a/b" and becomes "a/b_small.jpg", and anything
                        // after the first match is dropped. Other URLs are loaded unchanged.
                        if (item.contains(".jpg")) {
                            temp = item.split(".jpg")[0] + "_small.jpg";
                            view.setImage(temp);
                        } else {
                            view.setImage(item);
                        }
                        // The preview gets the unmodified image list and the tapped position, so
                        // it opens on that image at its listed URL rather than the thumbnail.
                        holder.setOnItemClickListener(() -> new ImagePreviewPopup(mContext, mGoodsOut.getImageList(), position).show());
                    }
                };
                mRecyclerView.setAdapter(adapter);
            } else {
                // A null or empty image list removes the grid from the layout entirely.
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
