/*
 * Answers login and membership questions from stored session data and, when a check fails, sends
 * the user to the matching screen or shows a dialog. Checks read PreferenceUtils for the token and
 * DataConstants for the current user, organization and room. Navigation goes through ArouterUtils
 * route paths. The Context overloads of hasIdentity and hasAssociated first try to steer the user,
 * then return the check evaluated again, so callers use the boolean to decide whether to continue.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NotPassOrg;
import com.belvabex.common.view.UMAlertDialog;

import java.util.List;

public class RolesUtil {

    //是否登录
    public static boolean isLogin() {
        // Logged in means a token is stored, and no other session state is consulted.
        return PreferenceUtils.hasToken();
    }
    //登录拦截
    public static boolean loginInterceptor() {
        // Returns false after starting the login route, so a caller can write if
        // (!loginInterceptor()) return;.
        if (!isLogin()) return toLoginActivity();
        return true;
    }

    //身份认证 （当前项目，房间）
    public static boolean hasIdentity() {
        // Identity needs both an organization id and a room id. An organization alone is what
        // hasOrg checks.
        if (DataConstants.HasOrgId() && DataConstants.hasRoomId()){
            return true;
        }else {
            return false;
        }
    }
    public static boolean hasOrg() {
        if (DataConstants.HasOrgId()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 现在身份
     * @return
     */
    public static boolean hasIdentity(Context context) {
        if (!hasIdentity()){
            // If the first organization's approve status is "0", only the common_in_audit toast is
            // shown and the method returns without the binding dialog. An empty or null list goes
            // straight to the dialog.
            List<NotPassOrg> orgList = DataConstants.getCurrentUser().getOrgList();
            if (orgList != null && orgList.size() != 0){
                if ("0".equals(orgList.get(0).getApproveStatus())){
                    ToastUtil.show(context, R.string.common_in_audit);
                    return hasIdentity();
                }
            }
            goConcern(context);
        }
        // Re-evaluated after the dialog is shown. show() does not wait for the user, so this
        // reflects the state at the time of the call.
        return hasIdentity();
    }

    //跳转绑定项目和房间
    public static void goConcern(Context context){
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setMessage(R.string.common_go_to_audit);
        builder.setNeutralButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        // The confirm button opens the organization chooser with the login user id and three true
        // flags. The cancel button only dismisses.
        builder.setPositiveButton(R.string.common_go_connect, (dialog, which) -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", PreferenceUtils.getLoginUserId());
            bundle.putBoolean("isComplete", true);
            bundle.putBoolean("NOT_ORG", true);
            bundle.putBoolean("REGISTER", true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    //弹窗提示客户在审核中
    public static void connectingHint(Context context) {
        // One-button notice with the in-audit message. Pressing the button only dismisses it.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setMessage(R.string.common_in_audit);
        builder.setPositiveButton(R.string.common_i_know, (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    //弹窗提示
    private static void justDialog(Context context, String title, String message) {
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }
    //跳转登录页
    private static boolean toLoginActivity() {
        // Always returns false so that loginInterceptor can return the value directly.
        ArouterUtils.startActivity("/uama_user/LoginActivity");
        return false;
    }
    //弹窗提示登录
    private static boolean loginDialog(Context context, String title, String message) {
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_login,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        return false;
    }
    //弹窗提示身份认证
    private static void authenticationDialog(Context context, String title, String message) {
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_authentication,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Starts the authentication route, then dismisses.
                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }
    //弹窗提示绑定房间
    private static boolean bindRoomDialog(Context context, String title, String message) {
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_bind_room, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        // Passes the current user's id to the registration-complete route before
                        // dismissing.
                        bundle.putString("userId", DataConstants.getCurrentUser().getUserId());
                        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity",bundle);
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        return false;
    }

    //是否有业委会
    public static boolean hasRepresentation() {
        // A null menu list gives false. Otherwise the result is true only when the list holds the
        // exact string "1301".
        List<String> menuList = DataConstants.getCurrentUser().getMenuIdList();
        if (menuList == null) return false;
        return menuList.contains("1301");
    }

    //是否有关联
    public static boolean hasAssociated() {
        int type = DataConstants.getCurrentUser().getLoginUserType();
        // Only login user type 1 counts as associated.
        return type == 1;
    }

    //是否有关联 + 跳转关联
    public static boolean hasAssociated(Context context) {
        if (!hasAssociated()) {
            // When the user is not associated, opens the organization search route. The return
            // value is the check run again, not the outcome of that screen.
            ArouterUtils.startActivity("/uama_organization/OrgSearchActivity");
        }
        return hasAssociated();
    }

    //已发布选中
    public static boolean isOrgPublish(int publishStatus) {
        // True only for status 1. Every other value, including 0 and negatives, gives false.
        return publishStatus == 1;
    }
}
