/*
 * Shows the borrow or return QR code for one borrowing order and lets the user share a screenshot
 * of it. initialized binds the views, wires the back button, reads the order id from the launching
 * Intent's "orderId" extra and then calls getMyPassCode, so the views exist before any response
 * arrives. A response with data goes to setPassCodeUIP, which fills the text fields, draws the QR
 * image through buildQRCode and installs the share click handler. The screenshot bitmap is kept in
 * a field so it is captured once, reused on later clicks and recycled in onDestroy.
 */
package com.belvabex.applet.borrow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.WriterException;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.BorrowGoodsInfo;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.EncodingHandler;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ScreenShotUtils;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.UamaShare;

public class BorrowToolsQrActivity extends BaseActivity {

    TextView tvQrCodeTitle, community, visitor, user_tel, pass_code, tx_get_time, tv_borrow_tips;
    ImageView pass_code_pic;
    ShareView shareView;
    View nested_ScrollView;
    Bitmap bitmap;
    String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_build_borrow_tools_qr;
    }

    @Override
    protected void initialized() {
        tvQrCodeTitle = findViewById(R.id.tv_qr_code_title);
        community = findViewById(R.id.community);
        visitor = findViewById(R.id.username);
        user_tel = findViewById(R.id.user_tel);
        pass_code = findViewById(R.id.exp_code);
        tx_get_time = findViewById(R.id.tx_get_time);
        pass_code_pic = findViewById(R.id.exp_code_pic);
        tv_borrow_tips = findViewById(R.id.tv_borrow_tips);
        shareView = findViewById(R.id.share_view);
        nested_ScrollView = findViewById(R.id.nested_ScrollView);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra is cast to String, so it must have been put as a String or be absent; a null
        // orderId is passed unchanged to the request.
        orderId = (String) getIntent().getSerializableExtra("orderId");
        getMyPassCode();
    }

    private void buildQRCode(BorrowGoodsInfo alcohol) {
        try {
            // Only a non-blank code is encoded; a code of only spaces counts as missing and shows
            // the regenerate toast instead, leaving the image view unchanged.
            String qrcode = alcohol.getQrCode();
            // 判断有无二维码
            if (qrcode != null && qrcode.trim().length() > 0) {
                // The pixel size handed to the encoder comes from the pass_code_size dimension
                // resource.
                Bitmap qrCodeBitmap = EncodingHandler.createQRCode(qrcode, getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                pass_code_pic.setImageBitmap(qrCodeBitmap);
            } else {
                ToastUtil.show(mContext, "二维码生成失败，请重新生成");
            }
        } catch (WriterException e) {
            // An encoding failure is only logged; the image view keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    private void getMyPassCode() {
        // The progress dialog opened here is closed only in onEnd; onSuccess does not touch it.
        ProgressDialogUtils.showProgress(mContext);
        Call<SimpleResp<BorrowGoodsInfo>> call = RetrofitManager.createService(BorrowService.class).getOrderBorrowDetail(orderId);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<BorrowGoodsInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BorrowGoodsInfo>> call, SimpleResp<BorrowGoodsInfo> response) {
                super.onSuccess(call, response);
                // A success without data leaves the fields empty and sets no share click handler.
                if (response.getData() != null)
                    setPassCodeUIP(response.getData());
            }

            @Override
            public void onEnd(Call<SimpleResp<BorrowGoodsInfo>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * 显示通行码视图
     *
     * @param info 通行码信息
     */
    private void setPassCodeUIP(BorrowGoodsInfo info) {
        // Status 0 shows borrow wording with the QR code deadline; every other status value shows
        // return wording with the planned return time.
        if (info.getLendStatus() == 0){
            tvQrCodeTitle.setText("待借物品");
            tx_get_time.setText("二维码有效时间："+ info.getQrCodeDeadline());
            tv_borrow_tips.setText("借用物品时，请出示此借用码给物管人员");
        }else {
            tvQrCodeTitle.setText("待归还物品");
            tx_get_time.setText("预计归还时间："+ info.getPlanReturnTime());
            tv_borrow_tips.setText("归还物品时，可出示此归还码给物管人员");


        }
        visitor.setText(info.getLendUserName());
        user_tel.setText(info.getLendUserMobile());
        // The raw QR code text is shown in grouped form, e.g. 12345678 becomes 123-456-78.
        pass_code.setText(getTrimPassCode(info.getQrCode()));
        // The community name is cut at its first separator and wrapped in dashes, e.g. Garden_East
        // becomes -Garden-.
        community.setText(String.format("-%s-", getPassCom(info.getCommunityName())));
        buildQRCode(info);

        // Set on each successful load; a later call replaces the previous listener.
        findViewById(R.id.tv_qr_code_bottom_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot is taken only on the first click and then reused; if capture
                // returns null, nothing is shown and the next click tries again.
                if (bitmap == null){
                    bitmap = ScreenShotUtils.takeScreenShot(nested_ScrollView);
                    if (bitmap == null) return;
                    shareView.setDefaultJPMap(bitmap);
                }
                shareView.setShareChannels(17);
                if (shareView.getVisibility() != View.VISIBLE){
                    shareView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share library as well as to the base class.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cached screenshot; it is still null if share was never clicked or every
        // capture failed.
        if (bitmap != null)
            bitmap.recycle();
    }

    /**
     * 通行码格式化：长度大于7时在第3位和第6位字符后插入分隔符
     */
    public String getTrimPassCode(String pass_code) {
        if (pass_code == null)
            return "";
        StringBuffer pass_CodeBuilder = new StringBuffer(pass_code);
        // Codes of 7 characters or fewer are returned as is. The second insert index 7 already
        // counts the first dash, so it lands after the original sixth character.
        if (pass_code.length() > 7) {
            pass_CodeBuilder.insert(3, "-");
            pass_CodeBuilder.insert(7, "-");
        }
        return pass_CodeBuilder.toString();
    }

    /**
     * Underscore takes priority over dash: for A-B_C the result is A-B. Text with neither
     * separator is returned whole.
     */
    public String getPassCom(String pass) {
        if (pass.contains("_"))
            return pass.split("_")[0];
        else if (pass.contains("-"))
            return pass.split("-")[0];
        else
            return pass;
    }
}
