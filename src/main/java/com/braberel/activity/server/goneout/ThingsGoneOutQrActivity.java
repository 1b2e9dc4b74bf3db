/*
 * Shows an item-exit pass. initialized looks up the views and then calls getGoodsOutInfo, which
 * loads the record for the goodsOutId extra. setPassCodeUIP fills the texts, draws a QR code from
 * the pass code and prepares the share message. The send button takes a screenshot of the scroll
 * view once, hands it to the share view with the message and makes that view visible. Later taps
 * reuse the same bitmap, which is recycled in onDestroy.
 */
package com.braberel.activity.server.goneout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ScreenShotUtils;
import com.belvabex.xflc.main.api.ServeService;
import com.belvabex.common.utils.EncodingHandler;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.UamaShare;

public class ThingsGoneOutQrActivity extends BaseActivity implements View.OnClickListener {

    View nested_ScrollView;
    TextView expQrCodeTitle;
    TextView community;
    TextView visitor;
    TextView userTel;
    TextView tx_get_time;
    TextView pass_code;
    ImageView pass_code_pic;
    TextView send_code;
    ShareView shareView;
    @BindView(R.id.tv_things_name)
    TextView tvThingsName;
    @BindView(R.id.tv_rood_number)
    TextView tvRoomNumber;

    private String AppStr = "";
    /**
     * Its four placeholders are filled in setPassCodeUIP with the app name, the planned date, the
     * planned time and the raw pass code, in that order.
     */
    private String formatMsg = "【%s】您好，业主预约物品出门的时间为%s %s，您的通行码为：%s，离开园区时请出示给门岗。通行码出门当天有效。";
    private String msg;
    /**
     * Null until the first share tap succeeds, then reused by later taps and recycled in
     * onDestroy.
     */
    Bitmap bitmap;

    String goodsOutId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_build_things_gone_out_qr;
    }

    @Override
    protected void initialized() {
        goodsOutId = getIntent().getStringExtra("goodsOutId");
        expQrCodeTitle = (TextView) findViewById(R.id.exp_qr_code_title);
        community = (TextView) findViewById(R.id.community);
        visitor = (TextView) findViewById(R.id.username);
        userTel = (TextView) findViewById(R.id.user_tel);
        pass_code = (TextView) findViewById(R.id.exp_code);
        tx_get_time = (TextView) findViewById(R.id.tx_get_time);
        pass_code_pic = (ImageView) findViewById(R.id.exp_code_pic);
        send_code = (TextView) findViewById(R.id.tv_qr_code_bottom_send);
        shareView = (ShareView) findViewById(R.id.share_view);
        nested_ScrollView = findViewById(R.id.nested_ScrollView);
        send_code.setOnClickListener(this);

        // This back button id comes from the com.belvabex.update R class, not this module's.
        findViewById(com.belvabex.update.R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fetch starts only after the view lookups, so its callback can write into them.
        getGoodsOutInfo();
    }

    /**
     * 生成图片二维码
     */
    private void buildQRCode(ThingsGoneOutInfo infos) {
        try {
            String ch = infos.getPassCode();
            // A null or blank pass code shows a toast and leaves the QR image empty.
            if (ch != null && ch.trim().length() > 0) {
                // The QR side length comes from the pass_code_size dimension resource.
                Bitmap qrCodeBitmap = EncodingHandler.createQRCode(ch, getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                pass_code_pic.setImageBitmap(qrCodeBitmap);
            } else {
                ToastUtil.show(this, "二维码生成失败，请重新生成");
            }
        } catch (WriterException e) {
            // An encoding failure is only logged; the image stays empty.
            e.printStackTrace();
        }
    }

    /**
     *  获取物品出门二维码
     */
    private void getGoodsOutInfo() {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServeService.class).getOutInfo(goodsOutId), new SimpleRetrofitCallback<SimpleResp<ThingsGoneOutInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ThingsGoneOutInfo>> call, SimpleResp<ThingsGoneOutInfo> resp) {
                super.onSuccess(call, resp);
                // Null data leaves the page unfilled; the progress dialog still closes in onEnd.
                if (resp.getData() != null) {
                    setPassCodeUIP(resp.getData());
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ThingsGoneOutInfo>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * 刷新界面显示
     */
    private void setPassCodeUIP(ThingsGoneOutInfo data) {
        visitor.setText(data.getUserName());
        // The community name goes through Utils.getPassCom and is shown between dashes, so a
        // result of X shows as "-X-".
        community.setText(String.format("-%s-", Utils.getPassCom(data.getCommunityName())));

        // An empty mobile number leaves the phone text as the layout set it.
        if (!TextUtils.isEmpty(data.getMobileNum())) {
            userTel.setText(data.getMobileNum());
        }

        // Only the shown text goes through getTrimPassCode; the QR code and the share message use
        // the raw pass code.
        pass_code.setText(Utils.getTrimPassCode(data.getPassCode()));
        tvThingsName.setText("物品："+data.getGoods());
        tx_get_time.setText("预计出门时间："+data.getPlanOutDate()+" "+data.getPlanOutTime());
        tvRoomNumber.setText("房号："+data.getRoomAddress());

        buildQRCode(data);
        // msg stays null until data arrives, so a share tap before then passes a null message.
        msg = String.format(formatMsg, mContext.getString(R.string.app_name), data.getPlanOutDate(), data.getPlanOutTime(), data.getPassCode());
    }

    @Override
    public void onClick(View v) {

        if (Tool.isFastDoubleClick())
            return;

        switch (v.getId()) {
            case R.id.tv_qr_code_bottom_send:
                // The screenshot is taken on the first tap only. If it fails, the method returns
                // without showing the share view and the next tap tries again.
                if (bitmap == null) {
                    bitmap = ScreenShotUtils.takeScreenShot(nested_ScrollView);
                    if (bitmap == null)
                        return;
                    shareView.setDefaultJPMap(bitmap, msg);
                }
                // The share channels are set again on every tap, even when the bitmap is reused.
                shareView.setShareChannels(69649);
                if (shareView.getVisibility() != View.VISIBLE) {
                    shareView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            // Frees the screenshot's pixel memory when the activity is destroyed.
            bitmap.recycle();
        }
    }

}
