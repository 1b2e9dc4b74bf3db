/*
 * Collects a document type, a document number and photos for an ETC application, then passes them
 * with the incoming extras to an order-confirmation screen. A two-way chooser switches between an
 * ID-card section with two single-photo slots and a section backed by a multi-photo grid. Tapping
 * a photo slot records that slot in clickType and opens a bottom menu that launches the camera or
 * the picker. onActivityResult uses the recorded slot to file the returned path and then refreshes
 * the previews. Submitting validates the input and asks the service for time settings, then either
 * shows a date-time picker first or goes straight to createBundle.
 */
package com.belvabex.butler.etc;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.common.view.EditTextWithDel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressUtils;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

public class ETCIdentityActivity extends BaseActivity {
    @Inject
    ButlerService mService;
    @BindView(R2.id.kind)
    ChooseTwoView mKind;
    @BindView(R2.id.identity)
    EditTextWithDel mIdentity;
    @BindView(R2.id.id_layout)
    LinearLayout mIdLayout;
    @BindView(R2.id.other_layout)
    LinearLayout mOtherLayout;
    @BindView(R2.id.id_front)
    ImageView mIdFront;
    @BindView(R2.id.id_back)
    ImageView mIdBack;
    @BindView(R2.id.grid_view)
    MyGridView mGridView;
    /**
     * Drives the grid used by the second choice; its chosen images become the "paths" extra.
     */
    private PhotoChoose photoChoose;//多张
    /**
     * The first photo slot, previewed in mIdFront.
     */
    private ArrayList<String> imageFrontList;
    /**
     * The second photo slot, filled from the layout_back tap and previewed in mIdBack; with choice
     * 1, both slots must be non-empty to submit.
     */
    private ArrayList<String> imageOtherList;
    /**
     * Camera output path, set just before capture is launched and read back when result 998
     * arrives.
     */
    private String mNewImageFilePath;
    private static final int FRONT_CLICK = 0;
    private static final int OTHER_CLICK = 1;
    /**
     * The last tapped slot; photos arrive later through onActivityResult, so this field decides
     * which list receives them.
     */
    private int clickType = FRONT_CLICK;

