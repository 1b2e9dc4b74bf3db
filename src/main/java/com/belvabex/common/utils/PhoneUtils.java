/*
 * Places a phone call to a given person and number after a CALL_PHONE permission check and a
 * confirmation dialog. makeCall stores the name, number and display flag in instance fields, then
 * permissionGet asks PermissionUtils for the permission. Its success callback leads to
 * getCallPhone and its fail callback to noCallPhone. The callbacks read the fields later, so a
 * second makeCall on the same instance before the dialog is confirmed replaces the number that
 * will be dialed.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.EnterPermissionSettingUtils;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.view.UMAlertDialog;

public class PhoneUtils {

    private Context context;
    private String phoneNum;
    private String phoneUser;
    private boolean show;
    public PhoneUtils(Context context){
        this.context = context;
    }


    /**
     * The two-argument form always uses the short message (show is false). An empty or null number
     * shows a toast and stops before any permission request.
     */
    public void makeCall(String phoneUser, String phoneNum) {
        this.phoneUser = phoneUser;
        this.show = false;
        this.phoneNum = phoneNum;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(context, R.string.common_phone_num_unvalid);
            return;
        }
        permissionGet();
    }

    private void permissionGet() {
        PermissionUtils.checkPermission(context, new SuccessOrFailListener() {
            @Override
            public void success() {
                getCallPhone();
            }

            @Override
            public void fail() {
                noCallPhone();
            }

        }, android.Manifest.permission.CALL_PHONE);
    }

    public void makeCall(String phoneUser, String phoneNum, boolean show) {
        this.phoneUser = phoneUser;
        this.phoneNum = phoneNum;
        this.show = show;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(context, R.string.common_phone_num_unvalid);
            return;
        }
        permissionGet();
    }

    private void getCallPhone() {
        String msg;
        // With show true, the message is the prompt, the name, a space, the number and a
        // full-width question mark, for example prompt + "Alice 13800000000？". Otherwise it names
        // only the person, between two resource strings.
        if (show) {
            msg = context.getString(R.string.common_phone_make_call) + phoneUser + " " + phoneNum + "？";
        } else {
            msg = context.getString(R.string.common_make_call2) + this.phoneUser + context.getString(R.string.common_phone);
        }

        new UMAlertDialog.UMBuilder(context)
                .setNegativeButtonStr(R.string.common_cancel)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // ACTION_CALL dials straight away through the tel: URI. Any exception
                            // while starting the call falls back to the permission tip.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            noCallPhone();
                        }
                    }
                })
                .setMessage(msg)
                .show();
    }

    private void noCallPhone() {
        // Passes null as the cancel label. The confirm action opens the permission settings page
        // through EnterPermissionSettingUtils.
        TipAlertDialog.showTip(context, context.getString(R.string.setting_permission), null,
                context.getString(R.string.uama_util_no_read_phone_permission), new SuccessListener() {
                    @Override
                    public void success() {
                        EnterPermissionSettingUtils.enterPermissionSettingPage(context);
                    }
                });

    }
}
