/*
 * Shows permission and session dialogs chosen by the status, message and msgCode strings in the
 * starting intent. Every dialog gets a DialogOnDismissListener that finishes the activity, so the
 * activity stays open exactly as long as its dialog. Paths that show no dialog call finish
 * themselves. Status 109 hands the message to the update screen through the router and finishes at
 * once. Some buttons clear user data, post an EventBus event or open another routed screen before
 * dismissing.
 */
package com.braberel.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NotPassOrg;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.UMAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PermissionDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("rowan", "onCreate");
        // The extras are read as strings, and both switches match on their exact text.
        String status = getIntent().getStringExtra("status");
        String message = getIntent().getStringExtra("message");
        String msgCode = getIntent().getStringExtra("msgCode");
        switch (status) {
            case "102":
                showReLoginTipDig(getString(R.string.common_tip), message);
                break;
            case "108":
                handleNoPermissionResult(this, getString(R.string.common_tip), message, msgCode);
                break;
            case "109":
                // Passes the launcher icon, the message as update content and update_force 0 to
                // the update route. No dialog is shown, so the activity finishes right away.
                Bundle bundle = new Bundle();
                bundle.putInt("update_app_icon", R.mipmap.ic_launcher);
                bundle.putString("update_content", message);
                bundle.putInt("update_force", 0);
                ArouterUtils.startActivity("/update/UpdateActivity",bundle);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        Log.i("rowan", "finish");
    }

    /**
     * 显示重新登录提示
     *
     * @param title
     * @param msg
     */
    public void showReLoginTipDig(String title, String msg) {
        // Confirming clears the stored user info through ServerPermissionUtils. Dismissing then
        // finishes the activity through the listener. The dialog is cancelable, so Back also
        // finishes it, but without clearing anything.
        UMAlertDialog.UMBuilder dialogBuilder = new UMAlertDialog.UMBuilder(this);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ServerPermissionUtils.clearUserInfo(PermissionDialogActivity.this);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogOnDismissListener());
        dialog.show();
    }

    /**
     * 权限不够的情况
     *
     * @param context 上下文
     * @param title   标题
     * @param msg     提示信息
     * @param msgCode 错误码
     */
    public void handleNoPermissionResult(Context context, String title, String msg, String msgCode) {
        // Codes 10800, 10805 and 10806 show a plain dialog. Codes 10801 and 10804 go through the
        // organisation check, 10802 offers login and 10803 offers authentication. Any other code
        // finishes the activity with no dialog.
        switch (msgCode) {
            case "10800":
                justDialog(context, title, msg);
                break;
            case "10801":
                handleOrgDialog(context);
                break;
            case "10802":
                loginDialog(context, title, msg);
                break;
            case "10803":
                authenticationDialog(context, title, msg);
                break;
            case "10804":
                handleOrgDialog(context);
                break;
            case "10805":
                justDialog(context, title, msg);
                break;
            case "10806":
                justDialog(context, title, msg);
                break;
            default:
                PermissionDialogActivity.this.finish();
        }
    }

    public void justDialog(Context context, String title, String msg) {
        UMAlertDialog.UMBuilder dialogBuilder = new UMAlertDialog.UMBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        // Posts DefaultRoomInfoChanged on the default EventBus only when OK is pressed. Closing
        // with Back skips the event but still finishes the activity.
        dialogBuilder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
            EventBus.getDefault().post(new EventUtils.DefaultRoomInfoChanged());
            dialog.dismiss();
        });

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogOnDismissListener());
        dialog.show();
    }

    /**
     * 登录对话框
     */
    public void loginDialog(final Context context, String title, String msg) {
        UMAlertDialog.UMBuilder dialogBuilder = new UMAlertDialog.UMBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setPositiveButton(R.string.common_go_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaves login handling to RolesUtil before dismissing. Cancel only dismisses, and
                // both end in finish through the listener.
                RolesUtil.loginInterceptor();
                dialog.dismiss();
            }
        });

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogOnDismissListener());
        dialog.show();
    }

    /**
     * 认证对话框
     */
    public void authenticationDialog(final Context context, String title, String msg) {
        UMAlertDialog.UMBuilder dialogBuilder = new UMAlertDialog.UMBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setPositiveButton(R.string.common_go_authentication, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the authentication screen by route, then dismisses, which finishes this
                // activity.
                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                dialog.dismiss();
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.setOnDismissListener(new DialogOnDismissListener());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 没有组织时，按第一个组织的审核状态提示或引导关联组织
     */
    public void handleOrgDialog(final Context context) {
        // Acts only when DataConstants reports no org id; otherwise it finishes at once. The paths
        // that show no dialog must call finish themselves, because no dismiss listener exists
        // there.
        if (!DataConstants.HasOrgId()) {
            List<NotPassOrg> workOrgList = DataConstants.getCurrentUser().getOrgList();
            // A null or empty organisation list goes straight to the prompt to link an
            // organisation.
            if (workOrgList == null || workOrgList.size() == 0) { //无任何组织
                goConcern(context);
            } else {
                // Only the first entry decides the outcome. Approve status "0" shows the in-audit
                // toast and finishes, "2" offers to link an organisation, and any other value
                // finishes silently.
                NotPassOrg organization = workOrgList.get(0); //只取第一个
                if ("0".equals(organization.getApproveStatus())) {
                    ToastUtil.show(context, R.string.common_in_audit);
                    PermissionDialogActivity.this.finish();
                } else if ("2".equals(organization.getApproveStatus())) {
                    goConcern(context);
                } else {
                    PermissionDialogActivity.this.finish();
                }
            }
        } else {
            PermissionDialogActivity.this.finish();
        }
    }

    private void goConcern(final Context context) {
        // A message-only prompt with no title. Cancel just dismisses, and either button ends in
        // finish through the listener.
        UMAlertDialog.UMBuilder dialogBuilder = new UMAlertDialog.UMBuilder(context);
        dialogBuilder.setMessage(R.string.common_go_to_audit);
        dialogBuilder.setNeutralButton(context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogBuilder.setPositiveButton(getString(R.string.common_go_connect), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the logged-in user id plus the isComplete, NOT_ORG and REGISTER flags, all
                // true, to the organisation project chooser.
                Bundle bundle = new Bundle();
                bundle.putString("userId", PreferenceUtils.getLoginUserId());
                bundle.putBoolean("isComplete", true);
                bundle.putBoolean("NOT_ORG", true);
                bundle.putBoolean("REGISTER", true);
                ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
                dialog.dismiss();
            }
        });

        AlertDialog dialog = dialogBuilder.create();
        dialog.setOnDismissListener(new DialogOnDismissListener());
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 绑订房屋对话框
     */
    public void bindRoomDialog(final Context context, String title, String msg) {
        UMAlertDialog.UMBuilder dialogBuilder = new UMAlertDialog.UMBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setPositiveButton(R.string.common_go_bind_room, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes the current user's id to the register-complete route, then dismisses,
                // which finishes this activity.
                Bundle bundle = new Bundle();
                bundle.putString("userId", DataConstants.getCurrentUser().getUserId());
                ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);

                dialog.dismiss();
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.setOnDismissListener(new DialogOnDismissListener());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Non-static inner class, so it can finish the enclosing activity. It is attached to every
     * dialog created here.
     */
    public class DialogOnDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            PermissionDialogActivity.this.finish();
        }
    }
}