    /**
     * Replaced by the server's lists in submit before the picker is shown.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();
    @Override
    protected View getRootView() {
        BigTitleContainer bigTitle = new BigTitleContainer(this);
        new SimpleBigTitleHelper(bigTitle, getString(R.string.butler_identify_auth), R.layout.butler_etc_identity_activity);
        return bigTitle;
    }

    @Override
    protected void initialized() {
        // Injection fills mService, which submit needs.
        DaggerButlerComponent
                .builder()
                .appComponent(AppUtils.getAppComponent())
                .build()
                .inject(this);
        imageFrontList = new ArrayList<>();
        imageOtherList = new ArrayList<>();
        photoChoose = new PhotoChoose(this, mGridView, 4, 3);
        mKind.setChooseText(getString(R.string.butler_identify), getString(R.string.butler_other));
        mKind.setTextSize(R.dimen.common_font_18);
        mKind.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int i) {
                // Choice 1 shows the ID-card photo section and choice 2 shows the grid section;
                // any other value hides both.
                mIdLayout.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
                mOtherLayout.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
                LotuseeAndUmengUtils.onV40Event(ETCIdentityActivity.this,"etc_audit_certificates_type_click");
            }
        });
    }

    @OnClick(R2.id.layout_front)
    public void idFrontClick() {
        clickType = FRONT_CLICK;
        showPopupWindow(clickType);
    }

    @OnClick(R2.id.layout_back)
    public void idBackClick() {
        clickType = OTHER_CLICK;
        showPopupWindow(clickType);
    }

    @OnClick(R2.id.submit)
    public void submit() {
        String identity = mIdentity.getText().toString().trim();
        // The pattern also matches an empty string, so the emptiness check is what rejects blank
        // input; "AB12" passes and "AB-12" fails.
        if (TextUtils.isEmpty(identity) || !justEnglishAndNumber(identity)) {
            ToastUtil.show(mContext, getString(R.string.butler_right_number_input));
            return;
        }
        // Only choice 1 requires photos, and it needs both slots; choice 2 can submit with an
        // empty grid.
        if (mKind.getChoose() == 1 && (imageFrontList.size() == 0 || imageOtherList.size() == 0)) {
            ToastUtil.show(mContext, R.string.butler_upload_identify_card);
            return;
        }
        // Time settings are fetched for the sub-community taken from the launching intent.
        AdvancedRetrofitHelper.enqueue(this, mService.queryTime(getIntent().getStringExtra("subCommunityId")),
                new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> response) {
                        QueryTimeResp timeResp = response.getData();
                        // A null data payload ends the flow with no message.
                        if (timeResp != null) {
                            String isOpenTime = timeResp.getIsOpenTime();
                            // "0" in any case means a booking time must be picked, which needs all
                            // three lists non-empty; any other value skips the picker with an
                            // empty date and time, and null becomes the string "null".
                            if ("0".equalsIgnoreCase(isOpenTime)) {
                                dateList = timeResp.getDays();
                                timeZeroList = timeResp.getTimeZero();
                                timeNormalList = timeResp.getTimeNormal();
                                if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                                    showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                                } else {
                                    ToastUtil.show(mContext, R.string.butler_serve_time_error);
                                }
                            } else {
                                createBundle("", "", isOpenTime + "");
                            }
                        }
                    }
                });
    }

    /**
     * Builds extras for the confirmation screen from the incoming bundle, which must hold an
     * "etcInfo" parcelable, plus the values entered on this screen.
     */
    void createBundle(String orderDate, String orderTime, String isOpenTime){
        Bundle bundle = getIntent().getExtras();
        ETCInfo etcInfo = bundle.getParcelable("etcInfo");
        int chosen = mKind.getChoose();
        // Choice 1 labels the document with the ID-card string; any other choice uses the generic
        // "other" string.
        String kind = chosen == 1 ? getString(R.string.butler_identify_inmate) : getString(R.string.butler_other);
        String identity = mIdentity.getText().toString().trim();
        // Produces ten label-and-value pairs joined by ";" with no trailing separator, from
        // business type through plate.
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.butler_business_type)).append(etcInfo.getMode()).append(";")
                .append(getString(R.string.butler_card_face_name)).append(etcInfo.getCard()).append(";")
                .append(getString(R.string.butler_name_in)).append(etcInfo.getName()).append(";")
                .append(getString(R.string.butler_phone_in)).append(etcInfo.getTel()).append(";")
                .append(getString(R.string.butler_sex_in)).append(etcInfo.getSex()).append(";")
                .append(getString(R.string.butler_occupation_in)).append(etcInfo.getJob()).append(";")
                .append(getString(R.string.butler_card_type_in)).append(kind).append(";")
                .append(getString(R.string.butler_card_number_in)).append(identity).append(";")
                .append(getString(R.string.butler_career_name_in)).append(etcInfo.getOwner()).append(";")
                .append(getString(R.string.butler_car_number_in)).append(etcInfo.getPlate());
        bundle.putString("isOpenTime", isOpenTime);
        bundle.putString("orderDate", orderDate);
        bundle.putString("orderTime", orderTime);
        bundle.putString("etc", sb.toString());
        // The labels come from a resource array, so its order must match right: mode, card, name,
        // tel, sex, job, owner, plate, kind, identity, which differs from the order in the "etc"
        // string.
        String[] left = getResources().getStringArray(R.array.butler_etc_input_type);
        String[] right = new String[]{etcInfo.getMode(), etcInfo.getCard(), etcInfo.getName(), etcInfo.getTel(), etcInfo.getSex(),
                etcInfo.getJob(), etcInfo.getOwner(), etcInfo.getPlate(), kind, identity};
        bundle.putStringArray("etcLeft", left);
        bundle.putStringArray("etcRight", right);
        ArrayList<String> paths = new ArrayList<>();
        // Choice 1 sends the front path and then the second-slot path under "etcList", e.g.
        // [front.jpg, back.jpg]; other choices send the grid images under "paths", so only one of
        // the two keys is set.
        if (mKind.getChoose() == 1) {
            paths.addAll(imageFrontList);
            paths.addAll(imageOtherList);
            bundle.putSerializable("etcList", paths);
        } else {
            paths.addAll(photoChoose.getChosenImageList());
            bundle.putSerializable("paths", paths);
        }
        LotuseeAndUmengUtils.onV40Event(this,"etc_audit_commit_click");
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity",bundle);
    }

    //选择（预约）日期，时间
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        // Offers the server's days and both time lists; a pick calls createBundle with the chosen
        // date and time and the unchanged isOpenTime flag.
        DateTimePickerDialog dialog = new DateTimePickerDialog(ETCIdentityActivity.this, dateList, timeZeroList, timeNormalList);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String orderDate, String orderTime) {
                createBundle(orderDate, orderTime, isOpenTime);
                LotuseeAndUmengUtils.onV40MapEvent(ETCIdentityActivity.this,"etc_audit_time_click","time",orderTime);
            }
        });
        dialog.show();
    }

    private boolean justEnglishAndNumber(String str) {
        return str.matches("[a-zA-Z0-9]*");
    }

    /**
     * A filled slot offers only delete, while an empty slot offers gallery and camera; the same
     * test is repeated in the listener to map positions.
     */
    private void showPopupWindow(final int position) {

        String[] strs_head;
        if ((position == FRONT_CLICK && imageFrontList.size() > 0) || (position == OTHER_CLICK && imageOtherList.size() > 0)) {
            strs_head = new String[]{getString(uama.hangzhou.image.R.string.uimage_delete)};
        } else {
            strs_head = new String[]{getString(uama.hangzhou.image.R.string.uimage_choose_photo), getString(uama.hangzhou.image.R.string.uimage_take_camera)};
        }

        MessageDialog.showBottomMenu(this, strs_head, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                //选择图片（单张，多张）或拍照
                if (position == FRONT_CLICK && imageFrontList.size() > 0) {
                    // Menu positions count from 1, so 1 is the first item; in a filled slot it
                    // clears the whole list.
                    if (pos == 1) {
                        imageFrontList.clear();
                        upDateImageGroup();
                    }
                } else if (position == OTHER_CLICK && imageOtherList.size() > 0) {
                    if (pos == 1) {
                        imageOtherList.clear();
                        upDateImageGroup();
                    }
                } else {
                    // For an empty slot, 1 opens the picker and 2 opens the camera; other values
                    // do nothing.
                    switch (pos) {
                        case 1:
                            goToChooseImage(position);
                            break;
                        case 2:
                            goToTakePhoto();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 检测Camera是否被允许使用
     */
    public boolean cameraIsCanUse() {
        // Probes the default camera by opening it and setting its own parameters back; any
        // exception marks it unusable.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // Releasing frees the camera for the capture intent launched next; a release failure still
        // returns the probe result.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    /**
     * 拍照
     */
    private void goToTakePhoto() {
        // The probe runs before the runtime permission check, so a failed probe shows the
        // permission message without asking.
        if (cameraIsCanUse()) {
            PermissionUtils.checkCameraPermission(this, null, new SuccessListener() {
                @Override
                public void success() {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Kept in a field because the capture result only brings back the request
                    // code.
                    mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, new File(mNewImageFilePath).getAbsolutePath());
                    // Registers a MediaStore entry for that path and hands its URI to the camera
                    // as the output target.
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.putExtra("orientation", 0);
                    startActivityForResult(intent, 998);
                }
            });
        } else {
            ToastUtil.show(mContext, R.string.butler_open_phone_permission);
        }
    }

    /**
     * 选择图片
     *
     * @param position 点击的是第几个
     */
    private void goToChooseImage(int position) {
        // Opens the picker for one image under request code 999; position is unused because
        // clickType already holds the slot.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the grid helper first, including 998 and 999, before this activity
        // handles its own two codes.
        photoChoose.setImageList(requestCode, resultCode, data);
        try {
            if (requestCode == 998) {
                if (resultCode == RESULT_OK) {
                    Uri mImageCaptureUri = Uri.fromFile(new File(mNewImageFilePath));
                    // The media scan makes the new file visible to other apps, and the real path
                    // resolved from the file URI is what gets stored.
                    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mImageCaptureUri));
                    if (clickType == FRONT_CLICK) {
                        // Camera results append, but capture is only offered for an empty slot, so
                        // the slot ends up with one photo.
                        imageFrontList.add(CacheFileUtils.getRealFilePath(this, mImageCaptureUri));
                    } else {
                        imageOtherList.add(CacheFileUtils.getRealFilePath(this, mImageCaptureUri));
                    }
                    upDateImageGroup();
                }
            } else if (requestCode == 999) {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // Picker results replace the slot's list with the returned paths.
                    if (clickType == FRONT_CLICK) {
                        imageFrontList.clear();
                        imageFrontList.addAll(Matisse.obtainPathResult(data));
                    } else {
                        imageOtherList.clear();
                        imageOtherList.addAll(Matisse.obtainPathResult(data));
                    }
                    upDateImageGroup();
                }
            }
        } catch (Exception e) {
            // Any failure while filing a result is reported with a picture-selection failure
            // message.
            e.printStackTrace();
            ToastUtil.show(mContext, R.string.common_select_picture_failed);
        }
    }

    /**
     * 更新图片
     */
    private void upDateImageGroup() {
        // Previews the first path of each slot and hides an empty slot's preview; a decoding
        // exception is swallowed, leaving later views unchanged. The event is logged on every
        // call, deletes included.
        try {
            if (imageFrontList.size() > 0) {
                mIdFront.setVisibility(View.VISIBLE);
                mIdFront.setImageBitmap(ImageCompressUtils.getBitmap(imageFrontList.get(0)));
            } else {
                mIdFront.setVisibility(View.GONE);
            }
            if (imageOtherList.size() > 0) {
                mIdBack.setVisibility(View.VISIBLE);
                mIdBack.setImageBitmap(ImageCompressUtils.getBitmap(imageOtherList.get(0)));
            } else {
                mIdBack.setVisibility(View.GONE);
            }
            LotuseeAndUmengUtils.onV40Event(this,"etc_audit_ID_submit_click");
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
