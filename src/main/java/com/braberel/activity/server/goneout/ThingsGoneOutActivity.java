/*
 * Collects an item-exit request: the item name, a planned exit date and time, and at least one
 * photo. It then creates the record on the server and opens the QR pass page for it. Tapping the
 * time field calls queryTime, which fetches the allowed days and time slots and shows a picker.
 * The picked values go to planOutDate and planOutTime and are echoed in txTime. Submitting
 * validates the three inputs, uploads the photos, then passes the upload result to
 * creatThingsGoneOutInfo. One progress dialog spans the upload and the create call and is
 * dismissed on upload error, create success and create error.
 */
package com.braberel.activity.server.goneout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

import utils.UpLoadImagesUtil;

public class ThingsGoneOutActivity extends NormalBigTitleActivity {


    @BindView(R.id.surName)
    EditTextWithDel surName;//物品名称
    @BindView(R.id.tx_time)
    TextView txTime;
    @BindView(R.id.grid_view_publish_photo)
    MyGridView gridViewPublishPhoto;

    /**
     * Set only in getBigTitle, from the subjectName extra or a default string; initialized passes
     * it to the title bar.
     */
    String title;
    private PhotoChoose photoChoose;
    /**
     * The three slot lists start empty and are replaced wholesale by the server lists in
     * queryTime.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    /**
     * Both are set only through createBundle from the picker and are sent unchanged to
     * generateOutInfo.
     */
    String planOutDate;  // 预计出门日期
    String planOutTime;  // 预计出门时间点


    @Override
    protected void initialized() {
        // The right-hand title text opens the record list screen.
        mTitleBar.customStyleWithRightText(this, title, "物品记录",
                v -> ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutRecordActivity"));

        photoChoose = new PhotoChoose(this, gridViewPublishPhoto, 4, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands picker results to PhotoChoose so the chosen images show in the grid and are
        // returned on submit.
        photoChoose.setImageList(requestCode, resultCode, data);
    }

    @OnClick({R.id.tx_submit, R.id.tx_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_submit:
                // Checks run in a fixed order: name, then time, then photos. The first failure
                // shows a toast and stops the submit.
                if (TextUtils.isEmpty(surName.getText().toString())) {
                    ToastUtil.show(this, R.string.things_gone_out_input_things_name);
                    return;
                }
                // Checks the displayed text, not planOutDate; createBundle sets the text together
                // with both fields, so a non-empty text means a slot was picked.
                if (TextUtils.isEmpty(txTime.getText().toString())) {
                    ToastUtil.show(this, R.string.things_gone_out_select_time_hint);
                    return;
                }

                if (photoChoose.getChosenImageList().size() == 0) {
                    ToastUtil.show(this, R.string.things_out_please_select_photo);
                    return;
                }

                ProgressDialogUtils.showProgress(mContext);
                // Photos are uploaded before the record is created, and the upload result string
                // is passed unchanged as the last argument of generateOutInfo.
                UpLoadImagesUtil.uploadImage(mContext, photoChoose.getChosenImageList(), "user", new UpLoadImagesUtil.UploadListener() {
                    @Override
                    public void success(String result) {
                        creatThingsGoneOutInfo(result);
                    }

                    @Override
                    public void error(String error) {
                        // An upload failure only dismisses the progress dialog, so the form keeps
                        // its input for another try.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
                break;
            case R.id.tx_time:
                queryTime();
                break;
        }
    }

    /**
     * 生成物品出门信息
     */
    private void creatThingsGoneOutInfo(String result) {

        // The item name is read again when the upload finishes, so the text at that moment is what
        // gets sent.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServeService.class).generateOutInfo(surName.getText().toString(), planOutDate, planOutTime, result), new SimpleRetrofitCallback<SimpleResp<ThingsGoneOutInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ThingsGoneOutInfo>> call, SimpleResp<ThingsGoneOutInfo> resp) {
                super.onSuccess(call, resp);
                ProgressDialogUtils.cancelProgress();
                // With null data the progress is already dismissed and the user stays on this
                // page.
                if (resp.getData() == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("goodsOutId", resp.getData().getGoodsOutId());
                // Hands the new record id over under goodsOutId, the key ThingsGoneOutQrActivity
                // reads to load the pass.
                ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutQrActivity", bundle);
            }

            @Override
            public void onError(Call<SimpleResp<ThingsGoneOutInfo>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                ProgressDialogUtils.cancelProgress();
            }
        });

    }

    @Override
    public String getBigTitle() {
        // Falls back to the thing_out string when the extra is missing or empty.
        title = getIntent().getStringExtra("subjectName");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.thing_out);
        }
        return title;
    }


    public void queryTime() {
        FormService formService = RetrofitManager.createService(FormService.class);
        // The progress dialog is dismissed in onEnd, so it closes whether the call succeeds or
        // fails.
        ProgressDialogUtils.showProgress(this);

        AdvancedRetrofitHelper.enqueue(this, formService.getOutTime(), new SimpleRetrofitCallback<BaseRespCall<QueryTimeResp>>() {
            @Override
            public void onSuccess(Call<BaseRespCall<QueryTimeResp>> call, BaseRespCall<QueryTimeResp> baseResp) {
                // Null data does nothing beyond closing the progress dialog.
                if (baseResp.data != null) {
                    dateList = baseResp.data.getDays();
                    timeZeroList = baseResp.data.getTimeZero();
                    timeNormalList = baseResp.data.getTimeNormal();
                    // All three lists must be non-empty before the picker opens; otherwise a toast
                    // reports a service-time configuration error.
                    if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                        showDialog(dateList, timeZeroList, timeNormalList);
                    } else {
                        ToastUtil.show(ThingsGoneOutActivity.this, "服务时间配置错误，请联系商家");
                    }
                }
            }

            @Override
            public void onError(Call<BaseRespCall<QueryTimeResp>> call, String errCode, String errMsg) {
            }

            @Override
            public void onEnd(Call<BaseRespCall<QueryTimeResp>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });

    }


    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList) {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        // The picked date and time are routed through createBundle, which stores them and updates
        // the text.
        dateTimePickerDialog.setOnDateTimeSetListener((dialog, date, time) -> createBundle(date, time));
        dateTimePickerDialog.show();
    }


    /**
     * Stores the picked slot for submission and shows it joined by a space, so date D and time T
     * display as "D T".
     */
    protected void createBundle(String planOutDate, String planOutTime) {
        this.planOutDate = planOutDate;
        this.planOutTime = planOutTime;
        txTime.setText(planOutDate + " " + planOutTime);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_things_gone_out_layout;
    }
}
